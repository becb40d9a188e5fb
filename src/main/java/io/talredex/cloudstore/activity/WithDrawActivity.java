/*
 * Shows the bound bank card and the largest amount that may be withdrawn, limits the amount typed
 * to that maximum, and submits a cash application. getCashInfo in iniFragment fills the view
 * through setView, which also stores max_amount for the text watcher. When the bank settings
 * screen posts a successful WithDrawSettingResult, the card details are fetched again.
 */
package io.talredex.cloudstore.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.entity.WithDrawSettingResult;
import io.talredex.cloudstore.presenter.WithDrawPresenter;
import io.talredex.data.entity.finance.CashInfo;
import io.talredex.mvp.bijection.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(WithDrawPresenter.class)
public class WithDrawActivity extends NormalBaseActivity<WithDrawPresenter> {

    @ViewInject(R.id.tv_1)
    TextView tv_1;
    @ViewInject(R.id.tv_id_name)
    TextView tv_id_name;
    @ViewInject(R.id.tv_bank_no)
    TextView tv_bank_no;
    @ViewInject(R.id.tv_bank_name)
    TextView tv_bank_name;
    @ViewInject(R.id.tv_max)
    TextView tv_max;
    @ViewInject(R.id.et_1)
    EditText et_1;
    @ViewInject(R.id.tv_fee)
    TextView tv_fee;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Only a non-null result whose isResult is true reloads the card info, so a failed binding
     * leaves the shown card unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCashBankInfo(WithDrawSettingResult res) {
        if (res == null)
            return;
        if (!res.isResult())
            return;

        getPresenter().getCashInfo();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_draw;
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected void iniFragment() {

        et_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty text and text that does not parse are left as they are, so the user can
                // clear the field or keep typing.
                String et1 = String.valueOf(et_1.getText());
                if (TextUtils.isEmpty(et1)) {
                    return;
                }
                double amount;
                try {
                    amount = Double.parseDouble(et1);
                } catch (NumberFormatException e) {
                    // unfinished input such as "."
                    return;
                }
                // If the maximum is 100 and the user types 150, the field becomes "100.0". Setting
                // the text runs this watcher again, but the new value equals the maximum, so it
                // stops there. Before setView has run, max_amount is 0 and any positive entry
                // becomes "0.0".
                if (amount > max_amount) {
                    et_1.setText(String.valueOf(max_amount));
                }
            }
        });

        getPresenter().getCashInfo();
    }

    /**
     * Holds the last maximum from setView and is read by the amount watcher. Its value is 0 until
     * the first cash info arrives.
     */
    private double max_amount;

    public void setView(CashInfo.DataBean dataBean) {
        if (dataBean == null)
            return;

        // Card type 1 labels the name row as the cardholder. Any other type labels it as the
        // company name.
        if (dataBean.getBank().getCard_type() == 1) {
            tv_1.setText("持卡人");
        } else {
            tv_1.setText("公司名称");
        }

        tv_id_name.setText(dataBean.getBank().getBank_user());
        tv_bank_no.setText(dataBean.getBank().getBank_no());
        tv_bank_name.setText(dataBean.getBank().getBank_name());
        max_amount = dataBean.getMax_amount();
        tv_max.setText("可提现最大金额：" + getResources().getString(R.string.rmb) + " " + dataBean.getMax_amount());
        tv_fee.setText("手续费：" + getResources().getString(R.string.rmb) + " " + dataBean.getFee());
    }

    @Event({R.id.layout_edit, R.id.tv_withdraw})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_edit:
                // Opens the bank settings screen. A successful save there comes back through
                // changeCashBankInfo.
                openActivity(WithDrawMoneySettingActivity.class);
                break;
            case R.id.tv_withdraw:
                // The amount is sent exactly as typed, which may be empty or unfinished text.
                getPresenter().cashApply(String.valueOf(et_1.getText()));
                break;
        }
    }
}
