/*
 * Holds the brand list: ShopBrandList wraps a DataBean whose brand_list holds one BrandListBean
 * per brand, read as getData().getBrand_list().
 */
package io.talredex.data.entity.esmart;

import io.talredex.data.entity.CheckBean;
import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * 品牌列表 (index/brandList).
 */
public class ShopBrandList extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stored and returned without copying, so checking a brand in the returned list marks the
         * same object this holder keeps.
         */
        private List<BrandListBean> brand_list;

        public List<BrandListBean> getBrand_list() {
            return brand_list;
        }

        public void setBrand_list(List<BrandListBean> brand_list) {
            this.brand_list = brand_list;
        }

        /**
         * Extends CheckBean: check marks the one brand picked.
         */
        public static class BrandListBean extends CheckBean {

            /**
             * The only field declared here; the check state comes from CheckBean.
             */
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
