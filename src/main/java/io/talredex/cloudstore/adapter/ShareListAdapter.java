/*
 * Lists goods the user has shared for distribution. Each row shows the cover, name, validity date,
 * distribution price and commission, and the share, click and order counts. Tapping the share area
 * calls share with the row's position, which a subclass implements. The share button's color and
 * icon switch on isIs_share.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.DistributionShareList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class ShareListAdapter extends RecyclerView.Adapter<ShareListAdapter.ViewHolder> {

    private Context context;
    private List<DistributionShareList.DataBean.ShareBean>list;
    /**
     * Currency symbol read once from resources and placed before the price and the commission.
     */
    private String rmb;

    public ShareListAdapter(Context context, List<DistributionShareList.DataBean.ShareBean> list) {
        this.context = context;
        this.list = list;
        rmb=context.getResources().getString(R.string.rmb);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_share_list,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        GlideImgLoader.loadStateImageView(context,list.get(position).getShare_cover(),holder.img);
        holder.tv_name.setText(list.get(position).getGoods_name());
        holder.tv_time.setText("有效期："+list.get(position).getDeadline());
        // Sets visibility in both branches because holders are recycled; an empty deadline hides
        // the line instead of showing only its label.
        if(TextUtils.isEmpty(list.get(position).getDeadline())){
            holder.tv_time.setVisibility(View.GONE);
        }else{
            holder.tv_time.setVisibility(View.VISIBLE);
        }
        holder.tv_price.setText(rmb+"  "+list.get(position).getDistribution_price());
        holder.tv_yj.setText("佣金： "+rmb+"  "+list.get(position).getTotal_commission());
        holder.tv_share.setText("分享 "+list.get(position).getTotal_share());
        holder.tv_click.setText("点击 "+list.get(position).getVisit_count());
        holder.tv_order.setText("下单 "+list.get(position).getTotal_order());
        // The whole share area is the tap target, and it passes the position captured at bind
        // time.
        holder.layout_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(position);
            }
        });
        // Both branches set the color and icon, so a recycled row never keeps the previous item's
        // shared state.
        if(list.get(position).isIs_share()){
            holder.tv_fx.setTextColor(Color.parseColor("#d55253"));
            holder.img_fx.setImageResource(R.mipmap.share_list);
        }else{
            holder.tv_fx.setTextColor(context.getResources().getColor(R.color.color_gray));
            holder.img_fx.setImageResource(R.mipmap.share_list_2);
        }
    }

    /**
     * Receives the index into list of the row whose share area was tapped.
     */
    protected abstract void share(int position);

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @ViewInject(R.id.tv_name)
        TextView tv_name;
        @ViewInject(R.id.tv_time)
        TextView tv_time;
        @ViewInject(R.id.img)
        ImageView img;
        @ViewInject(R.id.tv_price)
        TextView tv_price;
        /**
         * Field tv_yj is bound to the view with id tv_yongjin and shows the commission.
         */
        @ViewInject(R.id.tv_yongjin)
        TextView tv_yj;
        @ViewInject(R.id.tv_share)
        TextView tv_share;
        @ViewInject(R.id.tv_click)
        TextView tv_click;
        @ViewInject(R.id.tv_order)
        TextView tv_order;
        @ViewInject(R.id.layout_share)
        RelativeLayout layout_share;
        @ViewInject(R.id.img_fx)
        ImageView img_fx;
        @ViewInject(R.id.tv_fx)
        TextView tv_fx;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this,itemView);
        }
    }
}
