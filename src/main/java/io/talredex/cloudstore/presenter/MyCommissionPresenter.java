/*
 * Requests account information through YunStoreModel and gives its data to
 * MyCommissionActivity.setView. A progress dialog stays open from subscription until either result
 * callback runs, and RxLifecycleUtils ties the request to the activity's lifecycle.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.MyCommissionActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.finance.AccountInfo;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MyCommissionPresenter extends BasePresenterActivityImpl<MyCommissionActivity> {
    private YunStoreModel model;

    @Override
    protected void onCreate(@NonNull MyCommissionActivity view, Bundle state) {
        super.onCreate(view, state);
        // getAccountInfo uses this model, so it can only be called after onCreate.
        model = new YunStoreModel();
    }

    public void getAccountInfo() {
        model.getAccountInfo()
                .compose(applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Shown on subscription; onSuccess and onFail both close it, so the dialog
                        // never outlives a result.
                        getView().showProgressDialog();
                    }
                })
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<AccountInfo>(getView()) {
                    @Override
                    public void onSuccess(AccountInfo info) {
                        getView().closeProgressDialog();
                        // The data part of the response is passed to the view as it is.
                        getView().setView(info.getData());
                    }

                    @Override
                    public void onFail(AccountInfo info) {
                        getView().closeProgressDialog();
                    }
                });
    }
}
