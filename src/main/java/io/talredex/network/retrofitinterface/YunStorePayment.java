/*
 * Declares the payment calls. These cover Alipay and WeChat Pay parameter requests for a pay_sn,
 * plus bank-card binding, unbinding and card payment through the baofoo endpoints. Every call is a
 * form-encoded POST, so access_token and every other value, card numbers and SMS codes included,
 * go in the request body rather than the URL. Each call returns an RxJava Observable that is sent
 * on subscription.
 */
package io.talredex.network.retrofitinterface;

import io.talredex.data.entity.OperationResult;
import io.talredex.data.entity.alipay.PayResult;
import io.talredex.data.entity.baofoo.BindBankList;
import io.talredex.data.entity.baofoo.BindBankStep2;
import io.talredex.data.entity.baofoo.BindBinkStep1;
import io.talredex.data.entity.baofoo.CheckPay;
import io.talredex.data.entity.wx.WxPayResult;
import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * confirmSign carries the SMS code as captcha together with unique_code, while confirmPay carries
 * it as short_message with pay_unique_code. getWxPayinfo sends no pay_limit, unlike getAlipayinfo
 * and checkPay. A null argument makes Retrofit leave that form field out.
 */
public interface YunStorePayment {

    //支付宝支付，返回支付宝支付所需参数
    @FormUrlEncoded
    @POST("alipay/pay")
    Observable<PayResult> getAlipayinfo(@Field("access_token") String access_token, @Field("pay_sn") String pay_sn, @Field("pay_limit") String pay_limit);

    //微信支付，返回微信支付所需参数
    @FormUrlEncoded
    @POST("wxpay/pay")
    Observable<WxPayResult> getWxPayinfo(@Field("access_token") String access_token, @Field("pay_sn") String pay_sn);

    /**
     * 获取绑定银行卡列表
     */
    @FormUrlEncoded
    @POST("baofoo/getBindBankList")
    Observable<BindBankList> getBindBankList(@Field("access_token") String access_token);

    /**
     * 绑定银行卡，触发短信验证码发送到银行预留手机
     */
    @FormUrlEncoded
    @POST("baofoo/readySign")
    Observable<BindBinkStep1> readySign(@Field("access_token") String access_token, @Field("id_card") String id_card, @Field("cardholder") String cardholder, @Field("bank_no") String bank_no, @Field("mobile") String mobile, @Field("card_type") String card_type, @Field("bank_security_code") String bank_security_code, @Field("bank_validity") String bank_validity);

    /**
     * 确认绑定银行卡的短信验证码
     */
    @FormUrlEncoded
    @POST("baofoo/confirmSign")
    Observable<BindBankStep2> confirmSign(@Field("access_token") String access_token, @Field("unique_code") String unique_code, @Field("captcha") String captcha);

    /**
     * 确认支付的短信验证码
     */
    @FormUrlEncoded
    @POST("baofoo/confirmPay")
    Observable<OperationResult> confirmPay(@Field("access_token") String access_token, @Field("short_message") String short_message, @Field("pay_unique_code") String pay_unique_code);

    /**
     * 使用已绑定的银行卡发起支付
     */
    @FormUrlEncoded
    @POST("baofoo/checkPay")
    Observable<CheckPay> checkPay(@Field("access_token") String access_token, @Field("pay_sn") String pay_sn, @Field("bank_protocol_no") String bank_protocol_no, @Field("pay_limit") String pay_limit);

    /**
     * 解绑银行卡
     */
    @FormUrlEncoded
    @POST("baofoo/unSign")
    Observable<OperationResult> unSign(@Field("access_token") String access_token, @Field("bind_id") String bind_id);

}
