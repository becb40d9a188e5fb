/*
 * Lists payment accounts as an accordion in which at most one row is open, and each open row holds
 * a nested list of brand amounts. Each bind colors the row from the bean's check flag and opens or
 * closes it from the bean's expand flag. It also builds a new PayLevel2Manager seeded with the
 * amount payLevel1Manager reports for that position. Amount edits in the nested list flow back
 * through UpdatePayAmountInterface to payLevel1Manager.update with the row position. Clicking a
 * row rewrites the expand flags across the whole list and redraws every row.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.cmbinterface.PayLevel1UpdateInterface;
import io.talredex.cloudstore.cmbinterface.UpdatePayAmountInterface;
import io.talredex.cloudstore.utils.PayLevel2Manager;
import io.talredex.data.entity.MemberBuyStep1;

import java.util.List;

public class AccountPaySupportedAdapter extends RecyclerView.Adapter<AccountPaySupportedViewHolder> {

    private List<MemberBuyStep1.DataBean.AccountSupportedDataBean> data;

    private Context context;

    /**
     * Color for checked rows, resolved once in the constructor.
     */
    private int red_color;

    /**
     * Color for rows that are not checked.
     */
    private int gray_color;


    private PayLevel1UpdateInterface payLevel1Manager;

    private String rmb;

    /**
     * data may be null, and then getItemCount reports zero rows; the list is read and changed in
     * place, never copied.
     */
    public AccountPaySupportedAdapter(@Nullable List<MemberBuyStep1.DataBean.AccountSupportedDataBean> data, Context context, PayLevel1UpdateInterface manager) {
        this.data = data;
        this.context = context;
        this.payLevel1Manager = manager;
        this.red_color = context.getResources().getColor(R.color.color_red_fc4d5d);
        this.gray_color = context.getResources().getColor(R.color.color_black_3d4f87);
        this.rmb = context.getResources().getString(R.string.rmb);
    }

    @NonNull
    @Override
    public AccountPaySupportedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_account_supported, parent, false);
        return new AccountPaySupportedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountPaySupportedViewHolder holder, final int position) {
        // The bean flags are the only source of this row's visual state, so both branches set
        // every view because a recycled holder keeps the previous row's colors and panel state.
        MemberBuyStep1.DataBean.AccountSupportedDataBean bean = data.get(position);
        if (bean.isCheck()) { //选中
            holder.tv_title.setTextColor(red_color);
            holder.tv_balance.setTextColor(red_color);
            holder.tv_available_balance.setTextColor(red_color);
        } else {
            holder.tv_title.setTextColor(gray_color);
            holder.tv_balance.setTextColor(gray_color);
            holder.tv_available_balance.setTextColor(gray_color);
        }
        if (bean.isExpand()) {  //展开
            holder.expandableLayout.expand(true);
            holder.img_arrow.setState(1, true);
        } else {
            holder.expandableLayout.collapse(true);
            holder.img_arrow.setState(0, true);
        }
        holder.tv_title.setText(bean.getName());
        holder.tv_available_balance.setText("可用余额 " + rmb + " " + bean.getAvailable_balance());

        //pay level2 recycler view
        PayLevel2Manager level2Manager = new PayLevel2Manager(payLevel1Manager.getPayAmount(position), context, bean.getBrands());
        // A new layout manager and nested adapter are attached on every bind, replacing whatever
        // the recycled holder carried.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // The callback captures this bind's position, so a nested amount change is reported to the
        // level-1 manager against this row.
        level2Manager.setUpdatePayAmountInterface(new UpdatePayAmountInterface() {
            @Override
            public void update(double amount) {
                if (payLevel1Manager != null) {
                    payLevel1Manager.update(position, amount);
                }
            }
        });
        holder.rl_brand.setLayoutManager(layoutManager);
        holder.rl_brand.setAdapter(level2Manager.getBrandPayAdapter());
        holder.tv_balance.setText("余额 " + rmb + " " + bean.getBalance());
        // The divider is hidden only under the last row, and the else branch restores it for a
        // holder recycled from that slot.
        if (position == getItemCount() - 1) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }
        //展开/关闭回调
        holder.layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flags change first, and then every row is redrawn so the row that was open
                // closes as well.
                expand(position);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Closes every row but the clicked one and flips the clicked one: flags [true, false, false]
     * with a click on 1 become [false, true, false], and a second click on 1 leaves all false.
     */
    private void expand(int position) {
        for (int i = 0; i < data.size(); i++) {
            if (i != position) {
                data.get(i).setExpand(false);
            } else {
                data.get(i).setExpand(!data.get(i).isExpand());
            }
        }
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface onItemClickListener {
        void onItemClick(int position);
    }
}
