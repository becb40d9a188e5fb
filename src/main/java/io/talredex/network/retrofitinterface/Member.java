/*
 * Retrofit service for store binding and messaging: binding or unbinding a device to a cloud
 * store, listing message sessions, opening one session and paging through its messages. Every
 * method posts a form-encoded body and returns an RxJava Observable of the parsed entity. The two
 * unbind methods are overloads told apart by parameter count: one sends send_app to
 * cloudStore/unbind, and the other omits it and posts to CloudStore/unbind.
 */
package io.talredex.network.retrofitinterface;

import io.talredex.data.entity.InfoMessage;
import io.talredex.data.entity.Message;
import io.talredex.data.entity.OperationResult;
import io.talredex.data.entity.QueryMsg;
import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Methods return Observables from Retrofit's RxJava adapter, so no request is sent until something
 * subscribes.
 */
public interface Member {
    /**
     * 店铺绑定
     *
     * @param access_token access_token
     * @param send_app     应用商标识
     * @param client_type  客户端类型
     * @param cid          设备编码
     * @return Observable<OperationResult>
     */
    @FormUrlEncoded
    @POST("cloudStore/bind")
    Observable<OperationResult> bind(@Field("access_token") String access_token,
                                     @Field("send_app") String send_app,
                                     @Field("client_type") String client_type,
                                     @Field("cid") String cid);

    //=====================================消息相關=====================================
    @FormUrlEncoded
    @POST("message/querySessions")
    Observable<Message> querySessions(@Field("access_token") String access_token,
                                                         @Field("curpage") String curpage);

    /**
     * Takes a single session_id and returns that session's details as InfoMessage.
     */
    @FormUrlEncoded
    @POST("Message/infoSession")
    Observable<InfoMessage> infoSession(@Field("access_token") String access_token,
                                        @Field("session_id") String session_id);

    /**
     * All six values go as form fields, and paging numbers such as curpage and perpage are passed
     * as strings, so the caller formats them.
     */
    @FormUrlEncoded
    @POST("message/query")
    Observable<QueryMsg> queryMsg(@Field("access_token") String access_token,
                                  @Field("session_id") String session_id,
                                  @Field("last_message_id") String last_message_id,
                                  @Field("curpage") String curpage,
                                  @Field("perpage") String perpage,
                                  @Field("direction") String direction);


    /**
     * 解绑店铺
     *
     * @param access_token   access_token
     * @param send_app       应用商标识
     * @param client_type    客户端类型
     * @param cid            设备编码
     * @return Observable<OperationResult>
     */
    @FormUrlEncoded
    @POST("cloudStore/unbind")
    Observable<OperationResult> unbind(
            @Field("access_token") String access_token,
            @Field("send_app") String send_app,
            @Field("client_type") String client_type,
            @Field("cid") String cid);

    /**
     * 解绑mallAPP 设备
     *
     * @param access_token   access_token
     * @param client_type    客户端类型
     * @param cid            设备编码
     * @return Observable<OperationResult>
     */
    @FormUrlEncoded
    @POST("CloudStore/unbind")
    Observable<OperationResult> unbind(
            @Field("access_token") String access_token,
            @Field("client_type") String client_type,
            @Field("cid") String cid);
}
