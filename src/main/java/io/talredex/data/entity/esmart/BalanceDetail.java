/*
 * Holds one decoded page of a member's balance changes: the outer bean wraps a DataBean, which
 * carries the more-pages flag and a list of BalanceListBean rows. There are only plain fields with
 * getters and setters, and no checks or logic; each getter returns the stored reference itself.
 */
package io.talredex.data.entity.esmart;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * 会员余额明细: one page of balance changes (shop/reports/getBalanceDetail).
 */
public class BalanceDetail extends BaseBean {

    /**
     * Null until setData runs. Callers reach every row through getData().getBalance_list(), so
     * both steps need a null check.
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
         * The getter returns this same list object, not a copy, so changes made through it alter
         * this bean. It is null when never set.
         */
        private List<BalanceListBean> balance_list;

        public boolean isHasmore() {
            return hasmore;
        }

        public void setHasmore(boolean hasmore) {
            this.hasmore = hasmore;
        }

        public List<BalanceListBean> getBalance_list() {
            return balance_list;
        }

        public void setBalance_list(List<BalanceListBean> balance_list) {
            this.balance_list = balance_list;
        }

        public static class BalanceListBean {

            private String title;
            private String created_time;
            /**
             * Kept as text, as is member_amount, so any sum or comparison must parse it first.
             */
            private String change_amount;
            /**
             * The balance after this change.
             */
            private String member_amount;
            /**
             * Kept as text; nothing here checks it against any order bean.
             */
            private String order_id;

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

            public String getChange_amount() {
                return change_amount;
            }

            public void setChange_amount(String change_amount) {
                this.change_amount = change_amount;
            }

            public String getMember_amount() {
                return member_amount;
            }

            public void setMember_amount(String member_amount) {
                this.member_amount = member_amount;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }
        }
    }
}
