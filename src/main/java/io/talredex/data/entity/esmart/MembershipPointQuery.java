package io.talredex.data.entity.esmart;

import io.talredex.data.entity.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分规则: the store's point rules. The rule with category "1" is the header rule; the others are
 * exchange rules.
 */
public class MembershipPointQuery extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * Whether another page follows; the screens turn load-more on or off with it.
         */
        private boolean hasmore;
        private List<DataBean> data;

        public boolean isHasmore() {
            return hasmore;
        }

        public void setHasmore(boolean hasmore) {
            this.hasmore = hasmore;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Serializable: a rule is passed whole to the detail screen under the key mode.
         */
        public static class DataBean implements Serializable {

            private String rule_id;
            private String category;
            /**
             * "1" when the rule is switched on.
             */
            private String status;
            /**
             * The rule's points; for an exchange rule, what one of its goods costs.
             */
            private String value;
            private List<Purchases> purchases;

            public String getRule_id() {
                return rule_id;
            }

            public void setRule_id(String rule_id) {
                this.rule_id = rule_id;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public List<Purchases> getPurchases() {
                return purchases;
            }

            public void setPurchases(List<Purchases> purchases) {
                this.purchases = purchases;
            }

            public static class Purchases implements Serializable {

                private String code;
                private String name;
                private String retail_price;

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getRetail_price() {
                    return retail_price;
                }

                public void setRetail_price(String retail_price) {
                    this.retail_price = retail_price;
                }
            }
        }
    }
}
