/*
 * Binds each category's name and check flag to a TagView row, and a tap flips that flag in place.
 * The flag on the list is the selection state; the view's look is only redrawn from it on each
 * bind.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.widget.view.taglayout.TagView;
import io.talredex.data.entity.esmart.CommodityCategoryList;

import java.util.List;

/**
 * Category tags that can be picked several at a time. A tap flips the category's check flag on the
 * caller's list, which is what the promotion save reads.
 */
public class TagAdapter2 extends RecyclerView.Adapter<TagAdapter2.ViewHolder> {

    private Context context;
    private List<CommodityCategoryList.DataBean.CategoryListBean> list;

    public TagAdapter2(Context context, List<CommodityCategoryList.DataBean.CategoryListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tagview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.tagView.setText(list.get(position).getName());
        // Set in both states, since a recycled view keeps the previous row's look.
        if (list.get(position).isCheck()) {
            holder.tagView.check();
        } else {
            holder.tagView.unCheck();
        }
        holder.tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position when the tap happens rather than capturing the bound one,
                // since rows can shift after binding; NO_POSITION means the holder is being
                // removed or the layout is pending, so the tap is dropped.
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                list.get(index).setCheck(!list.get(index).isCheck());
                // Rebinds the row so onBindViewHolder applies the new flag, e.g. false becomes
                // true and the rebind calls check(); without this the tag keeps its old look.
                notifyItemChanged(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TagView tagView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast requires item_tagview's root to be a TagView, or it throws
            // ClassCastException.
            tagView = (TagView) itemView;
        }
    }
}
