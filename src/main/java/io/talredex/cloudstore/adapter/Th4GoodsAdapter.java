/*
 * Serves as a vlayout delegate that lays out four goods cells in one grid row, each showing a
 * short name, a price and an image. Only the image opens GoodsDetailActivity, passing the
 * goods_id. Each item view is tagged with its goods object so that, once the last index has been
 * bound, a holder still showing the same object is left as it is. Two helpers give the minimum buy
 * and order quantities for a position, turning a zero into one.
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

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.activity.GoodsDetailActivity;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.distore.MoudleList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class Th4GoodsAdapter extends DelegateAdapter.Adapter<Th4GoodsAdapter.ViewHolder> {
    private Context context;
    /**
     * Set when the last list index is bound and only ever set to true, which enables the tag check
     * in onBindViewHolder.
     */
    private boolean initData = false;

    private List<MoudleList.DataBean.ModulesBean.BodyBean.GoodsListBean> list;

    public Th4GoodsAdapter(Context context, List<MoudleList.DataBean.ModulesBean.BodyBean.GoodsListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_th_4_goods, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // With three goods, position 3 returns here, so the fourth cell stays unbound.
        if (position > list.size() - 1) {
            return;
        }
        // Same one-shot binding as Th2GoodsAdapter: once the last index is bound, later binds
        // leave a holder unchanged only if it already shows this item.
        if (initData && viewHolder.itemView.getTag() == list.get(position)) {
            return;
        }
        if (list.size() - 1 == position) {
            initData = true;
        }
        viewHolder.itemView.setTag(list.get(position));
        viewHolder.tv_name.setText(list.get(position).getGoods_short_name());
        viewHolder.tv_price.setText(list.get(position).getGoods_price());
        GlideImgLoader.loadStateImageView(context, list.get(position).getGoods_image(),viewHolder.img);

        viewHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", list.get(position).getGoods_id());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Yields 4 for any list size; onBindViewHolder returns early for positions the list does
        // not reach.
        return list.size() > 4 ? 4 : 4;
    }

    /**
     * A stored minimum of 0 is read as 1 and other values pass through: 0 gives 1, and 6 gives 6.
     */
    public int getBuyMinQuantity(int position){
        return list.get(position).getGoods_buy_min_quantity()==0 ? 1:list.get(position).getGoods_buy_min_quantity();
    }

    /**
     * Same rule for the ordering minimum: zero becomes one, and any other value, negatives
     * included, is returned unchanged.
     */
    public int getOrderMinQuantity(int position){
        return list.get(position).getOrdering_min_quantity()==0 ? 1:list.get(position).getOrdering_min_quantity();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Four columns in one row, matching the item count, with margins on the left and right
        // only, taken from R.dimen.qb_px_8.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        int margin = (int) context.getResources().getDimension(R.dimen.qb_px_8);
        gridLayoutHelper.setMargin(margin, 0, margin, 0);

         gridLayoutHelper.setAspectRatio(2.82f);
        gridLayoutHelper.setBgColor(context.getResources().getColor(R.color.white));

        return gridLayoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 26 keeps these holders apart from the 24 and 25 of the title and two-column
        // delegates.
        return 26;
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
