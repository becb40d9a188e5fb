/*
 * Backs a pre-deposit screen with two independent requests: getAccount loads the balance summary
 * and getList loads one page of log entries. Neither reads state set by the other, so the activity
 * may call them in either order; each result goes straight to the view.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.PredepositActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.member.PredepositAmount;
import io.talredex.data.entity.member.PredepositLogs;

public class PredepositPresenter extends BasePresenterActivityImpl<PredepositActivity> {

    private YunStoreModel model;

    @Override
    protected void onCreate(@NonNull PredepositActivity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        model = new YunStoreModel();
    }

    public void getAccount() {
        // The request takes no arguments, and the whole reply object is handed to setView.
        model.getPredepositAmount()
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<PredepositAmount>(getView()) {
                    @Override
                    public void onSuccess(PredepositAmount predepositAmount) {
                        getView().setView(predepositAmount);
                    }

                    @Override
                    public void onFail(PredepositAmount predepositAmount) {

                    }
                });
    }

    public void getList(int page) {
        // page goes to the model as is; the view gets has_more first so it can stop asking for
        // pages once it is false.
        model.getPredepositLogs(page)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<PredepositLogs>(getView()) {
                    @Override
                    public void onSuccess(PredepositLogs predepositLogs) {
                        // The flag getter here is isHas_more, unlike the isHasmore getters on the
                        // other list replies.
                        getView().setList(predepositLogs.getData().isHas_more(), predepositLogs.getData().getData_list());

                    }

                    @Override
                    public void onFail(PredepositLogs predepositLogs) {

                    }
                });
    }
}
