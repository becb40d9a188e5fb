/*
 * Holds the activities a store takes part in, as Gson reads them. data names the store and lists
 * activities, each with the goods that may be verified under it. Both nested types extend
 * CheckBean, so which activity and which goods are chosen lives on these beans and not in a
 * separate set. The goods type is also the type of the choice lists in VerificationDetail and
 * VerifiedData.VerifiedGoods.
 */
package io.talredex.data.entity.ad;

import io.talredex.data.entity.CheckBean;
import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * The activities a store takes part in, each with the goods that can be verified for it
 * (activity/getGoodsList).
 */
public class ActivityGoodsList extends BaseBean {

    /**
     * Null when the body has no data key; read ret first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String store_name;
        /**
         * Each entry's goods_list is the pool its goods are picked from; an activity whose JSON
         * lacks goods_list gets null, not an empty list.
         */
        private List<ActivityListBean> activity_list;

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public List<ActivityListBean> getActivity_list() {
            return activity_list;
        }

        public void setActivity_list(List<ActivityListBean> activity_list) {
            this.activity_list = activity_list;
        }

        /**
         * Extends CheckBean: the activity dialog keeps one activity checked.
         */
        public static class ActivityListBean extends CheckBean {

            private String activity_id;
            private String title;
            /**
             * The check flag lives on each bean, so reloading this list builds fresh beans and
             * drops any earlier selection.
             */
            private List<GoodsListBean> goods_list;

            public String getActivity_id() {
                return activity_id;
            }

            public void setActivity_id(String activity_id) {
                this.activity_id = activity_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            /**
             * Extends CheckBean: the goods dialog marks the chosen goods through check.
             */
            public static class GoodsListBean extends CheckBean {

                /**
                 * goods_id is the same key as the goods_id of VerificationDetail and VerifiedData
                 * lines; goods_name and goods_image are for display.
                 */
                private String goods_id;
                private String goods_name;
                private String goods_image;
                /**
                 * A String, shown as received; parse it before any sum, since a missing price
                 * stays null.
                 */
                private String goods_price;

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

                public String getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(String goods_price) {
                    this.goods_price = goods_price;
                }
            }
        }
    }
}
