/*
 * Holds the commission account figures: AccountInfo wraps a DataBean with the balance and the
 * frozen amount, read as getData().getBalance() and getData().getFreezing_amount().
 */
package io.talredex.data.entity.finance;

import io.talredex.data.entity.base.BaseBean;

/**
 * 佣金账户: the commission account figures shown on MyCommissionActivity.
 */
public class AccountInfo extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * These are primitive doubles, so a missing figure reads 0.0 rather than null. They also
         * carry binary rounding, so display code has to format them.
         */
        private double balance;
        private double freezing_amount;

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public double getFreezing_amount() {
            return freezing_amount;
        }

        public void setFreezing_amount(double freezing_amount) {
            this.freezing_amount = freezing_amount;
        }
    }
}
