/*
 * Second step of bank binding: shows the phone number held by the presenter and, when layout_3 is
 * tapped, passes the text entered in et_2 to the presenter's bindStep2.
 */
package io.talredex.cloudstore.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.BindBankStep2Presenter;
import io.talredex.mvp.bijection.RequiresPresenter;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(BindBankStep2Presenter.class)
public class BindBankStep2Activity extends NormalBaseActivity<BindBankStep2Presenter> {
    @ViewInject(R.id.et_2)
    EditText et_2;
    @ViewInject(R.id.tv_1)
    TextView tv_1;

    @Override
    protected void iniFragment() {
        tv_1.setText(getPresenter().getTel());
    }

    @Event({R.id.layout_3})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_3:
                // String.valueOf turns the field's Editable into its text. No emptiness check is
                // made here, so blank input is passed on as "".
                getPresenter().bindStep2(String.valueOf(et_2.getText()));
                break;
        }
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_bank_step2;
    }
}
