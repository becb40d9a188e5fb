/*
 * Lists coupons in a one-column vlayout grid, one row per entry of the list given to the
 * constructor, showing price, title and expiry. A tap on a row logs that coupon's uri and passes
 * it to onItemClick, which subclasses implement. The list is kept by reference and read on every
 * bind and count, so after a refresh the rows follow its contents.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import io.talredex.cloudstore.R;
import io.talredex.data.entity.shop.Coupon;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class Coupon5Adapter extends DelegateAdapter.Adapter<Coupon5Adapter.ViewHolder> {

    private Context context;
    private List<Coupon.DataBean.CouponBean> list;

    public Coupon5Adapter(Context context, List<Coupon.DataBean.CouponBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // One span, so each coupon takes the full width.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
        gridLayoutHelper.setHGap(8);
        return gridLayoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_coupon_5, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.tv_price.setText(list.get(position).getPrice());
        holder.tv_title.setText(list.get(position).getTitle());
        holder.tv_time.setText(list.get(position).getExpired());
        // The listener reads the entry at the position captured at bind time, so a row must be
        // rebound when the list shifts, or a tap would report another coupon.
        holder.layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("uri",list.get(position).getUri());
                onItemClick(list.get(position).getUri());
            }
        });

    }


    @Override
    public int getItemCount() {
        // Zero entries give an empty section.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 4;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.tv_price)
        TextView tv_price;
        @ViewInject(R.id.tv_title)
        TextView tv_title;
        @ViewInject(R.id.tv_time)
        TextView tv_time;
        @ViewInject(R.id.layout_root)
        ConstraintLayout layout_root;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }

    /**
     * Receives the tapped coupon's uri string.
     */
    public abstract void onItemClick(String Uri);
}
