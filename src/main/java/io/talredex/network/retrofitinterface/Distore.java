/*
 * Retrofit service with one GET call that fetches store info for the access token.
 */
package io.talredex.network.retrofitinterface;

import io.talredex.data.entity.Info;
import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Distore {
    /**
     * @param accesstoken access_token
     */
    @GET("info")
    Observable<Info> getDistoreInfo(@Query("access_token") String accesstoken);
}
