/*
 * Builds the home screen as one RecyclerView whose sections are vlayout sub-adapters chained in a
 * DelegateAdapter and filled by callbacks from MainHomeFragmentPresenter. The first visible
 * resume, and each pull-to-refresh, asks the presenter for header info, the shortcut panel and the
 * module list. The presenter's answers call the set* methods, which append section adapters in the
 * order the calls arrive and record the removable ones in adapters. setGoodsClassesAdapter then
 * starts a paged goods query keyed by key and value, whose pages come back through setGoodsList or
 * setGoodsListFail. Load-more is driven both by the refresh footer and by a scroll listener, which
 * share curpage, has_more and loadingMore.
 */
package io.talredex.cloudstore.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.activity.GoodsDetailActivity;
import io.talredex.cloudstore.adapter.BrandCategoryAdapter;
import io.talredex.cloudstore.adapter.CurrencyMarkAdapter;
import io.talredex.cloudstore.adapter.FragmentMainHomeTop1Adapter;
import io.talredex.cloudstore.adapter.FragmentTopAdapter;
import io.talredex.cloudstore.adapter.FragmentTopStickyTopAdapter;
import io.talredex.cloudstore.adapter.GoodsClassesHaveAllAdapter;
import io.talredex.cloudstore.adapter.MainHomeShareOnlyGoodsAdapter;
import io.talredex.cloudstore.adapter.MainHomeTop2Adapter;
import io.talredex.cloudstore.adapter.MainHomeTop3Adapter;
import io.talredex.cloudstore.adapter.MainTop4Adapter;
import io.talredex.cloudstore.adapter.SceneAdapter;
import io.talredex.cloudstore.adapter.TmhAdapter;
import io.talredex.cloudstore.base.LazyFragment;
import io.talredex.cloudstore.entity.YunStoreGoodsChange;
import io.talredex.cloudstore.presenter.MainHomeFragmentPresenter;
import io.talredex.cloudstore.utils.IntentUtils;
import io.talredex.data.entity.Info;
import io.talredex.data.entity.ShareOnlyDistributionGoods;
import io.talredex.data.entity.distore.MoudleList;
import io.talredex.data.entity.distore.ShortcutModule;
import io.talredex.data.entity.shop.DistributionTimeNode;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;

/**
 * Four header adapters (top, sticky, top1, shortcut) are added once in initView and stay for the
 * fragment's life; every other section also goes into adapters so onRefresh can remove them
 * together.
 */
@RequiresPresenter(MainHomeFragmentPresenter.class)
public class MainHomeFragment extends LazyFragment<MainHomeFragmentPresenter> implements OnRefreshLoadMoreListener {
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();

        // initData makes only the first visible resume issue the three initial requests; after
        // that, reloads come from pull-to-refresh, tab clicks or the EventBus event.
        if (!initData) {
            getPresenter().getInfo();
            getPresenter().getShortcutModule();
            getPresenter().getMoudleAndList();
            initData = true;
        }
    }



    /**
     * Receives one goods page: page 1 replaces goodsList and may attach the goods section, while a
     * later page appends and notifies only the inserted range.
     */
    public void setGoodsList(boolean has_more, List<ShareOnlyDistributionGoods.DataBean.GoodsListBean> list) {
        loadingMore = false;
        this.has_more = has_more;
        // Load-more stays off while the list is rebuilt and is set again from has_more at the end
        // of the method.
        smartRefreshLayout.setEnableLoadMore(false);
        if (curpage == 1) {
            goodsList.clear();
            goodsList.addAll(list);
            // A first page with fewer than three goods is padded with two empty beans; for
            // example, 1 result becomes 3 rows, or 5 once the end markers below are added.
            if (goodsList.size() < 3) {
                goodsList.add(new ShareOnlyDistributionGoods.DataBean.GoodsListBean());
                goodsList.add(new ShareOnlyDistributionGoods.DataBean.GoodsListBean());
            }
            if (!has_more) {
                // When the server reports no more pages, two rows whose goods_id is "-1" close the
                // list; both slots hold the same bean instance.
                ShareOnlyDistributionGoods.DataBean.GoodsListBean goodsListBean = new ShareOnlyDistributionGoods.DataBean.GoodsListBean();
                goodsListBean.setGoods_id("-1");
                goodsList.add(goodsListBean);
                goodsList.add(goodsListBean);
            }
            // The goods section joins the layout on its first page-1 result and is tracked in
            // adapters, so onRefresh removes it along with the module sections and the next page 1
            // appends it again after the rebuilt sections.
            if (!adapters.contains(searchGoodsAdapter)) {
                adapters.add(searchGoodsAdapter);
                delegateAdapter.addAdapter(searchGoodsAdapter);
            } else {
                searchGoodsAdapter.notifyDataSetChanged();
            }

        } else {
            // Example: 20 rows held, 10 arrive and has_more is false, so 12 rows are reported as
            // inserted starting at position 20.
            int start = goodsList.size();
            goodsList.addAll(list);
            if (!has_more) {
                ShareOnlyDistributionGoods.DataBean.GoodsListBean goodsListBean = new ShareOnlyDistributionGoods.DataBean.GoodsListBean();
                goodsListBean.setGoods_id("-1");
                goodsList.add(goodsListBean);
                goodsList.add(goodsListBean);
            }
            searchGoodsAdapter.notifyItemRangeInserted(start, goodsList.size() - start);

        }

        smartRefreshLayout.setEnableLoadMore(has_more);
    }

    // A failed page request lets the next load-more go out again.
    public void setGoodsListFail() {
        loadingMore = false;
    }

    /**
     * banner1 and shortcutList are the lists handed to top1Adapter and homeShortcutAdapter; the
     * setters refill them in place so those adapters keep reading the same objects.
     */
    private List<ShortcutModule.DataBean.ListBean> shortcutList = new ArrayList<>();
    private List<Info.DataBean.BannerBean> banner1 = new ArrayList<>();

    private boolean initData = false;
    /**
     * Shared by searchGoodsAdapter and its click handler; click positions index straight into this
     * list.
     */
    private List<ShareOnlyDistributionGoods.DataBean.GoodsListBean> goodsList = new ArrayList<>();
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smartRefreshLayout;
    @ViewInject(R.id.rl_main_home)
    RecyclerView rl_main_home;
    private VirtualLayoutManager virtualLayoutManager;
    private DelegateAdapter delegateAdapter;
    private FragmentMainHomeTop1Adapter top1Adapter;
    private MainHomeShareOnlyGoodsAdapter searchGoodsAdapter;
    private FragmentTopAdapter topAdapter;
    private FragmentTopStickyTopAdapter stickyTopAdapter;
    private MainHomeTop2Adapter homeShortcutAdapter;
    /**
     * Last has_more reported by setGoodsList; the scroll listener reads it before asking for
     * another page.
     */
    private boolean has_more = false;
    /**
     * Every section adapter added after initView, in layout order; onRefresh removes exactly these
     * from delegateAdapter.
     */
    private List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
    /**
     * 1-based page number for the goods query; reset to 1 on refresh, tab change and the home-list
     * event, raised by onLoadMore.
     */
    private int curpage = 1;
    /**
     * Set by onLoadMore and cleared by setGoodsList or setGoodsListFail, so at most one load-more
     * request is outstanding.
     */
    private boolean loadingMore = false;
    /**
     * key and value hold the selected goods-class tab and are sent with every goods page request.
     */
    private String key;
    private String value;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_main_home2;
    }

    @Override
    protected void initView(View view) {
        // Load-more begins off; setGoodsList turns it on only once a page says more exist.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        smartRefreshLayout.setEnableFooterTranslationContent(false);
        smartRefreshLayout.setEnableOverScrollBounce(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        virtualLayoutManager = new VirtualLayoutManager(getActivity());
        virtualLayoutManager.setOrientation(VirtualLayoutManager.VERTICAL);

        rl_main_home.setLayoutManager(virtualLayoutManager);
        // A pool with per-view-type limits on how many recycled holders are kept, set on the
        // RecyclerView before the adapter is attached.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(5, 1);
        viewPool.setMaxRecycledViews(25, 10);
        viewPool.setMaxRecycledViews(26, 10);
        viewPool.setMaxRecycledViews(6, 100);
        rl_main_home.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        rl_main_home.setAdapter(delegateAdapter);
        rl_main_home.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more by scrolling needs a laid-out list, more pages, and the goods section
                // already attached, and fires only once scrolling has settled.
                if (virtualLayoutManager == null) {
                    return;
                }
                if (!has_more) {
                    return;
                }
                if (searchGoodsAdapter == null) {
                    return;
                }
                if (!adapters.contains(searchGoodsAdapter)) {
                    return;
                }

                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // Example: with 50 rows, the next page is requested when row 45 is the last
                // visible one; fewer than 5 rows compares against position 0.
                int size = virtualLayoutManager.getItemCount() - 5;

                size = size < 0 ? 0 : size;
                if (virtualLayoutManager.findLastVisibleItemPosition() == size) {
                    // If the footer already started a request, onLoadMore's loadingMore check
                    // drops this one.
                    onLoadMore(smartRefreshLayout);
                }
            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Header order is fixed here: top, sticky top, banner, shortcut panel; module sections
        // follow in arrival order.
        topAdapter = new FragmentTopAdapter(getActivity());
        delegateAdapter.addAdapter(topAdapter);
        stickyTopAdapter = new FragmentTopStickyTopAdapter(getActivity());
        delegateAdapter.addAdapter(stickyTopAdapter);
        top1Adapter = new FragmentMainHomeTop1Adapter(getActivity(), banner1);
        delegateAdapter.addAdapter(top1Adapter);
        homeShortcutAdapter = new MainHomeTop2Adapter(getActivity(), shortcutList);
        delegateAdapter.addAdapter(homeShortcutAdapter);

        // Created here but added to the layout only by setGoodsList.
        searchGoodsAdapter=new MainHomeShareOnlyGoodsAdapter(getActivity(),goodsList) {
            @Override
            protected void onItemClick(int pos) {
                Bundle bundle = new Bundle();
                // Passes the clicked bean's goods_id to GoodsDetailActivity under the "goods_id"
                // key.
                bundle.putSerializable("goods_id", goodsList.get(pos).getGoods_id());
                MainHomeFragment.this.openActivity(GoodsDetailActivity.class, bundle);
            }
        };

    }



    /**
     * Pushes the factor name into the sticky header and redraws it.
     */
    public void setFactorname(String factorname) {
        stickyTopAdapter.setFactor_name(factorname);
        stickyTopAdapter.notifyDataSetChanged();
    }

    /**
     * Updates the logo header and refills the banner list top1Adapter was built with.
     */
    public void setTop1Adapter(String logo, List<Info.DataBean.BannerBean> bannerBeans) {

        topAdapter.setLogo(logo);
        topAdapter.notifyDataSetChanged();

        banner1.clear();
        banner1.addAll(bannerBeans);
        top1Adapter.notifyDataSetChanged();

    }

    //快速面板
    public void setHomeShortcutAdapter(List<ShortcutModule.DataBean.ListBean> shortcutList) {
        // Refills the list homeShortcutAdapter was built with, then redraws it.
        this.shortcutList.clear();
        this.shortcutList.addAll(shortcutList);
        homeShortcutAdapter.notifyDataSetChanged();
    }


    /**
     * Skips a module without an icon; otherwise appends a new section after whatever sections were
     * already added.
     */
    public void setTop3Adapter(MoudleList.DataBean.ModulesBean.BodyBean bodyBean) {
        if(bodyBean==null){
            return;
        }
        if(TextUtils.isEmpty(bodyBean.getIcon())){
            return;
        }
        MainHomeTop3Adapter top3Adapter = new MainHomeTop3Adapter(getActivity());
        delegateAdapter.addAdapter(top3Adapter);
        adapters.add(top3Adapter);
        top3Adapter.setBodyBeans(bodyBean);
        top3Adapter.notifyDataSetChanged();
    }

    /**
     * Appends a new section for every non-null module; calling it twice before a refresh gives two
     * sections.
     */
    public void setTop9Adapter(MoudleList.DataBean.ModulesBean.BodyBean bodyBean){
        if(bodyBean==null){
            return;
        }

        TmhAdapter tmhAdapter = new TmhAdapter(getActivity());
        delegateAdapter.addAdapter(tmhAdapter);
        adapters.add(tmhAdapter);
        tmhAdapter.setBodyBeans(bodyBean);
        tmhAdapter.notifyDataSetChanged();

    }

    /**
     * Needs a non-empty goods list; the module name goes to the adapter constructor and the goods
     * to setList.
     */
    public void setBrandCategoryAdapter(MoudleList.DataBean.ModulesBean.BodyBean bodyBean) {
        if(bodyBean==null){
            return;
        }
        if(bodyBean.getGoods_list()==null){
            return;
        }
        if(bodyBean.getGoods_list().size()==0){
            return;
        }

        BrandCategoryAdapter brandCategoryAdapter = new BrandCategoryAdapter(getActivity(),bodyBean.getName());
        delegateAdapter.addAdapter(brandCategoryAdapter);
        adapters.add(brandCategoryAdapter);
        brandCategoryAdapter.setList(bodyBean.getGoods_list());
        brandCategoryAdapter.notifyDataSetChanged();

    }

    public void setSceneAdapter(MoudleList.DataBean.ModulesBean.BodyBean bodyBean) {
        if(bodyBean==null){
            return;
        }
        if(bodyBean.getScene_list()==null){
            return;
        }
        if(bodyBean.getScene_list().size()==0){
            return;
        }

        SceneAdapter sceneAdapter = new SceneAdapter(getActivity());
        delegateAdapter.addAdapter(sceneAdapter);
        adapters.add(sceneAdapter);
        sceneAdapter.setList(bodyBean.getScene_list());
        sceneAdapter.notifyDataSetChanged();
    }

    /**
     * Unlike the other module setters, the list goes in through the constructor and no notify call
     * follows the add.
     */
    public void setHomeCardBitAdapter(List<MoudleList.DataBean.ModulesBean.BodyBean.BodyListBean> bodyList) {
        if(bodyList==null){
            return;
        }
        if(bodyList.size()==0){
            return;
        }
        MainTop4Adapter top4Adapter = new MainTop4Adapter(getActivity(), bodyList);
        delegateAdapter.addAdapter(top4Adapter);
        adapters.add(top4Adapter);

    }

    /**
     * Needs a non-empty goods list, though only the background is given to the adapter; a tap
     * opens the module uri through IntentUtils with its banner list and name as title.
     */
    public void setTop4Adapter(MoudleList.DataBean.ModulesBean.BodyBean bodyBean) {
        if(bodyBean==null){
            return;
        }
        if(bodyBean.getGoods_list()==null){
            return;
        }
        if(bodyBean.getGoods_list().size()==0){
            return;
        }

        CurrencyMarkAdapter currencyMarkAdapter = new CurrencyMarkAdapter(getActivity()) {
            @Override
            protected void viewOnClick() {

                String uri = bodyBean.getUri();
                String name = bodyBean.getName();
                ArrayList<String> banner = bodyBean.getBanner();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("banner",banner);
                bundle.putString("title",name);
                IntentUtils.normalIntent(MainHomeFragment.this.getActivity(),uri,bundle);
            }
        };
        delegateAdapter.addAdapter(currencyMarkAdapter);
        adapters.add(currencyMarkAdapter);
        currencyMarkAdapter.setBack(bodyBean.getBackground());
        currencyMarkAdapter.notifyDataSetChanged();
    }

    /**
     * Appends the goods-class tab strip and immediately requests page 1 for the first tab.
     */
    public void setGoodsClassesAdapter(List<DistributionTimeNode.DataBean.ListBean> listBeans) {
        if(listBeans==null){
            return;
        }
        if(listBeans.size()==0){
            return;
        }
        GoodsClassesHaveAllAdapter goodsClassesHaveAllAdapter = new GoodsClassesHaveAllAdapter(getActivity()) {
            @Override
            protected void onItemClick(String key, String value) {
                // A tab tap restarts paging at page 1 with the new key and value.
                smartRefreshLayout.setEnableLoadMore(false);
                curpage = 1;
                MainHomeFragment.this.key = key;
                MainHomeFragment.this.value = value;

                // delegateAdapter.getItemCount() minus goodsList.size() is the first goods row
                // while the goods section is last; e.g. 40 rows with 30 goods scrolls to row 10.
                if (goodsList.size() > 4) {
                    rl_main_home.scrollToPosition(delegateAdapter.getItemCount() - goodsList.size());
                }
                getPresenter().getGoodsList(key, value, curpage);
            }
        };
        delegateAdapter.addAdapter(goodsClassesHaveAllAdapter);
        adapters.add(goodsClassesHaveAllAdapter);
        goodsClassesHaveAllAdapter.setList(listBeans);
        goodsClassesHaveAllAdapter.notifyDataSetChanged();


        // Initial selection is the first tab, whose key and value are stored so later pages and
        // refresh events reuse them.
        smartRefreshLayout.setEnableLoadMore(false);
        curpage = 1;

        if (listBeans != null && listBeans.size() > 0) {
            key = listBeans.get(0).getKey();
            value = listBeans.get(0).getValue();
            getPresenter().getGoodsList(listBeans.get(0).getKey(), listBeans.get(0).getValue(), curpage);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        banner1.size();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events reach the fragment for
        // its whole lifetime, even when its view is not shown.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("销毁", "销毁");
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread; reloads page 1 of the current tab when the event asks for it, and
     * is ignored before initView has created searchGoodsAdapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGoodsList(YunStoreGoodsChange yunStoreGoodsChange) {
        //刷新首页商品列表
        if (yunStoreGoodsChange == null) {
            return;
        }
        if (searchGoodsAdapter == null) {
            return;
        }
        if (yunStoreGoodsChange.isRefreshHomeList()) {
            curpage = 1;
            getPresenter().getGoodsList(key, value, curpage);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarts everything below the headers: page 1, module sections removed, and the three
        // initial requests sent again.
        curpage = 1;
        //通知刷新
        top1Adapter.notifyState();
        homeShortcutAdapter.notifyState();
        //移除其他模块的适配器
        delegateAdapter.removeAdapters(adapters);
        adapters.clear();
        //结束刷新状态
        smartRefreshLayout.finishRefresh();
        //关闭加载更多
        smartRefreshLayout.setEnableLoadMore(false);
        //获取广告模块跟快速面板模块数据
        getPresenter().getInfo();
        getPresenter().getShortcutModule();
        getPresenter().getMoudleAndList();


    }

    @Override
    public synchronized void onLoadMore(RefreshLayout refreshLayout) {
        smartRefreshLayout.finishLoadMore();
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        //顺推页数
        curpage += 1;
        //发起请求
        getPresenter().getGoodsList(key, value, curpage);


    }

}
