/*
 * Lists payment vouchers. The list is reloaded on every resume, so it also refreshes on returning
 * from the voucher edit screen. A row's action opens UpdateVoucherActivity with that row's order
 * id and the whole row under "mode". Load-more is off, and setList replaces the shared list in
 * place.
 */
package io.talredex.cloudstore.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.PayVoucherListAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.PayVoucherListPresenter;
import io.talredex.data.entity.shop.PayVoucherList;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(PayVoucherListPresenter.class)
public class PayVoucherListActivity extends NormalBaseActivity<PayVoucherListPresenter>
 implements OnRefreshListener {
    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payvoucher_list;
    }

    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    @ViewInject(R.id.rl)
    RecyclerView rl;
    private PayVoucherListAdapter adapter;
    private List<PayVoucherList.DataBean.ListBean> list = new ArrayList<>();

    @Override
    protected void iniFragment() {
        smart_layout.setEnableLoadMore(false);
        smart_layout.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rl.setLayoutManager(manager);
        adapter = new PayVoucherListAdapter(this, list) {
            @Override
            protected void hander(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("order_id", list.get(position).getOrder_id());
                // The cast requires ListBean to implement Serializable. Otherwise it throws
                // ClassCastException when the row's action is tapped.
                bundle.putSerializable("mode", (Serializable) list.get(position));
                openActivity(UpdateVoucherActivity.class, bundle);
            }
        };
        rl.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // iniFragment does not load any data, so this call also performs the first load.
        onRefresh(smart_layout);
    }

    /**
     * Clears and refills the instance the adapter holds. A null argument would throw at addAll.
     */
    public void setList(List<PayVoucherList.DataBean.ListBean> list) {
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The indicator is stopped before the request. getList takes no arguments from this
        // screen.
        smart_layout.finishRefresh();
        getPresenter().getList();
    }
}
