/*
 * One member's account records, opened from the member detail screen with the extras tel, id and
 * type. The type picks the list and its adapter: 0 balance changes (BalanceDetailAdapter), 1
 * points (MemberShipPointAdapter), 2 times-card uses (ConsumeListAdapter). iniFragment loads page
 * 1 itself; pull-to-refresh reloads and load-more appends while the server says more pages exist.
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
import io.talredex.cloudstore.adapter.BalanceDetailAdapter;
import io.talredex.cloudstore.adapter.ConsumeListAdapter;
import io.talredex.cloudstore.adapter.MemberShipPointAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.AccountSummaryPresenter;
import io.talredex.cloudstore.utils.StateLayoutUtil;
import io.talredex.data.entity.esmart.BalanceDetail;
import io.talredex.data.entity.esmart.ConsumeList;
import io.talredex.data.entity.esmart.MembershipPoint;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * The base activity builds this presenter from the annotation before iniFragment runs, and getTel
 * and getType are read from it.
 */
@RequiresPresenter(AccountSummaryPresenter.class)
public class AccountSummaryActivity extends NormalBaseActivity<AccountSummaryPresenter> implements OnRefreshLoadMoreListener {
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.tv_tel)
    TextView tv_tel;
    @ViewInject(R.id.state_layout)
    StateLayout state_layout;
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    @ViewInject(R.id.rl)
    RecyclerView rl;

    /**
     * Only the list of the screen's type is used; the adapter holds it, so it is changed in place.
     */
    private List<BalanceDetail.DataBean.BalanceListBean> balanceList = new ArrayList<>();
    private List<MembershipPoint.DataBeanX.DataBean> pointList = new ArrayList<>();
    private List<ConsumeList.DataBean.ConsumeListBean> consumeList = new ArrayList<>();
    /**
     * Raw type because it holds one of three adapter classes; setList needs only
     * notifyDataSetChanged.
     */
    private RecyclerView.Adapter adapter;
    /**
     * 1-based page of the latest request; setList clears the target list only when it is 1.
     */
    private int curpage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_summary;
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected void iniFragment() {
        smart_layout.setOnRefreshLoadMoreListener(this);
        // Load-more stays off until a page arrives with isenable true.
        smart_layout.setEnableLoadMore(false);

        StateLayoutUtil.showLoading(state_layout, this);

        // TextUtils.isEmpty covers both null and "", so a missing number shows as "-".
        tv_tel.setText(TextUtils.isEmpty(getPresenter().getTel()) ? "-" : getPresenter().getTel());

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rl.setLayoutManager(manager);
        // Any type other than 1 or 2, 0 included, falls to the balance list and its adapter.
        switch (getPresenter().getType()) {
            case 1:
                tv_title.setText("积分明细");
                adapter = new MemberShipPointAdapter(this, pointList);
                break;
            case 2:
                tv_title.setText("次卡消费记录");
                adapter = new ConsumeListAdapter(this, consumeList);
                break;
            default:
                tv_title.setText("余额明细");
                adapter = new BalanceDetailAdapter(this, balanceList);
                break;
        }
        rl.setAdapter(adapter);

        // No tab selection exists here to start loading, so page 1 is requested directly; this
        // also resets curpage.
        onRefresh(smart_layout);
    }

    /**
     * Each setter fills its own list; only the one matching the screen's type reaches the
     * adapter's rows.
     */
    public void setBalanceList(List<BalanceDetail.DataBean.BalanceListBean> list, boolean isenable) {
        setList(balanceList, list, isenable);
    }

    public void setPointList(List<MembershipPoint.DataBeanX.DataBean> list, boolean isenable) {
        setList(pointList, list, isenable);
    }

    public void setConsumeList(List<ConsumeList.DataBean.ConsumeListBean> list, boolean isenable) {
        setList(consumeList, list, isenable);
    }

    /**
     * Page 1 replaces the rows, later pages are appended.
     */
    private <T> void setList(List<T> target, List<T> page, boolean isenable) {
        // isenable from the presenter decides whether another page may be requested.
        smart_layout.setEnableLoadMore(isenable);
        // e.g. page 1 with 10 rows gives 10. Load-more with 5 rows on page 2 gives 15. A refresh
        // starts again from the new page 1.
        if (curpage == 1) {
            target.clear();
        }
        target.addAll(page);
        // The adapter shows target only when the setter matched the type. Otherwise this redraws
        // unchanged rows.
        adapter.notifyDataSetChanged();
        // The empty view appears only when no rows are held at all, not when a later page comes
        // back empty.
        if (target.size() == 0) {
            state_layout.showEmptyView("暂无记录");
        } else {
            state_layout.showContentView();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The spinner is closed at once; the next rows arrive later through one of the setters.
        smart_layout.finishLoadMore();
        // Incremented before the request, so after page 1 this asks for page 2.
        curpage++;
        getPresenter().getList(curpage);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        smart_layout.finishRefresh();
        // Page 1 makes setList replace rather than append the rows.
        curpage = 1;
        getPresenter().getList(curpage);
    }
}
