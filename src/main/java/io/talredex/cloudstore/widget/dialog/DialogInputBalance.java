/*
 * Shows a dialog where the user enters an amount up to a numeric maximum and reports it through
 * CallBack. The field starts at that maximum, a text watcher pulls larger values back to it, and
 * the text is passed through EditTextDecimalUtil after each edit. Confirm parses the text, or
 * sends 0 if it is empty, then closes the dialog.
 */
package io.talredex.cloudstore.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.utils.EditTextDecimalUtil;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DialogInputBalance {
    private MaterialDialog dialog;
    private Context context;
    @ViewInject(R.id.et_input_balance)
    EditText et_input_balance;
    private CallBack callBack;
    /**
     * Stays 0 unless setMaxInput is called before show(). In that case the field starts at "0.0"
     * and any positive entry is pulled back to it.
     */
    private double maxInput;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public DialogInputBalance(Context context) {
        this.context = context;
    }

    public void setMaxInput(double maxInput) {
        this.maxInput = maxInput;
    }

    /**
     * Injection must come after show(), because the custom view exists only once the dialog is
     * built.
     */
    public void show() {
        dialog = new MaterialDialog.Builder(context)
                .title("输入使用金额")
                .iconRes(R.mipmap.first_bg)
                .backgroundColor(context.getResources().getColor(R.color.white))
                .maxIconSize(120)
                .customView(R.layout.dialog_input_balance, false)
                .show();
        x.view().inject(this, dialog.getCustomView());
        setTitleView();
        setCustomView();
    }

    protected void setTitleView() {
        dialog.getTitleView().setTextSize(14);
    }

    private void setCustomView() {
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
                        // For example, with a maximum of 20.5, typing 30 rewrites the field to
                        // "20.5". The rewrite fires this watcher once more and passes the check.
                        if (maxInput < Double.parseDouble(String.valueOf(et_input_balance.getText().toString()))) {
                            et_input_balance.setText(String.valueOf(maxInput));
                        }
                    } catch (NumberFormatException ignored) {
                        // Incomplete input such as a lone "." is not a number yet; leave it unclamped.
                    }
                }

                EditTextDecimalUtil.saveDoubleDecimal(et_input_balance.getText(), et_input_balance);
            }
        });
        // Runs after the watcher is attached, so the starting value is also checked and formatted.
        et_input_balance.setText(String.valueOf(maxInput));
    }

    @Event({R.id.tv_cancel, R.id.tv_confirm})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dialog.dismiss();
                break;
            // An empty field sends 0. The dialog closes after the callback, or without one if none
            // is set.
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
