/*
 * Lists withdrawal records, one row per entry with the bank number, state label, apply time and
 * the amount shown as an outgoing sum.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.data.entity.finance.CashList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class WithDrawHistoryAdapter extends RecyclerView.Adapter<WithDrawHistoryAdapter.ViewHolder> {

    private Context context;
    /**
     * Currency text read once from resources in the constructor and reused for every row.
     */
    private String rmb;
    /**
     * Caller's list, stored as passed; getItemCount and onBindViewHolder read it directly.
     */
    private List<CashList.DataBean.ListBean> list;

    public WithDrawHistoryAdapter(Context context, List<CashList.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
        rmb = context.getResources().getString(R.string.rmb);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_withdraw_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_no.setText(list.get(position).getBank_no());
        holder.tv_state.setText(list.get(position).getState_label());
        holder.tv_time.setText(list.get(position).getApply_time());
        // An amount of 50.00 shows as a minus sign, a space, the currency text, a space and 50.00,
        // marking the record as money taken out.
        holder.tv_number.setText("- " + rmb + " " + list.get(position).getAmount());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_no)
        TextView tv_no;
        @ViewInject(R.id.tv_state)
        TextView tv_state;
        @ViewInject(R.id.tv_time)
        TextView tv_time;
        @ViewInject(R.id.tv_number)
        TextView tv_number;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // xUtils binds the four TextView fields to the row's views by their ids.
            x.view().inject(ViewHolder.this, itemView);
        }
    }

}
