/*
 * Models a response that extends BaseBean. Its DataBean carries one rule record (ContentInfoBean),
 * two gift-goods totals and a list of GiftGoodsBean items. The rule's field, operator and value,
 * its cash-discount and gift settings, the totals and each item's numbers are all kept as Strings,
 * so callers must parse them before use. Each GiftGoodsBean also has two fields that are not
 * Strings: a boolean selection flag, isSelect, and an int count, goods_zp_num, set through their
 * own accessors.
 */
package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ListManSongGoods extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the rule record with the gift goods. gift_goods_total_num and
     * gift_goods_total_num_limit are Strings stored beside the list, and no method here derives
     * them from the items in gift_goods.
     */
    public static class DataBean {
        private ContentInfoBean content_info;
        private String gift_goods_total_num;
        private String gift_goods_total_num_limit;
        /**
         * Null until set. An unset list is not replaced with an empty one, so iterating it needs a
         * null check.
         */
        private List<GiftGoodsBean> gift_goods;

        /**
         * content_info is a single object, not a list, so each DataBean carries at most one rule
         * record.
         */
        public ContentInfoBean getContent_info() {
            return content_info;
        }

        public void setContent_info(ContentInfoBean content_info) {
            this.content_info = content_info;
        }

        public String getGift_goods_total_num() {
            return gift_goods_total_num;
        }

        public void setGift_goods_total_num(String gift_goods_total_num) {
            this.gift_goods_total_num = gift_goods_total_num;
        }

        public String getGift_goods_total_num_limit() {
            return gift_goods_total_num_limit;
        }

        public void setGift_goods_total_num_limit(String gift_goods_total_num_limit) {
            this.gift_goods_total_num_limit = gift_goods_total_num_limit;
        }

        public List<GiftGoodsBean> getGift_goods() {
            return gift_goods;
        }

        public void setGift_goods(List<GiftGoodsBean> gift_goods) {
            this.gift_goods = gift_goods;
        }

        /**
         * One rule record. rule_field, rule_operator and rule_value are three separate Strings, so
         * evaluating the rule means combining them outside this class. Flags such as
         * have_cash_discount and have_gift are also Strings rather than booleans, so comparing
         * them needs the exact text that fills them.
         */
        public static class ContentInfoBean {

            private String content_id;
            private String content_title;
            private String store_id;
            private String rule_field;
            private String rule_operator;
            private String rule_value;
            /**
             * use_type, the cash-discount type and content, and the gift type and content are free
             * text; no constant or check in this class restricts their values.
             */
            private String use_type;
            private String have_cash_discount;
            private String cash_discount_type;
            private String cash_discount_content;
            private String have_gift;
            private String gift_type;
            private String gift_content;
            /**
             * state and created_time are raw Strings with no parsing or validation here.
             */
            private String state;
            private String created_time;

            public String getContent_id() {
                return content_id;
            }

            public void setContent_id(String content_id) {
                this.content_id = content_id;
            }

            public String getContent_title() {
                return content_title;
            }

            public void setContent_title(String content_title) {
                this.content_title = content_title;
            }

            public String getStore_id() {
                return store_id;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public String getRule_field() {
                return rule_field;
            }

            public void setRule_field(String rule_field) {
                this.rule_field = rule_field;
            }

            public String getRule_operator() {
                return rule_operator;
            }

            public void setRule_operator(String rule_operator) {
                this.rule_operator = rule_operator;
            }

            public String getRule_value() {
                return rule_value;
            }

            public void setRule_value(String rule_value) {
                this.rule_value = rule_value;
            }

            public String getUse_type() {
                return use_type;
            }

            public void setUse_type(String use_type) {
                this.use_type = use_type;
            }

            public String getHave_cash_discount() {
                return have_cash_discount;
            }

            public void setHave_cash_discount(String have_cash_discount) {
                this.have_cash_discount = have_cash_discount;
            }

            public String getCash_discount_type() {
                return cash_discount_type;
            }

            public void setCash_discount_type(String cash_discount_type) {
                this.cash_discount_type = cash_discount_type;
            }

            public String getCash_discount_content() {
                return cash_discount_content;
            }

            public void setCash_discount_content(String cash_discount_content) {
                this.cash_discount_content = cash_discount_content;
            }

            public String getHave_gift() {
                return have_gift;
            }

            public void setHave_gift(String have_gift) {
                this.have_gift = have_gift;
            }

            public String getGift_type() {
                return gift_type;
            }

            public void setGift_type(String gift_type) {
                this.gift_type = gift_type;
            }

            public String getGift_content() {
                return gift_content;
            }

            public void setGift_content(String gift_content) {
                this.gift_content = gift_content;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getCreated_time() {
                return created_time;
            }

            public void setCreated_time(String created_time) {
                this.created_time = created_time;
            }
        }

        /**
         * One gift item. Unlike its enclosing classes, it implements Serializable, so it can be
         * written with Java serialization on its own. It declares no serialVersionUID, so the JVM
         * computes one from the class shape, and adding or removing members changes it.
         */
        public static class GiftGoodsBean implements Serializable {

            private String goods_commonid;
            private String goods_id;
            private String store_id;
            private String goods_price;
            private String goods_image;
            private String goods_name;
            /**
             * Stock, count and limit are Strings. Comparing goods_num with goods_num_limit, for
             * example "3" against "10", needs numeric parsing, because String ordering puts "10"
             * before "3".
             */
            private String goods_storage;
            private String goods_num;
            private String goods_num_limit;
            /**
             * Selection flag, false on a new object. Its accessors are isSelect() and setSelect(),
             * the boolean bean pattern for a field whose name already starts with "is".
             */
            private boolean isSelect;
            /**
             * The only int in the item, 0 until set; unlike goods_num, it can be used without
             * parsing.
             */
            private int goods_zp_num;

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public int getGoods_zp_num() {
                return goods_zp_num;
            }

            public void setGoods_zp_num(int goods_zp_num) {
                this.goods_zp_num = goods_zp_num;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_commonid() {
                return goods_commonid;
            }

            public void setGoods_commonid(String goods_commonid) {
                this.goods_commonid = goods_commonid;
            }

            public String getStore_id() {
                return store_id;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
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

            public String getGoods_storage() {
                return goods_storage;
            }

            public void setGoods_storage(String goods_storage) {
                this.goods_storage = goods_storage;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getGoods_num_limit() {
                return goods_num_limit;
            }

            public void setGoods_num_limit(String goods_num_limit) {
                this.goods_num_limit = goods_num_limit;
            }
        }
    }
}
