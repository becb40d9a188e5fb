/*
 * Wraps the upload token in the data payload; the getters hand back the stored string with no
 * expiry or format check.
 */
package io.talredex.data.entity.qiniu;

import io.talredex.data.entity.base.BaseBean;

/**
 * Qiniu upload token, kept in FactorInfo for later uploads.
 */
public class UpTokenBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set.
         */
        private String upToken;

        public String getUpToken() {
            return upToken;
        }

        public void setUpToken(String upToken) {
            this.upToken = upToken;
        }
    }
}
