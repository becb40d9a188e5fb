/*
 * Shows browsed goods as a two-column grid inside a vlayout DelegateAdapter, each cell with an
 * image and a name. Tapping a cell's image opens GoodsDetailActivity and passes the entry's goods
 * id under the goods_id key. The constructor's list is read directly on every call and must not be
 * null.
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
import io.talredex.data.entity.esmart.GoodsSearch;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HistoryGoodsAdapter extends DelegateAdapter.Adapter<HistoryGoodsAdapter.ViewHolder> {
    private Context context;
    private List<GoodsSearch.DataBean.GoodsListBean> list;

    public HistoryGoodsAdapter(Context context, List<GoodsSearch.DataBean.GoodsListBean> list){
        this.context=context;
        this.list=list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view =LayoutInflater.from(context).inflate(R.layout.item_goods_history,viewGroup,false);
        ViewHolder holder =new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The image is loaded through GlideImgLoader from the goods image of the entry at this
        // position.
        GlideImgLoader.loadStateImageView(context,list.get(position).getGoods_image(),holder.img);
        holder.tv_name.setText(list.get(position).getGoods_name());
        // Only the image is clickable. The listener keeps the bound position and looks up the
        // entry at that index when tapped.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(context, GoodsDetailActivity.class);
                Bundle bundle =new Bundle();
                bundle.putString("goods_id",list.get(position).getGoods_id());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Constant view type 6 for every cell.
        return 6;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper layoutHelper =new GridLayoutHelper(2);
        // With auto-expand off, a last row holding one item keeps half width instead of
        // stretching. For example, five goods give rows of 2, 2, and a lone half-width cell.
        layoutHelper.setAutoExpand(false);
        return layoutHelper;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @ViewInject(R.id.tv_name)
        TextView tv_name ;
        @ViewInject(R.id.img)
        ImageView img ;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(ViewHolder.this,itemView);
        }
    }
}
