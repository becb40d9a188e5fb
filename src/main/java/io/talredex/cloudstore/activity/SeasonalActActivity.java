/*
 * Shows a pull-to-refresh list of seasonal promotions with load-more turned off. iniFragment
 * attaches the layout manager and adapter, then calls onRefresh itself to start the first load.
 * The presenter replies through setList.
 */
package io.talredex.cloudstore.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.SeasonalActAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.PromotionSeasonalPresenter;
import io.talredex.data.entity.PromotionSeasonal;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(PromotionSeasonalPresenter.class)
public class SeasonalActActivity extends NormalBaseActivity<PromotionSeasonalPresenter> implements OnRefreshListener {
    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    private SeasonalActAdapter actAdapter;
    private List<PromotionSeasonal.DataBean.SeasonalBean> list = new ArrayList<>();

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seasonal_act;
    }

    @Override
    protected void iniFragment() {

        smart_layout.setEnableLoadMore(false);
        smart_layout.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rl.setLayoutManager(manager);
        actAdapter = new SeasonalActAdapter(this, list);
        rl.setAdapter(actAdapter);
        onRefresh(smart_layout);
    }

    public void setList(List<PromotionSeasonal.DataBean.SeasonalBean> seasonalBeans) {
        // Refilled in place, which keeps the list instance passed to SeasonalActAdapter; the
        // adapter is then notified to redraw.
        this.list.clear();
        this.list.addAll(seasonalBeans);
        actAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh indicator is finished before the request is sent, so it never waits for the
        // data.
        smart_layout.finishRefresh();
        getPresenter().getSeasonalAct();
    }
}
