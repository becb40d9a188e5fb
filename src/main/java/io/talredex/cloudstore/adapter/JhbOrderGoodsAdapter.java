/*
 * Shows the goods lines of one order with image, quantity, a paid price after a currency prefix
 * from resources, the name, and a type badge. Goods whose source is "own" get an inline icon
 * before the name. A divider shows under every row except the last. Subclasses supply
 * onItemClickListener, which receives the tapped row's layout position.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.goods.OrderList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class JhbOrderGoodsAdapter extends RecyclerView.Adapter<JhbOrderGoodsAdapter.ViewHolder> {

    private Context context;
    private List<OrderList.DataBean.OrderListBean.ExtendOrderGoodsBean> list;
    private String rmb;

    public JhbOrderGoodsAdapter(Context context, List<OrderList.DataBean.OrderListBean.ExtendOrderGoodsBean> list) {
        this.context = context;
        this.list = list;
        // The currency prefix is read once here and reused in every bind.
        rmb = context.getResources().getString(R.string.rmb);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_order_goods, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        GlideImgLoader.loadStateImageView(context, list.get(position).getGoods_image_url(), holder.img);
        //通知组件采用软加速
        holder.view_line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // For three goods, rows 0 and 1 show the divider and row 2 hides it. A null or empty list
        // also hides it, although get above would already have needed an element.
        if (list != null &&list.size()!=0 && (list.size() -1) != position) {
            holder.view_line.setVisibility(View.VISIBLE);
        } else {
            holder.view_line.setVisibility(View.GONE);
        }
        holder.tv_num.setText(list.get(position).getGoods_num());
        holder.tv_amount.setText(rmb + " " + list.get(position).getGoods_pay_price());
        if("own".equals(list.get(position).getSource_type())){
            // The leading character is a placeholder that the ImageSpan below covers over the
            // range 0 to 1, so the icon sits before two spaces and the name.
            String name = "g  " + list.get(position).getGoods_name();
            SpannableString spanText = new SpannableString(name);
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ziying);
            // The icon box runs from the left edge to qb_px_42 across and from qb_px_4 to qb_px_16
            // down, with those values taken from dimension resources.
            drawable.setBounds(0,
                    (int) context.getResources().getDimension(R.dimen.qb_px_4),
                    (int) context.getResources().getDimension(R.dimen.qb_px_42),
                    (int) context.getResources().getDimension(R.dimen.qb_px_16));
            spanText.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE) , 0,1,  Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tv_name.setText(spanText);
        }else{
            holder.tv_name.setText(list.get(position).getGoods_name());
        }
        // Only a goods_type equal to the string "5" shows img_type; any other value, including
        // null, hides it.
        if("5".equals(list.get(position).getGoods_type())){
            holder.img_type.setVisibility(View.VISIBLE);
        }else{
            holder.img_type.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of failing.
        return list == null ?0:list.size();
    }

    protected abstract void onItemClickListener(int position);

    public class ViewHolder extends RecyclerView.ViewHolder{

        @ViewInject(R.id.img)
        ImageView img;

        @ViewInject(R.id.tv_name)
        TextView tv_name;

        @ViewInject(R.id.tv_num)
        TextView tv_num;

        @ViewInject(R.id.tv_amount)
        TextView tv_amount;

        @ViewInject(R.id.view_line)
        View view_line;

        @ViewInject(R.id.img_type)
        ImageView img_type;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read at tap time, so it matches what is on screen
                    // even if bind-time positions have moved.
                    onItemClickListener(getLayoutPosition());
                }
            });
        }
    }
}
