/*
 * Loads one order's detail screen from the "id" extra read at creation, finishing the activity
 * right away when that id is missing or empty. getDetail sends the stored id through the model and
 * splits the reply into the order header and its goods list, which go to the view in that order.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.OrderManagerDetailActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.esmart.OrderManagerDetail;

public class OrderManagerDetailPresenter extends BasePresenterActivityImpl<OrderManagerDetailActivity> {

    private YunStoreModel model;
    private String id;

    @Override
    protected void onCreate(@NonNull OrderManagerDetailActivity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        model = new YunStoreModel();
        getIntentData();
    }

    private void getIntentData() {
        Bundle bundle = getView().getIntent().getExtras();
        if (bundle != null) {
            // id stays null when the launch carries no extras, and the check below then catches
            // it.
            id = bundle.getString("id");
        }
        // TextUtils.isEmpty covers both null and "", so a launch without extras or with an empty
        // "id" finishes the screen.
        if (TextUtils.isEmpty(id)) {
            getView().finish();
        }
    }

    public void getDetail() {

        // Uses the id read in onCreate; the reply fills the order first, then its goods.
        model.getOrderManagerDetail(id)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<OrderManagerDetail>(getView()) {
                    @Override
                    public void onSuccess(OrderManagerDetail orderManagerDetail) {
                        getView().setOrderBean(orderManagerDetail.getData().getOrder());
                        getView().setList(orderManagerDetail.getData().getOrder_goods());
                    }

                    @Override
                    public void onFail(OrderManagerDetail orderManagerDetail) {

                    }
                });

    }
}
