/*
 * Shows module body entries as card images with rounded corners, and passes taps to onItemClick
 * with the tapped index. Subclasses supply onItemClick; the adapter itself only loads images and
 * reports positions. Every entry in the list is shown, and all items share one view type.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.distore.MoudleList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class HomeCardBitAdapter extends RecyclerView.Adapter<HomeCardBitAdapter.ViewHolder> {
    private Context context;
    private List<MoudleList.DataBean.ModulesBean.BodyBean.BodyListBean> list;

    public HomeCardBitAdapter(Context context, List<MoudleList.DataBean.ModulesBean.BodyBean.BodyListBean> list){
        this.context=context;
        this.list=list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Logs each new holder inflation under the tag onBindViewHolder, the same tag the bind log
        // uses.
        Log.i("onBindViewHolder","onCreateViewHolder");
        View view =LayoutInflater.from(context).inflate(R.layout.item_card_bit,viewGroup,false);
        ViewHolder holder =new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        Log.i("onBindViewHolder","onBindViewHolder");
        // Loads the entry's icon through GlideImgLoader, with 20 as the radius argument.
        GlideImgLoader.loadStateRadiuImageView(context,list.get(i).getIcon(),20,holder.iiv);
        // The index captured here is the one passed to onItemClick. Each bind replaces the
        // previous listener, so a reused holder reports its latest index.
        holder.iiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(i);
            }
        });
    }

    protected abstract void onItemClick(int i);

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Constant view type 41 for every card.
        return 41;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @ViewInject(R.id.iiv)
        ImageView iiv ;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(ViewHolder.this,itemView);
        }
    }
}
