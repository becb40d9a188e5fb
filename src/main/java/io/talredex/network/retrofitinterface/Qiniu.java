/*
 * Fetches an upload token with a GET, sending the access token plus every entry of a
 * caller-supplied map as query parameters.
 */
package io.talredex.network.retrofitinterface;

import io.talredex.data.entity.qiniu.UpTokenBean;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface Qiniu {
    /**
     * 或得 UpToken
     * @param map 其他查询参数
     * @return  Observable<UpTokenBean>
     */
    @GET("getUpToken")
    Observable<UpTokenBean> getUpToken(@Query("access_token") String access_token,@QueryMap Map<String, String> map);

}
