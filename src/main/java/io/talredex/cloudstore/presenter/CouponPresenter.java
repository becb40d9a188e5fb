/*
 * Fetches the coupon centre in one request and hands its module list, banner, the tab counts for
 * recently collected and soon-expiring coupons, and those two coupon lists to the activity.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.CouponActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.shop.Coupon;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CouponPresenter extends BasePresenterActivityImpl<CouponActivity> {
    private YunStoreModel model;

    @Override
    protected void onCreate(@NonNull CouponActivity view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        model = new YunStoreModel();
    }

    public void getMoudleList() {
        // The doOnSubscribe consumer is empty, so this request shows no progress dialog.
        model.getCouponCenter().compose(applySchedulers()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        }).as(RxLifecycleUtils.bindLifecycle(getView())).subscribe(new CmbGsonSubscriber<Coupon>(getView()) {
            @Override
            public void onSuccess(Coupon t) {
                // Fills four separate parts of the view from the same response. onFail leaves the
                // screen as it is.
                getView().setCouponAdapter(t.getData().getModule_list());
                getView().setBannerView(t.getData().getBanner());
                getView().setTab(t.getData().getRecent_collection_count(), t.getData().getExpire_soon_count());
                getView().setCoupon(t.getData().getRecent_collection(), t.getData().getExpire_soon());
            }

            @Override
            public void onFail(Coupon t) {

            }
        });
    }
}
