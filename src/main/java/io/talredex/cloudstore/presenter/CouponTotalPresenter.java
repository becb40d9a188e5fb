/*
 * Requests the shop summary and passes its data object unchanged to the activity's setView. The
 * model is created in onCreate, so getSummary needs onCreate to have run first.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.CouponTotalActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.goods.YunstoreShopSummary;

public class CouponTotalPresenter extends BasePresenterActivityImpl<CouponTotalActivity> {
    private YunStoreModel model;

    @Override
    protected void onCreate(@NonNull CouponTotalActivity view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        model = new YunStoreModel();
    }

    /**
     * No progress dialog is shown, and onFail adds no handling, so a failed request leaves the
     * view unchanged.
     */
    public void getSummary() {
        model.getSummary().compose(applySchedulers()).as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<YunstoreShopSummary>(getView()) {
                    @Override
                    public void onSuccess(YunstoreShopSummary t) {
                        getView().setView(t.getData());
                    }

                    @Override
                    public void onFail(YunstoreShopSummary t) {

                    }
                });
    }
}
