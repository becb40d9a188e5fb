/*
 * Lists clearance-promotion goods in a paged, pull-to-refresh list and reloads from page 1 when
 * goods change from the goods detail screen. curpage is the shared page cursor: onRefresh sets it
 * to 1, onLoadMore adds one, and both ask the presenter for that page. The presenter hands results
 * back through setList, which clears only on page 1 and otherwise appends. The EventBus
 * subscription lives from onCreate to onDestroy, so refreshGoods is only called between them.
 */
package io.talredex.cloudstore.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.QcAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.entity.YunStoreGoodsChange;
import io.talredex.cloudstore.presenter.QcPresenter;
import io.talredex.data.entity.esmart.PromotionClearance;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(QcPresenter.class)
public class QcActivity extends NormalBaseActivity<QcPresenter> implements OnRefreshLoadMoreListener {

    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    QcAdapter adapter;
    /**
     * The adapter is built on this same list object, so it must be cleared and filled in place,
     * never reassigned.
     */
    private List<PromotionClearance.DataBean.GoodsListBean> list = new ArrayList<>();
    private int curpage = 1;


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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGoods(YunStoreGoodsChange goodsChange) {
        if (goodsChange == null)
            return;
        // Changes from other sources are ignored; only a refresh flagged as coming from goods
        // detail reloads the list.
        if (!goodsChange.isRefreshFromGoodsDetail())
            return;
        curpage = 1;
        getPresenter().getGoods(curpage);
    }

    @Override
    protected void iniFragment() {
        // Load-more stays off until setList reports that another page exists.
        smart_layout.setEnableLoadMore(false);
        smart_layout.setOnRefreshLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rl.setLayoutManager(layoutManager);
        adapter = new QcAdapter(this, list);
        rl.setAdapter(adapter);
        // Triggers the first page load as soon as the list is wired.
        onRefresh(smart_layout);
    }

    /**
     * isLoadmore turns paging on or off for the next scroll. Example: after onLoadMore moves
     * curpage to 2, the page 2 items are appended after page 1's; at curpage 1 the old items are
     * dropped first.
     */
    public void setList(List<PromotionClearance.DataBean.GoodsListBean> goodsItemBeans, boolean isLoadmore) {
        smart_layout.setEnableLoadMore(isLoadmore);
        if (curpage == 1)
            list.clear();
        list.addAll(goodsItemBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        curpage += 1;
        // The load-more indicator is closed right away, before the request returns.
        smart_layout.finishLoadMore();
        getPresenter().getGoods(curpage);

    }

    /**
     * Lets callers without a RefreshLayout start the same page-1 reload.
     */
    public void onRefresh() {
        onRefresh(smart_layout);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        curpage = 1;
        // The refresh animation is closed immediately; the list updates later when setList runs.
        smart_layout.finishRefresh();
        getPresenter().getGoods(curpage);

    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qc;
    }
}
