/*
 * Holds one page of times cards: TimesCardList wraps a DataBean with the hasmore flag and the
 * card_list rows. Each row is a CardListBean giving the card name, the product it covers by
 * prd_name and prd_code, its sale price, its number of uses and its days of validity. CardListBean
 * is Serializable so a card can be handed to another screen whole. All its fields are strings, so
 * it needs no other serializable types.
 */
package io.talredex.data.entity.esmart;

import io.talredex.data.entity.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 次卡: one page of the store's times cards.
 */
public class TimesCardList extends BaseBean {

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
         * Stored and returned as the same reference; appending a later page to the returned list
         * grows this one.
         */
        private List<CardListBean> card_list;

        public boolean isHasmore() {
            return hasmore;
        }

        public void setHasmore(boolean hasmore) {
            this.hasmore = hasmore;
        }

        public List<CardListBean> getCard_list() {
            return card_list;
        }

        public void setCard_list(List<CardListBean> card_list) {
            this.card_list = card_list;
        }

        /**
         * Serializable: a card is passed whole to the detail screen under the key mode, and edited
         * there in place.
         */
        public static class CardListBean implements Serializable {

            /**
             * Empty on a card being created, which is how the detail screen tells adding from
             * editing.
             */
            private String card_id;
            /**
             * In a newly constructed CardListBean every field starts null, card_id included.
             */
            private String card_name;
            private String prd_name;
            /**
             * prd_code and prd_name name the same product, but each setter replaces only its own
             * field, so the two must be set together.
             */
            private String prd_code;
            private String sale_price;
            /**
             * Both counts are kept as text, for example "10" uses and "30" days, and must be
             * parsed before any numeric use.
             */
            private String available_times;
            private String effective_days;

            public String getCard_id() {
                return card_id;
            }

            public void setCard_id(String card_id) {
                this.card_id = card_id;
            }

            public String getCard_name() {
                return card_name;
            }

            public void setCard_name(String card_name) {
                this.card_name = card_name;
            }

            public String getPrd_name() {
                return prd_name;
            }

            public void setPrd_name(String prd_name) {
                this.prd_name = prd_name;
            }

            public String getPrd_code() {
                return prd_code;
            }

            public void setPrd_code(String prd_code) {
                this.prd_code = prd_code;
            }

            public String getSale_price() {
                return sale_price;
            }

            public void setSale_price(String sale_price) {
                this.sale_price = sale_price;
            }

            public String getAvailable_times() {
                return available_times;
            }

            public void setAvailable_times(String available_times) {
                this.available_times = available_times;
            }

            public String getEffective_days() {
                return effective_days;
            }

            public void setEffective_days(String effective_days) {
                this.effective_days = effective_days;
            }
        }
    }
}
