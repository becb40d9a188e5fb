/*
 * Holds one page of the store's orders: OrderList wraps a DataBean with a hasmore flag and a list
 * of OrderListBean, and each order owns a list of ExtendOrderGoodsBean lines. All members are
 * plain fields with getters and setters, and no flag is derived from another. Which actions an
 * order offers therefore depends only on the flags that were set. Boolean flags default to false,
 * so an order whose flags were never set reads as false for every action.
 */
package io.talredex.data.entity.goods;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * One page of orders of the store, each with its goods and the flags that pick its action buttons.
 */
public class OrderList extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Reads as false when never set; the key is hasmore here but has_more in LiveGoods.
         */
        private boolean hasmore;
        private List<OrderListBean> order_list;

        public boolean isHasmore() {
            return hasmore;
        }

        public void setHasmore(boolean hasmore) {
            this.hasmore = hasmore;
        }

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public void setOrder_list(List<OrderListBean> order_list) {
            this.order_list = order_list;
        }

        public static class OrderListBean {

            private String order_id;
            private String store_name;
            private String state_desc;
            /**
             * Amount as a String; no sum over extend_order_goods is made here, so it is not tied
             * to the goods_pay_price values of the lines.
             */
            private String order_amount;
            private String higherlevel_seller_id;
            /**
             * can_pay through can_update_voucher are independent flags; nothing here prevents
             * combinations such as if_send and if_receive both being true, so code choosing
             * buttons reads each flag on its own.
             */
            private boolean can_pay;
            private boolean if_cancel;
            private boolean if_receive;
            private boolean if_send;
            private boolean if_paid;
            private boolean if_refund_return;
            /**
             * Uploading and updating the voucher are separate flags, and they may both be true or
             * both be false at once.
             */
            private boolean can_upload_voucher;
            private boolean can_update_voucher;
            /**
             * Goods lines of this order; the getter returns the stored list, which stays null if
             * never set, so a caller iterating it needs a null check.
             */
            private List<ExtendOrderGoodsBean> extend_order_goods;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public String getState_desc() {
                return state_desc;
            }

            public void setState_desc(String state_desc) {
                this.state_desc = state_desc;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }

            public String getHigherlevel_seller_id() {
                return higherlevel_seller_id;
            }

            public void setHigherlevel_seller_id(String higherlevel_seller_id) {
                this.higherlevel_seller_id = higherlevel_seller_id;
            }

            public boolean isCan_pay() {
                return can_pay;
            }

            public void setCan_pay(boolean can_pay) {
                this.can_pay = can_pay;
            }

            public boolean isIf_cancel() {
                return if_cancel;
            }

            public void setIf_cancel(boolean if_cancel) {
                this.if_cancel = if_cancel;
            }

            public boolean isIf_receive() {
                return if_receive;
            }

            public void setIf_receive(boolean if_receive) {
                this.if_receive = if_receive;
            }

            public boolean isIf_send() {
                return if_send;
            }

            public void setIf_send(boolean if_send) {
                this.if_send = if_send;
            }

            public boolean isIf_paid() {
                return if_paid;
            }

            public void setIf_paid(boolean if_paid) {
                this.if_paid = if_paid;
            }

            public boolean isIf_refund_return() {
                return if_refund_return;
            }

            public void setIf_refund_return(boolean if_refund_return) {
                this.if_refund_return = if_refund_return;
            }

            public boolean isCan_upload_voucher() {
                return can_upload_voucher;
            }

            public void setCan_upload_voucher(boolean can_upload_voucher) {
                this.can_upload_voucher = can_upload_voucher;
            }

            public boolean isCan_update_voucher() {
                return can_update_voucher;
            }

            public void setCan_update_voucher(boolean can_update_voucher) {
                this.can_update_voucher = can_update_voucher;
            }

            public List<ExtendOrderGoodsBean> getExtend_order_goods() {
                return extend_order_goods;
            }

            public void setExtend_order_goods(List<ExtendOrderGoodsBean> extend_order_goods) {
                this.extend_order_goods = extend_order_goods;
            }

            /**
             * All six fields are Strings, including the quantity and the type codes. Checks such
             * as those on goods_type and source_type are therefore String equality rather than
             * numeric comparison.
             */
            public static class ExtendOrderGoodsBean {

                private String goods_name;
                /**
                 * A String, so TextView.setText shows it as text rather than a resource id.
                 */
                private String goods_num;
                /**
                 * Paid price as a String; the bean does not fix whether it is per unit or a line
                 * total, nor tie it to goods_num.
                 */
                private String goods_pay_price;
                private String goods_image_url;
                /**
                 * "5" shows the img_type badge.
                 */
                private String goods_type;
                /**
                 * "own" marks self-operated goods.
                 */
                private String source_type;

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getGoods_num() {
                    return goods_num;
                }

                public void setGoods_num(String goods_num) {
                    this.goods_num = goods_num;
                }

                public String getGoods_pay_price() {
                    return goods_pay_price;
                }

                public void setGoods_pay_price(String goods_pay_price) {
                    this.goods_pay_price = goods_pay_price;
                }

                public String getGoods_image_url() {
                    return goods_image_url;
                }

                public void setGoods_image_url(String goods_image_url) {
                    this.goods_image_url = goods_image_url;
                }

                public String getGoods_type() {
                    return goods_type;
                }

                public void setGoods_type(String goods_type) {
                    this.goods_type = goods_type;
                }

                public String getSource_type() {
                    return source_type;
                }

                public void setSource_type(String source_type) {
                    this.source_type = source_type;
                }
            }
        }
    }
}
