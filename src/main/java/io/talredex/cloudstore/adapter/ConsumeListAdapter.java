/*
 * Lists consumption records for member cards. Each row shows the card name, creation time,
 * remaining and available counts. Below them sits a nested vertical list of that record's details,
 * bound through ItemConsumeListAdapter. A new layout manager and inner adapter are built for the
 * nested list on every bind.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.data.entity.esmart.ConsumeList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ConsumeListAdapter extends RecyclerView.Adapter<ConsumeListAdapter.ViewHolder> {
    private Context context;
    private List<ConsumeList.DataBean.ConsumeListBean> list;

    public ConsumeListAdapter(Context context, List<ConsumeList.DataBean.ConsumeListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_account_summary_kc, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_name.setText(list.get(position).getMember_card_name());
        holder.tv_time.setText(list.get(position).getCreated_time());
        holder.tv_balance_time.setText(list.get(position).getRemain_times());
        holder.tv_count_time.setText(list.get(position).getAvailable_times());
        // A fresh manager and adapter on each bind replace whatever a recycled holder showed for
        // an earlier record, at the cost of rebuilding the nested list whenever a row is bound.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(OrientationHelper.VERTICAL);
        holder.recyclerView.setLayoutManager(manager);
        ItemConsumeListAdapter adapter = new ItemConsumeListAdapter(context, list.get(position).getConsume_detail());
        holder.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // One row per record, read from the list passed to the constructor.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_name)
        TextView tv_name;
        @ViewInject(R.id.tv_time)
        TextView tv_time;
        @ViewInject(R.id.tv_balance_time)
        TextView tv_balance_time;
        @ViewInject(R.id.tv_count_time)
        TextView tv_count_time;
        /**
         * Nested list inside each row, found by the id rl through injection in the constructor.
         */
        @ViewInject(R.id.rl)
        RecyclerView recyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }
}
