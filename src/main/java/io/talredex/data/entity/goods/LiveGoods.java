/*
 * Wraps one page of goods for a live broadcast: LiveGoods holds a DataBean with a has_more flag
 * and that page's GoodsListBean rows. Every member is a plain field with a getter and a setter,
 * and the list getter returns the stored list itself.
 */
package io.talredex.data.entity.goods;

import io.talredex.data.entity.CheckBean;
import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * One page of goods that can be attached to a live broadcast.
 */
public class LiveGoods extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Reads as false when never set. The key here is has_more, while the order and coupon
         * pages use hasmore, so paging code cannot read these beans through one shared name.
         */
        private boolean has_more;
        /**
         * Null until set; each row keeps its own selection state through CheckBean, so that state
         * belongs to the row objects in this list.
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

        /**
         * Chosen goods are passed to LiveGoodsActivity in a Bundle, so this stays Serializable
         * (through CheckBean).
         */
        public static class GoodsListBean extends CheckBean {

            private String goods_id;
            /**
             * A single image String per row, unlike the goods_image list in GoodsDetail, so code
             * shared between the two beans has to handle them differently.
             */
            private String goods_image;
            private String goods_name;
            private String goods_price;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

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
        }
    }
}
