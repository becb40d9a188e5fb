/*
 * Holds one page of verification history as Gson reads it, with the BaseBean envelope for ret and
 * errors and data holding the page flag and rows. Each ListBean is one application: its
 * activity_id and verify_sales_id, a count and an expected amount, a display state next to a
 * state_code to branch on, the voucher picture and the apply date. Every row value is a String, so
 * screens show it as received and must parse it before doing any arithmetic.
 */
package io.talredex.data.entity.activity;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * 核销历史: one page of a store's verification applications (activity/getVerificationHistory).
 */
public class VerificationHistory extends BaseBean {

    /**
     * Null when the body has no data key, so check ret or null before reading hasmore or list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Whether another page follows; the screens turn load-more on or off with it.
         */
        private boolean hasmore;
        /**
         * Null rather than empty when the key is missing, so an adapter given it directly must
         * guard against null.
         */
        private List<ListBean> list;

        public boolean isHasmore() {
            return hasmore;
        }

        public void setHasmore(boolean hasmore) {
            this.hasmore = hasmore;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * state is text for display and state_code is the value to compare; compare codes as
         * Strings with equals, since "-1" is not an int here.
         */
        public static class ListBean {

            private String activity_id;
            private String verify_sales_id;
            /**
             * goods_count and expect_amount are Strings: a blank or missing value shows as is but
             * would fail Integer or BigDecimal parsing, so parse before summing.
             */
            private String goods_count;
            private String expect_amount;
            private String state;
            /**
             * VerhistoryAdapter shows the reapply button only for state_code "-1".
             */
            private String state_code;
            private String voucher_pic;
            private String apply_date;

            public String getActivity_id() {
                return activity_id;
            }

            public void setActivity_id(String activity_id) {
                this.activity_id = activity_id;
            }

            public String getVerify_sales_id() {
                return verify_sales_id;
            }

            public void setVerify_sales_id(String verify_sales_id) {
                this.verify_sales_id = verify_sales_id;
            }

            public String getGoods_count() {
                return goods_count;
            }

            public void setGoods_count(String goods_count) {
                this.goods_count = goods_count;
            }

            public String getExpect_amount() {
                return expect_amount;
            }

            public void setExpect_amount(String expect_amount) {
                this.expect_amount = expect_amount;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getState_code() {
                return state_code;
            }

            public void setState_code(String state_code) {
                this.state_code = state_code;
            }

            public String getVoucher_pic() {
                return voucher_pic;
            }

            public void setVoucher_pic(String voucher_pic) {
                this.voucher_pic = voucher_pic;
            }

            public String getApply_date() {
                return apply_date;
            }

            public void setApply_date(String apply_date) {
                this.apply_date = apply_date;
            }
        }
    }
}
