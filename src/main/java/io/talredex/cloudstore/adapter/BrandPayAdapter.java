/*
 * Lists the brand accounts that can pay an order. Each row shows the brand name, its available
 * balance and, when it is nonzero, the amount to use from that account. Checked rows are shown in
 * red, the others in gray. Taps on the check area call PayLevel2Manager.check with the row's
 * position. Taps on the row open a DialogInputBalance whose maximum comes from getPayamount, and
 * the dialog's result is passed to update. The adapter writes to a bean only when it normalizes
 * use_balance on bind.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.utils.PayLevel2Manager;
import io.talredex.cloudstore.widget.dialog.DialogInputBalance;
import io.talredex.data.entity.MemberBuyStep1;

import java.math.BigDecimal;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BrandPayAdapter extends RecyclerView.Adapter<BrandPayAdapter.ViewHolder> {
    private Context context;
    private List<MemberBuyStep1.DataBean.AccountSupportedDataBean.BrandsBean> list;
    private PayLevel2Manager manager;

    private int red_color;
    private int gray_color;
    private String rmb;

    public BrandPayAdapter(Context context, List<MemberBuyStep1.DataBean.AccountSupportedDataBean.BrandsBean> list, PayLevel2Manager manager) {
        this.context = context;
        this.list = list;
        this.manager = manager;

        // The colors and the currency label are read once here and reused on every bind.
        red_color = context.getResources().getColor(R.color.color_red_fc4d5d);
        gray_color = context.getResources().getColor(R.color.color_black_3d4f87);

        rmb  = context.getResources().getString(R.string.rmb);
    }

    @NonNull
    @Override
    public BrandPayAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_account_brandpay, parent, false);
        return new BrandPayAdapter.ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull BrandPayAdapter.ViewHolder holder, int position) {
        holder.checkBox.setChecked(list.get(position).isCheck());

        MemberBuyStep1.DataBean.AccountSupportedDataBean.BrandsBean bean = list.get(position);

        // Replaces a null use_balance with zero and rebuilds any other value from its double. This
        // writes into the bean, and it means the visibility test and the doubleValue call below
        // never meet null.
        bean.setUse_balance(new BigDecimal(bean.getUse_balance()==null? 0d : bean.getUse_balance().doubleValue()));

        if(bean.isCheck()){
            holder.tv_title.setTextColor(red_color);
            holder.tv_available_balance.setTextColor(red_color);
            holder.tv_use_balance.setTextColor(red_color);

            holder.layout_root.setBackgroundResource(R.drawable.red_style_2);
        }else{
            holder.tv_title.setTextColor(gray_color);
            holder.tv_available_balance.setTextColor(gray_color);
            holder.tv_use_balance.setTextColor(gray_color);

            holder.layout_root.setBackgroundResource(R.drawable.gray_style_1);
        }

        holder.tv_title.setText(bean.getBrand_name());
        holder.tv_available_balance.setText("可用余额 "+ rmb + " "+String.valueOf(bean.getAvailable_balance()));
        // The amount is hidden when it is zero, so a bean with no use balance shows only its
        // available balance.
        holder.tv_use_balance.setVisibility((bean.getUse_balance() == null|| bean.getUse_balance().doubleValue() == 0d )? View.GONE : View.VISIBLE);

        // For example, a use balance of 12.5 reads "使用金额 ", then the label, then " 12.5".
        holder.tv_use_balance.setText("使用金额 "+ rmb + " "+String.valueOf(bean.getUse_balance().doubleValue()));

        // A new listener is set on each bind and captures this bind's position. Without a manager,
        // the tap does nothing.
        holder.layout_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(manager != null)
                    manager.check(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @ViewInject(R.id.checkbox_pay_mark)
        CheckBox checkBox;

        @ViewInject(R.id.layout_check)
        RelativeLayout layout_check;

        @ViewInject(R.id.tv_title)
        TextView tv_title;

        @ViewInject(R.id.tv_available_balance)
        TextView tv_available_balance;

        @ViewInject(R.id.tv_use_balance)
        TextView tv_use_balance;

        @ViewInject(R.id.layout_root)
        RelativeLayout layout_root;

        public ViewHolder(View view) {
            super(view);
            x.view().inject(this, view);
            //条目点击事件
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击item弹出输入框
                    final int position = getLayoutPosition();

                    DialogInputBalance dialog = new DialogInputBalance(context);
                    // Without a manager, the maximum allowed input is 0.
                    dialog.setMaxInput(manager == null ? 0D : manager.getPayamount(position));
                    //回调的方法
                    dialog.setCallBack(new DialogInputBalance.CallBack() {
                        @Override
                        public void callBackUseBalance(double balance) { //回调使用余额
                            //监听到dialog里面的使用余额后执行更新
                            if (manager != null)
                                manager.update(position, balance);
                        }
                    });

                    dialog.show();

                }
            });


        }
    }
}
