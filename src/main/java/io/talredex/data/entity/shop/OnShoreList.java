/*
 * Holds one page of a paged goods response. The outer object carries the data block, which says
 * whether a further page exists and lists the goods. Each goods entry carries its ids, name,
 * image, prices and option flag. Every value is a plain field with a getter and setter. A parser
 * that maps keys to fields by name, such as Gson, needs each field name to equal its response key
 * exactly.
 */
package io.talredex.data.entity.shop;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * One page of on-shore goods that can be shared.
 */
public class OnShoreList extends BaseBean {

    /**
     * Null when the response has no data block, so callers check it before reading has_more or
     * goods_list.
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
         * Defaults to false when the key is missing, which reads as the last page, so a caller
         * paging on this flag stops there.
         */
        private boolean has_more;
        /**
         * Null, not empty, when the key is absent; an empty array gives an empty list.
         */
        private List<GoodsListBean> goods_list;

        public boolean isHas_more() {
            return has_more;
        }

        public void setHas_more(boolean has_more) {
            this.has_more = has_more;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public static class GoodsListBean {

            private String id;
            private String goods_id;
            private String option_id;
            private String goods_name;
            private String goods_image;
            /**
             * Both prices are kept as the text received. Any comparison or sum has to parse them
             * first, and a missing key leaves null.
             */
            private String distribution_price;
            private String goods_marketprice;
            /**
             * Kept as the raw string; nothing in this class interprets its values.
             */
            private String distribution_commission_type;
            /**
             * Goods with options are shared from the detail screen.
             */
            private boolean has_option;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getOption_id() {
                return option_id;
            }

            public void setOption_id(String option_id) {
                this.option_id = option_id;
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

            public String getDistribution_price() {
                return distribution_price;
            }

            public void setDistribution_price(String distribution_price) {
                this.distribution_price = distribution_price;
            }

            public String getGoods_marketprice() {
                return goods_marketprice;
            }

            public void setGoods_marketprice(String goods_marketprice) {
                this.goods_marketprice = goods_marketprice;
            }

            public String getDistribution_commission_type() {
                return distribution_commission_type;
            }

            public void setDistribution_commission_type(String distribution_commission_type) {
                this.distribution_commission_type = distribution_commission_type;
            }

            public boolean isHas_option() {
                return has_option;
            }

            public void setHas_option(boolean has_option) {
                this.has_option = has_option;
            }
        }
    }
}
