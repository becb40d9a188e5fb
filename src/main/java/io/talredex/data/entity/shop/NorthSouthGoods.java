/*
 * Holds one page of goods rows typed by ShareOnlyDistributionGoods, a more-pages flag and a banner
 * with its image source, width and height. Getters return fields as stored.
 */
package io.talredex.data.entity.shop;

import io.talredex.data.entity.ShareOnlyDistributionGoods;
import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * One page of north-south goods, with a banner shown on the first page.
 */
public class NorthSouthGoods extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when not set, as on pages that carry no banner.
         */
        private BannerBean banner;
        /**
         * Defaults to false when unset.
         */
        private boolean hasmore;
        /**
         * Rows reuse the ShareOnlyDistributionGoods row type; the list is returned as the same
         * instance.
         */
        private List<ShareOnlyDistributionGoods.DataBean.GoodsListBean> goods_list;

        public BannerBean getBanner() {
            return banner;
        }

        public void setBanner(BannerBean banner) {
            this.banner = banner;
        }

        public boolean isHasmore() {
            return hasmore;
        }

        public void setHasmore(boolean hasmore) {
            this.hasmore = hasmore;
        }

        public List<ShareOnlyDistributionGoods.DataBean.GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<ShareOnlyDistributionGoods.DataBean.GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public static class BannerBean {

            private String src;
            /**
             * Both sizes are ints, so width / height without a cast truncates: 750 / 300 gives 2,
             * not 2.5. Both are 0 when unset, so dividing by height then throws
             * ArithmeticException.
             */
            private int width;
            private int height;

            public String getSrc() {
                return src;
            }

            public void setSrc(String src) {
                this.src = src;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }
        }
    }
}
