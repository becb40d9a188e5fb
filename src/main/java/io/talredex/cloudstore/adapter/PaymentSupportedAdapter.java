/*
 * Shows a list of payment methods, one row each with a check box, a name and a divider line. The
 * caller supplies the list and an optional click listener. Each bind sets the check box from the
 * item's default flag and makes the row's layout report its adapter position to the listener. The
 * adapter never changes the checked state itself, so the check box changes only when the list data
 * changes and the row is bound again.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.data.entity.MemberBuyStep1;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PaymentSupportedAdapter extends RecyclerView.Adapter<PaymentSupportedAdapter.PaymentSupportedViewHolder> {
    private List<MemberBuyStep1.DataBean.Payment_Supported> data;
    private OnItemClickListener onItemClickListener;
    private Context context;

    /**
     * Data is marked nullable; getItemCount treats a null list as empty, so onBindViewHolder is
     * never reached for it.
     */
    public PaymentSupportedAdapter(@Nullable List<MemberBuyStep1.DataBean.Payment_Supported> data, Context context) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public PaymentSupportedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the parent's layout params without
        // adding the view, because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_rl_payment_supported, parent, false);
        return new PaymentSupportedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentSupportedViewHolder holder, final int position) {
        // Only an is_default value of exactly 1 checks the box; 0 or any other value unchecks it,
        // which also clears a check left over from a recycled holder.
        holder.checkbox_pay_mark.setChecked(data.get(position).getIs_default() == 1);
        if (holder.tv_pay_name != null) {
            holder.tv_pay_name.setText(data.get(position).getPayment_name());
        }
        // The last row hides its divider. With three methods, positions 0 and 1 show it and
        // position 2 hides it. Both branches set the visibility because recycled holders keep
        // whatever visibility they had before.
        if (position == data.size() - 1) {
            holder.line_view.setVisibility(View.GONE);
        } else {
            holder.line_view.setVisibility(View.VISIBLE);
        }
        // The click handler keeps the position from this bind, and a click does nothing while no
        // listener is set.
        holder.layout_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Receives the adapter position of the row whose layout was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class PaymentSupportedViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.checkbox_pay_mark)
        CheckBox checkbox_pay_mark;
        @ViewInject(R.id.view)
        View line_view;
        @ViewInject(R.id.layout_pay)
        LinearLayout layout_pay;
        @ViewInject(R.id.tv_pay_name)
        TextView tv_pay_name;

        public PaymentSupportedViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }


}
