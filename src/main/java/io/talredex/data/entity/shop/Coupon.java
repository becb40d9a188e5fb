/*
 * Carries the data for the coupon centre screen in one DataBean: module entries, banner images,
 * and two coupon lists, each paired with an int count. ModuleListBean and CouponBean both carry a
 * uri, so entries and coupons hold their own target, while BannerBean holds only an icon. Every
 * getter returns its field as stored, and the lists are returned without copying.
 */
package io.talredex.data.entity.shop;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * Coupon centre: module entries, banners, and the recently collected and soon expiring coupons with
 * their counts.
 */
public class Coupon extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Each list is null when unset rather than empty.
         */
        private List<ModuleListBean> module_list;
        private List<BannerBean> banner;
        /**
         * recent_collection_count and expire_soon_count are independent ints defaulting to 0; they
         * are not taken from the size of the matching list, so a count of 5 with a two-element
         * list is possible.
         */
        private int recent_collection_count;
        private int expire_soon_count;
        /**
         * Both coupon lists share the CouponBean row type.
         */
        private List<CouponBean> recent_collection;
        private List<CouponBean> expire_soon;

        public List<ModuleListBean> getModule_list() {
            return module_list;
        }

        public void setModule_list(List<ModuleListBean> module_list) {
            this.module_list = module_list;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public int getRecent_collection_count() {
            return recent_collection_count;
        }

        public void setRecent_collection_count(int recent_collection_count) {
            this.recent_collection_count = recent_collection_count;
        }

        public int getExpire_soon_count() {
            return expire_soon_count;
        }

        public void setExpire_soon_count(int expire_soon_count) {
            this.expire_soon_count = expire_soon_count;
        }

        public List<CouponBean> getRecent_collection() {
            return recent_collection;
        }

        public void setRecent_collection(List<CouponBean> recent_collection) {
            this.recent_collection = recent_collection;
        }

        public List<CouponBean> getExpire_soon() {
            return expire_soon;
        }

        public void setExpire_soon(List<CouponBean> expire_soon) {
            this.expire_soon = expire_soon;
        }

        public static class ModuleListBean {

            private String icon;
            private String title;
            /**
             * value is text, so any numeric figure reaches callers unparsed.
             */
            private String value;
            /**
             * Stored as text with no parsing; nothing here checks that it is a valid URI.
             */
            private String uri;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getUri() {
                return uri;
            }

            public void setUri(String uri) {
                this.uri = uri;
            }
        }

        /**
         * A banner has only an icon address; no size or link is carried.
         */
        public static class BannerBean {

            private String icon;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }

        public static class CouponBean {

            /**
             * price is text here while BuyCalculateOrderAmount keeps coupon_price as a double, so
             * comparing the two needs conversion.
             */
            private String price;
            private String title;
            /**
             * expired is text as sent, not a parsed date; sorting by it would compare characters,
             * not dates.
             */
            private String expired;
            private String uri;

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

            public String getUri() {
                return uri;
            }

            public void setUri(String uri) {
                this.uri = uri;
            }
        }
    }
}
