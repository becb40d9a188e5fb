/*
 * Shows the user's message sessions in a pull-to-refresh list and opens a conversation when one is
 * tapped. The presenter is asked for page 1 in onResume and on every pull-down. It answers through
 * refreshView, which replaces the whole list and switches the state layout between empty and
 * content, and through stopRefresh, which ends the spinner. The list field is held by the adapter,
 * so every method changes it in place and then notifies the adapter. hasThisSessionId merges a
 * single incoming session by replacing the matching entry or inserting it at the top.
 */
package io.talredex.cloudstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.MsgListAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.MsgListPresenter;
import io.talredex.cloudstore.widget.view.statelayout.StateLayout;
import io.talredex.data.entity.Message;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(MsgListPresenter.class)
public class MsgListActivity extends NormalBaseActivity<MsgListPresenter> implements OnRefreshListener {

    public static MsgListActivity newInstance() {
        MsgListActivity fragment = new MsgListActivity();
        return fragment;
    }

    @ViewInject(R.id.swipe_target)
    RecyclerView recyclerView;

    @ViewInject(R.id.layout_refresh)
    SmartRefreshLayout refreshLayout;

    @ViewInject(R.id.state_layout)
    StateLayout stateLayout;

    /**
     * The adapter is built with this exact list object. It must only be mutated, never reassigned,
     * or the adapter would keep showing the old instance.
     */
    List<Message.DataBeanX.DataBean> list = new ArrayList<>();
    MsgListAdapter adapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * clear followed by addAll keeps the same list object attached to the adapter. An empty result
     * shows the empty view, and tapping it calls autoRefresh, which leads to a new query through
     * onRefresh.
     */
    public void refreshView(List<Message.DataBeanX.DataBean> dataBeans) {
        list.clear();
        list.addAll(dataBeans);
        adapter.notifyDataSetChanged();
        if (list.size() == 0) {
            stateLayout.showEmptyView("没有数据");
        } else {
            stateLayout.showContentView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests page 1 every time the screen comes to the foreground, including the first time.
        // iniFragment never loads data, so this is where the list is first filled.
        getPresenter().querySession(1, true);
    }

    @Override
    protected void iniFragment() {

        stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
        // Only pull-down refresh is active. This screen always asks for page 1 and never requests
        // further pages.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MsgListAdapter(this, list);
        adapter.setOnItemClickListener(new MsgListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(MsgListActivity.this, MsgActivity.class);
                // Every extra is read from the tapped item at click time, so position must index
                // the list as it is now.
                intent.putExtra("session_id", list.get(position).getSession_id());
                intent.putExtra("my_biz_id", list.get(position).getMy_biz_id());
                intent.putExtra("biz_name", list.get(position).getBiz_name());
                intent.putExtra("img", list.get(position).getBiz_avatar());
                intent.putExtra("lastMsgId", list.get(position).getLast_message_id());
                intent.putExtra("min_message_id", list.get(position).getMin_message_id());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_list;
    }

    public void stopRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getPresenter().querySession(1, true);
    }

    /**
     * Replaces the first entry whose session id equals dataBean's, keeping that entry at its
     * current position. If dataBean has no session id, nothing matches and only the adapter is
     * notified.
     */
    protected void updataItem(Message.DataBeanX.DataBean dataBean) {
        for (int i = 0; i < list.size(); i++) {
            if (dataBean.getSession_id() != null) {
                if (dataBean.getSession_id().equals(list.get(i).getSession_id())) {
                    list.set(i, dataBean);
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Index 0 makes a new session appear first.
     */
    protected void addItem(Message.DataBeanX.DataBean dataBean) {
        list.add(0, dataBean);
        adapter.notifyDataSetChanged();
    }

    /**
     * A list entry with a null session id never matches. For example, if the list holds sessions
     * "a" and "b" and dataBean has "b", item 1 is replaced in place. With "c", the new item
     * becomes item 0 and the list grows to three. A dataBean whose session id is null is always
     * added as new.
     */
    public void hasThisSessionId(Message.DataBeanX.DataBean dataBean) {
        boolean isHas = false;
        for (Message.DataBeanX.DataBean bean : list) {
            if (bean.getSession_id() != null) {
                if (bean.getSession_id().equals(dataBean.getSession_id())) {
                    isHas = true;
                    break;
                }
            }
        }
        if (isHas) {
            updataItem(dataBean);
        } else {
            addItem(dataBean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
