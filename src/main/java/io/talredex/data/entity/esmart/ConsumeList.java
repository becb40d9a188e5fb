/*
 * Holds one page of a member's times cards. The outer bean wraps a DataBean with the more-pages
 * flag and a list of cards, and each ConsumeListBean nests its own list of ConsumeDetail uses,
 * giving three levels of beans. Reaching a single use means going through data, consume_list, a
 * card and consume_detail, and each of these may be null if never set. All fields are text or
 * lists with getters and setters and no logic.
 */
package io.talredex.data.entity.esmart;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * 次卡消费记录: one page of a member's times cards with their uses (member/times_card/getConsumeList).
 */
public class ConsumeList extends BaseBean {

    /**
     * Null until setData runs, so it needs a null check before the card list is read.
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
        private List<ConsumeListBean> consume_list;

        public boolean isHasmore() {
            return hasmore;
        }

        public void setHasmore(boolean hasmore) {
            this.hasmore = hasmore;
        }

        public List<ConsumeListBean> getConsume_list() {
            return consume_list;
        }

        public void setConsume_list(List<ConsumeListBean> consume_list) {
            this.consume_list = consume_list;
        }

        public static class ConsumeListBean {

            private String member_card_name;
            private String created_time;
            /**
             * Both remain_times and available_times are counts kept as strings. Nothing here
             * relates them to each other or to the sum of cost_times, so any such check must parse
             * them first.
             */
            private String remain_times;
            private String available_times;
            /**
             * Holds the uses of this one card. The getter hands back the stored list itself, so
             * edits made through it change this bean.
             */
            private List<ConsumeDetail> consume_detail;

            public String getMember_card_name() {
                return member_card_name;
            }

            public void setMember_card_name(String member_card_name) {
                this.member_card_name = member_card_name;
            }

            public String getCreated_time() {
                return created_time;
            }

            public void setCreated_time(String created_time) {
                this.created_time = created_time;
            }

            public String getRemain_times() {
                return remain_times;
            }

            public void setRemain_times(String remain_times) {
                this.remain_times = remain_times;
            }

            public String getAvailable_times() {
                return available_times;
            }

            public void setAvailable_times(String available_times) {
                this.available_times = available_times;
            }

            public List<ConsumeDetail> getConsume_detail() {
                return consume_detail;
            }

            public void setConsume_detail(List<ConsumeDetail> consume_detail) {
                this.consume_detail = consume_detail;
            }

            public static class ConsumeDetail {

                /**
                 * The count for one use, kept as text. For example, "2" must be parsed to 2 before
                 * it can be added to or compared with other counts.
                 */
                private String cost_times;
                private String use_time;
                /**
                 * Links a use to an order as text. use_time is likewise a raw string, and no date
                 * parsing happens here.
                 */
                private String order_id;

                public String getCost_times() {
                    return cost_times;
                }

                public void setCost_times(String cost_times) {
                    this.cost_times = cost_times;
                }

                public String getUse_time() {
                    return use_time;
                }

                public void setUse_time(String use_time) {
                    this.use_time = use_time;
                }

                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }
            }
        }
    }
}
