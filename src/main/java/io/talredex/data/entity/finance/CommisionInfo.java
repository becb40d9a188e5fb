/*
 * Holds a commission account summary in a wrapper whose single data field carries the figures; the
 * outer class adds nothing of its own beyond extending BaseBean, so callers reach every value
 * through getData().
 */
package io.talredex.data.entity.finance;

import io.talredex.data.entity.base.BaseBean;

public class CommisionInfo extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * All four amounts are kept as text exactly as received, so a caller must parse them
         * before doing arithmetic and must handle null for any value that was never set.
         */
        private String balance;
        private String freezing_amount;
        private String total_amount;
        private String with_draw;

        public String getWith_draw() {
            return with_draw;
        }

        public void setWith_draw(String with_draw) {
            this.with_draw = with_draw;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getFreezing_amount() {
            return freezing_amount;
        }

        public void setFreezing_amount(String freezing_amount) {
            this.freezing_amount = freezing_amount;
        }
    }
}
