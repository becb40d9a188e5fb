/*
 * Shows a paged, pull-to-refresh list of distributable goods in one RecyclerView fed by a
 * DelegateAdapter, with an optional single-image banner inserted at the top. iniFragment wires the
 * views, builds the goods adapter over the shared list and calls onRefresh, and the presenter
 * answers through setList, setTopBannerAdapter and setSpCodeList. curpage is shared by the refresh
 * and load-more paths: onRefresh resets it to 1 so the next setList clears the list, while
 * onLoadMore increments it before each request. Items can be opened, shared one at a time through
 * a commission dialog, or checked and shared in bulk, which asks the presenter for code lists
 * shown in a dialog.
 */
package io.talredex.cloudstore.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.NorthSouthTopAadapter;
import io.talredex.cloudstore.adapter.ShareOnlyGoodsAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.FindGoodsPresenter;
import io.talredex.cloudstore.utils.CheckUtils;
import io.talredex.cloudstore.utils.ListUtil;
import io.talredex.cloudstore.widget.dialog.BarCodeGoodsDialog;
import io.talredex.cloudstore.widget.dialog.GoodsDetailShareDialog;
import io.talredex.data.entity.ShareOnlyDistributionGoods;
import io.talredex.data.entity.distribution.SpCodeList;
import io.talredex.data.entity.shop.NorthSouthGoods;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 精选好货
 */
@RequiresPresenter(FindGoodsPresenter.class)
public class FindGoodsActivity extends NormalBaseActivity<FindGoodsPresenter> implements OnLoadMoreListener, OnRefreshLoadMoreListener {
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.checkBox)
    CheckBox checkBox;

    private DelegateAdapter adapter;
    private NorthSouthTopAadapter northSouthTopAadapter;
    private ShareOnlyGoodsAdapter shareOnlyGoodsAdapter;
    /**
     * Page number sent to getNorthGoods; setList reads it to choose between replacing the list
     * (page 1) and appending to it.
     */
    private int curpage = 1;
    /**
     * Backs ShareOnlyGoodsAdapter as the same instance passed to it, so it is only ever changed in
     * place and never reassigned.
     */
    private List<ShareOnlyDistributionGoods.DataBean.GoodsListBean> list = new ArrayList<>();

    /**
     * Holds the latest code list handed to BarCodeGoodsDialog; it is cleared and refilled on each
     * setSpCodeList.
     */
    private List<SpCodeList.DataBean.SpCodeListBean> spCodeList =new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_goods;
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }


    @Override
    protected void iniFragment() {

        // Load-more stays off until setList turns it on from the presenter's flag.
        smart_layout.setEnableLoadMore(false);
        smart_layout.setOnRefreshLoadMoreListener(this);
        //内容不满一页时也可以上拉加载
        smart_layout.setEnableLoadMoreWhenContentNotFull(true);

        if (!TextUtils.isEmpty(getPresenter().getTitle()))
            tv_title.setText(getPresenter().getTitle());

        final VirtualLayoutManager manager = new VirtualLayoutManager(this, LinearLayoutManager.VERTICAL);
        rl.setLayoutManager(manager);
        //新建一个总的adapter
        adapter = new DelegateAdapter(manager, false);
        rl.setAdapter(adapter);


        LinearLayoutManager linearManager = new LinearLayoutManager(this);
        //设置布局管理器
        linearManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl.setLayoutManager(linearManager);


        // Every item callback indexes into list by adapter position, so list must stay in step
        // with the rows the adapter shows.
        shareOnlyGoodsAdapter = new ShareOnlyGoodsAdapter(this, list) {
            @Override
            protected void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", list.get(position).getGoods_id());
                bundle.putString("option_id", list.get(position).getOption_id());
                bundle.putString("from", "share");
                openActivity(GoodsDetailActivity.class, bundle);
            }

            @Override
            protected void share(int position) {
                // Goods with options skip the commission dialog and open the detail screen in
                // share mode instead.
                if (list.get(position).isHas_option()) {//直接进入商品详情分享
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "share");
                    bundle.putString("goods_id", list.get(position).getGoods_id());
                    bundle.putString("option_id", list.get(position).getOption_id());
                    openActivity(GoodsDetailActivity.class, bundle);
                } else {
                    ShareOnlyDistributionGoods.DataBean.GoodsListBean.GoodsDistributionBean goods_distribution = list.get(position).getGoods_distribution();
                    if (goods_distribution != null) {
                        String commission_setter = goods_distribution.getCommission_setter();
                        // These values go into fields, not locals, and the dialog callback reads
                        // them only when it fires, so it uses whatever the latest share call
                        // stored.
                        distribution_id = goods_distribution.getDistribution_id();
                        distribution_commission_type = null;
                        // A setter of "seller" takes the commission type from setter_seller; any
                        // other value, empty included, falls to setter_distore and its price limit
                        // type. distribution_goods_id is set to an empty string only in that
                        // second branch.
                        if (!TextUtils.isEmpty(commission_setter) && "seller".equals(commission_setter)) {//店家自己设置分享佣金
                            ShareOnlyDistributionGoods.DataBean.GoodsListBean.GoodsDistributionBean.SetterSellerBean setter_seller = goods_distribution.getSetter_seller();
                            if (setter_seller != null) {
                                distribution_commission_type = setter_seller.getDistribution_commission_type();
                            }
                        } else {
                            ShareOnlyDistributionGoods.DataBean.GoodsListBean.GoodsDistributionBean.SetterDistoreBean setter_distore = goods_distribution.getSetter_distore();
                            if (setter_distore != null) {

                                distribution_commission_type = setter_distore.getPrice_limit_type();
                                distribution_goods_id = "";
                            }
                        }
                        GoodsDetailShareDialog dialog = new GoodsDetailShareDialog(list.get(position).getGoods_id(), list.get(position).getOption_id());
                        dialog.setGetYongjin(new GoodsDetailShareDialog.GetYongjin() {
                            @Override
                            public void callBack(String yongjin) {
                                // Sends the entered commission with this item's option id and the
                                // stored distribution values, then closes the dialog.
                                getPresenter().saveCommission(yongjin, list.get(position).getOption_id(), distribution_goods_id, distribution_id, distribution_commission_type);
                                dialog.dismiss();
                            }

                            @Override
                            public void saveImg(String distributionIds) {
                                // Asks for the code list of the given distribution ids; the answer
                                // comes back through setSpCodeList.
                                getPresenter().getSpcodeList(distributionIds);
                            }
                        });
                        dialog.show(getSupportFragmentManager(), "goodsdetail");
                    }else{
                        // With no distribution data there is nothing to share from, so only a
                        // toast is shown.
                        showToast("无法分享");
                    }
                }
            }

            @Override
            protected void check(int position) {
                // Flips this item's checked flag and redraws just that row.
                list.get(position).setChecked(!list.get(position).isChecked());
                shareOnlyGoodsAdapter.notifyItemChanged(position);
            }
        };
        adapter.addAdapter(shareOnlyGoodsAdapter);


        // The first load goes through the refresh path, so it starts at page 1.
        onRefresh(smart_layout);
    }


    /**
     * The banner is skipped when the bean or its src is null; a new banner replaces the existing
     * adapter with one built on the new image list.
     */
    public void setTopBannerAdapter(NorthSouthGoods.DataBean.BannerBean aNorthbanner) {
        if (aNorthbanner == null)
            return;
        if (aNorthbanner.getSrc() == null)
            return;
        List<String> list = new ArrayList<>();
        list.add(aNorthbanner.getSrc());
        if ((northSouthTopAadapter == null)) {
            northSouthTopAadapter = new NorthSouthTopAadapter(this, list) {
            };
            adapter.addAdapter(0, northSouthTopAadapter);
        } else {
            adapter.removeAdapter(northSouthTopAadapter);
            northSouthTopAadapter = new NorthSouthTopAadapter(this, list) {
            };
            adapter.addAdapter(0, northSouthTopAadapter);
        }
        northSouthTopAadapter.setRation(aNorthbanner.getWidth(), aNorthbanner.getHeight());
        northSouthTopAadapter.notifyDataSetChanged();
    }


    /**
     * bl turns load-more on or off for later pages. On page 1 the list is replaced, otherwise the
     * batch is appended. When ListUtil.fulfillList returns false for the flag and this batch, the
     * next page is requested at once through onLoadMore, so short pages can chain into further
     * requests.
     */
    public void setList(boolean bl, List<ShareOnlyDistributionGoods.DataBean.GoodsListBean> datas) {
        smart_layout.setEnableLoadMore(bl);
        if (curpage == 1)
            list.clear();
        list.addAll(datas);
        shareOnlyGoodsAdapter.notifyDataSetChanged();
        if (!ListUtil.fulfillList(bl, datas))
            onLoadMore(smart_layout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request, so page 1 from onRefresh is followed by 2, 3 and so on;
        // the loading indicator is closed right away rather than when data arrives.
        curpage++;
        getPresenter().getNorthGoods(curpage);
        smart_layout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next setList clear the list instead of appending; the banner
        // adapter's state is reset only if a banner exists.
        curpage = 1;
        if (northSouthTopAadapter != null) {
            northSouthTopAadapter.resetStatus();
        }
        getPresenter().getNorthGoods(curpage);
        smart_layout.finishRefresh();
    }

    /**
     * Commission context of the item last shared on its own: written in share and read later by
     * the dialog's callback.
     */
    private String distribution_id;

    private String distribution_commission_type;
    private String distribution_goods_id;


    @Event({R.id.iiv_search, R.id.btn_share, R.id.layout_check_box})
    private void OnClick(View view) {
        switch (view.getId()) {
            case R.id.layout_check_box:
                // Sets every item to the opposite of the box's current state, then flips the box
                // so both agree; with the box unchecked, all items become checked and the box
                // becomes checked.
                CheckUtils.setCheckedAllList(list, !checkBox.isChecked());
                adapter.notifyDataSetChanged();
                checkBox.setChecked(!checkBox.isChecked());
                break;
            case R.id.btn_share:
                // Local that shadows the field of the same name. It collects the ids of checked
                // items that have distribution data, joined by commas: checked items with ids 7
                // and 9 give "7,9".
                String distribution_id = "";
                for (ShareOnlyDistributionGoods.DataBean.GoodsListBean bean : list) {
                    if (bean.isChecked()) {
                        ShareOnlyDistributionGoods.DataBean.GoodsListBean.GoodsDistributionBean goods_distribution = bean.getGoods_distribution();
                        if (TextUtils.isEmpty(distribution_id)) {
                            if (goods_distribution != null)
                                distribution_id = goods_distribution.getDistribution_id();
                        } else {
                            if (goods_distribution != null)
                                distribution_id = distribution_id + "," + goods_distribution.getDistribution_id();
                        }
                    }
                }
                // When no checked item has distribution data, no request is made.
                if (TextUtils.isEmpty(distribution_id))
                    return;
                getPresenter().getSpcodeList(distribution_id);
                break;
            case R.id.iiv_search:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                openActivity(SearchActivity.class, bundle);//搜索
                break;
        }
    }


    /**
     * An empty result only closes the progress dialog; otherwise the codes are shown in
     * BarCodeGoodsDialog.
     */
    public void setSpCodeList(List<SpCodeList.DataBean.SpCodeListBean> newSpCodeList) {
       spCodeList.clear();
       spCodeList.addAll(newSpCodeList);
       if(spCodeList.size()==0){
           closeProgressDialog();
       }else{
           BarCodeGoodsDialog barCodeGoodsDialog = new BarCodeGoodsDialog(spCodeList);
           barCodeGoodsDialog.show(getSupportFragmentManager(),"barcodeDialog");
       }
    }
}
