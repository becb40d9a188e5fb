/*
 * Shows a coupon module as exactly three cells, each with an icon, title and value, from the first
 * three list entries. Tapping a cell hands that entry's uri to IntentUtils.normalIntent. Positions
 * with no matching entry are skipped during binding, so a list shorter than three still yields
 * three cells.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.utils.IntentUtils;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.shop.Coupon;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ItemCoupon1Adapter extends RecyclerView.Adapter<ItemCoupon1Adapter.ViewHolder> {

    private Context context;
    private List<Coupon.DataBean.ModuleListBean> list;

    public ItemCoupon1Adapter(Context context, List<Coupon.DataBean.ModuleListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_item_coupon_1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Skips positions past the end of the list. Example: with two entries, position 2
        // satisfies 2 > 1 and returns, so that cell is not filled and gets no click listener from
        // this bind.
        if (position > list.size() - 1)
            return;
        GlideImgLoader.loadStateImageView(context, list.get(position).getIcon(), holder.img);
        holder.tv_title.setText(list.get(position).getTitle());
        // tv_account shows the entry's value string.
        holder.tv_account.setText(list.get(position).getValue());
        holder.layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The uri is looked up at tap time through the bound position.
                IntentUtils.normalIntent(context, list.get(position).getUri());

            }
        });
    }

    @Override
    public int getItemCount() {
        // Fixed at three whatever the list size. Entries beyond index 2 are never shown.
        return 3;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.img)
        ImageView img;
        @ViewInject(R.id.tv_title)
        TextView tv_title;
        @ViewInject(R.id.tv_account)
        TextView tv_account;
        @ViewInject(R.id.layout_root)
        ConstraintLayout layout_root;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }
}
