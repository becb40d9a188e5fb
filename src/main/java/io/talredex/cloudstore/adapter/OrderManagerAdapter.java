/*
 * Lists orders, one row each: the order code after a label, then the creation time, amount,
 * discount, settled amount and goods quantity, set straight from the item getters. The class is
 * abstract, and a subclass supplies onItemClick to handle a tapped row by its adapter position.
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
import io.talredex.data.entity.esmart.OrderManagerList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class OrderManagerAdapter extends RecyclerView.Adapter<OrderManagerAdapter.ViewHolder> {
    private Context context;
    private List<OrderManagerList.DataBeanX.DataBean> list;

    public OrderManagerAdapter(Context context, List<OrderManagerList.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_manager, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.order_sn.setText("单号: " + list.get(i).getOrder_code());
        viewHolder.tv_time.setText(list.get(i).getCreated_time());
        viewHolder.tv_amount.setText(list.get(i).getOrder_amount());
        viewHolder.tv_discount.setText(list.get(i).getDiscount());
        viewHolder.tv_pay_amount.setText(list.get(i).getSettled_amount());
        viewHolder.tv_num.setText(list.get(i).getGoods_quantity());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.order_sn)
        TextView order_sn;
        @ViewInject(R.id.tv_time)
        TextView tv_time;
        @ViewInject(R.id.tv_num)
        TextView tv_num;
        @ViewInject(R.id.tv_amount)
        TextView tv_amount;
        @ViewInject(R.id.tv_discount)
        TextView tv_discount;
        @ViewInject(R.id.tv_pay_amount)
        TextView tv_pay_amount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
            // The listener is attached once, when the holder is created, not on each bind.
            // getAdapterPosition reads the row's position at click time, and it can be
            // RecyclerView.NO_POSITION (-1) while the row is being removed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Receives the position found at click time, which the subclass can use to index the list it
     * passed in.
     */
    protected abstract void onItemClick(int adapterPosition);
}
