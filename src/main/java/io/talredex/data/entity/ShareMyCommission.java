/*
 * Wraps a commission summary in one DataBean that holds four amounts as text and one withdrawal
 * flag. Both classes only store and return values: data stays null until setData is called, and
 * nothing converts or checks the amount strings.
 */
package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

/**
 * 我的返佣体
 */
public class ShareMyCommission extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The amounts are Strings, so adding or comparing them requires parsing them first.
         */
        private String commission;
        private String distribution_commission;
        private String wait_recorded;
        private String withdrawal;
        /**
         * A primitive boolean, so it reads false until set, the same as an explicit false.
         */
        private boolean iscan_withdrawal;

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getDistribution_commission() {
            return distribution_commission;
        }

        public void setDistribution_commission(String distribution_commission) {
            this.distribution_commission = distribution_commission;
        }

        public String getWait_recorded() {
            return wait_recorded;
        }

        public void setWait_recorded(String wait_recorded) {
            this.wait_recorded = wait_recorded;
        }

        public String getWithdrawal() {
            return withdrawal;
        }

        public void setWithdrawal(String withdrawal) {
            this.withdrawal = withdrawal;
        }

        public boolean isIscan_withdrawal() {
            return iscan_withdrawal;
        }

        public void setIscan_withdrawal(boolean iscan_withdrawal) {
            this.iscan_withdrawal = iscan_withdrawal;
        }
    }
}
