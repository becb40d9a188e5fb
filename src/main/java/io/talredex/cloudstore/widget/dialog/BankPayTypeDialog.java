/*
 * Offers two payment options in a bottom sheet and reports each as a numeric type code to the
 * CallBack: tv_1 reports 2 and tv_2 reports 1. Cancel only dismisses the dialog.
 */
package io.talredex.cloudstore.widget.dialog;

import android.view.View;
import android.widget.TextView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.widget.dialog.bottomdialog.BaseBottomDialog;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BankPayTypeDialog extends BaseBottomDialog {
    @ViewInject(R.id.tv_1)
    TextView tv_1;
    @ViewInject(R.id.tv_2)
    TextView tv_2;

    private CallBack callBack;

    public interface CallBack {
        void onCallBack(int type);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bank_pay_type;
    }

    @Override
    public void bindView(View v) {
        x.view().inject(this, v);
    }

    /**
     * The option taps close the dialog only when a callback is set. Without one they do nothing
     * and the sheet stays open, so cancel is then the only button that dismisses it.
     */
    @Event({R.id.tv_1, R.id.tv_2, R.id.tv_cancel})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_1:
                if (callBack != null) {
                    callBack.onCallBack(2);
                    dismiss();
                }
                break;

            case R.id.tv_2:
                if (callBack != null) {
                    callBack.onCallBack(1);
                    dismiss();
                }
                break;

            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

}
