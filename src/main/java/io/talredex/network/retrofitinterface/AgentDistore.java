package io.talredex.network.retrofitinterface;

import io.talredex.data.entity.ListManSongGoods;
import io.talredex.data.entity.RelatedFactors;
import io.talredex.data.entity.States;
import io.talredex.data.entity.Step2;
import io.talredex.data.entity.ValidMode;
import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 代理商
 */
public interface AgentDistore {

    /**
     * 获取 T+ Distore 状态码
     *
     * @param accessToken accessToken
     */
    @GET("fstore/order/getStates")
    Observable<States> getStates(@Query("access_token") String accessToken);

    /**
     * @param accessToken 访问令牌
     * @param sellerId    商家ID
     * @param orderIds    订单ID
     * @param version     版本
     */
    @GET("get")
    Observable<ValidMode> getValidMode(@Query("access_token") String accessToken,
                                       @Query("seller_id") String sellerId,
                                       @Query("order_ids") String orderIds,
                                       @Query("version") String version);

    /**
     * 获取与 T+ Distore 相关ID
     *
     * @param accessToken accessToken
     */
    @GET("index/relatedFactors")
    Observable<RelatedFactors> relatedFactors(@Query("access_token") String accessToken);

    /**
     * Uses the same seller_id and order_ids as getValidMode, plus the chosen methods.
     */
    @GET("step2")
    Observable<Step2> step2(@Query("access_token") String accessToken,
                            @Query("seller_id") String sellerId,
                            @Query("order_ids") String orderIds,
                            @Query("methods") String methods);
    /**
     * 获得赠品数据
     *
     * @param access_token 访问令牌
     * @param content_id   内容ID
     * @param store_id     店铺ID
     * @param loop         loop
     */
    @FormUrlEncoded
    @POST("listGiftGoods")
    Observable<ListManSongGoods> getManSongList(
            @Field("access_token") String access_token,
            @Field("content_id") String content_id,
            @Field("store_id") String store_id,
            @Field("loop") String loop);


}
