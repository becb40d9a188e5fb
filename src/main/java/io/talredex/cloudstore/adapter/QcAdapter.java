/*
 * Shows clearance goods with an image, a name, a label and two prices, and opens the goods detail
 * screen when a row is tapped. Binding only fills views. The tap handler is set once per holder in
 * its constructor and finds the item at tap time through the holder's layout position, then passes
 * that item's goods id in a Bundle.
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
import io.talredex.data.entity.esmart.PromotionClearance;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/***
 * 清仓
 */
public class QcAdapter extends RecyclerView.Adapter<QcAdapter.ViewHolder> {
    private Context context;
    private List<PromotionClearance.DataBean.GoodsListBean> list;
    private String rmb;

    public QcAdapter(Context context, List<PromotionClearance.DataBean.GoodsListBean> list) {
        this.context = context;
        this.list = list;
        // The currency symbol is cached once and prefixed to both price lines of every row.
        rmb=context.getResources().getString(R.string.rmb);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_qc, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Loads the goods image into iiv through GlideImgLoader with a radius argument of 20.
        GlideImgLoader.loadStateRadiuImageView(context,list.get(position).getGoods_image(),20,holder.iiv);
        holder.tv_name.setText(list.get(position).getGoods_name());
        holder.tv_tag.setText(list.get(position).getLabel());
        // Each price line is a fixed label, then the symbol, then the value. The activity line
        // uses low_price and the member line uses goods_price, both shown as returned.
        holder.tv_act_price.setText("活动价格 "+rmb+" "+list.get(position).getLow_price());
        holder.tv_member_price.setText("会员价格 "+rmb+" "+list.get(position).getGoods_price());
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list, since the size is read directly.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.iiv)
        ImageView iiv;
        @ViewInject(R.id.tv_name)
        TextView tv_name;
        @ViewInject(R.id.tv_tag)
        TextView tv_tag;
        @ViewInject(R.id.tv_member_price)
        TextView tv_member_price;
        @ViewInject(R.id.tv_act_price)
        TextView tv_act_price;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
            // The listener is registered once per holder rather than on each bind, so
            // getLayoutPosition is read when the tap happens and points to the row shown at that
            // moment.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle=new Bundle();
                    // The id is stored under the key "goods_id" with putSerializable, and the
                    // Bundle is copied onto the Intent as extras before the activity starts.
                    bundle.putSerializable("goods_id" ,list.get(getLayoutPosition()).getGoods_id());
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }
}
