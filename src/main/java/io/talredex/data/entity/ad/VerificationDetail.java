/*
 * Holds one sent verification application as Gson reads it: activity title, store name, voucher
 * picture, apply date and goods lines with quantities. Each goods line has the same four fields as
 * VerifiedData.VerifiedGoods, so a line read here can be mapped across field by field. Its list
 * field is an ActivityGoodsList goods list, the same type as the activity dialog uses.
 */
package io.talredex.data.entity.ad;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * One verification application as sent (activity/getVerificationDetail): activity, store, photo and
 * goods.
 */
public class VerificationDetail extends BaseBean {

    /**
     * Null when the body has no data key; check ret before reading it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        private String store_name;
        private String voucher_pic;
        private String apply_date;
        /**
         * Null, not empty, when the key is missing, so guard before iterating.
         */
        private List<GoodsListBean> goods_list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getVoucher_pic() {
            return voucher_pic;
        }

        public void setVoucher_pic(String voucher_pic) {
            this.voucher_pic = voucher_pic;
        }

        public String getApply_date() {
            return apply_date;
        }

        public void setApply_date(String apply_date) {
            this.apply_date = apply_date;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public static class GoodsListBean {

            private String goods_id;
            private String goods_name;
            /**
             * An int, unlike the String counts elsewhere: a missing key reads as 0, and a
             * non-numeric value makes Gson fail the whole parse.
             */
            private int quantity;
            /**
             * Filled by the app, not the server: the goods this row may be switched to on the
             * re-apply screen.
             */
            private List<ActivityGoodsList.DataBean.ActivityListBean.GoodsListBean> list;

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

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            /**
             * Null until the app sets it, so any code iterating the choices must check for null
             * first.
             */
            public List<ActivityGoodsList.DataBean.ActivityListBean.GoodsListBean> getList() {
                return list;
            }

            public void setList(List<ActivityGoodsList.DataBean.ActivityListBean.GoodsListBean> list) {
                this.list = list;
            }
        }
    }
}
