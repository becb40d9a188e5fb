/*
 * Shows a searchable, paged list of members. onRefresh resets the page to 1, and onLoadMore moves
 * to the next page. Both ask the presenter for that page filtered by the current search text. The
 * presenter answers through setList, which uses curpage to decide whether to replace the list or
 * append to it. Tapping a row opens MemberManagerDetailActivity with that member's id.
 */
package io.talredex.cloudstore.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fingdo.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.MemberManagerListAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.MemberManagerListPresenter;
import io.talredex.cloudstore.utils.StateLayoutUtil;
import io.talredex.data.entity.esmart.MemberManagerList;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(MemberManagerListPresenter.class)
public class MemberManagerListActivity extends NormalBaseActivity<MemberManagerListPresenter> implements OnRefreshLoadMoreListener {
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    @ViewInject(R.id.et_search)
    EditText et_search;
    @ViewInject(R.id.state_layout)
    StateLayout state_layout;
    @ViewInject(R.id.rl)
    RecyclerView rl;
    private MemberManagerListAdapter adapter;
    /**
     * A 1-based page number shared between the request and setList. It must still match the page
     * of the request whose result arrives, or setList would append when it should replace, or the
     * other way round.
     */
    private int curpage = 1;
    private List<MemberManagerList.DataBeanX.DataBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_list;
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected void iniFragment() {
        // Load-more stays off until the first setList call reports that more pages exist.
        smart_layout.setEnableLoadMore(false);
        smart_layout.setOnRefreshLoadMoreListener(this);
        //显示加载view
        StateLayoutUtil.showLoading(state_layout,this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl.setLayoutManager(linearLayoutManager);

        adapter = new MemberManagerListAdapter(this, list) {
            @Override
            protected void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // position indexes the same list the adapter was built with, so it selects the row
                // that was tapped.
                bundle.putString("id", MemberManagerListActivity.this.list.get(position).getMember_id());
                openActivity(MemberManagerDetailActivity.class, bundle);
            }
        };
        rl.setAdapter(adapter);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Fires on the keyboard's search action or on an Enter key event. keyEvent can be
                // null for IME actions, hence the null check.
                if ((i == EditorInfo.IME_ACTION_SEARCH) || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A hardware Enter also sends its key-up here; only the key-down acts.
                    if (keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_DOWN) return true;
                    onRefresh(smart_layout);
                    return true;
                } else
                    return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Emptying the box reloads the unfiltered list from page 1. Typing text only
                // searches once search or Enter is pressed.
                if (TextUtils.isEmpty(charSequence))
                    onRefresh(smart_layout);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Initial load. The loading view shown above stays until setList switches to content or
        // empty.
        onRefresh(smart_layout);
    }

    public void setList(List<MemberManagerList.DataBeanX.DataBean> list, boolean isLoadMore) {
        // The presenter decides through isLoadMore whether pulling up may fetch another page.
        smart_layout.setEnableLoadMore(isLoadMore);
        // For example, after a refresh curpage is 1 and page 1 replaces the list. After one
        // onLoadMore it is 2, so the new rows are appended.
        if (curpage == 1)
            this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        // The check uses the combined list, so an empty later page still shows the earlier rows.
        if(this.list.size() > 0) {
            state_layout.showContentView();
        } else {
            state_layout.showEmptyView("暂无会员数据");
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The load-more indicator is closed at once, before the request is sent, rather than when
        // the data arrives.
        smart_layout.finishLoadMore();
        curpage++;
        getPresenter().getMemberList(curpage,String.valueOf(et_search.getText().toString()));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        smart_layout.finishRefresh();
        curpage = 1;
        // The search text is sent as-is. An empty box asks for page 1 with "".
        getPresenter().getMemberList(curpage,String.valueOf(et_search.getText().toString()));
    }
}
