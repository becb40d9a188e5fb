/*
 * Holds the result of the offline payment step: data carries the next step to take and two flags
 * on whether a payment voucher may be uploaded or updated.
 */
package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

/**
 * Answer of the offline payment step; next_step "order_list" means the order went through.
 */
public class Step2 extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Compared as text and null when the answer lacks it, so "order_list".equals(...) is the
         * comparison that cannot throw on a null value.
         */
        private String next_step;
        /**
         * Both voucher flags default to false when absent.
         */
        private boolean can_upload_voucher;
        private boolean can_update_voucher;

        public String getNext_step() {
            return next_step;
        }

        public void setNext_step(String next_step) {
            this.next_step = next_step;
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
    }
}
