/*
 * Shows one member's detail screen. iniFragment gives the two horizontal RecyclerViews their
 * layout managers and then asks the presenter to load the detail. The presenter is expected to
 * push the results back through the public setters, which put a placeholder in any empty field.
 * Tapping one of the three account layouts opens AccountSummaryActivity with the tel and id the
 * presenter holds at that moment, plus a type code that tells the three layouts apart.
 */
package io.talredex.cloudstore.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.TagAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.MemberManagerDetailPresenter;
import io.talredex.data.entity.esmart.MemberManagerDetail;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(MemberManagerDetailPresenter.class)
public class MemberManagerDetailActivity extends NormalBaseActivity<MemberManagerDetailPresenter> {
    @ViewInject(R.id.tv_member_code)
    TextView tv_member_code;
    @ViewInject(R.id.tv_tel_info)
    TextView tv_tel_info;
    @ViewInject(R.id.rl_baby)
    RecyclerView rl_baby;
    @ViewInject(R.id.tv_member_address_info)
    TextView tv_member_address_info;
    @ViewInject(R.id.rl_tag)
    RecyclerView rl_tag;
    @ViewInject(R.id.tv_balance)
    TextView tv_balance;
    @ViewInject(R.id.tv_jf)
    TextView tv_jf;
    @ViewInject(R.id.tv_kc)
    TextView tv_kc;
    @ViewInject(R.id.tv_member_from_info)
    TextView tv_member_from_info;

    private TagAdapter tagAdapter;
    private TagAdapter tagAdapter2;
    /**
     * Mirrors the list last passed to setBabyList. It is cleared before each refill, so repeated
     * loads replace the entries rather than pile them up.
     */
    private List<MemberManagerDetail.DataBean.BabyInfoBean> babyInfoBeans = new ArrayList<>();
    private List<MemberManagerDetail.DataBean.TagInfoBean> tagInfoBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_list_detail;
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected void iniFragment() {
        // Each RecyclerView gets its own manager from getLayoutManager(), because one
        // LayoutManager instance cannot be attached to two RecyclerViews at once.
        rl_baby.setLayoutManager(getLayoutManager());
        rl_tag.setLayoutManager(getLayoutManager());
        // The request is sent only after both managers are set, so the adapters that setBabyList
        // and setTagList install later can lay out straight away.
        getPresenter().getDetail();
    }

    @Event({R.id.layout_jf, R.id.layout_kc, R.id.layout_ye})
    private void onClick(View view) {
        // The three cases differ only in the type value: 0 for layout_ye, 1 for layout_jf and 2
        // for layout_kc. A click on any other id opens nothing.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.layout_jf:
                bundle.putString("tel", getPresenter().getTel());
                bundle.putString("id", getPresenter().getId());
                bundle.putInt("type", 1);
                openActivity(AccountSummaryActivity.class, bundle);
                break;
            case R.id.layout_kc:
                bundle.putString("tel", getPresenter().getTel());
                bundle.putString("id", getPresenter().getId());
                bundle.putInt("type", 2);
                openActivity(AccountSummaryActivity.class, bundle);
                break;
            case R.id.layout_ye:
                bundle.putString("tel", getPresenter().getTel());
                bundle.putString("id", getPresenter().getId());
                bundle.putInt("type", 0);
                openActivity(AccountSummaryActivity.class, bundle);
                break;
        }
    }

    private LinearLayoutManager getLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }

    public void setMemberCode(String memberCode) {
        // TextUtils.isEmpty is true for both null and "", so either one shows "-".
        tv_member_code.setText(TextUtils.isEmpty(memberCode) ? "-" : memberCode);
    }

    public void setTel(String tel) {
        tv_tel_info.setText(TextUtils.isEmpty(tel) ? "-" : tel);
    }

    /**
     * babyList must be non-null, because addAll would fail on null. Each call builds a fresh list
     * of names and a new TagAdapter, which replaces the previous adapter instead of notifying it.
     */
    public void setBabyList(List<MemberManagerDetail.DataBean.BabyInfoBean> babyList) {
        List<String> list = new ArrayList<>();
        babyInfoBeans.clear();
        babyInfoBeans.addAll(babyList);

        for (int i = 0; i < babyInfoBeans.size(); i++) {
            // The bound comes from babyInfoBeans, but the names are read from babyList. Both are
            // the same length right after the copy above.
            list.add(babyList.get(i).getBaby_name());
        }
        tagAdapter = new TagAdapter(MemberManagerDetailActivity.this, list);
        rl_baby.setAdapter(tagAdapter);
    }

    public void setMemberAddress(String memberAddress) {
        tv_member_address_info.setText(TextUtils.isEmpty(memberAddress) ? "-" : memberAddress);
    }

    /**
     * The parameter shadows the field of the same name. this.tagInfoBeans is the stored copy, and
     * the bare name is the incoming list.
     */
    public void setTagList(List<MemberManagerDetail.DataBean.TagInfoBean> tagInfoBeans) {
        List<String> list = new ArrayList<>();
        this.tagInfoBeans.clear();
        this.tagInfoBeans.addAll(tagInfoBeans);
        for (int i = 0; i < this.tagInfoBeans.size(); i++) {
            list.add(tagInfoBeans.get(i).getTag_name());
        }
        tagAdapter2 = new TagAdapter(MemberManagerDetailActivity.this, list);
        rl_tag.setAdapter(tagAdapter2);
    }

    public void setBalance(String balance) {
        String rmb = getResources().getString(R.string.rmb);
        // The currency string from resources comes first. For example, "12.5" shows as that
        // string, then a space, then 12.5, and an empty balance falls back to 0.00.
        tv_balance.setText(rmb + " " + ((TextUtils.isEmpty(balance) ? "0.00" : balance)));
    }

    public void setJf(String jf) {
        // Numeric fields fall back to "0", unlike the text fields above, which fall back to "-".
        tv_jf.setText(TextUtils.isEmpty(jf) ? "0" : jf);
    }

    public void setKc(String kc) {
        tv_kc.setText(TextUtils.isEmpty(kc) ? "0" : kc);
    }

    public void setMemberFrom(String memberFrom) {
        tv_member_from_info.setText(TextUtils.isEmpty(memberFrom) ? "-" : memberFrom);
    }
}
