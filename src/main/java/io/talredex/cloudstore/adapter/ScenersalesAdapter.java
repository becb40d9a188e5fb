/*
 * Shows one card per scene sale: a banner of the scene's images, a non-scrolling vertical list of
 * its goods, and an add button. The add button hands the card's position to batchAdd, which a
 * subclass implements, so the subclass decides what adding means.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.utils.BannerImgLoader;
import io.talredex.data.entity.shop.SceneSales;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class ScenersalesAdapter extends RecyclerView.Adapter<ScenersalesAdapter.ViewHolder> {

    private Context context;
    private List<SceneSales.DataBean.SceneListBean> list;

    public ScenersalesAdapter(Context context, List<SceneSales.DataBean.SceneListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_scenersales,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Recycled holders get a new image loader, new images and a restart on every bind, so a
        // card never shows the previous scene's banner.
        holder.banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        holder.banner.setImageLoader(new BannerImgLoader(20,true));
        holder.banner.setImages(list.get(position).getBanner());
        holder.banner.start();
        // Scrolling is turned off in both directions so the nested goods list does not take
        // gestures; the outer list does the scrolling.
        LinearLayoutManager layoutManager=new LinearLayoutManager(context){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        holder.rl.setLayoutManager(layoutManager);
        // Builds a new child adapter on every bind from this scene's goods list.
        ItemScenerSalesAdapter adapter=new ItemScenerSalesAdapter(context,list.get(position).getGoods_list());
        holder.rl.setAdapter(adapter);
        holder.tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when the card was bound.
                batchAdd(position);
            }
        });
    }

    /**
     * Receives the index into list of the card whose add button was tapped.
     */
    protected abstract void batchAdd(int position);

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @ViewInject(R.id.banner)
        Banner banner;
        @ViewInject(R.id.rl)
        RecyclerView rl;
        @ViewInject(R.id.tv_add)
        TextView tv_add;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this,itemView);
        }
    }
}
