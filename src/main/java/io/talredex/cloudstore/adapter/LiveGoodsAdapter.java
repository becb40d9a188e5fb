/*
 * Lists live-stream goods with a rounded image, name, price and a check mark whose visibility
 * follows each item's isCheck flag. Tapping a row hands the shared list and the position to
 * CheckUtils, redraws that row and then reports the position to an optional ItemClickListener. The
 * adapter keeps the caller's list reference rather than its own copy.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.utils.CheckUtils;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.goods.LiveGoods;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LiveGoodsAdapter extends RecyclerView.Adapter<LiveGoodsAdapter.ViewHolder> {
    private Context context;
    private List<LiveGoods.DataBean.GoodsListBean> list;
    private ItemClickListener itemClickListener;
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public LiveGoodsAdapter(Context context, List<LiveGoods.DataBean.GoodsListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_live_goods,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Image corners are rounded with a radius of 8 passed to the loader.
        GlideImgLoader.loadStateRadiuImageView(context,list.get(position).getGoods_image(),8,holder.img);
        holder.tv_name.setText(list.get(position).getGoods_name());
        // The price is prefixed with the rmb string resource and a single space.
        holder.tv_price.setText(context.getResources().getString(R.string.rmb)+" "+list.get(position).getGoods_price());
        holder.check_img.setVisibility(list.get(position).isCheck() ? View.VISIBLE :View.GONE);
        holder.layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CheckUtils runs before notifyItemChanged so that the rebind reads the updated
                // isCheck value; only this position is redrawn.
                CheckUtils.setCheckMutList(list,position);
                notifyItemChanged(position);
                // The listener is optional and is checked on each tap; without one the check
                // update and redraw still happen.
                if (itemClickListener == null) {
                    return;
                }
                itemClickListener.onItemclick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.img)
        ImageView img;
        @ViewInject(R.id.tv_name)
        TextView tv_name;
        @ViewInject(R.id.tv_price)
        TextView tv_price;
        @ViewInject(R.id.check_img)
        ImageView check_img;
        @ViewInject(R.id.layout_root)
        ConstraintLayout layout_root;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this,itemView);
        }
    }
    /**
     * Receives the adapter position of the tapped row after its check state has been processed and
     * the row redrawn.
     */
    public interface ItemClickListener{

        void onItemclick(int position);
    }

}
