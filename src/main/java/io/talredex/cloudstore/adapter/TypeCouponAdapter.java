/*
 * Lists coupons in one of three display states, fixed at construction by type, and leaves the use
 * action to a subclass. Each bind styles the left panel and action label for that state and fills
 * price, minimum spend and expiry from the coupon at that position. For usable coupons only, a tap
 * on the action label goes to useCoupon with the bound position. The list is stored as passed, so
 * getItemCount and binding read whatever the caller's list holds.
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
import io.talredex.data.entity.goods.TypeCoupon;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class TypeCouponAdapter extends RecyclerView.Adapter<TypeCouponAdapter.ViewHolder> {

    private Context context;
    private List<TypeCoupon.DataBean.CouponsBean> list;
    //0为可使用，1为已使用，2为已过期
    private int type;

    public TypeCouponAdapter(Context context, List<TypeCoupon.DataBean.CouponsBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_type_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (type == 0) {
            // Usable coupons cycle through four backgrounds by position: position 0 is blue,
            // position 5 gives 5 % 4 = 1 and is red, and position 7 gives 3 and is yellow.
            switch (position % 4) {
                case 0:
                    holder.layout_left.setBackgroundResource(R.mipmap.coupon_blue);
                    break;
                case 1:
                    holder.layout_left.setBackgroundResource(R.mipmap.coupon_red);
                    break;
                case 2:
                    holder.layout_left.setBackgroundResource(R.mipmap.coupon_green);
                    break;
                case 3:
                    holder.layout_left.setBackgroundResource(R.mipmap.coupon_yellow_1);
                    break;
            }

            holder.tv_handler.setBackgroundResource(R.drawable.red_style_2);
            holder.tv_handler.setTextColor(context.getResources().getColor(R.color.color_red_ccfa3c55));
            holder.tv_handler.setText("立即使用");
        } else if (type == 1) {
            holder.layout_left.setBackgroundResource(R.mipmap.coupon_yellow_2);
            holder.tv_handler.setBackgroundResource(R.drawable.btn_gray_style_4);
            holder.tv_handler.setTextColor(context.getResources().getColor(R.color.color_white));
            holder.tv_handler.setText("已使用");
        } else if (type == 2) {
            holder.layout_left.setBackgroundResource(R.mipmap.coupon_gray);
            holder.tv_handler.setBackgroundResource(R.drawable.btn_gray_style_4);
            holder.tv_handler.setTextColor(context.getResources().getColor(R.color.color_white));
            holder.tv_handler.setText("已过期");
        }

        holder.tv_num.setText(list.get(position).getPrice());
        // A use limit of 100 renders as 满100元可使用.
        holder.tv_content.setText("满" + list.get(position).getUse_limit() + "元可使用");
        holder.tv_time.setText(list.get(position).getExpired());

        // Only usable coupons get a click listener, so used and expired labels do nothing when
        // tapped. Because type is set only in the constructor, a recycled holder never carries a
        // listener from another state.
        if (this.type == 0){
            holder.tv_handler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    useCoupon(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Implemented by the subclass; receives the adapter position captured when the row was bound.
     */
    protected abstract void useCoupon(int pos);

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.layout_left)
        RelativeLayout layout_left;
        @ViewInject(R.id.tv_num)
        TextView tv_num;
        @ViewInject(R.id.tv_content)
        TextView tv_content;
        @ViewInject(R.id.tv_time)
        TextView tv_time;
        @ViewInject(R.id.tv_handler)
        TextView tv_handler;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills each @ViewInject field with the view of the matching id found in itemView.
            x.view().inject(ViewHolder.this, itemView);
        }
    }

}
