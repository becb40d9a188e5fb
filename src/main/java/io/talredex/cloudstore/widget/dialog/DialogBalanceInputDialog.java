/*
 * Shows a dialog where the user enters an amount up to a maximum and reports it through a
 * DialogInputBalance.CallBack. The maximum arrives as a string and is parsed only when show()
 * runs. The input field then starts at that maximum, and a text watcher pulls any larger value
 * back to it. The keyboard opens shortly after the dialog appears and closes when it is dismissed.
 */
package io.talredex.cloudstore.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.utils.EditTextDecimalUtil;
import io.talredex.cloudstore.utils.KeyboardUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DialogBalanceInputDialog {
    private MaterialDialog dialog;
    private Context context;
    @ViewInject(R.id.et_input_balance)
    EditText et_input_balance;
    private DialogInputBalance.CallBack callBack;
    private double maxInput;
    /**
     * Raw maximum from setMaxInput(String). It is turned into maxInput only inside show().
     */
    private String string_maxInput;

    public void setCallBack(DialogInputBalance.CallBack callBack) {
        this.callBack = callBack;
    }

    public DialogBalanceInputDialog(Context context) {
        this.context = context;
    }

    /**
     * Takes effect only if called before show().
     */
    public void setMaxInput(String maxInput) {
        string_maxInput = maxInput;
    }

    /**
     * Injection must follow show() because the custom view exists only then. setMaxInput() must
     * run before setCustomView(), which writes maxInput into the field.
     */
    public void show() {
        dialog = new MaterialDialog.Builder(context)
                .title("转入分享赚佣金")
                .iconRes(R.mipmap.first_bg)
                .backgroundColor(context.getResources().getColor(R.color.white))
                .maxIconSize(120)
                .customView(R.layout.dialog_balance_input, false)
                .show();
        x.view().inject(this, dialog.getCustomView());

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                KeyboardUtils.hideKeyboard(et_input_balance);
            }
        });
        setMaxInput();
        setTitleView();
        setCustomView();
    }

    /**
     * An empty, null or unparsable string gives a maximum of 0, so any positive entry is pulled
     * back to 0.0.
     */
    private void setMaxInput() {
        if (TextUtils.isEmpty(string_maxInput)) {
            this.maxInput = 0f;
        } else {
            try {
                maxInput = Double.parseDouble(string_maxInput);
            } catch (NumberFormatException e) {
                maxInput = 0f;
            }

        }
    }

    protected void setTitleView() {
        dialog.getTitleView().setTextSize(14);
    }

    private void setCustomView() {
        // Shown after a 400 ms delay rather than immediately, while the dialog is still appearing.
        et_input_balance.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(et_input_balance);
            }
        }, 400);

        et_input_balance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(et_input_balance.getText().toString())) {
                    try {
                        // With a maximum of 50, typing 80 replaces the text with "50.0". That
                        // setText fires this watcher again, and the second pass makes no change.
                        if (maxInput < Double.parseDouble(String.valueOf(et_input_balance.getText().toString()))) {
                            et_input_balance.setText(String.valueOf(maxInput));
                        }
                    } catch (NumberFormatException e) {
                        // A partial number such as "." is left as typed.
                    }
                }

                EditTextDecimalUtil.saveDoubleDecimal(et_input_balance.getText(), et_input_balance);
            }
        });
        // Set after the watcher is added, so the initial value also passes through the clamp and
        // the decimal helper.
        et_input_balance.setText(String.valueOf(maxInput));
    }

    @Event({R.id.tv_cancel, R.id.tv_confirm})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dialog.dismiss();
                break;
            // An empty field is reported as 0, and any other text is parsed as a double. The
            // dialog closes whether or not a callback is set.
            case R.id.tv_confirm:
                if (callBack != null) {
                    if (TextUtils.isEmpty(String.valueOf(et_input_balance.getText().toString()))) {
                        callBack.callBackUseBalance(0);
                    } else {
                        callBack.callBackUseBalance(Double.parseDouble(String.valueOf(et_input_balance.getText().toString())));
                    }
                }
                dialog.dismiss();
                break;
        }
    }

    public interface CallBack {
        void callBackUseBalance(double balance);
    }
}
