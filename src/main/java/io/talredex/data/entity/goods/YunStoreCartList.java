/*
 * Holds the store cart: the wrapper's DataBean carries the rows, a double sum and an int count,
 * and each CartListBean row extends CheckBean for its checkout selection. All members are plain
 * fields with getters and setters. sum and count are stored as given and never recomputed from the
 * rows, so after a row's goods_num or goods_sum changes they keep their old values until set
 * again. Getters return the stored list itself.
 */
package io.talredex.data.entity.goods;

import io.talredex.data.entity.CheckBean;
import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * The store cart: its rows, the total amount and the goods count.
 */
public class YunStoreCartList extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<CartListBean> cart_list;
        /**
         * Money held as a double, so adding row values can carry binary rounding error, for
         * example 0.1 + 0.2 gives 0.30000000000000004; callers that add rows round or format
         * before showing the result.
         */
        private double sum;
        /**
         * Goods count as an int, 0 when never set; the bean does not tie it to cart_list.size().
         */
        private int count;

        public List<CartListBean> getCart_list() {
            return cart_list;
        }

        public void setCart_list(List<CartListBean> cart_list) {
            this.cart_list = cart_list;
        }

        public double getSum() {
            return sum;
        }

        public void setSum(double sum) {
            this.sum = sum;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * The check flag is the app's selection for checkout; the presenter checks every row after
         * loading.
         */
        public static class CartListBean extends CheckBean {

            /**
             * cart_id identifies the row, while goods_id and option_id name the goods and its
             * option; nothing here prevents two rows sharing a goods_id with different option_id
             * values.
             */
            private String cart_id;
            private String goods_id;
            private String option_id;
            private String store_name;
            private String goods_name;
            private String goods_image;
            /**
             * goods_image and goods_image_url are separate Strings, and the bean does not fill one
             * from the other.
             */
            private String goods_image_url;
            private String unit;
            /**
             * Unit price as a double, unlike the String prices in GoodsDetail, so it can enter
             * arithmetic without parsing.
             */
            private double goods_price;
            /**
             * Quantity as an int, 0 when never set; setGoods_num only stores the value and does
             * not update goods_sum.
             */
            private int goods_num;
            /**
             * Row total; the cart screen rewrites it with goods_num when quantities change.
             */
            private double goods_sum;
            /**
             * Two minimum quantities, both 0 when never set; nothing here keeps goods_num at or
             * above either of them.
             */
            private int goods_buy_min_quantity;
            private int ordering_min_quantity;

            public String getCart_id() {
                return cart_id;
            }

            public void setCart_id(String cart_id) {
                this.cart_id = cart_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getOption_id() {
                return option_id;
            }

            public void setOption_id(String option_id) {
                this.option_id = option_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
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

            public String getGoods_image_url() {
                return goods_image_url;
            }

            public void setGoods_image_url(String goods_image_url) {
                this.goods_image_url = goods_image_url;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public double getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(double goods_price) {
                this.goods_price = goods_price;
            }

            public int getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(int goods_num) {
                this.goods_num = goods_num;
            }

            public double getGoods_sum() {
                return goods_sum;
            }

            public void setGoods_sum(double goods_sum) {
                this.goods_sum = goods_sum;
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
        }
    }
}
