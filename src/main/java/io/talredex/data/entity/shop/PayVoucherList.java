/*
 * Models the voucher list response: a data block wrapping a list of vouchers. Each voucher is tied
 * to an order by id and serial number, and carries a state label, three times as text, a receive
 * type with its tip, and image strings. The receive type is an int code looked up against
 * VoucherPaymentCode entries. The label and times stay in the form the response gives.
 */
package io.talredex.data.entity.shop;

import io.talredex.data.entity.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Offline payment vouchers the member has uploaded.
 */
public class PayVoucherList extends BaseBean {

    /**
     * Null when the response has no data block.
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
         * Null when the key is absent; an empty array yields an empty list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Passed to the update screen in a Bundle, hence Serializable.
         */
        public static class ListBean implements Serializable {

            /**
             * A ListBean travels in a Bundle, so every field must stay serializable. The list
             * object placed in image_list must itself be serializable (an ArrayList is), or
             * serialization fails.
             */
            private String order_id;
            private String order_sn;
            private String state_label;
            /**
             * Created, updated and payment times are plain text, and no format is enforced here.
             */
            private String created_time;
            private String updated_time;
            private String payment_time;
            /**
             * Matches a VoucherPaymentCode value.
             */
            private int offline_receive_type;
            /**
             * Null when absent.
             */
            private String offline_receive_tip;
            private List<String> image_list;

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

            public String getState_label() {
                return state_label;
            }

            public void setState_label(String state_label) {
                this.state_label = state_label;
            }

            public String getCreated_time() {
                return created_time;
            }

            public void setCreated_time(String created_time) {
                this.created_time = created_time;
            }

            public String getUpdated_time() {
                return updated_time;
            }

            public void setUpdated_time(String updated_time) {
                this.updated_time = updated_time;
            }

            public String getPayment_time() {
                return payment_time;
            }

            public void setPayment_time(String payment_time) {
                this.payment_time = payment_time;
            }

            /**
             * A missing key reads as 0, which cannot be told apart here from a real code of 0.
             */
            public int getOffline_receive_type() {
                return offline_receive_type;
            }

            public void setOffline_receive_type(int offline_receive_type) {
                this.offline_receive_type = offline_receive_type;
            }

            public String getOffline_receive_tip() {
                return offline_receive_tip;
            }

            public void setOffline_receive_tip(String offline_receive_tip) {
                this.offline_receive_tip = offline_receive_tip;
            }

            public List<String> getImage_list() {
                return image_list;
            }

            public void setImage_list(List<String> image_list) {
                this.image_list = image_list;
            }
        }
    }
}
