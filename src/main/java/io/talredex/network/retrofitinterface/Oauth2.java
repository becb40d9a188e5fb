package io.talredex.network.retrofitinterface;

import io.talredex.data.entity.RefreshToken;
import io.talredex.data.entity.Scope;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 认证
 */

public interface Oauth2 {
    /**
     * 登录
     *
     * @param params username 账号 _password 密码 scope 应用商标识
     * @return Observable<String>
     */
    @FormUrlEncoded
    @POST("oauth2/token")
    Observable<String> token(@FieldMap Map<String, String> params);

    /**
     * 或得所有 scope
     * accessToken user_token string
     *
     * @return Observable<Scope>
     */
    @GET("oauth2/getScopes")
    Observable<Scope> getScopes(@Query("access_token") String access_token);

    /**
     * 刷新令牌
     * access_token user_token string
     * scope        应用商标识
     *
     * @return Observable<RefreshToken>
     */
    @GET("oauth2/refreshToken")
    Observable<RefreshToken> refreshToken(@Query("access_token") String access_token,
                                          @Query("scope") String scope);

}
