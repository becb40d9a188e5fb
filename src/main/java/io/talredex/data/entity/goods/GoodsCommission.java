/*
 * Wraps the commission result for one goods item, where data carries the distribution goods id
 * together with its share details.
 */
package io.talredex.data.entity.goods;

import io.talredex.data.entity.base.BaseBean;
import io.talredex.data.entity.esmart.PromotionDiscovery;

public class GoodsCommission extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String distribution_goods_id;
        /**
         * Reuses the nested ShareInfo type from PromotionDiscovery instead of a local class, so
         * any change to that type changes what this bean holds.
         */
        private PromotionDiscovery.DataBean.DiscoveriesBean.ShareInfo share_info;

        public String getDistribution_goods_id() {
            return distribution_goods_id;
        }

        public void setDistribution_goods_id(String distribution_goods_id) {
            this.distribution_goods_id = distribution_goods_id;
        }

        public PromotionDiscovery.DataBean.DiscoveriesBean.ShareInfo getShare_info() {
            return share_info;
        }

        public void setShare_info(PromotionDiscovery.DataBean.DiscoveriesBean.ShareInfo share_info) {
            this.share_info = share_info;
        }

    }
}
