/*
 * Holds one page of broadcasts: DataBean carries a more-pages flag, a long cursor and a map from a
 * date key to that date's broadcasts. Each liveInfo row has an id, title, poster, a notice time as
 * text, a countdown number and two state flags. All fields are plain stored values returned
 * unchanged.
 */
package io.talredex.data.entity.live;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;
import java.util.Map;

/**
 * One page of the member's live broadcasts, grouped by date.
 */
public class LiveList extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Defaults to false when unset, so a page without the flag reads as the last one.
         */
        private boolean has_more;
        /**
         * Start of the next page; sent back when loading more.
         */
        private long open_time;
        /**
         * Keyed by date; Gson keeps the server's key order.
         */
        private Map<String, List<liveInfo>> live_list;

        public boolean isHas_more() {
            return has_more;
        }

        public void setHas_more(boolean has_more) {
            this.has_more = has_more;
        }

        public long getOpen_time() {
            return open_time;
        }

        public void setOpen_time(long open_time) {
            this.open_time = open_time;
        }

        /**
         * Returns the same map instance that was set, so iteration order and contents are exactly
         * those of that instance; callers changing it change this bean.
         */
        public Map<String, List<liveInfo>> getLive_list() {
            return live_list;
        }

        public void setLive_list(Map<String, List<liveInfo>> live_list) {
            this.live_list = live_list;
        }

        public static class liveInfo {

            private String id;
            private String title;
            private String poster;
            /**
             * notice_time is text while DataBean.open_time is a long, so the two cannot be
             * compared without parsing.
             */
            private String notice_time;
            /**
             * Above 0 while the broadcast has yet to start.
             */
            private int countingdown;
            /**
             * if_end and can_start default to false and are independent of countingdown here;
             * nothing in this class keeps the three consistent.
             */
            private boolean if_end;
            private boolean can_start;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPoster() {
                return poster;
            }

            public void setPoster(String poster) {
                this.poster = poster;
            }

            public String getNotice_time() {
                return notice_time;
            }

            public void setNotice_time(String notice_time) {
                this.notice_time = notice_time;
            }

            public int getCountingdown() {
                return countingdown;
            }

            public void setCountingdown(int countingdown) {
                this.countingdown = countingdown;
            }

            public boolean isIf_end() {
                return if_end;
            }

            public void setIf_end(boolean if_end) {
                this.if_end = if_end;
            }

            public boolean isCan_start() {
                return can_start;
            }

            public void setCan_start(boolean can_start) {
                this.can_start = can_start;
            }
        }
    }
}
