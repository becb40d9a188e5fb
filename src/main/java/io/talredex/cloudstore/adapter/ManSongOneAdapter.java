/*
 * Shows gift goods as a single-choice list. Tapping an unchecked row selects it, clears the
 * previous selection and reports the position to the optional OnItemClickListener. The selected
 * index is kept in seletePositon, which binding also learns from any bean already flagged as
 * selected. Every bind recomputes each bean's quantity as goods_num times goodsLoop.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.talredex.cloudstore.R;
import io.talredex.data.entity.ListManSongGoods;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ManSongOneAdapter extends RecyclerView.Adapter<ManSongOneAdapter.ViewHolder> {

    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Multiplier applied to each gift's goods_num on bind; it must parse as an int.
     */
    private String goodsLoop;
    private List<ListManSongGoods.DataBean.GiftGoodsBean> list;
    /**
     * Index of the selected row, or -1 when none is known; it is set on bind from flagged beans
     * and on each tap.
     */
    int seletePositon = -1;

    public ManSongOneAdapter(Context context, String goodsLoop, List<ListManSongGoods.DataBean.GiftGoodsBean> list) {
        this.context = context;
        this.goodsLoop = goodsLoop;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_mansong, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.checkBoxMs.setChecked(list.get(position).isSelect());
        // Learns the selection from the data, so a tap can unflag that row even when the adapter
        // was built with a row already selected.
        if(list.get(position).isSelect()){
            seletePositon = position;
        }
        Glide.with(context).load(list.get(position).getGoods_image()).into(holder.img_ms_goods);
        holder.tv_ms_goods_name.setText(list.get(position).getGoods_name());
        // Rewrites the bean's quantity on every bind; an empty goods_num counts as zero, and
        // Integer.parseInt throws if goodsLoop is empty or either value is not numeric.
        list.get(position).setGoods_zp_num((TextUtils.isEmpty(list.get(position).getGoods_num()) ? 0 : Integer.parseInt(list.get(position).getGoods_num())) * Integer.parseInt(goodsLoop));
        holder.tv_mansong_goods_num.setText("x  " + String.valueOf(list.get(position).getGoods_zp_num()));
        holder.tv_ms_goods_storage.setText("库存 " + list.get(position).getGoods_storage());
        String rmb = context.getResources().getString(R.string.rmb);
        holder.tv_mansong_goods_price.setText(rmb + " " + list.get(position).getGoods_price());
        holder.ripple_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on a row that is already checked does nothing, so taps can move the
                // selection but never clear it.
                if(holder.checkBoxMs.isChecked()){
                    return;
                }else{
                    holder.checkBoxMs.setChecked(true);
                    list.get(position).setSelect(true);
                    // Unflags only the previous bean; notifyDataSetChanged then binds every row
                    // again so each checkbox follows its select flag.
                    if(seletePositon != -1){
                        list.get(seletePositon).setSelect(false);
                    }
                    seletePositon = position;
                    notifyDataSetChanged();
                    if(onItemClickListener != null) onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.checkbox_ms_goods)
        CheckBox checkBoxMs;
        @ViewInject(R.id.img_ms_goods)
        ImageView img_ms_goods;
        @ViewInject(R.id.tv_mansong_goods_name)
        TextView tv_ms_goods_name;
        @ViewInject(R.id.tv_ms_goods_storage)
        TextView tv_ms_goods_storage;
        @ViewInject(R.id.tv_mansong_goods_price)
        TextView tv_mansong_goods_price;
        @ViewInject(R.id.tv_mansong_goods_num)
        TextView tv_mansong_goods_num;
        @ViewInject(R.id.layout_check)
        RelativeLayout layout_check;
        @ViewInject(R.id.ripple_view)
        RelativeLayout ripple_view;
        public ViewHolder(View view) {
            super(view);
            x.view().inject(this, view);
        }
    }
}
