/*
 * Renders goods as four cells per screen width, each showing image, short name and a
 * currency-prefixed price. Tapping the image starts GoodsDetailActivity with only the goods id.
 * The currency string and the screen width are both read once in the constructor and reused on
 * every bind and create.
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
import io.talredex.cloudstore.utils.DisplayUtil;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.distore.MoudleList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ItemSceneAdapter extends RecyclerView.Adapter<ItemSceneAdapter.ViewHolder> {

    private Context context;
    private List<MoudleList.DataBean.ModulesBean.BodyBean.GoodsListBean> list;
    private String rmb;
    private float with;

    public ItemSceneAdapter(Context context, List<MoudleList.DataBean.ModulesBean.BodyBean.GoodsListBean> list) {
        this.context = context;
        this.list = list;
        // Loaded once so each bind only concatenates it.
        rmb = context.getResources().getString(R.string.rmb);
        // Cached at construction. The width applied in onCreateViewHolder does not change
        // afterward.
        with = DisplayUtil.getScreenWith(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_item_brandcategory, parent, false);
        // Screen width minus eight qb_px_2 gaps, divided by four and truncated. Example: screen
        // 720 and a 2 px dimen give (720 - 16) / 4 = 176.
        view.getLayoutParams().width = (int)((with - context.getResources().getDimension(R.dimen.qb_px_2) * 8) / 4);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        GlideImgLoader.loadStateImageView(context, list.get(position).getGoods_image(), holder.img);
        holder.tv_name.setText(list.get(position).getGoods_short_name());
        // Text is the rmb resource, one space, then the raw price string. Example: a price of
        // 99.00 shows as the resource text followed by " 99.00".
        holder.tv_price.setText(rmb + " " + list.get(position).getGoods_price());
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                // Only goods_id is put in the bundle. No option id or "from" extra is passed.
                bundle.putString("goods_id", list.get(position).getGoods_id());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }
}
