/*
 * Builds the coupon square as a vertical stack of sections inside a vlayout DelegateAdapter. The
 * presenter calls setCouponAdapter, setBannerView, setTab and setCoupon, and each appends a
 * section, so the call order sets the display order. Every resume triggers onRefresh, which
 * removes all tracked sections and asks the presenter for the module list again. The tab section
 * switches the coupon list section between collected coupons and coupons that expire soon.
 */
package io.talredex.cloudstore.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.Coupon1Adapter;
import io.talredex.cloudstore.adapter.Coupon2Adapter;
import io.talredex.cloudstore.adapter.Coupon3Adapter;
import io.talredex.cloudstore.adapter.Coupon4Adapter;
import io.talredex.cloudstore.adapter.Coupon5Adapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.CouponPresenter;
import io.talredex.cloudstore.utils.IntentUtils;
import io.talredex.data.entity.shop.Coupon;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 优惠活动广场
 */
@RequiresPresenter(CouponPresenter.class)
public class CouponActivity extends NormalBaseActivity<CouponPresenter> implements OnRefreshListener {

    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    private DelegateAdapter delegateAdapter;//多布局adapter
    /**
     * Records every section added to delegateAdapter so that onRefresh can remove exactly those
     * before rebuilding, instead of stacking duplicates.
     */
    private List<DelegateAdapter.Adapter> adapter_list = new ArrayList<>();
    private Coupon4Adapter adapter;
    private Coupon5Adapter coupon5Adapter;
    //优惠券数据列表
    private List<Coupon.DataBean.CouponBean> coupon_collect = new ArrayList<>();
    private List<Coupon.DataBean.CouponBean> coupon_expire_soon = new ArrayList<>();
    private List<Coupon.DataBean.CouponBean> coupon_list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected void iniFragment() {
        smart_layout.setEnableLoadMore(false);
        smart_layout.setOnRefreshListener(this);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        layoutManager.setOrientation(VirtualLayoutManager.VERTICAL);
        rl.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps at most one recycled view of type 0 in the shared pool.
        viewPool.setMaxRecycledViews(0, 1);
        rl.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        rl.setAdapter(delegateAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume. This relies on iniFragment having already created
        // delegateAdapter.
        onRefresh(smart_layout);
    }

    public void setCouponAdapter(List<Coupon.DataBean.ModuleListBean> moduleList) {
        if (moduleList == null) {
            return;
        }
        // Modules are shown only when there are more than three. With five, the first three go to
        // Coupon1Adapter and the other two to Coupon2Adapter. With three or fewer, no section is
        // added.
        if (moduleList.size() > 3) {
            Coupon1Adapter adapter1 = new Coupon1Adapter(this, moduleList.subList(0, 3));
            delegateAdapter.addAdapter(adapter1);
            adapter_list.add(adapter1);
            Coupon2Adapter adapter = new Coupon2Adapter(this, moduleList.subList(3, moduleList.size()));
            delegateAdapter.addAdapter(adapter);
            adapter_list.add(adapter);
        }
    }

    public void setBannerView(List<Coupon.DataBean.BannerBean> bannerList) {
        if (bannerList == null) {
            return;
        }
        Coupon3Adapter adapter = new Coupon3Adapter(this, bannerList);
        delegateAdapter.addAdapter(adapter);
        adapter_list.add(adapter);
    }

    public void setTab(int curr_num, int nums) {
        // Creates the tab section. The listener refills the shared coupon_list: tab 0 gets the
        // collected coupons and any other tab gets the expiring ones.
        adapter = new Coupon4Adapter(this, curr_num, nums);
        adapter.setOnTabClick(new Coupon4Adapter.onTabClick() {
            @Override
            public void onClick(int currtTab) {
                // Before setCoupon has built coupon5Adapter, a tab click changes nothing here.
                if (coupon5Adapter != null) {
                    if (currtTab == 0) {
                        coupon_list.clear();
                        coupon_list.addAll(coupon_collect);
                        coupon5Adapter.notifyDataSetChanged();
                    } else {
                        coupon_list.clear();
                        coupon_list.addAll(coupon_expire_soon);
                        coupon5Adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        delegateAdapter.addAdapter(adapter);
        adapter_list.add(adapter);
    }

    public void setCoupon(List<Coupon.DataBean.CouponBean> coupon, List<Coupon.DataBean.CouponBean> coupon1) {
        // Both source lists must be non-null for addAll. The displayed list starts on tab 0, the
        // collected coupons.
        coupon_collect.clear();
        coupon_expire_soon.clear();
        coupon_collect.addAll(coupon);
        coupon_expire_soon.addAll(coupon1);
        coupon_list.clear();
        coupon_list.addAll(coupon_collect);
        // Each call builds a new adapter and appends it after whatever sections already exist. A
        // click passes the coupon's store id to IntentUtils.normalIntent.
        coupon5Adapter = new Coupon5Adapter(this, coupon_list) {
            @Override
            public void onItemClick(String store_id) {
                IntentUtils.normalIntent(CouponActivity.this, store_id);
            }
        };
        delegateAdapter.addAdapter(coupon5Adapter);
        adapter_list.add(coupon5Adapter);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The spinner is closed at once instead of waiting for the reload to finish.
        smart_layout.finishRefresh();
        if (adapter != null) {
            // Resets the tab to 0 so it matches setCoupon, which also starts on the collected
            // list.
            adapter.setCurrtTab(0);
        }
        // Removes every tracked section and forgets it before the presenter rebuilds them.
        delegateAdapter.removeAdapters(adapter_list);
        adapter_list.clear();
        getPresenter().getMoudleList();
    }
}
