/*
 * Retrofit service that looks up area data for an area ID, sending both values as query
 * parameters.
 */
package io.talredex.network.retrofitinterface;

import io.talredex.data.entity.MallCstoreArea;
import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Area {
    @GET("query")
    Observable<MallCstoreArea> query(@Query("access_token") String access_token,
                                     @Query("area_id") String area_id
    );
}
