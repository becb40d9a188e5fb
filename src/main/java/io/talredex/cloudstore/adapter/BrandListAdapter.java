/*
 * Shows a list of brands. Checked entries appear in green bold text with a tick icon and a line,
 * and the others in plain dark text. A tap updates the check flags in the caller's list through
 * CheckUtils.setCheckOneList. It then redraws every row so each one reads its flag again, and
 * finally tells the subclass which position was tapped.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.utils.CheckUtils;
import io.talredex.data.entity.esmart.ShopBrandList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class BrandListAdapter extends RecyclerView.Adapter<BrandListAdapter.ViewHolder> {
    private Context context;
    private List<ShopBrandList.DataBean.BrandListBean> list;

    public BrandListAdapter(Context context, List<ShopBrandList.DataBean.BrandListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BrandListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_brand, parent, false);
        return new BrandListAdapter.ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull BrandListAdapter.ViewHolder holder, int position) {
        holder.tv_name.setText(list.get(position).getName());
        // Both branches set all four properties, because a recycled holder may still carry the
        // look of the row it showed before.
        if(list.get(position).isCheck()){
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.color_green_26bb96));
            holder.iiv_gou.setVisibility(View.VISIBLE);
            holder.view_line.setVisibility(View.VISIBLE);
            holder.tv_name.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        }else{
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.color_black_3d4f87));
            holder.iiv_gou.setVisibility(View.GONE);
            holder.view_line.setVisibility(View.GONE);
            holder.tv_name.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the base value, so all rows share one view type.
        return super.getItemViewType(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_name)
        TextView tv_name;

        @ViewInject(R.id.iiv_gou)
        IconicsImageView iiv_gou;


        @ViewInject(R.id.view_line)
        View view_line;

        public ViewHolder(@NonNull View view) {
            super(view);
            x.view().inject(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flags change before the redraw and before onItemClick, so the subclass
                    // sees the updated state.
                    CheckUtils.setCheckOneList(list, getLayoutPosition());
                    // A full refresh redraws the row that lost its check as well as the one that
                    // gained it.
                    notifyDataSetChanged();
                    onItemClick(getLayoutPosition());
                }
            });
        }
    }

    /**
     * Receives the tapped row's layout position at tap time.
     */
    protected abstract void onItemClick(int pos);
}
