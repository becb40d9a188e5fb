/*
 * Shows goods as a two-column grid inside a vlayout DelegateAdapter, backed by a list of
 * GoodsListBean that the caller passes in. getItemViewType sorts each row by its goods id. An
 * empty id gives a placeholder row, an id of "-1" gives a no-more-data footer, and any other id
 * gives a goods card. onCreateViewHolder inflates the layout that matches the type, and
 * onBindViewHolder fills only goods cards with image, name, unit label and both prices. A tap on a
 * card image is handed to the subclass through onItemClick as a list position.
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
import io.talredex.data.entity.esmart.GoodsSearch;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Abstract so each screen supplies its own tap handling. The constructor keeps the caller's list
 * reference, so later changes to that list show once the caller notifies the adapter.
 */
public abstract class MainHomeGoodsAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<GoodsSearch.DataBean.GoodsListBean> list;
    /**
     * Currency symbol read once from resources in the constructor and put before both prices on
     * every bind.
     */
    private String rmb;
    public MainHomeGoodsAdapter(Context context, List<GoodsSearch.DataBean.GoodsListBean> list) {
        this.context = context;
        this.list = list;
        rmb = context.getResources().getString(R.string.rmb);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        // These codes must match getItemViewType: 106 for an empty goods id and 107 for the "-1"
        // id. Any other value, including the 6 returned for real goods, falls through to the goods
        // card layout.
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

        // Placeholder and footer rows have no data to show. Returning here keeps rows with an
        // empty or "-1" id away from the getters below.
        if (holder instanceof PlaceViewHolder){
            return;
        }
        if (holder instanceof WithNoMoreDataViewHolder) {
            return;
        }


        // The cast is checked first, so an unexpected holder type leaves the row blank instead of
        // throwing ClassCastException.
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
        // 规格
        holder2.tv_gg_kc.setText(TextUtils.isEmpty(list.get(position).getUnit_label()) ? "" : "规格  " + list.get(position).getUnit_label());
        // 进货价格
        holder2.tv_jh_price.setText("进货价" + " " + rmb + " " + list.get(position).getGoods_price());
        // 零售价格
        holder2.tv_lsj.setText("零售价" + " " + rmb + " " + list.get(position).getGoods_marketprice());

        // The listener is set again on every bind because holders are reused across positions. It
        // captures the position of this bind.
        holder2.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position);
            }
        });


    }

    /**
     * 去详情
     * @param position 列表位置
     */
    private void optionDetailHandler(int position) {
        // Puts the goods id in a Bundle under the key "goods_id" as a Serializable extra, so
        // GoodsDetailActivity has to read it with that key.
        Bundle bundle = new Bundle();
        bundle.putSerializable("goods_id", list.get(position).getGoods_id());
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Receives the list index of the tapped goods card. Placeholder and footer rows never call it
     * because they get no listener.
     */
    protected abstract void onItemClick(int position);

    @Override
    public int getItemCount() {
        // Counts every row, placeholders and footer included, since they share the same list as
        // real goods.
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // xUtils injection fills each @ViewInject field below with the view of that id found
            // inside itemView.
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

        // Order matters: TextUtils.isEmpty is true for both null and "", so those become
        // placeholders (106) before the "-1" check runs. For example, id "-1" gives 107 and id
        // "123" gives 6.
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
        // Two spans per row, so goods cards pair up left and right. Auto-expand is off, so a row
        // that is not full is not stretched to fill it.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }

}
