/*
 * Lists the scopes of the logged-in account: data wraps a list of ScopesBean entries, and each
 * entry holds a single scope string.
 */
package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * The scopes the logged-in account holds; "store_user" is the one the app needs.
 */
public class Scope extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set; no lookup is kept, so finding a given scope means walking this list and
         * comparing each getScope() value.
         */
        private List<ScopesBean> scopes;

        public List<ScopesBean> getScopes() {
            return scopes;
        }

        public void setScopes(List<ScopesBean> scopes) {
            this.scopes = scopes;
        }

        public static class ScopesBean {

            private String scope;

            public String getScope() {
                return scope;
            }

            public void setScope(String scope) {
                this.scope = scope;
            }
        }
    }
}
