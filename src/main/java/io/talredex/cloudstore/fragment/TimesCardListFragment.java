/*
 * Lists times cards in a paged RecyclerView with pull-to-refresh, load-more and a state layout,
 * and opens a detail screen to view a card or add one. Refresh and load-more request a page from
 * the presenter. setList merges each page into the list the adapter shows and clears that list
 * first when curpage is 1. While the fragment is started, it listens on the default EventBus for
 * TimesCard events and reloads page 1 when one arrives.
 */
package io.talredex.cloudstore.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fingdo.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.activity.TimesCardDetailActivity;
import io.talredex.cloudstore.adapter.TimesCardListAdapter;
import io.talredex.cloudstore.base.NormalBaseFragment;
import io.talredex.cloudstore.entity.TimesCard;
import io.talredex.cloudstore.presenter.TimesCardListPresenter;
import io.talredex.cloudstore.utils.StateLayoutUtil;
import io.talredex.data.entity.esmart.TimesCardList;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(TimesCardListPresenter.class)
public class TimesCardListFragment extends NormalBaseFragment<TimesCardListPresenter> implements OnRefreshLoadMoreListener {


    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    @ViewInject(R.id.state_layout)
    StateLayout stateLayout;
    private TimesCardListAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_timescard;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so events posted while the fragment is
        // stopped are not received and trigger no reload.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so it can touch the views directly; a null payload is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void timesCardHandler(TimesCard timesCard){
        if(timesCard != null){
            onRefresh(smart_layout);
        }
    }

    @Override
    protected void initData() {
        smart_layout.setEnableLoadMore(false);
        smart_layout.setOnRefreshLoadMoreListener(this);
        StateLayoutUtil.showLoading(stateLayout,getActivity());
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rl.setLayoutManager(llm);
        // The click handler reads the fragment's list by position, which works because the adapter
        // holds the same list instance.
        adapter = new TimesCardListAdapter(getActivity(),list){
            @Override
            protected void onItemClick(int pos) {
                Bundle bundle = new Bundle();
                // The card bean is cast to Serializable and passed under the "mode" key; the add
                // button opens the same activity with no bundle.
                bundle.putSerializable("mode",(Serializable) TimesCardListFragment.this.list.get(pos));
                openActivity(TimesCardDetailActivity.class,bundle);
            }
        };
        rl.setAdapter(adapter);
        onRefresh(smart_layout);
    }

    private int curpage = 1;
    /**
     * Page 1 replaces the list and later pages are appended; hasmore turns load-more on or off for
     * the next scroll.
     */
    public void setList(List<TimesCardList.DataBean.CardListBean> list, boolean hasmore){
        smart_layout.setEnableLoadMore(hasmore);
        if(curpage == 1) this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        if(this.list.size() > 0){
            stateLayout.showContentView();
        }else{
            stateLayout.showEmptyView("暂无次卡数据");
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The indicator is closed before the next page is requested, not when it arrives.
        smart_layout.finishLoadMore();
        curpage++;
        getPresenter().getCardList(curpage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        smart_layout.finishRefresh();
        curpage = 1;
        getPresenter().getCardList(curpage);
    }


    /**
     * Declared after initData, but field initialisers run at construction, so the list already
     * exists when initData hands it to the adapter.
     */
    private List<TimesCardList.DataBean.CardListBean> list = new ArrayList<>();

    @Event(R.id.layout_add)
    private void onClick(View view){
        if(view.getId() == R.id.layout_add){
            openActivity(TimesCardDetailActivity.class);
        }
    }
}
