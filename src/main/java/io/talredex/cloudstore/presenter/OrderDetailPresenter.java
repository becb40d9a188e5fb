/*
 * Loads one order by id, fills OrderDetailActivity with its receiver, amounts, goods, log and
 * shipping details, and sends cancel and receive actions for the same order. onCreate reads
 * order_id from the intent extras. store_id and seller_id are known only after getOrderDetail
 * succeeds, and that success also replaces order_id with the id the server returns. cancleOrder
 * and recvOrder each report success with a toast and the view's handlerSuccess.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.OrderDetailActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.OperationResult;
import io.talredex.data.entity.OrderDetail;

public class OrderDetailPresenter extends BasePresenterActivityImpl<OrderDetailActivity> {
    /**
     * Set from the "order_id" extra and overwritten by each successful getOrderDetail; every
     * request in this class sends it.
     */
    private String order_id;
    /**
     * Null until getOrderDetail succeeds, so getStore_id returns null before then; the same holds
     * for seller_id and getSeller_id.
     */
    private String store_id;
    private String seller_id;
    private YunStoreModel model;

    @Override
    protected void onCreate(@NonNull OrderDetailActivity view, Bundle state) {
        super.onCreate(view, state);
        model = new YunStoreModel();
        // Runs right after the model is created, so order_id is ready before any request is sent.
        getIntentData();
    }

    public String getStore_id() {
        return store_id;
    }

    private void getIntentData() {
        Bundle bundle = getView().getIntent().getExtras();
        // Without extras, order_id stays null and every request sends it as null.
        if (bundle != null) {
            order_id = bundle.getString("order_id");
        }
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getOrder_id() {
        return order_id;
    }


    public void getOrderDetail() {
        model.orderDetail(order_id)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<OrderDetail>(getView()) {
                    @Override
                    public void onSuccess(OrderDetail info) {
                        store_id = info.getData().getOrder_info().getStore_id();

                        // seller_id is taken from higherlevel_seller_id, not from a field named
                        // seller.
                        seller_id = info.getData().getOrder_info().getHigherlevel_seller_id();
                        order_id = info.getData().getOrder_info().getOrder_id();
                        getView().setBuyerMsgView(info.getData().getOrder_info().getExtend_order_common().getOrder_message());
                        getView().setReceiver(info.getData().getOrder_info().getExtend_order_common().getReciver_name());
                        getView().setTel(info.getData().getOrder_info().getExtend_order_common().getReciver_info().getPhone());
                        getView().setReceivingAddress(info.getData().getOrder_info().getExtend_order_common().getReciver_info().getAddress());
                        getView().setStoreName(info.getData().getOrder_info().getStore_name());
                        getView().setShippingFee(info.getData().getOrder_info().getShipping_fee());
                        getView().setPayable(info.getData().getOrder_info().getPayable());
                        getView().setOrderAmount(info.getData().getOrder_info().getOrder_amount());
                        getView().setAccountPaid(info.getData().getOrder_info().getAccount_paid());
                        getView().setOrderSn(info.getData().getOrder_info().getOrder_sn());
                        getView().setOrderStateDesc(info.getData().getOrder_info().getState_desc());
                        // setButton receives the whole order_info object rather than a single
                        // field.
                        getView().setButton(info.getData().getOrder_info());
                        getView().setAddTime(info.getData().getOrder_info().getAdd_time());
                        // The goods list is set only when it is non-empty, so an empty list leaves
                        // whatever the view showed before.
                        if (null != info.getData().getOrder_info().getExtend_order_goods() && info.getData().getOrder_info().getExtend_order_goods().size() != 0) {
                            getView().setOneOrderList(info.getData().getOrder_info().getExtend_order_goods());
                        }
                        // When there are log entries, the log section is shown with them;
                        // otherwise it is hidden and given null.
                        if (null != info.getData().getOrder_log() && info.getData().getOrder_log().size() != 0) {
                            getView().setLogInfoLayout(View.VISIBLE, info.getData().getOrder_log());
                        } else {
                            getView().setLogInfoLayout(View.GONE, null);
                        }
                        // The scroll view is shown only once the fields above are filled, and the
                        // layoutExpress area is hidden on every success.
                        getView().setScrollViewVisibility(View.VISIBLE);
                        getView().setLayoutExpress(View.GONE);
                        // Express details need both a shipping code and a company code. If either
                        // is null or empty, the express info area is hidden and getExpress is not
                        // called. The labels read "Logistics company:" and "Tracking number:".
                        if (!TextUtils.isEmpty(info.getData().getOrder_info().getShipping_code()) && !TextUtils.isEmpty(info.getData().getE_code())) {
                            getView().setLayoutExpressInfo(View.VISIBLE);
                            getView().setExpressC("物流公司：" + info.getData().getE_name());
                            getView().setExpressSn("物流单号：" + info.getData().getOrder_info().getShipping_code());
                            getExpress(info.getData().getOrder_info().getShipping_code(), info.getData().getE_code());
                        } else {
                            getView().setLayoutExpressInfo(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(OrderDetail info) {

                    }
                });
    }

    /**
     * Sends order_id to orderCancle. Success shows a toast reading "Operation succeeded" and calls
     * handlerSuccess; this class adds nothing on failure.
     */
    public void cancleOrder() {
        model.orderCancle(order_id)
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

    /**
     * Sends order_id to orderRecive and handles success the same way as cancleOrder.
     */
    public void recvOrder() {
        model.orderRecive(order_id)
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

    public void getExpress(String shipping_code, String e_code) {

    }
}
