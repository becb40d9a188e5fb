/*
 * Loads the goods of one promotion by its id through YunStoreModel and hands the returned goods
 * list to the screen's setList. A failed request leaves the screen unchanged.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.EsmartActGoodsListActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.esmart.PromotionGoodsList;

public class EsmartActGoodsListPresenter extends BasePresenterActivityImpl<EsmartActGoodsListActivity> {
    private YunStoreModel model;

    @Override
    protected void onCreate(@NonNull EsmartActGoodsListActivity view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        model = new YunStoreModel();
    }

    /**
     * The id is passed straight to getPromotionGoodsList without an empty check, and no progress
     * dialog is shown while the request runs.
     */
    public void getList(String id) {
        model.getPromotionGoodsList(id)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<PromotionGoodsList>(getView()) {
                    @Override
                    public void onSuccess(PromotionGoodsList promotionGoodsList) {
                        getView().setList(promotionGoodsList.getData().getGoods());
                    }

                    @Override
                    public void onFail(PromotionGoodsList promotionGoodsList) {

                    }
                });
    }
}
