/*
 * Shows three coupon counts (valid, used, expired) from a shop summary and lets the user open the
 * matching coupon list. iniFragment wires up pull-to-refresh and starts the first load. onRefresh
 * asks the presenter for the summary, and setView writes the result back. The count texts also act
 * as state: a text of exactly "0" hides that row's arrow in setView and makes a tap on that row do
 * nothing in onClick.
 */
package io.talredex.cloudstore.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.CouponTotalPresenter;
import io.talredex.data.entity.goods.YunstoreShopSummary;
import io.talredex.mvp.bijection.RequiresPresenter;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(CouponTotalPresenter.class)
public class CouponTotalActivity extends NormalBaseActivity<CouponTotalPresenter> implements OnRefreshListener {
    @Override
    protected void iniFragment() {
        smart_layout.setOnRefreshListener(this);
        smart_layout.setEnableLoadMore(false);
        // Called directly so the summary loads once when the screen opens, without waiting for a
        // pull gesture.
        onRefresh(smart_layout);
    }

    public void setView(YunstoreShopSummary.DataBean dataBean) {
        if (dataBean == null) return;
        // Null or empty values are shown as "0", so a missing count hides its arrow and disables
        // its row. For example, getValid() returning "" gives tv_1 the text "0" and sets img_1 to
        // GONE.
        tv_1.setText(TextUtils.isEmpty(dataBean.getValid()) ? "0" : dataBean.getValid());
        tv_2.setText(TextUtils.isEmpty(dataBean.getUsed()) ? "0" : dataBean.getUsed());
        tv_3.setText(TextUtils.isEmpty(dataBean.getExpired()) ? "0" : dataBean.getExpired());
        // The check is an exact string match, so a count written as "00" or "0.0" is treated as
        // non-zero.
        if ("0".equals(String.valueOf(tv_1.getText()))){
            img_1.setVisibility(View.GONE);
        }else {
            img_1.setVisibility(View.VISIBLE);
        }
        if ("0".equals(String.valueOf(tv_2.getText()))){
            img_2.setVisibility(View.GONE);
        }else {
            img_2.setVisibility(View.VISIBLE);
        }
        if ("0".equals(String.valueOf(tv_3.getText()))){
            img_3.setVisibility(View.GONE);
        }else {
            img_3.setVisibility(View.VISIBLE);
        }
    }

    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    @ViewInject(R.id.tv_num_1)
    TextView tv_1;
    @ViewInject(R.id.tv_num_2)
    TextView tv_2;
    @ViewInject(R.id.tv_num_3)
    TextView tv_3;
    @ViewInject(R.id.img_1)
    ImageView img_1;
    @ViewInject(R.id.img_2)
    ImageView img_2;
    @ViewInject(R.id.img_3)
    ImageView img_3;

    /**
     * Each row opens TypeCouponActivity with a "type" extra: 0 for valid, 1 for used, 2 for
     * expired. The row's count is read back from its TextView, so the zero check depends on
     * setView having run; before that, the text is whatever the layout holds.
     */
    @Event({R.id.layout_wsy, R.id.layout_ysy, R.id.layout_gq})
    private void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.layout_wsy://未使用
                if ("0".equals(String.valueOf(tv_1.getText()))){
                    return;
                }
                bundle.putInt("type", 0);
                openActivity(TypeCouponActivity.class, bundle);
                break;
            case R.id.layout_ysy://已使用
                if ("0".equals(String.valueOf(tv_2.getText()))){
                    return;
                }
                bundle.putInt("type", 1);
                openActivity(TypeCouponActivity.class, bundle);
                break;
            case R.id.layout_gq://已过期
                if ("0".equals(String.valueOf(tv_3.getText()))){
                    return;
                }
                bundle.putInt("type", 2);
                openActivity(TypeCouponActivity.class, bundle);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_taotal;
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The indicator is closed at once, before the request starts, so it does not wait for the
        // summary to arrive.
        smart_layout.finishRefresh();
        getPresenter().getSummary();
    }
}
