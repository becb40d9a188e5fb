/*
 * Holds one page of withdrawal or transfer records: CashList wraps a DataBean with the hasmore
 * flag and the list rows. Each row is a ListBean with the card number, a ready-made state label,
 * the apply time and the amount, all kept as strings.
 */
package io.talredex.data.entity.finance;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * 提现记录: one page of withdrawals or transfers.
 */
public class CashList extends BaseBean {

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
         * Null, not empty, when absent; it is returned as the same reference, so appending a later
         * page to it grows this list.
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

        public static class ListBean {

            private String bank_no;
            /**
             * Display text only; no state code is kept, so code can branch on the state only by
             * comparing this text.
             */
            private String state_label;
            private String apply_time;
            /**
             * The amount is text, so it must be parsed before any sum.
             */
            private String amount;

            public String getBank_no() {
                return bank_no;
            }

            public void setBank_no(String bank_no) {
                this.bank_no = bank_no;
            }

            public String getState_label() {
                return state_label;
            }

            public void setState_label(String state_label) {
                this.state_label = state_label;
            }

            public String getApply_time() {
                return apply_time;
            }

            public void setApply_time(String apply_time) {
                this.apply_time = apply_time;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }
        }
    }
}
