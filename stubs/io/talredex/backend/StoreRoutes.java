// Stand-in for the app's backend server, which cannot be had here.
package io.talredex.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static io.talredex.backend.BackendStandIn.*;

/**
 * The store's own management (YunStoreEsmart: customers, till orders, stock, times cards, member
 * points, promotions), its lives (YunstoreMarketing) and the sellers' activity subsidies
 * (YunStoreExpense).
 */
final class StoreRoutes {

    private StoreRoutes() {
    }

    static void register() {
        // ---- customers ----
        on("GET member/query", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject m : rows(r.user, "members")) {
                if (str(m, "mobile").contains(r.s("mobile"))) all.add(memberRow(m));
            }
            return ok(obj("hasmore", more(all, r, 10), "data", page(all, r, 10)));
        });
        on("GET member/fetch", r -> {
            JsonObject m = find(r.user, "members", "member_id", r.s("member_id"));
            if (m == null) return fail("会员不存在");
            JsonObject v = memberRow(m);
            for (String k : new String[]{"address", "register_clerk", "baby_info", "tag_info"}) v.add(k, m.get(k));
            return ok(v);
        });
        on("GET shop/reports/getBalanceDetail", r -> memberLogs(r, "balance_logs", "balance_list", "created_time", "start_time", "end_time"));
        on("GET membership_point/check", r -> memberLogs(r, "point_logs", "data", "datetime", "start_date", "end_date"));
        on("GET member/times_card/getConsumeList", r -> {
            JsonObject m = find(r.user, "members", "member_id", r.s("member_id"));
            if (m == null) return fail("会员不存在");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : rows(m, "times_cards")) {
                int used = 0;
                for (JsonObject d : rows(c, "consume_detail")) used += (int) num(d, "cost_times");
                JsonObject v = pick(c, "member_card_name", "created_time", "available_times", "consume_detail");
                v.addProperty("remain_times", String.valueOf((int) num(c, "available_times") - used));
                if (inRange(str(c, "created_time"), r.s("start_time"), r.s("end_time"))) all.add(v);
            }
            return ok(obj("hasmore", more(all, r, 10), "consume_list", page(all, r, 10)));
        });

        // ---- till orders and stock ----
        on("GET order/query", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject o : rows(r.user, "pos_orders")) {
                if (!inRange(str(o, "created_time"), r.s("start_date"), r.s("end_date"))) continue;
                if (!r.s("order_code").isEmpty() && !str(o, "order_code").contains(r.s("order_code"))) continue;
                double amount = 0;
                int count = 0;
                for (JsonObject g : rows(o, "goods")) {
                    amount += num(g, "sale_price") * num(g, "quantity");
                    count += (int) num(g, "quantity");
                }
                all.add(obj("order_id", str(o, "order_id"), "order_code", str(o, "order_code"), "created_time", str(o, "created_time"),
                        "order_amount", money(amount), "discount", money(num(o, "discount")), "settled_amount", money(amount - num(o, "discount")),
                        "goods_quantity", String.valueOf(count)));
            }
            return ok(obj("hasmore", more(all, r, 10), "data", page(all, r, 10)));
        });
        on("GET order/fetch", r -> {
            JsonObject o = find(r.user, "pos_orders", "order_id", r.s("order_id"));
            if (o == null) return fail("订单不存在");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : rows(o, "goods")) {
                JsonObject v = pick(g, "goods_name", "price", "sale_price");
                v.addProperty("quantity", (int) num(g, "quantity"));
                v.addProperty("goods_amount", money(num(g, "sale_price") * num(g, "quantity")));
                goods.add(v);
            }
            return ok(obj("order", pick(o, "order_code", "created_time", "clerk_name"), "order_goods", goods));
        });
        on("GET commodity/query", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject g : rows(db, "goods")) {
                if (!str(g, "goods_name").contains(r.s("commodity_name")) || !str(g, "barcode").contains(r.s("barcode"))) continue;
                all.add(obj("barcode", str(g, "barcode"), "name", str(g, "goods_name"), "unit_name", str(g, "unit"), "purchase_price", money(num(g, "goods_price")),
                        "quantity", String.valueOf(stock(r.user, str(g, "goods_id"))), "price", money(num(g, "goods_marketprice"))));
            }
            return ok(obj("hasmore", more(all, r, 10), "data", page(all, r, 10)));
        });
        on("GET commodity/search", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : commodities(r.s("keyword"))) {
                list.add(obj("code", str(g, "barcode"), "name", str(g, "goods_name"), "unit_name", str(g, "unit"), "purchase_price", money(num(g, "goods_price")),
                        "sale_price", money(num(g, "goods_marketprice"))));
            }
            return ok(list);
        });
        on("GET commodity/getCategoryList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : rows(db, "classes")) list.add(obj("id", Integer.parseInt(str(c, "stc_id")), "name", str(c, "stc_name")));
            return ok(obj("category_list", list.subList(0, Math.min(list.size(), Math.max(1, r.i("perpage", 100))))));
        });

        // ---- times cards ----
        on("GET shop/times_card/getList", r -> {
            List<JsonObject> all = rows(r.user, "times_cards");
            return ok(obj("hasmore", more(all, r, 10), "card_list", page(all, r, 10)));
        });
        on("GET shop/times_card/add", r -> {
            String err = checkCard(r);
            if (err != null) return fail(err);
            JsonObject c = obj("card_id", nextId());
            fillCard(r, c);
            prepend(r.user, "times_cards", c);
            return ok("添加成功");
        });
        on("GET shop/times_card/edit", r -> {
            JsonObject c = find(r.user, "times_cards", "card_id", r.s("card_id"));
            if (c == null) return fail("次卡不存在");
            String err = checkCard(r);
            if (err != null) return fail(err);
            fillCard(r, c);
            return ok("保存成功");
        });
        on("GET shop/times_card/del", r -> remove(r.user, "times_cards", "card_id", r.s("card_id")) ? ok("删除成功") : fail("次卡不存在"));

        // ---- member points ----
        on("GET membership_point/query", r -> {
            List<JsonObject> all = rows(r.user, "point_rules");
            return ok(obj("hasmore", more(all, r, 10), "data", page(all, r, 10)));
        });
        on("GET membership_point/add", r -> {
            if (r.s("category").isEmpty() || r.d("value") <= 0) return fail("请填写积分规则");
            JsonObject rule = obj("rule_id", nextId());
            fillRule(r, rule);
            arr(r.user, "point_rules").add(rule);
            return ok("添加成功");
        });
        on("GET membership_point/edit", r -> {
            JsonObject rule = find(r.user, "point_rules", "rule_id", r.s("rule_id"));
            if (rule == null) return fail("规则不存在");
            if (r.d("value") <= 0) return fail("请填写积分规则");
            fillRule(r, rule);
            return ok("保存成功");
        });
        on("GET membership_point/del", r -> remove(r.user, "point_rules", "rule_id", r.s("rule_id")) ? ok("删除成功") : fail("规则不存在"));

        // ---- promotions ----
        on("GET shop/promotion/getStatus", r -> ok(obj("status", choices("全部", "未开始", "进行中", "已结束"))));
        on("GET shop/promotion/getRuleType", r -> ok(obj("rule_types", choices("", "折扣", "满减"))));
        on("GET shop/promotion/getValidScope", r -> ok(obj("scope", choices("全部商品", "指定分类", "指定商品"))));
        on("GET shop/promotion/getList", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject p : rows(r.user, "promotions")) {
                if (r.i("status", 0) != 0 && r.i("status", 0) != promotionStatus(p)) continue;
                if (!r.s("start_time").isEmpty() && str(p, "end_time").compareTo(r.s("start_time")) < 0) continue;
                if (!r.s("end_time").isEmpty() && str(p, "start_time").compareTo(r.s("end_time")) > 0) continue;
                all.add(promotionView(p));
            }
            return ok(obj("hasmore", more(all, r, 10), "promotion_list", page(all, r, 10)));
        });
        on("GET shop/promotion/save", r -> {
            int type = r.i("rule_type", 0), scope = r.i("valid_scope", 0);
            if (r.s("rule_name").isEmpty()) return fail("请填写活动名称");
            if (r.s("start_time").isEmpty() || day(r.s("end_time")).compareTo(day(r.s("start_time"))) < 0) return fail("请选择正确的活动时间");
            if (type == 1 && (r.d("discount") <= 0 || r.d("discount") >= 10)) return fail("折扣须在0到10之间");
            if (type == 2 && (r.d("reduce_price") <= 0 || r.d("reduce_price") >= r.d("original_price"))) return fail("满减金额须小于门槛金额");
            if (type != 1 && type != 2) return fail("请选择活动类型");
            List<Map<String, String>> goods = r.rows("goods");
            if (scope != 0 && goods.isEmpty()) return fail(scope == 1 ? "请选择分类" : "请添加商品");
            JsonObject p = r.s("promotion_id").isEmpty() ? null : find(r.user, "promotions", "id", r.s("promotion_id"));
            if (!r.s("promotion_id").isEmpty() && p == null) return fail("活动不存在");
            if (p == null) {
                p = obj("id", nextId());
                prepend(r.user, "promotions", p);
            }
            for (String k : new String[]{"rule_name", "discount", "original_price", "reduce_price"}) p.addProperty(k, r.s(k));
            p.addProperty("start_time", day(r.s("start_time")));
            p.addProperty("end_time", day(r.s("end_time")));
            p.addProperty("rule_type", type);
            p.addProperty("valid_scope", scope);
            p.add("goods", el(goods));
            return ok("保存成功");
        });
        on("GET shop/promotion/del", r -> remove(r.user, "promotions", "id", r.s("promotion_id")) ? ok("删除成功") : fail("活动不存在"));
        on("GET shop/promotion/getGoodsList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : commodities(r.s("keyword"))) {
                list.add(obj("prd_code", str(g, "barcode"), "prd_name", str(g, "goods_name"), "retail_price", money(num(g, "goods_marketprice"))));
            }
            return ok(obj("goods", list));
        });

        // ---- lives (YunstoreMarketing) ----
        on("GET live/getList", r -> {
            long cursor = r.s("open_time").isEmpty() ? 0 : Long.parseLong(r.s("open_time"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject l : rows(r.user, "lives")) {
                long open = l.get("open_time").getAsLong();
                if ("new".equals(r.s("status")) && open <= nowSec()) continue;
                if (cursor > 0 && open >= cursor) continue;
                all.add(l);
            }
            all.sort((a, b) -> Long.compare(b.get("open_time").getAsLong(), a.get("open_time").getAsLong()));
            List<JsonObject> shown = new ArrayList<>(all.subList(0, Math.min(10, all.size())));
            Map<String, List<JsonObject>> byDate = new LinkedHashMap<>();
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd"), time = new SimpleDateFormat("HH:mm");
            for (JsonObject l : shown) {
                Date open = new Date(l.get("open_time").getAsLong() * 1000);
                long wait = l.get("open_time").getAsLong() - nowSec();
                byDate.computeIfAbsent(day.format(open), k -> new ArrayList<>()).add(obj("id", str(l, "id"), "title", str(l, "title"), "poster", str(l, "poster"),
                        "notice_time", time.format(open) + " 开播", "countingdown", (int) Math.max(0, wait), "if_end", ended(l), "can_start", canStart(l)));
            }
            return ok(obj("has_more", all.size() > shown.size(), "open_time", shown.isEmpty() ? cursor : shown.get(shown.size() - 1).get("open_time").getAsLong(),
                    "live_list", byDate));
        });
        on("POST live/add", r -> {
            long open = seconds(r.s("start_time")), close = seconds(r.s("end_time"));
            if (r.s("live_title").isEmpty()) return fail("请填写直播标题");
            if (r.s("live_cover").isEmpty()) return fail("请上传直播封面");
            if (open <= 0 || close <= open) return fail("结束时间须晚于开始时间");
            if (close <= nowSec()) return fail("结束时间须晚于当前时间");
            String id = nextId();
            arr(r.user, "lives").add(obj("id", id, "title", r.s("live_title"), "poster", r.s("live_cover"), "open_time", open, "close_time", close,
                    "goods_ids", r.list("goods_ids"), "watch", 0, "like", 0, "share", 0));
            return ok(obj("video_id", id));
        });
        on("GET goods/getList", r -> {
            List<String> first = r.list("orderby_goods_ids");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject g : rows(db, "goods")) {
                if (!str(g, "goods_name").contains(r.s("goods_name"))) continue;
                JsonObject v = obj("goods_id", str(g, "goods_id"), "goods_image", str(g, "image"), "goods_name", str(g, "goods_name"), "goods_price", money(num(g, "goods_price")));
                if (first.contains(str(g, "goods_id"))) all.add(0, v);
                else all.add(v);
            }
            return ok(obj("has_more", more(all, r, 10), "goods_list", page(all, r, 10)));
        });
        on("POST live/setGoods", r -> {
            JsonObject l = find(r.user, "lives", "id", r.s("video_id"));
            if (l == null) return fail("直播不存在");
            l.add("goods_ids", el(r.list("goods_ids")));
            return ok("保存成功");
        });
        on("GET live/del", r -> remove(r.user, "lives", "id", r.s("video_id")) ? ok("删除成功") : fail("直播不存在"));
        on("GET live/detail", r -> {
            JsonObject l = find(r.user, "lives", "id", r.s("video_id"));
            if (l == null) return fail("直播不存在");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement id : arr(l, "goods_ids")) {
                JsonObject g = ShopRoutes.goodsById(id.getAsString());
                if (g != null) goods.add(obj("goods_id", str(g, "goods_id"), "goods_image", str(g, "image"), "goods_name", str(g, "goods_name"), "goods_price", money(num(g, "goods_price"))));
            }
            return ok(obj("video_info", obj("title", str(l, "title"), "poster", str(l, "poster"), "host_name", str(r.user, "truename"), "host_avatar", "img/avatar-" + str(r.user, "uid") + ".png",
                    "push_url", str(db, "live_push_host") + "live" + str(l, "id") + "?txSecret=" + Integer.toHexString((str(l, "id") + str(r.user, "uid")).hashCode()),
                    "open_time", l.get("open_time").getAsLong(), "close_time", l.get("close_time").getAsLong(), "watch", str(l, "watch"), "like", str(l, "like"),
                    "share", str(l, "share"), "can_start", canStart(l), "if_end", ended(l), "goods_list", goods)));
        });
        on("GET live/getSharePoster", r -> {
            JsonObject l = find(r.user, "lives", "id", r.s("video_id"));
            return l == null ? fail("直播不存在") : ok(obj("image_url", "img/poster-live-" + str(l, "id") + ".png"));
        });

        // ---- activity subsidies (YunStoreExpense) ----
        on("GET activity/getState", r -> ok(Arrays.asList(obj("code", "", "title", "全部"), obj("code", "ongoing", "title", "进行中"), obj("code", "ended", "title", "已结束"))));
        on("GET activity/getVerificationState", r -> ok(Arrays.asList(obj("code", "", "title", "全部"), obj("code", "wait", "title", "待审核"),
                obj("code", "pass", "title", "已通过"), obj("code", "-1", "title", "已驳回"))));
        on("GET activity/getList", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject a : rows(db, "activities")) {
                boolean ongoing = str(a, "deadline").compareTo(now("yyyy-MM-dd")) >= 0;
                if (!r.s("seller_id").isEmpty() && !str(a, "seller_id").equals(r.s("seller_id"))) continue;
                if (("ongoing".equals(r.s("state_code")) && !ongoing) || ("ended".equals(r.s("state_code")) && ongoing)) continue;
                double applied = 0;
                int back = 0;
                for (JsonObject v : rows(r.user, "verifications")) {
                    if (!str(v, "activity_id").equals(str(a, "activity_id"))) continue;
                    applied += num(v, "expect_amount");
                    if ("-1".equals(str(v, "state_code"))) back++;
                }
                JsonObject row = pick(a, "activity_id", "title", "deadline", "threshold", "description");
                row.addProperty("seller_name", str(find(db, "sellers", "seller_id", str(a, "seller_id")), "seller_name"));
                row.addProperty("applied_amount", money(applied));
                row.addProperty("back_verification_data_count", String.valueOf(back));
                all.add(row);
            }
            return ok(obj("hasmore", more(all, r, 10), "list", page(all, r, 10)));
        });
        on("GET activity/getGoodsList", r -> {
            List<JsonObject> acts = new ArrayList<>();
            for (JsonObject a : rows(db, "activities")) {
                if (!r.s("activity_id").isEmpty() && !str(a, "activity_id").equals(r.s("activity_id"))) continue;
                if (!r.s("seller_id").isEmpty() && !str(a, "seller_id").equals(r.s("seller_id"))) continue;
                acts.add(obj("activity_id", str(a, "activity_id"), "title", str(a, "title"), "goods_list", activityGoods(a)));
            }
            return ok(obj("store_name", str(r.user, "store_name").isEmpty() ? str(db.getAsJsonObject("store"), "store_name") : str(r.user, "store_name"), "activity_list", acts));
        });
        on("GET activity/applyVerification", r -> {
            JsonObject a = find(db, "activities", "activity_id", r.s("activity_id"));
            if (a == null) return fail("活动不存在");
            if (str(a, "deadline").compareTo(now("yyyy-MM-dd")) < 0) return fail("活动已结束");
            JsonObject v = obj("verify_sales_id", nextId(), "activity_id", str(a, "activity_id"), "seller_id", r.s("seller_id"));
            String err = fillVerification(r, a, v);
            if (err != null) return fail(err);
            prepend(r.user, "verifications", v);
            return ok(obj("expect_amount", str(v, "expect_amount")));
        });
        on("GET activity/reapplyVerification", r -> {
            JsonObject a = find(db, "activities", "activity_id", r.s("activity_id"));
            JsonObject v = find(r.user, "verifications", "verify_sales_id", r.s("verify_sales_id"));
            if (a == null || v == null) return fail("核销记录不存在");
            if ("pass".equals(str(v, "state_code"))) return fail("已通过的核销不能重新提交");
            String err = fillVerification(r, a, v);
            return err != null ? fail(err) : ok(obj("expect_amount", str(v, "expect_amount")));
        });
        on("GET activity/getVerificationHistory", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject v : rows(r.user, "verifications")) {
                if (!r.s("activity_id").isEmpty() && !str(v, "activity_id").equals(r.s("activity_id"))) continue;
                if (!r.s("state_code").isEmpty() && !str(v, "state_code").equals(r.s("state_code"))) continue;
                all.add(pick(v, "activity_id", "verify_sales_id", "goods_count", "expect_amount", "state", "state_code", "voucher_pic", "apply_date"));
            }
            return ok(obj("hasmore", more(all, r, 10), "list", page(all, r, 10)));
        });
        on("GET activity/getVerificationDetail", r -> {
            JsonObject v = find(r.user, "verifications", "verify_sales_id", r.s("verify_sales_id"));
            if (v == null) return fail("核销记录不存在");
            JsonObject a = find(db, "activities", "activity_id", str(v, "activity_id"));
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : rows(v, "goods")) {
                JsonObject item = ShopRoutes.goodsById(str(g, "goods_id"));
                goods.add(obj("goods_id", str(g, "goods_id"), "goods_name", str(item, "goods_name"), "quantity", (int) num(g, "quantity"), "list", activityGoods(a)));
            }
            return ok(obj("title", str(a, "title"), "store_name", str(db.getAsJsonObject("store"), "store_name"), "voucher_pic", str(v, "voucher_pic"),
                    "apply_date", str(v, "apply_date"), "goods_list", goods));
        });
    }

    private static JsonObject memberRow(JsonObject m) {
        JsonObject v = pick(m, "member_id", "mobile", "amount", "point");
        v.addProperty("card_count", String.valueOf(arr(m, "times_cards").size()));
        return v;
    }

    private static Object memberLogs(Req r, String key, String out, String timeField, String from, String to) {
        JsonObject m = find(r.user, "members", "member_id", r.s("member_id"));
        if (m == null) return fail("会员不存在");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject l : rows(m, key)) if (inRange(str(l, timeField), r.s(from), r.s(to))) all.add(l);
        return ok(obj("hasmore", more(all, r, 10), out, page(all, r, 10)));
    }

    /** Whether a "yyyy-MM-dd ..." time falls on or between two dates (either may be empty; "2024-3-5" is read as 2024-03-05). */
    private static boolean inRange(String time, String from, String to) {
        String d = day(time);
        return (from.isEmpty() || d.compareTo(day(from)) >= 0) && (to.isEmpty() || d.compareTo(day(to)) <= 0);
    }

    private static String day(String time) {
        String[] p = time.trim().split("[- ]");
        return p.length < 3 ? time : String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    /** Stock on hand: the seed's stock, plus goods of received orders, less what the till sold. */
    private static int stock(JsonObject user, String goodsId) {
        int n = user.has("stock") && user.getAsJsonObject("stock").has(goodsId) ? user.getAsJsonObject("stock").get(goodsId).getAsInt() : 0;
        for (JsonObject o : rows(user, "orders")) {
            if (!"finish".equals(str(o, "state"))) continue;
            for (JsonObject g : rows(o, "goods")) if (str(g, "goods_id").equals(goodsId)) n += (int) num(g, "goods_num");
        }
        for (JsonObject o : rows(user, "pos_orders")) {
            for (JsonObject g : rows(o, "goods")) if (str(g, "goods_id").equals(goodsId)) n -= (int) num(g, "quantity");
        }
        return n;
    }

    private static List<JsonObject> commodities(String keyword) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : rows(db, "goods")) if (str(g, "goods_name").contains(keyword) || str(g, "barcode").contains(keyword)) list.add(g);
        return list;
    }

    private static String checkCard(Req r) {
        if (r.s("card_name").isEmpty()) return "请填写次卡名称";
        if (find(db, "goods", "barcode", r.s("prd_code")) == null) return "请选择关联商品";
        if (r.i("available_times", 0) <= 0) return "请填写可用次数";
        if (r.d("sale_price") <= 0) return "请填写售价";
        if (r.i("effective_days", 0) <= 0) return "请填写有效天数";
        return null;
    }

    private static void fillCard(Req r, JsonObject c) {
        for (String k : new String[]{"card_name", "prd_code", "available_times", "effective_days"}) c.addProperty(k, r.s(k));
        c.addProperty("prd_name", r.s("prd_name").isEmpty() ? str(find(db, "goods", "barcode", r.s("prd_code")), "goods_name") : r.s("prd_name"));
        c.addProperty("sale_price", money(r.d("sale_price")));
    }

    private static void fillRule(Req r, JsonObject rule) {
        rule.addProperty("category", r.s("category"));
        rule.addProperty("value", r.s("value"));
        rule.addProperty("status", r.s("status").isEmpty() ? "1" : r.s("status"));
        rule.add("purchases", el(r.rows("purchases")));
    }

    private static List<JsonObject> choices(String... titles) {
        List<JsonObject> l = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) if (!titles[i].isEmpty()) l.add(obj("title", titles[i], "value", i));
        return l;
    }

    /** 1 not started, 2 running, 3 ended, from the dates. */
    private static int promotionStatus(JsonObject p) {
        String today = now("yyyy-MM-dd");
        return str(p, "start_time").compareTo(today) > 0 ? 1 : str(p, "end_time").compareTo(today) < 0 ? 3 : 2;
    }

    private static JsonObject promotionView(JsonObject p) {
        JsonObject v = pick(p, "id", "rule_name", "rule_type", "start_time", "end_time", "discount", "original_price", "reduce_price", "valid_scope");
        v.addProperty("rule_type_title", p.get("rule_type").getAsInt() == 1 ? "折扣" : "满减");
        v.addProperty("valid_scope_title", new String[]{"全部商品", "指定分类", "指定商品"}[p.get("valid_scope").getAsInt()]);
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : rows(p, "goods")) {
            if (g.has("goods_code")) {
                goods.add(obj("prd_code", str(g, "goods_code"), "prd_name", str(find(db, "goods", "barcode", str(g, "goods_code")), "goods_name")));
            } else {
                goods.add(obj("prd_code", str(g, "category_id"), "prd_name", str(find(db, "classes", "stc_id", str(g, "category_id")), "stc_name")));
            }
        }
        v.add("goods", el(goods));
        return v;
    }

    private static long seconds(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    private static boolean ended(JsonObject l) {
        return l.get("close_time").getAsLong() < nowSec();
    }

    /** A live may be started from half an hour before its start until its end. */
    private static boolean canStart(JsonObject l) {
        return nowSec() >= l.get("open_time").getAsLong() - 1800 && !ended(l);
    }

    private static List<JsonObject> activityGoods(JsonObject a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : arr(a, "goods")) {
            JsonObject g = ShopRoutes.goodsById(id.getAsString());
            list.add(obj("goods_id", str(g, "goods_id"), "goods_name", str(g, "goods_name"), "goods_image", str(g, "image"), "goods_price", money(num(g, "goods_price"))));
        }
        return list;
    }

    /** Reads verified_data {voucher_pic, goods[{goods_id, quantity}]} into a verification waiting for review. */
    private static String fillVerification(Req r, JsonObject a, JsonObject v) {
        JsonObject data;
        try {
            data = com.google.gson.JsonParser.parseString(r.s("verified_data")).getAsJsonObject();
        } catch (RuntimeException e) {
            return "核销数据有误";
        }
        if (str(data, "voucher_pic").isEmpty()) return "请上传核销凭证";
        int count = 0;
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : rows(data, "goods")) {
            if (!arr(a, "goods").contains(el(str(g, "goods_id")))) return "商品不在活动范围内";
            int n = (int) num(g, "quantity");
            if (n <= 0) continue;
            count += n;
            goods.add(obj("goods_id", str(g, "goods_id"), "quantity", n));
        }
        if (count == 0) return "请填写核销数量";
        v.addProperty("voucher_pic", str(data, "voucher_pic"));
        v.add("goods", el(goods));
        v.addProperty("goods_count", String.valueOf(count));
        v.addProperty("expect_amount", money(count * num(a, "subsidy")));
        v.addProperty("state", "待审核");
        v.addProperty("state_code", "wait");
        v.addProperty("apply_date", now("yyyy-MM-dd"));
        return null;
    }
}
