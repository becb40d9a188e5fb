/*
 * Holds the child regions of one parent as data.area_list under the BaseBean envelope. Each row
 * pairs an id with its display name, and the class does no lookup itself.
 */
package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * Children of one region for the registration pickers; an empty area_id asks for provinces.
 */
public class Area extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when the answer carries no list, so callers check it before use.
         */
        private List<AreaListBean> area_list;

        public List<AreaListBean> getArea_list() {
            return area_list;
        }

        public void setArea_list(List<AreaListBean> area_list) {
            this.area_list = area_list;
        }

        public static class AreaListBean {

            /**
             * Kept as a string, so ids are compared with equals, not ==.
             */
            private String area_id;
            private String area_name;

            public String getArea_id() {
                return area_id;
            }

            public void setArea_id(String area_id) {
                this.area_id = area_id;
            }

            public String getArea_name() {
                return area_name;
            }

            public void setArea_name(String area_name) {
                this.area_name = area_name;
            }
        }
    }
}
