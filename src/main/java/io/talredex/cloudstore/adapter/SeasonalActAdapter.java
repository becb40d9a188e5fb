/*
 * Shows seasonal promotion images, each scaled to the full screen width with a height derived from
 * the item's reported icon size, and with rounded corners. Tapping an item opens its uri through
 * IntentUtils. The extras passed are the item's banner list and a fixed title. The click handler
 * is set once per holder and looks up the item when the tap happens.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.utils.DisplayUtil;
import io.talredex.cloudstore.utils.IntentUtils;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.PromotionSeasonal;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SeasonalActAdapter extends RecyclerView.Adapter<SeasonalActAdapter.ViewHolder> {

    private Context context;
    private List<PromotionSeasonal.DataBean.SeasonalBean>list;
    /**
     * Screen width in pixels, read once when the adapter is built and used as the target width of
     * every image.
     */
    private int ScreenWith;

    public SeasonalActAdapter(Context context, List<PromotionSeasonal.DataBean.SeasonalBean> list) {
        this.context = context;
        this.list = list;
        ScreenWith=DisplayUtil.getScreenWith(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_layout_seasonal_act,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // This LayoutParams object is edited in place; it is reset on every bind because holders
        // are recycled and would otherwise keep the last item's height.
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)holder.img.getLayoutParams();
        // Height is only set when both sizes are non-zero, which also avoids dividing by zero.
        // Otherwise the height from the layout is used. Example: 750x300 on a
        // 1080 px screen gives 300*1080/750 = 432 px.
        params.height=holder.layoutHeight;
        if(list.get(position).getIcon_size()!=null){
            if(list.get(position).getIcon_size().getWidth()!=0){
                if(list.get(position).getIcon_size().getHeight()!=0){
                    // Multiplying before dividing keeps the integer division from cutting the
                    // ratio down to a whole number.
                    params.height=list.get(position).getIcon_size().getHeight()*ScreenWith/list.get(position).getIcon_size().getWidth();
                }
            }
        }
        // Loads the icon with a corner radius of 20.
        GlideImgLoader.loadStateRadiuImageView(context,list.get(position).getIcon(),20,holder.img);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @ViewInject(R.id.img)
        ImageView img;
        /**
         * Height from the inflated layout, captured in the constructor before any bind changes it;
         * it is the fallback when the size is missing or zero.
         */
        int layoutHeight;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this,itemView);
            layoutHeight=img.getLayoutParams().height;
            // Uses getLayoutPosition at tap time rather than a bound position, since this listener
            // lives as long as the holder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle=new Bundle();
                    bundle.putStringArrayList("banner", list.get(getLayoutPosition()).getBanner());
                    bundle.putString("title","当季活动");
                    IntentUtils.normalIntent(context,list.get(getLayoutPosition()).getUri(),bundle);
                }
            });
        }
    }
}
