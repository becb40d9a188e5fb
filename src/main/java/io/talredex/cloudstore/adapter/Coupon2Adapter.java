/*
 * Same shape as Coupon1Adapter but uses item_coupon_2 and ItemCoupon2Adapter: a single-row vlayout
 * section whose row carries a nested three-column grid filled with every module in the list. The
 * grid is built on the first bind and skipped on later binds once initData is set and the holder's
 * grid already has an adapter.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import io.talredex.cloudstore.R;
import io.talredex.data.entity.shop.Coupon;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class Coupon2Adapter extends DelegateAdapter.Adapter<Coupon2Adapter.ViewHolder> {
    private Context context;
    private List<Coupon.DataBean.ModuleListBean> list;
    /**
     * Adapter-wide flag, not per holder: a newly created holder whose grid has no adapter still
     * gets one after the flag is set.
     */
    private boolean initData = false;

    public Coupon2Adapter(Context context, List<Coupon.DataBean.ModuleListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        return linearLayoutHelper;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon_2, parent, false);
        return new Coupon2Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Only the first bind of each holder builds the grid; later rebinds of it return early, so
        // data changes need a new adapter.
        if(initData && holder.rl.getAdapter() != null) return;
        // With no list the row stays as inflated and the flag stays false.
        if(list == null)return;
        initData = true;
        // Three columns per row; with 7 modules the grid shows rows of 3, 3 and 1.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setOrientation(OrientationHelper.VERTICAL);
        holder.rl.setLayoutManager(manager);
        holder.rl.setHasFixedSize(true);
        // Nested scrolling is off so the outer list, not this grid, takes the scroll gestures.
        holder.rl.setNestedScrollingEnabled(false);
        ItemCoupon2Adapter adapter = new ItemCoupon2Adapter(context,list);
        holder.rl.setAdapter(adapter);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 keeps these rows apart from the Coupon1 and Coupon3 sections.
        return 1;
    }

    @Override
    public int getItemCount() {
        // One row regardless of the list's size.
        return 1;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.rl)
        RecyclerView rl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }
}
