/*
 * Lets the user search for commodities by keyword and pick one result. Typing and pressing send or
 * Enter, clearing the field, or pulling down each run onRefresh, which asks the presenter to
 * search with the current text. setList replaces the shown results and switches the state layout
 * between an empty message and the list. Tapping a row posts that row's DataBean on the default
 * EventBus and closes the screen.
 */
package io.talredex.cloudstore.activity;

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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.CommodityQueryAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.CommodityQueryPresenter;
import io.talredex.cloudstore.utils.StateLayoutUtil;
import io.talredex.data.entity.esmart.CommoditySearch;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(CommodityQueryPresenter.class)
public class CommodityQueryActivity extends NormalBaseActivity<CommodityQueryPresenter>
        implements OnRefreshListener {

    @ViewInject(R.id.et_search)
    EditText et_search;
    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    @ViewInject(R.id.state_layout)
    StateLayout state_layout;
    /**
     * The same list instance is handed to the adapter, so it must only be changed in place, never
     * reassigned.
     */
    private List<CommoditySearch.DataBean> list = new ArrayList<>();
    private CommodityQueryAdapter adapter;

    @Override
    protected void iniFragment() {
        // Only pull-to-refresh is used; there is no paging, so load-more stays off.
        smart_layout.setEnableLoadMore(false);
        smart_layout.setOnRefreshListener(this);
        // Starts in the empty state until setList receives results.
        StateLayoutUtil.shoEmptyView(state_layout, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rl.setLayoutManager(manager);
        adapter = new CommodityQueryAdapter(this, list) {
            @Override
            protected void onItemClick(int position) {
                // position indexes the shared list, so the posted bean is exactly the tapped row.
                EventBus.getDefault().post(CommodityQueryActivity.this.list.get(position));
                finish();
            }
        };
        rl.setAdapter(adapter);


        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A null event means the keyboard's own action fired; a non-null event is a
                // hardware or soft Enter key.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Enter sends both a down and an up event; searching only on ACTION_DOWN or on
                    // a null event keeps one press from searching twice, while returning true
                    // consumes both.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        onRefresh(smart_layout);
                    }
                    return true;
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field runs a search with an empty string at once, without waiting
                // for send.
                if (TextUtils.isEmpty(s)) {
                    onRefresh(smart_layout);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_search;
    }


    /**
     * The argument must not be null. Contents are copied into the shared list so the adapter sees
     * them after notifyDataSetChanged.
     */
    public void setList(List<CommoditySearch.DataBean> list) {
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        // An empty result shows the empty-state message instead of a blank list.
        if (this.list.size() == 0) {
            state_layout.showEmptyView("暂无商品数据");
        } else {
            state_layout.showContentView();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh indicator is stopped right away, so it does not wait for the search to
        // finish.
        smart_layout.finishRefresh();
        getPresenter().search(String.valueOf(et_search.getText().toString()));
    }
}
