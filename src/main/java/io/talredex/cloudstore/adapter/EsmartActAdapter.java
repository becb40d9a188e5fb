/*
 * Lists promotion rules with their name, type title, and start and end dates behind fixed labels.
 * Only the detail button reacts to taps. It passes the row's adapter position to onEdit, which
 * subclasses implement.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.data.entity.esmart.PromotionList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class EsmartActAdapter extends RecyclerView.Adapter<EsmartActAdapter.ViewHolder> {

    private Context context;
    private List<PromotionList.DataBean.PromotionListBean> list;

    public EsmartActAdapter(Context context, List<PromotionList.DataBean.PromotionListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_esmart_act, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_name.setText(list.get(position).getRule_name());
        holder.tv_type.setText(list.get(position).getRule_type_title());
        // Label and value are joined by string concatenation, so a null time shows as the text
        // null.
        holder.tv_start_time.setText("开始日期:  " + list.get(position).getStart_time());
        holder.tv_end_time.setText("结束日期:  " + list.get(position).getEnd_time());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        @ViewInject(R.id.tv_name)
        TextView tv_name;
        @ViewInject(R.id.tv_type)
        TextView tv_type;
        @ViewInject(R.id.tv_start_time)
        TextView tv_start_time;
        @ViewInject(R.id.tv_end_time)
        TextView tv_end_time;
        @ViewInject(R.id.btn_detail)
        Button btn_detail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
            // The listener belongs to the holder and reads the position only when tapped, so it
            // stays correct when the holder is reused.
            btn_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is
                    // being removed or the data has changed without a new layout, so onEdit must
                    // allow for -1.
                    onEdit(getAdapterPosition());
                }
            });
        }
    }


    /**
     * Gets the adapter position of the row whose detail button was tapped.
     */
    protected abstract void onEdit(int position);
}
