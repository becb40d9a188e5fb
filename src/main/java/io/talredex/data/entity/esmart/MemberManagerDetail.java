/*
 * Holds one member's record. The outer bean wraps a single DataBean, not a page, so there is no
 * more-pages flag. The DataBean keeps contact details and account figures as strings, plus two
 * nested lists: one of BabyInfoBean and one of TagInfoBean, each a bean with a single name field.
 */
package io.talredex.data.entity.esmart;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * 会员详情: one member's profile and account figures (member/fetch).
 */
public class MemberManagerDetail extends BaseBean {

    /**
     * Null until setData runs; every figure is read through getData().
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
         * Kept as text, like every other figure in this bean.
         */
        private String member_id;
        private String mobile;
        private String address;
        private String register_clerk;
        /**
         * The fields amount, point and card_count are all strings. A value such as "12.50" must be
         * parsed before any arithmetic or comparison.
         */
        private String amount;
        private String point;
        private String card_count;
        /**
         * Either list may be null when never set, which is different from empty. The getters
         * return the stored lists themselves.
         */
        private List<BabyInfoBean> baby_info;
        private List<TagInfoBean> tag_info;

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRegister_clerk() {
            return register_clerk;
        }

        public void setRegister_clerk(String register_clerk) {
            this.register_clerk = register_clerk;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getCard_count() {
            return card_count;
        }

        public void setCard_count(String card_count) {
            this.card_count = card_count;
        }

        public List<BabyInfoBean> getBaby_info() {
            return baby_info;
        }

        public void setBaby_info(List<BabyInfoBean> baby_info) {
            this.baby_info = baby_info;
        }

        public List<TagInfoBean> getTag_info() {
            return tag_info;
        }

        public void setTag_info(List<TagInfoBean> tag_info) {
            this.tag_info = tag_info;
        }

        /**
         * Each name is wrapped in a bean rather than held in a plain string list, so each entry is
         * read with getBaby_name(). TagInfoBean follows the same pattern with getTag_name().
         */
        public static class BabyInfoBean {

            private String baby_name;

            public String getBaby_name() {
                return baby_name;
            }

            public void setBaby_name(String baby_name) {
                this.baby_name = baby_name;
            }
        }

        public static class TagInfoBean {

            private String tag_name;

            public String getTag_name() {
                return tag_name;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }
        }
    }
}
