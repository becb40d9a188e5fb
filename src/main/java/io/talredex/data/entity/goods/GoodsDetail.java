/*
 * Holds the goods detail response as nested plain beans: GoodsDetail wraps a DataBean, which wraps
 * one GoodsInfoBean. That GoodsInfoBean carries the goods fields, lists of options, delivery means
 * and attributes, and two distribution blocks. Every member is a field with a getter and a setter
 * and no logic, so nothing is validated, defaulted or derived here. A reader walks
 * getData().getGoods_info() and then the nested getters, and any reference along that path stays
 * null if it was never set. Getters hand back the stored list and bean references themselves, so
 * changing a returned list changes the bean.
 */
package io.talredex.data.entity.goods;

import io.talredex.data.entity.CheckBean;
import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * Goods detail page: one goods_info block with options, delivery means, attributes and distribution
 * settings.
 */
public class GoodsDetail extends BaseBean {

    /**
     * Stays null until setData is called, so a caller reading getData() has to check it before
     * going down to goods_info.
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
         * The single goods record of the page; if it was never set, every read through
         * getGoods_info() meets null before reaching any goods field.
         */
        private GoodsInfoBean goods_info;

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(GoodsInfoBean goods_info) {
            this.goods_info = goods_info;
        }

        /**
         * Flat record of one goods item. Prices are kept as Strings, so no arithmetic or
         * comparison happens in this bean, and a caller that compares goods_min_price with
         * goods_max_price must parse them first. Primitive fields read as false or 0 when never
         * set, so an absent cart_num or minimum quantity reads as 0 rather than as missing.
         */
        public static class GoodsInfoBean {

            private String goods_id;
            private String goods_name;
            private String unit;
            /**
             * Image references in the order given; the getter returns this same list, so edits
             * made through it alter the bean.
             */
            private List<String> goods_image;
            private String goods_price;
            private String goods_min_price;
            private String goods_max_price;
            /**
             * Kept as a separate String beside goods_price; the bean does not relate the two or
             * check which one is larger.
             */
            private String goods_marketprice;
            /**
             * When true the price line shows goods_min_price - goods_max_price.
             */
            private boolean if_range;
            /**
             * is_onshore, is_share and share_only are independent booleans, each false by default;
             * nothing here stops share_only being true while is_share is false.
             */
            private boolean is_onshore;
            private boolean is_share;
            private boolean share_only;
            /**
             * Quantity already in the cart; used only when the goods have no options.
             */
            private int cart_num;
            private String tips;
            /**
             * The per-option cart_num on each OptionsBean is a separate counter from the
             * goods-level cart_num; this bean neither sums nor syncs the two.
             */
            private List<OptionsBean> options;
            /**
             * Each delivery choice extends CheckBean, so its selected state lives in that shared
             * base and is changed by whoever holds this list.
             */
            private List<DeliveryMeansBean> delivery_means;
            /**
             * Two separate minimum-quantity fields, both 0 when never set; the bean does not say
             * which one applies or check one against the other.
             */
            private int goods_buy_min_quantity;
            private int ordering_min_quantity;
            private String description;
            /**
             * Title and value pairs kept in list order; values are Strings, so numbers inside them
             * are not parsed here.
             */
            private List<AttributionsBean> attributions;
            /**
             * HTML shown in the web view below the details.
             */
            private String body;
            /**
             * distribution_goods and goods_distribution have different types and are set
             * independently, so either can be null while the other is filled.
             */
            private DistributionGoods distribution_goods;
            private GoodsDistribution goods_distribution;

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

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public List<String> getGoods_image() {
                return goods_image;
            }

            public void setGoods_image(List<String> goods_image) {
                this.goods_image = goods_image;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_min_price() {
                return goods_min_price;
            }

            public void setGoods_min_price(String goods_min_price) {
                this.goods_min_price = goods_min_price;
            }

            public String getGoods_max_price() {
                return goods_max_price;
            }

            public void setGoods_max_price(String goods_max_price) {
                this.goods_max_price = goods_max_price;
            }

            public String getGoods_marketprice() {
                return goods_marketprice;
            }

            public void setGoods_marketprice(String goods_marketprice) {
                this.goods_marketprice = goods_marketprice;
            }

            public boolean isIf_range() {
                return if_range;
            }

            public void setIf_range(boolean if_range) {
                this.if_range = if_range;
            }

            public boolean isIs_onshore() {
                return is_onshore;
            }

            public void setIs_onshore(boolean is_onshore) {
                this.is_onshore = is_onshore;
            }

            public boolean isIs_share() {
                return is_share;
            }

            public void setIs_share(boolean is_share) {
                this.is_share = is_share;
            }

            public boolean isShare_only() {
                return share_only;
            }

            public void setShare_only(boolean share_only) {
                this.share_only = share_only;
            }

            public int getCart_num() {
                return cart_num;
            }

            public void setCart_num(int cart_num) {
                this.cart_num = cart_num;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public List<OptionsBean> getOptions() {
                return options;
            }

            public void setOptions(List<OptionsBean> options) {
                this.options = options;
            }

            public List<DeliveryMeansBean> getDelivery_means() {
                return delivery_means;
            }

            public void setDelivery_means(List<DeliveryMeansBean> delivery_means) {
                this.delivery_means = delivery_means;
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

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public List<AttributionsBean> getAttributions() {
                return attributions;
            }

            public void setAttributions(List<AttributionsBean> attributions) {
                this.attributions = attributions;
            }

            public String getBody() {
                return body;
            }

            public void setBody(String body) {
                this.body = body;
            }

            public DistributionGoods getDistribution_goods() {
                return distribution_goods;
            }

            public void setDistribution_goods(DistributionGoods distribution_goods) {
                this.distribution_goods = distribution_goods;
            }

            public GoodsDistribution getGoods_distribution() {
                return goods_distribution;
            }

            public void setGoods_distribution(GoodsDistribution goods_distribution) {
                this.goods_distribution = goods_distribution;
            }

            /**
             * One option (spec); checked marks the selected one and cart_num is kept in step with
             * the cart by the screen.
             */
            public static class OptionsBean extends CheckBean {

                private String id;
                private String title;
                /**
                 * The option's own price Strings, held apart from the goods-level goods_price and
                 * goods_marketprice; nothing here copies one into the other, so showing the
                 * selected option's price means reading it from this bean.
                 */
                private String goods_price;
                private String goods_marketprice;
                /**
                 * Quantity of this option alone, 0 by default; setCart_num overwrites it outright,
                 * so a caller adding items must read the value, add to it and write it back.
                 */
                private int cart_num;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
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

                public int getCart_num() {
                    return cart_num;
                }

                public void setCart_num(int cart_num) {
                    this.cart_num = cart_num;
                }
            }

            /**
             * A delivery choice is only a title plus the check state from CheckBean; it carries no
             * id, so a caller tells choices apart by title or by list position.
             */
            public static class DeliveryMeansBean extends CheckBean {

                private String title;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }

            /**
             * Plain title and value pair with no check state, unlike options and delivery means,
             * since it does not extend CheckBean.
             */
            public static class AttributionsBean {

                private String title;
                private String value;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            /**
             * Distribution settings of the goods; also reused by the share list rows.
             */
            public static class GoodsDistribution {

                /**
                 * "seller" when the supplier sets the commission; anything else means the
                 * distributor does.
                 */
                private String commission_setter;
                private String distribution_id;
                /**
                 * Both setter blocks are plain fields and the bean does not clear the one that
                 * commission_setter does not select, so a caller branches on commission_setter
                 * before reading either.
                 */
                private SetterSellerBean setter_seller;
                private SetterDistoreBean setter_distore;

                public String getCommission_setter() {
                    return commission_setter;
                }

                public void setCommission_setter(String commission_setter) {
                    this.commission_setter = commission_setter;
                }

                public String getDistribution_id() {
                    return distribution_id;
                }

                public void setDistribution_id(String distribution_id) {
                    this.distribution_id = distribution_id;
                }

                public SetterSellerBean getSetter_seller() {
                    return setter_seller;
                }

                public void setSetter_seller(SetterSellerBean setter_seller) {
                    this.setter_seller = setter_seller;
                }

                public SetterDistoreBean getSetter_distore() {
                    return setter_distore;
                }

                public void setSetter_distore(SetterDistoreBean setter_distore) {
                    this.setter_distore = setter_distore;
                }

                /**
                 * Holds only the commission type as a String; its values are neither checked nor
                 * listed here.
                 */
                public static class SetterSellerBean {

                    private String distribution_commission_type;

                    public String getDistribution_commission_type() {
                        return distribution_commission_type;
                    }

                    public void setDistribution_commission_type(String distribution_commission_type) {
                        this.distribution_commission_type = distribution_commission_type;
                    }
                }

                /**
                 * Holds only the price limit type as a String; as with the seller block, any
                 * meaning of its values lives in the code that reads it.
                 */
                public static class SetterDistoreBean {

                    private String price_limit_type;

                    public String getPrice_limit_type() {
                        return price_limit_type;
                    }

                    public void setPrice_limit_type(String price_limit_type) {
                        this.price_limit_type = price_limit_type;
                    }
                }
            }
        }
    }
}
