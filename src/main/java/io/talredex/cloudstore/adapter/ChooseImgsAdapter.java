/*
 * Shows a list of image addresses as image rows, loading each one through GlideImgLoader, and
 * hands taps and long presses to a subclass through the two abstract callbacks. Each bind records
 * which ImageView shows which position in a SparseArray shared by all rows. That map goes to the
 * click callback, so a subclass can reach the views of other bound positions.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 选择图片的适配器
 */
public abstract class ChooseImgsAdapter extends RecyclerView.Adapter<ChooseImgsAdapter.ViewHolder> {

    private Context context;
    private List<String> list;

    public ChooseImgsAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Keyed by adapter position and filled only in onBindViewHolder. When a recycled holder is
     * bound to a new position, its ImageView is stored under that key too, and the old key is left
     * in place, so two keys can point at the same view.
     */
    private SparseArray<ImageView> mapping = new SparseArray<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_imgs, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        GlideImgLoader.loadStateImageView(context, list.get(position), holder.img);
        // Recorded before the listeners are set, so the map already holds this view when its click
        // callback runs.
        mapping.put(position, holder.img);
        holder.img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Uses the position captured at bind time. Returning false leaves the long press
                // unconsumed.
                OnLongClick(position);
                return false;
            }
        });
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClick(position, holder.img, mapping);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.img)
        ImageView img;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // xUtils fills img from R.id.img in the inflated row; without this call the field
            // stays null.
            x.view().inject(this, itemView);
        }
    }

    /**
     * 点击图片时回调，传入位置、被点击的 ImageView 及位置与 ImageView 的映射
     */
    protected abstract void OnClick(int position, ImageView iv, SparseArray<ImageView> mapping);

    protected abstract void OnLongClick(int position);
}
