/*
 * Lists the sellers bound to the store and lets the user pick one, which saves that seller's store
 * id, factor id and name through FactorInfo and closes the screen. Data is loaded through
 * onRefresh, both on start and on pull-down, by asking the presenter for the related seller list;
 * the presenter returns it through setList. Load-more is disabled, so every refresh replaces the
 * whole list.
 */
package io.talredex.cloudstore.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.fingdo.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.FactorSelectAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.FactorSelectPresenter;
import io.talredex.cloudstore.utils.StateLayoutUtil;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.entity.goods.YunStoreRelatedSellers;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(FactorSelectPresenter.class)
public class FactorSelectActivity extends NormalBaseActivity<FactorSelectPresenter> implements OnRefreshListener {
    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smartRefreshLayout;

    private List<YunStoreRelatedSellers.DataBean.BindsBean> list = new ArrayList<>();
    private FactorSelectAdapter adapter;
    @ViewInject(R.id.state_layout)
    StateLayout state_layout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_factorselect;
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected void iniFragment() {
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(this);
        // The loading state stays until setList shows content or the empty view.
        StateLayoutUtil.showLoading(state_layout, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) rl.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new FactorSelectAdapter(this, list) {
            @Override
            protected void onItemClick(int position) {
                // The same store id is stored under both the selected-store and the current-store
                // key, together with the factor id and seller name of the same row.
                FactorInfo.saveSelectStoreId(FactorSelectActivity.this.list.get(position).getStore_id());
                FactorInfo.saveStoreId(FactorSelectActivity.this.list.get(position).getStore_id());
                FactorInfo.saveFactorId(FactorSelectActivity.this.list.get(position).getFactor_id());
                FactorInfo.saveFactorName(FactorSelectActivity.this.list.get(position).getSeller_name());
                FactorSelectActivity.this.finish();
            }
        };
        rl.setAdapter(adapter);
        onRefresh(smartRefreshLayout);
    }

    /**
     * The adapter's list is refilled in place, so position in onItemClick keeps indexing the rows
     * on screen.
     */
    public void setList(List<YunStoreRelatedSellers.DataBean.BindsBean> list) {
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        if (this.list.size() == 0) {
            state_layout.showEmptyView();
        } else {
            state_layout.showContentView();
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The pull indicator closes at once, before the request completes.
        smartRefreshLayout.finishRefresh();
        getPresenter().getRelativeFactorList();
    }
}
