/*
 * Lists the user's saved addresses and opens EditAddressActivity, either from the commit button
 * with no extra or from a tapped row with that row's address_id. The presenter is asked for the
 * list in every onResume and delivers it through setAddressList, which refills the list the
 * adapter holds in place. Because loading happens in onResume, coming back from the edit screen
 * reloads the list.
 */
package io.talredex.cloudstore.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.AddressListAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.MyAddressPresenter;
import io.talredex.data.entity.AddressList;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(MyAddressPresenter.class)
public class MyAddressActivity extends NormalBaseActivity<MyAddressPresenter> {

    @ViewInject(R.id.rl_address)
    RecyclerView rl_address;

    private List<AddressList.DataBean.AddressListBean> addressList = new ArrayList<>();
    private AddressListAdapter addressListAdapter;

    /**
     * xUtils binds this private method to the back and commit views by id. Ids not listed here
     * never reach it.
     */
    @Event(value = {R.id.layout_back, R.id.ll_commit})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.ll_commit:
                startActivity(new Intent(this, EditAddressActivity.class));
                break;
        }
    }

    @Override
    protected void iniFragment() {
        initRlAddress();
    }

    /**
     * setAddressList notifies the adapter created here, so this setup has to run before any list
     * is delivered.
     */
    protected void initRlAddress() {
        rl_address.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl_address.setLayoutManager(linearLayoutManager);
        addressListAdapter = new AddressListAdapter(this, addressList);
        addressListAdapter.setOnItemClickListener(new AddressListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // The address id is read from the current list when the row is tapped.
                startActivity(new Intent(MyAddressActivity.this,
                        EditAddressActivity.class).putExtra("address_id", addressList.get(position).getAddress_id()));
            }
        });
        rl_address.setAdapter(addressListAdapter);
    }

    /**
     * Copies the items into the existing list instead of replacing the field, keeping the
     * reference the adapter was built with.
     */
    public void setAddressList(List<AddressList.DataBean.AddressListBean> addressList) {
        this.addressList.clear();
        if (addressList != null) {
            this.addressList.addAll(addressList);
        }
        addressListAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_manager;
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().getAddressList();
    }
}
