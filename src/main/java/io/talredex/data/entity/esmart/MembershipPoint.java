/*
 * Holds one page of point changes in the same two-level shape as the member list. The outer data
 * field holds a DataBeanX with the more-pages flag, and that bean's own data field holds the
 * DataBean rows. Each row is a flat record of strings with no logic.
 */
package io.talredex.data.entity.esmart;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * 会员积分明细: one page of point changes.
 */
public class MembershipPoint extends BaseBean {

    /**
     * Rows are reached through getData().getData(). Null at either step means nothing was set.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * Whether another page follows; the screens turn load-more on or off with it.
         */
        private boolean hasmore;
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

            private String type_name;
            /**
             * Stored as sent; no date parsing happens here.
             */
            private String datetime;
            /**
             * Both points and total_points are strings. Any sum or comparison must parse them
             * first, for example "20" to 20.
             */
            private String points;
            private String total_points;
            /**
             * Kept as text; nothing here checks it against any order bean.
             */
            private String order_id;
            /**
             * Optional; the row hides its note line when empty.
             */
            private String notes;

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getDatetime() {
                return datetime;
            }

            public void setDatetime(String datetime) {
                this.datetime = datetime;
            }

            public String getPoints() {
                return points;
            }

            public void setPoints(String points) {
                this.points = points;
            }

            public String getTotal_points() {
                return total_points;
            }

            public void setTotal_points(String total_points) {
                this.total_points = total_points;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getNotes() {
                return notes;
            }

            public void setNotes(String notes) {
                this.notes = notes;
            }
        }
    }
}
