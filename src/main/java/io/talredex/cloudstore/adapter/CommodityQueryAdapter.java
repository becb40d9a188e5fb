/*
 * Lists commodity search results, one row per CommoditySearch.DataBean, with its code, name, unit,
 * purchase price and sale price. Empty values are replaced at bind time: text fields show "-" and
 * both prices show "0". Row taps are passed to the subclass through onItemClick.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.data.entity.esmart.CommoditySearch;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 商品查询适配器
 */
public abstract class CommodityQueryAdapter extends RecyclerView.Adapter<CommodityQueryAdapter.ViewHolder>{

    private Context context;
    private List<CommoditySearch.DataBean> list;

    public CommodityQueryAdapter(Context context, List<CommoditySearch.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_commodity_query, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // TextUtils.isEmpty is true for both null and "", so a null code also shows "-".
        holder.goods_code.setText(TextUtils.isEmpty(list.get(position).getCode()) ? "-" : list.get(position).getCode());
        holder.tv_goods_name.setText(TextUtils.isEmpty(list.get(position).getName()) ? "-" : list.get(position).getName());
        holder.tv_unit.setText(TextUtils.isEmpty(list.get(position).getUnit_name()) ? "-" : list.get(position).getUnit_name());
        // The price fields fall back to "0" instead of "-". For example, an empty purchase price
        // shows "0" while an empty unit shows "-".
        holder.tv_jj.setText(TextUtils.isEmpty(list.get(position).getPurchase_price()) ? "0" : list.get(position).getPurchase_price());
        holder.tv_sj.setText(TextUtils.isEmpty(list.get(position).getSale_price()) ? "0" : list.get(position).getSale_price());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.goods_code)
        TextView goods_code;
        @ViewInject(R.id.tv_goods_name)
        TextView tv_goods_name;
        @ViewInject(R.id.tv_unit)
        TextView tv_unit;
        @ViewInject(R.id.tv_jj)
        TextView tv_jj;
        @ViewInject(R.id.tv_sj)
        TextView tv_sj;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
            // Set once per holder, not once per bind, so it reads the position at tap time rather
            // than capturing it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition follows inserts and removals made after binding. It
                    // returns RecyclerView.NO_POSITION (-1) if the row is being removed, so
                    // onItemClick can receive -1.
                    onItemClick(getAdapterPosition());
                }
            });
        }
    }

    protected abstract void onItemClick(int position);
}
