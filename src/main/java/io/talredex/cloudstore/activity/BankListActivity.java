/*
 * Shows the user's bound bank cards in a vertical list, loading them through the presenter once
 * the view is set up and again whenever a BindSuccess event arrives on the main thread. The
 * presenter returns results through setList, which refills the bankList that the adapter renders.
 * A long press asks the presenter to unbind that card. A tap only acts in the "bfprotocol" mode,
 * where it posts the card's name, number and protocol number with the caller's "position" extra,
 * then closes the screen. The EventBus subscription lasts from onCreate to onDestroy.
 */
package io.talredex.cloudstore.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.BankAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.entity.BfProtocol;
import io.talredex.cloudstore.entity.BindSuccess;
import io.talredex.cloudstore.presenter.BankListPresenter;
import io.talredex.data.entity.baofoo.BindBankList;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(BankListPresenter.class)
public class BankListActivity extends NormalBaseActivity<BankListPresenter> {
    @ViewInject(R.id.rl)
    RecyclerView rl;
    /**
     * This is the same list instance given to the adapter, so it must be changed in place rather
     * than reassigned, or the adapter would keep rendering the old list.
     */
    private List<BindBankList.DataBean.ListBean> bankList = new ArrayList<>();
    private BankAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindSuccess(BindSuccess bindSuccess){
        if (bindSuccess==null){
            return;
        }
        // Reloads the whole list. The reply comes back through setList.
        getPresenter().getBankList();
    }

    @Override
    protected void iniFragment() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl.setNestedScrollingEnabled(false);
        rl.setLayoutManager(layoutManager);
        adapter = new BankAdapter(this,bankList) {
            @Override
            protected void onLongClick(int position) {
                // The adapter position indexes bankList directly, because the adapter and the
                // activity share one list.
                getPresenter().unBindBank(bankList.get(position).getId());
            }

            @Override
            protected void onItemClickListener(int position) {
                // In any other mode a tap does nothing and the screen stays open.
                if (!TextUtils.isEmpty(getPresenter().getType()) && "bfprotocol".equals(getPresenter().getType())){
                    BfProtocol bfProtocol = new BfProtocol();
                    bfProtocol.setBank_name(bankList.get(position).getBank_name());
                    bfProtocol.setBank_no(bankList.get(position).getBank_no());
                    bfProtocol.setBank_protocol_no(bankList.get(position).getProtocol_no());
                    // In this mode the starting intent must carry extras. A missing "position" key
                    // makes getInt return 0.
                    bfProtocol.setBfPosition(getIntent().getExtras().getInt("position"));
                    EventBus.getDefault().post(bfProtocol);
                    finish();
                }
            }
        };
        rl.setAdapter(adapter);
        // The first load is requested only after the adapter is attached, so setList always has an
        // adapter to notify.
        getPresenter().getBankList();
    }

    @Event({R.id.layout_add})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_add:
                openActivity(AddBankActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getColorResource() {
        return R.color.green_4DC0A4;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_list;
    }

    /**
     * Requires iniFragment to have run first, since adapter is created there.
     */
    public void setList(List<BindBankList.DataBean.ListBean> list) {
        this.bankList.clear();
        this.bankList.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
