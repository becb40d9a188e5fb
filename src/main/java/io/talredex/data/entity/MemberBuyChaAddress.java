/*
 * Carries the freight answer for a changed delivery address: data holds a map of Double amounts
 * beside an offpay_hash string, and both are returned exactly as stored.
 */
package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

import java.util.Map;

/**
 * Freight for a changed delivery address.
 */
public class MemberBuyChaAddress extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Freight per store; the order sums all values.
         */
        private Map<String, Double> content;
        private String offpay_hash;

        /**
         * Values are boxed Doubles, so a null value in the map throws NullPointerException when a
         * sum unboxes it; for example, adding 5.0 and a null entry fails rather than giving 5.0.
         */
        public Map<String, Double> getContent() {
            return content;
        }

        public void setContent(Map<String, Double> content) {
            this.content = content;
        }

        public String getOffpay_hash() {
            return offpay_hash;
        }

        public void setOffpay_hash(String offpay_hash) {
            this.offpay_hash = offpay_hash;
        }
    }
}
