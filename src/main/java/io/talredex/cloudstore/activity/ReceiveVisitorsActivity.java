/*
 * Shows a visitor-receiving page: a vertical VirtualLayout stack built with DelegateAdapter,
 * holding an optional banner at the top, a menu section, and paged goods search results under
 * pull-to-refresh. curpage is the page cursor shared by onRefresh, onLoadMore and setGoodsList,
 * which clears the goods only on page 1 and otherwise appends. The banner is added later by
 * setTopBannerAdapter at index 0, once the presenter has banner data. onResume restarts the
 * banner's auto-scrolling once the banner exists.
 */
package io.talredex.cloudstore.activity;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.BestGoodsTopAdapter;
import io.talredex.cloudstore.adapter.MainHomeTop2Adapter;
import io.talredex.cloudstore.adapter.ReceiverVistorsMenuAdapter;
import io.talredex.cloudstore.adapter.SearchGoodsAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.ReceiveVistorsPresenter;
import io.talredex.data.entity.esmart.GoodsSearch;
import io.talredex.data.entity.goods.SaleBrandCateGory;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(ReceiveVistorsPresenter.class)
public class ReceiveVisitorsActivity extends NormalBaseActivity<ReceiveVistorsPresenter> implements OnRefreshLoadMoreListener {

    private SearchGoodsAdapter searchGoodsAdapter;
    private List<GoodsSearch.DataBean.GoodsListBean> goodsList = new ArrayList<>();
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    private int curpage = 1;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.rl)
    RecyclerView rl;
    private ReceiverVistorsMenuAdapter receiverVistorsMenuAdapter;
    private BestGoodsTopAdapter topAdapter;
    private DelegateAdapter adapter;
    private MainHomeTop2Adapter homeShortcutAdapter;

    @Override
    protected void iniFragment() {
        // The title is replaced only when the presenter has a non-empty one; otherwise the
        // layout's own text stays.
        if (!TextUtils.isEmpty(getPresenter().getTitle()))
            tv_title.setText(getPresenter().getTitle());
        smart_layout.setEnableLoadMore(false);
        smart_layout.setOnRefreshLoadMoreListener(this);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this, VirtualLayoutManager.VERTICAL);
        rl.setLayoutManager(layoutManager);
        adapter = new DelegateAdapter(layoutManager, false);
        rl.setAdapter(adapter);

        receiverVistorsMenuAdapter = new ReceiverVistorsMenuAdapter(this);
        // Sub-adapters are stacked in the order they are added, so the menu sits above the goods
        // results.
        adapter.addAdapter(receiverVistorsMenuAdapter);
        // The adapter is built on goodsList itself, so the list is changed in place and never
        // reassigned.
        searchGoodsAdapter = new SearchGoodsAdapter(this, goodsList);
        adapter.addAdapter(searchGoodsAdapter);
        // Loads page 1 as soon as the list is set up.
        onRefresh(smart_layout);
    }

    public void onRefresh() {
        onRefresh(smart_layout);
    }

    /**
     * needRefresh turns load-more on or off. Example: at curpage 1 the old goods are dropped
     * before adding, and at curpage 3 the new goods are appended.
     */
    public void setGoodsList(List<GoodsSearch.DataBean.GoodsListBean> goods, boolean needRefresh) {
        smart_layout.setEnableLoadMore(needRefresh);
        if (curpage == 1)
            goodsList.clear();
        this.goodsList.addAll(goods);
        searchGoodsAdapter.notifyDataSetChanged();
    }

    public void setTopBannerAdapter(SaleBrandCateGory.DataBean.SaleBean.BannerSize saleBean) {
        if (saleBean == null)
            return;
        // A missing or empty image list leaves any banner already shown unchanged.
        if (saleBean.getSrc() == null || saleBean.getSrc().size() == 0) {
            return;
        }
        List<String> varBannerList = new ArrayList<>();
        varBannerList.addAll(saleBean.getSrc());
        // The first call builds the banner adapter with these image URLs and puts it above the
        // menu. Later calls take the old adapter out and put a new one with the new URLs at index
        // 0.
        if (topAdapter == null) {
            topAdapter = new BestGoodsTopAdapter(this, varBannerList);
            adapter.addAdapter(0, topAdapter);
        } else {
            adapter.removeAdapter(topAdapter);
            topAdapter = new BestGoodsTopAdapter(this, varBannerList);
            adapter.addAdapter(0, topAdapter);
        }
        topAdapter.setRation(saleBean.getWidth(), saleBean.getHeight());
        topAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // topAdapter stays null until the first banner arrives, so there is nothing to start
        // before that.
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
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The load-more indicator closes right away, and the next page is then requested.
        smart_layout.finishLoadMore();
        curpage++;
        getPresenter().getList(curpage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to page 1 so that setGoodsList replaces the goods instead of appending them.
        smart_layout.finishRefresh();
        curpage = 1;
        getPresenter().getList(curpage);
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_visitors;
    }
}
