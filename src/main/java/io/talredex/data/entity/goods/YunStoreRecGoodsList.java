/*
 * Holds one recommended-goods response, with the payload in a nested DataBean reached through
 * getData. DataBean pairs an advertising block of the same-package AdvInfo type with a list of
 * goods rows typed by GoodsSearch, plus a flag for further pages. A separate nested GoodsListBean
 * keeps image, name, price and market price as four text fields. Every getter returns its field as
 * stored, with no copy or check.
 */
package io.talredex.data.entity.goods;

import io.talredex.data.entity.base.BaseBean;
import io.talredex.data.entity.esmart.GoodsSearch;

import java.util.List;

/**
 * Recommended goods: an optional advertising block and one page of goods.
 */
public class YunStoreRecGoodsList extends BaseBean {

    /**
     * Null until setData is called or the field is filled in some other way, so getData can return
     * null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private AdvInfo adv_info;
        /**
         * The element type is the row class from GoodsSearch, a different class from the
         * GoodsListBean nested below despite the shared simple name; the list is returned as the
         * same instance.
         */
        private List<GoodsSearch.DataBean.GoodsListBean> goods_list;
        /**
         * Defaults to false when never set.
         */
        private boolean hasmore;

        public AdvInfo getAdv_info() {
            return adv_info;
        }

        public void setAdv_info(AdvInfo adv_info) {
            this.adv_info = adv_info;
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

        /**
         * Row type of the home page goods strips.
         */
        public static class GoodsListBean {

            private String goods_image;
            private String goods_name;
            /**
             * Both prices stay text exactly as stored; nothing here parses or compares them.
             */
            private String goods_price;
            private String goods_marketprice;

            public String getGoods_image() {
                return goods_image;
            }

            public void setGoods_image(String goods_image) {
                this.goods_image = goods_image;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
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
