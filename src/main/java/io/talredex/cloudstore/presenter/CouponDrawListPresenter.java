/*
 * Loads pages of claimable coupons and claims a coupon by id, then reloads the list after a
 * successful claim. The model is created in onCreate, so both requests need onCreate to have run
 * first.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.CouponDrawListActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.OperationResult;
import io.talredex.data.entity.shop.CouponDrawList;

public class CouponDrawListPresenter extends BasePresenterActivityImpl<CouponDrawListActivity> {
    private YunStoreModel model;
    /**
     * Sent as the source with every claim.
     */
    private String source = "receive";

    @Override
    protected void onCreate(@NonNull CouponDrawListActivity view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        model = new YunStoreModel();
    }

    /**
     * Passes the page's hasmore flag and coupon list to the activity. onFail adds no handling of
     * its own.
     */
    public void getList(int page) {
        model.getCouponDrawList(page).compose(applySchedulers()).as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<CouponDrawList>(getView()) {
                    @Override
                    public void onSuccess(CouponDrawList t) {
                        getView().setList(t.getData().isHasmore(), t.getData().getCoupon_list());
                    }

                    @Override
                    public void onFail(CouponDrawList t) {

                    }
                });
    }

    /**
     * Shows the message text from the response's data as a toast, then calls onRefresh so the list
     * reflects the claimed coupon.
     */
    public void useCoupon(String couponId) {
        model.couponReceive(couponId, source).compose(applySchedulers()).as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<OperationResult>(getView()) {
                    @Override
                    public void onSuccess(OperationResult operationResult) {
                        getView().showToast(operationResult.getData());
                        getView().onRefresh();
                    }

                    @Override
                    public void onFail(OperationResult operationResult) {

                    }
                });
    }
}
