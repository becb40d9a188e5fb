/*
 * Shows payment choices where every row of one adapter instance uses the same layout, fixed by the
 * item_type given to the constructor: 0 gives the online/offline row, any other value the
 * goods-payment row. Both layouts bind logo, title and default checkbox from the SelectPay list.
 * Taps go to the abstract onItemClick with the adapter's item_type and the row position. The
 * currency prefix is read once from resources in the constructor and reused in the amount texts.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.ValidMode;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class ConfirmpayTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ValidMode.DataBean.SelectPay> list;
    /**
     * Returned for every row by getItemViewType, so it also chooses the layout in
     * onCreateViewHolder.
     */
    private int item_type = 0;
    /**
     * Pay-limit value that, on the default item, reveals the online and offline split amounts.
     */
    public static final String type = "sharing_goods";
    private String rmb;

    public ConfirmpayTopAdapter(Context context, int item_type, List<ValidMode.DataBean.SelectPay> list) {
        this.context = context;
        this.item_type = item_type;
        this.list = list;
        rmb = context.getResources().getString(R.string.rmb);
    }

    @Override
    public int getItemViewType(int position) {
        return this.item_type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int position) {
        if (position == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_pay_top, parent, false);
            return new OnlineOffLineViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_commodity_select_pay, parent, false);
            return new CommoditySelectPayViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OnlineOffLineViewHolder) {
            OnlineOffLineViewHolder vh = (OnlineOffLineViewHolder) holder;
            vh.layout_conent.setOnClickListener(v -> onItemClick(this.item_type, position));
            GlideImgLoader.loadStateImageView(context, list.get(position).getLogo(), vh.img);
            vh.checkBox.setChecked(list.get(position).isIs_default());
            vh.tv_pay_name.setText(list.get(position).getTitle());
            // The split panel shows only for the default item whose pay limit equals
            // "sharing_goods", and is hidden otherwise so recycled rows do not keep it;
            // getPay_limit must not return null.
            if (list.get(position).isIs_default() && list.get(position).getPay_limit().equals(type)) {
                vh.layout_amount.setVisibility(View.VISIBLE);
            } else {
                vh.layout_amount.setVisibility(View.GONE);
            }
            // Reads back the visibility just set, so the amounts are written only while the panel
            // shows, each as the currency prefix followed by the raw amount string.
            if (vh.layout_amount.getVisibility() == View.VISIBLE) {
                vh.tv_online_pay.setText("线上支付: " + rmb + list.get(position).getOnline_amount());
                vh.tv_offline_pay.setText("线下支付: " + rmb + list.get(position).getOffline_amount());
            }
        } else if (holder instanceof CommoditySelectPayViewHolder) {
            CommoditySelectPayViewHolder vh = (CommoditySelectPayViewHolder) holder;
            vh.layout_conent.setOnClickListener(v -> onItemClick(this.item_type, position));
            GlideImgLoader.loadStateImageView(context, list.get(position).getLogo(), vh.img);
            vh.checkBox.setChecked(list.get(position).isIs_default());
            vh.tv_pay_name.setText(list.get(position).getTitle());
            // A null or empty online amount counts as "0"; any other text must parse as a number,
            // or parseDouble throws.
            double amount = Double.parseDouble(TextUtils.isEmpty(list.get(position).getOnline_amount()) ? "0" : list.get(position).getOnline_amount());
            // A zero online amount shows the offline amount instead: an online "0.00" shows the
            // offline string, while an online "12.5" shows "12.5".
            vh.tv_amount.setText(0 == amount ? list.get(position).getOffline_amount() : list.get(position).getOnline_amount());
        }
    }

    /**
     * Receives the adapter's item_type along with the position, so the caller learns both which
     * instance and which row was tapped.
     */
    protected abstract void onItemClick(int item_type, int position);

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class CommoditySelectPayViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.img)
        ImageView img;
        @ViewInject(R.id.checkBox)
        CheckBox checkBox;
        @ViewInject(R.id.tv_amount)
        TextView tv_amount;
        @ViewInject(R.id.tv_pay_name)
        TextView tv_pay_name;
        @ViewInject(R.id.layout_conent)
        RelativeLayout layout_conent;

        public CommoditySelectPayViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }

    /**
     * Holder for the online/offline layout, filled the same way; layout_amount wraps the two split
     * amount texts.
     */
    public class OnlineOffLineViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.img)
        ImageView img;
        @ViewInject(R.id.layout_conent)
        RelativeLayout layout_conent;
        @ViewInject(R.id.tv_pay_name)
        TextView tv_pay_name;
        @ViewInject(R.id.layout_amount)
        LinearLayout layout_amount;
        @ViewInject(R.id.tv_online_pay)
        TextView tv_online_pay;
        @ViewInject(R.id.tv_offline_pay)
        TextView tv_offline_pay;
        @ViewInject(R.id.checkBox)
        CheckBox checkBox;

        public OnlineOffLineViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }
}
