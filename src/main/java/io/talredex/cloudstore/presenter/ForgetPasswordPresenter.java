/*
 * Drives a password reset in two steps: first an SMS code is requested for the forgot-password
 * purpose, then phone, code and password are checked locally and sent together. A successful SMS
 * send starts the view's countdown button, and a failed one re-enables it so the user can retry. A
 * successful reset returns to the login screen. AddonUserCenterModel is created in onCreate,
 * before either request is made.
 */
package io.talredex.cloudstore.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.AppActivityManager;
import io.talredex.base.widget.RegexValidateUtils;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.ForgetPasswordActivity;
import io.talredex.cloudstore.activity.UserLoginActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.AddonUserCenterModel;
import io.talredex.data.entity.PhoneBean;
import io.talredex.data.entity.Register;
import io.talredex.data.entity.SmsCode;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordPresenter extends BasePresenterActivityImpl<ForgetPasswordActivity> {
    private AddonUserCenterModel userCenterModel;


    @Override
    protected void onCreate(@NonNull ForgetPasswordActivity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        userCenterModel = new AddonUserCenterModel();
    }

    public void sendSmsCode(String phone) {
        // PhoneBean.FORGOT tags the code request with the forgot-password purpose.
        userCenterModel.sendSmsCode(phone, PhoneBean.FORGOT)
                .compose(this.applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<SmsCode>(getView()) {
                    @Override
                    public void onSuccess(SmsCode result) {
                        getView().showToast("发送成功");
                        getView().timeButtonStart();
                    }

                    @Override
                    public void onFail(SmsCode result) {
                        // Re-enables the send button through the view so a failed send can be
                        // retried.
                        getView().resetRxtimeButtonEnable();
                    }
                });
    }

    /**
     * 重置密码
     */
    public void resetPassword(String password, String phone, String code) {
        // The checks run in order: phone, then code, then password. The first failure shows its
        // toast and returns without any request. For example, a valid phone with an empty code
        // stops at the code check, even when the password is empty too.
        if (TextUtils.isEmpty(String.valueOf(phone)) || !RegexValidateUtils.checkCellphone(String.valueOf(phone))) {
            getView().showToast("请输入正确的手机号码");
            return;
        } else if (TextUtils.isEmpty(code)) {
            getView().showToast("请输入验证码");
            return;
        } else if (TextUtils.isEmpty(password)) {
            getView().showToast("请输入密码");
            return;
        }

        Map<String,String> map = new HashMap<>();
        // Each input fills two keys: the password goes into both password and rp_password, and the
        // code into both code and code_number.
        map.put("password",password);
        map.put("rp_password",password);
        map.put("mobile_phone",phone);
        map.put("code",code);
        map.put("code_number",code);
        userCenterModel.forget(map)
                .compose(this.applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<Register>(getView()) {
                    @Override
                    public void onSuccess(Register result) {
                        getView().showToast("修改密码成功");
                        Intent intent = new Intent(getView(),UserLoginActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP reuses a login activity already in the task and
                        // closes those above it. The AppActivityManager call is then given
                        // UserLoginActivity.class.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getView().startActivity(intent);
                        AppActivityManager.getAppManager().finishAllActivity(UserLoginActivity.class);
                    }

                    @Override
                    public void onFail(Register result) {
                        // On failure the user stays on the reset screen with the entered values,
                        // so they can try again.
                        getView().showToast("修改密码失败");
                    }
                });

    }


}
