/*
 * Holds two int minimum quantities as public fields with matching accessors, so values can be
 * written directly or through the setters. Both read 0 until set.
 */
package io.talredex.data.entity;

/**
 * 起购数量与起订数量
 */
public class SpecListQuantity {

    /**
     * ShareOnlyDistributionGoods carries same-named values as Strings, so they must be parsed
     * before being stored here.
     */
    public int goods_buy_min_quantity;
    public int ordering_min_quantity;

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
}
