/*
 * Supplies one vlayout section holding a single row, and that row hosts a nested three-column grid
 * of coupon modules bound by ItemCoupon1Adapter from the whole list. onCreateLayoutHelper lays the
 * section out linearly, and onCreateViewHolder inflates item_coupon_1. onBindViewHolder sets up
 * the grid, guarded by initData and the holder's existing adapter.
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

public class Coupon1Adapter extends DelegateAdapter.Adapter<Coupon1Adapter.ViewHolder> {
    private Context context;
    private List<Coupon.DataBean.ModuleListBean> list;
    /**
     * Set on the first bind that has a list; together with an adapter already on the nested grid,
     * it makes rebinds return early.
     */
    private boolean initData = false;

    public Coupon1Adapter(Context context, List<Coupon.DataBean.ModuleListBean> list) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon_1, parent, false);
        return new Coupon1Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Only the first bind of each holder builds the grid; later rebinds of a holder that
        // already has it leave it untouched, so list changes need a new adapter.
        if(initData && holder.rl.getAdapter() != null) return;
        // A null list leaves the row's grid empty and initData false.
        if(list == null)return;
        initData = true;
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setOrientation(OrientationHelper.VERTICAL);
        holder.rl.setLayoutManager(manager);
        // The grid sits inside the outer scrolling list, so its own nested scrolling is turned off
        // and the page scrolls as one.
        holder.rl.setHasFixedSize(true);
        holder.rl.setNestedScrollingEnabled(false);
        ItemCoupon1Adapter adapter = new ItemCoupon1Adapter(context,list);
        holder.rl.setAdapter(adapter);
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed type 0; Coupon2Adapter uses 1 and Coupon3Adapter 2, so these three sections never
        // share a view type.
        return 0;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, even for a null or empty list, because the whole list goes into
        // the nested grid.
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
