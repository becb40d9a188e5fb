/*
 * 收支明细: the ledger of the store account, with a second tab for the commission account. Both
 * tabs fill one list through AccountDetailAdapter. Selecting a tab or pulling down reloads page 1;
 * load-more appends the next page while the last one brought rows.
 */
package io.talredex.cloudstore.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fingdo.statelayout.StateLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.AccountDetailAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.AccountDetailPresenter;
import io.talredex.cloudstore.utils.StateLayoutUtil;
import io.talredex.data.entity.AccountDetail;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * The base activity creates this presenter from the annotation before iniFragment runs, so
 * getPresenter() is non-null here.
 */
@RequiresPresenter(AccountDetailPresenter.class)
public class AccountDetailActivity extends NormalBaseActivity<AccountDetailPresenter> implements OnRefreshLoadMoreListener {
    @ViewInject(R.id.tab_layout)
    TabLayout tab_layout;
    @ViewInject(R.id.state_layout)
    StateLayout state_layout;
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    @ViewInject(R.id.rl)
    RecyclerView rl;

    private AccountDetailAdapter adapter;
    /**
     * The adapter holds this same list, so rows are changed in place and never reassigned.
     */
    private List<AccountDetail.DataBean.ListBean> list = new ArrayList<>();
    /**
     * 1-based page of the latest request; setList clears the rows only when it is 1.
     */
    private int curpage = 1;
    /**
     * True while the commission tab is selected.
     */
    private boolean commision;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_detail;
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected void iniFragment() {
        smart_layout.setOnRefreshLoadMoreListener(this);
        // Load-more stays off until a page's response passes isenable true.
        smart_layout.setEnableLoadMore(false);

        // The loading view stays until the first setList switches to content or the empty view.
        StateLayoutUtil.showLoading(state_layout, this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rl.setLayoutManager(manager);
        adapter = new AccountDetailAdapter(this, list);
        rl.setAdapter(adapter);

        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the account ledger and 1 the commission ledger; the flag goes with
                // every following request.
                commision = tab.getPosition() == 1;
                // Switching tabs restarts at page 1, so the previous tab's rows are cleared when
                // the new page arrives.
                onRefresh(smart_layout);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onRefresh(smart_layout);
            }
        });
        // The first tab added is selected, which loads page 1 of the account ledger.
        tab_layout.addTab(tab_layout.newTab().setText("账户明细"));
        // Only the first addTab selects its tab, so start-up sends a single request.
        tab_layout.addTab(tab_layout.newTab().setText("佣金明细"));
    }

    /**
     * isenable comes from the presenter. With page 1 empty the list has 0 rows and 暂无明细 shows; a
     * later empty page leaves the earlier rows in view.
     */
    public void setList(List<AccountDetail.DataBean.ListBean> listBeans, boolean isenable) {
        smart_layout.setEnableLoadMore(isenable);
        if (curpage == 1) {
            list.clear();
        }
        list.addAll(listBeans);
        adapter.notifyDataSetChanged();
        if (list.size() == 0) {
            state_layout.showEmptyView("暂无明细");
        } else {
            state_layout.showContentView();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The spinner is closed at once; the rows arrive later through setList.
        smart_layout.finishLoadMore();
        // Incremented before the request: after page 1 this asks for page 2, and setList appends
        // it.
        curpage++;
        getPresenter().getList(commision, curpage);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Resetting curpage to 1 makes the next setList replace the rows instead of appending
        // them.
        smart_layout.finishRefresh();
        curpage = 1;
        getPresenter().getList(commision, curpage);
    }
}
