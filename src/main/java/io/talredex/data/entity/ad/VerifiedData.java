package io.talredex.data.entity.ad;

import java.util.List;
import java.util.Map;

/**
 * Built by the app and sent as the verified_data parameter, turned into JSON with Gson.
 */
public class VerifiedData {

    private String voucher_pic;
    /**
     * One map per goods line, with the keys goods_id and quantity.
     */
    private List<Map<String, String>> goods;

    public String getVoucher_pic() {
        return voucher_pic;
    }

    public void setVoucher_pic(String voucher_pic) {
        this.voucher_pic = voucher_pic;
    }

    public List<Map<String, String>> getGoods() {
        return goods;
    }

    public void setGoods(List<Map<String, String>> goods) {
        this.goods = goods;
    }

    /**
     * One goods line being edited on the apply screen; only its goods_id and quantity are sent,
     * through the goods maps.
     */
    public static class VerifiedGoods {

        private String goods_id;
        private String goods_name;
        private int quantity;
        /**
         * The goods this line may be chosen from.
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

        public List<ActivityGoodsList.DataBean.ActivityListBean.GoodsListBean> getList() {
            return list;
        }

        public void setList(List<ActivityGoodsList.DataBean.ActivityListBean.GoodsListBean> list) {
            this.list = list;
        }
    }
}
