/*
 * Shows the goods in a confirm-order cart: image, name, quantity and price. For gift items a gift
 * marker replaces the price. The list passed to the constructor is used as is, and clear empties
 * it.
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
import io.talredex.data.entity.MemberBuyStep1;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 确认订单中商品列表的显示
 */
public class ConfirmOrderGoodsAdapter extends RecyclerView.Adapter<ConfirmOrderGoodsAdapter.ViewHolder> {


    private Context context;
    private List<MemberBuyStep1.DataBean.StoreCartBean.GoodsListBean> list;

    public ConfirmOrderGoodsAdapter(Context context, List<MemberBuyStep1.DataBean.StoreCartBean.GoodsListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_confirm_order_goods, parent, false);
        return new ViewHolder(view);
    }

    public void clear() {
        // Empties the caller's own list object, not a copy, so the owner sees it empty too.
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The last loaded URL is kept as a tag keyed by R.id.img_goods, so a recycled holder that
        // already shows the same URL skips the reload. getGoods_image_url must not return null, or
        // equals throws.
        if (!list.get(position).getGoods_image_url().equals(holder.img_goods.getTag(R.id.img_goods))) {
            GlideImgLoader.loadImageView(context, list.get(position).getGoods_image_url(), holder.img_goods);
            holder.img_goods.setTag(R.id.img_goods, list.get(position).getGoods_image_url());
        }
        holder.tv_goods_name.setText(list.get(position).getGoods_name());
        // For example, goods_num 3 shows "x 3".
        holder.tv_num.setText("x " + list.get(position).getGoods_num());
        String rmb = context.getResources().getString(R.string.rmb);
        // Prefixes the price with the R.string.rmb text and a space.
        holder.tv_goods_price.setText(rmb + " " + list.get(position).getGoods_price());
        // Both branches set both views because holders are recycled: without the else branch, a
        // row reused from a gift item would keep its price hidden.
        if(list.get(position).isIfzengpin()){
            holder.tv_zp.setVisibility(View.VISIBLE);
            holder.tv_goods_price.setVisibility(View.GONE);
        }else {
            holder.tv_zp.setVisibility(View.GONE);
            holder.tv_goods_price.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.img_goods)
        ImageView img_goods;
        @ViewInject(R.id.goods_name)
        TextView tv_goods_name;
        @ViewInject(R.id.tv_num)
        TextView tv_num;
        @ViewInject(R.id.tv_goods_price)
        TextView tv_goods_price;
        @ViewInject(R.id.tv_zp)
        TextView tv_zp;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the fields by view id. Note that tv_goods_name is bound to R.id.goods_name.
            x.view().inject(this, itemView);
        }
    }
}
