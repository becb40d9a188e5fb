/*
 * Fetches pages of managed orders for a fragment, filtered by a tab key and a search key. The
 * model is created in onCreate; each request is bound to the fragment's lifecycle, while the
 * subscriber is given the host activity.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterFragmentImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.fragment.OrderManagerFragment;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.esmart.OrderManagerList;

public class OrderManagerPresenter extends BasePresenterFragmentImpl<OrderManagerFragment> {

    private YunStoreModel model;

    @Override
    protected void onCreate(@NonNull OrderManagerFragment orderManagerFragment, Bundle savedInstanceState) {
        super.onCreate(orderManagerFragment, savedInstanceState);
        model = new YunStoreModel();
    }

    public void getOrderList(String select_index, String key, int page) {
        // All three arguments go straight to the model; no store id is added here, unlike
        // OrderListPresenter's order request.
        model.getOrderManagerList(select_index, key, page)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<OrderManagerList>(getView().getActivity()) {
                    @Override
                    public void onSuccess(OrderManagerList orderManagerList) {
                        // Arguments here are the list first and then hasmore, the reverse of the
                        // order OrderListPresenter uses for setOrderList.
                        getView().setList(orderManagerList.getData().getData(), orderManagerList.getData().isHasmore());
                    }

                    @Override
                    public void onFail(OrderManagerList orderManagerList) {

                    }
                });

    }
}
