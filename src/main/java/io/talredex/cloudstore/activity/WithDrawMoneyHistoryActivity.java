/*
 * Shows a paged list of withdrawal application records with pull-to-refresh and load-more.
 * iniFragment sets up the list and calls onRefresh itself to load page 1. The presenter returns
 * each page through setList. The shared curpage field tells setList whether to replace the rows or
 * append them.
 */
package io.talredex.cloudstore.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fingdo.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.WithDrawHistoryAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.WithDrawMoneyHistoryPresenter;
import io.talredex.cloudstore.utils.StateLayoutUtil;
import io.talredex.data.entity.finance.CashList;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 提现申请记录
 */
@RequiresPresenter(WithDrawMoneyHistoryPresenter.class)
public class WithDrawMoneyHistoryActivity extends NormalBaseActivity<WithDrawMoneyHistoryPresenter> implements OnRefreshLoadMoreListener {
    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    @ViewInject(R.id.state_layout)
    StateLayout stateLayout;
    private WithDrawHistoryAdapter adapter;
    /**
     * Changed in place because the adapter holds this same instance.
     */
    private List<CashList.DataBean.ListBean> list = new ArrayList<>();
    private int curpage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_history;
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected void iniFragment() {

        // Load-more starts off, and setList turns it on when the presenter reports more pages.
        smart_layout.setEnableLoadMore(false);
        smart_layout.setOnRefreshLoadMoreListener(this);

        StateLayoutUtil.showLoading(stateLayout, this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rl.setLayoutManager(linearLayoutManager);
        adapter = new WithDrawHistoryAdapter(this, list);
        rl.setAdapter(adapter);

        // The first load is started directly rather than by a pull gesture.
        onRefresh(smart_layout);
    }

    public void setList(boolean isenable, List<CashList.DataBean.ListBean> listBeans) {
        // Page 1 replaces the rows. Later pages are appended, for example 10 rows then 10 more
        // gives 20.
        if (curpage == 1) {
            list.clear();
        }
        list.addAll(listBeans);
        adapter.notifyDataSetChanged();
        smart_layout.setEnableLoadMore(isenable);
        // The empty or content view is only switched for page 1. An empty later page leaves the
        // current view as it is.
        if (curpage == 1) {
            if (list.size() == 0) {
                stateLayout.showEmptyView("暂无提现申请记录");
            } else {
                stateLayout.showContentView();
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The footer closes right away, and curpage advances before the request so setList appends
        // the result.
        smart_layout.finishLoadMore();
        curpage++;
        getPresenter().getList(curpage);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        smart_layout.finishRefresh();
        // Resetting curpage to 1 makes the next setList call clear the old rows.
        curpage = 1;
        getPresenter().getList(curpage);
    }
}
