/*
 * Is one vertical section of a DelegateAdapter layout that lists goods search results. Each row
 * shows the image, name, unit label, purchase price and a struck-through retail price. Tapping a
 * row opens GoodsDetailActivity and passes the item's goods id in a Bundle. Rows are read straight
 * from the list passed to the constructor.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.activity.GoodsDetailActivity;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.esmart.GoodsSearch;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SearchGoodsAdapter extends DelegateAdapter.Adapter<SearchGoodsAdapter.ViewHolder> {

    private Context context;
    private List<GoodsSearch.DataBean.GoodsListBean>list;
    /**
     * Currency symbol read once from resources and placed before both prices.
     */
    private String rmb;

    public SearchGoodsAdapter(Context context, List<GoodsSearch.DataBean.GoodsListBean> list) {
        this.context = context;
        this.list = list;
        rmb=context.getResources().getString(R.string.rmb);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_find_goods,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        GlideImgLoader.loadStateImageView(context,list.get(position).getGoods_image(),holder.img);
        holder.tv_name.setText(list.get(position).getGoods_name());
        // An empty unit label leaves the text blank instead of showing the label prefix with
        // nothing after it.
        holder.tv_gg_kc.setText(TextUtils.isEmpty(list.get(position).getUnit_label())?"":"规格  "+list.get(position).getUnit_label());
        holder.tv_jh_price.setText("进货价 "+rmb+" "+list.get(position).getGoods_price());
        holder.tv_lsj.setText("零售价 "+rmb+" "+list.get(position).getGoods_marketprice());
        // setFlags replaces all of the paint's flags, so anti-aliasing is set again together with
        // strike-through to keep the retail price smooth.
        holder.tv_lsj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                // The id is stored as a Serializable extra under the key "goods_id", using the
                // position captured at bind time.
                bundle.putSerializable("goods_id",list.get(position).getGoods_id());
                Intent intent=new Intent(context, GoodsDetailActivity.class);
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
    public LayoutHelper onCreateLayoutHelper() {
        // Lays the results out one per line, in the order of list.
        return new LinearLayoutHelper();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @ViewInject(R.id.img)
        ImageView img;
        @ViewInject(R.id.tv_name)
        TextView tv_name;
        @ViewInject(R.id.tv_gg_kc)
        TextView tv_gg_kc;
        @ViewInject(R.id.tv_jh_price)
        TextView tv_jh_price;
        @ViewInject(R.id.tv_lsj)
        TextView tv_lsj;
        @ViewInject(R.id.layout_root)
        RelativeLayout layout_root;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this,itemView);
        }
    }
}
