/*
 * Holds goods with their sp code pictures as Gson reads them: data.sp_code_list has one entry per
 * goods with the code url, name, image url and price. Each entry also carries two Bitmap fields
 * that start null and are set by the app, so one entry carries both the urls and the loaded
 * pictures to the drawing code. Only the String fields come from or go to JSON.
 */
package io.talredex.data.entity.distribution;

import android.graphics.Bitmap;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * Goods with their promotion (sp) codes, drawn by BarCodeGoodsDialog into shareable pictures.
 */
public class SpCodeList extends BaseBean {

    /**
     * Null when the body has no data key; check ret before reading the list.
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
         * Null when the key is missing, so a dialog given it must guard before counting or
         * iterating.
         */
        private List<SpCodeListBean> sp_code_list;

        public List<SpCodeListBean> getSp_code_list() {
            return sp_code_list;
        }

        public void setSp_code_list(List<SpCodeListBean> sp_code_list) {
            this.sp_code_list = sp_code_list;
        }

        public static class SpCodeListBean {

            /**
             * Loaded as an image, so it holds the url of the code picture.
             */
            private String sp_code;
            private String goods_name;
            private String goods_image;
            /**
             * A String shown as received; nothing here formats or parses it.
             */
            private String goods_price;
            /**
             * Set by the app once the pictures are loaded. Transient: they never come from JSON,
             * and Gson must not reflect into Bitmap.
             */
            private transient Bitmap bitmap_goods;
            /**
             * Null until set. Drawing code must check both bitmaps, since one picture may load
             * while the other fails; transient also keeps both out of any Gson output of this
             * bean.
             */
            private transient Bitmap bitmap_barcode;

            public String getSp_code() {
                return sp_code;
            }

            public void setSp_code(String sp_code) {
                this.sp_code = sp_code;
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

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            /**
             * Returns whatever was last set, possibly null; this class neither loads nor recycles
             * the bitmap, so its owner does.
             */
            public Bitmap getBitmap_goods() {
                return bitmap_goods;
            }

            public void setBitmap_goods(Bitmap bitmap_goods) {
                this.bitmap_goods = bitmap_goods;
            }

            public Bitmap getBitmap_barcode() {
                return bitmap_barcode;
            }

            public void setBitmap_barcode(Bitmap bitmap_barcode) {
                this.bitmap_barcode = bitmap_barcode;
            }
        }
    }
}
