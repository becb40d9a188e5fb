/*
 * Shows a list of share targets, each as an icon and a title. Tapping the icon hands the item's
 * position to onItemClick, which a subclass implements.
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
import io.talredex.cloudstore.entity.ShareItem;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class ShareAdapter  extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {

    private Context context;
    private List<ShareItem>list;

    public ShareAdapter(Context context, List<ShareItem> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_share,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Passes getRes to GlideImgLoader.loadImageView as the image source.
        GlideImgLoader.loadImageView(context,list.get(position).getRes(),holder.img);
        holder.tv_name.setText(list.get(position).getTitle());
        // Only the icon responds to taps; the title does not.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(position);
            }
        });
    }

    /**
     * Receives the index into list that was captured when the row was bound.
     */
    public abstract void onItemClick(int position);

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @ViewInject(R.id.img)
        ImageView img;
        @ViewInject(R.id.tv_name)
        TextView tv_name;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this,itemView);
        }
    }
}
