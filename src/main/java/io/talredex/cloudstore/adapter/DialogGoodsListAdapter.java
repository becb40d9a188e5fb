/*
 * Draws goods rows for a dialog, each with an image, name, price and a checkbox that mirrors the
 * entry's isCheck flag. A tap reports the row's layout position to onItemClick.
 * CheckUtils.setCheckOneList then updates the flags in the list and every row is redrawn, so
 * checkbox state always comes from the list.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.utils.CheckUtils;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.ad.ActivityGoodsList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class DialogGoodsListAdapter extends RecyclerView.Adapter<DialogGoodsListAdapter.ViewHolder> {

    private Context context;
    private List<ActivityGoodsList.DataBean.ActivityListBean.GoodsListBean> list;
    /**
     * Currency prefix placed before each price.
     */
    private String rmb;

    public DialogGoodsListAdapter(Context context, List<ActivityGoodsList.DataBean.ActivityListBean.GoodsListBean> list) {
        this.context = context;
        this.list = list;
        // Read once from resources here, not on every bind.
        rmb =context.getResources().getString(R.string.rmb);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_dialog_goods_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GlideImgLoader.loadStateImageView(context, list.get(position).getGoods_image(), holder.img);
        holder.tv_name.setText(list.get(position).getGoods_name());
        // For a price of 12.50 the text is the rmb string, one space, then 12.50.
        holder.tv_price.setText(rmb + " " + list.get(position).getGoods_price());
        // Set on every bind so a reused holder does not keep a check from another row.
        holder.checkBox.setChecked(list.get(position).isCheck());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.img)
        ImageView img;
        @ViewInject(R.id.tv_name)
        TextView tv_name;
        @ViewInject(R.id.tv_price)
        TextView tv_price;
        @ViewInject(R.id.checkbox)
        CheckBox checkBox;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(getLayoutPosition());
                    // onItemClick runs before selection moves. Every row is refreshed, so a
                    // previously checked row shows unchecked.
                    CheckUtils.setCheckOneList(list, getLayoutPosition());
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Gets the list index of the tapped goods row.
     */
    protected abstract void onItemClick(int position);
}
