/*
 * Downloads a file from a full URL given per call, streaming the body rather than buffering it.
 */
package io.talredex.network.retrofitinterface;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface  DownloadApp{
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
