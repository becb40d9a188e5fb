/*
 * Renders distribution goods as a vertical section of a vlayout DelegateAdapter, one row per entry
 * of the list given to the constructor. Each bind fills the image, name, price, struck-through
 * market price, checkbox state and an optional commission line. Clicks go to three abstract hooks:
 * check for the left area, share for the share label, and onItemClick for the image and texts. The
 * checkbox is set from each bean's checked flag on every bind, so a change made in check shows
 * only after the bean is updated and the row is rebound.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.ShareOnlyDistributionGoods;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class ShareOnlyGoodsAdapter extends DelegateAdapter.Adapter<ShareOnlyGoodsAdapter.ViewHolder> {
    private Context context;
    private List<ShareOnlyDistributionGoods.DataBean.GoodsListBean> list;
    /**
     * Currency prefix read once from string resources in the constructor, then put before every
     * price and commission text.
     */
    private String rmb;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A LinearLayoutHelper lays the rows out one per line within the vlayout section this
        // adapter fills.
        LayoutHelper helper = new LinearLayoutHelper();
        return helper;
    }

    /**
     * The list is kept by reference, so later changes the caller makes to it are seen by
     * getItemCount and the next bind once the adapter is notified.
     */
    public ShareOnlyGoodsAdapter(Context context, List<ShareOnlyDistributionGoods.DataBean.GoodsListBean> list) {
        this.context = context;
        this.list = list;
        rmb = context.getResources().getString(R.string.rmb);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shareonly_goods, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        //设置商品图片
        GlideImgLoader.loadStateImageView(context, list.get(position).getGoods_image(), holder.img);
        //设置商品佣金
        ShareOnlyDistributionGoods.DataBean.GoodsListBean.GoodsDistributionBean goods_distribution = list.get(position).getGoods_distribution();

        // The commission line shows only when both the distribution bean and its commission bean
        // are present; either being null hides it with GONE, and the VISIBLE branch undoes that on
        // a recycled row.
        if (goods_distribution == null) {
            holder.tv_distribution_commission_fee.setVisibility(View.GONE);
        } else {
            ShareOnlyDistributionGoods.DataBean.GoodsListBean.GoodsDistributionBean.CommissionBean commission = goods_distribution.getCommission();
            if (commission == null) {
                holder.tv_distribution_commission_fee.setVisibility(View.GONE);
            } else {
                holder.tv_distribution_commission_fee.setVisibility(View.VISIBLE);
                // The fee follows the currency prefix directly with no space, while the price
                // lines below put a space between them.
                holder.tv_distribution_commission_fee.setText("门店佣金：" + rmb + commission.getDistribution_commission_fee());
            }
        }
        //设置数据
        holder.checkBox.setChecked(list.get(position).isChecked());
        // Each listener captures the position passed to this bind, so a click reports the index
        // the row had when it was last bound.
        holder.layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check(position);
            }
        });
        holder.tv_name.setText(list.get(position).getGoods_name());
        holder.tv_price.setText(rmb + " " + list.get(position).getGoods_price());


        //市场价
        if (list.get(position).getGoods_marketprice() != null) {
            // When the market price is null the text is cleared, so a recycled row never
            // shows the previous item's market price.
            holder.tv_market_price.setText(rmb + " " + list.get(position).getGoods_marketprice());
        } else {
            holder.tv_market_price.setText("");
        }

        // setFlags replaces the whole flag set of the paint, so anti-aliasing is passed along with
        // strike-through to keep it; this runs on every bind, even when the market price text is
        // empty.
        holder.tv_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        //分享
        holder.tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(position);
            }
        });
        //查看商品
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position);
            }
        });
        // Image, name, price and market price all lead to the same onItemClick hook, while the
        // left area and the share label stay separate targets.
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position);
            }
        });
        holder.tv_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position);
            }
        });
        holder.tv_market_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so an empty list shows no rows.
        return list.size();
    }

    /**
     * The hooks receive the bind-time position; the adapter does nothing else in response to these
     * clicks.
     */
    protected abstract void share(int position);

    protected abstract void check(int position);

    protected abstract void onItemClick(int position);

    /**
     * Fields are filled by xUtils annotation injection from the ids in item_shareonly_goods.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.layout_left)
        RelativeLayout layout_left;
        @ViewInject(R.id.img)
        ImageView img;
        @ViewInject(R.id.tv_name)
        TextView tv_name;
        @ViewInject(R.id.tv_market_price)
        TextView tv_market_price;
        @ViewInject(R.id.tv_price)
        TextView tv_price;
        @ViewInject(R.id.tv_share)
        TextView tv_share;
        @ViewInject(R.id.tv_distribution_commission_fee)
        TextView tv_distribution_commission_fee;
        @ViewInject(R.id.checkbox)
        CheckBox checkBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Injection runs in the constructor, so every field is set before onBindViewHolder
            // first touches the holder.
            x.view().inject(this, itemView);
        }
    }
}
