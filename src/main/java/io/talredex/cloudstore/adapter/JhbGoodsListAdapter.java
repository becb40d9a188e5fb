/*
 * Shows a list of goods rows with image, two prices, a spec label, promotion badges and cart
 * controls, and turns taps into cart requests sent through CallBack. The plus and minus taps work
 * out the new cart quantity from two per-goods minimums. Tapping the count opens
 * JhbGoodsNumEditDialog, which reports back through the same CallBack. A tap also leaves a
 * one-shot flag in the count view's tag, which the next bind reads to choose between a show and a
 * hide animation. notifyRefresh and notifyLoadMore replace or extend the list in place.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.utils.Tools;
import io.talredex.cloudstore.widget.dialog.JhbGoodsNumEditDialog;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.CartList;
import io.talredex.data.entity.GoodsList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class JhbGoodsListAdapter extends RecyclerView.Adapter<JhbGoodsListAdapter.ViewHolder> {

    Context context;
    /**
     * Held by reference, not copied, so the clear and addAll calls in notifyRefresh and
     * notifyLoadMore also change the caller's list.
     */
    List<GoodsList.DataBean.GoodsListBean> goodsList;
    /**
     * The plus and minus handlers check this for null, but the dialog callbacks call it directly,
     * so it has to be set before a count is edited.
     */
    CallBack callBack;
    private FragmentManager fragmentManager;

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public JhbGoodsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jhb_store_goods_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(JhbGoodsListAdapter.ViewHolder viewHolder, int position) {
        GlideImgLoader.loadImageView(context, goodsList.get(position).getGoods_image(),viewHolder._img_goods);
        viewHolder._img_goods.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The struck-through "real" view gets the market price, and the "mark" view gets
        // goods_price.
        viewHolder._tv_goods_price_real.setText("¥ " + goodsList.get(position).getGoods_marketprice());
        viewHolder._tv_goods_price_mark.setText("¥ " + goodsList.get(position).getGoods_price());
        viewHolder._tv_goods_price_real.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线

        // Holders are recycled, so storage text and the normal layout are reset on every bind.
        viewHolder._tv_storage.setText("");
        viewHolder.layout_shop_normal.setVisibility(View.VISIBLE);

        //规格标签标注
        if (TextUtils.isEmpty(goodsList.get(position).getUnit_label())) {
            viewHolder.tv_unit_label.setVisibility(View.GONE);
        } else {
            viewHolder.tv_unit_label.setVisibility(View.VISIBLE);
        }
        // An empty or null label leaves the text blank; otherwise the label is shown after a fixed
        // prefix and two spaces.
        viewHolder.tv_unit_label.setText(TextUtils.isEmpty(goodsList.get(position).getUnit_label()) ? ""
                : ("规格" + "  " + goodsList.get(position).getUnit_label()));


        //标注打折标志
        if (goodsList.get(position).isXianshi() == true) {
            viewHolder._img_discount.setVisibility(View.VISIBLE);
        } else {
            viewHolder._img_discount.setVisibility(View.GONE);
        }
        //标注满赠标志
        if (goodsList.get(position).isMansong_tag() == true) {
            viewHolder._img_mansong.setVisibility(View.VISIBLE);
        } else {
            viewHolder._img_mansong.setVisibility(View.GONE);
        }
        //获取商品购物车数量并更新显示
        int inCartNum = goodsList.get(position).getCart_goods_num();

        int buyGoodsMin = getBuyMinQuantity(position);
        // buyGoodsMin is the step for plus and minus, and buyMin is the least quantity the cart
        // may hold. For example, a buy minimum of 6 and an ordering minimum of 2 give a step of 6
        // and a floor of 12.
        int buyMin = buyGoodsMin * getOrderMinQuantity(position);


        viewHolder.tv_incart_num.setText((goodsList.get(position).getCart_goods_num() == 0) ? "" : String.valueOf(goodsList.get(position).getCart_goods_num()));

        // -1 means no pending tap, 1 means a plus tap just added the minimum from below it, and 0
        // means a tap just deleted the goods.
        int lastStatus = -1;
        if (viewHolder.tv_incart_num.getTag() != null) {
            lastStatus = (int) viewHolder.tv_incart_num.getTag();
        }

        // This drops any animation left on a recycled view from an earlier row before a new one
        // may be set.
        viewHolder.img_cut.clearAnimation();
        viewHolder.tv_incart_num.clearAnimation();

        if (inCartNum <= 0) {
            // The hide animation plays only for the bind right after a delete; clearing the tag
            // keeps it from playing again. The views are hidden whether or not it plays.
            if (lastStatus == 0) {
                viewHolder.img_cut.setAnimation(getHiddenAnimation());
                viewHolder.tv_incart_num.setAnimation(getHiddenAnimation());
                viewHolder.tv_incart_num.setTag(null);
            }
            viewHolder.img_cut.setVisibility(View.GONE);
            viewHolder.tv_incart_num.setVisibility(View.GONE);
        } else {
            if (lastStatus == 1) {
                // The show animation plays only when the first add lands at or below the floor.
                // With a floor of 12, an add from 0 sets 12, and 12 <= 12 animates. Otherwise the
                // tag stays at 1 for a later bind.
                if(inCartNum <= buyMin) {
                    viewHolder.img_cut.setAnimation(getShowAnimation());
                    viewHolder.tv_incart_num.setAnimation(getShowAnimation());
                    viewHolder.tv_incart_num.setTag(null);
                }
            }
            viewHolder.img_cut.setVisibility(View.VISIBLE);
            viewHolder.tv_incart_num.setVisibility(View.VISIBLE);
        }


        viewHolder._tv_goods_name.setText(goodsList.get(position).getGoods_name());

        //点击 “+”
        viewHolder.layout_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Tools.isFastClick()) //防快速多次点击
                    return;

                // With step 6 and floor 12, a count of 0 or 5 asks for 12, and a count of 12 asks
                // for 18. Both branches pass add as true and start the view effect from img_add to
                // itself.
                if (inCartNum == 0 || inCartNum < buyMin) {//商品在购物车中数量为0或小于最小购买量，直接添加最小购买量
                    if (callBack != null) {
                        viewHolder.tv_incart_num.setTag(1);
                        callBack.addShoppingCart(goodsList.get(position).getGoods_id(), buyMin, position, true);
                        callBack.startView(viewHolder.img_add, viewHolder.img_add);
                    }
                } else {//购物车中已有该商品，数量增加一个最小购买单位
                    if (callBack != null) {
                        callBack.addShoppingCart(goodsList.get(position).getGoods_id(), inCartNum + buyGoodsMin, position, true);
                        callBack.startView(viewHolder.img_add, viewHolder.img_add);
                    }
                }
            }
        });

        //点击“-”
        viewHolder.layout_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Tools.isFastClick()) //防快速多次点击
                    return;

                // With step 6 and floor 12, a count of 10 deletes, a count of 15 deletes because 9
                // < 12, and a count of 18 asks for 12 with add as false. The last condition is the
                // complement of the second, so one branch always runs when callBack is set.
                if (inCartNum < buyMin) {//购物车中数量小于最小购买量，直接将购物车中该商品删除
                    if (callBack != null) {
                        viewHolder.tv_incart_num.setTag(0);
                        callBack.deleteGoods(goodsList.get(position).getCart_id(), position);
                    }
                } else if(inCartNum - buyGoodsMin< buyMin){//减去后数量小于最小购买量，删除购物车中该商品
                    if (callBack != null) {
                        viewHolder.tv_incart_num.setTag(0);
                        callBack.deleteGoods(goodsList.get(position).getCart_id(), position);
                    }

                } else if (inCartNum - buyGoodsMin >= buyMin){//减去一套小数量后数量不小于最小购买量，直接进行减已存在商品
                    if (callBack != null) {
                        callBack.addShoppingCart(goodsList.get(position).getGoods_id(), inCartNum - buyGoodsMin, position, false);
                    }
                }
            }
        });

        viewHolder.tv_incart_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isFastClick()) //防快速多次点击
                    return;

                JhbGoodsNumEditDialog numEditDialog = new JhbGoodsNumEditDialog(context);
                // Builds a cart record from the goods row so the dialog has the name, current
                // count, both minimums, cart and goods ids, image and unit. A null or empty unit
                // name becomes an empty string.
                CartList.DataBean.CartListBean cart = new CartList.DataBean.CartListBean();
                cart.setGoods_name(goodsList.get(position).getGoods_name());
                cart.setGoods_num(goodsList.get(position).getCart_goods_num());
                cart.setGoods_buy_min_quantity(getBuyMinQuantity(position));
                cart.setOrdering_min_quantity(getOrderMinQuantity(position));
                cart.setCart_id(goodsList.get(position).getCart_id());
                cart.setGoods_id(goodsList.get(position).getGoods_id());
                cart.setGoods_image(goodsList.get(position).getGoods_image());
                cart.setUnit(TextUtils.isEmpty(goodsList.get(position).getUnit_name()) ? ""
                        : goodsList.get(position).getUnit_name());
                numEditDialog.setCart(cart);
                numEditDialog.setJhbAddGoodsInCartCallBack(new JhbGoodsNumEditDialog.JhbAddGoodsInCartCallBack() {
                    @Override
                    public void addGoods(String goodsId, int goodsNum) {
                        // A number chosen in the dialog is sent with add as false, the same as a
                        // reduction from the minus tap.
                        callBack.addShoppingCart(goodsId, goodsNum, position, false);
                    }
                });
                numEditDialog.setJhbDeleteOneGoodsInCartCallBack(new JhbGoodsNumEditDialog.JhbDeleteOneGoodsInCartCallBack() {
                    @Override
                    public void deleteGoods() {
                        // The cart id is read when the dialog deletes, not when it was opened.
                        callBack.deleteGoods(goodsList.get(position).getCart_id(), position);
                    }
                });
                numEditDialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // goodsList must be non-null, as the constructor stores it unchecked.
        return goodsList.size();
    }

    public JhbGoodsListAdapter(Context context, List<GoodsList.DataBean.GoodsListBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public int getBuyMinQuantity(int position) {
        return goodsList.get(position).getGoods_buy_min_quantity();
    }
    public int  getOrderMinQuantity(int position){
        return goodsList.get(position).getOrdering_min_quantity();
    }

    /**
     * With nothing in the cart this proposes the floor, for example 6 × 2 = 12; otherwise it
     * returns the current cart count.
     */
    public int getDialogGoodsNum(int position) {
        return (goodsList.get(position).getCart_goods_num() == 0) ? (getBuyMinQuantity(position) * getOrderMinQuantity(position))
                : goodsList.get(position).getCart_goods_num();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.layout_item_goods)
        View layout_item_goods;

        @ViewInject(R.id.img_goods)
        ImageView _img_goods;

        @ViewInject(R.id.tv_goods_price_real)
        TextView _tv_goods_price_real;

        @ViewInject(R.id.tv_goods_price_mark)
        TextView _tv_goods_price_mark;

        @ViewInject(R.id.txt_goodsname)
        TextView _tv_goods_name;

        @ViewInject(R.id.tv_unit_label)
        TextView tv_unit_label;

        @ViewInject(R.id.img_discount)
        ImageView _img_discount;

        @ViewInject(R.id.img_full)
        ImageView _img_mansong;

        @ViewInject(R.id.tv_storage)
        TextView _tv_storage;

        @ViewInject(R.id.layout_shop_normal)
        RelativeLayout layout_shop_normal;

        @ViewInject(R.id.img_add)
        IconicsImageView img_add;

        @ViewInject(R.id.img_cut)
        IconicsImageView img_cut;

        @ViewInject(R.id.layout_add)
        RelativeLayout layout_add;

        @ViewInject(R.id.layout_cut)
        RelativeLayout layout_cut;

        @ViewInject(R.id.tv_incart_num)
        TextView tv_incart_num;

        public ViewHolder(View view) {
            super(view);
            x.view().inject(this,view);
            x.view().inject(this, view);
        }
    }

    private Animation getShowAnimation(){
        // Both animations pass true so the parts share one interpolator, and setDuration on the
        // set gives every part 500 ms.
        AnimationSet animationSet = new AnimationSet(true);
        // Spins twice about the view centre while sliding in from two widths to the right and
        // fading from clear to opaque.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 720,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationSet.addAnimation(rotateAnimation);

        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 2.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animationSet.addAnimation(translateAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(500);
        return animationSet;
    }

    private Animation getHiddenAnimation(){
        AnimationSet animationSet = new AnimationSet(true);
        RotateAnimation rotateAnimation = new RotateAnimation(0, 720,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationSet.addAnimation(rotateAnimation);

        // The view spins twice, slides four widths to the right and fades to clear, so it leaves
        // toward the side the show animation enters from.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 4.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animationSet.addAnimation(translateAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(500);
        return animationSet;
    }

    public interface CallBack {
        /**
         * add is true for plus taps and false for minus taps and dialog edits. This adapter calls
         * only addShoppingCart, deleteGoods and startView.
         */
        void addShoppingCart(String goodsId, int goodsNum, int position, boolean add);

        //删除购物车中指定商品
        void deleteGoods(String cartId, int position);

        void deleteSpecGoods();

        void batchAdd(String goodsId, int tonum);

        void startView(View start, View end);

        void openGoodsDetailActivity(String goodsId);
    }

    public void notifyRefresh(List<GoodsList.DataBean.GoodsListBean> data) {
        // A non-empty list is cleared and fully refreshed first, then data is appended and an
        // insert is reported from the old size onward.
        if (goodsList.size() != 0) {
            goodsList.clear();
            notifyDataSetChanged();
        }
        goodsList.addAll(data);
        notifyItemRangeInserted(goodsList.size() - data.size(), goodsList.size());
    }

    public void notifyLoadMore(List<GoodsList.DataBean.GoodsListBean> data) {
        goodsList.addAll(data);
        // With 20 rows and 10 new ones, the insert is reported at position 20 with a count of 10.
        notifyItemRangeInserted(goodsList.size() - data.size(), data.size());
    }
}
