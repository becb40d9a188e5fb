/*
 * Binds a list of goods entries to cells that each show an image and a short name, and sizes every
 * cell to a quarter of the screen width minus spacing. The screen width is read once in the
 * constructor and reused for every cell that onCreateViewHolder inflates. Tapping a cell's image
 * opens the goods detail screen, passing that entry's goods_id in a bundle.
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
import io.talredex.cloudstore.utils.DisplayUtil;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.distore.MoudleList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ItemSceneGoodsAdapter  extends RecyclerView.Adapter<ItemSceneGoodsAdapter.ViewHolder> {

    private Context context;
    private List<MoudleList.DataBean.ModulesBean.BodyBean.GoodsListBean> list;
    /**
     * Value from DisplayUtil.getScreenWith, cached at construction and used only to compute the
     * cell width.
     */
    private float with=0;
    public ItemSceneGoodsAdapter(Context context, List<MoudleList.DataBean.ModulesBean.BodyBean.GoodsListBean> list) {
        this.context = context;
        this.list = list;
        with= DisplayUtil.getScreenWith(context);


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_item_scene, viewGroup,false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Cell width is (screen width − 8 × qb_px_2) / 4, so four cells fit across once the
        // spacing is taken out; for example, a width of 1080 and a dimension of 2 give (1080 − 16)
        // / 4 = 266. This relies on the inflated view having layout params, which inflating with a
        // parent and attachToRoot false provides.
        layoutParams.width=(int) ((with-context.getResources().getDimension(R.dimen.qb_px_2)*8)/4);
        return new ViewHolder(view);
    }


    public class ViewHolder  extends RecyclerView.ViewHolder{

        @ViewInject(R.id.img)
        ImageView img;

        @ViewInject(R.id.tv_name)
        TextView tv_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // xUtils fills the @ViewInject fields from itemView, and those fields stay null until
            // this call runs.
            x.view().inject(this,itemView);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GlideImgLoader.loadStateImageView(context,list.get(position).getGoods_image(),holder.img);
        holder.tv_name.setText(list.get(position).getGoods_short_name());
        // The listener captures the position it was bound with and reads whatever entry sits at
        // that index when it is tapped.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, GoodsDetailActivity.class);
                Bundle bundle=new Bundle();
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


}
