/*
 * Holds the areas returned for one region: data wraps a list in which each entry pairs an area_id
 * with its area_name, both kept as strings. Every getter hands back the stored object itself, so
 * editing the list from getAreas changes this instance for every holder.
 */
package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * Children of one region for the address pickers.
 */
public class MallCstoreArea extends BaseBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * Starts null until set, so a caller that loops over the areas must check it first.
         */
        private List<AreasEntity> areas;

        public List<AreasEntity> getAreas() {
            return areas;
        }

        public void setAreas(List<AreasEntity> areas) {
            this.areas = areas;
        }

        public static class AreasEntity {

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
