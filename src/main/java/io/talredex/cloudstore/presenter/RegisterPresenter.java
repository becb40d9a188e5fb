/*
 * Drives the shop registration screen: it checks the entered fields, requests an SMS code, loads
 * the province, city and district lists, and submits the registration. Each request goes through
 * the same chain. The model builds the call, applySchedulers is composed in, the progress dialog
 * shows on subscribe, and the subscription is bound to the activity's lifecycle. A
 * CmbGsonSubscriber then routes the result to onSuccess or onFail, which close the dialog and
 * update the view. The three area methods make one model call and differ only in the code they
 * pass and the view list they fill.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.RegisterActivity;
import io.talredex.cloudstore.entity.RegisterSuccess;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.RegisterResult;
import io.talredex.data.entity.Area;
import io.talredex.data.entity.RegisterSendCode;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class RegisterPresenter extends BasePresenterActivityImpl<RegisterActivity> {

    /**
     * Created in onCreate, so none of the request methods may run before onCreate has completed.
     */
    private YunStoreModel yunStoreModel;

    @Override
    protected void onCreate(@NonNull RegisterActivity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        yunStoreModel = new YunStoreModel();
    }

    /**
     * 注册需要的验证码发送
     *
     * @param phone 手机号
     */
    public void registerSendCode(String phone) {
        // An empty phone number never reaches the server. The countdown button is re-enabled here,
        // as in onFail, so the user can try again.
        if (TextUtils.isEmpty(phone)) {
            getView().showToast("手机号不能为空");
            getView().setRxTimeButtonEnable(true);
            return;
        }
        yunStoreModel.registerSendCode(phone)
                .compose(applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showProgressDialog();
                    }
                })
                .as(RxLifecycleUtils.<RegisterSendCode>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<RegisterSendCode>(getView()) {
                    @Override
                    public void onSuccess(RegisterSendCode registerSendCode) {
                        getView().closeProgressDialog();
                        getView().showToast("验证码发送成功。");
                        // On success the countdown starts instead of the button being re-enabled,
                        // so the button stays unavailable while the timer runs.
                        getView().startRxTimeButton();
                    }

                    @Override
                    public void onFail(RegisterSendCode registerSendCode) {
                        getView().closeProgressDialog();
                        // A failed send re-enables the button at once so the user can request the
                        // code again.
                        getView().setRxTimeButtonEnable(true);
                    }
                });
    }

    /**
     * 获取省
     */
    public void getProvince() {
        // The province list is requested with an empty code. getCity and getArea pass the selected
        // parent's code to the same model call.
        yunStoreModel.getRegisterArea("")
                .compose(applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showProgressDialog();
                    }
                })
                .as(RxLifecycleUtils.<Area>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<Area>(getView()) {
                    @Override
                    public void onSuccess(Area area) {
                        getView().closeProgressDialog();
                        // Only the area_list inside the response data is passed on, and it fills
                        // the province list.
                        getView().setListProvince(area.getData().getArea_list());
                    }

                    @Override
                    public void onFail(Area area) {
                        getView().closeProgressDialog();
                    }
                });
    }

    /**
     * 获取市
     *
     * @param code 省的code
     */
    public void getCity(String code) {
        // With no province code, no request is made and no progress dialog is shown; only the
        // toast appears.
        if (TextUtils.isEmpty(code)) {
            getView().showToast("请先选择省份");
            return;
        }

        yunStoreModel.getRegisterArea(code)
                .compose(applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showProgressDialog();
                    }
                })
                .as(RxLifecycleUtils.<Area>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<Area>(getView()) {
                    @Override
                    public void onSuccess(Area area) {
                        getView().closeProgressDialog();
                        // The returned children of the chosen province fill the city list.
                        getView().setListCity(area.getData().getArea_list());
                    }

                    @Override
                    public void onFail(Area area) {
                        getView().closeProgressDialog();
                    }
                });
    }

    /**
     * 获取地区
     *
     * @param code 市的code
     */
    public void getArea(String code) {
        // Same guard as getCity, one level down: a district list needs a city code.
        if (TextUtils.isEmpty(code)) {
            getView().showToast("请先选择城市");
            return;
        }

        yunStoreModel.getRegisterArea(code)
                .compose(applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showProgressDialog();
                    }
                })
                .as(RxLifecycleUtils.<Area>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<Area>(getView()) {
                    @Override
                    public void onSuccess(Area area) {
                        getView().closeProgressDialog();
                        // The returned children of the chosen city fill the district list.
                        getView().setListArea(area.getData().getArea_list());
                    }

                    @Override
                    public void onFail(Area area) {
                        getView().closeProgressDialog();
                    }
                });
    }

    /**
     * 注册
     *
     * @param mobile        手机号
     * @param shop_name     店铺名称
     * @param contact_name  联系人
     * @param regionCodeStr 区域
     * @param detail        详细地址
     * @param sms_verify    验证码
     * @param referral_user 邀请码
     */
    public void register(String mobile, String shop_name, String contact_name, String regionCodeStr, String detail, String sms_verify, String referral_user) {
        // Fields are checked in a fixed order and only the first failure is reported. For example,
        // an empty mobile and an empty shop name show only the mobile message.
        if (TextUtils.isEmpty(mobile)) {
            getView().showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(shop_name)) {
            getView().showToast("店铺名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(contact_name)) {
            getView().showToast("联系人不能为空");
            return;
        }
        if (TextUtils.isEmpty(regionCodeStr)) {
            getView().showToast("区域选择不完整");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            getView().showToast("详细地址不能为空");
            return;
        }
        // The length is measured after trimming. For example, "  ab cd  " trims to "ab cd", length
        // 5, and is rejected, while a trimmed length of exactly 6 passes.
        if (detail.trim().length() < 6) {
            getView().showToast("详细地址的长度应大于6位");
            return;
        }
        if (TextUtils.isEmpty(sms_verify)) {
            getView().showToast("手机验证码不能为空");
            return;
        }

        // referral_user is not validated, so an empty or null invite code is passed through to the
        // model unchanged.
        yunStoreModel.register(mobile, shop_name, contact_name, regionCodeStr, detail, sms_verify, referral_user)
                .compose(applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showProgressDialog();
                    }
                })
                .as(RxLifecycleUtils.<RegisterResult>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<RegisterResult>(getView()) {
                    @Override
                    public void onSuccess(RegisterResult registerResult) {
                        getView().closeProgressDialog();
                        getView().showToast("注册成功");
                        // A RegisterSuccess with type 1 is posted on the default EventBus before
                        // this screen finishes, so any registered subscriber is told of the
                        // registration.
                        RegisterSuccess registerSuccess = new RegisterSuccess();
                        registerSuccess.setType(1);
                        EventBus.getDefault().post(registerSuccess);
                        getView().finish();
                    }

                    @Override
                    public void onFail(RegisterResult registerResult) {
                        // On failure only the dialog is closed; the entered fields stay on screen
                        // so the user can correct them and resubmit.
                        getView().closeProgressDialog();
                    }
                });
    }

}
