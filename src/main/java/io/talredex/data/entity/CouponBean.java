/*
 * Models a paged coupon list response. The outer object extends BaseBean and holds a DataBean with
 * a page total, a more-pages flag and a list of CouponListBean entries. Each entry keeps almost
 * every coupon attribute as a raw String; coupon_state is the only int. Static, stateless helpers
 * turn raw values into display text or numbers: getType maps a type code to a Chinese label,
 * getDisCount parses a decimal string, and getCouponState labels a numeric state. None of them
 * needs a CouponBean instance.
 */
package io.talredex.data.entity;

import android.text.TextUtils;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

public class CouponBean extends BaseBean {

    private DataBean data;
    /**
     * Type codes that getType compares against. They are public static and not final, so
     * reassigning either one changes which input getType recognises.
     */
    public static String CASH="CASH";
    public static String DISCOUNT="DISCOUNT";

    /**
     * Returns a Chinese label by exact, case-sensitive equals, checking CASH first and then
     * DISCOUNT. "CASH" gives 代金券 (cash voucher) and "DISCOUNT" gives 折扣券 (discount coupon).
     * Because equals is called on the constant, a null type is handled without error. Null, "cash"
     * and any unknown code all fall through to the empty string.
     */
    public static String getType(String type){
        if(CASH.equals(type)){
            return "代金券";
        }else if(DISCOUNT.equals(type)){
            return "折扣券";
        }
        return "";
    }
    /**
     * Parses a decimal string to double. TextUtils.isEmpty is true for both null and "", so either
     * returns 0. For example, "8.5" gives 8.5 and "" gives 0.0. Any other text that is not a
     * number makes Double.parseDouble throw NumberFormatException, which is not caught here.
     */
    public static double getDisCount(String ds){
        if(TextUtils.isEmpty(ds)){
           return 0d;
        }
        return Double.parseDouble(ds);
    }


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
    /**
     * Maps a numeric state to its Chinese label: 1 gives 立即使用 (use now), 2 gives 已使用 (used), and 4
     * gives 收回 (withdrawn). Any other value, including 0 and 3, leaves the initial empty string in
     * place.
     */
    public static String getCouponState(int state){
        String mState="";
        if(1==state){
            mState="立即使用";
        }else if(2==state){
            mState="已使用";
        }else if(4==state){
            mState="收回";
        }
        return mState;

    }

    /**
     * Page envelope: page_total and hasmore describe paging, and coupon_list holds the current
     * page's coupons. The list stays null if it was never set, so check it before iterating.
     */
    public static class DataBean {

        private int page_total;
        private boolean hasmore;
        private List<CouponListBean> coupon_list;

        public List<CouponListBean> getCoupon_list() {
            return coupon_list;
        }

        public void setCoupon_list(List<CouponListBean> coupon_list) {
            this.coupon_list = coupon_list;
        }

        public int getPage_total() {
            return page_total;
        }

        public void setPage_total(int page_total) {
            this.page_total = page_total;
        }

        /**
         * hasmore is read through isHasmore and is independent of page_total; neither value is
         * computed from the other here.
         */
        public boolean isHasmore() {
            return hasmore;
        }

        public void setHasmore(boolean hasmore) {
            this.hasmore = hasmore;
        }

        /**
         * One coupon record. Times, price, discount and limit are all Strings, so any arithmetic
         * or comparison must parse them first, as getDisCount does for decimals. coupon_state
         * alone is an int, which matches the int parameter of getCouponState.
         */
        public static class CouponListBean {

            private String coupon_id;
            private String coupon_code;
            private String coupon_t_id;
            private String coupon_title;
            private String coupon_desc;
            private String coupon_start_time;
            private String coupon_use_range;
            private String coupon_end_time;
            private String coupon_type;
            private String coupon_price;
            private String coupon_discount;
            private String coupon_limit;
            private String coupon_category;
            private String coupon_is_additive;
            private String coupon_sender;
            private String coupon_store_id;
            /**
             * Defaults to 0 when never set, and getCouponState turns 0 into an empty label.
             */
            private int coupon_state;
            private String coupon_active_time;
            private String coupon_used_time;
            private String coupon_owner_id;
            private String coupon_owner_name;
            private String coupon_order_id;
            private String coupon_distore_id;
            private String coupon_distore_name;
            /**
             * Stored next to coupon_state but set independently; no method in this class derives
             * one from the other.
             */
            private String state_label;

            public String getCoupon_id() {
                return coupon_id;
            }

            public void setCoupon_id(String coupon_id) {
                this.coupon_id = coupon_id;
            }

            public String getCoupon_code() {
                return coupon_code;
            }

            public void setCoupon_code(String coupon_code) {
                this.coupon_code = coupon_code;
            }

            public String getCoupon_t_id() {
                return coupon_t_id;
            }

            public void setCoupon_t_id(String coupon_t_id) {
                this.coupon_t_id = coupon_t_id;
            }

            public String getCoupon_title() {
                return coupon_title;
            }

            public void setCoupon_title(String coupon_title) {
                this.coupon_title = coupon_title;
            }

            public String getCoupon_desc() {
                return coupon_desc;
            }

            public void setCoupon_desc(String coupon_desc) {
                this.coupon_desc = coupon_desc;
            }

            public String getCoupon_start_time() {
                return coupon_start_time;
            }

            public void setCoupon_start_time(String coupon_start_time) {
                this.coupon_start_time = coupon_start_time;
            }

            public String getCoupon_use_range() {
                return coupon_use_range;
            }

            public void setCoupon_use_range(String coupon_use_range) {
                this.coupon_use_range = coupon_use_range;
            }

            public String getCoupon_end_time() {
                return coupon_end_time;
            }

            public void setCoupon_end_time(String coupon_end_time) {
                this.coupon_end_time = coupon_end_time;
            }

            public String getCoupon_type() {
                return coupon_type;
            }

            public void setCoupon_type(String coupon_type) {
                this.coupon_type = coupon_type;
            }

            public String getCoupon_price() {
                return coupon_price;
            }

            public void setCoupon_price(String coupon_price) {
                this.coupon_price = coupon_price;
            }

            public String getCoupon_discount() {
                return coupon_discount;
            }

            public void setCoupon_discount(String coupon_discount) {
                this.coupon_discount = coupon_discount;
            }

            public String getCoupon_limit() {
                return coupon_limit;
            }

            public void setCoupon_limit(String coupon_limit) {
                this.coupon_limit = coupon_limit;
            }

            public String getCoupon_category() {
                return coupon_category;
            }

            public void setCoupon_category(String coupon_category) {
                this.coupon_category = coupon_category;
            }

            public String getCoupon_is_additive() {
                return coupon_is_additive;
            }

            public void setCoupon_is_additive(String coupon_is_additive) {
                this.coupon_is_additive = coupon_is_additive;
            }

            public String getCoupon_sender() {
                return coupon_sender;
            }

            public void setCoupon_sender(String coupon_sender) {
                this.coupon_sender = coupon_sender;
            }

            public String getCoupon_store_id() {
                return coupon_store_id;
            }

            public void setCoupon_store_id(String coupon_store_id) {
                this.coupon_store_id = coupon_store_id;
            }

            public int getCoupon_state() {
                return coupon_state;
            }

            public void setCoupon_state(int coupon_state) {
                this.coupon_state = coupon_state;
            }

            public String getCoupon_active_time() {
                return coupon_active_time;
            }

            public void setCoupon_active_time(String coupon_active_time) {
                this.coupon_active_time = coupon_active_time;
            }

            public String getCoupon_used_time() {
                return coupon_used_time;
            }

            public void setCoupon_used_time(String coupon_used_time) {
                this.coupon_used_time = coupon_used_time;
            }

            public String getCoupon_owner_id() {
                return coupon_owner_id;
            }

            public void setCoupon_owner_id(String coupon_owner_id) {
                this.coupon_owner_id = coupon_owner_id;
            }

            public String getCoupon_owner_name() {
                return coupon_owner_name;
            }

            public void setCoupon_owner_name(String coupon_owner_name) {
                this.coupon_owner_name = coupon_owner_name;
            }

            public String getCoupon_order_id() {
                return coupon_order_id;
            }

            public void setCoupon_order_id(String coupon_order_id) {
                this.coupon_order_id = coupon_order_id;
            }

            public String getCoupon_distore_id() {
                return coupon_distore_id;
            }

            public void setCoupon_distore_id(String coupon_distore_id) {
                this.coupon_distore_id = coupon_distore_id;
            }

            public String getCoupon_distore_name() {
                return coupon_distore_name;
            }

            public void setCoupon_distore_name(String coupon_distore_name) {
                this.coupon_distore_name = coupon_distore_name;
            }

            public String getState_label() {
                return state_label;
            }

            public void setState_label(String state_label) {
                this.state_label = state_label;
            }
            /**
             * Constant strings "goods" and "shop" declared inside CouponListBean; no method in
             * this file reads them.
             */
            public static final String GOODS="goods";
            public static final String SHOP="shop";

        }
    }
}
