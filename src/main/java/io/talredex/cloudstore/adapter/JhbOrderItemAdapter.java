/*
 * Shows a list of orders, each row with store name, state text, amount, a nested goods list, and
 * action buttons whose visibility follows per-order flags. Taps on pay, cancel, receive, upload
 * voucher and update voucher call abstract hooks with the row position, and a subclass implements
 * those hooks. Tapping the row, the nested list or any goods line calls onItemClick for the order.
 * Each bind builds a new layout manager and JhbOrderGoodsAdapter for the nested list.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.data.entity.goods.OrderList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class JhbOrderItemAdapter extends RecyclerView.Adapter<JhbOrderItemAdapter.ViewHolder> {

    private Context context;
    private List<OrderList.DataBean.OrderListBean> order_list;
    private String rmb;

    public JhbOrderItemAdapter(Context context, List<OrderList.DataBean.OrderListBean> order_list) {
        this.context = context;
        this.order_list = order_list;
        // The currency prefix is read once from resources and reused in every bind.
        rmb = context.getResources().getString(R.string.rmb);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_order_store, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        holder.tv_store_name.setText(order_list.get(position).getStore_name());
        holder.tv_type.setText(order_list.get(position).getState_desc());
        holder.tv_amount.setText(rmb + " " + order_list.get(position).getOrder_amount());

        boolean can_pay = order_list.get(position).isCan_pay();
        boolean if_cancel = order_list.get(position).isIf_cancel();
        boolean if_receive = order_list.get(position).isIf_receive();
        boolean if_send = order_list.get(position).isIf_send();
        boolean if_paid = order_list.get(position).isIf_paid();
        boolean if_refund_return = order_list.get(position).isIf_refund_return(); //待售后
        boolean can_upload_voucher = order_list.get(position).isCan_upload_voucher();  //上传凭证
        boolean can_update_voucher = order_list.get(position).isCan_update_voucher();  //修改凭证

        // Each of the eight buttons is shown or hidden by exactly one flag, so a row can show
        // several actions at once or none.
        holder.tv_sh.setVisibility(if_receive?View.VISIBLE:View.GONE);
        holder.tv_zf.setVisibility(can_pay?View.VISIBLE:View.GONE);
        holder.tv_cancle.setVisibility(if_cancel?View.VISIBLE:View.GONE);
        holder.tv_ckfh.setVisibility(if_send?View.VISIBLE:View.GONE);
        holder.tv_ckfk.setVisibility(if_paid?View.VISIBLE:View.GONE);
        holder.tv_refund.setVisibility(if_refund_return?View.VISIBLE:View.GONE);
        holder.tv_scpz.setVisibility(can_upload_voucher?View.VISIBLE:View.GONE);
        holder.tv_gxpz.setVisibility(can_update_voucher?View.VISIBLE:View.GONE);

        // These listeners capture the position at bind time, unlike the row listener in
        // ViewHolder, which reads the layout position when tapped.
        holder.tv_zf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay(position);
            }
        });

        holder.tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancle(position);
            }
        });

        holder.tv_sh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recev(position);
            }
        });

        holder.tv_gxpz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateVoucher(position);
            }
        });

        holder.tv_scpz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadVoucher(position);
            }
        });

        // A fresh vertical manager and adapter are set on every bind, so a recycled row never
        // keeps the previous order's goods.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.rl_goods.setLayoutManager(linearLayoutManager);

        JhbOrderGoodsAdapter jhbOrderGoodsAdapter = new JhbOrderGoodsAdapter(context,
                order_list.get(position).getExtend_order_goods()) {
            @Override
            protected void onItemClickListener(int pos) {
                onItemClick(position);
            }
        };
        holder.rl_goods.setAdapter(jhbOrderGoodsAdapter);
        // This catches taps on the nested RecyclerView's own area as well as on its rows.
        holder.rl_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // order_list must be non-null, as the constructor stores it unchecked.
        return order_list.size();
    }

    /**
     * Called for taps on the row, on the nested list or on any goods line.
     */
    protected abstract void onItemClick(int position);

    protected abstract void pay(int position);

    protected abstract void cancle(int position);

    protected abstract void recev(int position);

    protected abstract void uploadVoucher(int position);

    protected abstract void updateVoucher(int position);

    public class ViewHolder extends RecyclerView.ViewHolder{


        @ViewInject(R.id.tv_store_name)
        TextView tv_store_name;

        @ViewInject(R.id.tv_type)
        TextView tv_type;

        @ViewInject(R.id.tv_amount)
        TextView tv_amount;

        @ViewInject(R.id.rl_goods)
        RecyclerView rl_goods;

        @ViewInject(R.id.tv_zf)
        TextView tv_zf;

        @ViewInject(R.id.tv_cancle)
        TextView tv_cancle;

        @ViewInject(R.id.tv_sh)
        TextView tv_sh;

        @ViewInject(R.id.tv_ckfh)
        TextView tv_ckfh;

        @ViewInject(R.id.tv_ckfk)
        TextView tv_ckfk;

        @ViewInject(R.id.tv_refund)
        TextView tv_refund;

        @ViewInject(R.id.tv_scpz)
        TextView tv_scpz;

        @ViewInject(R.id.tv_gxpz)
        TextView tv_gxpz;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken at tap time, so it follows any changes since the bind.
                    onItemClick(getLayoutPosition());
                }
            });
        }
    }
}
