/*
 * Lists the goods in a verification detail, one row per entry showing the goods name and its
 * quantity, read from the held list on each bind.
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
import io.talredex.data.entity.ad.VerificationDetail;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VerActDetailAdapter extends RecyclerView.Adapter<VerActDetailAdapter.ViewHolder> {

    private Context context;
    /**
     * Stored as passed, so the rows follow the caller's list once the adapter is notified of
     * changes.
     */
    private List<VerificationDetail.DataBean.GoodsListBean> list;

    public VerActDetailAdapter(Context context, List<VerificationDetail.DataBean.GoodsListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_apply_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_goods_name.setText(list.get(position).getGoods_name());
        // The quantity is turned into a String first because TextView.setText with an int looks up
        // a string resource of that id instead of showing the number.
        holder.tv_num.setText(String.valueOf(list.get(position).getQuantity()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_goods_name)
        TextView tv_goods_name;
        @ViewInject(R.id.tv_num)
        TextView tv_num;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // xUtils fills tv_goods_name and tv_num from the inflated row by their ids.
            x.view().inject(ViewHolder.this, itemView);
        }
    }

}
