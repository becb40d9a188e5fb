/*
 * Lets the user search goods, browse them page by page in a two-column grid, tick some and send
 * the ticked ones back. The search text and curpage go with the list to the presenter's getList,
 * and results return through setList, which replaces the list on page 1 and appends on later
 * pages. Refresh, the search button, IME send or enter, and clearing the text all restart at page
 * 1, while load-more asks for the next page. Confirming posts the checked goods as a List on
 * EventBus and closes the screen.
 */
package io.talredex.cloudstore.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.LiveGoodsAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.LiveGoodsPresenter;
import io.talredex.cloudstore.utils.KeyboardUtils;
import io.talredex.data.entity.goods.LiveGoods;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(LiveGoodsPresenter.class)
public class LiveGoodsActivity extends NormalBaseActivity<LiveGoodsPresenter> implements OnRefreshLoadMoreListener {

    @ViewInject(R.id.et_search)
    EditText et_search;
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    @ViewInject(R.id.rl)
    RecyclerView rl;
    /**
     * One-based page; reset to 1 by onRefresh, raised by onLoadMore, and read by setList to choose
     * between clearing and appending.
     */
    private int curpage=1;
    private LiveGoodsAdapter adapter;
    /**
     * The adapter holds this same instance, so it is only changed in place; notifyDataSetChanged
     * then shows the new contents.
     */
    private List<LiveGoods.DataBean.GoodsListBean> list= new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_goods;
    }

    @Override
    protected void iniFragment() {
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // keyEvent is null for plain IME actions, so it is checked before reading the key
                // code.
                boolean isSoftEnter = keyEvent != null&&KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode();
                if(actionId == EditorInfo.IME_ACTION_SEND || isSoftEnter){
                    // A hardware Enter also sends its key-up here; only the key-down acts.
                    if (keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_DOWN) return true;
                    KeyboardUtils.hideKeyboard(et_search);
                    onRefresh(smart_layout);
                    return true;
                }
                return false;
            }
        });
        //监听输入框值的变化，如果是空，搜索
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, but only an empty box triggers a refresh, so clearing it
                // reloads page 1 with an empty search while typing waits for a submit.
                boolean isEmpty = TextUtils.isEmpty(String.valueOf(et_search.getText()));
                if(isEmpty){
                    onRefresh(smart_layout);
                }
            }
        });
        smart_layout.setOnRefreshLoadMoreListener(this);
        // Load-more stays off until setList reports that more pages exist.
        smart_layout.setEnableLoadMore(false);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        rl.setLayoutManager(layoutManager);
        adapter = new LiveGoodsAdapter(this,list);
        adapter.setItemClickListener(new LiveGoodsAdapter.ItemClickListener() {
            @Override
            public void onItemclick(int postion) {

            }
        });
        rl.setAdapter(adapter);
        //发送请求
        getPresenter().getList(curpage,String.valueOf(et_search.getText().toString()),getPresenter().getList());
    }

    @Event({R.id.tv_search, R.id.btn_ok})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search :
                onRefresh(smart_layout);
                break;
            case R.id.btn_ok:
                // Collects ticked items in display order.
                List<LiveGoods.DataBean.GoodsListBean> checkList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if(list.get(i).isCheck()){
                        checkList.add(list.get(i));
                    }
                }
                // Posted as an ArrayList, which EventBus also delivers to List subscribers such as
                // LiveDetailActivity.setCheckGoods.
                EventBus.getDefault().post(checkList);
                finish();
                break;
        }
    }

    public void setList(List<LiveGoods.DataBean.GoodsListBean> datas,boolean hasMore){
        // hasMore from each response switches load-more on or off.
        smart_layout.setEnableLoadMore(hasMore);
        // Example: after a new search curpage is 1, so the old results are cleared before adding;
        // a load-more on page 2 keeps them and appends.
        if(curpage==1){
            list.clear();
        }
        list.addAll(datas);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Closes the loading indicator after 400 ms whether or not the response has arrived.
        smart_layout.finishLoadMore(400);
        curpage++;
        final String s = String.valueOf(et_search.getText().toString());
        //根据页数获取数据
        getPresenter().getList(curpage,s,list);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        smart_layout.finishRefresh(400);
        curpage = 1;
        final String s = String.valueOf(et_search.getText().toString());
        // With curpage reset to 1, the next setList replaces the list instead of appending.
        getPresenter().getList(curpage,s,list);
    }

    @Override
    protected int getColorResource(){
        return R.color.color_green_26bb96;
    }
}
