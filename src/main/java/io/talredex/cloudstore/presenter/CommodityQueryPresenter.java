/*
 * Looks up commodities by an id through YunStoreModel and passes the response data straight to the
 * list in CommodityQueryActivity.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.CommodityQueryActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.esmart.CommoditySearch;

public class CommodityQueryPresenter extends BasePresenterActivityImpl<CommodityQueryActivity> {
    private
    YunStoreModel model;

    @Override
    protected void onCreate(@NonNull CommodityQueryActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        model = new YunStoreModel();
    }

    /**
     * The given id is sent as is, and the view's list is set only when the lookup succeeds.
     */
    public void search(String id) {
        model.commoditySearch(id).compose(applySchedulers())
                .as(RxLifecycleUtils.<CommoditySearch>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<CommoditySearch>(getView()) {
                    @Override
                    public void onSuccess(CommoditySearch search) {
                        getView().setList(search.getData());
                    }

                    @Override
                    public void onFail(CommoditySearch search) {

                    }
                });
    }
}
