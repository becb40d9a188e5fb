/*
 * Builds one vlayout delegate whose ColumnLayoutHelper supplies the margins, aspect ratio and
 * white background of its row. A bind reads price, name and image from the caller's goods list,
 * guarded against a null list or an index the list does not reach. It also tags the item view with
 * the goods object for the skip check. Taps on name, price or image start GoodsDetailActivity with
 * that goods' goods_id in a Bundle.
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
import com.alibaba.android.vlayout.layout.ColumnLayoutHelper;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.activity.GoodsDetailActivity;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.distore.MoudleList;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * vlayout delegate showing two goods side by side in a column layout; once initData is set, a cell
 * that already shows its goods is not bound again.
 */
public class Th2GoodsAdapter extends DelegateAdapter.Adapter<Th2GoodsAdapter.ViewHolder> {
    private Context context;

    private List<MoudleList.DataBean.ModulesBean.BodyBean.GoodsListBean> goodsList = new ArrayList<>();

    /**
     * Only ever set to true, so every bind after the first full pass goes through the tag
     * comparison.
     */
    private boolean initData = false;

    public Th2GoodsAdapter(Context context, List<MoudleList.DataBean.ModulesBean.BodyBean.GoodsListBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_th_2_goods, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        if (goodsList==null||position > goodsList.size() - 1) {
            return;
        }
        // Once the last item has been bound, a holder that already shows this item returns at
        // once; a new or recycled holder is bound.
        if (initData && viewHolder.itemView.getTag() == goodsList.get(position)) {
            return;
        }
        // The flag turns on only at the final index. With two goods, binding position 1 sets it,
        // and from then on position 0 returns early when it reuses a holder tagged with goods 0.
        // The comparison is by reference, so a list holding new but equal objects is bound again.
        if (goodsList.size() - 1 == position) {
            initData = true;
        }
        // The tag must be set here for the early-return check to match on a later bind. It holds
        // the goods object itself, not its id.
        viewHolder.itemView.setTag(goodsList.get(position));
        viewHolder.tv_amount.setText(goodsList.get(position).getGoods_price());
        viewHolder.tv_name.setText(goodsList.get(position).getGoods_name());
        GlideImgLoader.loadImageView(context, goodsList.get(position).getGoods_image(), viewHolder.img);
        // Each listener captures position and reads goodsList at tap time, so it opens whatever
        // goods sits at that index then.
        viewHolder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", goodsList.get(position).getGoods_id());
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });
        viewHolder.tv_amount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", goodsList.get(position).getGoods_id());
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });
        viewHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", goodsList.get(position).getGoods_id());
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });

    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        ColumnLayoutHelper columnLayoutHelper = new ColumnLayoutHelper();
        columnLayoutHelper.setItemCount(2);
        // One margin value from R.dimen.qb_px_8 sets the left and right margins, with a quarter of
        // it on top by integer division. A value of 10 px gives a top of 2 px, and there is no
        // bottom margin.
        int margin = (int) context.getResources().getDimension(R.dimen.qb_px_8);
        columnLayoutHelper.setMargin(margin, margin / 4, margin, 0);
        // The row is sized by a fixed aspect ratio instead of by its measured content.
        columnLayoutHelper.setAspectRatio(2.82f);

        columnLayoutHelper.setBgColor(context.getResources().getColor(R.color.white));
        return columnLayoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 25, distinct from the 24 and 26 used by ThTitleAdapter and
        // Th4GoodsAdapter.
        return 25;
    }

    @Override
    public int getItemCount() {
        // Matches the column helper's item count of two, regardless of the list size.
        return 2;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.img)
        ImageView img;

        @ViewInject(R.id.tv_amount)
        TextView tv_amount;
        @ViewInject(R.id.tv_name)
        TextView tv_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }
}
