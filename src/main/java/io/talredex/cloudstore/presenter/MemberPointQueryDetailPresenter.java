/*
 * Backs the screen that adds, edits or deletes one points rule sent with the literal "2". The rule
 * comes from the intent's "mode" extra, and with no extras at all the screen is in add mode with a
 * blank rule. add and edit flatten the purchase list into indexed form fields. On success each of
 * the three actions shows a toast, posts a MemberpointQueryReresh event on the default EventBus
 * and closes the activity.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.uber.autodispose.ObservableSubscribeProxy;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.MemberPointQueryDetailActivity;
import io.talredex.cloudstore.entity.MemberpointQueryReresh;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.OperationResult;
import io.talredex.data.entity.esmart.MembershipPointQuery;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MemberPointQueryDetailPresenter extends BasePresenterActivityImpl<MemberPointQueryDetailActivity> {

    /**
     * This is never null after onCreate, because it falls back to an empty DataBean when the extra
     * is missing.
     */
    private MembershipPointQuery.DataBeanX.DataBean membershipPoint;
    private YunStoreModel model;
    /**
     * True only when the intent had no extras at all.
     */
    private boolean isAdd = false;

    @Override
    protected void onCreate(@NonNull MemberPointQueryDetailActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        // getIntentData runs before the model is created; it does not touch the model.
        getIntentData();
        model = new YunStoreModel();
    }

    public MembershipPointQuery.DataBeanX.DataBean getMembershipPoint() {
        return membershipPoint;
    }

    public boolean isAdd() {
        return isAdd;
    }

    private void getIntentData() {
        Bundle bundle = getView().getIntent().getExtras();
        if (bundle != null) {
            // When a bundle is present but has no "mode", this gives null, so isAdd stays false
            // while membershipPoint becomes blank.
            membershipPoint = (MembershipPointQuery.DataBeanX.DataBean) bundle.getSerializable("mode");
        } else {
            isAdd = true;
        }
        if (membershipPoint == null) {
            membershipPoint = new MembershipPointQuery.DataBeanX.DataBean();
        }
    }

    /**
     * Each purchase becomes three fields keyed by its index. For example, two items give
     * purchases[0][code], purchases[0][name] and purchases[0][retail_price], then the same three
     * with [1]. An empty list sends no purchase fields.
     */
    public void add(String description, List<MembershipPointQuery.DataBeanX.DataBean.Purchases> list) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            map.put("purchases[" + i + "][code]", list.get(i).getCode());
            map.put("purchases[" + i + "][name]", list.get(i).getName());
            map.put("purchases[" + i + "][retail_price]", list.get(i).getRetail_price());
        }
        ((ObservableSubscribeProxy) model
                .membershipPointAdd("2", description, map)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView())))
                .subscribe(new CmbGsonSubscriber<OperationResult>(getView()) {
                    @Override
                    public void onSuccess(OperationResult operationResult) {
                        getView().showToast("操作成功");
                        // The event carries no data and is posted before the activity finishes.
                        EventBus.getDefault().post(new MemberpointQueryReresh());
                        getView().finish();
                    }

                    @Override
                    public void onFail(OperationResult operationResult) {

                    }
                });
    }

    /**
     * Builds the same indexed purchase fields as add, then updates the existing rule by its id.
     * The empty string fills the slot where the list presenter passes the detail text.
     */
    public void edit(String description, List<MembershipPointQuery.DataBeanX.DataBean.Purchases> list) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            map.put("purchases[" + i + "][code]", list.get(i).getCode());
            map.put("purchases[" + i + "][name]", list.get(i).getName());
            map.put("purchases[" + i + "][retail_price]", list.get(i).getRetail_price());
        }
        String id = membershipPoint.getRule_id();
        // With a blank rule, as in add mode, there is no id, so edit stops with a toast before any
        // request.
        if (TextUtils.isEmpty(id)) {
            getView().showToast("规则id为空");
            return;
        }
        ((ObservableSubscribeProxy) model
                .membershipPointEdit(id, "2", description, "", map)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView())))
                .subscribe(new CmbGsonSubscriber<OperationResult>(getView()) {
                    @Override
                    public void onSuccess(OperationResult operationResult) {
                        getView().showToast("操作成功");
                        EventBus.getDefault().post(new MemberpointQueryReresh());
                        getView().finish();
                    }

                    @Override
                    public void onFail(OperationResult operationResult) {

                    }
                });
    }

    /**
     * Deletes the current rule by id. As in edit, an empty id shows a toast and sends nothing.
     */
    public void del() {
        String id = membershipPoint.getRule_id();
        if (TextUtils.isEmpty(id)) {
            getView().showToast("规则id为空");
            return;
        }
        model
                .membershipPointDel(id)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<OperationResult>(getView()) {
                    @Override
                    public void onSuccess(OperationResult operationResult) {
                        getView().showToast("操作成功");
                        EventBus.getDefault().post(new MemberpointQueryReresh());
                        getView().finish();
                    }

                    @Override
                    public void onFail(OperationResult operationResult) {

                    }
                });
    }
}
