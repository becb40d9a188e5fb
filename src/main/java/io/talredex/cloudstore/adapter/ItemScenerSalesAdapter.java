/*
 * Binds scene sales goods to rows that show a check box, an image, a name, a unit price, a line
 * total and a quantity stepper. Add and remove taps change goods_num on the list entry itself, in
 * steps of the per-purchase quantity. After any tap the quantity is either zero or at least the
 * order minimum times the per-purchase quantity. Each tap then calls notifyItemChanged, so
 * onBindViewHolder redraws the row from the updated entry. Tapping a row hands the check state to
 * CheckUtils.setCheckMutList and then redraws the whole list.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.utils.Arith;
import io.talredex.cloudstore.utils.CheckUtils;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.shop.SceneSales;

import java.text.DecimalFormat;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ItemScenerSalesAdapter extends RecyclerView.Adapter<ItemScenerSalesAdapter.ViewHolder> {


    private Context context;
    private List<SceneSales.DataBean.SceneListBean.GoodsListBean> list;
    /**
     * Currency label, read once and put in front of both the unit price and the line total.
     */
    private String rmb;
    public ItemScenerSalesAdapter(Context context, List<SceneSales.DataBean.SceneListBean.GoodsListBean> list) {
        this.context = context;
        this.list = list;
        rmb=context.getResources().getString(R.string.rmb);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_item_scenersales, viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GlideImgLoader.loadStateImageView(context, list.get(position).getGoods_image(), holder.img);
        holder.checkbox.setChecked(list.get(position).isCheck());
        holder.tv_name.setText(list.get(position).getGoods_name());
        holder.tv_price.setText(rmb+" "+list.get(position).getGoods_price());
        // The line total is unit price × cart quantity, computed through Arith.mul and formatted
        // to two decimals; for example, price 12.5 and quantity 3 give "37.50".
        String format = new DecimalFormat("0.00").format(Arith.mul(list.get(position).getGoods_price(), Double.parseDouble(String.valueOf(list.get(position).getGoods_num()))));
        holder.tv_amount.setText("总计"+" "+rmb+" "+format);
        holder.tv_num.setText(String.valueOf(list.get(position).getGoods_num()));
        final int buyGoodsMin = getBuyMinQuantity(position);//商品最小购买数量
        // For example, a per-purchase quantity of 2 and an order minimum of 3 give buyMin 6, so
        // the allowed quantities run 0, 6, 8, 10 and so on.
        final int buyMin =getOrderMinQuantity(position)*buyGoodsMin;//最小起 单数 乘以 最小购买数
        // These values are fixed when the row is bound. The listeners depend on notifyItemChanged
        // rebinding the row, so that the next tap sees the new quantity.
        final int inCartNum =  list.get(position).getGoods_num();//商品购物车的数量
        // Visibility is set again on every bind because rows are recycled; the count and the minus
        // button appear only while the quantity is positive.
        if (list.get(position).getGoods_num()>0){
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.layout_cut.setVisibility(View.VISIBLE);
        }else {
            holder.tv_num.setVisibility(View.GONE);
            holder.layout_cut.setVisibility(View.GONE);
        }

        holder.layout_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or below-minimum quantity jumps straight to buyMin, and any other
                // quantity grows by one step; with buyMin 6 and a step of 2, 0 becomes 6 and 6
                // becomes 8.
                if (inCartNum==0||inCartNum<buyMin){
                    list.get(position).setGoods_num(buyMin);
                    // Only the first add animates the count and the minus button in. The rebind
                    // then shows both of them, because the quantity is now positive.
                    if(inCartNum == 0) {
                        //如果加入购物车是第一件商品，那么就显示减少按钮
                        showAnimation(holder.tv_num);
                        holder.tv_num.setVisibility(View.VISIBLE);
                        showAnimation(holder.layout_cut);
                    }
                }else {
                    list.get(position).setGoods_num(inCartNum+buyGoodsMin);
                }
                notifyItemChanged(position);
            }
        });

        holder.layout_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any removal that would leave the quantity under buyMin drops it to 0 and
                // animates both controls out; with buyMin 6 and a step of 2, 8 becomes 6 but 6
                // becomes 0.
                if (inCartNum<buyMin){
                    list.get(position).setGoods_num(0);
                    hiddenAnimation(holder.tv_num);
                    hiddenAnimation(holder.layout_cut);
                } else if (inCartNum-buyGoodsMin<buyMin){
                    list.get(position).setGoods_num(0);
                    hiddenAnimation(holder.tv_num);
                    hiddenAnimation(holder.layout_cut);
                } else if (inCartNum-buyGoodsMin>=buyMin){
                    list.get(position).setGoods_num(inCartNum-buyGoodsMin);
                }
                // The rebind recomputes the total, the count and the visibility from the updated
                // entry.
                notifyItemChanged(position);

            }
        });
        holder.layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CheckUtils updates the check flags on the list entries. The whole list is
                // redrawn so that every row reflects the flags it set.
                CheckUtils.setCheckMutList(list,position);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 返回每个商品单次购买的件数(多件)
     */
    public int getBuyMinQuantity(int position) {
        // A stored value of 0 is treated as 1, so the step is never zero for a missing value.
        return list.get(position).getGoods_buy_min_quantity() == 0 ? 1 : list.get(position).getGoods_buy_min_quantity();
    }

    /**
     * 返回最小起订单量
     */
    public int getOrderMinQuantity(int position) {
        // A stored order minimum of 0 is treated as 1, so buyMin falls back to the per-purchase
        // quantity.
        return list.get(position).getOrdering_min_quantity() == 0 ? 1 : list.get(position).getOrdering_min_quantity();
    }

    /**
     * 出现场景的动画效果是从右向左平移
     */
    private void showAnimation(View view) {
        AnimationSet aset_in = new AnimationSet(true);
        // The view starts two of its own widths to the right and slides into place while fading in
        // over 400 ms; AnimationSet(true) makes both parts share one interpolator.
        TranslateAnimation translate_in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        aset_in.addAnimation(translate_in);
        AlphaAnimation alpha_in = new AlphaAnimation(0.0f, 1.0f);
        aset_in.addAnimation(alpha_in);//将动画设置为渐变的效果
        aset_in.setDuration(400);
        aset_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        view.startAnimation(aset_in);

    }

    /**
     * 隐藏动画
     */
    private void hiddenAnimation(final View view) {
        AnimationSet aset_out = new AnimationSet(true);
        // The view slides four of its own widths to the right while fading out over 400 ms.
        TranslateAnimation translate_out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 4.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f);
        aset_out.addAnimation(translate_out);
        AlphaAnimation alpha_out = new AlphaAnimation(1.0f, 0.0f);
        aset_out.addAnimation(alpha_out);
        aset_out.setDuration(400);
        view.startAnimation(aset_out);
        aset_out.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // The view is set to GONE as soon as the animation starts, and on end
                // clearAnimation detaches the animation.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @ViewInject(R.id.layout_root)
        RelativeLayout layout_root;

        @ViewInject(R.id.checkbox)
        CheckBox checkbox;

        @ViewInject(R.id.img)
        ImageView img;

        @ViewInject(R.id.tv_name)
        TextView tv_name;

        @ViewInject(R.id.tv_price)
        TextView tv_price;

        @ViewInject(R.id.tv_amount)
        TextView tv_amount;

        @ViewInject(R.id.layout_add)
        RelativeLayout layout_add;

        @ViewInject(R.id.tv_num)
        TextView  tv_num;

        @ViewInject(R.id.layout_cut)
        RelativeLayout layout_cut;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this,itemView);
        }
    }
}
