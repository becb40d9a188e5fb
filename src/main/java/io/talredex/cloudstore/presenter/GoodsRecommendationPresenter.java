/*
 * Drives a goods recommendation screen. getIntent reads a title from the launching intent,
 * getRecommendTabList fills the top banner and tab strip, and getGoodsList loads one page of goods
 * from one of two store endpoints, pushing each result into the activity. Every request is scoped
 * to FactorInfo's store id where the model takes one, runs through applySchedulers and is bound to
 * the activity lifecycle. model is created in onCreate, so each request method needs onCreate to
 * have run first. The onFail overrides here are empty, so a failed request leaves the view
 * unchanged.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.GoodsRecommendationActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.entity.esmart.GoodsSearch;
import io.talredex.data.entity.goods.YunStoreRecGoodsList;
import io.talredex.data.entity.shop.RecommendTabList;

import java.util.Map;

public class GoodsRecommendationPresenter extends BasePresenterActivityImpl<GoodsRecommendationActivity> {

    /**
     * Type value that routes getGoodsList to the recommendation endpoint instead of the plain
     * goods search.
     */
    private String REC_GOODS_LIST = "rec_goods_list";
    private String GOODS_LIST = "goods_list";
    private YunStoreModel model;
    /**
     * Set by getIntent from the "title" extra; stays null when the intent carries no extras.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    @Override
    protected void onCreate(@NonNull GoodsRecommendationActivity view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        model = new YunStoreModel();
    }

    @Override
    protected void getIntent() {
        Bundle arguments = getView().getIntent().getExtras();
        if (arguments != null) {
            title = arguments.getString("title");
        }
    }

    /**
     * Routes by type: "rec_goods_list" goes to getAllGoodsList, any other value goes to getGoods.
     * A null type does not throw, because equals is called on the constant, and it falls through
     * to getGoods.
     */
    public void getGoodsList(int pageNum, String type, Map<String, String> queryMap) {

        if (REC_GOODS_LIST.equals(type)) {
            getAllGoodsList(pageNum, queryMap);
        } else {
            getGoods(pageNum, queryMap);
        }
    }

    private void getGoods(int pageNum, Map<String, String> queryMap) {
        // Both goods endpoints end in the same setGoodsList call, passing the page's goods and its
        // has-more flag so the view can decide whether to page further.
        model.getGoodsListMapParams(pageNum, FactorInfo.getStoreId(), queryMap)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<GoodsSearch>(getView()) {
                    @Override
                    public void onSuccess(GoodsSearch goodsSearch) {
                        getView().setGoodsList(goodsSearch.getData().getGoods_list(), goodsSearch.getData().isHasmore());
                    }

                    @Override
                    public void onFail(GoodsSearch goodsSearch) {
                    }
                });
    }

    private void getAllGoodsList(int pageNum, Map<String, String> queryMap) {
        model.getRecGoodsListMapParams(pageNum, FactorInfo.getStoreId(), queryMap)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<YunStoreRecGoodsList>(getView()) {
                    @Override
                    public void onSuccess(YunStoreRecGoodsList yunStoreRecGoodsList) {
                        getView().setGoodsList(yunStoreRecGoodsList.getData().getGoods_list(), yunStoreRecGoodsList.getData().isHasmore());
                    }

                    @Override
                    public void onFail(YunStoreRecGoodsList yunStoreRecGoodsList) {
                    }
                });

    }

    /**
     * Both setters read from the same response, first the banner from adv_info and then the tabs
     * from tab_list.
     */
    public void getRecommendTabList() {
        model.getRecommendTabList()
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<RecommendTabList>(getView()) {
                    @Override
                    public void onSuccess(RecommendTabList recommendTabList) {
                        getView().setTopBannerAdapter(recommendTabList.getData().getAdv_info());
                        getView().setRecommendTablist(recommendTabList.getData().getTab_list());
                    }

                    @Override
                    public void onFail(RecommendTabList recommendTabList) {

                    }
                });
    }
}
