/*
 * Shows a paged, pull-to-refresh list of coupons to claim. onRefresh resets to page 1 and
 * onLoadMore moves to the next page; both ask the presenter for that page. setList receives each
 * page, replacing the rows on page 1 and appending them otherwise, and turns load-more on or off.
 * Claiming a row hands the coupon's tpl_id to the presenter.
 */
package io.talredex.cloudstore.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.CouponDrawListAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.CouponDrawListPresenter;
import io.talredex.data.entity.shop.CouponDrawList;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 优惠券领取列表
 */
@RequiresPresenter(CouponDrawListPresenter.class)
public class CouponDrawListActivity extends NormalBaseActivity<CouponDrawListPresenter> implements OnRefreshLoadMoreListener {


    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smartRefreshLayout;
    private CouponDrawListAdapter adapter;
    private List<CouponDrawList.DataBean.CouponListBean> list = new ArrayList<>();
    /**
     * The page last requested. setList reads it to decide between replacing and appending.
     */
    private int curpage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_center;
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected void iniFragment() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more stays off until setList reports that more pages exist.
        smartRefreshLayout.setEnableLoadMore(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rl.setLayoutManager(layoutManager);
        adapter = new CouponDrawListAdapter(this, list) {
            @Override
            protected void receve(int postion) {
                // The row's tpl_id is sent to useCoupon as a string.
                getPresenter().useCoupon(String.valueOf(CouponDrawListActivity.this.list.get(postion).getTpl_id()));
            }
        };
        rl.setAdapter(adapter);
        onRefresh(smartRefreshLayout);
    }

    /**
     * For example, page 1 with 10 rows replaces the list. Load more then moves to page 2, and its
     * 10 rows are appended for 20 in all.
     */
    public void setList(boolean isLoadMore, List<CouponDrawList.DataBean.CouponListBean> coupon_list) {
        smartRefreshLayout.setEnableLoadMore(isLoadMore);
        if (curpage == 1) {
            list.clear();
        }
        list.addAll(coupon_list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request and the footer is closed at once, without
        // waiting for the result.
        curpage += 1;
        smartRefreshLayout.finishLoadMore();
        getPresenter().getList(curpage);
    }

    /**
     * A no-argument entry that runs the same reset-and-reload as a pull-to-refresh.
     */
    public void onRefresh() {
        onRefresh(smartRefreshLayout);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        curpage = 1;
        smartRefreshLayout.finishRefresh();
        getPresenter().getList(curpage);
    }
}
