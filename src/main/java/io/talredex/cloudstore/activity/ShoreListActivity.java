/*
 * Shows a paged, sortable, searchable list of distribution goods that the user can open, share one
 * at a time through a commission dialog, or select in bulk to request share images. Paging state
 * lives in curpage, goods_name, order_field and order_by, and onRefresh and onLoadMore send all
 * four to the presenter. The public setters setList, setSortList and setSpCodeList take results
 * back in. The adapter works on the same list object, so every change to list is followed by an
 * adapter notify. iniFragment builds that adapter before its first refresh, because setList needs
 * it.
 */
package io.talredex.cloudstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fingdo.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.ShareOnlyGoodsAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.ShoreListPresenter;
import io.talredex.cloudstore.utils.CheckUtils;
import io.talredex.cloudstore.utils.StateLayoutUtil;
import io.talredex.cloudstore.widget.dialog.BarCodeGoodsDialog;
import io.talredex.cloudstore.widget.dialog.GoodsDetailShareDialog;
import io.talredex.cloudstore.widget.view.SortView;
import io.talredex.data.entity.ShareOnlyDistributionGoods;
import io.talredex.data.entity.distribution.SpCodeList;
import io.talredex.data.entity.shop.SortItem;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 店铺产品列表界面
 */

@RequiresPresenter(ShoreListPresenter.class)
public class ShoreListActivity extends NormalBaseActivity<ShoreListPresenter> implements OnRefreshLoadMoreListener {
    @ViewInject(R.id.state_layout)
    StateLayout stateLayout;
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    @ViewInject(R.id.rl)
    RecyclerView rl ;
    private ShareOnlyGoodsAdapter adapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<ShareOnlyDistributionGoods.DataBean.GoodsListBean> list = new ArrayList<>();    //空
    /**
     * Page 1 means a fresh load: setList replaces the contents only when curpage is 1 and appends
     * otherwise.
     */
    private int curpage;    //页面用
    private String distribution_goods_id;   //商品的id
    /**
     * share() writes these two fields for the tapped item, and the commission callback reads them
     * later.
     */
    private String distribution_id;   //分销商品的id
    private String distribution_commission_type; //佣金设置类型
    @ViewInject(R.id.checkBox)
    CheckBox checkBox;  //全选
    private List<SpCodeList.DataBean.SpCodeListBean> spCodeList = new ArrayList<>();
    //图片分享
    public void setSpCodeList(List<SpCodeList.DataBean.SpCodeListBean> spCodeList) {
        // The items are copied into the activity's own list. An empty result closes the progress
        // dialog that the share button opened and shows no dialog.
        this.spCodeList.clear();
        this.spCodeList.addAll(spCodeList);
        if (this.spCodeList.size()==0){
            closeProgressDialog();
            return;
        }
        BarCodeGoodsDialog dialog = new BarCodeGoodsDialog(this.spCodeList);
      dialog.show(getSupportFragmentManager(),"barcodeDialog");
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent with extras replaces the search key, and a missing "key" clears it to "".
        // Without extras the old key is kept, and the list still reloads from page 1.
        Bundle extras = intent.getExtras();
        if (extras!=null){
            goods_name=extras.getString("key","");
        }
        onRefresh(smart_layout);

    }
    /**
     * 检索
     */
    private String goods_name = "";
    @Override
    protected void iniFragment() {
        Bundle extras = getIntent().getExtras();
        if (extras!=null){
            goods_name=extras.getString("key","");
        }
        // Load-more stays off until setList gets the first page and enables it from isCanLoadMore.
        smart_layout.setEnableLoadMore(false);
        smart_layout.setOnRefreshLoadMoreListener(this);
        sortView.setSortClick(new SortView.SortClick() {
            @Override
            public void onSortClick(int position, boolean up, String order) {
                // Until setSortList delivers items, sortList is empty, so every position returns
                // here without a request.
                if (position>sortList.size()-1){
                    return;
                }
                // When up is false, both sort fields are cleared, so the next request uses the
                // server's default order.
                if (up){
                    order_field=sortList.get(position).getType();
                    order_by=order;
                }else{
                    order_field="";
                    order_by="";
                }

                onRefresh(smart_layout);
            }

            @Override
            public void sortOnClick() {

            }
        });

        // The loading view stays until setList shows either the content view or the empty view on
        // page 1.
        StateLayoutUtil.showLoading(stateLayout, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl.setLayoutManager(linearLayoutManager);
        adapter = new ShareOnlyGoodsAdapter(this, list) {
            @Override
            protected void onItemClick(int position) {

                Bundle bundle = new Bundle();
                // Tapping an item opens the detail page tagged "share" with its goods and option
                // ids.
                bundle.putString("goods_id", list.get(position).getGoods_id());
                bundle.putString("option_id", list.get(position).getOption_id());
                bundle.putString("from","share");
                openActivity(GoodsDetailActivity.class, bundle);
            }

            @Override
            protected void share(int position) {
                // Goods that have options are shared from the detail page, so no commission dialog
                // is shown here.
                if (list.get(position).isHas_option()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("from","share");
                    bundle.putString("goods_id", list.get(position).getGoods_id());
                    bundle.putString("option_id", list.get(position).getOption_id());
                    openActivity(GoodsDetailActivity.class, bundle);
                } else {
                    ShareOnlyDistributionGoods.DataBean.GoodsListBean.GoodsDistributionBean goods_distributionBeanList = list.get(position).getGoods_distribution();

                    if (goods_distributionBeanList!=null){
                        String commission_setter = goods_distributionBeanList.getCommission_setter();
                        distribution_id = goods_distributionBeanList.getDistribution_id();
                        distribution_commission_type = null;
                        distribution_goods_id = null;
                        // For a "seller" setter, the commission type comes from setter_seller. Any
                        // other setter takes the price limit type from setter_distore and clears
                        // distribution_goods_id.
                        if (!TextUtils.isEmpty(commission_setter) && "seller".equals(commission_setter)) {
                            ShareOnlyDistributionGoods.DataBean.GoodsListBean.GoodsDistributionBean.SetterSellerBean setter_sellerBean = goods_distributionBeanList.getSetter_seller();
                            if (setter_sellerBean!=null)
                                distribution_commission_type = setter_sellerBean.getDistribution_commission_type();
                        } else {
                            ShareOnlyDistributionGoods.DataBean.GoodsListBean.GoodsDistributionBean.SetterDistoreBean setter_distoreBean = goods_distributionBeanList.getSetter_distore();
                            if (setter_distoreBean!=null){
                                distribution_commission_type = setter_distoreBean.getPrice_limit_type();
                                distribution_goods_id = "";
                            }
                        }
                        final GoodsDetailShareDialog dialog = new GoodsDetailShareDialog(list.get(position).getGoods_id(),list.get(position).getOption_id());
                        dialog.setGetYongjin(new GoodsDetailShareDialog.GetYongjin() {
                            @Override
                            public void callBack(String yongjin) {

                                // Sends the entered commission together with the ids and type that
                                // were captured when share was tapped, then closes the dialog.
                                getPresenter().saveCommission(yongjin, list.get(position).getOption_id(), distribution_goods_id, distribution_id, distribution_commission_type);
                                dialog.dismiss();
                            }
                            //图片转发
                            @Override
                            public void saveImg(String type) {
                              // The image type goes to the same request that the bulk share button
                              // uses, and the codes come back through setSpCodeList.
                              getPresenter().getSpcodeList(type);
                            }
                        });
                        dialog.show(getSupportFragmentManager(), "goodsdetail");
                    }else{
                        // Goods with no distribution data cannot be shared.
                        showToast("无法分享");
                    }
                }
            }
            @Override
            protected void check(int position) {
                // Flips the item's own checked flag and redraws only that row. The select-all
                // checkbox is not updated here.
                list.get(position).setChecked(!list.get(position).isChecked());
                adapter.notifyItemChanged(position);
            }
        };
        rl.setAdapter(adapter);
        getPresenter().getSortList();
        onRefresh(smart_layout);

    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shore_list;
    }

    @Event({R.id.iiv_search, R.id.btn_share,R.id.layout_check_box})
    private void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iiv_search:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                openActivity(SearchActivity.class, bundle);
                break;
            case R.id.btn_share:    //分享
                // The dialog is closed below when nothing usable is selected, and in setSpCodeList
                // when the returned list is empty.
                showProgressDialog();
                String distribution_Ids = "";
                // Joins the distribution ids of the checked items with commas and skips items
                // without distribution data. For example, checked ids 5 and 9 plus one item with
                // no data give "5,9".
                for (ShareOnlyDistributionGoods.DataBean.GoodsListBean listBean : list) {
                    if (listBean.isChecked()) {
                        ShareOnlyDistributionGoods.DataBean.GoodsListBean.GoodsDistributionBean goods_distributionBeanList = listBean.getGoods_distribution();
                        if (TextUtils.isEmpty(distribution_Ids)) {
                            if (goods_distributionBeanList!=null)
                                distribution_Ids = goods_distributionBeanList.getDistribution_id();
                        } else {
                            if (goods_distributionBeanList!=null)
                                distribution_Ids += "," + goods_distributionBeanList.getDistribution_id();
                        }
                    }
                }
                if (TextUtils.isEmpty(distribution_Ids))  {
                    closeProgressDialog();
                    return;}
                getPresenter().getSpcodeList(distribution_Ids);
                break;
            case R.id.layout_check_box:
                // Sets every item to the opposite of the checkbox's current state and only then
                // flips the checkbox, so the two agree. An unchecked box checks all items and
                // becomes checked.
                CheckUtils.setCheckedAllList(list,!checkBox.isChecked());
                adapter.notifyDataSetChanged();
                checkBox.setChecked(!checkBox.isChecked());
                break;
        }
    }

    /**
     * Both fields stay null until the first sort click and are sent as they are to getList.
     */
    private String order_field;
    private String order_by;

    @ViewInject(R.id.layout_sort)
    SortView sortView;
    /**
     *     订单排序
     */
    private List<SortItem> sortList = new ArrayList<>();


    /**
     * 刷新
     */
    public void setSortList(List<SortItem> sortList) {
        // Keeps a copy so that sort clicks can map a position to its type, and hands the given
        // list to the view.
        this.sortList.clear();
        this.sortList.addAll(sortList);
        sortView.setList(sortList);
    }
    public void setList(boolean isCanLoadMore, List<ShareOnlyDistributionGoods.DataBean.GoodsListBean> list) {
        this.smart_layout.setEnableLoadMore(isCanLoadMore);
        // A first page replaces the list, and later pages are appended after the existing items.
        if (curpage == 1) {
            this.list.clear();
        }
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        // The empty view is decided only on page 1, so an empty later page leaves the current view
        // as it is.
        if (curpage == 1)
            if (this.list.size() == 0) {
                stateLayout.showEmptyView("暂无数据");
            } else {
                stateLayout.showContentView();
            }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number goes up before the request. The loading animation ends at once rather
        // than when the data arrives.
        this.curpage++;
        smart_layout.finishLoadMore();
        getPresenter().getList( curpage, goods_name,order_field,order_by);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always restarts from page 1 with the current key and sort fields.
        curpage = 1;
        smart_layout.finishRefresh();
        getPresenter().getList( curpage, goods_name,order_field,order_by);
    }
}
