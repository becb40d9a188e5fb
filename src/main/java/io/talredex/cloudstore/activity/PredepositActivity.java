/*
 * Shows the predeposit balance above a paged log of balance changes. A refresh (run once during
 * setup and then on each pull) requests the balance and page 1 of the log. Load-more requests the
 * next page. setView fills the balance text, and setList merges each page into the list shared
 * with the adapter and enables or disables further loading.
 */
package io.talredex.cloudstore.activity;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fingdo.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.PredepositLogsAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.PredepositPresenter;
import io.talredex.cloudstore.utils.StateLayoutUtil;
import io.talredex.data.entity.member.PredepositAmount;
import io.talredex.data.entity.member.PredepositLogs;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(PredepositPresenter.class)
public class PredepositActivity extends NormalBaseActivity<PredepositPresenter>
        implements OnRefreshLoadMoreListener {
    @Override
    protected int getColorResource() {
        return R.color.color_blue_5692f7;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_predeposit;
    }

    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.state_layout)
    StateLayout stateLayout;
    @ViewInject(R.id.tv_commission)
    TextView tv_commission;
    private PredepositLogsAdapter adapter;
    /**
     * Page number for log requests. A refresh resets it to 1 and each load-more adds one; setList
     * treats 1 as "replace".
     */
    private int curpage = 1;

    private List<PredepositLogs.DataBean.DataListBean> list = new ArrayList<>();

    @Override
    protected void iniFragment() {
        smart_layout.setEnableLoadMore(false);
        smart_layout.setOnRefreshLoadMoreListener(this);
        StateLayoutUtil.showLoading(stateLayout, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rl.setLayoutManager(manager);
        adapter = new PredepositLogsAdapter(this, list);
        rl.setAdapter(adapter);
        onRefresh(smart_layout);
    }

    /**
     * A null amount or null data leaves the balance text unchanged. An empty balance shows the
     * unit followed by "  0.00".
     */
    public void setView(PredepositAmount amountBean) {
        if (amountBean == null) {
            return;
        }
        if (amountBean.getData() == null) {
            return;
        }
        String unit = getResources().getString(R.string.rmb);
        tv_commission.setText(TextUtils.isEmpty(amountBean.getData().getBalance()) ? (unit + "  0.00") : (unit + "  " + amountBean.getData().getBalance()));
    }

    /**
     * Page 1 replaces the rows and later pages append. The empty or content state is decided only
     * on page 1, so an empty later page keeps the rows already shown.
     */
    public void setList(boolean isLoadMore, List<PredepositLogs.DataBean.DataListBean> list) {
        smart_layout.setEnableLoadMore(isLoadMore);
        if (curpage == 1) {
            this.list.clear();
        }
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        if (curpage==1){
            if (this.list.size()==0){
                stateLayout.showEmptyView("暂无记录");
            }else {
                stateLayout.showContentView();
            }
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page counter is raised before the request, so the presenter receives the next page
        // number, for example 2 after the first load.
        curpage++;
        smart_layout.finishLoadMore();
        getPresenter().getList(curpage);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        curpage = 1;
        smart_layout.finishRefresh();
        // The balance is re-requested only on refresh. Load-more fetches only log pages.
        getPresenter().getAccount();
        getPresenter().getList(curpage);
    }


}
