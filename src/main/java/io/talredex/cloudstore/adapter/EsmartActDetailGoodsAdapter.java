/*
 * Shows promotion goods in a RecyclerView, one row per GoodsBean with its product name and code.
 * The adapter keeps a reference to the caller's list rather than a copy. addData, removeAll and
 * removeData change that list in place and then send the matching RecyclerView change notice.
 * Changes made to the list from elsewhere are not announced by this class.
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
import io.talredex.data.entity.esmart.PromotionList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class EsmartActDetailGoodsAdapter extends RecyclerView.Adapter<EsmartActDetailGoodsAdapter.ViewHolder> {
    private Context context;
    private List<PromotionList.DataBean.PromotionListBean.GoodsBean> list;

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_name)
        TextView tv_name;
        @ViewInject(R.id.tv_code)
        TextView tv_code;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // xUtils fills the @ViewInject fields from itemView here; until this call runs,
            // tv_name and tv_code are null.
            x.view().inject(this, itemView);
        }
    }

    public EsmartActDetailGoodsAdapter(Context context, List<PromotionList.DataBean.PromotionListBean.GoodsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_esmart_act_detail_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_name.setText(list.get(position).getPrd_name());
        holder.tv_code.setText(list.get(position).getPrd_code());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void addData(PromotionList.DataBean.PromotionListBean.GoodsBean bean) {
        list.add(bean);
        // The new bean is appended, so its index is the new size minus one: a list that held 3
        // items reports an insert at index 3.
        notifyItemInserted(list.size() - 1);
    }

    public void removeAll() {
        list.clear();
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one shift up by one and must rebind; a 6-item list losing
        // position 2 leaves 5, so 3 rows from index 2 are marked changed.
        notifyItemRangeChanged(position, list.size() - position);
    }
}
