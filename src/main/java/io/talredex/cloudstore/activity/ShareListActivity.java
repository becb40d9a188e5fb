/*
 * Shows the user's shared goods as a paged, pull-to-refresh list and lets a shareable row be
 * shared again with a commission. onRefresh and onLoadMore ask the presenter for a page by number.
 * setList merges each page into the list the adapter draws and replaces the list when curpage is
 * 1. Tapping share opens a share dialog whose commission and image actions call back into the
 * presenter. notifyItem and setSpCodeList are the public entry points that update one row's price
 * or show the barcode dialog.
 */
package io.talredex.cloudstore.activity;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fingdo.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.ShareListAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.ShareListPresenter;
import io.talredex.cloudstore.utils.Arith;
import io.talredex.cloudstore.utils.StateLayoutUtil;
import io.talredex.cloudstore.widget.dialog.BarCodeGoodsDialog;
import io.talredex.cloudstore.widget.dialog.GoodsDetailShareDialog;
import io.talredex.data.entity.DistributionShareList;
import io.talredex.data.entity.distribution.SpCodeList;
import io.talredex.data.entity.goods.GoodsDetail;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(ShareListPresenter.class)
public class ShareListActivity extends NormalBaseActivity<ShareListPresenter>
        implements OnRefreshLoadMoreListener {

    /**
     * Page number sent to the presenter; 1 means setList replaces the rows instead of appending to
     * them.
     */
    private int curpage = 1;
    /**
     * The same list object is handed to the adapter and only changed in place, so the adapter
     * always sees the current rows.
     */
    private List<DistributionShareList.DataBean.ShareBean> list = new ArrayList<>();
    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smartRefreshLayout;
    @ViewInject(R.id.state_layout)
    StateLayout stateLayout;
    private ShareListAdapter adapter;

    public void setSpCodeList(List<SpCodeList.DataBean.SpCodeListBean> spCodeListBeans) {
        // A null or empty code list shows no dialog and only closes the progress dialog.
        if (spCodeListBeans == null || spCodeListBeans.size() == 0) {
            closeProgressDialog();
            return;
        }
        new BarCodeGoodsDialog(spCodeListBeans)
                .show(getSupportFragmentManager(), "barcodeDialog");
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_list;
    }


    @Override
    protected void iniFragment() {
        // Load-more stays off until setList learns from hasMore that another page exists.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        // The loading view stays up until the first setList call swaps it for the content or the
        // empty view.
        StateLayoutUtil.showLoading(stateLayout, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rl.setLayoutManager(manager);
        adapter = new ShareListAdapter(this, list) {
            @Override
            protected void share(int position) {
                if (!list.get(position).isIs_share()) {
                    return;
                }

                // Both values stay empty strings when the row has no distribution data or the
                // matching setter is null, and the save still sends them.
                String distribution_id = "";
                String distribution_commission_type = "";
                // 获取set的类型
                GoodsDetail.DataBean.GoodsInfoBean.GoodsDistribution goods_distribution
                        = list.get(position).getGoods_distribution();
                // Any commission_setter other than exactly "seller", including null or empty,
                // counts as distributor-set and yields the price limit type; only "seller" reads
                // the seller's commission type.
                if (goods_distribution != null) {
                    //获取商品所有者类型
                    String commission_setter = goods_distribution.getCommission_setter();
                    //分销佣金设置id
                    distribution_id = goods_distribution.getDistribution_id();

                    //所有者 seller
                    if (TextUtils.isEmpty(commission_setter) || !"seller".equals(commission_setter)) {
                        //所有者 分销商，还需要获取分享类型
                        GoodsDetail.DataBean.GoodsInfoBean.GoodsDistribution.SetterDistoreBean setter_distore
                                = goods_distribution.getSetter_distore();
                        if (setter_distore != null) {
                            distribution_commission_type = setter_distore.getPrice_limit_type();
                        }
                    } else {
                        //所有者 供应商，需要获取分享类型
                        GoodsDetail.DataBean.GoodsInfoBean.GoodsDistribution.SetterSellerBean setter_seller
                                = goods_distribution.getSetter_seller();
                        if (setter_seller != null) {
                            distribution_commission_type = setter_seller.getDistribution_commission_type();
                        }
                    }
                }


                GoodsDetailShareDialog dialog = new GoodsDetailShareDialog(list.get(position).getGoods_id(),
                        list.get(position).getOption_id());
                // Effectively final copies are required because the anonymous callback below
                // captures them.
                String finalDistribution_id = distribution_id;
                String finalDistribution_commission_type = distribution_commission_type;
                dialog.setGetYongjin(new GoodsDetailShareDialog.GetYongjin() {
                    @Override
                    public void callBack(String yongjin) {
                        dialog.dismiss();
                        // The row's ids are read from list when the callback fires, using the
                        // position captured at tap time.
                        getPresenter().saveCommission(position, list.get(position).getDistribution_goods_id(),
                                finalDistribution_id, finalDistribution_commission_type, yongjin
                                , list.get(position).getOption_id());
                    }

                    @Override
                    public void saveImg(String option_id) {
                        getPresenter().getSpcodeList(option_id);
                    }
                });
                dialog.show(getSupportFragmentManager(), "shareList");
            }
        };
        rl.setAdapter(adapter);
        onRefresh(smartRefreshLayout);
    }

    /**
     * Parses goods_price and distribution_price with Double.parseDouble, combines them with
     * Arith.add, stores the result as text and redraws only that row. A null or non-numeric string
     * throws, and position must still be a valid index into list.
     */
    public void notifyItem(int position, String distribution_price) {

        list.get(position).setDistribution_price(String.valueOf(
                Arith.add(Double.parseDouble(list.get(position).getGoods_price()), Double.parseDouble(distribution_price))));
        adapter.notifyItemChanged(position);
    }

    /**
     * On page 1 the old rows are cleared first, so a refresh replaces the list while later pages
     * append. The empty view depends on the whole list, not just this page.
     */
    public void setList(boolean hasMore, List<DistributionShareList.DataBean.ShareBean> shareBeans) {
        smartRefreshLayout.setEnableLoadMore(hasMore);
        if (curpage == 1) {
            list.clear();
        }
        list.addAll(shareBeans);
        if (list.size() == 0) {
            stateLayout.showEmptyView("暂无分享数据");
        } else {
            stateLayout.showContentView();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page counter moves forward before the request, and the load-more spinner closes at
        // once instead of when data arrives.
        curpage++;
        smartRefreshLayout.finishLoadMore();

        getPresenter().getList(curpage);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next setList clear the list; iniFragment also calls this for
        // the first load.
        curpage = 1;
        smartRefreshLayout.finishRefresh();
        getPresenter().getList(curpage);

    }


}
