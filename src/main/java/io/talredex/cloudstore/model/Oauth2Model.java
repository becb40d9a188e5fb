package io.talredex.cloudstore.model;

import io.talredex.data.entity.RefreshToken;
import io.talredex.data.entity.Scope;
import io.talredex.network.http.ApiHelper;
import io.talredex.network.http.ClientNetworkApi;
import io.talredex.network.retrofitinterface.Oauth2;
import io.reactivex.Observable;

import java.util.Map;

/**
 * OAuth endpoints. The token comes back as the raw JSON string, both on success and in the error
 * body, for the callers to parse as AccessTokenDb.
 */
public class Oauth2Model {

    /**
     * params: client_id, client_secret and grant_type with the fields of that grant (password:
     * username, password; captcha: mobile, captcha; refresh_token: refresh_token).
     */
    public Observable<String> token(Map<String, String> params) {
        return ClientNetworkApi.getInstance().createApi(Oauth2.class, ApiHelper.getOauth2())
                .token(params);
    }

    public Observable<Scope> getScope(String access_token) {
        return ClientNetworkApi.getInstance().createApi(Oauth2.class, ApiHelper.getOauth2())
                .getScopes(access_token);
    }

    /**
     * Switches the session of access_token to scope; the answer holds the new tokens.
     */
    public Observable<RefreshToken> refreshToken(String access_token, String scope) {
        return ClientNetworkApi.getInstance().createApi(Oauth2.class, ApiHelper.getOauth2())
                .refreshToken(access_token, scope);
    }
}
