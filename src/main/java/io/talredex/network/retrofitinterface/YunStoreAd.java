package io.talredex.network.retrofitinterface;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 微店广告
 */

public interface YunStoreAd {
    /**
     * @param accesstoken access_token
     * @param position    广告位置,多个可以用","分隔
     * @param sellerid    商家 id
     */
    @GET("show")
    Observable<io.talredex.data.entity.ad.YunStoreAd> getYunStoreAd(@Query("access_token") String accesstoken,
                                                                 @Query("position") String position,
                                                                 @Query("seller_id") String sellerid);
}
