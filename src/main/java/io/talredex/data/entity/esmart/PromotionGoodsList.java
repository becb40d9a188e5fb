/*
 * Holds the goods a promotion may include: PromotionGoodsList wraps a DataBean whose goods list
 * has one GoodsBean per product, read as getData().getGoods(). Every accessor reads or replaces
 * its field directly.
 */
package io.talredex.data.entity.esmart;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * The goods that can be added to a promotion; a tapped GoodsBean is posted on EventBus to the
 * promotion screen.
 */
public class PromotionGoodsList extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<GoodsBean> goods;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * Not the same type as PromotionList's GoodsBean: this one carries retail_price and is not
         * Serializable, so moving a pick into a promotion means copying prd_code and prd_name
         * across.
         */
        public static class GoodsBean {

            private String prd_code;
            private String prd_name;
            /**
             * The price is kept as text, so any sum or comparison must parse it first.
             */
            private String retail_price;

            public String getPrd_code() {
                return prd_code;
            }

            public void setPrd_code(String prd_code) {
                this.prd_code = prd_code;
            }

            public String getPrd_name() {
                return prd_name;
            }

            public void setPrd_name(String prd_name) {
                this.prd_name = prd_name;
            }

            public String getRetail_price() {
                return retail_price;
            }

            public void setRetail_price(String retail_price) {
                this.retail_price = retail_price;
            }
        }
    }
}
