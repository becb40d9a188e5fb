/*
 * Shows a list of balance-change records, one row per entry in the list given to the constructor.
 * Each row shows the entry's title, time, change amount, the balance after the change and the
 * order number. The row views are found by xUtils annotation injection in the view holder, so the
 * ids in the annotations must exist in item_balance_detail. The adapter keeps the caller's list
 * object, and the item count follows that list's current size.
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
import io.talredex.data.entity.esmart.BalanceDetail;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BalanceDetailAdapter extends RecyclerView.Adapter<BalanceDetailAdapter.ViewHolder> {
    private Context context;
    private List<BalanceDetail.DataBean.BalanceListBean>  list;

    public BalanceDetailAdapter(Context context, List<BalanceDetail.DataBean.BalanceListBean> list) {
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public BalanceDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView but leaves attaching it to the RecyclerView.
        View root = LayoutInflater.from(context).inflate(R.layout.item_balance_detail, parent, false);
        return new BalanceDetailAdapter.ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull BalanceDetailAdapter.ViewHolder holder, int position) {
        holder.tv_name.setText(list.get(position).getTitle());
        holder.tv_time.setText(list.get(position).getCreated_time());
        holder.tv_change_amount.setText(list.get(position).getChange_amount());
        //交易后余额
        holder.total_amount.setText(list.get(position).getMember_amount());
        //订单号
        holder.tv_order_id.setText("订单号:  "+list.get(position).getOrder_id());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @ViewInject(R.id.tv_time)
        TextView tv_time;

        @ViewInject(R.id.tv_name)
        TextView tv_name;

        @ViewInject(R.id.tv_change_amount)
        TextView tv_change_amount;

        @ViewInject(R.id.total_amount)
        TextView total_amount;

        @ViewInject(R.id.tv_order_id)
        TextView tv_order_id;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated TextView fields from itemView. Until this call they are all
            // null.
            x.view().inject(this, itemView);
        }
    }
}
