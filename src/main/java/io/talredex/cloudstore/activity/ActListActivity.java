/*
 * Lists the store's activities under state tabs that come from the presenter. Adding the first tab
 * selects it, which loads page 1; pull-to-refresh reloads and load-more appends while the server
 * says more pages exist. Each row offers 核销 (apply), which opens ApplyVeriActivity for that
 * activity, and 已核销 (applied), which opens its verification history in VeriedActivity.
 */
package io.talredex.cloudstore.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fingdo.statelayout.StateLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.ActListAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.ActListPresenter;
import io.talredex.cloudstore.utils.StateLayoutUtil;
import io.talredex.data.entity.activity.ActList;
import io.talredex.data.entity.activity.ActivityState;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(ActListPresenter.class)
public class ActListActivity extends NormalBaseActivity<ActListPresenter> implements OnRefreshLoadMoreListener {
    @ViewInject(R.id.tab_layout)
    TabLayout tab_layout;
    @ViewInject(R.id.state_layout)
    StateLayout state_layout;
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    @ViewInject(R.id.rl)
    RecyclerView rl;

    private ActListAdapter adapter;
    /**
     * Shared with the adapter, so it is changed in place.
     */
    private List<ActList.DataBean.ListBean> list = new ArrayList<>();
    /**
     * 1-based page of the last request; setList clears the rows when it is 1.
     */
    private int curpage = 1;
    /**
     * Tag of the selected tab, sent as state_code; empty for a tab without a tag.
     */
    private String state_code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_list;
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected void iniFragment() {
        smart_layout.setOnRefreshLoadMoreListener(this);
        smart_layout.setEnableLoadMore(false);

        StateLayoutUtil.showLoading(state_layout, this);

        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                state_code = tab.getTag() != null ? (String) tab.getTag() : "";
                onRefresh(smart_layout);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                state_code = tab.getTag() != null ? (String) tab.getTag() : "";
                onRefresh(smart_layout);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rl.setLayoutManager(manager);

        adapter = new ActListAdapter(this, list) {
            @Override
            protected void appled(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("act_id", ActListActivity.this.list.get(position).getActivity_id());
                openActivity(VeriedActivity.class, bundle);
            }

            @Override
            protected void apply(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("act_id", ActListActivity.this.list.get(position).getActivity_id());
                openActivity(ApplyVeriActivity.class, bundle);
            }
        };
        rl.setAdapter(adapter);

        // The first list request comes from the tab selection that setClassesList causes.
        getPresenter().getState();
    }

    public void setClassesList(List<ActivityState.DataBean> list) {
        if (list == null)
            return;
        for (ActivityState.DataBean dataBean : list) {
            tab_layout.addTab(tab_layout.newTab().setText(dataBean.getTitle()).setTag(dataBean.getCode()));
        }
    }

    public void setList(List<ActList.DataBean.ListBean> list, boolean isenable) {
        smart_layout.setEnableLoadMore(isenable);
        if (curpage == 1)
            this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();

        if (this.list.size() > 0) {
            state_layout.showContentView();
        } else {
            state_layout.showEmptyView("暂无活动");
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        smart_layout.finishLoadMore();
        curpage++;
        getPresenter().getActList(state_code, curpage);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        smart_layout.finishRefresh();
        curpage = 1;
        getPresenter().getActList(state_code, curpage);
    }
}
