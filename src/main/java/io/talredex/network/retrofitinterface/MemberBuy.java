/*
 * Retrofit service for the checkout flow: buy_step1 prepares an order from cart items,
 * change_address recalculates freight when the delivery city changes, buy_step2 submits the order
 * with payment details, and check_password checks the member's password. In the first three calls
 * the access token travels in the query string while the other values go in the form body.
 * check_password instead sends the token as a form field.
 */
package io.talredex.network.retrofitinterface;

import io.talredex.data.entity.MemberBuyChaAddress;
import io.talredex.data.entity.MemberBuyStep1;
import io.talredex.data.entity.MemberBuyStep2;
import io.talredex.data.entity.OperationResult;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 会员购买接口
 */

public interface MemberBuy {
    /**
     * ifcart is an int that Retrofit converts to its string form for the form body, while cart_id
     * is sent unchanged as one string.
     */
    @FormUrlEncoded
    @POST("buy_step1")
    Observable<MemberBuyStep1> buy_step1(@Query("access_token") String access_token,
                                         @Field("ifcart") int ifcart,
                                         @Field("cart_id") String cart_id
    );

    /**
     * 切换城市,自动匹配运费
     * @param freightHash 运费暗号
     */
    @FormUrlEncoded
    @POST("change_address")
    Observable<MemberBuyChaAddress> change_address(@Query("access_token") String accessToken,
                                               @Field("freight_hash") String freightHash,
                                               @Field("city_id") int city,
                                               @Field("area_id") int area);


    /**
     * Entries from the three maps rcb_pay, sort_card_m and postage are merged into the same form
     * body as the named fields. A map key that repeats a named field therefore yields two fields
     * of that name.
     */
    @FormUrlEncoded
    @POST("buy_step2")
    Observable<MemberBuyStep2> buy_step2(@Query("access_token") String access_token,
                                         @Field("ifcart") int ifcart,
                                         @Field("cart_id") String cart_id,
                                         @Field("address_id") String address_id,
                                         @Field("vat_hash") String vat_hash,
                                         @Field("offpay_hash") String offpay_hash,
                                         @Field("pay_name") String pay_name,
                                         @Field("invoice_id") String invoice_id,
                                         @Field("voucher") String voucher,
                                         @Field("pd_pay") String pd_pay,
                                         @Field("password") String password,
                                         @Field("card_type") String card_type,
                                         @FieldMap Map<String, String> rcb_pay,
                                         @FieldMap Map<String, String> sort_card_m,
                                         @Field("gift_goods") String gift_goods,
                                         @Field("address_type") String address_type,
                                         @Field("higherlevel_seller_id") String higherlevel_seller_id,
                                         @Field("account_pay_amount") String account_pay_amount,
                                         @FieldMap Map<String, String> postage
                                         );

    /**
     * 检测用户密码
     */
    @FormUrlEncoded
    @POST("check_password")
    Observable<OperationResult> check_password(@Field("access_token") String access_token,
                                               @Field("password") String password
                                                );
}
