/*
 * Requests a registration SMS code and then submits the store details, both as form-encoded POSTs.
 */
package io.talredex.network.retrofitinterface;

import io.talredex.data.RegisterResult;
import io.talredex.data.entity.RegisterSendCode;
import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Neither call sends access_token. distore carries the code in vcode alongside mobile, and
 * iviter_code is sent under that name as written.
 */
public interface YunStoreRegister {

    /**
     * 发送注册验证码---------------------------------------------------------------------------------------------------------------------
     */
    @FormUrlEncoded
    @POST("sendCode")
    Observable<RegisterSendCode> sendCode(@Field("mobile") String mobile);

    /**
     * 完善注册商户信息
     */
    @FormUrlEncoded
    @POST("distore")
    Observable<RegisterResult> distore(@Field("mobile") String mobile, @Field("store_name") String store_name, @Field("contact") String contact, @Field("area_id") String area_id, @Field("address") String address, @Field("vcode") String vcode, @Field("iviter_code") String iviter_code);

}
