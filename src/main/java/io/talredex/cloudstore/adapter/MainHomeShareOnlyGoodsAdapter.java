/*
 * Shows share-only distribution goods as a two-column vlayout grid. It reuses the main goods card
 * layout but hides the unit label. The goods id of each list entry picks the row kind: empty
 * becomes a placeholder, "-1" becomes the no-more-data footer, and anything else becomes a goods
 * card. Only goods cards are bound, with image, trimmed name, purchase price and retail price. A
 * tap on the image passes the position to the subclass's onItemClick.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import io.talredex.data.entity.ShareOnlyDistributionGoods;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class MainHomeShareOnlyGoodsAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ShareOnlyDistributionGoods.DataBean.GoodsListBean> list;
    /**
     * Currency symbol loaded once in the constructor and put before both prices.
     */
    private String rmb;
    public MainHomeShareOnlyGoodsAdapter(Context context, List<ShareOnlyDistributionGoods.DataBean.GoodsListBean> list) {
        this.context = context;
        this.list = list;
        rmb = context.getResources().getString(R.string.rmb);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        // These codes must match getItemViewType: 106 for an empty id and 107 for "-1". Any other
        // code, including 6 for real goods, gets the goods card.
        if (106 == viewType){
            View view = LayoutInflater.from(context).inflate(R.layout.item_state_layout, parent, false);
            holder = new PlaceViewHolder(view);
        }else if (107 == viewType){
            View view = LayoutInflater.from(context).inflate(R.layout.item_bottom_with_nodata, parent, false);
            holder = new WithNoMoreDataViewHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_mainhome_goods, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Placeholder and footer rows have nothing to bind, so they return before any list getter
        // is called for their entries.
        if (holder instanceof PlaceViewHolder){
            return;
        }
        if (holder instanceof WithNoMoreDataViewHolder) {
            return;
        }


        // A checked cast, so an unexpected holder type leaves the row empty instead of throwing.
        ViewHolder holder2 = null;
        if (holder instanceof ViewHolder) {
            holder2 = (ViewHolder) holder;
        }
        if (holder2 == null) {
            return;
        }


        // 商品图片
        GlideImgLoader.loadStateImageView(context, list.get(position).getGoods_image(), holder2.img);
        // 商品名字
        holder2.tv_name.setText(list.get(position).getGoods_name().trim());

        // The shared card layout has a unit label that this list does not fill, so it is hidden.
        // GONE also frees its space, and no bind here makes it visible again, so it stays hidden
        // on every reused holder.
        holder2.tv_gg_kc.setVisibility(View.GONE);
        // 进货价格
        holder2.tv_jh_price.setText("进货价" + " " + rmb + " " + list.get(position).getGoods_price());
        // 零售价格
        holder2.tv_lsj.setText("零售价" + " " + rmb + " " + list.get(position).getGoods_marketprice());

        // Set again on each bind because holders are reused. It captures this bind's position.
        holder2.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position);
            }
        });
    }

    private void optionDetailHandler(int position) {
        // Passes the goods id as a Serializable extra under "goods_id" for GoodsDetailActivity to
        // read.
        Bundle bundle = new Bundle();
        bundle.putSerializable("goods_id", list.get(position).getGoods_id());
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Receives the list index of a tapped goods card. Placeholder and footer rows have no
     * listener, so they never call it.
     */
    protected abstract void onItemClick(int position);

    @Override
    public int getItemCount() {
        // Counts all rows, including placeholders and the footer held in the same list.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // xUtils injection fills the annotated fields from views with those ids inside
            // itemView.
            x.view().inject(this,itemView);
        }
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

    }

    @Override
    public int getItemViewType(int position) {
        // The empty check comes first, so a null or "" id is a placeholder (106) before "-1" is
        // compared. For example, "-1" gives 107 and "88" gives 6.
        if (TextUtils.isEmpty(list.get(position).getGoods_id())){
            return 106;
        }
        if ("-1".equals(list.get(position).getGoods_id())){
            return 107;
        }
        return 6;

    }

    public class PlaceViewHolder extends RecyclerView.ViewHolder {

        public PlaceViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
    public class WithNoMoreDataViewHolder extends RecyclerView.ViewHolder {

        public WithNoMoreDataViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {

        Log.i("lahyouthelper","onCreateLayoutHelper()");
        // Two spans per row, with auto-expand off so a row that is not full is not stretched
        // across the width.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }

}
