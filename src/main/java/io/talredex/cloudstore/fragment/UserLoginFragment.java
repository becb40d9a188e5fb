/*
 * Login screen with two modes, password and SMS code, plus entry points for tourist mode,
 * registration and password recovery. The presenter holds the mode (0 for password, 1 for code,
 * set through setLogintype) and checks the input, and text watchers forward each field's text to
 * it. The public setters let the login button and code button be toggled from outside, and
 * startTime starts the code countdown. A mode switch comes either from the tv_esm toggle or from a
 * RegisterSuccess event on the default EventBus. Both swap the visible input row, clear the fields
 * and reset the username input type.
 */
package io.talredex.cloudstore.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.activity.ForgetPasswordActivity;
import io.talredex.cloudstore.activity.RegisterActivity;
import io.talredex.cloudstore.base.NormalBaseFragment;
import io.talredex.cloudstore.entity.RegisterSuccess;
import io.talredex.cloudstore.presenter.UserLoginPresenter;
import io.talredex.cloudstore.service.TouristModeService;
import io.talredex.cloudstore.widget.view.button.RxTimeButton;
import io.talredex.mvp.bijection.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(UserLoginPresenter.class)
public class UserLoginFragment extends NormalBaseFragment<UserLoginPresenter> {

    @ViewInject(R.id.tv_login)
    TextView tv_login;
    @ViewInject(R.id.layout_username)
    TextInputLayout layout_username;
    @ViewInject(R.id.et_ems)
    EditText et_ems;
    @ViewInject(R.id.et_userName)
    EditText et_userName;
    @ViewInject(R.id.et_password)
    EditText et_password;
    @ViewInject(R.id.layout_login_password)
    RelativeLayout layout_login_password;
    @ViewInject(R.id.layout_login_ems)
    RelativeLayout layout_login_ems;
    @ViewInject(R.id.tv_esm)
    TextView tv_esm;
    @ViewInject(R.id.rx_time_button)
    RxTimeButton rx_time_button;
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initFragmentView() {
        super.initFragmentView();
        et_userName.addTextChangedListener(new EtListener(et_userName));
        et_password.addTextChangedListener(new EtListener(et_password));
        et_ems.addTextChangedListener(new EtListener(et_ems));
        et_password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Done in the password field sends a password login directly, without
                // going through tv_login.
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    // Making the login view unclickable blocks a second submit while the request
                    // is pending; onResume makes it clickable again.
                    tv_login.setClickable(false);
                    getPresenter().token(et_userName.getText().toString(),et_password.getText().toString());
                    return true;
                }

                return false;
            }
        });
        et_ems.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done in the code field sends a code login, with the username field used as the
                // phone number.
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    tv_login.setClickable(false);
                    getPresenter().loginCaptcha(et_userName.getText().toString(),et_ems.getText().toString());
                    return true;
                }
                return false;
            }
        });
        rx_time_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A code is requested only once a phone number has been typed. The button is then
                // disabled so the request cannot be repeated, and setEnalbe turns it back on.
                if(TextUtils.isEmpty(String.valueOf(et_userName.getText().toString()))){
                    showToast("请先输入手机号码");
                    return;
                }
                rx_time_button.setEnabled(false);
                getPresenter().sendCode(String.valueOf(et_userName.getText().toString()));
            }
        });
        rx_time_button.setText_befor_color(getContext().getResources().getColor(R.color.ui_2_actionbar));
        rx_time_button.setText_after_color(getContext().getResources().getColor(R.color.ui_2_actionbar));
        rx_time_button.init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginChange(RegisterSuccess registerSuccess){
        // Type 1 switches to code login: the password row is hidden, the code row shown, username
        // and password cleared, and the username limited to numbers. Any other type switches to
        // password login, clears username and code, and stops the countdown.
        if(registerSuccess == null)return;
        if(registerSuccess.getType() == 1){
            getPresenter().setLogintype(1);
            tv_esm.setText("密码登录");
            layout_username.setHint("手机号");
            et_userName.setText("");
            et_password.setText("");
            et_userName.setInputType(InputType.TYPE_CLASS_NUMBER);
            layout_login_password.setVisibility(View.GONE);
            layout_login_ems.setVisibility(View.VISIBLE);
        }  else{
            getPresenter().setLogintype(0);
            tv_esm.setText("验证码登录");
            layout_username.setHint("手机号/用户名");
            et_userName.setText("");
            et_ems.setText("");
            if(Build.VERSION.SDK_INT >= 3){
                et_userName.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            layout_login_password.setVisibility(View.VISIBLE);
            layout_login_ems.setVisibility(View.GONE);
            rx_time_button.stop();
        }
    }

    /**
     * One watcher class serves three fields; the watched view's id decides which presenter check
     * receives the text after each edit.
     */
    class EtListener implements TextWatcher{

        View view;
        public EtListener(View view){
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Edits to a view whose id is not listed here are ignored.
            switch (view.getId()){
                case R.id.et_userName:
                    getPresenter().checkUserName(s);
                    break;
                case R.id.et_password:
                    getPresenter().checkPaasword(s);
                    break;
                case R.id.et_ems:
                    getPresenter().setCheckCaptch(s);
                    break;
            }
        }
    }

    @Event({R.id.tv_yk,R.id.tv_esm,R.id.tv_regist,R.id.tv_login,R.id.tv_forget_password})
    private void onClick(View view){
        switch (view.getId()){
            // Tourist login runs in TouristModeService; this fragment shows the progress dialog
            // here but never dismisses it.
            case R.id.tv_yk:
                showProgressDialog();
                Intent intent = new Intent(getActivity(),TouristModeService.class);
                getActivity().startService(intent);
                break;
            case R.id.tv_esm:
                // The code row's visibility holds the toggle's state. When it is hidden, password
                // mode is active and the click switches to code mode, and the other way round.
                // Both branches match loginChange.
                if(layout_login_ems.getVisibility() == View.GONE){
                    getPresenter().setLogintype(1);
                    tv_esm.setText("密码登录");
                    layout_username.setHint("手机号");
                    et_userName.setText("");
                    et_password.setText("");
                    et_userName.setInputType(InputType.TYPE_CLASS_NUMBER);
                    layout_login_password.setVisibility(View.GONE);
                    layout_login_ems.setVisibility(View.VISIBLE);
                }else{
                    getPresenter().setLogintype(0);
                    tv_esm.setText("验证码登录");
                    layout_username.setHint("手机号/用户名");
                    et_userName.setText("");
                    et_ems.setText("");
                    if(Build.VERSION.SDK_INT >= 3){
                        et_userName.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                    layout_login_password.setVisibility(View.VISIBLE);
                    layout_login_ems.setVisibility(View.GONE);
                    rx_time_button.stop();
                }
                break;
            case R.id.tv_regist:
                openActivity(RegisterActivity.class);
                break;
            case R.id.tv_login:
                showProgressDialog();
                tv_login.setClickable(false);
                // Mode 0 sends username and password for a token; any other mode sends the
                // username and the code for a code login.
                if(getPresenter().getLogintype() == 0){
                    getPresenter().token(et_userName.getText().toString(),et_password.getText().toString());
                }else{
                    getPresenter().loginCaptcha(et_userName.getText().toString(),et_ems.getText().toString());
                }
                break;
            case R.id.tv_forget_password:
                openActivity(ForgetPasswordActivity.class);
                break;
        }
    }

    public void setLoginEnable(boolean enable){
        tv_login.setEnabled(enable);
    }

    public void setLoginClickAble(boolean enable){tv_login.setClickable(enable);}

    public void setEnalbe(boolean enable){
        rx_time_button.setEnabled(enable);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so mode-switch events are received
        // even while the fragment is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the login view when the screen returns, for example from registration or
        // another activity.
        tv_login.setClickable(true);
    }

    /**
     * Starts the resend countdown on the code button.
     */
    public void startTime(){
        rx_time_button.start();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The countdown button is released here together with the bus registration.
        rx_time_button.destory();
    }
}
