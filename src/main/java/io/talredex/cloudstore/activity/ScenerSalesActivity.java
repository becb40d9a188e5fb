/*
 * Shows a pull-to-refresh list of scene sales entries, each with a batch-add action. iniFragment
 * wires the layout manager and adapter, then triggers the first load through onRefresh. The
 * presenter answers with setList, which refills the shared list and redraws it.
 */
package io.talredex.cloudstore.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.ScenersalesAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.ScenersalesPresenter;
import io.talredex.data.entity.shop.SceneSales;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(ScenersalesPresenter.class)
public class ScenerSalesActivity extends NormalBaseActivity<ScenersalesPresenter> implements OnRefreshListener {
    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    private ScenersalesAdapter adapter;
    private List<SceneSales.DataBean.SceneListBean> list = new ArrayList<>();

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scenesales;
    }

    @Override
    protected void iniFragment() {
        smart_layout.setEnableLoadMore(false);
        smart_layout.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rl.setLayoutManager(manager);
        // The anonymous adapter subclass routes a row's batch action back here and passes that
        // entry's goods list to the presenter; position indexes the same list that setList fills.
        adapter = new ScenersalesAdapter(this, list) {
            @Override
            protected void batchAdd(int position) {
                getPresenter().batchAdd(ScenerSalesActivity.this.list.get(position).getGoods_list());
            }
        };
        rl.setAdapter(adapter);
        onRefresh(smart_layout);
    }

    public void setList(List<SceneSales.DataBean.SceneListBean> list) {
        // Cleared and refilled in place, so the list instance given to the adapter at construction
        // stays the one that is drawn.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The refresh indicator is closed at once, not when data arrives; the request goes out
        // after it stops.
        smart_layout.finishRefresh();
        getPresenter().getList();
    }
}
