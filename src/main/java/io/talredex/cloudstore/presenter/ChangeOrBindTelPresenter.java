/*
 * Handles the two server calls for changing or binding a phone number. sendCode requests an SMS
 * code for a mobile number and hands the returned code_number to the view. verCode then submits
 * the code the user typed together with a code_number and a type, so the two calls are made in
 * that order.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.ChangeOrBindTelActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.MemberBasicModel;
import io.talredex.data.entity.MobileCodeBean;
import io.talredex.data.entity.OperationResult;

public class ChangeOrBindTelPresenter extends BasePresenterActivityImpl<ChangeOrBindTelActivity> {
    private
    MemberBasicModel basicModel;
    @Override
    protected void onCreate(@NonNull ChangeOrBindTelActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        basicModel = new MemberBasicModel();
    }
    public void sendCode(String mobile) {
        basicModel.sendCode(mobile).compose(applySchedulers())
                .as(RxLifecycleUtils.<MobileCodeBean>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<MobileCodeBean>(getView()) {
                    @Override
                    public void onSuccess(MobileCodeBean mobileCodeBean) {
                        // The code_number from the response goes to the view; verCode takes a
                        // code_number argument of the same name.
                        getView().setCode_number(mobileCodeBean.getData().getCode_number());
                    }

                    @Override
                    public void onFail(MobileCodeBean mobileCodeBean) {

                    }
                });
    }
    public void verCode(String code, String code_number, String type) {
        basicModel.verCode(code, code_number, type).compose(applySchedulers())
                .as(RxLifecycleUtils.<OperationResult>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<OperationResult>(getView()) {
                    @Override
                    public void onSuccess(OperationResult operationResult) {
                        // On success a toast is shown and the view completes the flow through
                        // handlerSuccess; nothing is done here on failure.
                        getView().showToast("操作成功");
                        getView().handlerSuccess();
                    }

                    @Override
                    public void onFail(OperationResult operationResult) {

                    }
                });
    }
}
