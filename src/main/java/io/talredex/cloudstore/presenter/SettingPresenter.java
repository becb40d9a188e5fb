/*
 * Backs the settings screen. It loads the member's name and mobile, changes the nickname, and
 * unbinds the push client id before logging out. Two models are created in onCreate: YunStoreModel
 * for member info and nickname, and MemberModel for unbinding. Unbinding reads and updates the
 * shared PushInfo singleton. logOut is called whether or not the unbind request succeeds.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.SettingActivity;
import io.talredex.cloudstore.entity.PushInfo;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.MemberModel;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.Info;
import io.talredex.data.entity.OperationResult;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SettingPresenter extends BasePresenterActivityImpl<SettingActivity> {

    private YunStoreModel model;
    private MemberModel memberModel;

    @Override
    protected void onCreate(@NonNull SettingActivity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        memberModel = new MemberModel();
        model = new YunStoreModel();
    }

    /**
     * 获取设置
     */
    public void getInfo() {
        // No progress dialog is shown. A failed load is ignored and the view keeps its current
        // values.
        model.getInfo().compose(applySchedulers())
                .as(RxLifecycleUtils.<Info>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<Info>(getView()) {
                    @Override
                    public void onSuccess(Info info) {
                        // The view is updated only when a member object is present. The nickname
                        // field is set from member_truename.
                        Info.DataBean.MemberBean bean = info.getData().getMember();
                        if (bean != null) {
                            getView().setNickName(bean.getMember_truename());
                            getView().setMobile(bean.getMobile());
                        }
                    }

                    @Override
                    public void onFail(Info info) {

                    }
                });
    }

    public void unBindCid() {
        // The client id comes from the PushInfo singleton and is sent as is, even if it was never
        // set.
        String client_id = PushInfo.getInstance().getClient_id();
        memberModel.unbind(client_id)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.<OperationResult>bindLifecycle(getView(), Lifecycle.Event.ON_DESTROY))
                .subscribe(new CmbGsonSubscriber<OperationResult>(getView()) {
                    @Override
                    public void onSuccess(OperationResult operationResult) {
                        // The local bound flag is cleared only when the server confirms the
                        // unbind.
                        PushInfo.getInstance().setIs_bind(false);
                        getView().logOut();
                    }

                    @Override
                    public void onFail(OperationResult operationResult) {
                        // Logout proceeds even when unbinding fails, so the user is never stuck on
                        // this screen. PushInfo's bound flag is left unchanged in this case.
                        getView().logOut();
                    }
                });
    }

    /**
     * 设置昵称
     */
    public void setNickName(final String nickName) {
        // nickName is final because the anonymous subscriber reads it. On success the view shows
        // the requested value, not a value returned by the server.
        model.setNickname(nickName)
                .compose(applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showProgressDialog();
                    }
                })
                .as(RxLifecycleUtils.<OperationResult>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<OperationResult>(getView()) {
                    @Override
                    public void onSuccess(OperationResult operationResult) {
                        getView().showToast("昵称修改成功");
                        getView().setNickName(nickName);
                        getView().closeProgressDialog();
                    }

                    @Override
                    public void onFail(OperationResult operationResult) {
                        // On failure the dialog closes and the displayed nickname is left
                        // unchanged.
                        getView().closeProgressDialog();
                    }
                });
    }
}
