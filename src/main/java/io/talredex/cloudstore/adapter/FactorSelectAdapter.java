/*
 * Shows the sellers bound to the store, each row with a name and a check box that mirrors the
 * bean's check flag. A tap first reports the position to the subclass through onItemClick.
 * CheckUtils.setCheckOneList then updates the check flags in the shared list for that position,
 * and every row is redrawn so the boxes match. The check box has no listener of its own here; the
 * flags in the list decide what it shows.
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
import io.talredex.data.entity.goods.YunStoreRelatedSellers;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class FactorSelectAdapter extends RecyclerView.Adapter<FactorSelectAdapter.ViewHolder> {
    private Context context;
    private List<YunStoreRelatedSellers.DataBean.BindsBean> list;

    public FactorSelectAdapter(Context context, List<YunStoreRelatedSellers.DataBean.BindsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public FactorSelectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_factor_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FactorSelectAdapter.ViewHolder holder, int position) {
        holder.tv_name.setText(list.get(position).getSeller_name());
        // The box is set from the model on every bind, because a recycled holder still shows the
        // state of the row it last displayed.
        holder.checkBox.setChecked(list.get(position).isCheck());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Runs before setCheckOneList, so an implementation reading the list sees the check flags as
     * they were before the tap.
     */
    protected abstract void onItemClick(int position);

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
                    onItemClick(getLayoutPosition());
                    CheckUtils.setCheckOneList(list, getLayoutPosition());
                    // Every row is refreshed, so rows whose flag setCheckOneList changes redraw.
                    notifyDataSetChanged();
                }
            });
        }

    }
}
