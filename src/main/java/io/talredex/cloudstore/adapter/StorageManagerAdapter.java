/*
 * Shows a list of stock items, binding each entry's barcode, name, unit, purchase price, quantity
 * and selling price into a row of item_storage_manager; the rows have no click handling.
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
import io.talredex.data.entity.esmart.StorageManagerList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class StorageManagerAdapter extends RecyclerView.Adapter<StorageManagerAdapter.ViewHolder> {
    private Context context;
    private List<StorageManagerList.DataBeanX.DataBean> list;

    /**
     * The list is kept by reference, so the caller's later changes show once the adapter is
     * notified.
     */
    public StorageManagerAdapter(Context context, List<StorageManagerList.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_storage_manager, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {


        // Barcode and name are set directly, while the other four values are joined to a label by
        // string concatenation, which turns a null value into the text null.
        holder.tv_barcode.setText(list.get(position).getBarcode());
        holder.tv_goods_name.setText(list.get(position).getName());
        holder.tv_unit.setText("单位: " + list.get(position).getUnit_name());
        holder.tv_jj.setText("进价: " + list.get(position).getPurchase_price());
        holder.tv_storage.setText("库存: " + list.get(position).getQuantity());
        holder.tv_sell_price.setText("售价: " + list.get(position).getPrice());


    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_barcode)
        TextView tv_barcode;
        @ViewInject(R.id.tv_unit)
        TextView tv_unit;
        @ViewInject(R.id.tv_goods_name)
        TextView tv_goods_name;
        @ViewInject(R.id.tv_storage)
        TextView tv_storage;
        @ViewInject(R.id.tv_jj)
        TextView tv_jj;
        @ViewInject(R.id.tv_sell_price)
        TextView tv_sell_price;

        /**
         * xUtils injection fills the annotated fields before any bind reads them.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }
}
