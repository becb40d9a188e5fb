/*
 * Shows promotion goods that can be picked, filtered by the search text, and hands the chosen one
 * back to EsmartActDetailActivity by posting it on EventBus and closing. Every reload goes through
 * onRefresh, which asks the presenter for the list using the current search text; the presenter
 * returns the result through setList. A reload is triggered on start, by pulling down, by the Send
 * or Enter key, and when the search box becomes empty.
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
import io.talredex.cloudstore.adapter.EsmartActGoodsListAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.EsmartActGoodsListPresenter;
import io.talredex.cloudstore.utils.StateLayoutUtil;
import io.talredex.data.entity.esmart.PromotionGoodsList;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(EsmartActGoodsListPresenter.class)
public class EsmartActGoodsListActivity extends NormalBaseActivity<EsmartActGoodsListPresenter> implements OnRefreshListener {
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.et_search)
    EditText et_search;

    private EsmartActGoodsListAdapter adapter;
    @ViewInject(R.id.state_layout)
    StateLayout state_layout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_list;
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    private List<PromotionGoodsList.DataBean.GoodsBean> list = new ArrayList<>();

    @Override
    protected void iniFragment() {
        // Load-more is off, so each refresh fetches the whole filtered list.
        smart_layout.setEnableLoadMore(false);
        smart_layout.setOnRefreshListener(this);
        // The loading state stays until setList switches to the content or empty view.
        StateLayoutUtil.showLoading(state_layout, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl.setLayoutManager(layoutManager);
        // position indexes this.list, the same instance the adapter displays, so the posted object
        // is exactly the tapped row.
        adapter = new EsmartActGoodsListAdapter(this, list) {
            @Override
            protected void onItemClick(int position) {
                EventBus.getDefault().post(EsmartActGoodsListActivity.this.list.get(position));
                EsmartActGoodsListActivity.this.finish();
            }
        };
        rl.setAdapter(adapter);
        this.et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event can be null for IME actions, so it is checked before reading the key code;
                // returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A hardware Enter also sends its key-up here; only the key-down acts.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    onRefresh(smart_layout);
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
                // Only the transition to empty text reloads, so clearing the search restores the
                // unfiltered list while typing triggers nothing.
                if (TextUtils.isEmpty(s)) {
                    onRefresh(smart_layout);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        onRefresh(smart_layout);
    }

    /**
     * Refilling the adapter's own list instance before notifying keeps the adapter and the click
     * handler in step.
     */
    public void setList(List<PromotionGoodsList.DataBean.GoodsBean> list) {
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        if (this.list.size() > 0) {
            state_layout.showContentView();
        } else {
            state_layout.showEmptyView("暂无会员数据");
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The pull indicator is closed at once rather than when the data arrives.
        smart_layout.finishRefresh();
        getPresenter().getList(String.valueOf(et_search.getText().toString()));
    }
}
