/*
 * Shows one row for each account ledger entry in the list the caller passes in, with title, time,
 * a signed amount and the running balance. The currency prefix is read from resources once in the
 * constructor and reused on every bind. Rows are inflated from item_account_detail, and the
 * holder's views are filled by xUtils injection.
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
import io.talredex.data.entity.AccountDetail;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AccountDetailAdapter extends RecyclerView.Adapter<AccountDetailAdapter.ViewHolder> {

    private Context context;
    private List<AccountDetail.DataBean.ListBean> list;
    private String rmb;


    public AccountDetailAdapter(Context context, List<AccountDetail.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
        // Looked up once here so each bind only joins strings instead of querying resources again.
        this.rmb = context.getResources().getString(R.string.rmb);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_account_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_name.setText(list.get(position).getTitle());
        holder.tv_time.setText(list.get(position).getCreated_time());

        // Only the exact string "in" counts as incoming; any other value, null included, takes the
        // minus sign and red color, so an amount of 12.50 reads "+  " then the prefix, a space and
        // 12.50 only when the flow is "in".
        if ("in".equals(list.get(position).getFund_flow())) {
            holder.tv_no.setTextColor(context.getResources().getColor(R.color.color_black_3d4f87));
            holder.tv_no.setText("+  " + rmb + " " + list.get(position).getAmount());
        } else {
            holder.tv_no.setTextColor(context.getResources().getColor(R.color.color_red_ccfa3c55));
            holder.tv_no.setText("-  " + rmb + " " + list.get(position).getAmount());
        }

        // The balance goes after a fixed label inside parentheses and uses the same currency
        // prefix as the amount.
        holder.tv_balance.setText("(余额：" + rmb + " " + list.get(position).getBalance() + ")");
    }


    @Override
    public int getItemCount() {
        // The list is read directly, so it must not be null, and the caller's later changes show
        // only after a notify call.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_name)
        TextView tv_name;

        @ViewInject(R.id.tv_time)
        TextView tv_time;

        @ViewInject(R.id.tv_no)
        TextView tv_no;

        @ViewInject(R.id.tv_balance)
        TextView tv_balance;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; any bind before this would find the views
            // null.
            x.view().inject(this, itemView);
        }
    }


}
