/*
 * Adds or edits one rule made of a value and a list of purchases. The presenter says whether this
 * is an add and supplies the existing record. iniFragment copies that record's purchases into the
 * local list and its value into the input box. Goods chosen elsewhere arrive as
 * CommoditySearch.DataBean events and become new purchases. Commit sends the value text and the
 * list to the presenter's add or edit, delete calls its del, and tv_size always shows the number
 * of entries.
 */
package io.talredex.cloudstore.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.MemberPoinQueryDetailAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.cmbinterface.CmbItemCallBack;
import io.talredex.cloudstore.presenter.MemberPointQueryDetailPresenter;
import io.talredex.data.entity.esmart.CommoditySearch;
import io.talredex.data.entity.esmart.MembershipPointQuery;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(MemberPointQueryDetailPresenter.class)
public class MemberPointQueryDetailActivity extends NormalBaseActivity<MemberPointQueryDetailPresenter> {
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.btn_delete)
    Button btn_delete;
    @ViewInject(R.id.et_value)
    EditText et_value;
    @ViewInject(R.id.tv_size)
    TextView tv_size;
    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.view_line)
    View view;
    private MemberPoinQueryDetailAdapter adapter;
    private List<MembershipPointQuery.DataBeanX.DataBean.Purchases> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered right after creation and unregistered in onDestroy. Events therefore still
        // reach this screen while another activity, such as the one opened by layout_add, is in
        // front.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_memberpoint_query_detail;
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    /**
     * Delivered on the main thread, because it touches the adapter and tv_size. Each event becomes
     * a new Purchases carrying code, name, and the sale price as retail_price.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGoods(CommoditySearch.DataBean dataBean) {
        if (dataBean != null) {
            MembershipPointQuery.DataBeanX.DataBean.Purchases purchases = new MembershipPointQuery.DataBeanX.DataBean.Purchases();
            purchases.setCode(dataBean.getCode());
            purchases.setName(dataBean.getName());
            purchases.setRetail_price(dataBean.getSale_price());
            // The adapter exists only after iniFragment has run. An event that arrives earlier
            // builds the item but adds it nowhere.
            if (adapter != null)
                adapter.addData(purchases);
            setRules();
        }
    }

    @Override
    protected void iniFragment() {
        // isAdd selects the title, and hides the delete button and its divider line when adding.
        if (getPresenter().isAdd()) {
            tv_title.setText("添加规则");
            btn_delete.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        } else {
            tv_title.setText("编辑规则");
            btn_delete.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }
        // The list is filled before setRules, so the count shows the loaded purchases. It is
        // filled before the adapter is built, so the adapter starts with them.
        setList();
        setValue();
        setRules();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl.setLayoutManager(linearLayoutManager);
        // removeUpdate refreshes the count after the adapter removes an entry.
        adapter = new MemberPoinQueryDetailAdapter(MemberPointQueryDetailActivity.this, list) {
            @Override
            protected void removeUpdate() {
                setRules();
            }

        };
        // CmbItemCallBack wraps the same adapter, and ItemTouchHelper routes touch gestures on
        // rl's rows to it.
        CmbItemCallBack cmbItemCallBack = new CmbItemCallBack(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(cmbItemCallBack);
        itemTouchHelper.attachToRecyclerView(rl);

        rl.setAdapter(adapter);

    }

    @Event({R.id.layout_add, R.id.btn_commit, R.id.btn_delete})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_add:
                openActivity(CommodityQueryActivity.class);
                break;
            case R.id.btn_commit:
                if (getPresenter().isAdd()) {
                    // The raw text of et_value and the current list are passed. Whatever the
                    // adapter changed in the list is what gets sent.
                    getPresenter().add(String.valueOf(et_value.getText().toString()), list);
                } else {
                    getPresenter().edit(String.valueOf(et_value.getText().toString()), list);
                }
                break;
            case R.id.btn_delete:
                getPresenter().del();
                break;
        }
    }

    private void setRules() {
        tv_size.setText(String.valueOf(list.size()));
    }

    private void setValue() {
        // getMembershipPoint() must be non-null here. An empty or null value shows as "0".
        String s = TextUtils.isEmpty(getPresenter().getMembershipPoint().getValue()) ? "0" : getPresenter().getMembershipPoint().getValue();
        et_value.setText(s);
    }

    private void setList() {
        list.clear();
        // A null purchases list leaves the local list empty instead of failing.
        if (getPresenter().getMembershipPoint().getPurchases() != null)
            list.addAll(getPresenter().getMembershipPoint().getPurchases());
    }
}
