/*
 * Pairs a distribution goods id with its commission value, both held as strings with no parsing or
 * checks, so the commission stays text until a caller converts it.
 */
package io.talredex.data.entity.goods;

public class DistributionGoods {

    private String distribution_goods_id;
    private String distribution_commission_value;

    public String getDistribution_goods_id() {
        return distribution_goods_id;
    }

    public void setDistribution_goods_id(String distribution_goods_id) {
        this.distribution_goods_id = distribution_goods_id;
    }

    public String getDistribution_commission_value() {
        return distribution_commission_value;
    }

    public void setDistribution_commission_value(String distribution_commission_value) {
        this.distribution_commission_value = distribution_commission_value;
    }
}
