/*
 * Retrofit service for member calls made outside a logged-in session: SMS codes, registration,
 * password recovery and WeChat binding. Each method posts a form-encoded body to a path relative
 * to the Retrofit base URL. Each returns an RxJava Observable that emits the parsed response
 * entity.
 */
package io.talredex.network.retrofitinterface;

import io.talredex.data.entity.OperationResult;
import io.talredex.data.entity.Register;
import io.talredex.data.entity.SmsCode;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 会员模块一些非登录及未分类的接口
 */

public interface AddonUserCenter {
    @FormUrlEncoded
    @POST("Member/sendSMSCode")
    Observable<SmsCode> sendSMSCode(@Field("mobile_phone") String mobile_phone, @Field("type") String type);

    /**
     * Every entry of options becomes its own form field, so the caller decides which registration
     * fields go out.
     */
    @FormUrlEncoded
    @POST("Member/register")
    Observable<Register> register(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("ouser/sendSMSCode ")
    Observable<SmsCode> sendOuserSMSCode(@Field("access_token") String access_token, @Field("mobile_phone") String mobile_phone);

    @FormUrlEncoded
    @POST("Member/forgot")
    Observable<Register> forgot(@FieldMap Map<String, String> options);

    /**
     * The three named fields and every entry of options are merged into one form body.
     */
    @FormUrlEncoded
    @POST("ouser/bindWeixin")
    Observable<OperationResult> bindWeixin(@Field("access_token") String accessToken,
                                           @Field("unionid") String unionid,
                                           @Field("code") String code,
                                           @FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("ouser/unbindWeixin")
    Observable<OperationResult> unbindWeixin(@Field("access_token") String accessToken,
                                             @Field("code") String code);
}
