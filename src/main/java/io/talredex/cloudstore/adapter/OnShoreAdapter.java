/*
 * Lists goods for sharing. Each row shows an image, a name, a distribution price and a
 * struck-through market price, and both prices start with the rmb string resource. The subclass
 * supplies share, which the row's share text calls with the bound position. It also supplies
 * onItemClick, which the whole row calls with its layout position.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.shop.OnShoreList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class OnShoreAdapter extends RecyclerView.Adapter<OnShoreAdapter.ViewHolder> {
    private List<OnShoreList.DataBean.GoodsListBean> list;
    private Context context;
    private String rmb;

    public OnShoreAdapter(Context context, List<OnShoreList.DataBean.GoodsListBean> list) {
        this.context = context;
        this.list = list;
        // The prefix is read once here, so each bind only joins it to the price.
        rmb = context.getResources().getString(R.string.rmb);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shareonly_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GlideImgLoader.loadStateImageView(context, list.get(position).getGoods_image(), holder.img);
        holder.tv_name.setText(list.get(position).getGoods_name());
        // The prefix and the price are joined by a single space.
        holder.tv_price.setText(rmb + " " + list.get(position).getDistribution_price());
        // A null market price clears any old text left on a recycled holder.
        if (list.get(position).getGoods_marketprice() != null) {
            holder.tv_market_price.setText(rmb + " " + list.get(position).getGoods_marketprice());
        } else {
            holder.tv_market_price.setText("");
        }
        // setFlags replaces all paint flags with these two on every bind. The strike-through
        // remains even when the text is empty.
        holder.tv_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // A new listener is made on each bind and captures this bind's position. A row shifted
        // later reports its old position until it is rebound.
        holder.tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(position);
            }
        });
    }

    protected abstract void share(int position);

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
        @ViewInject(R.id.tv_market_price)
        TextView tv_market_price;
        @ViewInject(R.id.tv_share)
        TextView tv_share;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This uses the layout position while share uses the bound position, and the
                    // two can differ while updates are pending.
                    onItemClick(getLayoutPosition());
                }
            });
        }
    }

    protected abstract void onItemClick(int layoutPosition);
}
