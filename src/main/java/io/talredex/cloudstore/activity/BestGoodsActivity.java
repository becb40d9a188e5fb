/*
 * Shows a paged goods list inside a SmartRefreshLayout. A VirtualLayout DelegateAdapter holds the
 * goods adapter and, when the presenter supplies banner data, a banner adapter kept at index 0
 * above the goods. curpage drives paging: refresh resets it to 1, load-more increments it, and
 * setGoodsList clears the list only when curpage is 1, so later pages append. The presenter
 * decides through enableLoadMore whether another page may be requested. A YunStoreGoodsChange
 * event flagged as coming from goods detail reloads page 1. The EventBus subscription lasts from
 * onCreate to onDestroy.
 */
package io.talredex.cloudstore.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.BestGoodsTopAdapter;
import io.talredex.cloudstore.adapter.SearchGoodsAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.entity.YunStoreGoodsChange;
import io.talredex.cloudstore.presenter.BestGoodsPresenter;
import io.talredex.data.entity.esmart.GoodsSearch;
import io.talredex.data.entity.goods.AdvInfo;
import io.talredex.data.entity.goods.SaleBrandCateGory;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(BestGoodsPresenter.class)
public class BestGoodsActivity extends NormalBaseActivity<BestGoodsPresenter> implements OnRefreshLoadMoreListener {

    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    private List<GoodsSearch.DataBean.GoodsListBean> goodsList = new ArrayList<>();
    /**
     * The 1-based page shared by the request side and setGoodsList. Example: a refresh sets 1 and
     * fetches page 1, which replaces the list; two load-mores then fetch pages 2 and 3, and each
     * is appended.
     */
    private int curpage = 1;
    private SearchGoodsAdapter searchGoodsAdapter;
    private DelegateAdapter adapter;
    private BestGoodsTopAdapter topAdapter;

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
    public void refreshGoods(YunStoreGoodsChange yunStoreGoodsChange) {
        if (yunStoreGoodsChange == null) {
            return;
        }
        if (yunStoreGoodsChange.isRefreshFromGoodsDetail()) {
            curpage = 1;
            getPresenter().getList(curpage);
        }
    }

    @Override
    protected void iniFragment() {
        if (!TextUtils.isEmpty(getPresenter().getTitle())) {
            tv_title.setText(getPresenter().getTitle());
        }
        // Load-more stays off until a page reply enables it, so reaching the bottom cannot request
        // page 2 before page 1 has answered.
        smart_layout.setEnableLoadMore(false);
        smart_layout.setOnRefreshLoadMoreListener(this);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this, LinearLayoutManager.VERTICAL);

        rl.setLayoutManager(layoutManager);
        adapter = new DelegateAdapter(layoutManager, false);
        rl.setAdapter(adapter);

        searchGoodsAdapter = new SearchGoodsAdapter(this, goodsList);
        adapter.addAdapter(searchGoodsAdapter);
        // The first load goes through onRefresh so that it also resets curpage to 1.
        onRefresh(smart_layout);
    }

    /**
     * Lets callers that hold no RefreshLayout trigger the same page-1 reload.
     */
    public void onRefresh() {
        onRefresh(smart_layout);
    }

    public void setGoodsList(List<GoodsSearch.DataBean.GoodsListBean> list, boolean enableLoadMore) {
        smart_layout.setEnableLoadMore(enableLoadMore);
        // The decision reads curpage when the reply arrives. Page 1 replaces the list and any
        // later page is appended.
        if (curpage == 1) {
            goodsList.clear();
        }
        goodsList.addAll(list);
        searchGoodsAdapter.notifyDataSetChanged();
    }

    public void setTopBannerAdapter(AdvInfo advInfo) {
        if (advInfo == null) {
            return;
        }
        // Without a banner picture that has a non-empty src, the method returns early and any
        // banner already shown is left as it is.
        if (advInfo.getBanner_pic() == null) {
            return;
        }
        if (TextUtils.isEmpty(advInfo.getBanner_pic().getSrc())) {
            return;
        }

        List<String> banners = new ArrayList<>();
        banners.add(advInfo.getBanner_pic().getSrc());
        // The first banner creates the adapter and inserts it at index 0. Later calls remove the
        // existing adapter and add a new one with the new banners at 0, so it always sits above
        // the goods list.
        if (topAdapter == null) {
            topAdapter = new BestGoodsTopAdapter(this, banners);
            adapter.addAdapter(0, topAdapter);
        } else {
            adapter.removeAdapter(topAdapter);
            topAdapter = new BestGoodsTopAdapter(this, banners);
            adapter.addAdapter(0, topAdapter);
        }
        // Hands the banner's width and height to the banner adapter before it redraws.
        topAdapter.setRation(advInfo.getBanner_pic().getWidth(), advInfo.getBanner_pic().getHeight());
        topAdapter.notifyDataSetChanged();
    }


    public void setTopBannerAdapter(SaleBrandCateGory.DataBean.SaleBean.BannerSize bannerSize) {
        if (bannerSize == null) {
            return;
        }
        // A null or empty src list means there is no banner to show.
        if (bannerSize.getSrc() == null || bannerSize.getSrc().size() == 0) {
            return;
        }
        List<String> banners = new ArrayList<>();
        // All src entries are kept, so this overload can feed several banner images, whereas the
        // AdvInfo overload always passes exactly one.
        banners.addAll(bannerSize.getSrc());
        if (topAdapter == null) {
            topAdapter = new BestGoodsTopAdapter(this, banners);
            adapter.addAdapter(0, topAdapter);
        } else {
            adapter.removeAdapter(topAdapter);
            topAdapter = new BestGoodsTopAdapter(this, banners);
            adapter.addAdapter(0, topAdapter);
        }
        topAdapter.setRation(bannerSize.getWidth(), bannerSize.getHeight());
        topAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner adapter exists only after the presenter has supplied a banner, hence the null
        // check.
        if (topAdapter != null) {
            topAdapter.startAuto();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (topAdapter != null) {
            topAdapter.startAuto();
        }
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bestgoods;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The indicator is closed at once, before the request finishes. It does not wait for the
        // reply.
        smart_layout.finishLoadMore();
        curpage += 1;
        getPresenter().getList(curpage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // As with load-more, the refresh indicator closes immediately. The list is replaced later,
        // when page 1 arrives in setGoodsList.
        smart_layout.finishRefresh();
        curpage = 1;
        getPresenter().getList(curpage);
    }
}
