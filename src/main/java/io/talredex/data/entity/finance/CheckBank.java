/*
 * Holds the bank found for a typed card number: CheckBank wraps a DataBean whose single BankBean
 * gives the bank name, its code and a card type label, read as getData().getBank().
 */
package io.talredex.data.entity.finance;

import io.talredex.data.entity.base.BaseBean;

/**
 * The bank a typed card number belongs to (account/checkBank).
 */
public class CheckBank extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set, so the result of getBank() must be checked before its fields are read.
         */
        private BankBean bank;

        public BankBean getBank() {
            return bank;
        }

        public void setBank(BankBean bank) {
            this.bank = bank;
        }

        public static class BankBean {

            private String bank_name;
            private String bank_code;
            /**
             * Only a text label for the card type, unlike CashInfo's numeric card_type, so it
             * cannot be tested against 1.
             */
            private String card_type_label;

            public String getBank_name() {
                return bank_name;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public String getBank_code() {
                return bank_code;
            }

            public void setBank_code(String bank_code) {
                this.bank_code = bank_code;
            }

            public String getCard_type_label() {
                return card_type_label;
            }

            public void setCard_type_label(String card_type_label) {
                this.card_type_label = card_type_label;
            }
        }
    }
}
