/*
 * Lists consumption records, one row per detail entry, each showing the cost times, the use time
 * and the order id. The row reuses the item_item_member_ship_point layout. The list reference is
 * kept as given, and the row count follows its current size.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.data.entity.esmart.ConsumeList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ItemConsumeListAdapter extends RecyclerView.Adapter<ItemConsumeListAdapter.ViewHolder> {

    private Context context;
    private List<ConsumeList.DataBean.ConsumeListBean.ConsumeDetail> list;

    public ItemConsumeListAdapter(Context context, List<ConsumeList.DataBean.ConsumeListBean.ConsumeDetail> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout must contain tv_bdcs, tv_time and tv_order_id, or injection leaves those
        // fields null.
        View view = LayoutInflater.from(context).inflate(R.layout.item_item_member_ship_point, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A fixed label, two spaces, then the value. String concatenation turns a null value into
        // the text "null".
        holder.tv_bdcs.setText("变动次数:  " + list.get(position).getCost_times());
        holder.tv_time.setText(list.get(position).getUse_time());
        // Same label-then-value format as the cost line above, applied to the order id.
        holder.tv_order_id.setText("订单号:  " + list.get(position).getOrder_id());
    }

    @Override
    public int getItemCount() {
        // The row count is read from the live list, so the caller must notify the adapter after
        // changing it.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.tv_bdcs)
        TextView tv_bdcs;
        @ViewInject(R.id.tv_time)
        TextView tv_time;
        @ViewInject(R.id.tv_order_id)
        TextView tv_order_id;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }
}
