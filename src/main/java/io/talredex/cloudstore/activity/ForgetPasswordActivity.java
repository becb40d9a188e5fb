/*
 * Lets a user reset a password with a phone number, an SMS code and a new password, handing each
 * step to ForgetPasswordPresenter. A mobile number passed in the extras is filled in and locked.
 * The code button checks the number, disables itself and asks for a code; the presenter then calls
 * timeButtonStart to run the countdown or resetRxtimeButtonEnable to allow another try.
 */
package io.talredex.cloudstore.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import io.talredex.base.widget.RegexValidateUtils;
import io.talredex.cloudstore.R;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.ForgetPasswordPresenter;
import io.talredex.cloudstore.utils.Tools;
import io.talredex.cloudstore.widget.view.button.RxTimeButton;
import io.talredex.mvp.bijection.RequiresPresenter;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 忘记密码
 */
@RequiresPresenter(ForgetPasswordPresenter.class)
public class ForgetPasswordActivity extends NormalBaseActivity<ForgetPasswordPresenter> {

    @ViewInject(R.id.et_userName)
    EditText et_userName;
    @ViewInject(R.id.et_ems)
    EditText et_ems;
    @ViewInject(R.id.et_password)
    EditText et_password;
    @ViewInject(R.id.rx_time_button)
    RxTimeButton rx_time_button;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected void iniFragment() {
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            String userName=bundle.getString("mobile");
            if(!TextUtils.isEmpty(userName)){
                et_userName.setText(userName);
                // Both focus flags are cleared so a number passed in cannot be edited.
                et_userName.setFocusable(false);
                et_userName.setFocusableInTouchMode(false);
            }
        }
        rx_time_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The number is checked before the fast-click guard, so an empty or malformed
                // number always gets the toast.
                if (TextUtils.isEmpty(String.valueOf(et_userName.getText().toString()))||!RegexValidateUtils.checkCellphone(String.valueOf(et_userName.getText().toString()))){
                    showToast("请输入正确的手机号码");
                    return;
                }
                if (Tools.isFastClick()) {
                    return;
                }
                // Disabled before the request so repeated taps send no further codes;
                // resetRxtimeButtonEnable turns it back on.
                rx_time_button.setEnabled(false);
                getPresenter().sendSmsCode(String.valueOf(et_userName.getText().toString()));
            }
        });
        rx_time_button.setText_befor_color(this.getResources().getColor(R.color.ui_2_actionbar));
        rx_time_button.setText_after_color(this.getResources().getColor(R.color.ui_2_actionbar));
        // init runs after both text colors are set.
        rx_time_button.init();
    }


    @Event({R.id.tv_reset, R.id.layout_back})
    private void onClick(View view) {
        if (Tools.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_reset:
                // Arguments go in the order password, mobile, code, taken as raw text with no
                // local checks.
                getPresenter().resetPassword(String.valueOf(et_password.getText().toString()), String.valueOf(et_userName.getText().toString()), String.valueOf(et_ems.getText().toString()));
                break;
            case R.id.layout_back:
                finish();
                break;
        }
    }

    public void timeButtonStart(){
        rx_time_button.start();
    }
    public void resetRxtimeButtonEnable(){
        rx_time_button.setEnabled(true);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destory is called on the button after the base teardown.
        rx_time_button.destory();
    }
}
