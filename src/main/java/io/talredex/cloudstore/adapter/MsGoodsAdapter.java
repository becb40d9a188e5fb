/*
 * Lists gift goods with an image, a name and a quantity per row. Any row click is reported through
 * an optional ItemClickListener, which receives no position. Images load through GlideImgLoader,
 * and the last loaded URL is kept on the image view as a tag.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.ListManSongGoods;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MsGoodsAdapter extends RecyclerView.Adapter<MsGoodsAdapter.ViewHolder> {

    private List<ListManSongGoods.DataBean.GiftGoodsBean> list;
    private Context context;

    private ItemClickListener itemClickListener;


    public MsGoodsAdapter(Context context, List<ListManSongGoods.DataBean.GiftGoodsBean> list) {

        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_item_more_ms_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The image URL is kept as a view tag so a rebind with the same URL skips reloading it.
        String goodsImage = list.get(position).getGoods_image();
        Object shownImage = holder.imag_zp.getTag(R.id.imag_zp);
        // A null-safe comparison. A tag of "a.png" with a new "a.png" skips the load, and a tag of
        // "a.png" with a new null reloads. A null URL on a view whose tag is still null skips the
        // load.
        if (goodsImage == null ? shownImage != null : !goodsImage.equals(shownImage)) {
            GlideImgLoader.loadImageView(context, list.get(position).getGoods_image(), holder.imag_zp);
            // The tag is keyed by the view id, so it is stored apart from any plain setTag value
            // on the same view.
            holder.imag_zp.setTag(R.id.imag_zp, list.get(position).getGoods_image());
        }

        // A quantity of 3 shows as "x3".
        holder.tv_mz_goods_num.setText("x" + String.valueOf(list.get(position).getGoods_zp_num()));
        holder.tv_mz_goods_name.setText(list.get(position).getGoods_name());
    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.imag_zp)
        ImageView imag_zp;
        @ViewInject(R.id.tv_mz_goods_name)
        TextView tv_mz_goods_name;
        @ViewInject(R.id.tv_mz_goods_num)
        TextView tv_mz_goods_num;

        public ViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
            // The listener field is read at click time, so a listener set after the holders exist
            // still takes effect.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.itemClick();
                    }
                }
            });
        }
    }

    /**
     * The callback carries no position or item, so a caller can only tell that some row was
     * tapped.
     */
    public interface ItemClickListener {
        void itemClick();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
