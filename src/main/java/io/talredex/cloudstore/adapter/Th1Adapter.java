/*
 * Fills two goods cells from a list passed in by the caller, each cell showing price, name and
 * image, in a plain RecyclerView. Tapping the name, the price or the image starts
 * GoodsDetailActivity with that goods' goods_id in a Bundle. The number of cells is fixed at two.
 * Binding returns early for a null list or for a position the list does not reach, so such a cell
 * keeps its inflated layout or what it last showed.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.activity.GoodsDetailActivity;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.distore.MoudleList;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class Th1Adapter extends RecyclerView.Adapter<Th1Adapter.ViewHolder> {
    private Context context;

    /**
     * This empty list is always replaced by the constructor argument, which may be null; binding
     * checks for that.
     */
    private List<MoudleList.DataBean.ModulesBean.BodyBean.GoodsListBean> goodsList = new ArrayList<>();

    public Th1Adapter(Context context, List<MoudleList.DataBean.ModulesBean.BodyBean.GoodsListBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    @NonNull
    @Override
    public Th1Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_th_rl_1, viewGroup, false);
        return new Th1Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Th1Adapter.ViewHolder viewHolder, final int position) {
        // With a one-item list, size - 1 is 0, so position 1 returns here and only position 0 is
        // filled.
        if (goodsList==null||position > goodsList.size() - 1) {
            return;
        }

        viewHolder.tv_amount.setText(goodsList.get(position).getGoods_price());
        viewHolder.tv_name.setText(goodsList.get(position).getGoods_name());
        GlideImgLoader.loadImageView(context, goodsList.get(position).getGoods_image(), viewHolder.img);

        // All three listeners are replaced on every bind. Each one reads goodsList.get(position)
        // only when tapped, so it uses whatever item sits at that index at tap time.
        viewHolder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                // The id travels under the key goods_id, and all three listeners build the same
                // Intent.
                bundle.putString("goods_id", goodsList.get(position).getGoods_id());
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });

        viewHolder.tv_amount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", goodsList.get(position).getGoods_id());
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });
        viewHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", goodsList.get(position).getGoods_id());
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });
    }

    /**
     * Always two, whatever the list size; the guard in onBindViewHolder covers shorter lists.
     */
    @Override
    public int getItemCount() {
        return 2;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.img)
        ImageView img;

        @ViewInject(R.id.tv_amount)
        TextView tv_amount;
        @ViewInject(R.id.tv_name)
        TextView tv_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }
}
