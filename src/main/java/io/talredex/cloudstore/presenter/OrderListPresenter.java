/*
 * Drives an order list screen: at creation it picks the starting tab from the launch URI, then
 * loads the tab definitions and pages of orders for the current store, and it can cancel or
 * receive a single order. Each request goes through the shared YunStoreModel, switches threads
 * with applySchedulers, is bound to the view's lifecycle, and hands its result to one of the
 * activity's setters. The activity reads the starting tab through getSelect_index and passes its
 * chosen tab and page into getOrderList. Every onFail here is empty, so nothing in this class
 * reacts to a failed reply.
 */
package io.talredex.cloudstore.presenter;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.OrderListActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.entity.OperationResult;
import io.talredex.data.entity.goods.OrderList;
import io.talredex.data.entity.goods.OrderTypes;

public class OrderListPresenter extends BasePresenterActivityImpl<OrderListActivity> {

    private YunStoreModel model;
    /**
     * Tab key that the activity can use as the order filter; it stays "to_all" unless the launch
     * URI has a "position" query parameter.
     */
    private String select_index = "to_all";

    @Override
    protected void onCreate(@NonNull OrderListActivity orderListActivity, Bundle savedInstanceState) {
        super.onCreate(orderListActivity, savedInstanceState);
        // The model is created only here, so every load and action method needs onCreate to have
        // run first.
        model = new YunStoreModel();
        getIntentData();
    }

    /**
     * Returns the tab picked at launch so the activity can preselect it; this field is only
     * written in getIntentData, so later tab changes do not show up here.
     */
    public String getSelect_index() {
        return select_index;
    }

    /**
     * Reads the tab from the launch URI's "position" query parameter. If the URI exists but has no
     * "position", select_index keeps the "to_all" default.
     */
    private void getIntentData() {

        Uri uri = getView().getIntent().getData();
        if (uri != null) {
            String position = uri.getQueryParameter("position");
            if (position != null) {
                select_index = position;
            }
        }
    }

    //获取tab
    public void getClasses() {
        // The tab list is requested for the store id held by FactorInfo, and on success the
        // reply's data is passed to setTab unchanged.
        model.getOrderStatus(FactorInfo.getStoreId())
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<OrderTypes>(getView()) {
                    @Override
                    public void onSuccess(OrderTypes orderTypes) {
                        getView().setTab(orderTypes.getData());
                    }

                    @Override
                    public void onFail(OrderTypes orderTypes) {

                    }
                });
    }

    //获取列表
    public void getOrderList(String select_index, int page) {
        // The select_index parameter shadows the field, so the filter sent is whatever the caller
        // passes, not necessarily the launch tab; page is passed through as is.
        model.getOrderList(FactorInfo.getStoreId(), select_index, page)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<OrderList>(getView()) {
                    @Override
                    public void onSuccess(OrderList orderList) {
                        // The hasmore flag goes to the view before the orders so it can tell
                        // whether another page may be requested.
                        getView().setOrderList(orderList.getData().isHasmore(), orderList.getData().getOrder_list());
                    }

                    @Override
                    public void onFail(OrderList orderList) {

                    }
                });
    }

    //取消订单
    public void cancleOrder(String id) {
        // Cancel and receive share the same success path, a toast followed by handlerSuccess,
        // which leaves any refresh to the activity.
        model.orderCancle(id)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<OperationResult>(getView()) {
                    @Override
                    public void onSuccess(OperationResult operationResult) {
                        getView().showToast("操作成功");
                        getView().handlerSuccess();
                    }

                    @Override
                    public void onFail(OperationResult operationResult) {

                    }
                });

    }

    //收货
    public void recvOrder(String id) {
        // Same shape as cancleOrder; only the model call differs.
        model.orderRecive(id)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<OperationResult>(getView()) {
                    @Override
                    public void onSuccess(OperationResult operationResult) {
                        getView().showToast("操作成功");
                        getView().handlerSuccess();
                    }

                    @Override
                    public void onFail(OperationResult operationResult) {

                    }
                });

    }
}
