/*
 * Lists recommended goods as rows with image, name, current price and a struck-through market
 * price, separated by divider lines. Each bind puts the row's StateLayout into its loading state,
 * fills the views, and switches it back to content before returning. The buy button passes the row
 * position to the subclass through goShop. notifyRefresh replaces the contents of the list in
 * place instead of swapping the reference, so the adapter and its caller keep sharing one list.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fingdo.statelayout.StateLayout;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.utils.StateLayoutUtil;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.goods.YunStoreRecGoodsList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class MainHomeHHAdapter extends RecyclerView.Adapter<MainHomeHHAdapter.ViewHolder> {

    private Context context;
    private List<YunStoreRecGoodsList.DataBean.GoodsListBean> list ;
    /**
     * Currency symbol loaded once in the constructor and put before both the current and the
     * market price.
     */
    private String rmb;

    public MainHomeHHAdapter(Context context, List<YunStoreRecGoodsList.DataBean.GoodsListBean> list){


        this.context = context;
        this.list = list;
        rmb = context.getResources().getString(R.string.rmb);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_hh, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Loading and content states are both set within this one bind call, with the views filled
        // in between.
        StateLayoutUtil.showLoading(holder.stateLayout, context);
        // 商品logo
        GlideImgLoader.loadStateImageView(context, list.get(position).getGoods_image(), holder.img);

        // Hides the divider under the last row so the list does not end with a line. With 4 goods,
        // rows 0 to 2 show it and row 3 hides it.
        if (list == null || list.size() == 0) {
            holder.view_line.setVisibility(View.GONE);
        }else {
            if (list.size() - 1 == position){
                holder.view_line.setVisibility(View.GONE);
            }else {
                holder.view_line.setVisibility(View.VISIBLE);
            }
        }
        holder.tv_name.setText(list.get(position).getGoods_name());
        // 价格
        holder.tv_price.setText( rmb + " " + list.get(position).getGoods_price());


        // 原价
        holder.tv_market_price.setText(rmb + " " + list.get(position).getGoods_marketprice());
        // 原价加删除线
        holder.tv_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        holder.stateLayout.showContentView();

        // Replaced on every bind because holders are reused. It captures the position bound here.
        holder.btn_goshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goShop(position);
            }
        });

    }

    /**
     * Called with the position of the row whose buy button was tapped.
     */
    protected abstract void goShop(int position);

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each field is filled by xUtils injection in the constructor, from the view with the
         * matching id in item_main_hh.
         */
        @ViewInject(R.id.state_layout)
        StateLayout stateLayout;
        @ViewInject(R.id.view_line)
        View view_line;
        @ViewInject(R.id.img)
        ImageView img;
        @ViewInject(R.id.tv_name)
        TextView tv_name;
        @ViewInject(R.id.tv_price)
        TextView tv_price;
        @ViewInject(R.id.tv_market_price)
        TextView tv_market_price;

        @ViewInject(R.id.btn_goshop)
        Button btn_goshop;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this,itemView);
        }
    }
    /**
     * The list is cleared whenever it holds items, so the start index list.size() - newList.size()
     * always works out to 0 and the second argument equals newList.size(). For example, 3 old
     * items and 5 new ones give a clear, a full change notice, then an insert of 5 at 0.
     */
    public void notifyRefresh(List<YunStoreRecGoodsList.DataBean.GoodsListBean> newList) {
        if (list.size() != 0){
            list.clear();
            notifyDataSetChanged();
        }
        list.addAll(newList);
        notifyItemRangeInserted(list.size() - newList.size(), list.size());
    }
}
