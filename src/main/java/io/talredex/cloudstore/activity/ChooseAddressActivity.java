/*
 * Lets the user pick a delivery address and hands the choice back over EventBus before closing.
 * The list reloads from the presenter on every onResume, so returning from the add or manage
 * screens refreshes it through setAddressList. Tapping a row posts that AddressListBean. Leaving
 * while the list is empty, by either the return button or the back key, posts a blank
 * AddressListBean so listeners still receive a result. The edit button opens the add screen when
 * there are no addresses and the manage screen otherwise.
 */
package io.talredex.cloudstore.activity;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.AddressListAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.ChooseAddressPresenter;
import io.talredex.data.entity.AddressList;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(ChooseAddressPresenter.class)
public class ChooseAddressActivity extends NormalBaseActivity<ChooseAddressPresenter> {
    @ViewInject(R.id.rl_address)
    RecyclerView rl_address;
    @ViewInject(R.id.btn_edit)
    TextView tv_edit;

    private AddressListAdapter addressListAdapter;
    private List<AddressList.DataBean.AddressListBean> addressList = new ArrayList<>();

    @Event({R.id.layout_return, R.id.btn_edit})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_return:
                Log.i("地址", addressList.size()+"");
                if (addressList.size()<=0){
                    // The blank bean is the signal that no address exists.
                    EventBus.getDefault().post(new AddressList.DataBean.AddressListBean());
                }
                finish();
                break;
            case R.id.btn_edit:
                if (addressList == null || addressList.size() == 0) {
                    startActivity(new Intent(ChooseAddressActivity.this, EditAddressActivity.class));
                } else {
                    startActivity(new Intent(ChooseAddressActivity.this, MyAddressActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the return button, so both ways of leaving post the same blank bean when the
        // list is empty.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (addressList.size()<=0){
                EventBus.getDefault().post(new AddressList.DataBean.AddressListBean());
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jhb_activity_choose_address;
    }

    @Override
    protected void iniFragment() {
        initRlAddress();
    }

    protected void initRlAddress() {
        rl_address.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ChooseAddressActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl_address.setLayoutManager(layoutManager);
        addressListAdapter = new AddressListAdapter(ChooseAddressActivity.this, addressList);
        addressListAdapter.setOnItemClickListener(new AddressListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {

                if (addressList.size()>0){
                    // The adapter position indexes addressList directly, since the adapter was
                    // built on the same list.
                    EventBus.getDefault().post(addressList.get(position));
                }else {
                    EventBus.getDefault().post(null);
                }

                finish();
            }
        });
        rl_address.setAdapter(addressListAdapter);
    }

    public void setAddressList(List<AddressList.DataBean.AddressListBean> addressList) {
        tv_edit.setVisibility(View.VISIBLE);
        if ((addressList == null || addressList.size() == 0)) {
            tv_edit.setText("添加收货地址");
            // The tag is a one-time flag. Only the first empty result opens the add screen
            // automatically; without it, every onResume reload that is still empty would reopen
            // that screen.
            Object flagObj =  tv_edit.getTag();
            if (flagObj == null){
                tv_edit.setTag(true);
                startActivity(new Intent(ChooseAddressActivity.this, EditAddressActivity.class));
            }
        } else {
            tv_edit.setText("管理收货地址");
        }
        // The adapter holds this same list, so it is refilled in place rather than reassigned.
        this.addressList.clear();
        if (addressList != null) {
            this.addressList.addAll(addressList);
        }
        addressListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up addresses added or changed on the screens this one
        // opens.
        getPresenter().getAddressList();
    }
}
