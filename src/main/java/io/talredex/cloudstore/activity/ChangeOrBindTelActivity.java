/*
 * One screen handles both binding a phone number and unbinding the current one, chosen by the
 * "bind" extra. The get-code button validates the phone field and asks the presenter to send a
 * code. On success the presenter calls setCode_number, which starts a 60-second countdown on the
 * button and stores the number later sent with verCode. After verification the presenter calls
 * handlerSuccess: a bind returns to MainActivity, while a successful unbind switches the same
 * screen into bind mode with an empty phone. While unBind is true, back shows a dialog instead of
 * leaving.
 */
package io.talredex.cloudstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.ChangeOrBindTelPresenter;
import io.talredex.data.dao.AccessTokenDao;
import io.talredex.data.dao.FactorInfo;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 绑定或者解绑手机号界面
 */

@RequiresPresenter(ChangeOrBindTelPresenter.class)
public class ChangeOrBindTelActivity extends NormalBaseActivity<ChangeOrBindTelPresenter> {
    @ViewInject(R.id.tv_title)
    private TextView txtTitle;
    @ViewInject(R.id.et_vercode)
    private EditText etVercode;
    @ViewInject(R.id.et_phone)
    private EditText etPhone;

    @ViewInject(R.id.btn_get_code)
    private Button btnGetCode;

    private boolean _isBind;//true,绑定手机号界面；false，解绑界面
    private String phone;//当前手机号

    /*为true时拦截返回键，提示先绑定手机号*/
    private boolean unBind;

    @Override
    protected void iniFragment() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            _isBind = bundle.getBoolean("bind");
            // In bind mode, back is blocked from the start. In unbind mode the user may leave
            // freely.
            unBind = _isBind;
            phone = bundle.getString("phone");
        }
        initview();
    }

    private void assignViews() {
        txtTitle.setText(_isBind ? "绑定手机号" : "解绑手机号");
        etPhone.setHint(_isBind ? "输入绑定的手机号" : "");
        etPhone.setText(phone);
        // In unbind mode the field is locked so that it shows only the current number.
        etPhone.setEnabled(_isBind ? true : false);
        etVercode.setText("");
    }

    protected void initview() {
        assignViews();
    }

    @Event({R.id.img_cancel, R.id.btn_get_code, R.id.btn_commit})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                if (checkPhone()) {
                    getPresenter().sendCode(phoneNumber);
                }
                break;
            case R.id.btn_commit:
                if (checkPhone() && checkCode()) {
                    // The third argument is "1" in unbind mode and "" in bind mode. code_number is
                    // whatever setCode_number last stored, or 0 if no code was requested.
                    getPresenter().verCode(code, String.valueOf(code_number), !_isBind ? "1" : "");
                }
                break;
            case R.id.img_cancel:
                onBackPressed();
                break;
        }
    }

    /**
     * Both fields are refreshed by checkPhone on every click. checkCode therefore depends on
     * checkPhone running first, which the && order guarantees.
     */
    String phoneNumber = "";
    String code = "";

    private boolean checkPhone() {
        phoneNumber = etPhone.getText().toString();
        code = etVercode.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast("手机号码不能为空");
            return false;
        }
        return true;
    }

    private boolean checkCode() {
        // An empty code fails with no toast. Only exactly 6 characters pass.
        if (!TextUtils.isEmpty(code)) {
            if (!(code.length() == 6)) {
                showToast("验证码必须为6位");
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /*********************计时器开始******************************/
    private final int timeCountValue = 60;
    /**
     * Seconds left. It is reset to 60 only when a new Timer is created.
     */
    private int timeCount;//倒数时长
    /**
     * 计时器
     */
    Timer timer = null;
    TimerTask task = null;

    /**
     * The TimerTask runs on the Timer's background thread and sends messages here, so the button
     * is changed on the thread that created this Handler, the activity's main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                btnGetCode.setText(timeCount + "秒");
                // Each tick shows the count first and then decrements it. Example: starting from
                // 60, the ticks show 60, 59, and so on; the 61st tick shows 0, stops both timer
                // and task, and restores the button.
                if (timeCount <= 0) {
                    stopTimer();
                    stopTimerTask();
                    btnGetCode.setText("获取验证码");
                    btnGetCode.setClickable(true);
                } else {
                    timeCount--;
                }
            }
            super.handleMessage(msg);
        }
    };

    private void timing() {
        // The button stays unclickable until the countdown reaches 0.
        btnGetCode.setClickable(false);
        if (timer == null) {
            timeCount = timeCountValue;
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    //需要做的事:发送消息
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            };
        }

        // The first tick fires immediately and then every 1000 ms.
        timer.schedule(task, 0, 1000);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            // A cancelled Timer cannot be scheduled again, so it is nulled for timing to create a
            // fresh one.
            timer = null;
        }
    }

    private void stopTimerTask() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        btnGetCode.setText("获取验证码");
    }

    /*********************计时器结束*************************/

    int code_number = 0;

    public void setCode_number(int code_number) {
        timing();
        // code_number is the value verCode sends back with the entered code.
        this.code_number = code_number;
        showToast("操作成功");
    }

    public void handlerSuccess() {
        // With no phone number given at launch, success always leads to MainActivity.
        if (TextUtils.isEmpty(phone)){
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }else {
            if (_isBind) {
                unBind = false;
                _isBind = false;
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                unBind = true;
                _isBind = true;
                // If a countdown is still running, its next tick sees 0, stops the timer and
                // restores the button.
                timeCount = 0;
                phone = "";
                // Redraws in bind mode, with an editable, empty phone field.
                initview();
            }
        }

    }

    // 拦截返回键
    @Override
    public void onBackPressed() {
        if (unBind) {
            // The positive button has no handler, so it only closes the dialog and leaves the user
            // here to bind.
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .canceledOnTouchOutside(true)
                    .cancelable(true)
                    .content("需绑定手机号才能继续其他操作")
                    .positiveText("立即绑定")
                    .negativeText("重新登录")
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Re-login wipes the stored access token and FactorInfo before the
                            // login screen opens.
                            AccessTokenDao.clearAccessTokenDb();
                            FactorInfo.clear();
                            Intent intent = new Intent(ChangeOrBindTelActivity.this, UserLoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            finish();
                            startActivity(intent);
                        }
                    })
                    .show();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so the TimerTask no longer sends messages to a destroyed activity.
        stopTimer();
        stopTimerTask();
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changeorbind_tel;
    }
}
