/*
 * Shows each subclass entry as an image and a name in a RecyclerView and passes taps on a row to a
 * subclass through onItemClick. The caller's list is stored by reference, so the item count and
 * the bound content follow that list. The click listener is set once per holder and looks up the
 * position only when the row is tapped.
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
import io.talredex.data.entity.goods.SubClasses;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class SubClassesAdapter extends RecyclerView.Adapter<SubClassesAdapter.ViewHolder> {
    private Context context;

    private List<SubClasses.DataBean.ClassesBean> list;

    public SubClassesAdapter(Context context, List<SubClasses.DataBean.ClassesBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sub_classes, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        // Item i is read again on every bind, so a recycled holder always takes the image and name
        // of its new position.
        GlideImgLoader.loadImageView(context, list.get(i).getThumb(), viewHolder.img);
        viewHolder.tv_name.setText(list.get(i).getName());
    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.img)
        ImageView img;

        @ViewInject(R.id.tv_name)
        TextView tv_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
            // Set once in the constructor rather than on each bind. getLayoutPosition is read at
            // tap time, so after recycling the index reported is the holder's current one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(getLayoutPosition());
                }
            });
        }
    }

    protected abstract void onItemClick(int position);
}
