/*
 * Holds the sub classes and brands of one goods class as two lists of the same ClassesBean type
 * inside a DataBean. Members are plain fields with getters and setters, and the getters return the
 * stored lists.
 */
package io.talredex.data.entity.goods;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * Sub classes and brands under one goods class; both lists hold the same kind of entry.
 */
public class SubClasses extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ClassesBean> classes;
        /**
         * Brands reuse ClassesBean, so a brand's id, name and thumb sit in the same fields as a
         * class's; an entry alone does not show which kind it is, only the list it came from does.
         */
        private List<ClassesBean> brands;

        public List<ClassesBean> getClasses() {
            return classes;
        }

        public void setClasses(List<ClassesBean> classes) {
            this.classes = classes;
        }

        public List<ClassesBean> getBrands() {
            return brands;
        }

        public void setBrands(List<ClassesBean> brands) {
            this.brands = brands;
        }

        public static class ClassesBean {

            private String id;
            private String name;
            /**
             * Thumbnail reference as a String, null if never set.
             */
            private String thumb;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }
    }
}
