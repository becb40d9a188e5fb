/*
 * Loads the withdrawal info and submits an application through one YunStoreModel, which onCreate
 * creates, so both requests need onCreate to have run first. getCashInfo hands only the data part
 * of the reply to the view. cashApply runs one request with a progress dialog around it. Success
 * closes the screen; on failure the screen stays open so the amount can be sent again. Both chains
 * are bound to the view's lifecycle through RxLifecycleUtils.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.WithDrawActivity;
import io.talredex.cloudstore.entity.WithDrawResult;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.OperationResult;
import io.talredex.data.entity.finance.CashInfo;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for the withdrawal screen: the card and limits to withdraw with, and the application.
 */
public class WithDrawPresenter extends BasePresenterActivityImpl<WithDrawActivity> {
    /**
     * Null until onCreate; calling getCashInfo or cashApply earlier throws a NullPointerException.
     */
    private YunStoreModel model;

    @Override
    protected void onCreate(@NonNull WithDrawActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        model = new YunStoreModel();
    }

    public void getCashInfo() {
        model.getCashInfo()
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<CashInfo>(getView()) {
                    @Override
                    public void onSuccess(CashInfo cashInfo) {
                        getView().setView(cashInfo.getData());
                    }

                    @Override
                    public void onFail(CashInfo cashInfo) {

                    }
                });
    }

    /**
     * An empty amount stops with a toast. The outcome is posted as WithDrawResult, so the
     * commission screen reloads its balance after a withdrawal.
     */
    public void cashApply(String amount) {
        // isEmpty covers null and "", but not blanks, so "  " still goes to the server.
        if (TextUtils.isEmpty(amount)) {
            getView().showToast("请输入提现金额");
            return;
        }
        model.cashApply(amount)
                .compose(applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showProgressDialog();
                    }
                })
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<OperationResult>(getView()) {
                    @Override
                    public void onSuccess(OperationResult operationResult) {
                        getView().closeProgressDialog();
                        getView().showToast("提现申请已提交");
                        // Posted before finish(), so listeners get the result while this screen is
                        // still closing.
                        EventBus.getDefault().post(new WithDrawResult(true));
                        getView().finish();
                    }

                    @Override
                    public void onFail(OperationResult operationResult) {
                        getView().closeProgressDialog();
                        // The failure is posted too, with false, so listeners learn of it, but
                        // there is no toast and the screen is not finished.
                        EventBus.getDefault().post(new WithDrawResult(false));
                    }
                });
    }
}
