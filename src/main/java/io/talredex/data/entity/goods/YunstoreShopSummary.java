/*
 * Carries one summary payload beside the BaseBean fields, with each of three counts kept as a
 * String and returned exactly as stored.
 */
package io.talredex.data.entity.goods;

import io.talredex.data.entity.base.BaseBean;

/**
 * Coupon counts of the member, as text; empty values show as "0".
 */
public class YunstoreShopSummary extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Unset counts are null rather than empty, and no fallback to "0" happens in this class.
         */
        private String valid;
        private String used;
        private String expired;

        public String getValid() {
            return valid;
        }

        public void setValid(String valid) {
            this.valid = valid;
        }

        public String getUsed() {
            return used;
        }

        public void setUsed(String used) {
            this.used = used;
        }

        public String getExpired() {
            return expired;
        }

        public void setExpired(String expired) {
            this.expired = expired;
        }
    }
}
