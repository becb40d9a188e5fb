/*
 * Shows a paged history of verification applications, filtered by status tabs that come from the
 * presenter. iniFragment wires the refresh layout, tab listener and adapter, then asks the
 * presenter for the states. setClassesList turns those states into tabs, and adding the first tab
 * selects it, which fires onTabSelected and triggers the first list load. Every reload goes
 * through onRefresh, which resets curpage to 1 so that setList replaces the rows instead of
 * appending them. A ReapplyVer event from the bus, a successful action reported through
 * handlerSuccess, or a horizontal fling across the screen also leads to a reload.
 */
package io.talredex.cloudstore.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fingdo.statelayout.StateLayout;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.VerhistoryAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.entity.ReapplyVer;
import io.talredex.cloudstore.presenter.VeriedPresenter;
import io.talredex.cloudstore.utils.StateLayoutUtil;
import io.talredex.data.entity.activity.ActivityState;
import io.talredex.data.entity.activity.VerificationHistory;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(VeriedPresenter.class)
public class VeriedActivity extends NormalBaseActivity<VeriedPresenter> implements OnRefreshLoadMoreListener, GestureDetector.OnGestureListener {
    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    @ViewInject(R.id.tab_layout)
    TabLayout tab_layout;
    @ViewInject(R.id.state_layout)
    StateLayout state_layout;
    @ViewInject(R.id.tv_act_name)
    TextView tv_act_name;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.img_watch)
    ImageWatcher img_watch;
    /**
     * Created in onCreate with this activity as its listener, and fed every touch from
     * dispatchTouchEvent so that onFling can switch tabs.
     */
    private GestureDetector detector;

    /**
     * 1-based page of the last request. setList reads it to decide between clearing and appending,
     * so it must be set before the request is made.
     */
    private int curpage = 1;
    private VerhistoryAdapter adapter;
    /**
     * Backing list shared with the adapter. The adapter callbacks index into it by position, so it
     * is changed in place and never replaced.
     */
    private List<VerificationHistory.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Tag of the selected tab, sent with every history request. It stays null until a tab is
     * selected, and is an empty string for a tab without a tag.
     */
    private String state_type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        detector = new GestureDetector(this, this);

        // Registration here is paired with unregistration in onDestroy, so refresh only receives
        // ReapplyVer events while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ReapplyVer ver) {
        if (ver != null) {
            onRefresh(smart_layout);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_veried;
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected void iniFragment() {
        smart_layout.setOnRefreshLoadMoreListener(this);
        // Load-more stays off until setList receives isenable as true from a page response.
        smart_layout.setEnableLoadMore(false);


        // The loading view stays up until the first setList call switches to the content or empty
        // view.
        StateLayoutUtil.showLoading(state_layout, this);

        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag set in setClassesList is the state code. A null tag becomes an empty
                // string so the request always carries a non-null filter.
                if (tab.getTag() != null) {
                    VeriedActivity.this.state_type = (String) tab.getTag();
                } else {
                    VeriedActivity.this.state_type = "";
                }
                onRefresh(smart_layout);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab reloads the list with the same filter, which acts as a
            // manual refresh.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getTag() != null) {
                    VeriedActivity.this.state_type = (String) tab.getTag();
                } else {
                    VeriedActivity.this.state_type = "";
                }
                onRefresh(smart_layout);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rl.setLayoutManager(manager);

        // Both callbacks pass the row's activity id and verify_sales_id from the same list the
        // adapter shows. The reapply screen later posts a ReapplyVer, which refresh receives.
        adapter = new VerhistoryAdapter(this, list) {
            @Override
            protected void reapplyVerification(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("act_id", VeriedActivity.this.list.get(position).getActivity_id());
                bundle.putString("verify_sales_id", VeriedActivity.this.list.get(position).getVerify_sales_id());
                openActivity(ReapplyVeriActivity.class, bundle);
            }

            @Override
            protected void openDetail(int position) {

                Bundle bundle = new Bundle();
                bundle.putString("act_id", VeriedActivity.this.list.get(position).getActivity_id());
                bundle.putString("verify_sales_id", VeriedActivity.this.list.get(position).getVerify_sales_id());
                openActivity(ApplyVeriDetailActivity.class, bundle);
            }
        };

        rl.setAdapter(adapter);
        // Only the tab states are requested here. The first history request comes from the tab
        // selection that setClassesList causes.
        getPresenter().getState();
    }

    public void setList(List<VerificationHistory.DataBean.ListBean> list, boolean isenable) {
        // The presenter decides whether another page exists, and this flag turns the load-more
        // footer on or off.
        smart_layout.setEnableLoadMore(isenable);
        // Page 1 means the response follows a refresh or tab change, so the old rows are dropped.
        // For example, page 1 with 10 rows and then page 2 with 10 rows gives 20 rows.
        if (curpage == 1)
            this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();

        if (this.list.size() > 0) {
            state_layout.showContentView();
        } else {
            state_layout.showEmptyView();
        }

    }

    /**
     * A null list adds no tabs, so no tab gets selected and the list stays in the loading state.
     */
    public void setClassesList(List<ActivityState.DataBean> list) {
        if (list == null)
            return;
        for (ActivityState.DataBean dataBean : list) {
            tab_layout.addTab(tab_layout.newTab().setText(dataBean.getTitle()).setTag(dataBean.getCode()));
        }
    }

    public void handlerSuccess() {
        onRefresh(smart_layout);
    }

    private SparseArray<ImageView> mapping = new SparseArray<>();
    private List<Uri> img_url = new ArrayList<>();

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The footer is closed at once instead of waiting for the response. The page number
        // advances before the request so setList sees the new page and appends.
        smart_layout.finishLoadMore();
        curpage++;
        getPresenter().getHistoryList(state_type, curpage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting curpage to 1 makes the next setList call clear the old rows. This includes
        // rows from a different tab filter.
        smart_layout.finishRefresh();
        curpage = 1;
        getPresenter().getHistoryList(state_type, curpage);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each event before normal dispatch, so a fling is caught even when it
        // starts over the list or tabs.
        detector.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        int selectposition = tab_layout.getSelectedTabPosition();
        // velocityX is in pixels per second. A rightward fling faster than 400, for example 600,
        // moves from tab 2 to tab 1. A fling to the left at -600 moves from tab 2 to tab 3 if that
        // tab exists. select() fires onTabSelected, which reloads the list for the new tab.
        if (velocityX > 400) {
            if (selectposition > 0) {
                tab_layout.setScrollPosition(selectposition - 1, 0, true);
                tab_layout.getTabAt(selectposition - 1).select();
            }
        }
        if (velocityX < -400) {
            if (selectposition < (tab_layout.getTabCount() - 1)) {
                tab_layout.setScrollPosition(selectposition + 1, 0, true);
                tab_layout.getTabAt(selectposition + 1).select();
            }
        }
        return true;
    }
}
