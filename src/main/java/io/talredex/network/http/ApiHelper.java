package io.talredex.network.http;

/**
 * Base URLs of the backend modules, each the host of ClientNetworkApi's environment plus the
 * module path. The paths in io.talredex.network.retrofitinterface are relative to these, e.g.
 * getYunStoreShop() + "index/goodsList". Also the app's OAuth client credentials.
 */
public class ApiHelper {

    private static String host() {
        return ClientNetworkApi.getInstance().getHost();
    }

    // ---- OAuth client of this app ----

    public static String getClientId() {
        return "cloudstore_android";
    }

    public static String getClientSecret() {
        return "cloudstore_android_secret";
    }

    /** Oauth2: its paths carry the "oauth2/" module themselves. */
    public static String getOauth2() {
        return host();
    }

    /** Qiniu: the upload token. */
    public static String getUpload() {
        return host() + "yunstore/upload/";
    }

    // ---- the store (yunstore) ----

    /** YunStoreShop: goods, cart, buy, orders, coupons, promotions. */
    public static String getYunStoreShop() {
        return host() + "yunstore/shop/";
    }

    /** YunStoreEsmart: members, orders, stock and marketing of the shop system. */
    public static String getYunStoreEsmart() {
        return host() + "yunstore/esmart/";
    }

    /** YunStoreFinance: account, commission, withdrawals. */
    public static String getYunStoreFinance() {
        return host() + "yunstore/finance/";
    }

    /** YunStoreExpense: activities and their verification. */
    public static String getYunStoreExpense() {
        return host() + "yunstore/expense/";
    }

    /** YunStorePayment: Alipay, WeChat Pay and Baofoo. */
    public static String getYunStorePayment() {
        return host() + "yunstore/payment/";
    }

    /** YunstoreDistore: the store's info, modules and licence. */
    public static String getYunStoreDistore() {
        return host() + "yunstore/distore/";
    }

    /** YunstoreMarketing: lives and their goods. */
    public static String getYunStoreMarketing() {
        return host() + "yunstore/marketing/";
    }

    /** YunStoreDistribution: shares and commissions. */
    public static String getYunStoreDistribution() {
        return host() + "yunstore/distribution/";
    }

    /** YunStoreMember: the predeposit. */
    public static String getYunStoreMember() {
        return host() + "yunstore/member/";
    }

    /** YunStoreRegister: merchant registration. */
    public static String getYunStoreRegister() {
        return host() + "yunstore/register/";
    }

    /** YunStoreAd */
    public static String getYunStoreAd() {
        return host() + "yunstore/ad/";
    }

    /** YunstoreArea: the areas for registration. */
    public static String getYunStoreArea() {
        return host() + "yunstore/area/";
    }

    /** YunStoreFeedBack */
    public static String getYunStoreFeedback() {
        return host() + "yunstore/feedback/";
    }

    // ---- the agent (upstream seller) ----

    /** MemberAddress: paths "address/...". */
    public static String getAgentMemberAddress() {
        return host() + "agent/member/";
    }

    /** MemberCart */
    public static String getAgentMemberCart() {
        return host() + "agent/member/cart/";
    }

    /** MemberBuy */
    public static String getAgentMemberBuy() {
        return host() + "agent/member/buy/";
    }

    /** MemberFavorites */
    public static String getAgentMemberFavori() {
        return host() + "agent/member/favorites/";
    }

    /** AgentDistore: states, related factors, gift goods. */
    public static String getAgentDistore() {
        return host() + "agent/distore/";
    }

    /** AgentDistore: the pay modes of orders ("get", "step2"). */
    public static String getAgentDistore2() {
        return host() + "agent/distore/pay/";
    }

    // ---- members ----

    /** AddonUserCenter: paths "Member/..." and "ouser/...". */
    public static String getAddonUserCenter() {
        return host() + "addon/usercenter/";
    }

    /** Member: messages. */
    public static String getMember() {
        return host() + "member/";
    }

    /** Member: push binding. */
    public static String getCustomerMember() {
        return host() + "customer/member/";
    }

    /** Basic: the module that MemberBasic names from the host, "Member/Basic/". */
    public static String getMemberBasic() {
        return host() + "Member/Basic/";
    }

    /** Area */
    public static String getMallCstoreArea() {
        return host() + "mall/cstore/area/";
    }
}
