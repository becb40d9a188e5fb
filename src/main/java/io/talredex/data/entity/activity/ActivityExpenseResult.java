/*
 * Holds the outcome of a verification application; beyond the envelope, only data.expect_amount is
 * modelled.
 */
package io.talredex.data.entity.activity;

import io.talredex.data.entity.base.BaseBean;

/**
 * Answer to applyVerification and reapplyVerification; the success toast quotes data.expect_amount.
 */
public class ActivityExpenseResult extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as text so it can be shown as delivered; reading it gives null if the field is
         * missing, and data itself may be null.
         */
        private String expect_amount;

        public String getExpect_amount() {
            return expect_amount;
        }

        public void setExpect_amount(String expect_amount) {
            this.expect_amount = expect_amount;
        }
    }
}
