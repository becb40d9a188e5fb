/*
 * Uploads a business licence image for the current account. onCreate builds the YunStoreModel, and
 * updateLicense sends the file at the given path through it while a progress dialog is shown. On
 * success it closes the screen; on failure it stays open.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.UpdateLicenseActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.distore.UpdateLicenseResult;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;

public class UpdateLicensePresenter extends BasePresenterActivityImpl<UpdateLicenseActivity> {
    private YunStoreModel model;

    @Override
    protected void onCreate(@NonNull UpdateLicenseActivity view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        model = new YunStoreModel();
    }

    /**
     * The path is wrapped in a File without checking that it exists or is readable. The dialog
     * appears on subscribe. Success closes it, shows a toast and finishes the activity. Failure
     * only closes the dialog and logs, so the user can try again from the same screen.
     */
    public void updateLicense(String path) {
        File file = new File(path);
        model.updateLicense(file)
                .compose(applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showProgressDialog();
                    }
                })
                .as(RxLifecycleUtils.<UpdateLicenseResult>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<UpdateLicenseResult>(getView()) {
                    @Override
                    public void onSuccess(UpdateLicenseResult result) {
                        getView().closeProgressDialog();
                        getView().showToast("上传营业执照成功");
                        getView().finish();
                    }

                    @Override
                    public void onFail(UpdateLicenseResult result) {
                        getView().closeProgressDialog();
                        Log.e("上传图片", "失败");
                    }
                });


    }
}
