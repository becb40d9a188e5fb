// Stand-in for the app's backend server, which cannot be had here.
package io.talredex.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static io.talredex.backend.BackendStandIn.*;

/**
 * The shop: classes, brands and goods lists, goods detail, cart, checkout, orders and their
 * payment and vouchers, coupons, sharing with commission, and the curated promotion lists.
 */
final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register() {
        open("GET csupdata.json", r -> updateInfo());

        // ---- classes, brands, sorting ----
        on("GET index/goodsClassList", r -> {
            List<JsonObject> list = new ArrayList<>();
            if ("index".equals(r.s("from"))) list.add(obj("stc_id", "", "stc_name", "全部"));
            for (JsonObject c : rows(db, "classes")) list.add(pick(c, "stc_id", "stc_name"));
            return ok(obj("goods_class", list));
        });
        on("POST getGoodsClassList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : rows(db, "classes")) list.add(pick(c, "stc_id", "stc_name"));
            return ok(list);
        });
        on("GET index/getSubClass", r -> {
            JsonObject c = find(db, "classes", "stc_id", r.s("stc_id"));
            if (c == null) return fail("分类不存在");
            List<JsonObject> brands = new ArrayList<>();
            for (JsonObject b : rows(db, "brands")) {
                if (str(b, "stc_id").equals(r.s("stc_id")) && (r.s("seller_id").isEmpty() || !goods(g -> same(g, "brand_id", str(b, "brand_id")) && same(g, "seller_id", r.s("seller_id"))).isEmpty())) {
                    brands.add(obj("id", str(b, "brand_id"), "name", str(b, "brand_name"), "thumb", str(b, "image")));
                }
            }
            return ok(obj("classes", arr(c, "subs"), "brands", brands));
        });
        on("GET index/brandList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : rows(db, "brands")) {
                if (r.s("seller_id").isEmpty() || !goods(g -> same(g, "brand_id", str(b, "brand_id")) && same(g, "seller_id", r.s("seller_id"))).isEmpty()) {
                    list.add(obj("brand_id", str(b, "brand_id"), "name", str(b, "brand_name")));
                }
            }
            return ok(obj("brand_list", list));
        });
        Handler sorting = r -> ok(Arrays.asList(obj("type", "default", "title", "综合", "order_by", Collections.emptyList()),
                obj("type", "sales", "title", "销量", "order_by", Collections.singletonList("desc")),
                obj("type", "price", "title", "价格", "order_by", Arrays.asList("asc", "desc"))));
        on("GET index/sorting", sorting);
        on("GET distribution/sorting", sorting);

        // ---- goods lists ----
        on("GET index/goodsList", r -> {
            List<JsonObject> all = views(sort(filter(r), r), r.user);
            return ok(obj("hasmore", more(all, r, 10), "goods_list", page(all, r, 10)));
        });
        on("GET getGoodsList", r -> ok(obj("goods_list", page(views(filter(r), r.user), r, 10))));
        on("GET index/recGoodsList", r -> {
            List<JsonObject> found = "hot".equals(r.s("type")) ? sort(goods(g -> true), "sales", "desc") : goods(g -> true);
            if (r.i("num", 0) > 0) r.p.put("perpage", r.s("num"));
            List<JsonObject> all = views(found, r.user);
            return ok(obj("adv_info", r.s("adv").isEmpty() ? null : advInfo(), "hasmore", more(all, r, 10), "goods_list", page(all, r, 10)));
        });
        on("GET goods/search", r -> {
            String type = r.s("search_type"), value = r.s("search_value");
            Map<String, String> by = new LinkedHashMap<>();
            by.put("brand", "brand_id");
            by.put("class", "stc_id");
            by.put("goods", "goods_ids");
            r.p.put(by.containsKey(type) ? by.get(type) : "keyword", value);
            List<JsonObject> all = views(filter(r), r.user);
            return ok(obj("adv_info", r.s("adv").isEmpty() ? null : advInfo(), "hasmore", more(all, r, 10), "goods_list", page(all, r, 10)));
        });
        on("GET goods/track", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement id : arr(r.user, "track")) {
                JsonObject g = goodsById(id.getAsString());
                if (g != null) all.add(view(g, r.user));
            }
            return ok(obj("hasmore", more(all, r, 10), "goods_list", page(all, r, 10)));
        });
        on("GET goods/getSaleBrandCateGory", r -> {
            List<JsonObject> all = views(sort(goods(g -> g.has("distribution") || !str(g, "tips").isEmpty()), "sales", "desc"), r.user);
            return ok(obj("sale", obj("banner_size", db.get("sale_banner"), "hasmore", more(all, r, 10), "goods_list", page(all, r, 10))));
        });
        on("GET goods/getSceneSales", r -> {
            List<JsonObject> scenes = new ArrayList<>();
            for (JsonObject s : rows(db, "scenes")) {
                if (!r.s("scene_code").isEmpty() && !r.s("scene_code").equals(str(s, "scene_code"))) continue;
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement id : arr(s, "goods")) {
                    JsonObject g = goodsById(id.getAsString());
                    JsonObject v = pick(view(g, r.user), "goods_id", "option_id", "goods_name", "goods_image", "goods_buy_min_quantity", "ordering_min_quantity");
                    v.addProperty("goods_price", num(g, "goods_price"));
                    v.addProperty("goods_num", firstQuantity(g));
                    list.add(v);
                }
                scenes.add(obj("banner", arr(s, "banner"), "goods_list", list));
            }
            return ok(obj("scene_list", scenes));
        });
        on("GET index/recommendTabList", r -> ok(obj("adv_info", advInfo(), "tab_list", db.get("recommend_tabs"))));
        on("GET show", r -> ok(db.get("banners")));

        // ---- goods detail ----
        on("GET goods/detail", r -> {
            JsonObject g = goodsById(r.s("goods_id"));
            if (g == null) return fail("商品不存在或已下架");
            arr(r.user, "track").remove(el(r.s("goods_id")));
            prepend(r.user, "track", el(r.s("goods_id")));
            return ok(obj("goods_info", detail(g, r.user)));
        });

        // ---- cart (YunStoreShop, and MemberCart's older paths) ----
        Handler cart = r -> ok(cartList(r.user, r.s("store_id")));
        Handler add = r -> {
            String err = cartAdd(r.user, r.s("goods_id"), r.s("option_id"), r.i("quantity", 0));
            return err == null ? ok("加入购物车成功") : fail(err);
        };
        Handler edit = r -> {
            JsonObject line = r.s("cart_id").isEmpty() ? cartLine(r.user, r.s("goods_id"), r.s("option_id")) : find(r.user, "cart", "cart_id", r.s("cart_id"));
            String err = line == null ? "购物车中没有该商品" : cartSet(line, r.i("quantity", 0));
            return err == null ? ok("修改成功") : fail(err);
        };
        Handler del = r -> {
            boolean any = false;
            for (String id : r.s("cart_id").split(",")) any |= !id.trim().isEmpty() && remove(r.user, "cart", "cart_id", id.trim());
            JsonObject line = r.s("cart_id").isEmpty() ? cartLine(r.user, r.s("goods_id"), r.s("option_id")) : null;
            any |= line != null && remove(r.user, "cart", "cart_id", str(line, "cart_id"));
            return any ? ok("删除成功") : fail("购物车中没有该商品");
        };
        Handler clear = r -> {
            List<JsonObject> keep = new ArrayList<>();
            for (JsonObject l : rows(r.user, "cart")) if (!r.s("store_id").isEmpty() && !str(goodsById(str(l, "goods_id")), "store_id").equals(r.s("store_id"))) keep.add(l);
            r.user.add("cart", el(keep));
            return ok("购物车已清空");
        };
        // the same handlers answer MemberCart's older paths
        Handler[] handlers = {cart, add, edit, del, clear, ShopRoutes::batch};
        String[][] keys = {{"GET cart/list", "GET cart_list"}, {"GET cart/add", "POST cart_add"}, {"GET cart/editQuantity", "POST cart_edit_quantity"},
                {"GET cart/del", "POST cart_del"}, {"GET cart/clear", "POST clear"}, {"GET cart/batchAdd", "POST batch_cart_add"}};
        for (int i = 0; i < keys.length; i++) {
            on(keys[i][0], handlers[i]);
            on(keys[i][1], handlers[i]);
        }
        on("POST favorites_add", r -> {
            if (goodsById(r.s("goods_id")) == null) return fail("商品不存在");
            if (!arr(r.user, "favorites").contains(el(r.s("goods_id")))) arr(r.user, "favorites").add(r.s("goods_id"));
            return ok("收藏成功");
        });

        // ---- checkout (YunStoreShop buy/*, MemberBuy's older paths, gifts) ----
        on("POST buy/step1", ShopRoutes::step1);
        on("POST buy_step1", ShopRoutes::step1);
        on("POST buy/changeAddress", ShopRoutes::changeAddress);
        on("POST change_address", ShopRoutes::changeAddress);
        on("GET buy/calculateDiscount", r -> {
            List<JsonObject> lines = checkoutLines(r.user, r.s("cart_id"));
            double total = 0;
            for (JsonObject l : lines) total += l.get("goods_sum").getAsDouble();
            // discount.shipping_fee is what LOGISTICS coupons take off the freight (the app subtracts it from the fee)
            double coupon = 0, shippingOff = 0;
            for (Map.Entry<String, String> e : r.keyed("platform_coupon").entrySet()) {
                JsonObject c = usableCoupon(r.user, e.getKey(), total);
                if (c == null) return fail("优惠券不可用");
                if ("LOGISTICS".equals(str(tpl(e.getKey()), "type"))) shippingOff += num(tpl(e.getKey()), "price");
                else coupon += num(tpl(e.getKey()), "price");
            }
            double shipping = 0;
            for (List<JsonObject> group : bySeller(lines).values()) shipping += freight(group);
            double payable = round(Math.max(0, total - coupon));
            List<JsonObject> accounts = accountSupported(r.user, lines);
            return ok(obj("account_pay_list", accounts, "account_pay_total", Math.min(payable, num(AccountRoutes.predeposit(r.user), "balance")),
                    "discount", obj("coupon_price", round(coupon), "shipping_fee", round(Math.min(shippingOff, shipping)))));
        });
        on("POST buy/step2", ShopRoutes::step2);
        on("POST buy_step2", ShopRoutes::step2);
        on("POST check_password", r -> r.s("password").equals(str(r.user, "password")) ? ok("验证成功") : fail("密码错误"));
        on("POST listGiftGoods", r -> {
            JsonObject m = find(db, "mansong", "content_id", r.s("content_id"));
            if (m == null) return fail("活动不存在");
            int loop = Math.max(1, r.i("loop", 1));
            List<JsonObject> gifts = new ArrayList<>();
            for (JsonElement id : arr(m, "gift_goods")) {
                JsonObject g = goodsById(id.getAsString());
                gifts.add(obj("goods_commonid", str(g, "goods_id"), "goods_id", str(g, "goods_id"), "store_id", str(g, "store_id"), "goods_price", money(num(g, "goods_price")),
                        "goods_image", str(g, "image"), "goods_name", str(g, "goods_name"), "goods_storage", str(g, "storage"),
                        "goods_num", "1", "goods_num_limit", String.valueOf(loop * (int) num(m, "gift_num"))));
            }
            JsonObject info = pick(m, "content_id", "content_title", "store_id", "rule_field", "rule_operator", "gift_type");
            info.addProperty("rule_value", money(num(m, "rule_value")));
            info.addProperty("have_gift", "1");
            info.addProperty("have_cash_discount", "0");
            info.addProperty("state", "1");
            return ok(obj("content_info", info, "gift_goods", gifts, "gift_goods_total_num", "0",
                    "gift_goods_total_num_limit", String.valueOf(loop * (int) num(m, "gift_num"))));
        });

        // ---- orders (YunStoreShop order/*, AgentDistore, MemberOrder) ----
        on("GET order/getStates", r -> ok(Arrays.asList(obj("title", "全部", "value", "to_all"), obj("title", "待付款", "value", "wait_pay"),
                obj("title", "待发货", "value", "wait_receive"), obj("title", "待收货", "value", "to_receive"), obj("title", "已完成", "value", "finish"),
                obj("title", "已取消", "value", "cancel"))));
        on("GET fstore/order/getStates", r -> ok(Arrays.asList("wait_pay", "wait_receive", "to_receive", "finish", "cancel")));
        on("GET order/list", r -> orderList(r));
        on("GET order_list", r -> orderList(r));
        on("GET order/detail", r -> {
            JsonObject o = find(r.user, "orders", "order_id", r.s("order_id"));
            if (o == null) return fail("订单不存在");
            JsonObject info = orderView(o);
            info.add("extend_order_common", obj("order_message", str(o, "message"), "reciver_name", str(o, "reciver_name"),
                    "reciver_info", obj("phone", str(o, "phone"), "address", str(o, "address"))));
            for (String k : new String[]{"order_sn", "store_id", "shipping_code"}) info.addProperty(k, str(o, k));
            info.addProperty("add_time", secs(str(o, "add_time")));
            info.addProperty("shipping_fee", money(num(o, "shipping_fee")));
            info.addProperty("payable", o.get("paid").getAsBoolean() ? 0 : num(o, "order_amount"));
            info.addProperty("account_paid", num(o, "account_paid"));
            List<JsonObject> log = new ArrayList<>();
            for (JsonObject l : rows(o, "log")) {
                JsonObject v = pick(l, "log_role", "log_user", "log_msg");
                v.addProperty("log_time", secs(str(l, "log_time")));
                log.add(v);
            }
            return ok(obj("order_info", info, "order_log", log, "e_code", str(o, "e_code"), "e_name", str(o, "e_name")));
        });
        on("GET order/cancel", r -> {
            JsonObject o = find(r.user, "orders", "order_id", r.s("order_id"));
            if (o == null || !"wait_pay".equals(str(o, "state"))) return fail("该订单不能取消");
            o.addProperty("state", "cancel");
            double refund = num(o, "account_paid");
            if (refund > 0) {
                JsonObject pre = AccountRoutes.predeposit(r.user);
                pre.addProperty("balance", round(num(pre, "balance") + refund));
                prepend(r.user, "predeposit_logs", obj("amount", money(refund), "brand_name", "", "created_time", now(), "operator_type", "add",
                        "operator_type_title", "取消订单退回", "source_sn", str(o, "order_sn")));
            }
            for (JsonElement c : arr(o, "coupon_ids")) {
                JsonObject coupon = find(r.user, "coupons", "coupon_id", c.getAsString());
                if (coupon != null) coupon.addProperty("state", "valid");
            }
            orderLog(o, str(r.user, "truename"), "取消了订单");
            return ok("订单已取消");
        });
        on("GET order/receive", r -> {
            JsonObject o = find(r.user, "orders", "order_id", r.s("order_id"));
            if (o == null || !"to_receive".equals(str(o, "state"))) return fail("该订单不能确认收货");
            o.addProperty("state", "finish");
            orderLog(o, str(r.user, "truename"), "确认收货");
            return ok("确认收货成功");
        });
        on("GET order/getVoucherPaymentCode", r -> ok(obj("list", Arrays.asList(obj("title", "银行转账", "value", 1), obj("title", "支付宝转账", "value", 2),
                obj("title", "微信转账", "value", 3)))));
        on("GET order/updateVoucher", r -> {
            JsonObject o = find(r.user, "orders", "order_id", r.s("order_id"));
            if (o == null || !"wait_pay".equals(str(o, "state"))) return fail("该订单不能上传凭证");
            List<String> images = r.list("payment_voucher_image");
            if (images.isEmpty()) return fail("请上传付款凭证");
            if (r.s("payment_time").isEmpty()) return fail("请选择付款时间");
            // the request names the order alone: its voucher waiting for review is the one an edit changes
            JsonObject waiting = find(o, "vouchers", "state_label", "待审核");
            remove(o, "vouchers", "state_label", "待审核");
            prepend(o, "vouchers", obj("order_id", str(o, "order_id"), "order_sn", str(o, "order_sn"), "state_label", "待审核",
                    "created_time", waiting == null ? now() : str(waiting, "created_time"),
                    "updated_time", now(), "payment_time", r.s("payment_time"), "offline_receive_type", r.i("receive_type", 1),
                    "offline_receive_tip", r.s("receive_tip"), "image_list", images));
            orderLog(o, str(r.user, "truename"), "上传了付款凭证");
            return ok("凭证已提交，等待审核");
        });
        on("GET order/getPayVoucherList", r -> {
            JsonObject o = find(r.user, "orders", "order_id", r.s("order_id"));
            return o == null ? fail("订单不存在") : ok(obj("list", arr(o, "vouchers")));
        });

        // ---- paying for orders (AgentDistore get/step2, YunStorePayment) ----
        on("GET get", r -> {
            List<JsonObject> orders = payable(r.user, r.s("order_ids"));
            if (orders.isEmpty()) return fail("订单不存在或已支付");
            String paySn = "P" + now("yyyyMMddHHmmss") + nextId();
            double amount = 0;
            List<JsonObject> unions = new ArrayList<>();
            for (JsonObject o : orders) {
                o.addProperty("pay_sn", paySn);
                amount += num(o, "order_amount");
                unions.add(obj("union_code", str(o, "order_sn")));
            }
            JsonObject seller = find(db, "sellers", "seller_id", r.s("seller_id"));
            JsonObject bank = seller == null ? new JsonObject() : seller.getAsJsonObject("bank");
            String all = money(amount);
            List<JsonObject> select = new ArrayList<>(Arrays.asList(obj("title", "订单金额", "logo", "img/pay-all.png", "pay_limit", "all", "amount", all,
                    "online_amount", all, "offline_amount", all, "has_online", true, "required", true),
                    obj("title", "线下转账", "logo", "img/pay-offline.png", "pay_limit", "offline", "amount", all,
                            "online_amount", "0.00", "offline_amount", all, "has_online", false, "required", false)));
            // an order holding sharing goods and other goods may pay the sharing goods online alone
            double sharing = 0;
            for (JsonObject o : orders) sharing += sharingPart(o);
            if (sharing > 0 && sharing < round(amount)) {
                select.add(obj("title", "共享商品", "logo", "img/pay-all.png", "pay_limit", "sharing_goods", "amount", all,
                        "online_amount", money(sharing), "offline_amount", money(amount - sharing), "has_online", true, "required", false));
            }
            return ok(obj("pay_sn", paySn, "amount", all, "pay_list", unions, "select_pay", select,
                    "cloud_commodity_select_pay", Collections.emptyList(),
                    "online_list", Arrays.asList(obj("method", "alipay", "title", "支付宝", "logo", "img/pay-alipay.png"),
                            obj("method", "wxpay_app", "title", "微信支付", "logo", "img/pay-wx.png"),
                            obj("method", "bfprotocol", "title", "银行卡快捷支付", "logo", "img/pay-bank.png")),
                    "offline_list", Arrays.asList(obj("method", "offline_bank", "title", "银行转账", "logo", "img/pay-offline.png",
                            "bank_name", str(bank, "bank_name"), "bank_no", str(bank, "bank_no"), "account_name", str(bank, "account_name")),
                            obj("method", "offline_qrcode", "title", "扫码转账", "logo", "img/pay-qrcode.png", "qrcode", "img/qrcode-" + r.s("seller_id") + ".png"))));
        });
        on("GET step2", r -> {
            List<JsonObject> orders = payable(r.user, r.s("order_ids"));
            if (orders.isEmpty()) return fail("订单不存在或已支付");
            if (r.s("methods").isEmpty()) return fail("请选择支付方式");
            for (JsonObject o : orders) {
                o.addProperty("pay_method", r.s("methods"));
                orderLog(o, str(r.user, "truename"), "选择线下支付，待上传付款凭证");
            }
            return ok(obj("next_step", "order_list", "can_upload_voucher", true, "can_update_voucher", false));
        });
        on("POST alipay/pay", r -> {
            List<JsonObject> orders = byPaySn(r.user, r.s("pay_sn"));
            if (orders.isEmpty()) return fail("支付单不存在");
            double amount = 0;
            for (JsonObject o : orders) amount += "sharing_goods".equals(r.s("pay_limit")) ? sharingPart(o) : num(o, "order_amount");
            // A real backend cannot know at this point whether the customer has paid, so it leaves
            // the orders unpaid until the payment provider reports back. This stub calls settle
            // while it is still building the order string, so whether the orders end up paid
            // depends only on isPaid.
            settle(r.user, orders, "alipay", "支付宝", r.s("pay_limit"));
            // The order string that Alipay's app SDK takes carries an RSA signature over its
            // parameters, made with the merchant's key. Here sign is only the hex hash code of
            // pay_sn, and app_id is a fixed word.
            return ok(obj("pay_order_info", "app_id=standin&method=alipay.trade.app.pay&biz_content=" + GSON.toJson(obj("out_trade_no", r.s("pay_sn"),
                    "total_amount", money(amount), "subject", "云店订单")) + "&sign=" + Integer.toHexString(r.s("pay_sn").hashCode())));
        });
        on("POST wxpay/pay", r -> {
            List<JsonObject> orders = byPaySn(r.user, r.s("pay_sn"));
            if (orders.isEmpty()) return fail("支付单不存在");
            settle(r.user, orders, "wxpay_app", "微信", "all");
            // In WeChat Pay the prepay id comes from its unified order call, and sign is computed
            // over the parameters with the merchant key. Here prepayid is "wx" plus pay_sn, both
            // nonce_str and sign come from pay_sn's hash code, and settle has already run with the
            // pay limit fixed at "all".
            return ok(obj("pay_order_info", obj("appid", "YOUR_WECHAT_APP_ID", "mch_id", "1900000109", "prepayid", "wx" + r.s("pay_sn"),
                    "nonce_str", Integer.toHexString(r.s("pay_sn").hashCode()), "timestamp", String.valueOf(nowSec()), "sign", Integer.toHexString(r.s("pay_sn").hashCode() * 31))));
        });
        on("POST baofoo/checkPay", r -> {
            List<JsonObject> orders = byPaySn(r.user, r.s("pay_sn"));
            if (orders.isEmpty()) return fail("支付单不存在");
            JsonObject card = find(r.user, "cards", "protocol_no", r.s("bank_protocol_no"));
            if (card == null) return fail("银行卡未绑定");
            String unique = "PAY" + nextId();
            arr(r.user, "pending_pays").add(obj("pay_unique_code", unique, "pay_sn", r.s("pay_sn"), "mobile", str(card, "mobile"), "pay_limit", r.s("pay_limit")));
            sendSms(str(card, "mobile"));
            return ok(obj("pay_unique_code", unique));
        });
        on("POST baofoo/confirmPay", r -> {
            JsonObject p = find(r.user, "pending_pays", "pay_unique_code", r.s("pay_unique_code"));
            if (p == null) return fail("支付请求已失效");
            if (!takeSms(str(p, "mobile"), r.s("short_message"))) return fail("短信验证码错误");
            remove(r.user, "pending_pays", "pay_unique_code", r.s("pay_unique_code"));
            List<JsonObject> orders = byPaySn(r.user, str(p, "pay_sn"));
            settle(r.user, orders, "bfprotocol", "银行卡", str(p, "pay_limit"));
            return isPaid() ? ok("支付成功") : fail("支付未完成，请稍后在订单中查看");
        });

        // ---- coupons ----
        on("GET coupon/summary", r -> {
            int[] n = new int[3];
            for (JsonObject c : rows(r.user, "coupons")) n[Arrays.asList("valid", "used", "expired").indexOf(couponState(c))]++;
            return ok(obj("valid", String.valueOf(n[0]), "used", String.valueOf(n[1]), "expired", String.valueOf(n[2])));
        });
        on("GET coupon/all", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : rows(r.user, "coupons")) {
                JsonObject t = tpl(str(c, "tpl_id"));
                if (!couponState(c).equals(r.s("type")) || (!r.s("coupon_type").isEmpty() && !r.s("coupon_type").equals(str(t, "type")))) continue;
                all.add(obj("price", money(num(t, "price")), "use_limit", money(num(t, "use_limit")), "expired", str(t, "expired"), "uri", str(t, "uri")));
            }
            return ok(obj("hasmore", more(all, r, 10), "coupons", page(all, r, 10)));
        });
        on("GET coupon/center", r -> {
            List<JsonObject> recent = new ArrayList<>(), soon = new ArrayList<>();
            String limit = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 30L * 86400000));
            for (JsonObject c : rows(r.user, "coupons")) {
                if (!"valid".equals(couponState(c))) continue;
                JsonObject t = tpl(str(c, "tpl_id"));
                JsonObject v = obj("price", money(num(t, "price")), "title", str(t, "title"), "expired", str(t, "expired"), "uri", str(t, "uri"));
                recent.add(0, v);
                if (str(t, "expired").compareTo(limit) <= 0) soon.add(v);
            }
            return ok(obj("module_list", Arrays.asList(
                    obj("icon", "img/coupon-valid.png", "title", "可用优惠券", "value", String.valueOf(recent.size()), "uri", "cmbyun://yunstore/shop/coupon/all?type=valid"),
                    obj("icon", "img/coupon-used.png", "title", "已使用", "value", String.valueOf(count(r.user, "used")), "uri", "cmbyun://yunstore/shop/coupon/all?type=used"),
                    obj("icon", "img/coupon-expired.png", "title", "已过期", "value", String.valueOf(count(r.user, "expired")), "uri", "cmbyun://yunstore/shop/coupon/all?type=expired"),
                    obj("icon", "img/coupon-draw.png", "title", "领券中心", "value", String.valueOf(drawable(r.user).size()), "uri", "cmbyun://yunstore/shop/coupon/drawList")),
                    "banner", Collections.singletonList(obj("icon", "img/coupon-banner.png")),
                    "recent_collection_count", recent.size(), "expire_soon_count", soon.size(),
                    "recent_collection", recent.subList(0, Math.min(3, recent.size())), "expire_soon", soon));
        });
        on("GET coupon/drawList", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject t : drawable(r.user)) {
                JsonObject v = pick(t, "tpl_id", "type", "type_label", "title", "expired");
                v.addProperty("price", money(num(t, "price")));
                all.add(v);
            }
            return ok(obj("hasmore", more(all, r, 10), "coupon_list", page(all, r, 10)));
        });
        on("GET coupon/receive", r -> {
            boolean can = false;
            for (JsonObject t : drawable(r.user)) can |= str(t, "tpl_id").equals(r.s("tpl_id"));
            if (!can) return fail("该优惠券已领取或不可领取");
            arr(r.user, "coupons").add(obj("coupon_id", nextId(), "tpl_id", r.s("tpl_id"), "state", "valid", "source", r.s("source")));
            return ok("领取成功");
        });

        // ---- sharing with commission (YunStoreShop distribution/*, YunStoreDistribution) ----
        on("GET distribution/timeNode", r -> ok(obj("banner", advInfo().get("banner_pic"), "list", db.get("time_nodes"))));
        on("GET distribution/getConfigGoodsClass", r -> {
            List<JsonObject> list = new ArrayList<>();
            JsonObject c = find(db, "classes", "stc_id", r.s("stc_id"));
            if (c != null) {
                for (JsonObject s : rows(c, "subs")) list.add(obj("key", "stc_id2", "name", str(s, "name"), "value", str(s, "id")));
            } else {
                for (JsonObject k : rows(db, "classes")) list.add(obj("key", "stc_id", "name", str(k, "stc_name"), "value", str(k, "stc_id")));
            }
            return ok(obj("banner", advInfo().get("banner_pic"), "list", list));
        });
        on("GET distribution/allClass", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : rows(db, "classes")) list.add(pick(c, "stc_id", "stc_name"));
            return ok(list);
        });
        on("GET distribution/goods", r -> {
            if (!r.s("goods_name").isEmpty()) r.p.put("keyword", r.s("goods_name"));
            List<JsonObject> found = sort(filter(r), r);
            found.removeIf(g -> !g.has("distribution"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject g : found) all.add(shareGoods(g, r.user));
            return ok(obj("has_more", more(all, r, 10), "count", String.valueOf(all.size()), "perpage", 10, "stc_id", r.i("stc_id", 0),
                    "curpage", Math.max(1, r.i("curpage", 1)), "goods_list", page(all, r, 10)));
        });
        on("GET promotion/getNorthSouthGoods", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject g : goods(g -> g.has("distribution"))) all.add(shareGoods(g, r.user));
            JsonObject push = db.getAsJsonObject("promotion_push");
            return ok(obj("banner", pick(push, "src", "width", "height"), "hasmore", more(all, r, 10), "goods_list", page(all, r, 10)));
        });
        on("GET distribution/getOption", r -> {
            JsonObject g = goodsById(r.s("goods_id"));
            if (g == null || !g.has("distribution")) return fail("该商品暂不支持分享");
            JsonObject d = g.getAsJsonObject("distribution");
            double price = price(g, r.s("option_id"));
            double fee = commission(d, price);
            return ok(obj("goods_info", obj("can_up", "range".equals(str(d, "price_limit_type")), "distribution_commission_fee", fee,
                    "distribution_id", str(d, "distribution_id"), "distribution_price", money(price), "up_distribution_price", price,
                    "price_up_range", num(d, "price_up_range"))));
        });
        on("GET goods/setCommission", r -> {
            JsonObject g = null;
            for (JsonObject x : goods(x -> x.has("distribution"))) if (str(x.getAsJsonObject("distribution"), "distribution_id").equals(r.s("distribution_id"))) g = x;
            if (g == null) return fail("该商品暂不支持分享");
            JsonObject d = g.getAsJsonObject("distribution");
            double commission = r.d("distribution_commission_value");
            if (commission < 0 || ("range".equals(str(d, "price_limit_type")) && commission > num(d, "price_up_range"))) {
                return fail("加价幅度不能超过" + money(num(d, "price_up_range")) + "元");
            }
            JsonObject share = null;
            for (JsonObject s : rows(r.user, "shares")) if (same(s, "goods_id", str(g, "goods_id")) && same(s, "option_id", r.s("option_id"))) share = s;
            if (share == null) {
                share = obj("goods_id", str(g, "goods_id"), "option_id", r.s("option_id"), "distribution_goods_id", nextId(), "created_time", now(), "visit_count", 0, "total_order", 0);
                prepend(r.user, "shares", share);
            }
            // the customer pays the goods' price plus the commission where the price may rise, else the price alone
            share.addProperty("commission", money("range".equals(str(d, "price_limit_type")) ? commission : 0));
            return ok(obj("distribution_goods_id", str(share, "distribution_goods_id"), "share_info", shareInfo(g, share)));
        });
        on("GET share/getList", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject s : rows(r.user, "shares")) {
                JsonObject g = goodsById(str(s, "goods_id"));
                JsonObject d = g.has("distribution") ? g.getAsJsonObject("distribution") : new JsonObject();
                double price = price(g, str(s, "option_id"));
                JsonObject v = pick(s, "goods_id", "option_id", "distribution_goods_id");
                v.addProperty("goods_name", str(g, "goods_name"));
                v.addProperty("share_cover", str(g, "image"));
                v.addProperty("deadline", "2030-12-31");
                v.addProperty("goods_price", money(price));
                v.addProperty("distribution_price", money(price + num(s, "commission")));
                v.addProperty("total_commission", money((commission(d, price) + num(s, "commission")) * num(s, "total_order")));
                v.addProperty("total_share", str(s, "total_order"));
                v.addProperty("visit_count", str(s, "visit_count"));
                v.addProperty("total_order", str(s, "total_order"));
                v.addProperty("is_share", g.has("distribution"));
                v.add("goods_distribution", goodsDistribution(d));
                all.add(v);
            }
            return ok(obj("hasmore", more(all, r, 10), "share", page(all, r, 10)));
        });
        on("GET share/myShare", r -> ok(obj("count", rows(r.user, "shares").size())));
        on("GET share/myCommission", r -> {
            JsonObject a = AccountRoutes.account(r.user);
            double earned = 0;
            for (JsonObject l : rows(r.user, "account_logs")) if ("commission".equals(str(l, "kind"))) earned += num(l, "amount");
            return ok(obj("commission", money(num(a, "total_amount")), "distribution_commission", money(earned), "wait_recorded", money(num(a, "freezing_amount")),
                    "withdrawal", money(num(a, "balance")), "iscan_withdrawal", num(a, "balance") > 0));
        });
        on("GET share/getSpCodeList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (String id : r.s("distribution_ids").split(",")) {
                for (JsonObject g : goods(x -> x.has("distribution"))) {
                    JsonObject s = find(r.user, "shares", "distribution_goods_id", id.trim());
                    if (str(g.getAsJsonObject("distribution"), "distribution_id").equals(id.trim()) || (s != null && same(s, "goods_id", str(g, "goods_id")))) {
                        list.add(obj("sp_code", barcode(id.trim() + ":" + str(r.user, "uid")), "goods_name", str(g, "goods_name"), "goods_image", str(g, "image"),
                                "goods_price", money(num(g, "goods_price"))));
                    }
                }
            }
            return list.isEmpty() ? fail("没有可分享的商品") : ok(obj("sp_code_list", list));
        });
        on("GET goods/onshoreList", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject s : rows(r.user, "shares")) {
                JsonObject g = goodsById(str(s, "goods_id"));
                JsonObject d = g.has("distribution") ? g.getAsJsonObject("distribution") : new JsonObject();
                all.add(obj("id", str(s, "distribution_goods_id"), "goods_id", str(g, "goods_id"), "option_id", str(s, "option_id"), "goods_name", str(g, "goods_name"),
                        "goods_image", str(g, "image"), "distribution_price", money(price(g, str(s, "option_id")) + num(s, "commission")),
                        "goods_marketprice", money(num(g, "goods_marketprice")), "distribution_commission_type", str(d, "commission_type"),
                        "has_option", arr(g, "options").size() > 0));
            }
            return ok(obj("has_more", more(all, r, 10), "goods_list", page(all, r, 10)));
        });

        // ---- curated promotions ----
        on("GET promotion/push", r -> {
            JsonObject p = db.getAsJsonObject("promotion_push");
            return ok(obj("content", obj("banner", pick(p, "src", "width", "height"), "uri", str(p, "uri"))));
        });
        on("GET promotion/seasonal", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : rows(db, "seasonal")) {
                list.add(obj("icon", str(s, "icon"), "icon_size", pick(s, "width", "height"), "uri", str(s, "uri"), "banner", arr(s, "banner")));
            }
            return ok(obj("seasonal", list));
        });
        on("GET promotion/clearance", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject g : goods(g -> g.has("clearance") && (r.s("seller_id").isEmpty() || same(g, "seller_id", r.s("seller_id"))))) {
                JsonObject c = g.getAsJsonObject("clearance");
                all.add(obj("goods_id", str(g, "goods_id"), "goods_name", str(g, "goods_name"), "goods_image", str(g, "image"), "label", str(c, "label"),
                        "low_price", money(num(c, "low_price")), "goods_price", money(num(g, "goods_price"))));
            }
            return ok(obj("hasmore", more(all, r, 5), "goods_list", page(all, r, 5)));
        });
        on("GET promotion/discovery", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : goods(g -> g.has("distribution") && (r.s("seller_id").isEmpty() || same(g, "seller_id", r.s("seller_id"))))) {
                list.add(obj("share_info", shareInfo(g, null)));
            }
            return ok(obj("discoveries", list));
        });
    }

    // ---- goods ----

    interface Test {
        boolean ok(JsonObject g);
    }

    static List<JsonObject> goods(Test t) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : rows(db, "goods")) if (t.ok(g)) l.add(g);
        return l;
    }

    static JsonObject goodsById(String id) {
        return find(db, "goods", "goods_id", id);
    }

    static boolean same(JsonObject o, String key, String value) {
        return str(o, key).equals(value);
    }

    /** Goods matching the request's store_id, keyword, stc_id, stc_id2, brand_id, brand_series_id and goods_ids. */
    private static List<JsonObject> filter(Req r) {
        List<String> ids = r.s("goods_ids").isEmpty() ? null : Arrays.asList(r.s("goods_ids").split(","));
        JsonObject series = r.s("brand_series_id").isEmpty() ? null : find(db, "brands", "series", r.s("brand_series_id"));
        return goods(g -> (r.s("store_id").isEmpty() || same(g, "store_id", r.s("store_id")))
                && (r.s("keyword").isEmpty() || str(g, "goods_name").toLowerCase().contains(r.s("keyword").toLowerCase())
                || brandName(g).contains(r.s("keyword")))
                && (r.s("stc_id").isEmpty() || same(g, "stc_id", r.s("stc_id")))
                && (r.s("stc_id2").isEmpty() || same(g, "stc_id2", r.s("stc_id2")))
                && (r.s("brand_id").isEmpty() || same(g, "brand_id", r.s("brand_id")))
                && (r.s("brand_series_id").isEmpty() || (series != null && same(g, "brand_id", str(series, "brand_id"))))
                && (ids == null || ids.contains(str(g, "goods_id"))));
    }

    private static List<JsonObject> sort(List<JsonObject> l, Req r) {
        return sort(l, r.s("order_field"), r.s("order_by"));
    }

    private static List<JsonObject> sort(List<JsonObject> l, String field, String by) {
        List<JsonObject> s = new ArrayList<>(l);
        Comparator<JsonObject> c = "price".equals(field) ? Comparator.comparingDouble(g -> num(g, "goods_price"))
                : "sales".equals(field) ? Comparator.comparingDouble(g -> num(g, "sales")) : null;
        if (c != null) s.sort("desc".equals(by) ? c.reversed() : c);
        return s;
    }

    private static String brandName(JsonObject g) {
        return str(find(db, "brands", "brand_id", str(g, "brand_id")), "brand_name");
    }

    private static List<JsonObject> views(List<JsonObject> l, JsonObject user) {
        List<JsonObject> v = new ArrayList<>();
        for (JsonObject g : l) v.add(view(g, user));
        return v;
    }

    /** A goods row as the lists read it, with what this account has of it in the cart. */
    static JsonObject view(JsonObject g, JsonObject user) {
        String id = str(g, "goods_id");
        JsonObject line = cartLine(user, id, "");
        JsonObject seller = find(db, "sellers", "seller_id", str(g, "seller_id"));
        return obj("goods_id", id, "goods_commonid", id, "goods_name", str(g, "goods_name"), "goods_short_name", str(g, "short_name"),
                "goods_image", str(g, "image"), "goods_image_url", str(g, "image"), "goods_price", money(num(g, "goods_price")),
                "goods_marketprice", money(num(g, "goods_marketprice")), "unit", str(g, "unit"), "unit_name", str(g, "unit"), "unit_label", "/" + str(g, "unit"),
                "goods_buy_min_quantity", (int) num(g, "min"), "ordering_min_quantity", (int) num(g, "step"),
                "option_id", "", "has_option", arr(g, "options").size() > 0, "store_id", str(g, "store_id"), "store_name", str(seller, "seller_name"),
                "stc_id", str(g, "stc_id"), "brand_id", str(g, "brand_id"), "brand_name", brandName(g),
                "cart_id", str(line, "cart_id"), "cart_goods_num", line == null ? 0 : line.get("goods_num").getAsInt(),
                "xianshi", g.has("clearance"), "mansong_tag", mansongFor(g) != null);
    }

    /** A copy of the seed's home modules with each goods_list of ids filled in with those goods. */
    static JsonElement expand(JsonElement e, JsonObject user) {
        if (e.isJsonArray()) {
            com.google.gson.JsonArray a = new com.google.gson.JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(expand(x, user));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            if (!"goods_list".equals(en.getKey())) {
                o.add(en.getKey(), expand(en.getValue(), user));
                continue;
            }
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement id : en.getValue().getAsJsonArray()) {
                goods.add(pick(view(goodsById(id.getAsString()), user), "goods_id", "goods_name", "goods_short_name", "goods_image", "goods_price",
                        "option_id", "goods_buy_min_quantity", "ordering_min_quantity"));
            }
            o.add("goods_list", el(goods));
        }
        return o;
    }

    private static JsonObject mansongFor(JsonObject g) {
        for (JsonObject m : rows(db, "mansong")) if (same(m, "stc_id", str(g, "stc_id"))) return m;
        return null;
    }

    private static int firstQuantity(JsonObject g) {
        return Math.max(1, (int) num(g, "min")) * Math.max(1, (int) num(g, "step"));
    }

    static double price(JsonObject g, String optionId) {
        JsonObject o = optionId.isEmpty() ? null : find(g, "options", "id", optionId);
        return o == null ? num(g, "goods_price") : num(o, "goods_price");
    }

    private static JsonObject detail(JsonObject g, JsonObject user) {
        List<JsonObject> options = new ArrayList<>();
        double min = num(g, "goods_price"), max = min;
        for (JsonObject o : rows(g, "options")) {
            JsonObject line = cartLine(user, str(g, "goods_id"), str(o, "id"));
            options.add(obj("id", str(o, "id"), "title", str(o, "title"), "goods_price", money(num(o, "goods_price")),
                    "goods_marketprice", money(num(o, "goods_marketprice")), "cart_num", line == null ? 0 : line.get("goods_num").getAsInt()));
            min = Math.min(min, num(o, "goods_price"));
            max = Math.max(max, num(o, "goods_price"));
        }
        List<JsonObject> delivery = new ArrayList<>();
        for (JsonElement d : arr(g, "delivery")) delivery.add(obj("title", d.getAsString()));
        JsonObject line = cartLine(user, str(g, "goods_id"), "");
        JsonObject share = null;
        for (JsonObject s : rows(user, "shares")) if (same(s, "goods_id", str(g, "goods_id"))) share = s;
        JsonObject d = g.has("distribution") ? g.getAsJsonObject("distribution") : null;
        return obj("goods_id", str(g, "goods_id"), "goods_name", str(g, "goods_name"), "unit", str(g, "unit"),
                "goods_image", Arrays.asList(str(g, "image"), str(g, "image")), "goods_price", money(num(g, "goods_price")),
                "goods_min_price", money(min), "goods_max_price", money(max), "goods_marketprice", money(num(g, "goods_marketprice")),
                "if_range", min != max, "is_onshore", share != null, "is_share", d != null, "share_only", false,
                "cart_num", line == null ? 0 : line.get("goods_num").getAsInt(), "tips", str(g, "tips"), "options", options, "delivery_means", delivery,
                "goods_buy_min_quantity", (int) num(g, "min"), "ordering_min_quantity", (int) num(g, "step"), "description", str(g, "description"),
                "attributions", arr(g, "attributions"), "body", str(g, "body"),
                "distribution_goods", share == null ? null : obj("distribution_goods_id", str(share, "distribution_goods_id"), "distribution_commission_value", str(share, "commission")),
                "goods_distribution", d == null ? null : goodsDistribution(d));
    }

    private static JsonObject goodsDistribution(JsonObject d) {
        return obj("commission_setter", "seller", "distribution_id", str(d, "distribution_id"),
                "setter_seller", obj("distribution_commission_type", str(d, "commission_type"), "distribution_commission_value", str(d, "commission_value")),
                "setter_distore", obj("price_limit_type", str(d, "price_limit_type"), "price_limit_value", money(num(d, "price_up_range"))));
    }

    /** The commission the seller pays on price: a fixed amount or a percentage. */
    private static double commission(JsonObject d, double price) {
        return "percent".equals(str(d, "commission_type")) ? round(price * num(d, "commission_value") / 100) : num(d, "commission_value");
    }

    private static JsonObject shareGoods(JsonObject g, JsonObject user) {
        JsonObject v = view(g, user);
        v.addProperty("goods_buy_min_quantity", String.valueOf((int) num(g, "min")));
        v.addProperty("ordering_min_quantity", String.valueOf((int) num(g, "step")));
        JsonObject d = g.getAsJsonObject("distribution");
        double fee = commission(d, num(g, "goods_price"));
        JsonObject gd = goodsDistribution(d);
        gd.add("commission", obj("factor_commission_fee", money(fee), "distribution_commission_fee", money(fee), "customer_commission_fee", "0.00",
                "customer_two_commission_fee", "0.00"));
        gd.addProperty("deadline", "2030-12-31");
        gd.addProperty("distribution_price", money(num(g, "goods_price")));
        v.add("goods_distribution", gd);
        return v;
    }

    private static JsonObject shareInfo(JsonObject g, JsonObject share) {
        String link = getBaseUrl() + "share/goods?goods_id=" + str(g, "goods_id") + (share == null ? "" : "&dg=" + str(share, "distribution_goods_id"));
        return obj("type", "webpage", "title", str(g, "goods_name"), "description", str(g, "description"), "text", str(g, "goods_name") + " " + link,
                "imageurl", str(g, "image"), "thumb", str(g, "image"), "webpageurl", link, "userName", "", "path", "");
    }

    private static JsonObject advInfo() {
        JsonObject b = db.getAsJsonObject("sale_banner");
        return obj("banner_pic", obj("src", arr(b, "src").get(0), "width", b.get("width"), "height", b.get("height")));
    }

    /** A base64 PNG of bars drawn from text, the image share/getSpCodeList sends as sp_code. */
    private static String barcode(String text) {
        byte[] bits = text.getBytes(StandardCharsets.UTF_8);
        return Base64.getEncoder().encodeToString(png(bits.length * 8 + 8, 40, (x, y) -> {
            int i = x - 4;
            return i >= 0 && i < bits.length * 8 && ((bits[i / 8] >> (7 - i % 8)) & 1) == 1 ? 0 : 0xffffff;
        }));
    }

    // ---- cart ----

    static JsonObject cartLine(JsonObject user, String goodsId, String optionId) {
        String opt = "0".equals(optionId) ? "" : optionId;
        for (JsonObject l : rows(user, "cart")) if (same(l, "goods_id", goodsId) && same(l, "option_id", opt)) return l;
        return null;
    }

    /** Adds quantity of a goods (or one of its options) to the cart; null or the refusal. */
    static String cartAdd(JsonObject user, String goodsId, String optionId, int quantity) {
        JsonObject g = goodsById(goodsId);
        String opt = "0".equals(optionId) ? "" : optionId;
        if (g == null) return "商品不存在或已下架";
        if (arr(g, "options").size() > 0 && find(g, "options", "id", opt) == null) return "请选择商品规格";
        if (quantity <= 0) return "请输入购买数量";
        JsonObject line = cartLine(user, goodsId, opt);
        if (line == null) {
            if (quantity < firstQuantity(g)) return "该商品" + firstQuantity(g) + str(g, "unit") + "起订";
            line = obj("cart_id", nextId(), "goods_id", goodsId, "option_id", opt, "goods_num", 0);
            arr(user, "cart").add(line);
        }
        return cartSet(line, line.get("goods_num").getAsInt() + quantity);
    }

    private static String cartSet(JsonObject line, int quantity) {
        JsonObject g = goodsById(str(line, "goods_id"));
        if (quantity < firstQuantity(g)) return "该商品" + firstQuantity(g) + str(g, "unit") + "起订";
        if (quantity > num(g, "storage")) return "库存不足";
        line.addProperty("goods_num", quantity);
        return null;
    }

    /** Cart lines of a store (every store for ""), each with its goods' name, price and sum. */
    private static List<JsonObject> cartRows(JsonObject user, String storeId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : rows(user, "cart")) {
            JsonObject g = goodsById(str(l, "goods_id"));
            if (!storeId.isEmpty() && !same(g, "store_id", storeId)) continue;
            JsonObject o = find(g, "options", "id", str(l, "option_id"));
            double p = price(g, str(l, "option_id"));
            int n = l.get("goods_num").getAsInt();
            list.add(obj("cart_id", str(l, "cart_id"), "goods_id", str(g, "goods_id"), "option_id", str(l, "option_id"), "seller_id", str(g, "seller_id"),
                    "store_name", str(find(db, "sellers", "seller_id", str(g, "seller_id")), "seller_name"),
                    "goods_name", str(g, "goods_name") + (o == null ? "" : " " + str(o, "title")), "goods_image", str(g, "image"), "goods_image_url", str(g, "image"),
                    "unit", str(g, "unit"), "goods_price", p, "goods_num", n, "goods_sum", round(p * n), "brand_id", str(g, "brand_id"), "stc_id", str(g, "stc_id"),
                    "goods_buy_min_quantity", (int) num(g, "min"), "ordering_min_quantity", (int) num(g, "step")));
        }
        return list;
    }

    private static JsonObject cartList(JsonObject user, String storeId) {
        List<JsonObject> list = new ArrayList<>();
        double sum = 0;
        int count = 0;
        for (JsonObject l : cartRows(user, storeId)) {
            list.add(pick(l, "cart_id", "goods_id", "option_id", "store_name", "goods_name", "goods_image", "goods_image_url", "unit", "goods_price",
                    "goods_num", "goods_sum", "goods_buy_min_quantity", "ordering_min_quantity"));
            sum += l.get("goods_sum").getAsDouble();
            count += l.get("goods_num").getAsInt();
        }
        return obj("cart_list", list, "sum", round(sum), "count", count);
    }

    /** cart/batchAdd: "goods_id:quantity:option_id,..."; answers msg with what was added. */
    private static Object batch(Req r) {
        int added = 0;
        List<String> refused = new ArrayList<>();
        for (String item : r.s("batch").split(",")) {
            String[] f = item.split(":");
            if (f.length < 2) continue;
            int n;
            try {
                n = Integer.parseInt(f[1].trim());
            } catch (NumberFormatException e) {
                n = 0;
            }
            String err = cartAdd(r.user, f[0].trim(), f.length > 2 ? f[2].trim() : "", n);
            if (err == null) added++;
            else refused.add(str(goodsById(f[0].trim()), "goods_name") + err);
        }
        if (added == 0) return fail(refused.isEmpty() ? "请先选择商品" : String.join("；", refused));
        return obj("ret", 1, "msg", "成功加入" + added + "件商品" + (refused.isEmpty() ? "" : "，" + String.join("；", refused)));
    }

    // ---- checkout ----

    /** The cart lines a checkout names as "cart_id|quantity,...", with those quantities. */
    private static List<JsonObject> checkoutLines(JsonObject user, String cartIds) {
        Map<String, Integer> wanted = new LinkedHashMap<>();
        for (String item : cartIds.split(",")) {
            String[] f = item.split("\\|");
            if (f[0].trim().isEmpty()) continue;
            try {
                wanted.put(f[0].trim(), f.length > 1 ? Integer.parseInt(f[1].trim()) : -1);
            } catch (NumberFormatException e) {
                wanted.put(f[0].trim(), -1);
            }
        }
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject l : cartRows(user, "")) {
            Integer n = wanted.get(str(l, "cart_id"));
            if (n == null) continue;
            if (n > 0) {
                l.addProperty("goods_num", n);
                l.addProperty("goods_sum", round(l.get("goods_price").getAsDouble() * n));
            }
            lines.add(l);
        }
        return lines;
    }

    private static Map<String, List<JsonObject>> bySeller(List<JsonObject> lines) {
        Map<String, List<JsonObject>> m = new LinkedHashMap<>();
        for (JsonObject l : lines) m.computeIfAbsent(str(l, "seller_id"), k -> new ArrayList<>()).add(l);
        return m;
    }

    private static double total(List<JsonObject> lines) {
        double t = 0;
        for (JsonObject l : lines) t += l.get("goods_sum").getAsDouble();
        return round(t);
    }

    private static double freight(List<JsonObject> group) {
        JsonObject f = db.getAsJsonObject("freight");
        return total(group) >= num(f, "free_over") ? 0 : num(f, "fee");
    }

    private static JsonObject defaultAddress(JsonObject user) {
        for (JsonObject a : rows(user, "addresses")) if ("1".equals(str(a, "is_default"))) return a;
        List<JsonObject> all = rows(user, "addresses");
        return all.isEmpty() ? null : all.get(0);
    }

    /** Prepaid deposit as an account-pay option, split over the brands of the lines. */
    private static List<JsonObject> accountSupported(JsonObject user, List<JsonObject> lines) {
        double balance = num(AccountRoutes.predeposit(user), "balance");
        Map<String, Double> byBrand = new LinkedHashMap<>();
        for (JsonObject l : lines) byBrand.merge(str(l, "brand_id"), l.get("goods_sum").getAsDouble(), Double::sum);
        List<JsonObject> brands = new ArrayList<>();
        for (Map.Entry<String, Double> e : byBrand.entrySet()) {
            brands.add(obj("brand_id", e.getKey(), "brand_name", str(find(db, "brands", "brand_id", e.getKey()), "brand_name"),
                    "available_balance", money(Math.min(balance, e.getValue())), "payable_amount", round(e.getValue()), "use_balance", 0.0));
        }
        return Collections.singletonList(obj("type", "predeposit", "name", "预存款", "balance", money(balance), "available_balance", money(balance), "brands", brands));
    }

    private static JsonObject tpl(String id) {
        return find(db, "coupon_tpls", "tpl_id", id);
    }

    /** The state of a held coupon: a valid one past its date counts as expired. */
    private static String couponState(JsonObject c) {
        String s = str(c, "state");
        return "valid".equals(s) && str(tpl(str(c, "tpl_id")), "expired").compareTo(now("yyyy-MM-dd")) < 0 ? "expired" : s;
    }

    private static JsonObject usableCoupon(JsonObject user, String tplId, double total) {
        for (JsonObject c : rows(user, "coupons")) {
            if (same(c, "tpl_id", tplId) && "valid".equals(couponState(c)) && total >= num(tpl(tplId), "use_limit")) return c;
        }
        return null;
    }

    private static int count(JsonObject user, String state) {
        int n = 0;
        for (JsonObject c : rows(user, "coupons")) if (state.equals(couponState(c))) n++;
        return n;
    }

    private static List<JsonObject> drawable(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : arr(db, "coupon_draw")) {
            if (find(user, "coupons", "tpl_id", id.getAsString()) == null) list.add(tpl(id.getAsString()));
        }
        return list;
    }

    private static Object step1(Req r) {
        List<JsonObject> lines = checkoutLines(r.user, r.s("cart_id"));
        if (lines.isEmpty()) return fail("购物车中没有可结算的商品");
        double all = total(lines);
        JsonObject a = defaultAddress(r.user);
        JsonObject stores = new JsonObject();
        for (Map.Entry<String, List<JsonObject>> e : bySeller(lines).entrySet()) {
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject l : e.getValue()) {
                goods.add(obj("goods_name", str(l, "goods_name"), "goods_image_url", str(l, "goods_image_url"), "goods_num", str(l, "goods_num"),
                        "goods_price", money(l.get("goods_price").getAsDouble()), "ifzengpin", false));
            }
            List<JsonObject> mansong = new ArrayList<>();
            for (JsonObject m : rows(db, "mansong")) {
                double base = 0;
                for (JsonObject l : e.getValue()) if (same(l, "stc_id", str(m, "stc_id"))) base += l.get("goods_sum").getAsDouble();
                int loop = (int) (base / num(m, "rule_value"));
                if (loop < 1) continue;
                mansong.add(obj("activity_title", str(m, "content_title"), "gift_type", str(m, "gift_type"), "group_id", e.getKey(), "group_type", "mansong",
                        "content_id", str(m, "content_id"), "store_id", str(m, "store_id"), "from_goods_id", "", "loop", String.valueOf(loop)));
            }
            stores.add(e.getKey(), obj("goods_list", goods, "mansong_info", mansong, "store_goods_total", total(e.getValue()), "store_mansong_discount_total", 0.0));
        }
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonObject c : rows(r.user, "coupons")) {
            JsonObject t = tpl(str(c, "tpl_id"));
            if (!"valid".equals(couponState(c)) || all < num(t, "use_limit")) continue;
            JsonObject v = pick(t, "tpl_id", "title", "type", "type_label", "price");
            v.addProperty("use_limit", money(num(t, "use_limit")));
            v.addProperty("is_multiple", false);
            v.addProperty("check", false);
            coupons.add(v);
        }
        String hash = "fh" + Integer.toHexString(r.s("cart_id").hashCode());
        arr(r.user, "checkouts").add(obj("hash", hash, "cart_id", r.s("cart_id")));
        arr(r.user, "checkouts").add(obj("hash", "s" + hash, "cart_id", r.s("cart_id")));
        JsonObject address = a == null ? null : pick(a, "address_id", "true_name", "area_info", "address", "city_id", "area_id", "type");
        if (address != null) {
            address.addProperty("higherlevel_seller_id", str(r.user, "default_seller"));
            address.addProperty("can_modification_address", true);
        }
        return ok(obj("freight_hash", hash, "sharing_freight_hash", "s" + hash,
                "vat_hash", "vat" + str(r.user, "uid"), "address_info", address, "inv_info", obj("inv_id", "", "inv_title", "不开发票", "inv_content", ""),
                "new_account_supported", accountSupported(r.user, lines), "platform_coupon_list", coupons, "store_cart_list", stores));
    }

    private static Object changeAddress(Req r) {
        if (AccountRoutes.areaName(r.s("city_id")).isEmpty()) return fail("请选择正确的收货地址");
        JsonObject content = new JsonObject();
        // the freight hash names the checkout's cart, so the freight is computed from its lines
        for (JsonObject c : rows(r.user, "checkouts")) {
            if (same(c, "hash", r.s("freight_hash"))) {
                for (Map.Entry<String, List<JsonObject>> e : bySeller(checkoutLines(r.user, str(c, "cart_id"))).entrySet()) content.addProperty(e.getKey(), freight(e.getValue()));
            }
        }
        if (content.size() == 0) {
            for (Map.Entry<String, List<JsonObject>> e : bySeller(cartRows(r.user, "")).entrySet()) content.addProperty(e.getKey(), freight(e.getValue()));
        }
        return ok(obj("content", content, "offpay_hash", "op" + r.s("city_id") + "-" + r.s("area_id")));
    }

    private static Object step2(Req r) {
        List<JsonObject> lines = checkoutLines(r.user, r.s("cart_id"));
        if (lines.isEmpty()) return fail("购物车中没有可结算的商品");
        JsonObject a = find(r.user, "addresses", "address_id", r.s("address_id"));
        if (a == null) return fail("请选择收货地址");
        if (r.s("vat_hash").isEmpty() || r.s("offpay_hash").isEmpty()) return fail("订单信息已失效，请重新提交");
        double all = total(lines);
        // coupons, then the account pay, are taken off the orders in turn
        double coupon = 0;
        List<String> usedCoupons = new ArrayList<>();
        for (String tplId : r.keyed("platform_coupon").keySet()) {
            JsonObject c = usableCoupon(r.user, tplId, all);
            if (c == null) return fail("优惠券不可用");
            usedCoupons.add(str(c, "coupon_id"));
            coupon += num(tpl(tplId), "price");
        }
        JsonObject pre = AccountRoutes.predeposit(r.user);
        double account = Math.max(0, r.d("account_pay_amount"));
        if (account > num(pre, "balance")) return fail("预存款余额不足");
        for (String id : usedCoupons) find(r.user, "coupons", "coupon_id", id).addProperty("state", "used");
        Map<String, String> messages = r.keyed("pay_message");
        Map<String, String> gifts = new LinkedHashMap<>();
        for (String g : r.s("gift_goods").split(",")) {
            String[] f = g.split("\\|");
            if (f.length >= 4) gifts.put(f[0], f[3]);
        }
        String paySn = "P" + now("yyyyMMddHHmmss") + nextId();
        List<JsonObject> made = new ArrayList<>();
        double payTotal = 0;
        for (Map.Entry<String, List<JsonObject>> e : bySeller(lines).entrySet()) {
            String id = nextId();
            JsonObject seller = find(db, "sellers", "seller_id", e.getKey());
            double goodsAmount = total(e.getValue()), shipping = freight(e.getValue());
            double off = Math.min(coupon, goodsAmount);
            coupon -= off;
            double due = round(goodsAmount + shipping - off);
            double fromAccount = Math.min(account, due);
            account -= fromAccount;
            due = round(due - fromAccount);
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject l : e.getValue()) {
                goods.add(obj("goods_id", str(l, "goods_id"), "goods_name", str(l, "goods_name"), "image", str(l, "goods_image"), "goods_num", l.get("goods_num"),
                        "goods_pay_price", l.get("goods_price"), "goods_type", "1"));
                remove(r.user, "cart", "cart_id", str(l, "cart_id"));
            }
            if (gifts.containsKey(e.getKey())) {
                for (String gid : gifts.get(e.getKey()).split("-")) {
                    JsonObject gift = goodsById(gid.split("_")[0]);
                    if (gift != null) goods.add(obj("goods_id", str(gift, "goods_id"), "goods_name", str(gift, "goods_name"), "image", str(gift, "image"),
                            "goods_num", gid.contains("_") ? Integer.parseInt(gid.split("_")[1]) : 1, "goods_pay_price", 0, "goods_type", "5"));
                }
            }
            JsonObject o = obj("order_id", id, "order_sn", now("yyyyMMdd") + "0001" + id, "pay_sn", paySn, "store_id", str(seller, "store_id"),
                    "store_name", str(seller, "seller_name"), "seller_id", e.getKey(), "add_time", now(), "state", due > 0 ? "wait_pay" : "wait_receive",
                    "goods_amount", goodsAmount, "shipping_fee", shipping, "coupon", round(off), "account_paid", round(fromAccount), "order_amount", due,
                    "paid", due <= 0, "pay_method", due > 0 ? "" : "predeposit", "message", messages.containsKey(e.getKey()) ? messages.get(e.getKey()) : "",
                    "shipping_code", "", "e_code", "", "e_name", "", "reciver_name", str(a, "true_name"), "phone", str(a, "mob_phone"),
                    "address", str(a, "area_info") + " " + str(a, "address"), "goods", goods, "log", Collections.emptyList(), "vouchers", Collections.emptyList(),
                    "coupon_ids", off > 0 ? usedCoupons : Collections.emptyList());
            orderLog(o, str(r.user, "truename"), "提交了订单");
            if (fromAccount > 0) {
                pre.addProperty("balance", round(num(pre, "balance") - fromAccount));
                prepend(r.user, "predeposit_logs", obj("amount", money(fromAccount), "brand_name", "", "created_time", now(), "operator_type", "order_pay",
                        "operator_type_title", "订单支付", "source_sn", str(o, "order_sn")));
                orderLog(o, "系统", "预存款支付" + money(fromAccount) + "元");
            }
            prepend(r.user, "orders", o);
            made.add(obj("order_id", id, "order_sn", str(o, "order_sn")));
            payTotal += due;
        }
        return ok(obj("pay_sn", obj("skip_submit_payment", false, "if_pay", payTotal > 0, "current_pay_name", "", "pay_sn", paySn, "pay_amount", round(payTotal),
                "orders", made, "available_pay_names", Arrays.asList("alipay", "wxpay_app", "bfprotocol"), "is_audit", 0,
                "higherlevel_seller_id", str(r.user, "default_seller"))));
    }

    // ---- orders ----

    private static final Map<String, String> STATES = new LinkedHashMap<>();

    static {
        STATES.put("wait_pay", "待付款");
        STATES.put("wait_receive", "待发货");
        STATES.put("to_receive", "待收货");
        STATES.put("finish", "已完成");
        STATES.put("cancel", "已取消");
    }

    private static Object orderList(Req r) {
        String state = r.s("state_type");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : rows(r.user, "orders")) {
            if ((r.s("store_id").isEmpty() || same(o, "store_id", r.s("store_id"))) && (state.isEmpty() || "to_all".equals(state) || same(o, "state", state))) {
                all.add(orderView(o));
            }
        }
        return ok(obj("hasmore", more(all, r, 10), "order_list", page(all, r, 10)));
    }

    private static JsonObject orderView(JsonObject o) {
        String state = str(o, "state");
        boolean waiting = "wait_pay".equals(state), offline = str(o, "pay_method").startsWith("offline");
        boolean vouchers = arr(o, "vouchers").size() > 0;
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : rows(o, "goods")) {
            goods.add(obj("goods_name", str(g, "goods_name"), "goods_num", str(g, "goods_num"), "goods_pay_price", money(num(g, "goods_pay_price")),
                    "goods_image_url", str(g, "image"), "goods_type", str(g, "goods_type"), "source_type", "1"));
        }
        return obj("order_id", str(o, "order_id"), "store_name", str(o, "store_name"), "state_desc", waiting && vouchers ? "待审核" : STATES.get(state),
                "order_amount", money(num(o, "goods_amount") + num(o, "shipping_fee") - num(o, "coupon")), "higherlevel_seller_id", str(o, "seller_id"),
                "can_pay", waiting && !vouchers, "if_cancel", waiting, "if_receive", "to_receive".equals(state),
                "if_send", "to_receive".equals(state) || "finish".equals(state), "if_paid", o.get("paid").getAsBoolean(),
                "can_upload_voucher", waiting && offline && !vouchers, "can_update_voucher", waiting && vouchers, "extend_order_goods", goods);
    }

    /** The app reads order times as seconds since the epoch. */
    private static String secs(String time) {
        try {
            return String.valueOf(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000);
        } catch (java.text.ParseException e) {
            return time;
        }
    }

    private static void orderLog(JsonObject o, String user, String msg) {
        arr(o, "log").add(obj("log_time", now(), "log_role", "系统".equals(user) ? "系统" : "买家", "log_user", user, "log_msg", msg));
    }

    /** The account's unpaid orders among the comma-separated ids. */
    private static List<JsonObject> payable(JsonObject user, String ids) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject o = find(user, "orders", "order_id", id.trim());
            if (o != null && "wait_pay".equals(str(o, "state"))) list.add(o);
        }
        return list;
    }

    private static List<JsonObject> byPaySn(JsonObject user, String paySn) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows(user, "orders")) if (!paySn.isEmpty() && same(o, "pay_sn", paySn) && "wait_pay".equals(str(o, "state"))) list.add(o);
        return list;
    }

    /** The still unpaid amount of the order's sharing goods (seed goods marked sharing_goods). */
    private static double sharingPart(JsonObject o) {
        if (o.has("sharing_paid")) return 0;
        double part = 0;
        for (JsonObject g : rows(o, "goods")) {
            JsonObject goods = goodsById(str(g, "goods_id"));
            if (goods != null && goods.has("sharing_goods") && "1".equals(str(g, "goods_type"))) part += num(g, "goods_pay_price") * num(g, "goods_num");
        }
        return round(Math.min(part, num(o, "order_amount")));
    }

    /**
     * The provider's answer: orders stay unpaid unless a test has set payments to go through. A
     * "sharing_goods" payment settles only the sharing goods; the order waits for the rest.
     */
    private static void settle(JsonObject user, List<JsonObject> orders, String method, String name, String payLimit) {
        if (!isPaid()) return;
        for (JsonObject o : orders) {
            double part = sharingPart(o);
            if ("sharing_goods".equals(payLimit) && part < num(o, "order_amount")) {
                if (part <= 0) continue;
                o.addProperty("order_amount", round(num(o, "order_amount") - part));
                o.addProperty("sharing_paid", true);
                orderLog(o, "系统", name + "支付共享商品" + money(part) + "元");
                continue;
            }
            o.addProperty("paid", true);
            o.addProperty("state", "wait_receive");
            o.addProperty("pay_method", method);
            orderLog(o, "系统", name + "支付成功");
        }
    }
}
