/*
 * Holds one page of store activities: data carries a hasmore flag and a list of ListBean rows.
 * Each row describes one activity with its id, seller, title, deadline, threshold, description,
 * applied amount and back_verification_data_count. Every value is kept as text and passed through
 * unchanged.
 */
package io.talredex.data.entity.activity;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * 活动列表: the store activities that can be verified (activity/getList), one row each in
 * ActListAdapter.
 */
public class ActList extends BaseBean {

    /**
     * Null until set, so the list and the flag are reached through a null check on getData().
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
         * Whether another page follows; the screens turn load-more on or off with it.
         */
        private boolean hasmore;
        /**
         * Rows keep the order they are set in; a page can arrive with this list empty or null.
         */
        private List<ListBean> list;

        public boolean isHasmore() {
            return hasmore;
        }

        public void setHasmore(boolean hasmore) {
            this.hasmore = hasmore;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * The id is text, so a value such as "0012" keeps its leading zeros; compare it with
             * equals, not ==.
             */
            private String activity_id;
            private String seller_name;
            private String title;
            /**
             * deadline, threshold and applied_amount are stored as strings, so any date or number
             * work must parse them first. For example, threshold "200" becomes 200 only after
             * Integer.parseInt or similar, and a null or blank value fails that parse.
             */
            private String deadline;
            private String threshold;
            private String description;
            private String applied_amount;
            /**
             * Handed straight to TextView.setText, so it is kept as text; an int would be taken as
             * a resource id.
             */
            private String back_verification_data_count;

            public String getActivity_id() {
                return activity_id;
            }

            public void setActivity_id(String activity_id) {
                this.activity_id = activity_id;
            }

            public String getSeller_name() {
                return seller_name;
            }

            public void setSeller_name(String seller_name) {
                this.seller_name = seller_name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDeadline() {
                return deadline;
            }

            public void setDeadline(String deadline) {
                this.deadline = deadline;
            }

            public String getThreshold() {
                return threshold;
            }

            public void setThreshold(String threshold) {
                this.threshold = threshold;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getApplied_amount() {
                return applied_amount;
            }

            public void setApplied_amount(String applied_amount) {
                this.applied_amount = applied_amount;
            }

            public String getBack_verification_data_count() {
                return back_verification_data_count;
            }

            public void setBack_verification_data_count(String back_verification_data_count) {
                this.back_verification_data_count = back_verification_data_count;
            }
        }
    }
}
