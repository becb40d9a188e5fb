/*
 * Models a response that extends BaseBean. Its DataBean wraps one PaySn object holding a pay
 * serial string, an amount as a double, two boolean flags, the current and available pay names, a
 * list of order entries, an audit marker and a seller id. NOAUDIT and AUDIT name the values 0 and
 * 1 for comparison with is_audit.
 */
package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

public class MemberBuyStep2 extends BaseBean {

    /**
     * These are not final, so they can be reassigned, and a comparison such as getIs_audit() ==
     * AUDIT follows whatever value they hold. is_audit defaults to 0, which equals NOAUDIT while
     * it is unset.
     */
    public static int NOAUDIT = 0;
    public static int AUDIT = 1;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * This pay_sn field is of class PaySn, which itself has a String field also named pay_sn.
         * getData().getPay_sn().getPay_sn() reaches the string.
         */
        private PaySn pay_sn;

        public PaySn getPay_sn() {
            return pay_sn;
        }

        public void setPay_sn(PaySn pay_sn) {
            this.pay_sn = pay_sn;
        }

        public static class PaySn {

            private boolean skip_submit_payment;
            private boolean if_pay;
            private String current_pay_name;
            private String pay_sn;
            /**
             * pay_amount is a double, unlike the String amounts in the other entities, so it can
             * be used directly in arithmetic, with the usual binary floating-point rounding.
             */
            private double pay_amount;
            private List<order> orders;
            private List<String> available_pay_names;
            private int is_audit;
            private String higherlevel_seller_id;

            public boolean isSkip_submit_payment() {
                return skip_submit_payment;
            }

            public void setSkip_submit_payment(boolean skip_submit_payment) {
                this.skip_submit_payment = skip_submit_payment;
            }

            public boolean isIf_pay() {
                return if_pay;
            }

            public void setIf_pay(boolean if_pay) {
                this.if_pay = if_pay;
            }

            public String getCurrent_pay_name() {
                return current_pay_name;
            }

            public void setCurrent_pay_name(String current_pay_name) {
                this.current_pay_name = current_pay_name;
            }

            public String getPay_sn() {
                return pay_sn;
            }

            public void setPay_sn(String pay_sn) {
                this.pay_sn = pay_sn;
            }

            public double getPay_amount() {
                return pay_amount;
            }

            public String getHigherlevel_seller_id() {
                return higherlevel_seller_id;
            }

            public void setHigherlevel_seller_id(String higherlevel_seller_id) {
                this.higherlevel_seller_id = higherlevel_seller_id;
            }

            public List<order> getOrders() {
                return orders;
            }

            public void setOrders(List<order> orders) {
                this.orders = orders;
            }

            public void setPay_amount(double pay_amount) {
                this.pay_amount = pay_amount;
            }

            public List<String> getAvailable_pay_names() {
                return available_pay_names;
            }

            /**
             * The list of available pay names is written through setList, whose name does not
             * follow the field; getAvailable_pay_names reads it back.
             */
            public void setList(List<String> list) {
                this.available_pay_names = list;
            }

            public int getIs_audit() {
                return is_audit;
            }

            public void setIs_audit(int is_audit) {
                this.is_audit = is_audit;
            }

            /**
             * order offers only getters for order_id and order_sn and has no setters or
             * constructor arguments. Its fields stay null unless they are filled without going
             * through setters.
             */
            public static class order {
                private String order_id;
                private String order_sn;

                public String getOrder_id() {
                    return order_id;
                }

                public String getOrder_sn() {
                    return order_sn;
                }
            }
        }
    }
}
