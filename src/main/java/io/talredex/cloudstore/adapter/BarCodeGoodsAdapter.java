/*
 * Shows goods rows with a product image, a barcode image, the name and the price, one row per bean
 * in the caller's list. Both images are loaded through GlideImgLoader.loadStateImageView into the
 * row's ImageView. The currency label is read from resources once in the constructor and reused
 * for every price.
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
import io.talredex.data.entity.distribution.SpCodeList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BarCodeGoodsAdapter extends RecyclerView.Adapter<BarCodeGoodsAdapter.ViewHolder> {

    private Context context;
    private String  rmb;
    private List<SpCodeList.DataBean.SpCodeListBean> list;

    public BarCodeGoodsAdapter(Context context, List<SpCodeList.DataBean.SpCodeListBean> list) {
        this.context = context;
        // Reading the label once avoids a resource lookup on every bind.
        rmb  = context.getResources().getString(R.string.rmb);
        this.list = list;
    }

    @NonNull
    @Override
    public BarCodeGoodsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_barcode_goods, parent, false);
        return new BarCodeGoodsAdapter.ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GlideImgLoader.loadStateImageView(context,list.get(position).getGoods_image(),holder.img_goods);
        // The sp_code value is passed to the image loader as the source of the barcode picture,
        // the same way the goods image is passed.
        GlideImgLoader.loadStateImageView(context,list.get(position).getSp_code(),holder.img_bar_code);
        holder.tv_name.setText(list.get(position).getGoods_name());
        // The price text is the currency label, a space, then the price exactly as the bean
        // returns it, for example the label followed by " 9.90".
        holder.tv_price.setText(rmb+" "+list.get(position).getGoods_price());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        @ViewInject(R.id.img_goods)
        ImageView img_goods;

        @ViewInject(R.id.tv_name)
        TextView tv_name;

        @ViewInject(R.id.tv_price)
        TextView tv_price;

        @ViewInject(R.id.img_bar_code)
        ImageView img_bar_code;

        public ViewHolder(@NonNull View view) {
            super(view);
            // Only injects the fields; rows get no click handling.
            x.view().inject(this, view);

        }
    }
}
