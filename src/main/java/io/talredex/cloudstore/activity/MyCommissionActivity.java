/*
 * Shows the commission balance and the frozen amount, and links to withdrawal, withdrawal
 * settings, account detail and withdrawal history. iniFragment recolours the header and asks the
 * presenter for account info, which comes back through setView. The activity is registered with
 * EventBus from onCreate to onDestroy. A successful withdrawal event or withdrawal-setting event
 * therefore makes it fetch the account info again and redraw both amounts.
 */
package io.talredex.cloudstore.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.entity.WithDrawResult;
import io.talredex.cloudstore.entity.WithDrawSettingResult;
import io.talredex.cloudstore.presenter.MyCommissionPresenter;
import io.talredex.data.entity.finance.AccountInfo;
import io.talredex.mvp.bijection.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(MyCommissionPresenter.class)
public class MyCommissionActivity extends NormalBaseActivity<MyCommissionPresenter> {

    @ViewInject(R.id.layout_header)
    ConstraintLayout layout_header;
    @ViewInject(R.id.layout_title)
    ConstraintLayout layout_title;
    @ViewInject(R.id.tv_setting)
    TextView tv_setting;
    @ViewInject(R.id.tv_withdraw)
    TextView tv_withdraw;
    @ViewInject(R.id.with_desc)
    TextView with_desc;
    @ViewInject(R.id.layout_mx)
    TextView layout_mx;

    @ViewInject(R.id.tv_commission)
    TextView tv_commission;

    @ViewInject(R.id.tv_drz)
    TextView tv_drz;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and unregistration in onDestroy bracket the activity's life. The
        // @Subscribe methods are only delivered to while it is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Applies one red resource to the status bar tint, the title, the header and the detail text.
     * It then sets the withdraw button text and description, shows the settings entry, and starts
     * the first account query.
     */
    private void initCommonTabLayout() {
        upSystemBarTint(R.color.color_red_ec3a4a);

        layout_title.setBackgroundColor(getResources().getColor(R.color.color_red_ec3a4a));
        layout_header.setBackgroundColor(getResources().getColor(R.color.color_red_ec3a4a));
        layout_mx.setTextColor(getResources().getColor(R.color.color_red_ec3a4a));

        tv_withdraw.setBackgroundResource(R.drawable.red_3_style);
        tv_withdraw.setText("我要提现");
        with_desc.setText(getResources().getString(R.string.with_draw_1));
        tv_setting.setVisibility(View.VISIBLE);
        getPresenter().getAccountInfo();
    }

    /**
     * Runs on the main thread. A null event or one whose result flag is false is ignored, so only
     * a successful settings change triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void withDrawSettingResult(WithDrawSettingResult event) {
        if (event == null) {
            return;
        }
        if (!event.isResult())
            return;
        getPresenter().getAccountInfo();
    }

    /**
     * Same rule for withdrawal results, whose flag is read through isReult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void withDrawResult(WithDrawResult event) {
        if (event == null) {
            return;
        }
        if (!event.isReult())
            return;
        getPresenter().getAccountInfo();
    }

    @Override
    protected void iniFragment() {
        initCommonTabLayout();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_commission;
    }

    @Override
    protected int getColorResource() {
        return R.color.color_orange_f77c0d;
    }

    boolean canWithDraw;

    /**
     * With a null dataBean, both amounts show the currency prefix plus " 0.0". Otherwise the
     * values are concatenated as returned; for example, a balance of 12.5 becomes the prefix
     * followed by " 12.5".
     */
    public void setView(AccountInfo.DataBean dataBean) {
        String rmb = getResources().getString(R.string.rmb);
        if (dataBean == null) {
            canWithDraw = false;
            tv_commission.setText(rmb + " " + 0.0);
            tv_drz.setText(rmb + " " + 0.0);

        } else {
            tv_commission.setText(rmb + " " + dataBean.getBalance());
            tv_drz.setText(rmb + " " + dataBean.getFreezing_amount());
        }
    }

    /**
     * One xUtils-bound handler serves five views, and each id other than layout_mx opens its own
     * screen through openActivity.
     */
    @Event(value = {R.id.layout_history, R.id.tv_withdraw, R.id.tv_setting, R.id.layout_ljtx, R.id.layout_mx})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_history:
                openActivity(AccountDetailActivity.class);
                break;
            case R.id.tv_withdraw:
                openActivity(WithDrawActivity.class);
                break;
            case R.id.tv_setting:
                openActivity(WithDrawMoneySettingActivity.class);
                break;
            case R.id.layout_ljtx:
                openActivity(WithDrawMoneyHistoryActivity.class);
                break;
            case R.id.layout_mx:
                break;
        }
    }
}
