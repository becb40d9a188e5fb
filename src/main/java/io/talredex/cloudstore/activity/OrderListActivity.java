/*
 * Shows a tabbed, paged list of orders and routes each row's actions to other screens or to the
 * presenter. Every resume asks the presenter for the order types, and setTab rebuilds the tabs
 * from them. Selecting or reselecting a tab stores its tag in state_type and reloads page 1.
 * setOrderList receives each page and mutates the list that the adapter shares. An OrderHandler
 * event on the EventBus, handlerSuccess, or a pull to refresh all reload page 1 of the current
 * tab.
 */
package io.talredex.cloudstore.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fingdo.statelayout.StateLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.JhbOrderItemAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.entity.OrderHandler;
import io.talredex.cloudstore.presenter.OrderListPresenter;
import io.talredex.cloudstore.utils.StateLayoutUtil;
import io.talredex.cloudstore.widget.dialog.DialogUtils;
import io.talredex.data.entity.goods.OrderList;
import io.talredex.data.entity.goods.OrderTypes;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;

/**
 * 订单列表
 */

@RequiresPresenter(OrderListPresenter.class)
public class OrderListActivity extends NormalBaseActivity<OrderListPresenter>
        implements OnRefreshLoadMoreListener {
    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @ViewInject(R.id.tab_layout)
    TabLayout tab_layout;
    @ViewInject(R.id.state_layout)
    StateLayout state_layout;
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    @ViewInject(R.id.rl)
    RecyclerView rl;
    private JhbOrderItemAdapter adapter;
    /**
     * Page number sent to the presenter. Each refresh resets it to 1 and each load-more raises it
     * by one; setOrderList treats 1 as "replace the list".
     */
    private int curpage = 1;
    /**
     * Tag of the selected tab, or "" for an untagged tab. It stays null until a tab is selected,
     * so an earlier refresh passes null.
     */
    private String state_type;
    /**
     * The same instance is handed to the adapter, so it is only cleared and refilled, never
     * reassigned. The adapter callbacks index into it by row position.
     */
    private List<OrderList.DataBean.OrderListBean> list = new ArrayList<>();

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lasts only between onStart and onStop, so OrderHandler events posted while
        // the screen is stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

    }

    /**
     * The event's content is ignored. Any OrderHandler post reloads page 1 of the current tab on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handler(OrderHandler handler) {
        onRefresh(smart_layout);
    }

    @Override
    protected void iniFragment() {
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab without a tag acts as the unfiltered choice and is sent as an empty type.
                if (tab.getTag() != null) {
                    state_type = (String) tab.getTag();
                } else {
                    state_type = "";
                }
                onRefresh(smart_layout);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the tab that is already selected runs the same reload, so a user can refresh
            // the current tab this way.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getTag() != null) {
                    state_type = (String) tab.getTag();
                } else {
                    state_type = "";
                }
                onRefresh(smart_layout);
            }
        });
        smart_layout.setOnRefreshLoadMoreListener(this);
        // Load-more stays off until setOrderList turns it on from its isLoadMore flag.
        smart_layout.setEnableLoadMore(false);
        StateLayoutUtil.showLoading(state_layout, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rl.setLayoutManager(manager);
        // Subclasses the adapter so each row button maps to a screen or a presenter call. Every
        // callback reads the order at that position in the shared list.
        adapter = new JhbOrderItemAdapter(this, list) {
            @Override
            protected void pay(int position) {
                Bundle bundle = new Bundle();
                // The pay screen gets the order id under "order_ids", the row's higher-level
                // seller id, and isReplaceOrder set to false.
                bundle.putString("order_ids", list.get(position).getOrder_id());
                bundle.putString("seller_id", list.get(position).getHigherlevel_seller_id());
                bundle.putBoolean("isReplaceOrder", false);
                openActivity(ConfirmPayActivity.class, bundle);
            }

            @Override
            protected void recev(int position) {
                getPresenter().recvOrder(list.get(position).getOrder_id());
            }

            @Override
            protected void cancle(int position) {
                onCancle(list.get(position).getOrder_id());
            }

            @Override
            protected void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("order_id", list.get(position).getOrder_id());
                openActivity(OrderDetailActivity.class, bundle);
            }

            @Override
            protected void uploadVoucher(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("order_id", list.get(position).getOrder_id());
                openActivity(UpdateVoucherActivity.class, bundle);
            }

            @Override
            protected void updateVoucher(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("order_id", list.get(position).getOrder_id());
                openActivity(PayVoucherListActivity.class, bundle);
            }
        };
        rl.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tabs are reloaded on every resume. Because setTab removes all tabs first, coming
        // back to the screen also reselects a tab, and that selection reloads the list.
        getPresenter().getClasses();
    }

    /**
     * Rebuilds the tabs and adds as selected each tab whose value equals the presenter's
     * getSelect_index. Adding a tab as selected fires onTabSelected, which reloads the list. If no
     * value matches, no tab is selected. A null list leaves the tab bar empty.
     */
    public void setTab(List<OrderTypes.DataBean> list) {
        tab_layout.removeAllTabs();
        if (list == null) {
            return;
        }
        int select_index = 0;
        for (int i = 0; i < list.size(); i++) {
            TabLayout.Tab tab = tab_layout.newTab().setText(list.get(i).getTitle())
                    .setTag(list.get(i).getValue());
            // If several values match, each tab is added selected and select_index ends at the
            // last of them.
            if ((list.get(i).getValue()).equals(getPresenter().getSelect_index())) {
                tab_layout.addTab(tab, true);
                select_index = i;
            } else {
                tab_layout.addTab(tab, false);
            }
        }

        // A selected index from 0 to 3 gets no scroll. For example, index 5 scrolls so that the
        // sixth tab's view starts at the left edge.
        if (select_index < 4) {
            return;
        }
        // Scrolls to the left edge of the selected tab's view; posted so it runs after the new
        // tabs are laid out.
        int finalSelect_index = select_index;
        tab_layout.post(new Runnable() {
            @Override
            public void run() {
                // Child 0 of the TabLayout is the strip that holds one view per tab, so its child
                // at the selected index is that tab's view.
                int left = ((ViewGroup) tab_layout.getChildAt(0)).getChildAt(finalSelect_index).getLeft();
                tab_layout.scrollTo(left, 0);
            }
        });
    }

    /**
     * On page 1 this replaces the rows, and on later pages it appends them. For example, 10 rows
     * plus a page-2 result of 10 gives 20 rows. The empty view appears only when the combined list
     * has no rows.
     */
    public void setOrderList(boolean isLoadMore, List<OrderList.DataBean.OrderListBean> list) {
        smart_layout.setEnableLoadMore(isLoadMore);
        if (curpage == 1) {
            this.list.clear();
        }
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        if (this.list.size() > 0) {
            state_layout.showContentView();
        } else {
            state_layout.showEmptyView();
        }

    }

    /**
     * Reloads page 1 of the current tab.
     */
    public void handlerSuccess() {
        onRefresh(smart_layout);
    }

    /**
     * The cancel request is sent only when the user confirms the dialog. Dismissing it does
     * nothing.
     */
    private void onCancle(final String order_id) {
        DialogUtils.showConfrimDialog(this, "取消订单", "", new DialogUtils.ConfirmCallBack() {
            @Override
            public void callBack(boolean isOk) {
                if (isOk) {
                    getPresenter().cancleOrder(order_id);
                }
            }
        }, "取消", "确定");

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Ends the load-more animation at once instead of waiting for the presenter's result.
        // onRefresh does the same for the refresh animation.
        smart_layout.finishLoadMore();
        curpage++;
        getPresenter().getOrderList(state_type, curpage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        smart_layout.finishRefresh();
        curpage = 1;
        getPresenter().getOrderList(state_type, curpage);
    }
}
