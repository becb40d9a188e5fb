/*
 * Models one page of a goods listing. DataBean carries the paging fields and a list of
 * GoodsListBean items, and each item may hold a GoodsDistributionBean with a commission object, a
 * seller-setter object and a distore-setter object. Values only go in through setters and come
 * back out through getters, with no validation, copying or conversion. Paging numbers are ints,
 * while count and every price, quantity and id on an item are Strings. A reader walking from data
 * to goods_list, goods_distribution and commission meets null at any level that was not set.
 */
package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * 仅限分销商品
 */

public class ShareOnlyDistributionGoods extends BaseBean {

    /**
     * Null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One page of results: paging state plus the items on that page.
     */
    public static class DataBean {

        /**
         * Defaults to false, so an unset value reads the same as "no more pages".
         */
        private boolean has_more;
        /**
         * A String, while perpage and curpage are ints. Integer.parseInt(count) throws
         * NumberFormatException on null or non-numeric text, so callers must guard it before doing
         * paging arithmetic.
         */
        private String count;
        /**
         * perpage and curpage both default to 0, so a page that was never set looks like page 0
         * with zero items per page.
         */
        private int perpage;
        /**
         * An int here but a String on GoodsListBean, so matching an item to this page's category
         * needs a conversion, for example String.valueOf(5) to compare with "5".
         */
        private int stc_id;
        private int curpage;
        /**
         * Null until set, and returned as the live list, so edits made by a caller change this
         * page.
         */
        private List<GoodsListBean> goods_list;

        public int getPerpage() {
            return perpage;
        }

        public void setPerpage(int perpage) {
            this.perpage = perpage;
        }

        public int getCurpage() {
            return curpage;
        }

        public void setCurpage(int curpage) {
            this.curpage = curpage;
        }

        public int getStc_id() {
            return stc_id;
        }

        public void setStc_id(int stc_id) {
            this.stc_id = stc_id;
        }


        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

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
         * One listed item, extending CheckBean. Every field except has_option is a String and may
         * be null.
         */
        public static class GoodsListBean extends CheckBean{

            private String goods_commonid;
            private String goods_name;
            private String goods_id;
            /**
             * goods_price and goods_marketprice are text, so comparing or summing them needs
             * parsing first.
             */
            private String goods_price;
            private String goods_image;
            private String store_id;
            private String store_name;
            private String goods_marketprice;
            /**
             * goods_buy_min_quantity and ordering_min_quantity are Strings here, while
             * SpecListQuantity in this package keeps the same names as ints, so moving values
             * between the two classes needs parsing.
             */
            private String goods_buy_min_quantity;
            /**
             * May be null; the commission, setter and deadline details are reached only through
             * this object.
             */
            private GoodsDistributionBean goods_distribution;
            private String stc_id;
            private String ordering_min_quantity;
            private String brand_id;
            private String brand_name;
            private String unit;
            private String option_id;

            /**
             * Defaults to false when never set.
             */
            private boolean has_option;//是否有规格

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public void setGoods_image(String goods_image) {
                this.goods_image = goods_image;
            }

            public String getOption_id() {
                return option_id;
            }

            public void setOption_id(String option_id) {
                this.option_id = option_id;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public GoodsDistributionBean getGoods_distribution() {
                return goods_distribution;
            }

            public void setGoods_distribution(GoodsDistributionBean goods_distribution) {
                this.goods_distribution = goods_distribution;
            }

            public String getGoods_id() {
                return goods_id;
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

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getStore_id() {
                return store_id;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public String getGoods_marketprice() {
                return goods_marketprice;
            }

            public void setGoods_marketprice(String goods_marketprice) {
                this.goods_marketprice = goods_marketprice;
            }

            public String getGoods_buy_min_quantity() {
                return goods_buy_min_quantity;
            }

            public void setGoods_buy_min_quantity(String goods_buy_min_quantity) {
                this.goods_buy_min_quantity = goods_buy_min_quantity;
            }

            public String getStc_id() {
                return stc_id;
            }

            public void setStc_id(String stc_id) {
                this.stc_id = stc_id;
            }

            public String getOrdering_min_quantity() {
                return ordering_min_quantity;
            }

            public void setOrdering_min_quantity(String ordering_min_quantity) {
                this.ordering_min_quantity = ordering_min_quantity;
            }

            public String getBrand_id() {
                return brand_id;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public boolean isHas_option() {
                return has_option;
            }

            public void setHas_option(boolean has_option) {
                this.has_option = has_option;
            }

            /**
             * Distribution details for one item: three nested objects and four Strings, each
             * stored and returned unchanged.
             */
            public static class GoodsDistributionBean {

                /**
                 * Null until set; the four fee amounts are only reachable through it.
                 */
                private CommissionBean commission;
                private SetterSellerBean setter_seller;
                private SetterDistoreBean setter_distore;
                /**
                 * Text only; nothing parses it or compares it to any clock.
                 */
                private String deadline;
                private String distribution_id;
                private String commission_setter;
                /**
                 * Kept separately from the item's goods_price, and nothing here keeps the two
                 * related.
                 */
                private String distribution_price;

                public CommissionBean getCommission() {
                    return commission;
                }

                public void setCommission(CommissionBean commission) {
                    this.commission = commission;
                }

                public String getDistribution_id() {
                    return distribution_id;
                }

                public void setDistribution_id(String distribution_id) {
                    this.distribution_id = distribution_id;
                }


                public String getDistribution_price() {
                    return distribution_price;
                }

                public void setDistribution_price(String distribution_price) {
                    this.distribution_price = distribution_price;
                }

                public String getCommission_setter() {
                    return commission_setter;
                }

                public void setCommission_setter(String commission_setter) {
                    this.commission_setter = commission_setter;
                }

                public String getDeadline() {
                    return deadline;
                }

                public void setDeadline(String deadline) {
                    this.deadline = deadline;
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
                * Four fee amounts held as Strings, with no totals or consistency checks between
                * them.
                */
               public static class CommissionBean {

                   private String factor_commission_fee;
                   private String distribution_commission_fee;
                   private String customer_commission_fee;
                   private String customer_two_commission_fee;

                    public String getFactor_commission_fee() {
                        return factor_commission_fee;
                    }

                    public void setFactor_commission_fee(String factor_commission_fee) {
                        this.factor_commission_fee = factor_commission_fee;
                    }

                    public String getDistribution_commission_fee() {
                        return distribution_commission_fee;
                    }

                    public void setDistribution_commission_fee(String distribution_commission_fee) {
                        this.distribution_commission_fee = distribution_commission_fee;
                    }

                    public String getCustomer_commission_fee() {
                        return customer_commission_fee;
                    }

                    public void setCustomer_commission_fee(String customer_commission_fee) {
                        this.customer_commission_fee = customer_commission_fee;
                    }

                    public String getCustomer_two_commission_fee() {
                        return customer_two_commission_fee;
                    }

                    public void setCustomer_two_commission_fee(String customer_two_commission_fee) {
                        this.customer_two_commission_fee = customer_two_commission_fee;
                    }
                }

                /**
                 * Pairs a commission value with a type string. Both are stored separately, and
                 * nothing checks that one is set whenever the other is.
                 */
                public static class SetterSellerBean {
                    private String distribution_commission_value;
                    private String distribution_commission_type;

                    public String getDistribution_commission_type() {
                        return distribution_commission_type;
                    }

                    public void setDistribution_commission_type(String distribution_commission_type) {
                        this.distribution_commission_type = distribution_commission_type;
                    }

                    public String getDistribution_commission_value() {
                        return distribution_commission_value;
                    }

                    public void setDistribution_commission_value(String distribution_commission_value) {
                        this.distribution_commission_value = distribution_commission_value;
                    }


                }

                /**
                 * Pairs a price-limit type with a value, both as text, with no parsing and no
                 * check that the two fields agree.
                 */
                public static class SetterDistoreBean {

                    private String price_limit_type;
                    private String price_limit_value;

                    public String getPrice_limit_type() {
                        return price_limit_type;
                    }

                    public void setPrice_limit_type(String price_limit_type) {
                        this.price_limit_type = price_limit_type;
                    }

                    public String getPrice_limit_value() {
                        return price_limit_value;
                    }

                    public void setPrice_limit_value(String price_limit_value) {
                        this.price_limit_value = price_limit_value;
                    }
                }

            }
        }
    }
}
