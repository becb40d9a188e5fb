package io.talredex.data.entity.activity;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * 核销状态: the verification states shown as tabs on VeriedActivity. Here data is the list itself.
 */
public class ActivityState extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stored as the tab tag; VeriedActivity reads it back with a String cast as its filter.
         */
        private String code;
        private String title;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
