/*
 * Lists payment vouchers, one row each: the state label, then the order number, upload time and
 * payment time, each after a fixed label. Tapping the handler text calls the subclass's hander
 * with that row's bound index.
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
import io.talredex.data.entity.shop.PayVoucherList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class PayVoucherListAdapter extends RecyclerView.Adapter<PayVoucherListAdapter.ViewHolder> {
    private Context context;
    private List<PayVoucherList.DataBean.ListBean> list;

    public PayVoucherListAdapter(Context context, List<PayVoucherList.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_payvoucher, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        viewHolder.tv_state.setText(list.get(i).getState_label());
        viewHolder.tv_order_id.setText("订单号 " + list.get(i).getOrder_sn());
        // Falls back to the created time when the updated time is null or empty.
        viewHolder.tv_update_time.setText("凭证上传时间 " + (TextUtils.isEmpty(list.get(i).getUpdated_time()) ? list.get(i).getCreated_time() : list.get(i).getUpdated_time()));
        viewHolder.tv_pay_time.setText("付款时间 " + (list.get(i).getPayment_time()));
        // Only the handler view takes clicks. Its listener is replaced on each bind and keeps the
        // index i it was bound with.
        viewHolder.tv_handler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hander(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_state)
        TextView tv_state;
        @ViewInject(R.id.tv_order_id)
        TextView tv_order_id;
        @ViewInject(R.id.tv_update_time)
        TextView tv_update_time;
        @ViewInject(R.id.tv_pay_time)
        TextView tv_pay_time;
        @ViewInject(R.id.tv_handler)
        TextView tv_handler;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);

        }
    }

    /**
     * Gets the bound index of the row whose handler view was tapped.
     */
    protected abstract void hander(int adapterPosition);
}
