package io.talredex.cloudstore.entity;

/**
 * EventBus event: the number of goods in the cart, for the cart tab's badge.
 */
public class CartGoodsSum {

    private int cutGoodsSum;

    public int getCutGoodsSum() {
        return cutGoodsSum;
    }

    public void setCutGoodsSum(int cutGoodsSum) {
        this.cutGoodsSum = cutGoodsSum;
    }
}
