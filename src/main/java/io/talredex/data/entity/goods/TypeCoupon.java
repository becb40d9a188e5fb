/*
 * Holds one page of coupons: TypeCoupon wraps a DataBean with the coupons list and a hasmore flag,
 * and each CouponsBean carries display Strings and a uri. Members are plain fields with getters
 * and setters, and no state filter is applied here.
 */
package io.talredex.data.entity.goods;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * One page of the member's coupons of one state.
 */
public class TypeCoupon extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<CouponsBean> coupons;
        /**
         * Reads as false when never set, which a pager takes as no further page.
         */
        private boolean hasmore;

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<CouponsBean> coupons) {
            this.coupons = coupons;
        }

        public boolean isHasmore() {
            return hasmore;
        }

        public void setHasmore(boolean hasmore) {
            this.hasmore = hasmore;
        }

        public static class CouponsBean {

            /**
             * price, use_limit and expired are Strings kept as given; no date or amount is parsed,
             * so this bean does not detect that a coupon has expired.
             */
            private String price;
            private String use_limit;
            private String expired;
            /**
             * Where "use" leads; opened by IntentUtils.
             */
            private String uri;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getUse_limit() {
                return use_limit;
            }

            public void setUse_limit(String use_limit) {
                this.use_limit = use_limit;
            }

            public String getExpired() {
                return expired;
            }

            public void setExpired(String expired) {
                this.expired = expired;
            }

            public String getUri() {
                return uri;
            }

            public void setUri(String uri) {
                this.uri = uri;
            }
        }
    }
}
