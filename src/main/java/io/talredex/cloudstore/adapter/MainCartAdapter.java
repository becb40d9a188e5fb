/*
 * Shows cart lines with store, name, price, line total and quantity, and turns plus, minus and
 * quantity-tap gestures into new quantities that respect a minimum order and a step size. Each
 * change writes goods_num and goods_sum into the shared list item, redraws the row and hands the
 * change to abstract hooks that a subclass implements. Minimums come from getBuyMinQuantity and
 * getOrderMinQuantity, which map zero to one, and their product is the smallest quantity a line
 * may hold. Tapping the content opens GoodsDetailActivity for the item.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import io.talredex.cloudstore.activity.GoodsDetailActivity;
import io.talredex.cloudstore.widget.dialog.JhbGoodsNumEditDialog;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.CartList;
import io.talredex.data.entity.goods.YunStoreCartList;

import java.text.DecimalFormat;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class MainCartAdapter extends RecyclerView.Adapter<MainCartAdapter.ViewHolder> {
    private Context context;
    private List<YunStoreCartList.DataBean.CartListBean> list;
    /**
     * Currency prefix read once from resources in the constructor and reused for every price and
     * total.
     */
    private String rmb;
    public MainCartAdapter(Context context, List<YunStoreCartList.DataBean.CartListBean> list) {
        this.context = context;
        this.list = list;
        rmb=context.getResources().getString(R.string.rmb);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_main_cart,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GlideImgLoader.loadStateImageView(context,list.get(position).getGoods_image_url(),holder.img);
        holder.tv_store_name.setText(list.get(position).getStore_name());
        holder.checkbox.setChecked(list.get(position).isCheck());
        holder.tv_name.setText(list.get(position).getGoods_name());
        holder.tv_price.setText(rmb+" "+list.get(position).getGoods_price());
        // Formats the line total to two decimals, e.g. 12.5 becomes "12.50", shown after the fixed
        // total label and the currency prefix.
        DecimalFormat df = new DecimalFormat("0.00");
        String sum = df.format(list.get(position).getGoods_sum());
        holder.tv_amount.setText("总计 "+rmb+" "+sum);
        holder.tv_num.setText(String.valueOf(list.get(position).getGoods_num()));
        //实际最小起购量 = 类型最小起购量 * 商品最小起购量
        int buyGoodsMin = getBuyMinQuantity(position);
        int orderMin = getOrderMinQuantity(position);
        // Example: a step of 2 and an order minimum of 3 give buyMin 6; because both getters turn
        // zero into one, an unset value cannot make buyMin zero.
        int buyMin = buyGoodsMin * orderMin;
        // The click handlers below use these bind-time snapshots, so they stay current only as
        // long as each change is followed by a rebind of this row.
        int inCartNum = list.get(position).getGoods_num(); //购物车中当前数量
        double goods_price = list.get(position).getGoods_price();
        // With a zero quantity only the add control stays visible; the count, the minus button and
        // their placeholders are hidden until the line holds goods.
        if (list.get(position).getGoods_num() >0){
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.layout_cut.setVisibility(View.VISIBLE);
            holder.layout_num_place_holder.setVisibility(View.VISIBLE);
            holder.layout_cut_place_holder.setVisibility(View.VISIBLE);
        }else {
            holder.tv_num.setVisibility(View.GONE);
            holder.layout_cut.setVisibility(View.GONE);
            holder.layout_num_place_holder.setVisibility(View.GONE);
            holder.layout_cut_place_holder.setVisibility(View.GONE);
        }
        holder.layout_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A line that is empty or below the minimum jumps straight to buyMin and is
                // reported through cartAdd with the goods id. Otherwise it grows by one step and
                // goes through cartEdit with the cart id. With step 2 and buyMin 6, 0 becomes 6
                // and then 6 becomes 8.
                if (inCartNum ==0||inCartNum < buyMin){
                    list.get(position).setGoods_num(buyMin);
                    list.get(position).setGoods_sum(buyMin * goods_price);
                    cartAdd(buyMin,list.get(position).getGoods_id(),list.get(position).getOption_id());
                }else {
                    list.get(position).setGoods_num(inCartNum + buyGoodsMin);
                    list.get(position).setGoods_sum((inCartNum + buyGoodsMin ) * goods_price);
                    cartEdit(inCartNum + buyGoodsMin,list.get(position).getCart_id(),list.get(position).getOption_id());
                }
                // Redrawing the row rebinds it, which refreshes the captured quantity used by the
                // next click.
                notifyItemChanged(position);
            }
        });
        holder.layout_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当前数量小于最小起购量
                if (inCartNum < buyMin){
                    // 购物车中删除该商品
                    cartDel(position,list.get(position).getCart_id(),list.get(position).getOption_id());
                    // Every removal path calls the positional cartDel and then the no-argument
                    // one; this class itself neither removes the item from its list nor notifies
                    // the RecyclerView.
                    cartDel();
                } else {
                    //减一次类型步进长后，当前数量仍然不小于最小起购量
                    //可以减少购物车商品数量
                    if (inCartNum - buyGoodsMin >= buyMin){
                        // Example with step 2 and buyMin 6: 8 drops to 6, while at 6 the next step
                        // would give 4, which is below the minimum, so the line is deleted
                        // instead.
                        list.get(position).setGoods_num(inCartNum - buyGoodsMin);
                        list.get(position).setGoods_sum((inCartNum - buyGoodsMin) * goods_price );
                        notifyItemChanged(position);
                        cartEdit(inCartNum - buyGoodsMin,list.get(position).getCart_id(),list.get(position).getOption_id());
                    } else {
                        //从购物车删除该商品
                        cartDel(position,list.get(position).getCart_id(),list.get(position).getOption_id());
                        cartDel();
                    }
                }
            }
        });
        holder.tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets a separate CartList bean rather than the list item, with the
                // minimums already normalised through the getters and a null or empty unit
                // replaced by an empty string.
                CartList.DataBean.CartListBean cart = new CartList.DataBean.CartListBean();
                cart.setGoods_name(list.get(position).getGoods_name());
                cart.setGoods_num(list.get(position).getGoods_num());
                cart.setGoods_buy_min_quantity(getBuyMinQuantity(position));
                cart.setOrdering_min_quantity(getOrderMinQuantity(position));
                cart.setCart_id(list.get(position).getCart_id());
                cart.setGoods_id(list.get(position).getGoods_id());
                cart.setGoods_image(list.get(position).getGoods_image());
                cart.setUnit(TextUtils.isEmpty(list.get(position).getUnit()) ? "" : list.get(position).getUnit());
                JhbGoodsNumEditDialog addGoodsInCardDialog = new JhbGoodsNumEditDialog(context);
                addGoodsInCardDialog.setCart(cart);
                addGoodsInCardDialog.setJhbAddGoodsInCartCallBack(new JhbGoodsNumEditDialog.JhbAddGoodsInCartCallBack() {
                    @Override
                    public void addGoods(String cartNum, int goodsNum) {
                        // The quantity chosen in the dialog is stored and the total is recomputed
                        // from the price captured at bind time. The row is redrawn before cartEdit
                        // is called.
                        list.get(position).setGoods_num(goodsNum);
                        list.get(position).setGoods_sum(goodsNum * goods_price);
                        notifyItemChanged(position);
                        cartEdit(goodsNum,list.get(position).getCart_id(),list.get(position).getOption_id());
                    }
                });
                addGoodsInCardDialog.setJhbDeleteOneGoodsInCartCallBack(new JhbGoodsNumEditDialog.JhbDeleteOneGoodsInCartCallBack() {
                    @Override
                    public void deleteGoods() {
                        // Deleting from the dialog uses the same paired cartDel calls as the minus
                        // button.
                        cartDel(position,list.get(position).getCart_id(),list.get(position).getOption_id());
                        cartDel();
                    }
                });
                addGoodsInCardDialog.show();
            }
        });
        holder.layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the left area go to the subclass hook with the row position; this
                // adapter only sets the checkbox from isCheck during bind and never toggles it
                // itself.
                onItemClickListener(position);
            }
        });
        holder.layout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen with goods_id and option_id passed as string extras in a
                // Bundle.
                Intent intent=new Intent(context, GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("goods_id",list.get(position).getGoods_id());
                bundle.putString("option_id",list.get(position).getOption_id());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    //显示动画
    private void showAnimation(View view){
        // Slides the view in from two parent widths to the right while fading from transparent to
        // opaque over 400 ms; the listener callbacks do nothing.
        AnimationSet animationSet=new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                2.0f, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0);
        animationSet.addAnimation(translateAnimation);
        AlphaAnimation alphaAnimation =new AlphaAnimation(0,1);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(400);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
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
        view.startAnimation(animationSet);
    }

    private void hiddenAnimation(View view){
        // Slides the view four parent widths to the right while fading out over 400 ms. It is set
        // GONE as soon as the animation starts, and its animation is cleared at the end.
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation =new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                0,Animation.RELATIVE_TO_PARENT,4.0f,
                Animation.RELATIVE_TO_PARENT,0,
                Animation.RELATIVE_TO_PARENT,0);
        animationSet.addAnimation(translateAnimation);
        AlphaAnimation alphaAnimation=  new AlphaAnimation(1,0);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(400);
        view.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.checkbox)
        CheckBox checkbox;
        @ViewInject(R.id.layout_left)
        RelativeLayout layout_left;
        @ViewInject(R.id.img)
        ImageView img;
        @ViewInject(R.id.tv_store_name)
        TextView tv_store_name;
        @ViewInject(R.id.tv_num)
        TextView tv_num;
        @ViewInject(R.id.tv_name)
        TextView tv_name;
        @ViewInject(R.id.tv_price)
        TextView tv_price;
        @ViewInject(R.id.layout_cut)
        RelativeLayout layout_cut;
        @ViewInject(R.id.layout_add)
        RelativeLayout layout_add;
        @ViewInject(R.id.tv_amount)
        TextView tv_amount;
        @ViewInject(R.id.layout_content)
        RelativeLayout layout_content;
        @ViewInject(R.id.layout_num_place_holder)
        RelativeLayout layout_num_place_holder;
        @ViewInject(R.id.layout_cut_place_holder)
        RelativeLayout layout_cut_place_holder;
        @ViewInject(R.id.layout_add_place_holder)
        RelativeLayout layout_add_place_holder;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this,itemView);
        }
    }

    //类型最小起购量（步进长）
    public int getBuyMinQuantity(int position) {
        // A stored step of 0 is treated as 1, so neither buyMin nor the add step can come out as
        // zero from an unset value; e.g. 0 gives 1 and 5 gives 5.
        return list.get(position).getGoods_buy_min_quantity() == 0 ? 1 : list.get(position).getGoods_buy_min_quantity();
    }
    //商品最小起购量（规格最小起购量）
    public int getOrderMinQuantity(int position) {
        // Applies the same zero-to-one rule to the per-goods order minimum, the second factor of
        // buyMin.
        return list.get(position).getOrdering_min_quantity() == 0 ? 1 : list.get(position).getOrdering_min_quantity();
    }

    /**
     * Subclass hooks. cartAdd receives the new quantity with the goods id for lines that were
     * empty or below the minimum, and cartEdit receives the new quantity with the cart id. Both
     * run after the list item has already been updated.
     */
    protected abstract void onItemClickListener(int position);
    protected abstract void cartAdd(int num,String cart_id,String option_id);
    protected abstract void cartEdit(int num,String cart_id,String option_id);
    protected abstract void cartDel(int positin,String cart_id,String option_id);
    protected abstract void cartDel();
}
