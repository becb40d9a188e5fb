/*
 * Models the scene sales response: a data block lists scenes, and each scene has banner strings
 * and its goods. Goods entries extend CheckBean and add ids, name, image, a numeric price and
 * three quantities: the count the app edits and two minimums. Because goods_num is changed in
 * place inside the parsed beans, edits live only in the objects already held. Parsing a new
 * response builds fresh beans without them.
 */
package io.talredex.data.entity.shop;

import io.talredex.data.entity.CheckBean;
import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * Scene sales: scenes, each with banners and goods that can be added to the cart together.
 */
public class SceneSales extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<SceneListBean> scene_list;

        public List<SceneListBean> getScene_list() {
            return scene_list;
        }

        public void setScene_list(List<SceneListBean> scene_list) {
            this.scene_list = scene_list;
        }

        public static class SceneListBean {

            /**
             * Null when absent; each string is one banner entry of the scene.
             */
            private List<String> banner;
            private List<GoodsListBean> goods_list;

            public List<String> getBanner() {
                return banner;
            }

            public void setBanner(List<String> banner) {
                this.banner = banner;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            public static class GoodsListBean extends CheckBean {

                private String goods_id;
                private String option_id;
                private String goods_name;
                private String goods_image;
                /**
                 * Unlike the string prices of other lists, this one is a double, so totals are
                 * computed in floating point. For example, 0.1 times 3 gives 0.30000000000000004,
                 * which needs rounding before display.
                 */
                private double goods_price;
                /**
                 * Changed by the app as the quantity is edited.
                 */
                private int goods_num;
                /**
                 * Two separate minimums come with each goods, and a missing key leaves either at
                 * 0. Which one bounds goods_num is decided by the code that edits it.
                 */
                private int goods_buy_min_quantity;
                private int ordering_min_quantity;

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

                public double getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(double goods_price) {
                    this.goods_price = goods_price;
                }

                public int getGoods_num() {
                    return goods_num;
                }

                /**
                 * Any int is stored as given, including 0 or a value below the minimums, so the
                 * caller keeps goods_num in range.
                 */
                public void setGoods_num(int goods_num) {
                    this.goods_num = goods_num;
                }

                public int getGoods_buy_min_quantity() {
                    return goods_buy_min_quantity;
                }

                public void setGoods_buy_min_quantity(int goods_buy_min_quantity) {
                    this.goods_buy_min_quantity = goods_buy_min_quantity;
                }

                public int getOrdering_min_quantity() {
                    return ordering_min_quantity;
                }

                public void setOrdering_min_quantity(int ordering_min_quantity) {
                    this.ordering_min_quantity = ordering_min_quantity;
                }
            }
        }
    }
}
