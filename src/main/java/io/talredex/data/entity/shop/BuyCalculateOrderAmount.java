/*
 * Holds the amounts computed for an order under confirmation: a list of account payment rows
 * reused from MemberBuyStep1, their total as a double, and an optional discount block with coupon
 * and shipping values. The classes only store these values; no total is computed from the list
 * here.
 */
package io.talredex.data.entity.shop;

import io.talredex.data.entity.MemberBuyStep1;
import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * Amounts of an order being confirmed: account payments and discounts.
 */
public class BuyCalculateOrderAmount extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Returned as the same list instance; null when unset.
         */
        private List<MemberBuyStep1.DataBean.AccountSupportedDataBean> account_pay_list;
        /**
         * Stored apart from account_pay_list and never summed from it in this class, so the two
         * can disagree if set independently; 0.0 when unset.
         */
        private double account_pay_total;
        /**
         * May be null; both coupon views then show 0.
         */
        private DiscountBean discount;

        public List<MemberBuyStep1.DataBean.AccountSupportedDataBean> getAccount_pay_list() {
            return account_pay_list;
        }

        public void setAccount_pay_list(List<MemberBuyStep1.DataBean.AccountSupportedDataBean> account_pay_list) {
            this.account_pay_list = account_pay_list;
        }

        public double getAccount_pay_total() {
            return account_pay_total;
        }

        public void setAccount_pay_total(double account_pay_total) {
            this.account_pay_total = account_pay_total;
        }

        public DiscountBean getDiscount() {
            return discount;
        }

        public void setDiscount(DiscountBean discount) {
            this.discount = discount;
        }

        public static class DiscountBean {

            /**
             * As doubles, amounts can carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004,
             * so format them to two places before display.
             */
            private double coupon_price;
            /**
             * Defaults to 0.0 when the discount block lacks it.
             */
            private double shipping_fee;

            public double getCoupon_price() {
                return coupon_price;
            }

            public void setCoupon_price(double coupon_price) {
                this.coupon_price = coupon_price;
            }

            public double getShipping_fee() {
                return shipping_fee;
            }

            public void setShipping_fee(double shipping_fee) {
                this.shipping_fee = shipping_fee;
            }
        }
    }
}
