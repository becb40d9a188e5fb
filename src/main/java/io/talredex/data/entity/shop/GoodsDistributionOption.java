/*
 * Holds the sharing options of one goods item under data.goods_info: whether its price may be
 * raised, the commission, the distribution id and price, a raised price and the allowed raise
 * range. The distribution price is text while the other amounts are doubles, so mixing them needs
 * parsing.
 */
package io.talredex.data.entity.shop;

import io.talredex.data.entity.base.BaseBean;

/**
 * Distribution price and commission of goods being shared; ret 0 means it cannot be shared.
 */
public class GoodsDistributionOption extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private GoodsInfoBean goods_info;

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(GoodsInfoBean goods_info) {
            this.goods_info = goods_info;
        }

        public static class GoodsInfoBean {

            /**
             * Whether the sharer may raise the price.
             */
            private boolean can_up;
            /**
             * Defaults to 0.0 when unset, so a missing commission reads the same as zero
             * commission.
             */
            private double distribution_commission_fee;
            /**
             * Text id; null when unset.
             */
            private String distribution_id;
            /**
             * distribution_price is text while up_distribution_price is a double, so "99.00" must
             * be parsed to 99.0 before checking a raise against it.
             */
            private String distribution_price;
            /**
             * Nothing here enforces that up_distribution_price stays within price_up_range of
             * distribution_price, or that it is only set when can_up is true.
             */
            private double up_distribution_price;
            /**
             * Defaults to 0.0 when unset; this class fixes no unit for it.
             */
            private double price_up_range;

            public boolean isCan_up() {
                return can_up;
            }

            public void setCan_up(boolean can_up) {
                this.can_up = can_up;
            }

            public double getDistribution_commission_fee() {
                return distribution_commission_fee;
            }

            public void setDistribution_commission_fee(double distribution_commission_fee) {
                this.distribution_commission_fee = distribution_commission_fee;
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

            public double getUp_distribution_price() {
                return up_distribution_price;
            }

            public void setUp_distribution_price(double up_distribution_price) {
                this.up_distribution_price = up_distribution_price;
            }

            public double getPrice_up_range() {
                return price_up_range;
            }

            public void setPrice_up_range(double price_up_range) {
                this.price_up_range = price_up_range;
            }
        }
    }
}
