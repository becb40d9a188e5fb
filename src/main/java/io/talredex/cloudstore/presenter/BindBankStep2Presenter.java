/*
 * Confirms a bank card binding with an SMS code. unique_code and the phone number come from the
 * Intent, and bindStep2 sends unique_code together with the entered code. On success it posts a
 * BindSuccess event through EventBus and returns to BankListActivity. A progress dialog opens when
 * the request is subscribed and closes in both the success and the failure callback.
 */
package io.talredex.cloudstore.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.BankListActivity;
import io.talredex.cloudstore.activity.BindBankStep2Activity;
import io.talredex.cloudstore.entity.BindSuccess;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.baofoo.BindBankStep2;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class BindBankStep2Presenter extends BasePresenterActivityImpl<BindBankStep2Activity> {
    private YunStoreModel yunStoreModel;
    private
    String unique_code;
    private
    String tel;

    @Override
    protected void onCreate(@NonNull BindBankStep2Activity view, Bundle savedState) {
        super.onCreate(view, savedState);
        yunStoreModel = new YunStoreModel();
    }

    public String getTel() {
        return tel;
    }

    /**
     * Overrides the base Intent hook without calling super. It reads tel and unique_code, and both
     * stay null when there are no extras.
     */
    @Override
    protected void getIntent() {
        Bundle bundle = getView().getIntent().getExtras();
        if (bundle != null) {
            tel = bundle.getString("tel");
            unique_code = bundle.getString("unique_code");
        }
    }

    public void bindStep2(String smsCode) {
        if (TextUtils.isEmpty(smsCode)) {
            getView().showToast("验证码不能为空！");
            return;
        }
        // A missing unique_code cannot be entered on this screen, so the activity closes instead
        // of letting the user retry.
        if (TextUtils.isEmpty(unique_code)) {
            getView().showToast("唯一标识码为空！");
            getView().finish();
            return;
        }
        yunStoreModel.confirmSign(unique_code, smsCode).compose(applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showProgressDialog();
                    }
                }).as(RxLifecycleUtils.<BindBankStep2>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<BindBankStep2>(getView()) {
                    @Override
                    public void onSuccess(BindBankStep2 step2) {
                        getView().closeProgressDialog();
                        BindSuccess success = new BindSuccess();
                        EventBus.getDefault().post(success);
                        Intent intent = new Intent(getView(), BankListActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP brings an existing BankListActivity in the task
                        // to the front and finishes the activities above it, instead of stacking a
                        // new list on top.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getView().startActivity(intent);
                        getView().finish();
                    }

                    @Override
                    public void onFail(BindBankStep2 step2) {
                        getView().closeProgressDialog();
                    }
                });
    }
}
