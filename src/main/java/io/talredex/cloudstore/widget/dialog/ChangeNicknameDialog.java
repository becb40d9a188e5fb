/*
 * A centered dialog for editing a nickname. The field is filled with the given name, the keyboard
 * opens shortly after binding, and confirm hands the text to the callback before closing.
 */
package io.talredex.cloudstore.widget.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.utils.KeyboardUtils;
import io.talredex.cloudstore.widget.dialog.centerdialog.BaseCenterDialog;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 修改昵称
 */
public class ChangeNicknameDialog extends BaseCenterDialog {
    @ViewInject(R.id.et_input)
    EditText et_input;
    private CallBack callBack;
    private String nickname;
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public ChangeNicknameDialog(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public void bindView(View v) {
        x.view().inject(this, v);
        // The keyboard is requested 250 ms after binding rather than right away in bindView.
        et_input.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(et_input);
            }
        }, 250);
        // A null or empty nickname leaves the field empty.
        et_input.setText(TextUtils.isEmpty(nickname) ? "" : nickname);
    }

    @Event({R.id.tv_cancel, R.id.tv_confirm})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                KeyboardUtils.hideKeyboard(et_input);
                dismiss();
                break;
            case R.id.tv_confirm:
                // The text is passed as typed, untrimmed and possibly empty; with no callback set,
                // confirm just closes the dialog.
                if (callBack != null)
                    callBack.callBack(String.valueOf(et_input.getText()));
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_change_nickname;
    }

    public interface CallBack {
        void callBack(String name);
    }
}
