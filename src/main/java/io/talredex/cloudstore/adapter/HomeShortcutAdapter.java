/*
 * Shows shortcut entries, each with an icon and a name, and passes taps to the abstract
 * onItemClickView with the tapped position. The click handler is attached once, when the holder is
 * created, rather than on each bind. It asks the holder for its current adapter position at tap
 * time.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.distore.ShortcutModule;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class HomeShortcutAdapter extends RecyclerView.Adapter<HomeShortcutAdapter.ViewHolder> {
    private Context context;
    private List<ShortcutModule.DataBean.ListBean> list;

    public HomeShortcutAdapter(Context context, List<ShortcutModule.DataBean.ListBean> list){
        this.context=context;
        this.list=list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Logs each holder creation under the tag homeshort.
        Log.i("homeshort","onCreateViewHolder" );
        View view =LayoutInflater.from(context).inflate(R.layout.item_home_shortcut,viewGroup,false);
        ViewHolder holder =new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        GlideImgLoader.loadStateImageView(context,list.get(i).getIcon(),holder.iiv);
        holder.tv_name.setText(list.get(i).getName());
    }

    @Override
    public int getItemCount() {
        // Shows every entry, so the list must not be null.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Constant view type 21 for every shortcut.
        return 21;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @ViewInject(R.id.iiv)
        ImageView iiv ;
        @ViewInject(R.id.tv_name)
        TextView tv_name ;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(ViewHolder.this,itemView);
            // getAdapterPosition is read at tap time, so a reused holder reports where it now
            // sits. It returns RecyclerView.NO_POSITION (-1) while the position is unknown, and
            // that value is passed on unchanged.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickView(ViewHolder.this.getAdapterPosition());
                }
            });
        }
    }

    protected abstract void onItemClickView(int i);
}
