/*
 * Shows a searchable, paged list of storage entries in a RecyclerView, with pull-to-refresh,
 * load-more and a loading/empty/content state layout. initData wires the views and sends the first
 * request. onRefresh and onLoadMore ask the presenter for a page using the current search text,
 * and setList merges the returned page into the list the adapter displays. The curpage field ties
 * these together: setList replaces the rows only when curpage is 1, so a page has to arrive while
 * curpage still matches the request that produced it.
 */
package io.talredex.cloudstore.fragment;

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
import io.talredex.cloudstore.adapter.StorageManagerAdapter;
import io.talredex.cloudstore.base.NormalBaseFragment;
import io.talredex.cloudstore.presenter.StorageManagerPresenter;
import io.talredex.cloudstore.utils.StateLayoutUtil;
import io.talredex.data.entity.esmart.StorageManagerList;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(StorageManagerPresenter.class)
public class StorageManagerFragment extends NormalBaseFragment<StorageManagerPresenter> implements OnRefreshLoadMoreListener {


    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.et_search)
    EditText et_search;
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    @ViewInject(R.id.state_layout)
    StateLayout state_layout;
    private StorageManagerAdapter adapter;
    /**
     * One-based page counter; onRefresh resets it to 1 and onLoadMore increments it.
     */
    private int curpage = 1;
    /**
     * The adapter gets this same list instance, so the list is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<StorageManagerList.DataBeanX.DataBean> list = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_storage_manager;
    }

    @Override
    protected void initData() {
        // Load-more stays off until setList reports that more pages exist.
        smart_layout.setEnableLoadMore(false);
        smart_layout.setOnRefreshLoadMoreListener(this);
        // The loading view stays up until setList switches it to the content or empty view.
        StateLayoutUtil.showLoading(state_layout,getActivity());
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rl.setLayoutManager(llm);
        adapter = new StorageManagerAdapter(getActivity(),list);
        rl.setAdapter(adapter);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The keyboard's send action or a hardware Enter counts as a search submit, which
                // restarts from page 1 with the typed text.
                if(i == EditorInfo.IME_ACTION_SEND
                        || (keyEvent != null
                        && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A hardware Enter also sends its key-up here; only the key-down acts.
                    if (keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_DOWN) return true;
                    onRefresh(smart_layout);
                    return true;
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the search box reloads the unfiltered list at once; non-empty edits do
                // not search until they are submitted.
                if(TextUtils.isEmpty(charSequence)) {
                    onRefresh(smart_layout);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Loads the first page once the list and listeners are in place.
        onRefresh(smart_layout);
    }

    /**
     * Example: after a refresh curpage is 1, so a page of 10 rows replaces the list; after one
     * load-more curpage is 2 and the next 10 rows are appended, giving 20. An empty first page
     * shows the empty view.
     */
    public void setList(List<StorageManagerList.DataBeanX.DataBean> list,boolean hasmore){
        smart_layout.setEnableLoadMore(hasmore);
        if(curpage == 1) this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        if(this.list.size() == 0){
            state_layout.showEmptyView("暂无商品数据");
        }else{
            state_layout.showContentView();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The load-more indicator is closed at once, before the request is sent, so it does not
        // wait for the result.
        smart_layout.finishLoadMore();
        curpage++;
        getPresenter().getStorageList(curpage,String.valueOf(et_search.getText()));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        smart_layout.finishRefresh();
        // Resetting the page before the request makes setList clear the old rows when the result
        // arrives.
        curpage = 1;
        getPresenter().getStorageList(curpage,String.valueOf(et_search.getText()));
    }
}
