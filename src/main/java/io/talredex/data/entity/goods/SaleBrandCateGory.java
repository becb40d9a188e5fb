/*
 * Holds the sale page response: the wrapper's DataBean holds one SaleBean, which combines a
 * BannerSize block, a page of goods and a hasmore flag. The goods rows reuse
 * GoodsSearch.DataBean.GoodsListBean, so any change to that class changes what this list holds.
 * Members are plain fields with getters and setters.
 */
package io.talredex.data.entity.goods;

import io.talredex.data.entity.base.BaseBean;
import io.talredex.data.entity.esmart.GoodsSearch;

import java.util.List;

/**
 * Sale page: a banner block and one page of goods.
 */
public class SaleBrandCateGory extends BaseBean {

    /**
     * Null until set; the sale block sits one level further down, at getData().getSale().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private SaleBean sale;

        public SaleBean getSale() {
            return sale;
        }

        public void setSale(SaleBean sale) {
            this.sale = sale;
        }

        public static class SaleBean {

            /**
             * Null when never set; the banner pictures and their size travel together in this one
             * object.
             */
            private BannerSize banner_size;
            private List<GoodsSearch.DataBean.GoodsListBean> goods_list;
            /**
             * Reads as false when never set; it sits beside goods_list inside SaleBean rather than
             * on DataBean.
             */
            private boolean hasmore;

            public BannerSize getBanner_size() {
                return banner_size;
            }

            public void setBanner_size(BannerSize banner_size) {
                this.banner_size = banner_size;
            }

            public List<GoodsSearch.DataBean.GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<GoodsSearch.DataBean.GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            public boolean isHasmore() {
                return hasmore;
            }

            public void setHasmore(boolean hasmore) {
                this.hasmore = hasmore;
            }

            public static class BannerSize {

                /**
                 * Several pictures, unlike AdvInfo's single one.
                 */
                private List<String> src;
                /**
                 * Width and height are ints that read as 0 when never set; they are kept once for
                 * the whole src list, not per picture.
                 */
                private int width;
                private int height;

                public List<String> getSrc() {
                    return src;
                }

                public void setSrc(List<String> src) {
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
}
