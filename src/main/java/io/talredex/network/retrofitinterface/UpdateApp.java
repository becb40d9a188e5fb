/*
 * Fetches csupdata.json by GET and returns it parsed as UpdateAppInfo.
 */
package io.talredex.network.retrofitinterface;

import io.talredex.data.entity.UpdateAppInfo;
import io.reactivex.Observable;

import retrofit2.http.GET;

public interface UpdateApp{
    @GET("csupdata.json")
    Observable<UpdateAppInfo> checkApp();
}
