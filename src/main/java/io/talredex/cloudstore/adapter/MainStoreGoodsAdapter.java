/*
 * Shows store goods search results as rows with an image, a name, a unit label and two prices, and
 * opens the goods detail screen when a row is tapped. The currency string is read once from
 * resources in the constructor and reused on every bind. Each holder gets its click listener once,
 * in its constructor, and finds the tapped item through its layout position at click time, so
 * recycled holders open the item they currently show.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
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
import io.talredex.data.entity.esmart.GoodsSearch;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MainStoreGoodsAdapter extends RecyclerView.Adapter<MainStoreGoodsAdapter.ViewHolder> {
    private Context context;
    private List<GoodsSearch.DataBean.GoodsListBean> list;
    /**
     * Text of R.string.rmb, read once so no bind needs a resource lookup.
     */
    private String rmb;

    public MainStoreGoodsAdapter(Context context, List<GoodsSearch.DataBean.GoodsListBean> list) {
        this.context = context;
        this.list = list;
        this.rmb = context.getResources().getString(R.string.rmb);
    }

    @NonNull
    @Override
    public MainStoreGoodsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_storegoods,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainStoreGoodsAdapter.ViewHolder viewHolder, int i) {
        GlideImgLoader.loadStateImageView(context, list.get(i).getGoods_image(), viewHolder.img);
        viewHolder.tv_name.setText(list.get(i).getGoods_name());
        // A null or empty unit label sets blank text, so a recycled row does not keep the previous
        // item's label; otherwise the label is shown after a fixed prefix.
        viewHolder.tv_gg_kc.setText(TextUtils.isEmpty(list.get(i).getUnit_label())?"":("规格  "+list.get(i).getUnit_label()));
        // Label, currency and raw price are joined with spaces; a price of "12.50" ends the text
        // in the currency string, a space and 12.50.
        viewHolder.tv_jh_price.setText("进货价 "+rmb+" "+list.get(i).getGoods_price());
        viewHolder.tv_lsj.setText("零售价 "+rmb+" "+list.get(i).getGoods_marketprice());
        // setFlags replaces all paint flags, so anti-aliasing is set again alongside
        // strike-through and the retail price shows crossed out.
        viewHolder.tv_lsj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @ViewInject(R.id.img)
        ImageView img;

        @ViewInject(R.id.tv_name)
        TextView tv_name;

        @ViewInject(R.id.tv_gg_kc)
        TextView tv_gg_kc;

        @ViewInject(R.id.tv_jh_price)
        TextView tv_jh_price;

        @ViewInject(R.id.tv_lsj)
        TextView tv_lsj;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this,itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // getLayoutPosition is read when the tap happens, so it indexes the item now
                    // bound to this holder.
                    bundle.putSerializable("goods_id",list.get(getLayoutPosition()).getGoods_id());
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }
}
