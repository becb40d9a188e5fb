/*
 * Holds one page of promotions: PromotionList wraps a DataBean with the hasmore flag and the
 * promotion_list rows. Each row is a PromotionListBean with its rule, time span, price fields,
 * scope and goods. rule_type and valid_scope hold numeric codes from the PromotionRules and
 * PromotionValidScope menus, while the matching title fields hold their display text.
 * PromotionListBean and its GoodsBean are Serializable, so a whole promotion with its goods can
 * travel as one value; the page wrapper is not.
 */
package io.talredex.data.entity.esmart;

import io.talredex.data.entity.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 促销活动: one page of the store's promotions.
 */
public class PromotionList extends BaseBean {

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
         * Stored and returned as the same list reference, so a screen that appends later pages to
         * what it got grows this list too.
         */
        private List<PromotionListBean> promotion_list;

        /**
         * A flag that never came reads false, the boolean default, which leaves load-more off.
         */
        public boolean isHasmore() {
            return hasmore;
        }

        public void setHasmore(boolean hasmore) {
            this.hasmore = hasmore;
        }

        public List<PromotionListBean> getPromotion_list() {
            return promotion_list;
        }

        public void setPromotion_list(List<PromotionListBean> promotion_list) {
            this.promotion_list = promotion_list;
        }

        /**
         * Serializable: a promotion is passed whole to the detail screen under the key mode; a new
         * one is built there empty.
         */
        public static class PromotionListBean implements Serializable {

            /**
             * In a newly built bean, id and every other String field start null, and rule_type and
             * valid_scope start at 0.
             */
            private String id;
            private String rule_name;
            /**
             * The value of a PromotionRules rule type; 1 is the discount rule, which fills
             * discount.
             */
            private int rule_type;
            /**
             * Display text for rule_type; setting one does not update the other, so the two must
             * be changed together.
             */
            private String rule_type_title;
            /**
             * Both times are kept as plain strings in whatever form they arrive; this class does
             * no date parsing.
             */
            private String start_time;
            private String end_time;
            /**
             * Filled for rule_type 1; in a bean left at the default rule_type 0 it stays null.
             */
            private String discount;
            /**
             * Both prices are text, so any arithmetic on them must parse them first.
             */
            private String original_price;
            private String reduce_price;
            /**
             * The value of a PromotionValidScope scope. Saving sends the checked categories for 1, the
         * listed goods for 2, and no goods otherwise.
             */
            private int valid_scope;
            /**
             * Display text for valid_scope, kept apart from the code just like rule_type_title.
             */
            private String valid_scope_title;
            /**
             * Goods tied to the promotion; with the default valid_scope 0, saving sends no goods,
             * whatever this list holds.
             */
            private List<GoodsBean> goods;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRule_name() {
                return rule_name;
            }

            public void setRule_name(String rule_name) {
                this.rule_name = rule_name;
            }

            public int getRule_type() {
                return rule_type;
            }

            public void setRule_type(int rule_type) {
                this.rule_type = rule_type;
            }

            public String getRule_type_title() {
                return rule_type_title;
            }

            public void setRule_type_title(String rule_type_title) {
                this.rule_type_title = rule_type_title;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getOriginal_price() {
                return original_price;
            }

            public void setOriginal_price(String original_price) {
                this.original_price = original_price;
            }

            public String getReduce_price() {
                return reduce_price;
            }

            public void setReduce_price(String reduce_price) {
                this.reduce_price = reduce_price;
            }

            public int getValid_scope() {
                return valid_scope;
            }

            public void setValid_scope(int valid_scope) {
                this.valid_scope = valid_scope;
            }

            public String getValid_scope_title() {
                return valid_scope_title;
            }

            public void setValid_scope_title(String valid_scope_title) {
                this.valid_scope_title = valid_scope_title;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            /**
             * This class must be Serializable as well, because serializing a PromotionListBean
             * writes its goods list; a non-serializable element there would throw
             * NotSerializableException.
             */
            public static class GoodsBean implements Serializable {

                private String prd_code;
                private String prd_name;

                public String getPrd_code() {
                    return prd_code;
                }

                public void setPrd_code(String prd_code) {
                    this.prd_code = prd_code;
                }

                public String getPrd_name() {
                    return prd_name;
                }

                public void setPrd_name(String prd_name) {
                    this.prd_name = prd_name;
                }
            }
        }
    }
}
