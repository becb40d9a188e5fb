/*
 * Holds what a withdrawal needs: CashInfo wraps a DataBean with the card in bank, the largest
 * amount allowed and the fee. The card is a BankBean object that is null until set. The two
 * amounts are primitive doubles that read 0.0 when unset.
 */
package io.talredex.data.entity.finance;

import io.talredex.data.entity.base.BaseBean;

/**
 * 提现信息: the withdrawal card with the largest amount and the fee that apply to it.
 */
public class CashInfo extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private BankBean bank;
        /**
         * WithDrawActivity caps the typed amount at this value.
         */
        private double max_amount;
        /**
         * Kept apart from max_amount; this class neither adds nor subtracts it anywhere.
         */
        private double fee;

        /**
         * Null when no card is held, so reading bank_no or card_type needs a check first.
         */
        public BankBean getBank() {
            return bank;
        }

        public void setBank(BankBean bank) {
            this.bank = bank;
        }

        /**
         * Left unset, it reads 0.0, so a cap at this value allows no amount above zero.
         */
        public double getMax_amount() {
            return max_amount;
        }

        public void setMax_amount(double max_amount) {
            this.max_amount = max_amount;
        }

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public static class BankBean {

            private String bank_user;
            private String bank_no;
            private String bank_name;
            /**
             * 1 is a personal card (持卡人); any other value a company account.
             */
            private int card_type;

            public String getBank_user() {
                return bank_user;
            }

            public void setBank_user(String bank_user) {
                this.bank_user = bank_user;
            }

            public String getBank_no() {
                return bank_no;
            }

            public void setBank_no(String bank_no) {
                this.bank_no = bank_no;
            }

            public String getBank_name() {
                return bank_name;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            /**
             * The default 0 counts as a company account under the rule above, since only 1 means a
             * personal card.
             */
            public int getCard_type() {
                return card_type;
            }

            public void setCard_type(int card_type) {
                this.card_type = card_type;
            }
        }
    }
}
