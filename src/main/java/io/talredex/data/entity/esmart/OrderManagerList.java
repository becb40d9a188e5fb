/*
 * Holds one page of till orders in the same two-level shape as the member and point lists. Here
 * data holds a DataBeanX with the more-pages flag, and that bean's own data field holds the
 * DataBean rows. Each row is an order summary kept entirely as strings.
 */
package io.talredex.data.entity.esmart;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * 收银订单: one page of till orders (order/query).
 */
public class OrderManagerList extends BaseBean {

    /**
     * Rows are reached as getData().getData(). Null at either step means none were set.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * Whether another page follows; the screens turn load-more on or off with it.
         */
        private boolean hasmore;
        private List<DataBean> data;

        public boolean isHasmore() {
            return hasmore;
        }

        public void setHasmore(boolean hasmore) {
            this.hasmore = hasmore;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * The fields order_id and order_code are distinct. The detail bean's header carries
             * only order_code.
             */
            private String order_id;
            private String order_code;
            private String created_time;
            /**
             * The fields order_amount, discount and settled_amount are independent strings, and
             * nothing here computes one from the others. With "100.00" and "10.00", settled_amount
             * is whatever was set, not a derived "90.00".
             */
            private String order_amount;
            private String discount;
            private String settled_amount;
            /**
             * A count held as text, unlike the int quantity on each detail line. It must be parsed
             * before it can be compared with the sum of those quantities.
             */
            private String goods_quantity;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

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

            public String getOrder_amount() {
                return order_amount;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getSettled_amount() {
                return settled_amount;
            }

            public void setSettled_amount(String settled_amount) {
                this.settled_amount = settled_amount;
            }

            public String getGoods_quantity() {
                return goods_quantity;
            }

            public void setGoods_quantity(String goods_quantity) {
                this.goods_quantity = goods_quantity;
            }
        }
    }
}
