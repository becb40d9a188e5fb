/*
 * Shows a coupon module as exactly three cells, each with an icon and title but no value text,
 * from the first three list entries. Tapping a cell passes that entry's uri to
 * IntentUtils.normalIntent. Positions past the end of the list are left unbound.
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

public class ItemCoupon2Adapter extends RecyclerView.Adapter<ItemCoupon2Adapter.ViewHolder> {

    private Context context;
    private List<Coupon.DataBean.ModuleListBean> list;

    public ItemCoupon2Adapter(Context context, List<Coupon.DataBean.ModuleListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the second coupon layout, which needs img, tv_title and layout_root.
        View view = LayoutInflater.from(context).inflate(R.layout.item_item_coupon_2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // With fewer than three entries, the extra positions return here without setting image,
        // title or listener. Example: with one entry, positions 1 and 2 both return.
        if (position > list.size() - 1)
            return;
        GlideImgLoader.loadStateImageView(context, list.get(position).getIcon(), holder.img);
        holder.tv_title.setText(list.get(position).getTitle());
        holder.layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click resolves the entry through the position captured at bind time.
                IntentUtils.normalIntent(context, list.get(position).getUri());

            }
        });
    }

    @Override
    public int getItemCount() {
        // Always three cells. Any list entries past the third are ignored.
        return 3;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.img)
        ImageView img;
        @ViewInject(R.id.tv_title)
        TextView tv_title;
        @ViewInject(R.id.layout_root)
        ConstraintLayout layout_root;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }
}
