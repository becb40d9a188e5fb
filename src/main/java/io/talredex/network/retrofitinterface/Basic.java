/*
 * Retrofit service for basic account actions: sending and checking a mobile verification code,
 * setting a password and setting a nickname. Each method returns an RxJava Observable of the
 * parsed response.
 */
package io.talredex.network.retrofitinterface;

import io.talredex.data.entity.MobileCodeBean;
import io.talredex.data.entity.OperationResult;
import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 基础
 */

public interface Basic {

    /**
     * Token and mobile number go in the query string of a GET request.
     */
    @GET("sendCode")
    Observable<MobileCodeBean> sendCode(@Query("access_token") String access_token,
                                                @Query("mobile") String mobile);


    /**
     * The code, code number and type are all query parameters, so they appear in the request URL.
     */
    @GET("verCode")
    Observable<OperationResult> verCode(@Query("access_token") String access_token,
                                        @Query("code") String code,
                                        @Query("code_number") String code_number,
                                        @Query("type") String type
    );
    /**
     * Passwords and codes go out as form fields of a POST, so they stay out of the URL.
     */
    @FormUrlEncoded
    @POST("setPwd")
    Observable<OperationResult> setPwd(@Field("access_token") String access_token,
                                       @Field("mobile") String mobile,
                                        @Field("pwd") String pwd,
                                       @Field("confirm_pwd") String confirm_pwd,
                                       @Field("code") String code,
                                       @Field("code_number") String code_number
    );

    /**
     * Nickname goes in the query string, so Retrofit URL-encodes it as a query value.
     */
    @GET("setNickname")
    Observable<OperationResult> setNickname(@Query("access_token") String access_token,
                                        @Query("nickname") String nickname
    );

}
