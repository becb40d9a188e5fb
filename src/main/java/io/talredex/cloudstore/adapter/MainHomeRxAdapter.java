/*
 * Shows recommended goods as tiles with image, name and price. Each tile is fixed at one third of
 * the screen width. The width is computed once in the constructor and applied to each inflated
 * item view. Taps are wired once per holder in its constructor and report the holder's current
 * adapter position to the subclass through onItemClick.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fingdo.statelayout.StateLayout;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.utils.DisplayUtil;
import io.talredex.cloudstore.utils.StateLayoutUtil;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.goods.YunStoreRecGoodsList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class MainHomeRxAdapter extends RecyclerView.Adapter<MainHomeRxAdapter.ViewHolder> {

    private List<YunStoreRecGoodsList.DataBean.GoodsListBean> list;
    private Context context;
    /**
     * One third of the screen width from DisplayUtil. For example, 1080 gives 360. Integer
     * division drops the remainder, so 1081 also gives 360.
     */
    private int screenWith;
    private String rmb;

    public MainHomeRxAdapter(List<YunStoreRecGoodsList.DataBean.GoodsListBean> list, Context context) {
        this.list = list;
        this.context = context;
        screenWith = DisplayUtil.getScreenWith(context) / 3;
        rmb = context.getResources().getString(R.string.rmb);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_rx, parent, false);
        // Replaces the width given in the layout file so three tiles span the screen. Because
        // inflate receives the parent, the view already has layout params to change here.
        view.getLayoutParams().width = screenWith;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The loading state is set and then replaced by the content state within this same bind,
        // so the tile ends up showing content.
        StateLayoutUtil.showLoading2(holder.stateLayout, context);
        GlideImgLoader.loadStateImageView(context, list.get(position).getGoods_image(), holder.img);
        holder.tv_name.setText(list.get(position).getGoods_name());
        holder.tv_price.setText(rmb + " " + list.get(position).getGoods_price());

        holder.stateLayout.showContentView();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.state_layout)
        StateLayout stateLayout;
        @ViewInject(R.id.img)
        ImageView img;
        @ViewInject(R.id.tv_name)
        TextView tv_name;
        @ViewInject(R.id.tv_price)
        TextView tv_price;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);

            // Registered once per holder instead of on each bind. getAdapterPosition is read at
            // tap time, so it follows moves made since binding, and it is NO_POSITION (-1) while
            // the item is being removed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Subclass hook for a tile tap. The position comes from the holder at the moment of the tap.
     */
    protected abstract void onItemClick(final int position);
}
