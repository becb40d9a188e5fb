/*
 * Holds one page of fund flows as a plain tree: the BaseBean envelope, then data, then a list of
 * ListBean rows. Each row carries its own title, time, direction, amount and balance. No method
 * computes anything, and every getter returns what was last set, so rows are read through
 * getData().getList() after checking each level for null.
 */
package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * One page of account or commission flows; both finance calls answer in this shape.
 */
public class AccountDetail extends BaseBean {

    /**
     * Null until set, so callers check it before reaching the list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String title;
            private String created_time;
            /**
             * "in" for income; anything else is shown as an outgoing amount.
             */
            private String fund_flow;
            /**
             * Amount and balance stay as text, exactly as given, so any sum or comparison needs
             * parsing by the caller first.
             */
            private String amount;
            private String balance;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreated_time() {
                return created_time;
            }

            public void setCreated_time(String created_time) {
                this.created_time = created_time;
            }

            public String getFund_flow() {
                return fund_flow;
            }

            public void setFund_flow(String fund_flow) {
                this.fund_flow = fund_flow;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }
        }
    }
}
