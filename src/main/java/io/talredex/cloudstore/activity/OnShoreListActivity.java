/*
 * Shows a paged, pull-to-refresh list of goods, where tapping an item opens its detail page and
 * sharing opens either that page or a share dialog. iniFragment wires the refresh layout and
 * adapter, then starts the first load through onRefresh. The presenter is asked for page curpage
 * and hands results back through setList, which fills the list that the adapter reads. From the
 * share dialog, the commission callback goes to the presenter's saveCommission. Its saveImg
 * callback asks the presenter for code data, which returns through setSpCodeList.
 */
package io.talredex.cloudstore.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fingdo.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.OnShoreAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.OnShoreListPresenter;
import io.talredex.cloudstore.utils.StateLayoutUtil;
import io.talredex.cloudstore.widget.dialog.BarCodeGoodsDialog;
import io.talredex.cloudstore.widget.dialog.GoodsDetailShareDialog;
import io.talredex.data.entity.distribution.SpCodeList;
import io.talredex.data.entity.shop.OnShoreList;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(OnShoreListPresenter.class)
public class OnShoreListActivity extends NormalBaseActivity<OnShoreListPresenter> implements OnRefreshLoadMoreListener {
    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    @ViewInject(R.id.state_layout)
    StateLayout stateLayout;
    private OnShoreAdapter adapter;
    /**
     * The same list object is passed to the adapter, so in-place clear/addAll plus
     * notifyDataSetChanged is how new data reaches the screen.
     */
    private List<OnShoreList.DataBean.GoodsListBean> list = new ArrayList<>();
    /**
     * Page number, starting at 1. onRefresh resets it and onLoadMore increments it before each
     * request.
     */
    private int curpage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_onshore_list;
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected void iniFragment() {
        // Load-more stays off until setList receives a true flag for a page.
        smart_layout.setEnableLoadMore(false);
        smart_layout.setOnRefreshLoadMoreListener(this);
        // The loading state stays until setList shows content or the empty view for page 1.
        StateLayoutUtil.showLoading(stateLayout, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rl.setLayoutManager(manager);
        // Positions passed to these callbacks index into list, the same object the adapter
        // displays.
        adapter = new OnShoreAdapter(this, list) {
            @Override
            protected void onItemClick(int i) {
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", list.get(i).getGoods_id());
                bundle.putString("option_id", list.get(i).getOption_id());
                bundle.putString("from", "share");
                openActivity(GoodsDetailActivity.class, bundle);
            }


            @Override
            protected void share(int position) {
                // Goods with options are sent to the detail page with from="share" instead of the
                // share dialog.
                if(list.get(position).isHas_option()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "share");
                    bundle.putString("goods_id", list.get(position).getGoods_id());
                    bundle.putString("option_id", list.get(position).getOption_id());
                    openActivity(GoodsDetailActivity.class, bundle);
                } else {
                    final GoodsDetailShareDialog dialog = new GoodsDetailShareDialog(list.get(position).getGoods_id(),
                            list.get(position).getOption_id());
                    dialog.setGetYongjin(new GoodsDetailShareDialog.GetYongjin() {
                        @Override
                        public void callBack(String yongjin) {
                            // The third argument is always an empty string here. The dialog is
                            // dismissed only after the save request is made.
                            getPresenter().saveCommission(yongjin, list.get(position).getOption_id(),"",
                                    list.get(position).getId(), list.get(position).getDistribution_commission_type());
                           dialog.dismiss();
                        }

                        @Override
                        public void saveImg(String goods_id) {
                            getPresenter().getSpcodeList(goods_id);
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "goodsdetail");
                }
            }
        };
        rl.setAdapter(adapter);
        // The first load goes through onRefresh so curpage starts at 1 and the list is cleared.
        onRefresh(smart_layout);
    }

    public void setSpCodeList(List<SpCodeList.DataBean.SpCodeListBean> list) {
      // A null or empty result only closes the progress dialog, and no barcode dialog is shown.
      if(list==null||list.size()==0)
      {
          closeProgressDialog();
      }else{
          BarCodeGoodsDialog dialog=new BarCodeGoodsDialog(list);
          dialog.show(getSupportFragmentManager(),"barcodeDialog");
      }
    }

    /**
     * The flag b enables or disables load-more for the next scroll.
     */
    public void setList(boolean b, List<OnShoreList.DataBean.GoodsListBean> datas) {
        smart_layout.setEnableLoadMore(b);
        // Page 1 replaces the list; later pages append, e.g. page 2 adds its items after page 1's.
        if (curpage == 1) {
            list.clear();
        }
        list.addAll(datas);
        adapter.notifyDataSetChanged();
        // The empty or content state is decided only on page 1, so an empty later page leaves the
        // content view unchanged.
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
        // The page is incremented before the request. The footer is finished at once rather than
        // when the data arrives.
        curpage++;
        smart_layout.finishLoadMore();
        getPresenter().getList(curpage);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets to the first page so setList clears old items. The refresh animation is ended
        // before the request returns.
        curpage = 1;
        smart_layout.finishRefresh();
        getPresenter().getList(curpage);
    }
}
