/*
 * Holds one page of clearance goods. The outer bean wraps a DataBean with the more-pages flag and
 * a list of GoodsListBean rows. This row differs from the goods search row: it has label instead
 * of unit_label, and low_price with goods_price instead of goods_price with goods_marketprice. The
 * two row types are therefore not interchangeable.
 */
package io.talredex.data.entity.esmart;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * 清仓商品: one page of clearance goods (promotion/clearance).
 */
public class PromotionClearance extends BaseBean {

    /**
     * Null until setData runs, so both data and goods_list need a null check before rows are read.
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
         * Returned as the stored list itself, and null when never set.
         */
        private List<GoodsListBean> goods_list;

        public boolean isHasmore() {
            return hasmore;
        }

        public void setHasmore(boolean hasmore) {
            this.hasmore = hasmore;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public static class GoodsListBean {

            /**
             * The id and both prices are strings. Comparing the clearance price with the member
             * price needs both parsed, for example "9.90" against "12.00".
             */
            private String goods_id;
            private String goods_name;
            private String goods_image;
            private String label;
            /**
             * 活动价格, the clearance price.
             */
            private String low_price;
            /**
             * 会员价格, the member price.
             */
            private String goods_price;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public void setGoods_image(String goods_image) {
                this.goods_image = goods_image;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getLow_price() {
                return low_price;
            }

            public void setLow_price(String low_price) {
                this.low_price = low_price;
            }

            /**
             * Here goods_price is the member price, while the field of the same name in the goods
             * search row is a purchase price. Code shared across the two beans must not treat them
             * alike.
             */
            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }
        }
    }
}
