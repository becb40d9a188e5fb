/*
 * Lists coupons in a plain RecyclerView, each row showing type label, price, title and expiry. The
 * left panel's background is picked by the coupon type. A tap anywhere on a row passes its layout
 * position to receve, which subclasses implement to act on that coupon. The list is read on every
 * bind and count, so changes to it show after the usual adapter notify.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.data.entity.shop.CouponDrawList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class CouponDrawListAdapter extends RecyclerView.Adapter<CouponDrawListAdapter.ViewHolder> {

    private Context context;
    private List<CouponDrawList.DataBean.CouponListBean> list;

    public CouponDrawListAdapter(Context context, List<CouponDrawList.DataBean.CouponListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_coupon_drawlist, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The constant comes first in equals, so a null type causes no error and falls through to
        // the red background; only exactly "CASH" gets the blue one.
        if ("CASH".equals(list.get(position).getType())){
            holder.layout_left.setBackgroundResource(R.mipmap.coupon_blue);
        }else {
            holder.layout_left.setBackgroundResource(R.mipmap.coupon_red);
        }
        holder.type.setText(list.get(position).getType_label());
        holder.tv_num.setText(list.get(position).getPrice());
        holder.tv_content.setText(list.get(position).getTitle());
        holder.tv_time.setText(list.get(position).getExpired());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.tv_content)
        TextView tv_content;
        @ViewInject(R.id.tv_type)
        TextView type;
        @ViewInject(R.id.tv_time)
        TextView tv_time;
        @ViewInject(R.id.tv_num)
        TextView tv_num;
        @ViewInject(R.id.tv_handler)
        TextView tv_handler;
        @ViewInject(R.id.layout_left)
        RelativeLayout layout_left;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
            // Set once per holder, but the position is read at tap time, so it stays correct when
            // the holder is reused for another row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    receve(getLayoutPosition());
                }
            });
        }
    }

    /**
     * Gets the layout position of the tapped row, used as an index into the list.
     */
    protected abstract void receve(int position);
}
