/*
 * Lists balance log entries, one row each with a brand name, a signed and coloured amount, an
 * operation title, a creation time and a source number. The currency symbol is read from resources
 * once in the constructor and reused for every row. isAddAmount looks at the entry's operator type
 * and picks the sign and colour of the amount.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.data.entity.member.PredepositLogs;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PredepositLogsAdapter extends RecyclerView.Adapter<PredepositLogsAdapter.ViewHolder> {
   private Context context;
   private List<PredepositLogs.DataBean.DataListBean> list;
   private String rmb;
    public PredepositLogsAdapter(Context context, List<PredepositLogs.DataBean.DataListBean> list) {
        this.context = context;
        this.list = list;
        // The symbol is looked up once here rather than on every bind.
        rmb=context.getResources().getString(R.string.rmb);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_predepositlogs, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_brand_name.setText(list.get(position).getBrand_name());
        // Credits show in green with "+", and everything else shows in red with "-". For example,
        // type "add" with amount 50 shows "+ <symbol> 50". The amount is appended exactly as the
        // entry returns it.
        if(isAddAmount(position)) {
            holder.tv_handler_acount.setTextColor(context.getResources().getColor(R.color.color_green_26bb96));
            holder.tv_handler_acount.setText("+ "+rmb+" "+list.get(position).getAmount());
        }else {
            holder.tv_handler_acount.setTextColor(context.getResources().getColor(R.color.color_red_ccfa3c55));
            holder.tv_handler_acount.setText("- "+rmb+" "+list.get(position).getAmount());
        }
        holder.tv_handler_type.setText(list.get(position).getOperator_type_title());
        holder.tv_time.setText(list.get(position).getCreated_time());
        holder.tv_order_id.setText(list.get(position).getSource_sn());
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list, since the size is read directly.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_brand_name)
        TextView tv_brand_name;
        @ViewInject(R.id.tv_handler_acount)
        TextView tv_handler_acount;
        @ViewInject(R.id.tv_handler_type)
        TextView tv_handler_type;
        @ViewInject(R.id.tv_time)
        TextView tv_time;
        @ViewInject(R.id.tv_order_id)
        TextView tv_order_id;
        /**
         * Fills the annotated TextViews from the inflated row by id.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }

    /**
     * Returns true only for "add" or "proxy_add". A null, empty or any other operator type counts
     * as a deduction.
     */
    private   boolean isAddAmount(int position){
       String operator_type= list.get(position).getOperator_type();
        // TextUtils.isEmpty treats both null and "" as empty.
        if(TextUtils.isEmpty(operator_type))
            return false;
        if("add".equals(operator_type)||"proxy_add".equals(operator_type))
            return  true;
       return false;
    }
}
