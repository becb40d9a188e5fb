/*
 * Lists promotion activities filtered by a status chosen from a drop-down, with pull-to-refresh
 * and paging. Setup asks the presenter for statuses. setStatusList picks the first status and
 * triggers a refresh, and every later refresh or load-more calls getList with the current page and
 * status. Results come back through setActList, which replaces the list on page 1 and appends on
 * later pages. An EsmartActRefresh event posted on EventBus also reloads page 1.
 */
package io.talredex.cloudstore.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fingdo.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.activity.EsmartActDetailActivity;
import io.talredex.cloudstore.adapter.EsmartActAdapter;
import io.talredex.cloudstore.base.NormalBaseFragment;
import io.talredex.cloudstore.entity.EsmartActRefresh;
import io.talredex.cloudstore.presenter.EsmartActPresenter;
import io.talredex.cloudstore.utils.StateLayoutUtil;
import io.talredex.cloudstore.widget.view.popwindow.DropMenu;
import io.talredex.cloudstore.widget.view.popwindow.MenuItem;
import io.talredex.data.entity.esmart.PromotionList;
import io.talredex.data.entity.esmart.PromotionStatus;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(EsmartActPresenter.class)
public class EsmartActFragment extends NormalBaseFragment<EsmartActPresenter> implements OnRefreshLoadMoreListener {
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    @ViewInject(R.id.tv_type)
    TextView tv_type;
    @ViewInject(R.id.state_layout)
    StateLayout state_layout;
    @ViewInject(R.id.rl)
    RecyclerView rl;
    /**
     * Page sent with the next getList call; while it is 1, the next setActList result replaces the
     * list instead of appending.
     */
    private int curpage = 1;
    private List<PromotionList.DataBean.PromotionListBean> actList = new ArrayList<>();
    private List<PromotionStatus.DataBean.StatusBean> statusList = new ArrayList<>();
    private EsmartActAdapter actAdapter;
    private DropMenu dropMenu;
    /**
     * Status value sent with every getList; it stays 0 until a status list arrives or a menu item
     * is picked.
     */
    private int status = 0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The EventBus registration that follows is paired with the unregister in onDestroy, so
        // events are only delivered between these two callbacks.
        super.onCreate(savedInstanceState);
        //注册eventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//反注册EventBus
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void actRefresh(EsmartActRefresh esmartActRefresh) {
        if (esmartActRefresh != null) {
            // Skips the reload while the refresh layout is still null.
            if (smart_layout != null) {
                onRefresh(smart_layout);
            }
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_esmart_act;
    }

    @Override
    protected void initData() {
        // Load-more stays off until setActList reports that more pages exist.
        smart_layout.setEnableLoadMore(false);
        smart_layout.setOnRefreshLoadMoreListener(this);
        StateLayoutUtil.showLoading(state_layout, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        rl.setLayoutManager(manager);
        actAdapter = new EsmartActAdapter(getActivity(), actList) {
            @Override
            protected void onEdit(int pos) {
                Bundle bundle = new Bundle();
                // The position indexes actList directly because the adapter was built on this same
                // list instance; the bean goes to the detail screen under the key mode.
                bundle.putSerializable("mode", (Serializable) actList.get(pos));
                openActivity(EsmartActDetailActivity.class, bundle);
            }
        };
        rl.setAdapter(actAdapter);
        // Statuses load first; the first list request is made from setStatusList.
        getPresenter().getStatus();
    }

    @Event({R.id.layout_add, R.id.layout_left})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_add:
                openActivity(EsmartActDetailActivity.class);
                break;
            case R.id.layout_left:
                List<MenuItem> mMenuItems = new ArrayList<>();
                // With no statuses there is nothing to filter by, so no menu is built.
                if (statusList.size()==0){
                    showToast("暂无分类");
                    return;
                }
                for (PromotionStatus.DataBean.StatusBean statusBean : statusList) {
                    mMenuItems.add(new MenuItem((statusBean.getTitle())));
                }
                dropMenu = new DropMenu.Builder()
                        .context(getActivity())
                        .anchorView(tv_type)
                        .showIcon(false)
                        .offsetx(0)
                        .menuItems(mMenuItems)
                        .onMenuItemClickListener(new DropMenu.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position) {
                                tv_type.setText(statusList.get(position).getTitle());
                                // Picking a status restarts at page 1 through onRefresh.
                                status = statusList.get(position).getValue();
                                onRefresh(smart_layout);
                            }
                        })
                        .createNoOffset();

                break;
        }
    }

    public void setActList(List<PromotionList.DataBean.PromotionListBean> actList, boolean isMore) {
        smart_layout.setEnableLoadMore(isMore);
        // Example: a refresh sets curpage to 1, so old rows are cleared; a load-more sets 2, so
        // the new rows are appended.
        if (curpage == 1) {
            this.actList.clear();
        }
        this.actList.addAll(actList);
        actAdapter.notifyDataSetChanged();
        // The empty view shows only when every page so far was empty, not when a later page adds
        // nothing.
        if (this.actList.size() > 0) {
            state_layout.showContentView();
        } else {
            state_layout.showEmptyView("暂无活动数据");
        }
    }

    public void setStatusList(List<PromotionStatus.DataBean.StatusBean> statusList) {
        this.statusList.clear();
        this.statusList.addAll(statusList);
        // An empty list keeps the previous title and status but still triggers a refresh.
        if (this.statusList.size() > 0) {
            tv_type.setText(this.statusList.get(0).getTitle());
            status = this.statusList.get(0).getValue();
        }
        onRefresh(smart_layout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request is made.
        curpage = curpage + 1;
        smart_layout.finishLoadMore();
        getPresenter().getList(curpage, status);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        curpage = 1;
        // The refresh indicator closes at once rather than when the data returns.
        smart_layout.finishRefresh();
        getPresenter().getList(curpage, status);
    }
}
