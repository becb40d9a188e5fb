/*
 * Shows a paged list of member point query records under an editable value and an on/off switch.
 * initData wires pull-to-refresh, shows the loading state, builds the adapter over list and loads
 * page 1. setHeaderView and setList take the loaded data. The save button sends the value and
 * switch state to the presenter, and a MemberpointQueryReresh event on the bus reloads page 1.
 * curpage is shared by onRefresh, onLoadMore and setList to decide whether results replace or
 * extend the list.
 */
package io.talredex.cloudstore.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fingdo.statelayout.StateLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.activity.MemberPointQueryDetailActivity;
import io.talredex.cloudstore.adapter.MemberShipPointQueryAdapter;
import io.talredex.cloudstore.base.NormalBaseFragment;
import io.talredex.cloudstore.entity.MemberpointQueryReresh;
import io.talredex.cloudstore.presenter.MemberPointQueryPresenter;
import io.talredex.cloudstore.utils.StateLayoutUtil;
import io.talredex.data.entity.esmart.MembershipPointQuery;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(MemberPointQueryPresenter.class)
public class MemberPointQueryFragment extends NormalBaseFragment<MemberPointQueryPresenter> implements OnRefreshLoadMoreListener {
    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    @ViewInject(R.id.state_layout)
    StateLayout state_layout;
    @ViewInject(R.id.et_value)
    EditText et_value;
    @ViewInject(R.id.switch_btn)
    SwitchButton switch_btn;

    private MemberShipPointQueryAdapter adapter;
    private int curpage = 1;
    private List<MembershipPointQuery.DataBeanX.DataBean> list = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_member_point;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration lasts from onCreate to onDestroy, which is longer than the view is
        // visible. Refresh events are delivered on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void onRefreshList(MemberpointQueryReresh reresh){
     // The event's contents are ignored. Any non-null event reloads from page 1.
     if (reresh != null){
         onRefresh(smart_layout);
     }
    }

    @Override
    protected void initData() {
        // Load-more stays off until setList enables it from a loaded page.
        smart_layout.setEnableLoadMore(false);
        smart_layout.setOnRefreshLoadMoreListener(this);
        StateLayoutUtil.showLoading(state_layout,getActivity());

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        rl.setLayoutManager(manager);

        adapter = new MemberShipPointQueryAdapter(getActivity(),list) {
            @Override
            protected void openDetail(int pos) {
                Bundle bundle = new Bundle();
                // Passes the clicked row's bean to the detail screen under the key "mode". The add
                // button below opens the same activity with no bundle.
                bundle.putSerializable("mode",(Serializable) MemberPointQueryFragment.this.list.get(pos));
                openActivity(MemberPointQueryDetailActivity.class,bundle);
            }
        };
        rl.setAdapter(adapter);

        onRefresh(smart_layout);
    }

    @Event({R.id.layout_add,R.id.btn_save})
    private void onClick(View view){
        switch (view.getId()){
            case R.id.layout_add:
                openActivity(MemberPointQueryDetailActivity.class);
                break;
            case R.id.btn_save:
                // A checked switch is sent as "1" and unchecked as "0". setHeaderView maps status
                // "1" back to checked.
                getPresenter().edit(et_value.getText().toString(),switch_btn.isChecked()?"1":"0");
                break;
        }
    }

    public void setHeaderView(MembershipPointQuery.DataBeanX.DataBean data){
        if (data!=null){
            et_value.setText(data.getValue());
            // setCheckedNoEvent changes the switch without firing its change listener.
            switch_btn.setCheckedNoEvent("1".equals(data.getStatus())?true:false);
        }
    }

    public void setList(boolean isEnableLoad,List<MembershipPointQuery.DataBeanX.DataBean> data){
        smart_layout.setEnableLoadMore(isEnableLoad);
        // Page 1 replaces the list and later pages append. The content view is shown even when the
        // list ends up empty.
        if (curpage == 1) list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
        state_layout.showContentView();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The animation is finished at once, then the next page is requested.
        smart_layout.finishLoadMore();
        curpage++;
        getPresenter().getList(curpage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // Resetting to page 1 makes setList clear the old rows when the result arrives.
        smart_layout.finishRefresh();
        curpage = 1;
        getPresenter().getList(curpage);
    }
}
