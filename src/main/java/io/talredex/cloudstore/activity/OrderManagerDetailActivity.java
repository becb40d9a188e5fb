/*
 * Shows one order's header (order code, cashier time, clerk) above its goods list. The presenter
 * is asked for the detail when the screen is set up and again on each pull to refresh.
 * setOrderBean and setList take the results and fill the views and the shared goods list.
 */
package io.talredex.cloudstore.activity;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.OrderManagerDetailAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.OrderManagerDetailPresenter;
import io.talredex.data.entity.esmart.OrderManagerDetail;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 订单详情
 */

@RequiresPresenter(OrderManagerDetailPresenter.class)
public class OrderManagerDetailActivity extends NormalBaseActivity<OrderManagerDetailPresenter>
 implements OnRefreshListener {
    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ordermanager_detail;
    }

    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.tv_order_code)
    TextView tv_order_code;
    @ViewInject(R.id.tv_time)
    TextView tv_time;
    @ViewInject(R.id.tv_syy)
    TextView tv_syy;
    private OrderManagerDetailAdapter adapter;
    private List<OrderManagerDetail.DataBean.OrderGoodsBean> list = new ArrayList<>();


    @Override
    protected void iniFragment() {
        smart_layout.setEnableLoadMore(false);
        smart_layout.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rl.setLayoutManager(manager);
        adapter = new OrderManagerDetailAdapter(this, list);
        rl.setAdapter(adapter);
        onRefresh(smart_layout);
    }

    /**
     * A null order shows "-" in all three fields. An empty single field shows "-" for that field
     * only.
     */
    public void setOrderBean(OrderManagerDetail.DataBean.OrderBean orderBean) {
        if (orderBean == null) {
            tv_order_code.setText("订单号: -");
            tv_time.setText("收银时间: -");
            tv_syy.setText("收银员: -");
            return;
        }
        tv_order_code.setText(TextUtils.isEmpty(orderBean.getOrder_code()) ? "订单号: -" : ("订单号: " + orderBean.getOrder_code()));
        tv_time.setText(TextUtils.isEmpty(orderBean.getCreated_time()) ? "收银时间: -" : ("收银时间: " + orderBean.getCreated_time()));
        tv_syy.setText(TextUtils.isEmpty(orderBean.getClerk_name()) ? "收银员: -" : ("收银员: " + orderBean.getClerk_name()));
    }

    /**
     * Refills the list in place because the adapter holds the same instance. A null argument would
     * throw at addAll.
     */
    public void setList(List<OrderManagerDetail.DataBean.OrderGoodsBean> list) {
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Stops the refresh indicator before the data arrives. No order id is passed from here to
        // getDetail.
        smart_layout.finishRefresh();
        getPresenter().getDetail();
    }
}
