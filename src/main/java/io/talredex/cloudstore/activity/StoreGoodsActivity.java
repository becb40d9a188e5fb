/*
 * Lists store goods that match a search key, with sorting, pull to refresh, paged loading and a
 * switch between a one-column list and a two-column grid. The key is kept in the presenter and
 * shown in tv_key. Each request reads the tv_key text, curpage, a page size of 10 and the sort
 * fields, and setRl takes each page back. Both adapters work on the same goodsListBeans, and the
 * tag on iiv_px (0 for list, 1 for grid) tells setRl which adapter to notify. The activity stays
 * registered with EventBus from onCreate to onDestroy, so a goods-refresh event reloads page 1.
 */
package io.talredex.cloudstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.fingdo.statelayout.StateLayout;
import com.mikepenz.iconics.view.IconicsImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.MainHomeGoodsAdapter;
import io.talredex.cloudstore.adapter.MainStoreGoodsAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.entity.YunStoreGoodsChange;
import io.talredex.cloudstore.presenter.StoreGoodsPresenter;
import io.talredex.cloudstore.utils.ListUtil;
import io.talredex.cloudstore.utils.StateLayoutUtil;
import io.talredex.cloudstore.widget.view.SortView;
import io.talredex.data.entity.esmart.GoodsSearch;
import io.talredex.data.entity.shop.SortItem;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(StoreGoodsPresenter.class)
public class StoreGoodsActivity extends NormalBaseActivity<StoreGoodsPresenter> implements OnRefreshLoadMoreListener {


    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;

    @ViewInject(R.id.state_layout)
    StateLayout stateLayout;

    @ViewInject(R.id.iiv_px)
    IconicsImageView iiv_px;
    /**
     * goodsAdapter serves the list mode. searchGoodsAdapter is null until the first switch to the
     * grid, and setRl uses it only when the tag is 1.
     */
    private MainStoreGoodsAdapter goodsAdapter;
    private MainHomeGoodsAdapter searchGoodsAdapter;
    /**
     * Both adapters are built over this list object, so a layout switch shows the loaded items
     * without a new request.
     */
    private List<GoodsSearch.DataBean.GoodsListBean> goodsListBeans = new ArrayList<>();
    @ViewInject(R.id.layout_sort)
    SortView sortView;
    /**
     * sort数据
     */
    private List<SortItem> sortList = new ArrayList<SortItem>();
    @ViewInject(R.id.et_key)
    TextView tv_key;
    /**
     * 刷新sort view
     */
    public void setSortView(List<SortItem> sortItemList) {
        // A null list leaves the previous sort items in place for position lookups but is still
        // passed to the view.
        if (sortItemList != null) {
            this.sortList.clear();
            this.sortList.addAll(sortItemList);
        }
        sortView.setList(sortItemList);

    }

    //页面
    private int curpage = 1;

    /**
     * 颜色
     */
    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy, so events reach this
        // activity only while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        // Only an intent with extras changes the key and reloads. The text is set before the
        // refresh because the request reads tv_key.
        if (bundle != null) {
            getPresenter().setKey(bundle.getString("key"));
            tv_key.setText(getPresenter().getKey());
            onRefresh(smart_layout);
        }
    }

    /**
     * 布局
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_goods;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGoodsList(YunStoreGoodsChange yunStoreGoodsChange) {
        // Only the goods-list flag triggers a reload, and other flags on the event are ignored
        // here.
        if (yunStoreGoodsChange != null && yunStoreGoodsChange.isRefreshGoodsList()) {
            onRefresh(smart_layout);
        }
    }

    @Event({R.id.et_key, R.id.iiv_px, R.id.layout_handler})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_key:   //跳转到检索
                openActivity(SearchActivity.class);
                break;
            case R.id.iiv_px:   //排列方式
                // The tag is set to 0 in iniFragment. The Integer cast relies on that, because a
                // missing tag would be null.
                if ((Integer) iiv_px.getTag() == 0) {
                    iiv_px.setTag(1);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
                    gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rl.setLayoutManager(gridLayoutManager);
                    rl.setNestedScrollingEnabled(false);
                    ((SimpleItemAnimator) rl.getItemAnimator()).setSupportsChangeAnimations(false);
                    // A new grid adapter is built on every switch. Its item click passes only the
                    // goods id.
                    searchGoodsAdapter = new MainHomeGoodsAdapter(this, goodsListBeans) {
                        @Override
                        protected void onItemClick(int position) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("goods_id", goodsListBeans.get(position).getGoods_id());
                            openActivity(GoodsDetailActivity.class, bundle);
                        }
                    };
                    rl.setAdapter(searchGoodsAdapter);
                } else {
                    iiv_px.setTag(0);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rl.setNestedScrollingEnabled(false);
                    rl.setLayoutManager(linearLayoutManager);
                    ((SimpleItemAnimator) rl.getItemAnimator()).setSupportsChangeAnimations(false);
                    // Switching back builds a new list adapter over the same data.
                    goodsAdapter = new MainStoreGoodsAdapter(this, goodsListBeans);
                    rl.setAdapter(goodsAdapter);
                }
                break;
            case R.id.layout_handler:
                // The handler area reloads page 1.
                onRefresh(smart_layout);
                break;
        }
    }

    public void refreshList() {
        onRefresh(smart_layout);
    }
    private String order_field;
    private String order_by;

    /**
     * produce goods success
     */
    public void handlerGoodsSuccess() {
        // Sets only the cart and home refresh flags, so that other listeners can reload after
        // goods are handled.
        YunStoreGoodsChange yunStoreGoodsChange = new YunStoreGoodsChange();
        yunStoreGoodsChange.setRefreshCartList(true);
        yunStoreGoodsChange.setRefreshHomeList(true);
        EventBus.getDefault().post(yunStoreGoodsChange);
    }

    /**
     * 控件设置
     */
    @Override
    protected void iniFragment() {
        smart_layout.setEnableLoadMore(false);
        smart_layout.setOnRefreshLoadMoreListener(this);
        StateLayoutUtil.showLoading(stateLayout, this);
        // setRl and the layout toggle cast this tag to int, so it has to be set before any result
        // or click arrives.
        iiv_px.setTag(0);
        sortView.setSortClick(new SortView.SortClick() {
            @Override
            public void onSortClick(int position, boolean up, String order) {
                // A position past the loaded sort items is ignored, for example any click before
                // setSortView has run.
                if (position > sortList.size() - 1) {
                    return;
                }
                // When up is false, both fields are cleared, and the next request goes out without
                // sorting.
                if (up) {
                    order_field = sortList.get(position).getType();
                    order_by = order;
                } else {
                    order_field = "";
                    order_by = "";
                }

                onRefresh(smart_layout);
            }

            @Override
            public void sortOnClick() {

            }
        });


        /**
         * 检索
         */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl.setNestedScrollingEnabled(false);
        rl.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) rl.getItemAnimator()).setSupportsChangeAnimations(false);

        goodsAdapter = new MainStoreGoodsAdapter(this, goodsListBeans);

        rl.setAdapter(goodsAdapter);

        // The presenter's key is shown before the first request, because requests read their
        // keyword from tv_key.
        tv_key.setText(getPresenter().getKey());
        getPresenter().getShopSorting();
        onRefresh(smart_layout);
    }


    /**
     * 刷新重新加载
     */

    public void setRl(List<GoodsSearch.DataBean.GoodsListBean> goodsListBeans, boolean isCanLoadMore) {
        smart_layout.setEnableLoadMore(isCanLoadMore);
        int type = (int) iiv_px.getTag();
        if (curpage == 1) {
            this.goodsListBeans.clear();
        }
        this.goodsListBeans.addAll(goodsListBeans);
        // The content view is shown first. On page 1 it is then replaced by the empty view only
        // when no items came back and no more pages exist.
        stateLayout.showContentView();
        if (curpage == 1) {
            if (this.goodsListBeans.size() == 0 && !isCanLoadMore) {
                stateLayout.showEmptyView("暂无商品");
            }
            // Page 1 rebinds the whole adapter. Later pages announce only the appended range: with
            // 10 items already loaded and 10 new ones, the range starts at 10 with a count of 10.
            if (type == 0) {
                goodsAdapter.notifyDataSetChanged();
            } else {
                searchGoodsAdapter.notifyDataSetChanged();
            }
        } else {
            if (type == 0) {
                goodsAdapter.notifyItemRangeInserted(this.goodsListBeans.size() - goodsListBeans.size(), goodsListBeans.size());
            } else {
                searchGoodsAdapter.notifyItemRangeInserted(this.goodsListBeans.size() - goodsListBeans.size(), goodsListBeans.size());
            }
        }
        // When ListUtil.fulfillList returns false, the next page is requested at once, which can
        // chain over several pages.
        if (!ListUtil.fulfillList(isCanLoadMore, this.goodsListBeans)) {
            onLoadMore(smart_layout);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The loading animation ends immediately, and the page number goes up before the request.
        smart_layout.finishLoadMore();
        curpage++;
        getPresenter().getGoodsList(String.valueOf(tv_key.getText()), curpage, 10, order_field, order_by);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh resets to page 1. setRl then clears the old items when this page arrives.
        smart_layout.finishRefresh();
        curpage = 1;
        getPresenter().getGoodsList(String.valueOf(tv_key.getText()), curpage, 10, order_field, order_by);
    }
}
