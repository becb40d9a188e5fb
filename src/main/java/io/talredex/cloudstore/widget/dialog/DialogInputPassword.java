/*
 * Asks the user for a password and checks it against the server through
 * MemberBuyModel.check_password. The subscription is bound to the lifecycle of the hosting
 * NormalBaseActivity. On success it passes the typed password to the callback and closes. On
 * failure it clears the field and shows a toast, leaving the dialog open for another try.
 */
package io.talredex.cloudstore.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

import io.talredex.base.widget.ObservableUtils;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.R;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.MemberBuyModel;
import io.talredex.data.entity.OperationResult;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DialogInputPassword {
    private MaterialDialog dialog;
    private Context context;
    @ViewInject(R.id.et_input_password)
    EditText et_input_password;
    private CallBack callBack;
    private MemberBuyModel model;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The context must be a NormalBaseActivity, because checkPassword casts it to one to bind the
     * request's lifecycle. Any other context throws ClassCastException on confirm.
     */
    public DialogInputPassword(Context context) {
        this.context = context;
        model = new MemberBuyModel();
    }

    /**
     * Views are injected after show(), since the custom view exists only then. setTitleView only
     * touches the dialog's own title, so it can run before injection.
     */
    public void show() {
        dialog = new MaterialDialog.Builder(context)
                .title("请输入密码")
                .iconRes(R.mipmap.first_bg)
                .backgroundColor(context.getResources().getColor(R.color.white))
                .maxIconSize(120)
                .customView(R.layout.dialog_input_password, false)
                .show();
        setTitleView();
        x.view().inject(this, dialog.getCustomView());
    }

    protected void setTitleView() {
        dialog.getTitleView().setTextSize(14);
    }

    @Event({R.id.tv_cancel, R.id.tv_confirm})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dialog.dismiss();
                break;
            case R.id.tv_confirm:
                checkPassword();
                break;
        }
    }

    /**
     * Runs the check off the main thread through applySchedulers. The request is tied to the
     * activity, so its result follows that activity's lifecycle.
     */
    private void checkPassword() {
        model.check_password(String.valueOf(et_input_password.getText().toString()))
                .compose(ObservableUtils.applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle((NormalBaseActivity) context))
                .subscribe(new CmbGsonSubscriber<OperationResult>(context) {
                    @Override
                    public void onSuccess(OperationResult data) {
                        // The dialog closes only when a callback is set. Without one, a correct
                        // password leaves it open.
                        if (callBack != null) {
                            callBack.checkPasswordSuccess(String.valueOf(et_input_password.getText().toString()));
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFail(OperationResult data) {
                        // Clearing the field lets the user retype straight away. The dialog stays
                        // open.
                        et_input_password.setText("");
                        Toast.makeText(context, "验证密码失败,请重新输入", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public interface CallBack {
        void checkPasswordSuccess(String password);
    }
}
