/*
 * Holds one page of members. The outer bean wraps a DataBeanX, which holds the more-pages flag and
 * a list of DataBean rows under a second field also named data. Each row carries the same five
 * summary field names as the member detail bean, all kept as strings.
 */
package io.talredex.data.entity.esmart;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * 会员列表: one page of members (member/query).
 */
public class MemberManagerList extends BaseBean {

    /**
     * Reading rows takes getData().getData(): the first call gives the page wrapper and the second
     * gives its list. Either may be null.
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
        /**
         * Shares the name data with the outer field, but this one holds the rows, not the page.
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
             * All five fields are strings, ids and money alike, and nothing here parses or checks
             * them.
             */
            private String member_id;
            private String mobile;
            private String amount;
            private String point;
            private String card_count;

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
        }
    }
}
