/*
 * Describes a pre-deposit account snapshot: the balance figures, the ids and types of the creditor
 * and debtor parties, creation and update times, and an amount for withdrawals awaiting review.
 * All data sits in the nested DataBean behind getData(), and the class only stores what it is
 * given.
 */
package io.talredex.data.entity.member;

import io.talredex.data.entity.base.BaseBean;

public class PredepositAmount extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The three amounts are strings kept as received, so parse them before comparing or
         * adding; a value that is never set stays null.
         */
        private String balance;
        private String total_amount;
        private String freezing_amount;
        private String id;
        private String creditor_id;
        private String creditor_type;
        private String debtor_id;
        private String debtor_type;
        /**
         * Both times are raw strings; no format is parsed or enforced here, so sorting or display
         * needs conversion by the caller.
         */
        private String created_time;
        private String updated_time;

        /**
         * Unlike the String amounts this is a primitive int, so it reads 0 rather than null when
         * unset and holds whole numbers only; a missing value and a real zero look the same.
         */
        private int audit_amount;//待审核提现金额

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreditor_id() {
            return creditor_id;
        }

        public void setCreditor_id(String creditor_id) {
            this.creditor_id = creditor_id;
        }

        public String getCreditor_type() {
            return creditor_type;
        }

        public void setCreditor_type(String creditor_type) {
            this.creditor_type = creditor_type;
        }

        public String getDebtor_id() {
            return debtor_id;
        }

        public void setDebtor_id(String debtor_id) {
            this.debtor_id = debtor_id;
        }

        public String getDebtor_type() {
            return debtor_type;
        }

        public void setDebtor_type(String debtor_type) {
            this.debtor_type = debtor_type;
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

        public String getCreated_time() {
            return created_time;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public String getUpdated_time() {
            return updated_time;
        }

        public void setUpdated_time(String updated_time) {
            this.updated_time = updated_time;
        }

        public int getAudit_amount() {
            return audit_amount;
        }

        public void setAudit_amount(int audit_amount) {
            this.audit_amount = audit_amount;
        }
    }
}
