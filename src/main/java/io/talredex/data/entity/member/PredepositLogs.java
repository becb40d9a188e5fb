/*
 * Holds one page of deposit log rows: the payload's has_more flag tells whether another page
 * exists, and data_list holds the rows in the order stored. Each row keeps amount, brand, creation
 * time, source serial, operator type and its display title, all as text. Sign and number
 * formatting are left to whoever reads operator_type and amount.
 */
package io.talredex.data.entity.member;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * One page of the prepaid deposit log.
 */
public class PredepositLogs extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Defaults to false when unset, which reads as no further page.
         */
        private boolean has_more;
        /**
         * Returned as the same instance; null when unset rather than empty.
         */
        private List<DataListBean> data_list;

        public boolean isHas_more() {
            return has_more;
        }

        public void setHas_more(boolean has_more) {
            this.has_more = has_more;
        }

        public List<DataListBean> getData_list() {
            return data_list;
        }

        public void setData_list(List<DataListBean> data_list) {
            this.data_list = data_list;
        }

        public static class DataListBean {

            /**
             * Printed as sent, after a sign picked from operator_type.
             */
            private String amount;
            private String brand_name;
            /**
             * created_time is text, not an epoch number, so it is shown or parsed as given.
             */
            private String created_time;
            /**
             * "add" and "proxy_add" are credits.
             */
            private String operator_type;
            /**
             * operator_type_title is separate display text; this class does not derive it from
             * operator_type, so the two can disagree.
             */
            private String operator_type_title;
            /**
             * source_sn is kept as text with no format check.
             */
            private String source_sn;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getCreated_time() {
                return created_time;
            }

            public void setCreated_time(String created_time) {
                this.created_time = created_time;
            }

            public String getOperator_type() {
                return operator_type;
            }

            public void setOperator_type(String operator_type) {
                this.operator_type = operator_type;
            }

            public String getOperator_type_title() {
                return operator_type_title;
            }

            public void setOperator_type_title(String operator_type_title) {
                this.operator_type_title = operator_type_title;
            }

            public String getSource_sn() {
                return source_sn;
            }

            public void setSource_sn(String source_sn) {
                this.source_sn = source_sn;
            }
        }
    }
}
