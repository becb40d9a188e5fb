/*
 * Holds one page of goods. The outer bean wraps a DataBean with the more-pages flag, an optional
 * AdvInfo and a list of GoodsListBean rows. The class is not final, so a subclass takes over this
 * whole shape through the inherited getData and setData.
 */
package io.talredex.data.entity.esmart;

import io.talredex.data.entity.base.BaseBean;
import io.talredex.data.entity.goods.AdvInfo;

import java.util.List;

/**
 * 商品搜索: one page of goods. Also the base of YunStoreGoods, whose goods list answers have the same
 * shape.
 */
public class GoodsSearch extends BaseBean {

    /**
     * Null until setData runs. Both data and then goods_list each need a null check before any
     * rows are read.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Whether another page follows; the screens turn load-more on or off with it.
         */
        private boolean hasmore;
        /**
         * May be null; BestGoodsActivity then shows no top banner.
         */
        private AdvInfo adv_info;
        /**
         * The getter returns this exact list, not a copy, so appending a further page to it
         * changes the bean as well.
         */
        private List<GoodsListBean> goods_list;

        public boolean isHasmore() {
            return hasmore;
        }

        public void setHasmore(boolean hasmore) {
            this.hasmore = hasmore;
        }

        public AdvInfo getAdv_info() {
            return adv_info;
        }

        public void setAdv_info(AdvInfo adv_info) {
            this.adv_info = adv_info;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public static class GoodsListBean {

            /**
             * The id and every price here are strings. A caller that compares or sums prices must
             * parse goods_price and goods_marketprice first, for example "12.50" to 12.50.
             */
            private String goods_id;
            private String goods_name;
            private String goods_image;
            /**
             * Kept as text exactly as set; nothing here checks or formats it.
             */
            private String unit_label;
            /**
             * 进货价, the store's purchase price.
             */
            private String goods_price;
            /**
             * 零售价, the retail price.
             */
            private String goods_marketprice;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public void setGoods_image(String goods_image) {
                this.goods_image = goods_image;
            }

            public String getUnit_label() {
                return unit_label;
            }

            public void setUnit_label(String unit_label) {
                this.unit_label = unit_label;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_marketprice() {
                return goods_marketprice;
            }

            public void setGoods_marketprice(String goods_marketprice) {
                this.goods_marketprice = goods_marketprice;
            }
        }
    }
}
