/*
 * Shows a paged order list filtered by a date range. initData wires pull-to-refresh and the
 * adapter, then loads page 1. Either date row opens ChooseTimeDialog, which stores both dates and
 * shows them, but picking dates does not reload the list; the filter row does that, using the
 * stored dates. setList fills the list and shows an empty message when no orders are held.
 */
package io.talredex.cloudstore.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fingdo.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.activity.OrderManagerDetailActivity;
import io.talredex.cloudstore.adapter.OrderManagerAdapter;
import io.talredex.cloudstore.base.NormalBaseFragment;
import io.talredex.cloudstore.cmbinterface.DateInterface2;
import io.talredex.cloudstore.presenter.OrderManagerPresenter;
import io.talredex.cloudstore.utils.StateLayoutUtil;
import io.talredex.cloudstore.widget.dialog.ChooseTimeDialog;
import io.talredex.data.entity.esmart.OrderManagerList;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(OrderManagerPresenter.class)
public class OrderManagerFragment extends NormalBaseFragment<OrderManagerPresenter> implements OnRefreshLoadMoreListener {
    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    @ViewInject(R.id.state_layout)
    StateLayout state_layout;
    @ViewInject(R.id.tv_start)
    TextView tv_start;
    @ViewInject(R.id.tv_end_date)
    TextView tv_end_date;

    private OrderManagerAdapter adapter;
    private int curpage = 1;
    /**
     * start_date and end_date are null until the dialog sets them, so the first load passes nulls
     * to the presenter.
     */
    private String start_date;
    private String end_date;
    private List<OrderManagerList.DataBeanX.DataBean> list = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_order_manager;
    }

    @Override
    protected void initData() {
        smart_layout.setEnableLoadMore(false);
        smart_layout.setOnRefreshLoadMoreListener(this);
        StateLayoutUtil.showLoading(state_layout,getActivity());

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        rl.setLayoutManager(manager);

        adapter = new OrderManagerAdapter(getActivity(),list) {
            @Override
            protected void onItemClick(int pos) {
                Bundle bundle = new Bundle();
                // An item click opens the detail screen with that row's order_id under the key
                // "id".
                bundle.putString("id",OrderManagerFragment.this.list.get(pos).getOrder_id());
                openActivity(OrderManagerDetailActivity.class,bundle);
            }
        };
        rl.setAdapter(adapter);

        onRefresh(smart_layout);
    }

    @Event({R.id.layout_start_date,R.id.layout_end_date,R.id.layout_shaixuan})
    private void onClick(View view){
        switch (view.getId()){
            case R.id.layout_start_date:
                // Both date rows open the same dialog, which sets the start and end dates
                // together.
                showTimeDialog();
                break;
            case R.id.layout_end_date:
                showTimeDialog();
                break;
            case R.id.layout_shaixuan:
                // Reloads page 1 with whatever dates are currently stored.
                onRefresh(smart_layout);
                break;
        }
    }

    public void setList(List<OrderManagerList.DataBeanX.DataBean> data, boolean isEnableLoad) {
        smart_layout.setEnableLoadMore(isEnableLoad);
        if (curpage == 1) list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
        // The empty view appears only when the whole list is empty. A later page that adds nothing
        // keeps the earlier rows and the content view.
        if (list.size() == 0){
            state_layout.showEmptyView("暂无订单数据");
        }else{
            state_layout.showContentView();
        }
    }

    private void showTimeDialog(){
        // The dialog opens with the currently stored dates.
        ChooseTimeDialog chooseTimeDialog = new ChooseTimeDialog(getActivity(), start_date, end_date,true);
        chooseTimeDialog.setDateInterface(new DateInterface2() {
            @Override
            public void onDateSet(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
                // Dates are built without zero padding; for example, month 3 and day 7 give a
                // string ending in "-3-7".
                start_date = startYear + "-" + startMonth + "-" + startDay;
                end_date = endYear + "-" + endMonth + "-" + endDay;
                tv_start.setText(start_date);
                tv_end_date.setText(end_date);
            }
        });
        chooseTimeDialog.show();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The animation is finished at once, then the next page is requested with the same dates.
        smart_layout.finishLoadMore();
        curpage++;
        getPresenter().getOrderList(start_date,end_date,curpage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 makes setList replace the held rows.
        smart_layout.finishRefresh();
        curpage = 1;
        getPresenter().getOrderList(start_date,end_date,curpage);
    }
}
