/*
 * Holds one page of message sessions: data wraps a hasmore flag and a list of session entries.
 * Each entry carries a session id, two biz fields for name and avatar, the last and minimum
 * message ids, the last message's text and time, and an unread count. All values are stored as
 * received and returned by reference.
 */
package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * A page of message sessions. DataBeanX.DataBean is also the payload of InfoMessage.
 */
public class Message extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * Primitive, so a page whose answer lacks the flag reads as false.
         */
        private boolean hasmore;
        /**
         * Shares the name data with the outer field, so the session list is reached as
         * getData().getData().
         */
        private List<DataBean> data;

        public boolean isHasmore() {
            return hasmore;
        }

        public void setHasmore(boolean hasmore) {
            this.hasmore = hasmore;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * Ids are strings; compare them with equals rather than ==, since two equal ids may be
             * distinct String objects.
             */
            private String session_id;
            private String my_biz_id;
            private String biz_name;
            private String biz_avatar;
            private String last_message_id;
            private String min_message_id;
            private String last_message_detail;
            /**
             * Seconds since the epoch, as a string.
             */
            private String last_message_time;
            /**
             * Primitive, so a missing count reads as 0.
             */
            private int unread_count;

            public String getSession_id() {
                return session_id;
            }

            public void setSession_id(String session_id) {
                this.session_id = session_id;
            }

            public String getMy_biz_id() {
                return my_biz_id;
            }

            public void setMy_biz_id(String my_biz_id) {
                this.my_biz_id = my_biz_id;
            }

            public String getBiz_name() {
                return biz_name;
            }

            public void setBiz_name(String biz_name) {
                this.biz_name = biz_name;
            }

            public String getBiz_avatar() {
                return biz_avatar;
            }

            public void setBiz_avatar(String biz_avatar) {
                this.biz_avatar = biz_avatar;
            }

            public String getLast_message_id() {
                return last_message_id;
            }

            public void setLast_message_id(String last_message_id) {
                this.last_message_id = last_message_id;
            }

            public String getMin_message_id() {
                return min_message_id;
            }

            public void setMin_message_id(String min_message_id) {
                this.min_message_id = min_message_id;
            }

            public String getLast_message_detail() {
                return last_message_detail;
            }

            public void setLast_message_detail(String last_message_detail) {
                this.last_message_detail = last_message_detail;
            }

            /**
             * Must be parsed and scaled for millisecond APIs: "60" becomes 60L * 1000 = 60000 ms
             * after the epoch. A null or non-numeric value makes Long.parseLong throw.
             */
            public String getLast_message_time() {
                return last_message_time;
            }

            public void setLast_message_time(String last_message_time) {
                this.last_message_time = last_message_time;
            }

            public int getUnread_count() {
                return unread_count;
            }

            public void setUnread_count(int unread_count) {
                this.unread_count = unread_count;
            }
        }
    }
}
