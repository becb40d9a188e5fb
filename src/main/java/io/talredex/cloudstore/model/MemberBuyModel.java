/*
 * Wraps the checkout endpoints as Observables through the MemberBuy service at
 * ApiHelper.getAgentMemberBuy(), each carrying the stored access token. Step one loads a purchase
 * from a store and cart. changeAddress handles a change of address, and buyStep2 submits the order
 * with every option the caller chose. check_password sends a password to its own endpoint.
 */
package io.talredex.cloudstore.model;

import io.talredex.data.dao.AccessTokenDao;
import io.talredex.data.entity.MemberBuyChaAddress;
import io.talredex.data.entity.MemberBuyStep1;
import io.talredex.data.entity.MemberBuyStep2;
import io.talredex.data.entity.OperationResult;
import io.talredex.network.http.ApiHelper;
import io.talredex.network.http.ClientNetworkApi;
import io.talredex.network.retrofitinterface.MemberBuy;
import io.reactivex.Observable;

import java.util.Map;

public class MemberBuyModel {
    /**
     * store_id goes as an int and cart_id as a string, passed unchanged.
     */
    public Observable<MemberBuyStep1> getMemberBuyStep1(int store_id, String cart_id) {
        return ClientNetworkApi.getInstance().createApi(MemberBuy.class, ApiHelper.getAgentMemberBuy())
                .buy_step1(AccessTokenDao.getToken(), store_id, cart_id);
    }


    /**
     * store_ids is one string, while address_id and type are ints.
     */
    public Observable<MemberBuyChaAddress> changeAddress(String store_ids, int address_id, int type) {
        return ClientNetworkApi.getInstance().createApi(MemberBuy.class, ApiHelper.getAgentMemberBuy())
                .change_address(AccessTokenDao.getToken(), store_ids, address_id, type);
    }

    /**
     * Every argument is forwarded unchanged except one. An empty string is placed as the tenth
     * argument of buy_step2, counting the token as first, between coupon_choose and coupon_code.
     * The pay_message, note and chain_code maps are passed by reference.
     */
    public Observable<MemberBuyStep2> buyStep2(int address, String freight_choose, String invoice_choose,
                                               String invoice_fetch, String store_choose, String fpt_invoice_choose,
                                               String payment, String coupon_choose, String coupon_code, String point_invoice,
                                               Map<String, String> pay_message, Map<String, String> note,
                                               String vid, String pdid, String total_price, String _poster, Map<String, String> chain_code) {
        return ClientNetworkApi.getInstance().createApi(MemberBuy.class, ApiHelper.getAgentMemberBuy())
                .buy_step2(AccessTokenDao.getToken(), address, freight_choose, invoice_choose, invoice_fetch,
                        store_choose,fpt_invoice_choose,payment,coupon_choose, "", coupon_code, point_invoice,pay_message
                        ,note,vid,pdid,total_price,_poster,chain_code);
    }

    /**
     * The password is sent as given, together with the token.
     */
    public Observable<OperationResult> check_password(String password) {
        return ClientNetworkApi.getInstance().createApi(MemberBuy.class, ApiHelper.getAgentMemberBuy())
                .check_password(AccessTokenDao.getToken(),password);
    }
}
