/*
 * Fills one row per goods line of an order: name, price, sale price, quantity and goods amount. No
 * rows are clickable.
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
import io.talredex.data.entity.esmart.OrderManagerDetail;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OrderManagerDetailAdapter extends RecyclerView.Adapter<OrderManagerDetailAdapter.ViewHolder> {
    private Context context;
    private List<OrderManagerDetail.DataBean.OrderGoodsBean> list;

    public OrderManagerDetailAdapter(Context context, List<OrderManagerDetail.DataBean.OrderGoodsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ordermanager_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        viewHolder.tv_name.setText(list.get(i).getGoods_name());
        viewHolder.tv_price.setText(list.get(i).getPrice());
        // The view named tv_discount shows the item's sale price.
        viewHolder.tv_discount.setText(list.get(i).getSale_price());
        // Converted with String.valueOf so that setText gets text. TextView.setText with an int
        // would look up a string resource instead.
        viewHolder.tv_num.setText(String.valueOf(list.get(i).getQuantity()));
        viewHolder.tv_amount.setText(list.get(i).getGoods_amount());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_name)
        TextView tv_name;
        @ViewInject(R.id.tv_price)
        TextView tv_price;
        @ViewInject(R.id.tv_num)
        TextView tv_num;
        @ViewInject(R.id.tv_amount)
        TextView tv_amount;
        @ViewInject(R.id.tv_discount)
        TextView tv_discount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);

        }
    }

}
