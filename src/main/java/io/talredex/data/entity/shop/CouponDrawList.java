/*
 * Holds one page of collectable coupons: DataBean has a more-pages flag and the list of rows, each
 * with a template id, a type code and its label, a price, a title and an expiry, all as text.
 * Nothing here parses or checks any of them.
 */
package io.talredex.data.entity.shop;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * One page of coupons the member can collect.
 */
public class CouponDrawList extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Defaults to false when unset.
         */
        private boolean hasmore;
        /**
         * Returned as the same instance; null when unset.
         */
        private List<CouponListBean> coupon_list;

        public boolean isHasmore() {
            return hasmore;
        }

        public void setHasmore(boolean hasmore) {
            this.hasmore = hasmore;
        }

        public List<CouponListBean> getCoupon_list() {
            return coupon_list;
        }

        public void setCoupon_list(List<CouponListBean> coupon_list) {
            this.coupon_list = coupon_list;
        }

        public static class CouponListBean {

            /**
             * tpl_id is the only id on a row, kept as text.
             */
            private String tpl_id;
            /**
             * "CASH" gets its own background.
             */
            private String type;
            /**
             * type_label is separate display text; this class does not derive it from type, so a
             * "CASH" row can carry any label.
             */
            private String type_label;
            /**
             * price and expired stay as text, and nothing parses them here.
             */
            private String price;
            private String title;
            private String expired;

            public String getTpl_id() {
                return tpl_id;
            }

            public void setTpl_id(String tpl_id) {
                this.tpl_id = tpl_id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getType_label() {
                return type_label;
            }

            public void setType_label(String type_label) {
                this.type_label = type_label;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getExpired() {
                return expired;
            }

            public void setExpired(String expired) {
                this.expired = expired;
            }
        }
    }
}
