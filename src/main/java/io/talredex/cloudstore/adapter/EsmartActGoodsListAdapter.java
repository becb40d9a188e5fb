/*
 * Lists promotion goods with name, code and retail price, and leaves what a tap does to a subclass
 * through onItemClick. The currency label is read from resources once in the constructor and put
 * in front of each price. The adapter keeps a reference to the caller's list and has no methods to
 * change it or report changes.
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
import io.talredex.data.entity.esmart.PromotionGoodsList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class EsmartActGoodsListAdapter extends RecyclerView.Adapter<EsmartActGoodsListAdapter.ViewHolder> {
    private Context context;
    private List<PromotionGoodsList.DataBean.GoodsBean> list;
    private String rmb;

    public EsmartActGoodsListAdapter(Context context, List<PromotionGoodsList.DataBean.GoodsBean> list) {
        this.context = context;
        this.list = list;
        // Read once here rather than on every bind, so the constructor needs a context whose
        // resources are available.
        rmb = context.getResources().getString(R.string.rmb);
    }

    @NonNull
    @Override
    public EsmartActGoodsListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_esmart_goods_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EsmartActGoodsListAdapter.ViewHolder holder, int position) {
        holder.tv_goods_name.setText(list.get(position).getPrd_name());
        holder.tv_code.setText(list.get(position).getPrd_code());
        // The text is the currency label, two spaces, then the string form of the retail price.
        holder.tv_price.setText(rmb + "  " + list.get(position).getRetail_price());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Called from each row's click listener with the holder's adapter position, which can be
     * RecyclerView.NO_POSITION (-1) while the row is being removed or before a pending layout
     * update.
     */
    protected abstract void onItemClick(int position);

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_goods_name)
        TextView tv_goods_name;
        @ViewInject(R.id.tv_code)
        TextView tv_code;
        @ViewInject(R.id.tv_price)
        TextView tv_price;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(ViewHolder.this, itemView);
            // One listener is set per holder when it is created, and the position is read at click
            // time, so rebinding the holder to another item needs no new listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(getAdapterPosition());
                }
            });
        }
    }
}
