package io.talredex.data.entity.esmart;

import io.talredex.data.entity.CheckBean;
import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * 商品分类: the categories a promotion can be limited to.
 */
public class CommodityCategoryList extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<CategoryListBean> category_list;

        public List<CategoryListBean> getCategory_list() {
            return category_list;
        }

        public void setCategory_list(List<CategoryListBean> category_list) {
            this.category_list = category_list;
        }

        /**
         * Extends CheckBean: check marks the categories chosen for the promotion.
         */
        public static class CategoryListBean extends CheckBean {

            /**
             * Sent as category_id, and matched as text against the prd_code of a saved promotion's
             * goods.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
