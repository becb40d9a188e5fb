/*
 * Shows a bar of recommendation tabs with a paged goods list below it and an optional banner
 * above, all in one DelegateAdapter. onRefresh fetches the tabs; setRecommendTablist then selects
 * the first tab and requests page 1, and setGoodsList fills the list. type, params and curpage
 * hold the current tab's query and page, shared by tab clicks, load-more and refresh.
 * setTopBannerAdapter puts the banner at position 0 so it stays above the tabs.
 */
package io.talredex.cloudstore.activity;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.BestGoodsTopAdapter;
import io.talredex.cloudstore.adapter.RecommendTabListAdapter;
import io.talredex.cloudstore.adapter.SearchGoodsAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.GoodsRecommendationPresenter;
import io.talredex.cloudstore.utils.ListUtil;
import io.talredex.data.entity.esmart.GoodsSearch;
import io.talredex.data.entity.shop.RecommendTabList;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

/**
 * 最优选货
 */
@RequiresPresenter(GoodsRecommendationPresenter.class)
public class GoodsRecommendationActivity extends NormalBaseActivity<GoodsRecommendationPresenter> implements OnRefreshLoadMoreListener {
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    private DelegateAdapter adapter;
    private RecommendTabListAdapter recommendTabListAdapter;
    private BestGoodsTopAdapter topAdapter;
    private List<RecommendTabList.DataBean.TabListBean> recommendTablist = new ArrayList<>();
    private List<GoodsSearch.DataBean.GoodsListBean> goodsList=new ArrayList<>();
    private SearchGoodsAdapter searchGoodsAdapter;
    private int curpage = 1;
    /**
     * Query type of the selected tab; together with params it is reused unchanged for every
     * further page.
     */
    private String type = "";
    private Map<String, String> params = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_recommendation;
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected void iniFragment() {
        if(!TextUtils.isEmpty(getPresenter().getTitle()))
            tv_title.setText(getPresenter().getTitle());

        smart_layout.setEnableLoadMore(false);
        smart_layout.setOnRefreshLoadMoreListener(this);
        //内容不满一页时也可以上拉加载
        smart_layout.setEnableLoadMoreWhenContentNotFull(true);
        //不需要回弹效果
        smart_layout.setEnableFooterTranslationContent(false);
        smart_layout.setEnableOverScrollBounce(false);

        final VirtualLayoutManager manager = new VirtualLayoutManager(this, LinearLayoutManager.VERTICAL);
        rl.setLayoutManager(manager);
        //新建一个总的adapter
        adapter = new DelegateAdapter(manager, false);
        rl.setAdapter(adapter);

        recommendTabListAdapter = new RecommendTabListAdapter(this) {
            @Override
            protected void onItemClick(int position) {
                // Ignores a position past the end of the tab list; with three tabs, position 3
                // returns here.
                if (recommendTablist.size() - 1 < position)
                    return;
                type = recommendTablist.get(position).getType();
                // Switching tab replaces the query and restarts at page 1, so the next
                // setGoodsList clears the old goods.
                params=recommendTablist.get(position).getParams();
                curpage=1;
                // The first goods row's index is the total row count minus the goods count: with 3
                // rows before 20 goods the total is 23, and the list scrolls to 23 - 20 = 3.
                rl.scrollToPosition(adapter.getItemCount()-goodsList.size());
                getPresenter().getGoodsList(curpage,type,params);
            }
        };
        adapter.addAdapter(recommendTabListAdapter);
        // Added after the tab adapter so the goods rows come below the tabs.
        searchGoodsAdapter = new SearchGoodsAdapter(this, goodsList);// 搜索视图
        adapter.addAdapter(searchGoodsAdapter);

        onRefresh(smart_layout);

    }

    public void setGoodsList(List<GoodsSearch.DataBean.GoodsListBean> datas, boolean bl) {
        // bl turns load-more on or off; page 1 replaces the goods and later pages append. Here
        // fulfillList gets the whole accumulated list, and when it returns false another page is
        // requested at once.
        smart_layout.setEnableLoadMore(bl);
        if (curpage == 1)
            goodsList.clear();
        goodsList.addAll(datas);
        searchGoodsAdapter.notifyDataSetChanged();
        if (!ListUtil.fulfillList(bl, goodsList))
            onLoadMore(smart_layout);
    }

    public void setRecommendTablist(List<RecommendTabList.DataBean.TabListBean> datas){
        recommendTablist.clear();
        recommendTablist.addAll(datas);
        recommendTabListAdapter.setList(recommendTablist);
        recommendTabListAdapter.notifyDataSetChanged();
        // With no tabs there is no query, so no goods request is sent and the current goods stay.
        if(recommendTablist.size()>0){
            type = recommendTablist.get(0).getType();
            params=recommendTablist.get(0).getParams();
            curpage=1;
            getPresenter().getGoodsList(curpage,type,params);
        }
    }


    /**
     * Skips a null advert, a null picture or an empty src. A new banner removes the previous
     * adapter and inserts a fresh one at index 0, keeping it first.
     */
    public void setTopBannerAdapter(RecommendTabList.DataBean.AdvInfoBean advBean) {
        if(advBean==null)
            return;
        if(advBean.getBanner_pic()==null)
            return;
        if(TextUtils.isEmpty(advBean.getBanner_pic().getSrc()))
            return;
        List<String> list = new ArrayList<>();
        list.add(advBean.getBanner_pic().getSrc());
        if (topAdapter == null) {
            topAdapter = new BestGoodsTopAdapter(this, list);
            adapter.addAdapter(0, topAdapter);
        } else {
            adapter.removeAdapter(topAdapter);
            topAdapter = new BestGoodsTopAdapter(this, list);
            adapter.addAdapter(0, topAdapter);
        }
        // The banner's display ratio comes from the picture's width and height.
        topAdapter.setRation(advBean.getBanner_pic().getWidth(), advBean.getBanner_pic().getHeight());
        topAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        //回到界面时开始轮播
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
        // The indicator closes before the request; curpage moves on and the current tab's query is
        // reused.
        smart_layout.finishLoadMore();
        curpage++;
        getPresenter().getGoodsList(curpage,type,params);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        smart_layout.finishRefresh();
        // The page resets to 1 and the tab adapter's state is reset; goods reload only after the
        // tab list returns with at least one tab.
        curpage = 1;
        recommendTabListAdapter.notifyState();
        getPresenter().getRecommendTabList();
    }
}
