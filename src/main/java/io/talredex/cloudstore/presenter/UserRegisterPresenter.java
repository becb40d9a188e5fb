package io.talredex.cloudstore.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RegexValidateUtils;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.UserRegisterPhoneCheckActivity;
import io.talredex.cloudstore.entity.RegisterSuccess;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.AddonUserCenterModel;
import io.talredex.data.entity.Register;
import io.talredex.data.entity.SmsCode;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for registering an account by phone number, password and SMS code.
 */
public class UserRegisterPresenter extends BasePresenterActivityImpl<UserRegisterPhoneCheckActivity> {
    /**
     * type of Member/sendSMSCode for a registration code.
     */
    private static final String REGISTER = "register";

    private AddonUserCenterModel userCenterModel;

    @Override
    protected void onCreate(@NonNull UserRegisterPhoneCheckActivity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        userCenterModel = new AddonUserCenterModel();
    }

    /**
     * On success the countdown starts; on failure the button is enabled again.
     */
    public void sendSmsCode(String phone) {
        userCenterModel.sendSmsCode(phone, REGISTER)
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
                        getView().resetRxtimeButtonEnable();
                    }
                });
    }

    /**
     * 注册
     */
    public void register(String password, String phone, String code) {
        // Checked in the order phone, code, password; only the first failure is shown.
        if (TextUtils.isEmpty(phone) || !RegexValidateUtils.checkCellphone(phone)) {
            getView().showToast("请输入正确的手机号码");
            return;
        } else if (TextUtils.isEmpty(code)) {
            getView().showToast("请输入验证码");
            return;
        } else if (TextUtils.isEmpty(password)) {
            getView().showToast("请输入密码");
            return;
        }

        // Same fields as Member/forgot: the password fills its confirmation and the code fills
        // code_number.
        Map<String, String> map = new HashMap<>();
        map.put("password", password);
        map.put("rp_password", password);
        map.put("mobile_phone", phone);
        map.put("code", code);
        map.put("code_number", code);
        userCenterModel.register(map)
                .compose(this.applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<Register>(getView()) {
                    @Override
                    public void onSuccess(Register result) {
                        getView().showToast("注册成功");
                        // Type 0 puts the login screen into password login, the way this account
                        // was just made.
                        RegisterSuccess registerSuccess = new RegisterSuccess();
                        registerSuccess.setType(0);
                        EventBus.getDefault().post(registerSuccess);
                        getView().finish();
                    }

                    @Override
                    public void onFail(Register result) {

                    }
                });
    }
}
