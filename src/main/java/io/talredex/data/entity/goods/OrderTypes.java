package io.talredex.data.entity.goods;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * Order states offered as tabs above the order list; data is a plain list.
 */
public class OrderTypes extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        /**
         * Tab tag; compared with the selected state as a String.
         */
        private String value;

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
    }
}
