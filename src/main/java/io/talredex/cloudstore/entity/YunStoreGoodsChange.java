package io.talredex.cloudstore.entity;

/**
 * EventBus event: goods or the cart changed. Each flag names the list that should reload.
 */
public class YunStoreGoodsChange {

    private boolean refreshCartList;
    private boolean refreshGoodsList;
    private boolean refreshHomeList;
    /**
     * Read by the best goods and Qc lists; no poster sets it, so it stays false.
     */
    private boolean refreshFromGoodsDetail;

    public boolean isRefreshCartList() {
        return refreshCartList;
    }

    public void setRefreshCartList(boolean refreshCartList) {
        this.refreshCartList = refreshCartList;
    }

    public boolean isRefreshGoodsList() {
        return refreshGoodsList;
    }

    public void setRefreshGoodsList(boolean refreshGoodsList) {
        this.refreshGoodsList = refreshGoodsList;
    }

    public boolean isRefreshHomeList() {
        return refreshHomeList;
    }

    public void setRefreshHomeList(boolean refreshHomeList) {
        this.refreshHomeList = refreshHomeList;
    }

    public boolean isRefreshFromGoodsDetail() {
        return refreshFromGoodsDetail;
    }
}
