/*
 * Shows up to four goods from a module, each with a short name, a price and an image, and reports
 * image taps to onItemClick with the position. Two helpers return an entry's minimum buying and
 * ordering quantities, reading a stored zero as one. Callers can use them with the index they get
 * from a tap.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.distore.MoudleList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class HomeThAdapter extends RecyclerView.Adapter<HomeThAdapter.ViewHolder> {
    private Context context;
    private String rmb;
    private List<MoudleList.DataBean.ModulesBean.BodyBean.GoodsListBean> list;

    public HomeThAdapter(Context context, List<MoudleList.DataBean.ModulesBean.BodyBean.GoodsListBean> list){
        this.context=context;
        this.list=list;
        rmb ="¥";
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view =LayoutInflater.from(context).inflate(R.layout.item_th,viewGroup,false);
        ViewHolder holder =new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_name.setText(list.get(position).getGoods_short_name());
        holder.tv_price.setText(list.get(position).getGoods_price());
        GlideImgLoader.loadStateImageView(context,list.get(position).getGoods_image(),holder.img);
        // A new listener is set on each bind, so a reused row reports the position it was last
        // bound to.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the rows at four: seven goods show 4, and three goods show 3.
        if(list.size()>4){
            return 4;
        }else{
            return list.size();
        }

    }

    /**
     * A minimum of 0 is read as 1, so 0 gives 1 and 5 gives 5. The index refers to the full list,
     * not only the four rows shown.
     */
    public int getBuyMinQuantity(int i){
        return  list.get(i).getGoods_buy_min_quantity()==0?1:list.get(i).getGoods_buy_min_quantity();
    }

    /**
     * Same rule for the ordering minimum: 0 becomes 1, and any other value, including a negative
     * one, is returned unchanged.
     */
    public int getOrderMinQuantity(int i){
        return  list.get(i).getOrdering_min_quantity()==0?1:list.get(i).getOrdering_min_quantity();
    }

    protected abstract void onItemClick(int i);

    @Override
    public int getItemViewType(int position) {
        // Constant view type 51 for every row.
        return 51;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @ViewInject(R.id.img)
        ImageView img ;
        @ViewInject(R.id.tv_name)
        TextView tv_name ;
        @ViewInject(R.id.tv_price)
        TextView tv_price ;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(ViewHolder.this,itemView);
        }
    }
}
