/*
 * Declares live-broadcast endpoints to list, create, delete and inspect broadcasts, pick goods for
 * them and fetch share posters. The two POST calls send access_token as a form field in the body
 * rather than in the URL.
 */
package io.talredex.network.retrofitinterface;

import io.talredex.data.entity.CmbResult;
import io.talredex.data.entity.goods.LiveGoods;
import io.talredex.data.entity.live.CreateLiveResult;
import io.talredex.data.entity.live.LiveDetail;
import io.talredex.data.entity.live.LiveList;
import io.talredex.data.entity.live.LiveSharePoster;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface YunstoreMarketing {
    @GET("live/getList")
    Observable<LiveList> getLiveList(@Query("access_token") String access_token
            , @Query("open_time") String open_time
            , @Query("status") String status);



    /**
     * Entries of fansTags become additional top-level form fields after end_time, so its keys must
     * be complete field names and its values non-null.
     */
    @FormUrlEncoded
    @POST("live/add")
    Observable<CreateLiveResult> liveAdd(@Field("access_token") String access_token
            , @Field("live_title") String live_title
            , @Field("live_cover") String live_cover
            , @Field("start_time") String start_time
            , @Field("end_time") String end_time
            , @FieldMap Map<String, String> fansTags);

    /**
     * goods_name is dropped when null, and param entries are appended last, letting callers add
     * filters without changing this signature.
     */
    @GET("goods/getList")
    Observable<LiveGoods> getList(@Query("access_token") String access_token
            , @Query("curpage") String curpage,
                                  @Query("goods_name") String goods_name, @QueryMap Map<String, String> param);

    /**
     * The selected goods for video_id are carried only in the map entries, each sent as a separate
     * form field; an empty map sends video_id alone.
     */
    @FormUrlEncoded
    @POST("live/setGoods")
    Observable<CmbResult> setGoods(
            @Field("access_token") String access_token
            , @Field("video_id") String video_id
            , @FieldMap Map<String, String> fansTags
    );


    @GET("live/del")
    Observable<CmbResult> deleteLive(
            @Query("access_token") String access_token
            , @Query("video_id") String video_id
    );

    @GET("live/detail")
    Observable<LiveDetail> getLiveDetail(
            @Query("access_token") String access_token
            , @Query("video_id") String video_id
    );


    @GET("live/getSharePoster")
    Observable<LiveSharePoster> getLivePoster(
            @Query("access_token") String access_token
            , @Query("video_id") String video_id
    );
}
