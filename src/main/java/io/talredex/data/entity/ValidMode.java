/*
 * Models the payment-options answer for an order: data carries the pay_sn and total amount, the
 * pay split choices, and the online and offline method lists. SelectPay and PayItem both extend
 * CheckBean, whose is_default marks the chosen entry, while MethodBean keeps its own is_check flag
 * instead. Every value is held as delivered, with amounts kept as text and no checking in any
 * getter or setter.
 */
package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * The ways an order can be paid: the pay split choices (select_pay), the online and offline
 * methods, and the pay_sn the payment calls send.
 */
public class ValidMode extends BaseBean {

    /**
     * Null until set; every list below hangs off it, so callers null-check this first.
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
         * Held as text and null if the answer omitted it; nothing here checks it before it is
         * read.
         */
        private String pay_sn;
        /**
         * Kept as a String, so a value such as "128.50" keeps its digits as written. Any
         * arithmetic must parse it first, and a null or blank string fails that parse.
         */
        private String amount;
        /**
         * Each entry carries only a union_code string.
         */
        private List<PayListBean> pay_list;
        /**
         * Order is kept as set; the selected entry comes from is_default on each item, not from
         * its position.
         */
        private List<SelectPay> select_pay;
        /**
         * Filled instead of select_pay when several orders are paid together.
         */
        private List<SelectPay> cloud_commodity_select_pay;
        /**
         * online_list and offline_list both hold PayItem, so one class serves both and only the
         * list an item sits in tells the two apart.
         */
        private List<PayItem> online_list;
        private List<PayItem> offline_list;

        public String getPay_sn() {
            return pay_sn;
        }

        public void setPay_sn(String pay_sn) {
            this.pay_sn = pay_sn;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public List<PayListBean> getPay_list() {
            return pay_list;
        }

        public void setPay_list(List<PayListBean> pay_list) {
            this.pay_list = pay_list;
        }

        public List<SelectPay> getSelect_pay() {
            return select_pay;
        }

        public void setSelect_pay(List<SelectPay> select_pay) {
            this.select_pay = select_pay;
        }

        public List<SelectPay> getCloud_commodity_select_pay() {
            return cloud_commodity_select_pay;
        }

        public void setCloud_commodity_select_pay(List<SelectPay> cloud_commodity_select_pay) {
            this.cloud_commodity_select_pay = cloud_commodity_select_pay;
        }

        public List<PayItem> getOnline_list() {
            return online_list;
        }

        public void setOnline_list(List<PayItem> online_list) {
            this.online_list = online_list;
        }

        public List<PayItem> getOffline_list() {
            return offline_list;
        }

        public void setOffline_list(List<PayItem> offline_list) {
            this.offline_list = offline_list;
        }

        public static class PayListBean {

            /**
             * Plain text and null when absent; this is the only value a PayListBean holds.
             */
            private String union_code;

            public String getUnion_code() {
                return union_code;
            }

            public void setUnion_code(String union_code) {
                this.union_code = union_code;
            }
        }

        /**
         * A pay split choice; is_default (from CheckBean) marks the selected one.
         */
        public static class SelectPay extends CheckBean {

            private String title;
            private String logo;
            /**
             * "full" or "sharing_goods".
             */
            private String pay_limit;
            /**
             * amount, online_amount and offline_amount are all text. With amount "100.00" and
             * online_amount "60.00", an offline_amount of "40.00" makes the parts add up, but
             * nothing here enforces that.
             */
            private String amount;
            private String online_amount;
            private String offline_amount;
            /**
             * Defaults to false when absent, as does required below.
             */
            private boolean has_online;
            /**
             * A required choice cannot be unselected.
             */
            private boolean required;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getPay_limit() {
                return pay_limit;
            }

            public void setPay_limit(String pay_limit) {
                this.pay_limit = pay_limit;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getOnline_amount() {
                return online_amount;
            }

            public void setOnline_amount(String online_amount) {
                this.online_amount = online_amount;
            }

            public String getOffline_amount() {
                return offline_amount;
            }

            public void setOffline_amount(String offline_amount) {
                this.offline_amount = offline_amount;
            }

            public boolean isHas_online() {
                return has_online;
            }

            public void setHas_online(boolean has_online) {
                this.has_online = has_online;
            }

            public boolean isRequired() {
                return required;
            }

            public void setRequired(boolean required) {
                this.required = required;
            }
        }

        /**
         * A payment method; is_default (from CheckBean) marks the selected one.
         */
        public static class PayItem extends CheckBean {

            /**
             * e.g. "bank_card", "bfprotocol" or a "...qrcode" method.
             */
            private String method;
            private String title;
            private String logo;
            /**
             * Not every method fills every field; qrcode and the three bank fields stay null
             * wherever the answer omits them, so read them according to the method.
             */
            private String qrcode;
            private String bank_name;
            private String bank_no;
            private String account_name;

            public String getMethod() {
                return method;
            }

            public void setMethod(String method) {
                this.method = method;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getQrcode() {
                return qrcode;
            }

            public void setQrcode(String qrcode) {
                this.qrcode = qrcode;
            }

            public String getBank_name() {
                return bank_name;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public String getBank_no() {
                return bank_no;
            }

            public void setBank_no(String bank_no) {
                this.bank_no = bank_no;
            }

            public String getAccount_name() {
                return account_name;
            }

            public void setAccount_name(String account_name) {
                this.account_name = account_name;
            }
        }

        /**
         * Holds the same method details as PayItem except logo, with its own is_check flag in
         * place of the is_default inherited from CheckBean, so selection code written for PayItem
         * does not apply to it.
         */
        public static class MethodBean {

            private String method;
            private String title;
            private String qrcode;
            private String bank_name;
            private String bank_no;
            private String account_name;
            /**
             * Defaults to false; nothing here keeps only one MethodBean checked at a time.
             */
            private boolean is_check;

            public String getMethod() {
                return method;
            }

            public void setMethod(String method) {
                this.method = method;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getQrcode() {
                return qrcode;
            }

            public void setQrcode(String qrcode) {
                this.qrcode = qrcode;
            }

            public String getBank_name() {
                return bank_name;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public String getBank_no() {
                return bank_no;
            }

            public void setBank_no(String bank_no) {
                this.bank_no = bank_no;
            }

            public String getAccount_name() {
                return account_name;
            }

            public void setAccount_name(String account_name) {
                this.account_name = account_name;
            }

            public boolean isIs_check() {
                return is_check;
            }

            public void setIs_check(boolean is_check) {
                this.is_check = is_check;
            }
        }
    }
}
