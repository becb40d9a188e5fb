/*
 * Posts area_id as a form field to the list path and emits the parsed Area result.
 */
package io.talredex.network.retrofitinterface;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface YunstoreArea {

    @FormUrlEncoded
    @POST("list")
    Observable<io.talredex.data.entity.Area> list(@Field("area_id") String area_id);
}
