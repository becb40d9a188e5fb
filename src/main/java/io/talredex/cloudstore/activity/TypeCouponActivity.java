/*
 * Shows one state of coupons in a paged RecyclerView with pull-to-refresh and load-more. The
 * presenter's type picks the title (0, 1, any other value) and is also handed to
 * TypeCouponAdapter. Refresh resets curpage to 1 and load-more increments it; each then asks the
 * presenter for that page. setList takes the returned items, replacing the list on page 1 and
 * appending on later pages, and its flag turns load-more on or off. The activity and the adapter
 * share the same list, so notifyDataSetChanged is enough to show changes.
 */
package io.talredex.cloudstore.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.TypeCouponAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.TypeCouponPresenter;
import io.talredex.cloudstore.utils.IntentUtils;
import io.talredex.data.entity.goods.TypeCoupon;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(TypeCouponPresenter.class)
public class TypeCouponActivity extends NormalBaseActivity<TypeCouponPresenter> implements OnRefreshLoadMoreListener {
    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    @ViewInject(R.id.tv_title)
    TextView tv_title;

    private List<TypeCoupon.DataBean.CouponsBean> list = new ArrayList<>();
    private TypeCouponAdapter adapter;
    /**
     * Page last requested; while it is 1 the next setList replaces the list instead of appending.
     */
    private int curpage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_list;
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected void iniFragment() {

        // Load-more stays off until setList reports that more pages exist.
        smart_layout.setEnableLoadMore(false);
        smart_layout.setOnRefreshLoadMoreListener(this);

        if (getPresenter().getType() == 0) {
            tv_title.setText("待使用");
        } else if (getPresenter().getType() == 1){
            tv_title.setText("已使用");
        } else {
            tv_title.setText("已过期");
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rl.setLayoutManager(manager);
        rl.setHasFixedSize(true);

        adapter = new TypeCouponAdapter(this,list,getPresenter().getType()) {
            @Override
            protected void useCoupon(int position) {
                // Opens the uri of the coupon at the tapped position through
                // IntentUtils.normalIntent.
                IntentUtils.normalIntent(TypeCouponActivity.this, TypeCouponActivity.this.list.get(position).getUri());
            }
        };
        rl.setAdapter(adapter);
        // Loads page 1 at startup by reusing the refresh path.
        onRefresh(smart_layout);
    }

    public void setList(List<TypeCoupon.DataBean.CouponsBean> list, boolean loadMore) {
        smart_layout.setEnableLoadMore(loadMore);
        // Example: after a refresh curpage is 1, so old items are cleared; after one load-more it
        // is 2, and the new items are appended.
        if (curpage == 1) {
            this.list.clear();
        }
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The spinner is stopped at once, before the request is made, instead of waiting for the
        // data.
        smart_layout.finishLoadMore();
        curpage++;
        getPresenter().getList(curpage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        curpage = 1;
        smart_layout.finishRefresh();
        getPresenter().getList(curpage);
    }
}
