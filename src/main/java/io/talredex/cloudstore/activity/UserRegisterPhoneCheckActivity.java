/*
 * Registration screen: the user enters a phone number, requests an SMS code through a countdown
 * button, then registers with the phone number, password and code via UserRegisterPresenter. The
 * button is disabled when a code is requested, and is started or re-enabled through the two public
 * methods. Its resources are released in onDestroy.
 */
package io.talredex.cloudstore.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import io.talredex.base.widget.RegexValidateUtils;
import io.talredex.cloudstore.R;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.UserRegisterPresenter;
import io.talredex.cloudstore.utils.Tools;
import io.talredex.cloudstore.widget.view.button.RxTimeButton;
import io.talredex.mvp.bijection.RequiresPresenter;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(UserRegisterPresenter.class)
public class UserRegisterPhoneCheckActivity extends NormalBaseActivity<UserRegisterPresenter> {

    @ViewInject(R.id.rx_time_button)
    RxTimeButton rx_time_button;

    @ViewInject(R.id.et_userName)
    EditText et_userName;

    @ViewInject(R.id.et_password)
    EditText et_password;

    @ViewInject(R.id.et_ems)
    EditText et_ems;

    @Override
    protected int getColorResource() {
        return R.color.ui_2_actionbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void iniFragment() {
        rx_time_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or invalid phone number only shows a toast and leaves the button
                // enabled.
                if (TextUtils.isEmpty(String.valueOf(et_userName.getText().toString()))
                        || !RegexValidateUtils.checkCellphone(String.valueOf(et_userName.getText().toString()))
                        ) {
                    showToast("请输入正确的手机号码");
                } else {
                    if (Tools.isFastClick()) {
                        return;
                    }
                    // Disabled before the request so repeated taps cannot send more codes;
                    // resetRxtimeButtonEnable is the only way back here.
                    rx_time_button.setEnabled(false);
                    getPresenter().sendSmsCode(String.valueOf(et_userName.getText().toString()));
                }
            }
        });
        // Colors must be set before init, which is called last.
        rx_time_button.setText_befor_color(getResources().getColor(R.color.ui_2_actionbar));
        rx_time_button.setText_after_color(getResources().getColor(R.color.ui_2_actionbar));
        rx_time_button.init();
    }


    @Event({R.id.layout_back, R.id.tv_regist})
    private void onClick(View v) {
        // Rapid repeat taps are dropped, so register or finish runs once per burst.
        if (Tools.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_regist:
                // Arguments go in the order password, phone number, SMS code.
                getPresenter().register(String.valueOf(et_password.getText().toString()), String.valueOf(et_userName.getText().toString()), String.valueOf(et_ems.getText().toString()));
                break;
            case R.id.layout_back:
                finish();
                break;
        }
    }


    public void timeButtonStart() {
        rx_time_button.start();
    }

    public void resetRxtimeButtonEnable() {
        rx_time_button.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy to release the countdown button's resources.
        rx_time_button.destory();
    }


}
