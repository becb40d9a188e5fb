/*
 * Carries the token pair returned for one scope: data holds the new access and refresh tokens,
 * their lifetime and the scope they belong to, each passed through unchanged by its getter and
 * setter.
 */
package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

/**
 * New token pair for a scope (oauth2/refreshToken).
 */
public class RefreshToken extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Both tokens are plain strings and stay null when the answer omits them.
         */
        private String access_token;
        private String refresh_token;
        /**
         * Lifetime in seconds.
         */
        private long expires_in;
        private String scope;

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public void setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
        }

        /**
         * The value is in seconds, so 7200 means two hours, or 7,200,000 ms after multiplying by
         * 1000; it is 0 if the field was never set.
         */
        public long getExpires_in() {
            return expires_in;
        }

        public void setExpires_in(long expires_in) {
            this.expires_in = expires_in;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }
    }
}
