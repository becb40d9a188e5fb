/*
 * Fills one row per order goods item. Each row shows the image, loaded through GlideImgLoader,
 * plus the quantity, the pay price after the currency string, and the name. A divider appears on
 * every row but the last. Items whose source_type is "own" get an inline image before the name,
 * and goods_type "5" shows an extra image.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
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
import io.talredex.data.entity.OrderDetail;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OrderDetailGoodsAdapter extends RecyclerView.Adapter<OrderDetailGoodsAdapter.ViewHolder> {
    private Context context;
    private List<OrderDetail.DataBean.OrderInfoBean.ExtendOrderGoodsBean> list;
    private String rmb;

    public OrderDetailGoodsAdapter(Context context, List<OrderDetail.DataBean.OrderInfoBean.ExtendOrderGoodsBean> list) {
        this.context = context;
        this.list = list;
        // The currency string is read from resources once, here, and then reused for every row.
        rmb = context.getResources().getString(R.string.rmb);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_order_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GlideImgLoader.loadStateImageView(context, list.get(position).getGoods_image_url(), holder.img);
        holder.view_line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Only the last row hides its divider, so dividers appear only between rows.
        if (list == null || list.size() == 0 || list.size() - 1 == position) {
            holder.view_line.setVisibility(View.GONE);
        } else {
            holder.view_line.setVisibility(View.VISIBLE);
        }
        holder.tv_num.setText(list.get(position).getGoods_num());
        holder.tv_amount.setText(rmb + " " + list.get(position).getGoods_pay_price());
        if ("own".equals(list.get(position).getSource_type())) {
            // The leading "g" is a placeholder character that the ImageSpan below replaces with
            // the image. The two spaces keep the image apart from the name.
            String str = "g  " + list.get(position).getGoods_name();
            SpannableString ss = new SpannableString(str);
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ziying);
            // setBounds takes left, top, right and bottom, here 0, qb_px_4, qb_px_42 and qb_px_16.
            // So the drawn image is qb_px_42 wide and spans from qb_px_4 to qb_px_16 vertically.
            drawable.setBounds(0, (int) context.getResources().getDimension(R.dimen.qb_px_4), (int) context.getResources().getDimension(R.dimen.qb_px_42), (int) context.getResources().getDimension(R.dimen.qb_px_16));
            // The span covers only index 0, the placeholder character, and is aligned to the text
            // baseline.
            ss.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tv_name.setText(ss);
        } else {
            holder.tv_name.setText(list.get(position).getGoods_name());
        }
        // "5".equals(...) hides the extra image when the goods type is null.
        if ("5".equals(list.get(position).getGoods_type())) {
            holder.img_type.setVisibility(View.VISIBLE);
        } else {
            holder.img_type.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.img)
        ImageView img;
        @ViewInject(R.id.img_type)
        ImageView img_type;
        @ViewInject(R.id.view_line)
        View view_line;
        @ViewInject(R.id.tv_name)
        TextView tv_name;
        @ViewInject(R.id.tv_amount)
        TextView tv_amount;
        @ViewInject(R.id.tv_num)
        TextView tv_num;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }
}
