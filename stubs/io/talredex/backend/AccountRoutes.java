// Stand-in for the app's backend server, which cannot be had here.
package io.talredex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static io.talredex.backend.BackendStandIn.*;

/**
 * Accounts: OAuth tokens and scopes, the store info, registration and areas, SMS codes, password
 * and phone binding, push binding and messages, addresses, bank cards, earnings, withdrawals,
 * prepaid deposit, feedback and the upload token.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register() {
        // ---- OAuth (Oauth2) ----
        open("POST oauth2/token", AccountRoutes::token);
        on("GET oauth2/getScopes", r -> {
            List<JsonObject> scopes = new ArrayList<>();
            for (JsonElement s : arr(r.user, "scopes")) scopes.add(obj("scope", s.getAsString()));
            return ok(obj("scopes", scopes));
        });
        on("GET oauth2/refreshToken", r -> {
            // switches the session to another scope of the same account
            if (!hasScope(r.user, r.s("scope"))) return fail("没有该身份的权限");
            revoke(r.tok);
            Tok t = issue(r.user, r.s("scope"));
            return ok(obj("access_token", t.access, "refresh_token", t.refresh, "expires_in", db.get("token_lifetime").getAsLong(), "scope", t.scope));
        });

        // ---- the store (YunstoreDistore, Distore) ----
        on("GET info", r -> {
            JsonObject store = db.getAsJsonObject("store");
            JsonObject seller = find(db, "sellers", "seller_id", str(r.user, "default_seller"));
            return ok(obj("store_logo", str(store, "store_logo"),
                    "banner", db.get("banners"),
                    "is_tourist", r.user.has("is_tourist") && r.user.get("is_tourist").getAsBoolean(),
                    "default_seller", seller == null ? null : obj("store_id", str(seller, "store_id"), "seller_id", str(seller, "seller_id"), "seller_name", str(seller, "seller_name")),
                    "member", obj("member_truename", str(r.user, "truename"), "mobile", str(r.user, "mobile")),
                    "distore", obj("store_logo", str(store, "store_logo")),
                    "clerk", obj("role_title", str(r.user, "role_title"))));
        });
        on("GET getModuleList", r -> ok(obj("modules", ShopRoutes.expand(db.get("modules"), r.user))));
        on("GET getShortcutModule", r -> ok(obj("list", db.get("shortcuts"))));
        on("GET relatedSellers", r -> {
            List<JsonObject> binds = new ArrayList<>();
            for (JsonElement id : arr(r.user, "sellers")) {
                JsonObject s = find(db, "sellers", "seller_id", id.getAsString());
                JsonObject b = pick(s, "seller_id", "factor_id", "seller_name", "contact_name", "mobile", "store_id", "customer_code", "seller_type");
                b.addProperty("id", str(s, "seller_id"));
                b.addProperty("distore_id", str(r.user, "uid"));
                b.addProperty("seller_account_id", str(s, "seller_id"));
                b.addProperty("is_default", id.getAsString().equals(str(r.user, "default_seller")));
                b.add("store_ids", el(Collections.singletonList(str(s, "store_id"))));
                binds.add(b);
            }
            return ok(obj("binds", binds));
        });
        on("GET index/relatedFactors", r -> {
            List<JsonObject> factors = new ArrayList<>();
            for (JsonElement id : arr(r.user, "sellers")) {
                JsonObject s = find(db, "sellers", "seller_id", id.getAsString());
                factors.add(obj("factor_id", str(s, "factor_id"), "id", str(s, "seller_id"), "factor_name", str(s, "seller_name"), "pgoods_avalable", true,
                        "store_ids", Collections.singletonList(str(s, "store_id")), "predeposit_info", obj("balance", money(num(predeposit(r.user), "balance")))));
            }
            return ok(obj("common_factor", factors.isEmpty() ? null : factors.get(0), "factor_data", factors));
        });
        on("GET getIviterLink", r -> ok(obj("link", getBaseUrl() + "invite?code=" + str(r.user, "iviter_code"))));
        on("POST updateLicense", r -> {
            if (r.parts.isEmpty()) return fail("请选择营业执照照片");
            byte[] file = r.parts.values().iterator().next();
            r.user.addProperty("license", saveFile("license/" + str(r.user, "uid") + "-" + nextId() + ".jpg", file));
            return ok("上传成功");
        });

        // ---- registration and areas (YunStoreRegister, YunstoreArea: no token) ----
        open("POST sendCode", r -> {
            if (r.s("mobile").length() != 11) return fail("请输入正确的手机号");
            if (userBy("mobile", r.s("mobile")) != null) return fail("该手机号已入驻");
            sendSms(r.s("mobile"));
            return ok("验证码已发送");
        });
        open("POST distore", r -> {
            String mobile = r.s("mobile");
            if (userBy("mobile", mobile) != null) return fail("该手机号已入驻");
            if (r.s("store_name").isEmpty() || r.s("contact").isEmpty() || r.s("area_id").isEmpty() || r.s("address").isEmpty()) return fail("请填写完整的入驻信息");
            if (!takeSms(mobile, r.s("vcode"))) return fail("验证码错误");
            JsonObject first = rows(db, "sellers").get(0);
            JsonObject u = obj("uid", nextId(), "username", mobile, "password", "", "mobile", mobile, "truename", r.s("contact"),
                    "store_name", r.s("store_name"), "area_id", r.s("area_id"), "address", r.s("address"), "invited_by", r.s("iviter_code"),
                    "role_title", "店长", "scopes", el(java.util.Arrays.asList("basic", "store_user")),
                    "sellers", el(Collections.singletonList(str(first, "seller_id"))), "default_seller", str(first, "seller_id"));
            arr(db, "users").add(u);
            return ok("入驻成功");
        });
        open("POST list", r -> ok(obj("area_list", areas(r.s("area_id")))));
        on("POST address/areaList", r -> ok(obj("areas", areas(r.s("area_id")))));
        on("GET query", r -> ok(obj("areas", areas(r.s("area_id")))));

        // ---- SMS codes and passwords (AddonUserCenter, Basic, MemberBasic) ----
        open("POST Member/sendSMSCode", r -> {
            String mobile = r.s("mobile_phone");
            if (mobile.length() != 11) return fail("请输入正确的手机号");
            if (userBy("mobile", mobile) == null) return fail("该手机号未注册");
            sendSms(mobile);
            return ok("发送成功");
        });
        open("POST Member/register", r -> {
            String mobile = r.p.containsKey("mobile_phone") ? r.s("mobile_phone") : r.s("mobile");
            if (userBy("mobile", mobile) != null) return fail("该手机号已注册");
            if (r.s("password").length() < 6) return fail("密码至少6位");
            if (!takeSms(mobile, r.s("code"))) return fail("验证码错误");
            arr(db, "users").add(obj("uid", nextId(), "username", mobile, "password", r.s("password"), "mobile", mobile, "truename", mobile,
                    "role_title", "", "scopes", el(Collections.singletonList("basic")), "default_seller", ""));
            return ok("注册成功");
        });
        open("POST Member/forgot", r -> {
            JsonObject u = userBy("mobile", r.s("mobile_phone"));
            if (u == null) return fail("该手机号未注册");
            if (r.s("password").length() < 6) return fail("密码至少6位");
            if (!r.s("password").equals(r.s("rp_password"))) return fail("两次输入的密码不一致");
            if (!takeSms(r.s("mobile_phone"), r.s("code"))) return fail("验证码错误");
            u.addProperty("password", r.s("password"));
            return ok("密码修改成功");
        });
        on("POST ouser/sendSMSCode", r -> {
            if (r.s("mobile_phone").length() != 11) return fail("请输入正确的手机号");
            sendSms(r.s("mobile_phone"));
            return ok("发送成功");
        });
        on("POST ouser/bindWeixin", r -> {
            if (r.s("unionid").isEmpty()) return fail("微信授权失败");
            r.user.addProperty("unionid", r.s("unionid"));
            return ok("绑定成功");
        });
        on("POST ouser/unbindWeixin", r -> {
            if (!r.user.has("unionid")) return fail("未绑定微信");
            r.user.remove("unionid");
            return ok("解绑成功");
        });
        on("GET sendCode", r -> {
            if (r.s("mobile").length() != 11) return fail("请输入正确的手机号");
            sendSms(r.s("mobile"));
            String number = nextId();
            codeNumbers.put(number, r.s("mobile"));
            return ok(obj("code_number", Integer.parseInt(number)));
        });
        on("GET verCode", r -> {
            String mobile = codeNumbers.get(r.s("code_number"));
            if (mobile == null || !takeSms(mobile, r.s("code"))) return fail("验证码错误");
            if ("1".equals(r.s("type"))) {
                if (!mobile.equals(str(r.user, "mobile"))) return fail("手机号与当前绑定的不一致");
                r.user.addProperty("mobile", "");
                return ok("解绑成功");
            }
            JsonObject other = userBy("mobile", mobile);
            if (other != null && other != r.user) return fail("该手机号已被其他账号绑定");
            r.user.addProperty("mobile", mobile);
            return ok("绑定成功");
        });
        on("POST setPwd", r -> {
            String mobile = codeNumbers.get(r.s("code_number"));
            if (mobile == null || !mobile.equals(r.s("mobile")) || !takeSms(mobile, r.s("code"))) return fail("验证码错误");
            if (r.s("pwd").length() < 6 || !r.s("pwd").equals(r.s("confirm_pwd"))) return fail("两次输入的密码不一致");
            r.user.addProperty("password", r.s("pwd"));
            return ok("密码修改成功");
        });
        Handler nickname = r -> {
            if (r.s("nickname").isEmpty()) return fail("昵称不能为空");
            r.user.addProperty("truename", r.s("nickname"));
            return ok("修改成功");
        };
        on("GET setNickname", nickname);
        on("GET Member/Basic/setNickname", nickname);

        // ---- push binding and messages (Member) ----
        on("POST cloudStore/bind", r -> {
            r.user.addProperty("push_cid", r.s("cid"));
            return ok("绑定成功");
        });
        Handler unbind = r -> {
            if (!r.s("cid").equals(str(r.user, "push_cid"))) return fail("设备未绑定");
            r.user.remove("push_cid");
            return ok("解绑成功");
        };
        on("POST cloudStore/unbind", unbind);
        on("POST CloudStore/unbind", unbind);
        on("POST message/querySessions", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject s : rows(r.user, "sessions")) all.add(session(s));
            return ok(obj("hasmore", more(all, r, 10), "data", page(all, r, 10)));
        });
        on("POST Message/infoSession", r -> {
            JsonObject s = find(r.user, "sessions", "session_id", r.s("session_id"));
            return s == null ? fail("会话不存在") : ok(session(s));
        });
        on("POST message/query", AccountRoutes::queryMessages);

        // ---- addresses (MemberAddress) ----
        on("GET address/list", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : rows(r.user, "addresses")) {
                list.add(pick(a, "address_id", "true_name", "tel_phone", "mob_phone", "area_info", "address", "city_id", "area_id", "is_default", "type"));
            }
            return ok(obj("address_list", list));
        });
        on("POST address/detail", r -> {
            JsonObject a = find(r.user, "addresses", "address_id", r.s("address_id"));
            if (a == null) return fail("地址不存在");
            JsonObject info = pick(a, "true_name", "area_info", "city_id", "area_id", "address", "mob_phone", "is_default");
            info.addProperty("province_id", str(a, "prov_id"));
            return ok(obj("address_info", info));
        });
        on("POST address/add", r -> {
            String check = checkAddress(r);
            if (check != null) return fail(check);
            JsonObject a = obj("address_id", nextId(), "type", "member", "tel_phone", "");
            fillAddress(r, a);
            arr(r.user, "addresses").add(a);
            return ok("添加成功");
        });
        on("POST address/edit", r -> {
            JsonObject a = find(r.user, "addresses", "address_id", r.s("address_id"));
            if (a == null) return fail("地址不存在");
            String check = checkAddress(r);
            if (check != null) return fail(check);
            fillAddress(r, a);
            return ok("保存成功");
        });
        on("POST address/del", r -> remove(r.user, "addresses", "address_id", r.s("address_id")) ? ok("删除成功") : fail("地址不存在"));

        // ---- bank cards (YunStorePayment baofoo signing) ----
        on("POST baofoo/getBindBankList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : rows(r.user, "cards")) {
                JsonObject v = pick(c, "id", "cardholder", "bank_name", "protocol_no");
                v.addProperty("bank_no", mask(str(c, "bank_no")));
                v.addProperty("card_type_label", cardType(str(c, "card_type")));
                list.add(v);
            }
            return ok(obj("list", list));
        });
        on("POST baofoo/readySign", r -> {
            String no = r.s("bank_no").replace(" ", "");
            if (!no.matches("\\d{12,19}")) return fail("请输入正确的银行卡号");
            if (r.s("cardholder").isEmpty() || r.s("id_card").length() != 18) return fail("请填写正确的持卡人和身份证号");
            if (r.s("mobile").length() != 11) return fail("请输入银行预留手机号");
            if ("102".equals(r.s("card_type")) && (r.s("bank_security_code").length() != 3 || r.s("bank_validity").isEmpty())) return fail("请填写信用卡安全码和有效期");
            for (JsonObject c : rows(r.user, "cards")) if (no.equals(str(c, "bank_no"))) return fail("该银行卡已绑定");
            String unique = "SIGN" + nextId();
            arr(r.user, "pending_cards").add(obj("unique_code", unique, "cardholder", r.s("cardholder"), "bank_no", no, "bank_name", bank(no)[0],
                    "card_type", r.s("card_type").isEmpty() ? "1" : r.s("card_type"), "mobile", r.s("mobile"), "id_card", r.s("id_card")));
            sendSms(r.s("mobile"));
            return ok(obj("unique_code", unique));
        });
        on("POST baofoo/confirmSign", r -> {
            JsonObject c = find(r.user, "pending_cards", "unique_code", r.s("unique_code"));
            if (c == null) return fail("绑卡申请已失效，请重新提交");
            if (!takeSms(str(c, "mobile"), r.s("captcha"))) return fail("验证码错误");
            remove(r.user, "pending_cards", "unique_code", r.s("unique_code"));
            c.remove("unique_code");
            c.addProperty("id", nextId());
            c.addProperty("protocol_no", "BF" + nextId());
            arr(r.user, "cards").add(c);
            return ok("绑定成功");
        });
        on("POST baofoo/unSign", r -> remove(r.user, "cards", "id", r.s("bind_id")) ? ok("解绑成功") : fail("银行卡不存在"));

        // ---- earnings and withdrawals (YunStoreFinance) ----
        on("GET account/getInfo", r -> {
            JsonObject a = account(r.user);
            return ok(obj("balance", num(a, "balance"), "freezing_amount", num(a, "freezing_amount")));
        });
        on("GET account/getCommisionInfo", r -> {
            JsonObject a = account(r.user);
            return ok(obj("balance", money(num(a, "balance")), "freezing_amount", money(num(a, "freezing_amount")),
                    "total_amount", money(num(a, "total_amount")), "with_draw", money(num(a, "with_draw"))));
        });
        on("GET account/getDetail", r -> accountLogs(r, null));
        on("GET account/getCommisionDetail", r -> accountLogs(r, "commission"));
        on("GET account/checkBank", r -> {
            String no = r.s("bank_no").replace(" ", "");
            String[] b = bank(no);
            if (!no.matches("\\d{12,19}") || b[1].isEmpty()) return fail("无法识别的银行卡号");
            return ok(obj("bank", obj("bank_name", b[0], "bank_code", b[1], "card_type_label", cardType("1"))));
        });
        on("POST account/modifySettlemetBank", r -> {
            if (!r.s("bank_no").replace(" ", "").matches("\\d{12,19}")) return fail("请输入正确的银行卡号");
            // the settings screen sends no ID number; one that is sent must be whole
            if (r.s("id_name").isEmpty() || (!r.s("id_card").isEmpty() && r.s("id_card").length() != 18)) return fail("请填写正确的姓名和身份证号");
            JsonObject b = new JsonObject();
            for (String k : new String[]{"card_type", "bank_name", "bank_no", "bank_code", "id_name", "bank_address", "mobile_phone", "id_card"}) b.addProperty(k, r.s(k));
            b.addProperty("bank_no", r.s("bank_no").replace(" ", ""));
            r.user.add("settle_bank", b);
            return ok("保存成功");
        });
        on("GET account/cashInfo", r -> {
            JsonObject b = r.user.has("settle_bank") ? r.user.getAsJsonObject("settle_bank") : null;
            // with no card set yet, the screens read an empty card
            return ok(obj("bank", b == null ? obj("bank_user", "", "bank_no", "", "bank_name", "", "card_type", 1) : obj("bank_user", str(b, "id_name"), "bank_no", str(b, "bank_no"), "bank_name", str(b, "bank_name"),
                    "card_type", (int) num(b, "card_type")),
                    "max_amount", num(account(r.user), "balance"), "fee", 0.0));
        });
        on("GET account/cashApply", r -> {
            JsonObject a = account(r.user);
            double amount = r.d("amount");
            if (!r.user.has("settle_bank")) return fail("请先设置提现银行卡");
            if (amount <= 0) return fail("请输入提现金额");
            if (amount > num(a, "balance")) return fail("提现金额超过可提现余额");
            a.addProperty("balance", round(num(a, "balance") - amount));
            a.addProperty("freezing_amount", round(num(a, "freezing_amount") + amount));
            prepend(r.user, "withdrawals", obj("bank_no", mask(str(r.user.getAsJsonObject("settle_bank"), "bank_no")), "state_label", "处理中",
                    "apply_time", now(), "amount", money(amount)));
            log(r.user, "提现", "out", amount, "cash");
            return ok("提现申请已提交");
        });
        on("GET account/cashList", r -> {
            List<JsonObject> all = rows(r.user, "withdrawals");
            return ok(obj("hasmore", more(all, r, 10), "list", page(all, r, 10)));
        });
        on("GET account/transferAccount", r -> {
            JsonObject a = account(r.user);
            double amount = r.d("amount");
            if (amount <= 0 || amount > num(a, "balance")) return fail("转入金额不正确");
            a.addProperty("balance", round(num(a, "balance") - amount));
            JsonObject pre = predeposit(r.user);
            pre.addProperty("balance", round(num(pre, "balance") + amount));
            pre.addProperty("total_amount", round(num(pre, "total_amount") + amount));
            prepend(r.user, "transfers", obj("bank_no", "预存款", "state_label", "已转入", "apply_time", now(), "amount", money(amount)));
            prepend(r.user, "predeposit_logs", obj("amount", money(amount), "brand_name", "", "created_time", now(), "operator_type", "add",
                    "operator_type_title", "收益转入", "source_sn", "T" + nextId()));
            log(r.user, "转入预存款", "out", amount, "transfer");
            return ok("转入成功");
        });
        on("GET account/transferLog", r -> {
            List<JsonObject> all = rows(r.user, "transfers");
            return ok(obj("hasmore", more(all, r, 10), "list", page(all, r, 10)));
        });

        // ---- prepaid deposit (YunStoreMember) ----
        on("GET predeposit/getAmount", r -> {
            JsonObject pre = predeposit(r.user);
            return ok(obj("id", str(pre, "id"), "balance", money(num(pre, "balance")), "total_amount", money(num(pre, "total_amount")),
                    "freezing_amount", money(num(pre, "freezing_amount")), "audit_amount", (int) num(pre, "audit_amount"),
                    "creditor_id", str(r.user, "default_seller"), "creditor_type", "seller", "debtor_id", str(r.user, "uid"), "debtor_type", "distore",
                    "created_time", str(pre, "created_time"), "updated_time", now()));
        });
        on("GET predeposit/predepositLogs", r -> {
            List<JsonObject> all = rows(r.user, "predeposit_logs");
            return ok(obj("has_more", more(all, r, 10), "data_list", page(all, r, 10)));
        });

        // ---- feedback and uploads ----
        on("GET saveForm", r -> {
            if (r.s("content").isEmpty()) return fail("请输入反馈内容");
            arr(r.user, "feedback").add(obj("content", r.s("content"), "os", r.s("os"), "time", now()));
            return ok("提交成功，感谢您的反馈");
        });
        on("GET getUpToken", r -> ok(obj("upToken", newUpToken())));
    }

    /** oauth2/token: the password, captcha and refresh_token grants; answers the raw token JSON. */
    private static Object token(Req r) {
        JsonObject client = db.getAsJsonObject("client");
        if (!str(client, "client_id").equals(r.s("client_id")) || !str(client, "client_secret").equals(r.s("client_secret"))) {
            return oauthError("invalid_client", "客户端认证失败");
        }
        JsonObject user;
        String scope = "basic";
        switch (r.s("grant_type")) {
            case "password":
                user = userBy("username", r.s("username"));
                if (user == null) user = userBy("mobile", r.s("username"));
                if (user == null || str(user, "password").isEmpty() || !str(user, "password").equals(r.s("password"))) {
                    return oauthError("invalid_grant", "用户名或密码错误");
                }
                break;
            case "captcha":
                user = userBy("mobile", r.s("mobile"));
                if (user == null) return oauthError("invalid_grant", "该手机号未注册");
                if (!takeSms(r.s("mobile"), r.s("captcha"))) return oauthError("invalid_grant", "验证码错误");
                break;
            case "refresh_token":
                Tok old = refreshTokens.get(r.s("refresh_token"));
                if (old == null) return oauthError("invalid_grant", "refresh_token无效");
                revoke(old);
                user = old.user;
                scope = old.scope;
                break;
            default:
                return oauthError("unsupported_grant_type", "不支持的授权方式");
        }
        Tok t = issue(user, scope);
        return json(200, obj("access_token", t.access, "refresh_token", t.refresh, "expires_in", db.get("token_lifetime").getAsLong(),
                "scope", t.scope, "uid", Long.parseLong(str(user, "uid")), "cookie_data", t.cookie));
    }

    private static Reply oauthError(String error, String description) {
        return json(400, obj("error", error, "error_description", description));
    }

    static JsonObject userBy(String field, String value) {
        if (value.isEmpty()) return null;
        return find(db, "users", field, value);
    }

    private static boolean hasScope(JsonObject user, String scope) {
        for (JsonElement s : arr(user, "scopes")) if (s.getAsString().equals(scope)) return true;
        return false;
    }

    /** Children of an area, the provinces for "" or "0". */
    private static List<JsonObject> areas(String parent) {
        String p = parent.isEmpty() ? "0" : parent;
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(db, "areas")) {
            JsonArray a = e.getAsJsonArray();
            if (a.get(2).getAsString().equals(p)) list.add(obj("area_id", a.get(0).getAsString(), "area_name", a.get(1).getAsString()));
        }
        return list;
    }

    static String areaName(String id) {
        for (JsonElement e : arr(db, "areas")) if (e.getAsJsonArray().get(0).getAsString().equals(id)) return e.getAsJsonArray().get(1).getAsString();
        return "";
    }

    private static String checkAddress(Req r) {
        if (r.s("true_name").isEmpty()) return "请填写收货人";
        if (r.s("mob_phone").length() != 11) return "请填写正确的手机号";
        if (areaName(r.s("area_id")).isEmpty()) return "请选择所在地区";
        if (r.s("address").isEmpty()) return "请填写详细地址";
        return null;
    }

    private static void fillAddress(Req r, JsonObject a) {
        for (String k : new String[]{"true_name", "prov_id", "city_id", "area_id", "address", "mob_phone"}) a.addProperty(k, r.s(k));
        String info = r.s("area_info");
        a.addProperty("area_info", info.isEmpty() ? areaName(r.s("prov_id")) + " " + areaName(r.s("city_id")) + " " + areaName(r.s("area_id")) : info);
        boolean isDefault = "1".equals(r.s("is_default")) || rows(r.user, "addresses").isEmpty();
        if (isDefault) for (JsonObject o : rows(r.user, "addresses")) o.addProperty("is_default", "0");
        a.addProperty("is_default", isDefault ? "1" : "0");
    }

    /** A session row with its last message, oldest loaded id and unread count. */
    private static JsonObject session(JsonObject s) {
        List<JsonObject> msgs = rows(s, "messages");
        JsonObject last = msgs.isEmpty() ? null : msgs.get(msgs.size() - 1);
        int unread = 0;
        for (JsonObject m : msgs) if (!m.get("read").getAsBoolean()) unread++;
        JsonObject v = pick(s, "session_id", "my_biz_id", "biz_name", "biz_avatar");
        v.addProperty("last_message_id", str(last, "message_id"));
        v.addProperty("min_message_id", msgs.isEmpty() ? "" : str(msgs.get(0), "message_id"));
        v.addProperty("last_message_detail", last == null ? "" : str(rows(last, "content_data").get(0), "title"));
        v.addProperty("last_message_time", last == null ? 0 : java.sql.Timestamp.valueOf(str(last, "time")).getTime() / 1000);
        v.addProperty("unread_count", unread);
        return v;
    }

    /**
     * message/query: newest first; "later" gives messages after last_message_id (perpage -1 for
     * all), "former" those before it, and from the session's last message (a first open) the
     * latest page with that message; the ones returned count as read.
     */
    private static Object queryMessages(Req r) {
        JsonObject s = find(r.user, "sessions", "session_id", r.s("session_id"));
        if (s == null) return fail("会话不存在");
        long cursor = r.s("last_message_id").isEmpty() ? -1 : Long.parseLong(r.s("last_message_id"));
        boolean later = "later".equals(r.s("direction"));
        List<JsonObject> all = new ArrayList<>();
        List<JsonObject> msgs = rows(s, "messages");
        for (JsonObject m : msgs) {
            long id = Long.parseLong(str(m, "message_id"));
            if (cursor < 0 || (later ? id > cursor : id < cursor || id == cursor && m == msgs.get(msgs.size() - 1))) all.add(0, m);
        }
        List<JsonObject> items = r.i("perpage", 10) < 0 ? all : page(all, r, 10);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : items) {
            m.addProperty("read", true);
            JsonObject v = pick(m, "message_id", "content_type", "content_data");
            v.addProperty("session_id", str(s, "session_id"));
            v.addProperty("msg_type", "receive");
            out.add(v);
        }
        return ok(obj("hasmore", r.i("perpage", 10) >= 0 && more(all, r, 10), "data", out));
    }

    static JsonObject account(JsonObject user) {
        if (!user.has("account")) user.add("account", obj("balance", 0.0, "freezing_amount", 0.0, "total_amount", 0.0, "with_draw", 0.0));
        return user.getAsJsonObject("account");
    }

    static JsonObject predeposit(JsonObject user) {
        if (!user.has("predeposit")) user.add("predeposit", obj("id", nextId(), "balance", 0.0, "total_amount", 0.0, "freezing_amount", 0.0, "audit_amount", 0, "created_time", now()));
        return user.getAsJsonObject("predeposit");
    }

    /** Adds a line to the account's fund flow with the balance after it. */
    static void log(JsonObject user, String title, String flow, double amount, String kind) {
        prepend(user, "account_logs", obj("title", title, "created_time", now(), "fund_flow", flow, "amount", money(amount),
                "balance", money(num(account(user), "balance")), "kind", kind));
    }

    private static Object accountLogs(Req r, String kind) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject l : rows(r.user, "account_logs")) {
            if (kind == null || kind.equals(str(l, "kind"))) all.add(pick(l, "title", "created_time", "fund_flow", "amount", "balance"));
        }
        return ok(obj("list", page(all, r, 10)));
    }

    /** Bank name and code from the card number's first six digits. */
    static String[] bank(String no) {
        JsonObject banks = db.getAsJsonObject("banks");
        String bin = no.length() >= 6 ? no.substring(0, 6) : no;
        if (!banks.has(bin)) return new String[]{"银行卡", ""};
        JsonArray b = banks.getAsJsonArray(bin);
        return new String[]{b.get(0).getAsString(), b.get(1).getAsString()};
    }

    static String cardType(String type) {
        return "102".equals(type) ? "信用卡" : "储蓄卡";
    }

    static String mask(String no) {
        return no.length() <= 8 ? no : no.substring(0, 4) + " **** **** " + no.substring(no.length() - 4);
    }
}
