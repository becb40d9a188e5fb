/*
 * Draws activity rows for a dialog. Each row's checkbox mirrors that entry's isCheck flag, so the
 * selection is stored in the list entries and not in the views. This keeps the selection correct
 * when holders are reused.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.utils.CheckUtils;
import io.talredex.data.entity.ad.ActivityGoodsList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Single-choice list of activities. A tap reports the position, marks only that entry checked, and
 * redraws the rows.
 */
public abstract class DialogActListAdapter extends RecyclerView.Adapter<DialogActListAdapter.ViewHolder> {

    private Context context;
    private List<ActivityGoodsList.DataBean.ActivityListBean> list;

    public DialogActListAdapter(Context context, List<ActivityGoodsList.DataBean.ActivityListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_act, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_name.setText(list.get(position).getTitle());
        // Rebinding from the flag keeps a reused holder from carrying over the previous row's
        // check.
        holder.checkBox.setChecked(list.get(position).isCheck());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_name)
        TextView tv_name;
        @ViewInject(R.id.checkbox)
        CheckBox checkBox;
        @ViewInject(R.id.view_line)
        View view;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onItemClick runs before setCheckOneList, so code reading the list inside it
                    // still sees the earlier selection.
                    onItemClick(getLayoutPosition());
                    // The layout position is read again here and must match the row just reported,
                    // since it picks which entry stays checked.
                    CheckUtils.setCheckOneList(list, getLayoutPosition());
                    // Every row is redrawn, so a row unchecked by setCheckOneList shows it.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Gets the list index of the tapped activity.
     */
    protected abstract void onItemClick(int position);
}
