/*
 * Models one order's detail answer under data: an order_info bean, a list of log entries and the
 * express company's e_code and e_name. order_info carries the order's ids, store, amounts, state
 * flags, a common part with the receiver's name, phone and address, and the list of goods lines.
 * Amounts come in mixed types, strings for order_amount and shipping_fee but doubles for payable
 * and account_paid. Every getter returns the stored value unchanged.
 */
package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * One order with its goods, log and express company.
 */
public class OrderDetail extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private OrderInfoBean order_info;
        /**
         * Log entries keep the order of the list they were given; each log field is a string,
         * log_time included.
         */
        private List<OrderLogBean> order_log;
        /**
         * Express company code; with shipping_code it allows the express query.
         */
        private String e_code;
        private String e_name;

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public void setOrder_info(OrderInfoBean order_info) {
            this.order_info = order_info;
        }

        public List<OrderLogBean> getOrder_log() {
            return order_log;
        }

        public void setOrder_log(List<OrderLogBean> order_log) {
            this.order_log = order_log;
        }

        public String getE_code() {
            return e_code;
        }

        public void setE_code(String e_code) {
            this.e_code = e_code;
        }

        public String getE_name() {
            return e_name;
        }

        public void setE_name(String e_name) {
            this.e_name = e_name;
        }

        /**
         * The order itself. Its boolean flags are primitives, so any flag missing from the answer
         * reads as false; for example, an answer without can_pay leaves isCan_pay() false.
         */
        public static class OrderInfoBean {

            private String order_id;
            /**
             * order_id and order_sn are separate strings; neither is derived from the other here.
             */
            private String order_sn;
            private String store_id;
            private String store_name;
            private String higherlevel_seller_id;
            /**
             * Seconds since the epoch, as a string.
             */
            private String add_time;
            private String state_desc;
            /**
             * order_amount and shipping_fee are strings and need parsing for arithmetic: "100.00"
             * and "8.00" add to 108.00 only after both go through new BigDecimal.
             */
            private String order_amount;
            private String shipping_fee;
            private String shipping_code;
            /**
             * payable and account_paid are primitive doubles that start at 0.0, so a missing value
             * cannot be told apart from zero.
             */
            private double payable;
            private double account_paid;
            private boolean can_pay;
            private boolean if_cancel;
            private boolean if_receive;
            private boolean if_send;
            private boolean if_paid;
            /**
             * Two independent flags; nothing here ties one to the other, so both may be true or
             * both false.
             */
            private boolean can_upload_voucher;
            private boolean can_update_voucher;
            /**
             * Starts null until set; reading the phone needs a null check on this bean first and
             * then on its reciver_info.
             */
            private ExtendOrderCommonBean extend_order_common;
            private List<ExtendOrderGoodsBean> extend_order_goods;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getStore_id() {
                return store_id;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public String getHigherlevel_seller_id() {
                return higherlevel_seller_id;
            }

            public void setHigherlevel_seller_id(String higherlevel_seller_id) {
                this.higherlevel_seller_id = higherlevel_seller_id;
            }

            /**
             * Because the value is in seconds, multiply by 1000 for java.util.Date: "90" gives new
             * Date(90L * 1000).
             */
            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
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

            public String getShipping_fee() {
                return shipping_fee;
            }

            public void setShipping_fee(String shipping_fee) {
                this.shipping_fee = shipping_fee;
            }

            public String getShipping_code() {
                return shipping_code;
            }

            public void setShipping_code(String shipping_code) {
                this.shipping_code = shipping_code;
            }

            public double getPayable() {
                return payable;
            }

            public void setPayable(double payable) {
                this.payable = payable;
            }

            public double getAccount_paid() {
                return account_paid;
            }

            public void setAccount_paid(double account_paid) {
                this.account_paid = account_paid;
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

            public ExtendOrderCommonBean getExtend_order_common() {
                return extend_order_common;
            }

            public void setExtend_order_common(ExtendOrderCommonBean extend_order_common) {
                this.extend_order_common = extend_order_common;
            }

            public List<ExtendOrderGoodsBean> getExtend_order_goods() {
                return extend_order_goods;
            }

            public void setExtend_order_goods(List<ExtendOrderGoodsBean> extend_order_goods) {
                this.extend_order_goods = extend_order_goods;
            }

            /**
             * Holds the order message and the receiver. The receiver's name sits here, while the
             * phone and address sit one level down in reciver_info.
             */
            public static class ExtendOrderCommonBean {

                private String order_message;
                private String reciver_name;
                private ReciverInfoBean reciver_info;

                public String getOrder_message() {
                    return order_message;
                }

                public void setOrder_message(String order_message) {
                    this.order_message = order_message;
                }

                public String getReciver_name() {
                    return reciver_name;
                }

                public void setReciver_name(String reciver_name) {
                    this.reciver_name = reciver_name;
                }

                public ReciverInfoBean getReciver_info() {
                    return reciver_info;
                }

                public void setReciver_info(ReciverInfoBean reciver_info) {
                    this.reciver_info = reciver_info;
                }

                /**
                 * Phone and address are plain strings held as received, with no format checked.
                 */
                public static class ReciverInfoBean {

                    private String phone;
                    private String address;

                    public String getPhone() {
                        return phone;
                    }

                    public void setPhone(String phone) {
                        this.phone = phone;
                    }

                    public String getAddress() {
                        return address;
                    }

                    public void setAddress(String address) {
                        this.address = address;
                    }
                }
            }

            /**
             * One goods line of the order, with every value held as a string; goods_pay_price must
             * be parsed before it can be summed.
             */
            public static class ExtendOrderGoodsBean {

                private String goods_name;
                private String goods_image_url;
                /**
                 * A string, so setText shows it as text.
                 */
                private String goods_num;
                private String goods_pay_price;
                /**
                 * "5" shows the type badge.
                 */
                private String goods_type;
                /**
                 * "own" shows the self-run badge.
                 */
                private String source_type;

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getGoods_image_url() {
                    return goods_image_url;
                }

                public void setGoods_image_url(String goods_image_url) {
                    this.goods_image_url = goods_image_url;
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

                /**
                 * Compare as "5".equals(getGoods_type()) so that a null type gives false instead
                 * of throwing.
                 */
                public String getGoods_type() {
                    return goods_type;
                }

                public void setGoods_type(String goods_type) {
                    this.goods_type = goods_type;
                }

                /**
                 * Compare as "own".equals(getSource_type()) so that a null value gives false
                 * instead of throwing.
                 */
                public String getSource_type() {
                    return source_type;
                }

                public void setSource_type(String source_type) {
                    this.source_type = source_type;
                }
            }
        }

        /**
         * One log entry: time, role, user and message, all strings held as received.
         */
        public static class OrderLogBean {

            private String log_time;
            private String log_role;
            private String log_user;
            private String log_msg;

            public String getLog_time() {
                return log_time;
            }

            public void setLog_time(String log_time) {
                this.log_time = log_time;
            }

            public String getLog_role() {
                return log_role;
            }

            public void setLog_role(String log_role) {
                this.log_role = log_role;
            }

            public String getLog_user() {
                return log_user;
            }

            public void setLog_user(String log_user) {
                this.log_user = log_user;
            }

            public String getLog_msg() {
                return log_msg;
            }

            public void setLog_msg(String log_msg) {
                this.log_msg = log_msg;
            }
        }
    }
}
