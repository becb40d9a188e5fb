/*
 * Holds the promotion scopes shown as tabs: PromotionValidScope wraps a DataBean whose scope list
 * gives one title and one numeric value per entry, read as getData().getScope().
 */
package io.talredex.data.entity.esmart;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * The scopes a promotion can apply to, shown as tabs.
 */
public class PromotionValidScope extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ScopeBean> scope;

        public List<ScopeBean> getScope() {
            return scope;
        }

        public void setScope(List<ScopeBean> scope) {
            this.scope = scope;
        }

        public static class ScopeBean {

            private String title;
            /**
             * Stored as the tab tag and read back as an int.
             */
            private int value;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * An unset value reads 0, and saving treats that as no goods, since only 1 and 2 pick
             * categories or listed goods.
             */
            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }
    }
}
