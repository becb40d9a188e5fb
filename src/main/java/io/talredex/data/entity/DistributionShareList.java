/*
 * Carries one page of shared goods as data.share, with hasmore telling whether a further page
 * exists, under the BaseBean envelope. Each ShareBean row joins product ids and pricing with share
 * statistics and an is_share flag. It also reuses the GoodsDistribution block of GoodsDetail, so a
 * change to that block changes both classes. All counts and prices stay strings: nothing is summed
 * or parsed here, and getters return what was set.
 */
package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;
import io.talredex.data.entity.goods.GoodsDetail;

import java.util.List;

/**
 * A page of the goods the store shares for commission.
 */
public class DistributionShareList extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A primitive, so it reads false when the answer omits it.
         */
        private boolean hasmore;
        /**
         * Null when the answer has no rows; the class does not replace it with an empty list.
         */
        private List<ShareBean> share;

        public boolean isHasmore() {
            return hasmore;
        }

        public void setHasmore(boolean hasmore) {
            this.hasmore = hasmore;
        }

        public List<ShareBean> getShare() {
            return share;
        }

        public void setShare(List<ShareBean> share) {
            this.share = share;
        }

        public static class ShareBean {

            /**
             * These are three separate id strings; the class does not relate them, so each is read
             * as given.
             */
            private String goods_id;
            private String option_id;
            private String distribution_goods_id;
            private String goods_name;
            /**
             * share_cover and deadline are kept as strings as given; no date parsing happens here.
             */
            private String share_cover;
            private String deadline;
            /**
             * Two prices sit side by side; no difference or commission is computed from them here.
             */
            private String goods_price;
            private String distribution_price;
            /**
             * Totals and counts are strings as well, so sorting or adding them needs parsing
             * first; as text, "10" sorts before "9".
             */
            private String total_commission;
            private String total_share;
            private String visit_count;
            private String total_order;
            /**
             * A primitive, so a row without the flag reads false; its getter is named isIs_share
             * after the field.
             */
            private boolean is_share;
            /**
             * Same shape as the distribution block of the goods detail.
             */
            private GoodsDetail.DataBean.GoodsInfoBean.GoodsDistribution goods_distribution;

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

            public String getDistribution_goods_id() {
                return distribution_goods_id;
            }

            public void setDistribution_goods_id(String distribution_goods_id) {
                this.distribution_goods_id = distribution_goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getShare_cover() {
                return share_cover;
            }

            public void setShare_cover(String share_cover) {
                this.share_cover = share_cover;
            }

            public String getDeadline() {
                return deadline;
            }

            public void setDeadline(String deadline) {
                this.deadline = deadline;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getDistribution_price() {
                return distribution_price;
            }

            public void setDistribution_price(String distribution_price) {
                this.distribution_price = distribution_price;
            }

            public String getTotal_commission() {
                return total_commission;
            }

            public void setTotal_commission(String total_commission) {
                this.total_commission = total_commission;
            }

            public String getTotal_share() {
                return total_share;
            }

            public void setTotal_share(String total_share) {
                this.total_share = total_share;
            }

            public String getVisit_count() {
                return visit_count;
            }

            public void setVisit_count(String visit_count) {
                this.visit_count = visit_count;
            }

            public String getTotal_order() {
                return total_order;
            }

            public void setTotal_order(String total_order) {
                this.total_order = total_order;
            }

            public boolean isIs_share() {
                return is_share;
            }

            public void setIs_share(boolean is_share) {
                this.is_share = is_share;
            }

            /**
             * Returns the type declared in GoodsDetail, so a change there changes this row too;
             * null when the row carries none.
             */
            public GoodsDetail.DataBean.GoodsInfoBean.GoodsDistribution getGoods_distribution() {
                return goods_distribution;
            }

            public void setGoods_distribution(GoodsDetail.DataBean.GoodsInfoBean.GoodsDistribution goods_distribution) {
                this.goods_distribution = goods_distribution;
            }
        }
    }
}
