/*
 * Holds the promotion states used as list filters: PromotionStatus wraps a DataBean whose status
 * list gives one title and one numeric value per entry, read as getData().getStatus().
 */
package io.talredex.data.entity.esmart;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * The promotion states offered as list filters.
 */
public class PromotionStatus extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<StatusBean> status;

        public List<StatusBean> getStatus() {
            return status;
        }

        public void setStatus(List<StatusBean> status) {
            this.status = status;
        }

        public static class StatusBean {

            private String title;
            /**
             * Sent as the status filter of the promotion list.
             */
            private int value;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * A primitive int, so an entry that lacks a value reads 0 and would send 0 as the
             * filter.
             */
            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }
    }
}
