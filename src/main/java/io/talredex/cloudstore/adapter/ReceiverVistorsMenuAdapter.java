/*
 * Supplies a single menu block to a vlayout DelegateAdapter, laid out by a LinearLayoutHelper,
 * with four entries that each start a different screen. The block has one item and a fixed view
 * type. Each bind only attaches click listeners that start the matching activity from the
 * adapter's Context, with no extras.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.activity.ActListActivity;
import io.talredex.cloudstore.activity.MarketManagerActivity;
import io.talredex.cloudstore.activity.MemberManagerListActivity;
import io.talredex.cloudstore.activity.StoreManagerActivity;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/***
 * 功能入口
 */
public class ReceiverVistorsMenuAdapter extends DelegateAdapter.Adapter<ReceiverVistorsMenuAdapter.ViewHolder> {
    private Context context;
    /**
     * Public and separate from the constant that getItemViewType returns.
     */
    public int type = 0x0008;

    public ReceiverVistorsMenuAdapter(Context context) {
        this.context = context;
    }

    @Override

    public LayoutHelper onCreateLayoutHelper() {
        // A plain linear helper lays the single block out as one full-width row.
        LinearLayoutHelper helper = new LinearLayoutHelper();
        return helper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Logs each holder creation at info level under a fixed tag.
        Log.i("MainHomeTop2Adapter", "onCreateViewHolder");
        View view = LayoutInflater.from(context).inflate(R.layout.item_receivervistor, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Entry mapping: layout_1 opens the member list, layout_2 market management, layout_3
        // store management and layout_4 the activity list.
        holder.layout_4.setOnClickListener(view -> {
            Intent intent = new Intent(context, ActListActivity.class);
            context.startActivity(intent);
        });

        holder.layout_2.setOnClickListener(view -> {
            Intent intent = new Intent(context, MarketManagerActivity.class);
            context.startActivity(intent);
        });

        holder.layout_3.setOnClickListener(view -> {
            Intent intent = new Intent(context, StoreManagerActivity.class);
            context.startActivity(intent);
        });

        holder.layout_1.setOnClickListener(view -> {
            Intent intent = new Intent(context, MemberManagerListActivity.class);
            context.startActivity(intent);
        });


    }

    @Override
    public int getItemCount() {
        // The whole menu is one row, so there is always exactly one item.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same constant type, so holders for this block are only ever
        // created from item_receivervistor.
        return 0x0002;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.layout_1)
        LinearLayout layout_1;
        @ViewInject(R.id.layout_2)
        LinearLayout layout_2;
        @ViewInject(R.id.layout_3)
        LinearLayout layout_3;
        @ViewInject(R.id.layout_4)
        LinearLayout layout_4;

        /**
         * Fills the four entry layouts from the inflated row by id.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }


}
