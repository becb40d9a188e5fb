/*
 * Holds one page of a store's goods as data.goods_list under the BaseBean envelope. Each
 * GoodsListBean pairs the product's name, image, two prices and unit labels with its cart state,
 * two minimum quantities and two promotion flags. Getters return what was set, and the class does
 * no arithmetic and no checks. A screen that changes the cart must update cart_id and
 * cart_goods_num itself to keep the row in step.
 */
package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * A page of a store's goods with the quantity each already has in the cart.
 */
public class GoodsList extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when the answer has no goods, so readers check it before iterating.
         */
        private List<GoodsListBean> goods_list;

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public static class GoodsListBean {

            /**
             * Key of the product, separate from cart_id.
             */
            private String goods_id;
            private String goods_name;
            private String goods_image;
            /**
             * goods_price and goods_marketprice are both strings. No discount is derived here, and
             * comparing them needs parsing, since "100" sorts before "99" as text.
             */
            private String goods_price;
            private String goods_marketprice;
            /**
             * unit_name and unit_label are kept apart; nothing here joins them into one caption.
             */
            private String unit_name;
            private String unit_label;
            /**
             * The cart line of this goods, read together with cart_goods_num. This class does not
             * keep the two consistent, so a row can hold one without the other.
             */
            private String cart_id;
            /**
             * 0 when the goods is not in the cart.
             */
            private int cart_goods_num;
            /**
             * Both minimums are ints that read 0 when absent, so a 0 cannot be told apart from a
             * missing value.
             */
            private int goods_buy_min_quantity;
            private int ordering_min_quantity;
            /**
             * Primitive booleans, false when the answer omits them.
             */
            private boolean xianshi;
            private boolean mansong_tag;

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

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_marketprice() {
                return goods_marketprice;
            }

            public void setGoods_marketprice(String goods_marketprice) {
                this.goods_marketprice = goods_marketprice;
            }

            public String getUnit_name() {
                return unit_name;
            }

            public void setUnit_name(String unit_name) {
                this.unit_name = unit_name;
            }

            public String getUnit_label() {
                return unit_label;
            }

            public void setUnit_label(String unit_label) {
                this.unit_label = unit_label;
            }

            public String getCart_id() {
                return cart_id;
            }

            public void setCart_id(String cart_id) {
                this.cart_id = cart_id;
            }

            public int getCart_goods_num() {
                return cart_goods_num;
            }

            public void setCart_goods_num(int cart_goods_num) {
                this.cart_goods_num = cart_goods_num;
            }

            public int getGoods_buy_min_quantity() {
                return goods_buy_min_quantity;
            }

            public void setGoods_buy_min_quantity(int goods_buy_min_quantity) {
                this.goods_buy_min_quantity = goods_buy_min_quantity;
            }

            public int getOrdering_min_quantity() {
                return ordering_min_quantity;
            }

            public void setOrdering_min_quantity(int ordering_min_quantity) {
                this.ordering_min_quantity = ordering_min_quantity;
            }

            public boolean isXianshi() {
                return xianshi;
            }

            public void setXianshi(boolean xianshi) {
                this.xianshi = xianshi;
            }

            public boolean isMansong_tag() {
                return mansong_tag;
            }

            public void setMansong_tag(boolean mansong_tag) {
                this.mansong_tag = mansong_tag;
            }
        }
    }
}
