/*
 * Lists goods attributes as rows of a title beside a value, using a plain RecyclerView adapter.
 * Each row shows the title and value of the AttributionsBean at the same index. The row count is
 * the list size, so the list given to the constructor must not be null.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.data.entity.goods.GoodsDetail;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GoodsDetailAttrAdapter extends RecyclerView.Adapter<GoodsDetailAttrAdapter.ViewHolder> {
    private Context context;
    private List<GoodsDetail.DataBean.GoodsInfoBean.AttributionsBean> list;

    public GoodsDetailAttrAdapter(Context context, List<GoodsDetail.DataBean.GoodsInfoBean.AttributionsBean> list){
        this.context=context;
        this.list=list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view =LayoutInflater.from(context).inflate(R.layout.item_detail_attr,viewGroup,false);
        ViewHolder holder =new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // Binds by position only, with no click handling. A row reused for another position simply
        // has its two texts overwritten.
        holder.tv_name.setText(list.get(i).getTitle());
        holder.tv_desc.setText(list.get(i).getValue());
    }

    @Override
    public int getItemCount() {
        // Reads the constructor's list on every call, so changes made to that list show once the
        // adapter is notified.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @ViewInject(R.id.tv_name)
        TextView tv_name ;
        @ViewInject(R.id.tv_desc)
        TextView tv_desc ;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(ViewHolder.this,itemView);
        }
    }

}
