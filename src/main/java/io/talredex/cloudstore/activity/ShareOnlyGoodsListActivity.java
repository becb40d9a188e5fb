/*
 * Lists distribution goods that can be shared, optionally split by time-node tabs, with paging, a
 * search keyword, per-row and select-all check boxes, and bulk sharing. Every page request goes
 * through onRefresh or onLoadMore, which pass the selected time node (or null), curpage and
 * goods_name to the presenter. setList then merges the page into list. When tabs are shown,
 * setTab_layout fills timeNodeList and the tabs, and each tab's tag is its index into that list,
 * which selection copies into tag. Sharing a row either opens a commission dialog or opens goods
 * detail, and bulk share and the dialog's image action both request code lists for setSpCodeList.
 */
package io.talredex.cloudstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fingdo.statelayout.StateLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.BestGoodsTopAdapter;
import io.talredex.cloudstore.adapter.ShareOnlyGoodsAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.ShareOnlyGoodsListPresenter;
import io.talredex.cloudstore.utils.CheckUtils;
import io.talredex.cloudstore.utils.StateLayoutUtil;
import io.talredex.cloudstore.widget.dialog.BarCodeGoodsDialog;
import io.talredex.cloudstore.widget.dialog.GoodsDetailShareDialog;
import io.talredex.data.entity.ShareOnlyDistributionGoods;
import io.talredex.data.entity.distribution.SpCodeList;
import io.talredex.data.entity.goods.AdvInfo;
import io.talredex.data.entity.shop.DistributionTimeNode;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(ShareOnlyGoodsListPresenter.class)
public class ShareOnlyGoodsListActivity extends NormalBaseActivity<ShareOnlyGoodsListPresenter>
        implements OnRefreshLoadMoreListener {

    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.rl_img)
    RecyclerView rl_img;

    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    @ViewInject(R.id.state_layout)
    StateLayout stateLayout;
    @ViewInject(R.id.checkBox)
    CheckBox checkBox;
    @ViewInject(R.id.tab_layout)
    TabLayout tab_layout;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    private ShareOnlyGoodsAdapter adapter;
    /**
     * Starts at 0, but onRefresh sets it to 1 before any request goes out; setList treats 1 as a
     * fresh first page.
     */
    private int curpage;

    private List<ShareOnlyDistributionGoods.DataBean.GoodsListBean> list = new ArrayList<>();

    /**
     * Backs the tabs; a tab's tag is its index into this list.
     */
    private List<DistributionTimeNode.DataBean.ListBean> timeNodeList = new ArrayList<>();

    /**
     * These three fields are shared by every share() call, not held per row. share() resets the
     * commission type and goods id for each row before its branch sets them.
     */
    private String distribution_id;
    private String distribution_commission_type;
    private String distribution_goods_id;

    /**
     * Defaults to 0, so the first node is requested until another tab is chosen; it is used only
     * while timeNodeList is non-empty.
     */
    private int tag = 0;  //当前选中的时间节点下标
    /**
     * Cleared and refilled on each setSpCodeList call, and this same list object is passed to the
     * barcode dialog.
     */
    private List<SpCodeList.DataBean.SpCodeListBean> spCodeList = new ArrayList<>();
    private BestGoodsTopAdapter topAdapter;

    public void setSpCodeList(List<SpCodeList.DataBean.SpCodeListBean> spCodeListBeans) {
        spCodeList.clear();
        spCodeList.addAll(spCodeListBeans);
        if (spCodeList.size() == 0) {
            closeProgressDialog();
            return;
        }
        new BarCodeGoodsDialog(spCodeList)
                .show(getSupportFragmentManager(), "barcodeDialog");
    }

    /**
     * Hides the banner when there is no image or its source is empty. Otherwise it builds a
     * one-item vertical list holding the source and gives the image's width and height to the
     * adapter through setRation.
     */
    public void setTopBannerAdapter(AdvInfo.BannerPicBean newImg) {
        if (newImg == null) {
            rl_img.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(newImg.getSrc())) {
            rl_img.setVisibility(View.GONE);
            return;
        }
        rl_img.setVisibility(View.VISIBLE);
        // This local list shadows the goods list field and only feeds the banner adapter.
        List<String> list = new ArrayList<>();
        list.add(newImg.getSrc());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rl_img.setLayoutManager(manager);
        topAdapter = new BestGoodsTopAdapter(this, list);
        rl_img.setAdapter(topAdapter);
        topAdapter.setRation(newImg.getWidth(), newImg.getHeight());
        topAdapter.notifyDataSetChanged();
    }

    /**
     * Search keyword sent with every page request, empty by default; only onNewIntent changes it.
     */
    private String goods_name = "";

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        // Without extras the previous keyword is kept, but the refresh still runs and goes back to
        // page 1 with the current tab.
        if (extras != null) {
            goods_name = extras.getString("key", "");
        }
        onRefresh(smart_layout);
    }

    @Override
    protected void iniFragment() {
        initTabLayoutLis();
        // The presenter's title replaces the layout's text only when it is non-empty.
        if (!TextUtils.isEmpty(getPresenter().getTitle())) {
            tv_title.setText(getPresenter().getTitle());
        }
        smart_layout.setEnableLoadMore(false);
        smart_layout.setOnRefreshLoadMoreListener(this);
        StateLayoutUtil.showLoading(stateLayout, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rl.setLayoutManager(manager);
        rl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("rl_onScrollStateChanged", "onScrollStateChanged");
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        adapter = new ShareOnlyGoodsAdapter(this, list) {
            @Override
            protected void onItemClick(int position) {
                // Tapping a row always opens goods detail marked as coming from share, whether or
                // not the goods have options.
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", list.get(position).getGoods_id());
                bundle.putString("option_id", list.get(position).getOption_id());
                bundle.putString("from", "share");
                openActivity(GoodsDetailActivity.class, bundle);
            }

            @Override
            protected void share(int position) {
                // 是否有option
                if (!list.get(position).isHas_option()) {
                    // 获取set的类型
                    ShareOnlyDistributionGoods.DataBean.GoodsListBean.GoodsDistributionBean goods_distribution
                            = list.get(position).getGoods_distribution();

                    // Only goods without options reach this point; a row with no distribution data
                    // cannot be shared and just shows a toast.
                    if (goods_distribution != null) {
                        //获取商品所有者类型
                        String commission_setter = goods_distribution.getCommission_setter();
                        //分销佣金设置id
                        distribution_id = goods_distribution.getDistribution_id();
                        // Per-row reset so values from an earlier shared row do not carry over.
                        // Null, empty or any non-"seller" commission_setter takes the distributor
                        // branch below.
                        distribution_commission_type = null;
                        distribution_goods_id = null;

                        //所有者 seller
                        if (TextUtils.isEmpty(commission_setter) || !"seller".equals(commission_setter)) {
                            //所有者 分销商，还需要获取分享类型
                            ShareOnlyDistributionGoods.DataBean.GoodsListBean.GoodsDistributionBean.SetterDistoreBean setter_distore
                                    = goods_distribution.getSetter_distore();
                            // If the distributor setter is missing, the type and goods id both
                            // stay null from the reset.
                            if (setter_distore != null) {
                                distribution_commission_type = setter_distore.getPrice_limit_type();
                                // distribution_goods_id is cleared only on the distributor branch.
                                // The seller branch leaves it null, as reset above.
                                distribution_goods_id = "";
                            }
                        } else {
                            //所有者 供应商，需要获取分享类型
                            ShareOnlyDistributionGoods.DataBean.GoodsListBean.GoodsDistributionBean.SetterSellerBean setter_seller
                                    = goods_distribution.getSetter_seller();
                            // A missing seller setter likewise leaves the type null.
                            if (setter_seller != null) {
                                distribution_commission_type = setter_seller.getDistribution_commission_type();
                            }
                        }

                        final GoodsDetailShareDialog dialog = new GoodsDetailShareDialog(list.get(position).getGoods_id(),
                                list.get(position).getOption_id());
                        dialog.setGetYongjin(new GoodsDetailShareDialog.GetYongjin() {
                            @Override
                            public void callBack(String yongjin) {
                                // Saves the commission entered in the dialog with the row's option
                                // id and the three shared fields, then closes the dialog.
                                getPresenter().saveCommission(yongjin, list.get(position).getOption_id()
                                        , distribution_goods_id, distribution_id, distribution_commission_type);

                                dialog.dismiss();
                            }

                            @Override
                            public void saveImg(String option_id) {
                                // Same presenter request the bulk share uses, here with a single
                                // option id.
                                getPresenter().getSpcodeList(option_id);
                            }
                        });
                        dialog.show(getSupportFragmentManager(), "goodsdetail");
                    } else {
                        showToast("无法分享");
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "share");
                    bundle.putString("goods_id", list.get(position).getGoods_id());
                    bundle.putString("option_id", list.get(position).getOption_id());
                    openActivity(GoodsDetailActivity.class, bundle);
                }


            }

            @Override
            protected void check(int position) {
                // Toggles only this row's check state; the select-all box is left as it is.
                list.get(position).setChecked(!list.get(position).isChecked());
                adapter.notifyItemChanged(position);
            }
        };
        rl.setAdapter(adapter);
        // With tabs, the first load waits for setTab_layout. Adding the first tab to an empty
        // TabLayout selects it, which fires onTabSelected and so onRefresh. Without tabs the list
        // loads at once with a null time node.
        if (getPresenter().isShowTab()) {
            tab_layout.setVisibility(View.VISIBLE);
            getPresenter().getTimeNodeList();
        } else {
            tab_layout.setVisibility(View.GONE);
            onRefresh(smart_layout);
        }
    }

    @Event({R.id.btn_share, R.id.iiv_search, R.id.layout_check_box})
    private void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_share:  // 一键分享
                // 获取选中商品
                String idsStr = "";
                // Joins the distribution ids of checked rows, in list order, with commas, skipping
                // checked rows without distribution data. While the string is still empty the next
                // id goes in without a leading comma, so checked ids 5 and 9 give "5,9".
                for (ShareOnlyDistributionGoods.DataBean.GoodsListBean goodsListBean : list) {
                    if (goodsListBean.isChecked()) {
                        ShareOnlyDistributionGoods.DataBean.GoodsListBean.GoodsDistributionBean goods_distribution = goodsListBean.getGoods_distribution();
                        if (TextUtils.isEmpty(idsStr)) {
                            if (goods_distribution != null) {
                                idsStr = goods_distribution.getDistribution_id();
                            }
                            continue;
                        }
                        if (goods_distribution != null) {
                            idsStr = idsStr + "," + goods_distribution.getDistribution_id();
                        }

                    }
                }

                // With nothing checked, or no ids found, no request is sent.
                if (TextUtils.isEmpty(idsStr)) {
                    return;
                }
                getPresenter().getSpcodeList(idsStr);

                break;
            case R.id.iiv_search: //搜索
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                openActivity(SearchActivity.class, bundle);
                break;
            case R.id.layout_check_box: //全选
                // Asks CheckUtils to set every row to the opposite of the box's current state,
                // then flips the box to that same state, so rows and box agree after the tap.
                CheckUtils.setCheckedAllList(list, !checkBox.isChecked());
                adapter.notifyDataSetChanged();
                checkBox.setChecked(!checkBox.isChecked());
                break;
        }
    }

    private void initTabLayoutLis() {
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs without a tag are ignored. A tagged tab clears select-all, stores its index
                // in tag and reloads from page 1.
                if (tab.getTag() == null) {
                    return;
                }
                checkBox.setChecked(false);
                tag = (int) tab.getTag();
                onRefresh(smart_layout);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab reloads it the same way.
                if (tab.getTag() == null) {
                    return;
                }
                checkBox.setChecked(false);
                tag = (int) tab.getTag();
                onRefresh(smart_layout);
            }
        });
    }

    public void setTab_layout(List<DistributionTimeNode.DataBean.ListBean> listBeans) {
        // A null or empty list leaves the existing tabs and timeNodeList unchanged.
        if (listBeans == null || listBeans.size() == 0) {
            return;
        }

        timeNodeList.clear();
        timeNodeList.addAll(listBeans);
        for (int i = 0; i < listBeans.size(); i++) {
            // Each tab carries its index as tag, so selecting the third tab sets tag to 2 and
            // requests timeNodeList.get(2).
            tab_layout.addTab(tab_layout.newTab().setText(listBeans.get(i).getName()).setTag(i));
        }
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_onlylist;
    }

    public void setList(boolean hasMore, List<ShareOnlyDistributionGoods.DataBean.GoodsListBean> goodsListBeans) {
        // hasMore decides whether another page can be pulled.
        smart_layout.setEnableLoadMore(hasMore);
        if (curpage == 1) {
            list.clear();
        }
        list.addAll(goodsListBeans);
        adapter.notifyDataSetChanged();
        // The empty or content view is switched only on page 1, so an empty later page leaves the
        // current view as it is.
        if (curpage == 1) {
            if (list.size() == 0) {
                stateLayout.showEmptyView("暂无数据");
            } else {
                stateLayout.showContentView();
            }
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The counter moves forward before the request, and the spinner is closed immediately.
        curpage++;
        smart_layout.finishLoadMore();
        if (getPresenter().isShowTab()) {
            // Even with tabs enabled, a null time node is sent while timeNodeList is still empty,
            // so tag never indexes an empty list.
            if (timeNodeList.size() > 0) {
                getPresenter().getList(timeNodeList.get(tag), curpage, goods_name);
            } else {
                getPresenter().getList(null, curpage, goods_name);
            }
        } else {
            getPresenter().getList(null, curpage, goods_name);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh clears select-all and returns to page 1, so setList will replace the list; the
        // time node is chosen by the same rules as in onLoadMore.
        checkBox.setChecked(false);
        curpage = 1;
        smart_layout.finishRefresh();
        if (getPresenter().isShowTab()) {
            if (timeNodeList.size() > 0) {
                getPresenter().getList(timeNodeList.get(tag), curpage, goods_name);
            } else {
                getPresenter().getList(null, curpage, goods_name);
            }
        } else {
            getPresenter().getList(null, curpage, goods_name);
        }
    }


}
