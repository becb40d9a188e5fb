/*
 * Holds the bank cards bound through Baofoo as Gson reads them: data.list has one entry per card
 * with its id, holder, bank name, card number, card type label and protocol number. All of these
 * are Strings passed on or shown as received; this class does no formatting or checks.
 */
package io.talredex.data.entity.baofoo;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * Bank cards bound through Baofoo (baofoo/getBindBankList).
 */
public class BindBankList extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when the key is missing; an empty list and a null list both mean there is no card
         * to show.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String id;
            private String cardholder;
            private String bank_name;
            /**
             * Shown as received; nothing here masks or formats the number.
             */
            private String bank_no;
            /**
             * Display text from the server; no code here derives it from bank_no.
             */
            private String card_type_label;
            /**
             * The Baofoo protocol number that a protocol payment names the card by.
             */
            private String protocol_no;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCardholder() {
                return cardholder;
            }

            public void setCardholder(String cardholder) {
                this.cardholder = cardholder;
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

            public String getCard_type_label() {
                return card_type_label;
            }

            public void setCard_type_label(String card_type_label) {
                this.card_type_label = card_type_label;
            }

            public String getProtocol_no() {
                return protocol_no;
            }

            public void setProtocol_no(String protocol_no) {
                this.protocol_no = protocol_no;
            }
        }
    }
}
