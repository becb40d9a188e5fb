/*
 * Shows the payment vouchers for one order. The order id is read from the "order_id" extra in the
 * overridden getIntent hook, and getList fetches that order's vouchers and passes the inner list
 * to the view.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.PayVoucherListActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.shop.PayVoucherList;

public class PayVoucherListPresenter extends BasePresenterActivityImpl<PayVoucherListActivity> {

    private YunStoreModel model;
    /**
     * Null until getIntent runs, and it stays null when the launch has no extras or no "order_id".
     */
    private String order_id;

    @Override
    protected void onCreate(@NonNull PayVoucherListActivity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        model = new YunStoreModel();
    }

    @Override
    protected void getIntent() {
        // super runs first, so the base class's own intent handling still happens before the extra
        // is read.
        super.getIntent();
        Bundle bundle = getView().getIntent().getExtras();
        if (bundle != null) {
            order_id = bundle.getString("order_id");
        }
    }

    public void getList() {
        // An empty or missing order id makes getList return at once: no request, no toast, and the
        // view is left unchanged.
        if (TextUtils.isEmpty(order_id)) {
            return;
        }
        model.getPayVoucherList(order_id)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<PayVoucherList>(getView()) {
                    @Override
                    public void onSuccess(PayVoucherList payVoucherList) {
                        // Only the inner list is passed on; no other field of the reply is used.
                        getView().setList(payVoucherList.getData().getList());
                    }

                    @Override
                    public void onFail(PayVoucherList payVoucherList) {

                    }
                });
    }
}
