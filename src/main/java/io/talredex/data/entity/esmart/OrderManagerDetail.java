/*
 * Holds one till order. The outer bean wraps a DataBean that pairs a single OrderBean header with
 * a list of OrderGoodsBean lines. The header carries code, time and clerk; each line carries a
 * name, two prices, an int quantity and a line amount.
 */
package io.talredex.data.entity.esmart;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * 收银订单详情: one till order with its goods (order/fetch).
 */
public class OrderManagerDetail extends BaseBean {

    /**
     * Null until setData runs, so it needs a null check before the header or lines are read.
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
         * The header and the lines are independent fields. Either may be null, and nothing links a
         * line back to its header.
         */
        private OrderBean order;
        private List<OrderGoodsBean> order_goods;

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public List<OrderGoodsBean> getOrder_goods() {
            return order_goods;
        }

        public void setOrder_goods(List<OrderGoodsBean> order_goods) {
            this.order_goods = order_goods;
        }

        public static class OrderBean {

            private String order_code;
            private String created_time;
            private String clerk_name;

            public String getOrder_code() {
                return order_code;
            }

            public void setOrder_code(String order_code) {
                this.order_code = order_code;
            }

            public String getCreated_time() {
                return created_time;
            }

            public void setCreated_time(String created_time) {
                this.created_time = created_time;
            }

            public String getClerk_name() {
                return clerk_name;
            }

            public void setClerk_name(String clerk_name) {
                this.clerk_name = clerk_name;
            }
        }

        public static class OrderGoodsBean {

            private String goods_name;
            /**
             * Both price and sale_price are separate strings, and this bean does not say which of
             * them was charged.
             */
            private String price;
            private String sale_price;
            /**
             * The only numeric field in these order beans. It defaults to 0 when never set,
             * whereas the string fields default to null.
             */
            private int quantity;
            /**
             * Stored as set, not worked out from a price and the quantity. For a line of 3 at
             * "2.50" with goods_amount "7.00", the bean keeps "7.00".
             */
            private String goods_amount;

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSale_price() {
                return sale_price;
            }

            public void setSale_price(String sale_price) {
                this.sale_price = sale_price;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public String getGoods_amount() {
                return goods_amount;
            }

            public void setGoods_amount(String goods_amount) {
                this.goods_amount = goods_amount;
            }
        }
    }
}
