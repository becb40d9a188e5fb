/*
 * Submits a JSON feedback form through YunStoreModel. When the server accepts it, the user is
 * thanked with a toast and the screen is closed. The model is built in onCreate, so that must run
 * before save.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.FeedBackActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.OperationResult;

public class FeedBackPresenter extends BasePresenterActivityImpl<FeedBackActivity> {
    private YunStoreModel model;
    @Override
    protected void onCreate(@NonNull FeedBackActivity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        // One model instance serves every save call made during the presenter's life.
        model = new YunStoreModel();
    }

    /**
     * The request runs on the schedulers from applySchedulers and is bound to the view's
     * lifecycle.
     */
    public void save(String json) {
        model.saveForm(json)
                .compose(this.applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<OperationResult>(getView()) {
                    @Override
                    public void onSuccess(OperationResult result) {
                        getView().showToast("感谢您的反馈!");
                        getView().finish();
                    }

                    // A rejected save does nothing further here, so the feedback screen stays
                    // open.
                    @Override
                    public void onFail(OperationResult result) {

                    }
                });
    }
}
