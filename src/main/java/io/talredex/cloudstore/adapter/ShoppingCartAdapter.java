/*
 * Backs the shopping cart list: each row shows one cart line with store, goods, unit price, line
 * total, quantity and unit, plus a checkbox that selects it for checkout. Quantity edits and
 * deletions are not applied to the list by the click handlers; they compute a target quantity and
 * pass it to the CallBack, and setUpdateGoods and removeGoods are the public entry points that
 * change the list. Selection changes, select-all, setUpdateGoods and removeGoods end in
 * reckonGoodsAmount, which sums the selected lines and sends the total text, the selected cart-id
 * string and the commit state through the CallBack. A fast repeated click is dropped by
 * Tools.isFastClick.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.utils.Tools;
import io.talredex.cloudstore.widget.dialog.DialogUtils;
import io.talredex.cloudstore.widget.dialog.JhbGoodsNumEditDialog;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.CartList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ShoppingCartAdapter extends RecyclerView.Adapter<ShoppingCartAdapter.ViewHolder> {
    /**
     * Held by reference and changed in place (check flags, quantities, removals), so the caller's
     * list changes too.
     */
    List<CartList.DataBean.CartListBean> cart;
    CallBack callBack;
    private Context context;
    FragmentManager fragmentManager;

    public ShoppingCartAdapter(Context context, List<CartList.DataBean.CartListBean> cart) {
        this.cart = cart;
        this.context = context;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * index must be a valid position; the whole list is redrawn, and totals are recomputed so a
     * new line sum on a selected line shows in the total.
     */
    public void setUpdateGoods(int index, int goodsNum, String goodsSum) {
        cart.get(index).setGoods_num(goodsNum);
        cart.get(index).setGoods_sum(goodsSum);
        notifyDataSetChanged();
        reckonGoodsAmount();
    }

    /**
     * notifyItemRemoved animates the removal, and notifyItemRangeChanged rebinds every later row
     * so their captured positions move down by one; e.g. removing index 2 of 5 leaves 4 rows and
     * rebinds 2 rows from index 2 (4 - 2 = 2). clearCartGoods fires only when the last line goes,
     * and totals are recomputed in either case.
     */
    public void removeGoods(int index) {
        cart.remove(index);
        notifyItemRemoved(index);
        notifyItemRangeChanged(index, cart.size() - index);
        if (cart.size() == 0) {
            if (callBack != null) {
                callBack.clearCartGoods();
            }
        }
        reckonGoodsAmount();
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jhb_cart, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int p) {
        // The holder's layout position is read instead of the argument, and every listener below
        // captures this value as the index of its cart line.
        final int position = holder.getLayoutPosition();
        holder._checkBox.setChecked(cart.get(position).isCheck());
        holder._tv_storeName.setText("商家名称：" + cart.get(position).getStore_name());
        holder._tv_goodsName.setText(cart.get(position).getGoods_name());
        GlideImgLoader.loadImageView(context, cart.get(position).getGoods_image_url(), holder._img_goods);
        holder._tv_goodsPrice.setText("商品单价：¥" + cart.get(position).getGoods_price());
        holder._tv_goodsSum.setText("商品总价：¥" + cart.get(position).getGoods_sum());
        holder._tv_goodsNum.setText(String.valueOf(cart.get(position).getGoods_num()));
        // A null or empty unit hides the unit label, and VISIBLE restores it on a recycled row.
        if (TextUtils.isEmpty(cart.get(position).getUnit())) {
            holder.tv_unit.setVisibility(View.GONE);
        } else {
            holder.tv_unit.setVisibility(View.VISIBLE);
            holder.tv_unit.setText(cart.get(position).getUnit());
        }
        holder._tv_storeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isFastClick()) {
                    return;
                }
                if (callBack != null) {
                    callBack.openShopActivity(cart.get(position).getStore_id());
                }
            }
        });

        holder._checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled itself by the time this runs, so on a fast
                // repeat it is set back to the bean's flag to keep the view and the data in step.
                if (Tools.isFastClick()) {
                    holder._checkBox.setChecked(cart.get(position).isCheck());
                    return;
                }
                // Unchecking any line clears the owner's select-all state; checking one does not
                // set it, even when it was the last unchecked line.
                if (holder._checkBox.isChecked()) {
                    cart.get(position).setCheck(true);
                } else {
                    cart.get(position).setCheck(false);
                    if (callBack != null) {
                        callBack.setCheckAllIsCheck(false);
                    }
                }
                notifyDataSetChanged();
                reckonGoodsAmount();
            }
        });
        holder._tv_goodsNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isFastClick()) {
                    return;
                }
                // A separate bean carries only what the quantity dialog needs: minimums are raised
                // from 0 to 1, and a null unit becomes an empty string. The dialog is handed this
                // copy, not the cart bean.
                CartList.DataBean.CartListBean bean = new CartList.DataBean.CartListBean();
                bean.setGoods_name(cart.get(position).getGoods_name());
                bean.setGoods_buy_min_quantity(rekonBuyMinQuantity(position));
                bean.setOrdering_min_quantity(reckonOrderMinQuantity(position));
                bean.setGoods_num(rekonGoodsNum(position));
                bean.setUnit(TextUtils.isEmpty(cart.get(position).getUnit()) ? "" : cart.get(position).getUnit());
                bean.setGoods_image(cart.get(position).getGoods_image_url());
                JhbGoodsNumEditDialog dialog = new JhbGoodsNumEditDialog(context);
                dialog.setCart(bean);
                dialog.setJhbAddGoodsInCartCallBack(new JhbGoodsNumEditDialog.JhbAddGoodsInCartCallBack() {
                    @Override
                    public void addGoods(String goods_id, int goods_num) {
                        if (callBack != null) {
                            callBack.editCartsGoodsNum(cart.get(position).getCart_id(), goods_num, position);
                        }
                    }
                });
                dialog.setJhbDeleteOneGoodsInCartCallBack(new JhbGoodsNumEditDialog.JhbDeleteOneGoodsInCartCallBack() {
                    @Override
                    public void deleteGoods() {
                        // Deletion asks for confirmation first, and deleteCartGoods is called only
                        // when the user accepts.
                        DialogUtils.showConfrimDialog(context, "删除确认",
                                "确定要删除该商品吗?",
                                new DialogUtils.ConfirmCallBack() {
                                    @Override
                                    public void callBack(boolean accept) {
                                        if (accept) {
                                            if (callBack != null) {
                                                callBack.deleteCartGoods(cart.get(position).getCart_id(), position);
                                            }
                                        }
                                    }
                                }, "确定", "取消");
                    }
                });
                dialog.show();
            }
        });
        holder._img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isFastClick()) {
                    return;
                }
                // Plus adds one buy step: e.g. quantity 6 with step 3 requests 9.
                int buyMinQuantity = rekonBuyMinQuantity(position);
                int goodsNum = rekonGoodsNum(position);
                if (callBack != null) {
                    callBack.editCartsGoodsNum(cart.get(position).getCart_id(), reckonAddGoodsNum(goodsNum, buyMinQuantity), position);
                }
            }
        });
        holder._img_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isFastClick()) {
                    return;
                }
                int buyMinQuantity = rekonBuyMinQuantity(position);
                int orderMinQuantity = reckonOrderMinQuantity(position);
                int goodsNum = rekonGoodsNum(position);
                // The lowest allowed quantity is the ordering minimum times the buy step; e.g.
                // ordering minimum 2 and step 3 give 6, so from 9 a cut requests 6, while from 6
                // the result 3 is below 6 and comes back as 0.
                int startBuyMin = rekonStartBuyMin(orderMinQuantity, buyMinQuantity);
                int cartGoodsNum = reckonCutGoodsNum(goodsNum, buyMinQuantity, startBuyMin);
                if (callBack != null) {
                    // 0 means the cut would go below the minimum, so a toast is shown instead of a
                    // request. This check runs only when a callback is set.
                    if (cartGoodsNum == 0) {
                        Toast.makeText(context, "该商品数量已小于商家设定的最小购买量", Toast.LENGTH_SHORT).show();
                    } else {
                        callBack.editCartsGoodsNum(cart.get(position).getCart_id(), cartGoodsNum, position);
                    }
                }
            }
        });
        holder._tv_goodsName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isFastClick()) {
                    return;
                }
                if (callBack != null) {
                    callBack.openGoodsDetailActivity(cart.get(position).getGoods_id());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cart.size();
    }

    /**
     * 全选/反选方法
     */
    public void isCheckedAll(boolean isCheckedAll) {
        // Sets the same flag on every line, then redraws and recomputes the total; an empty cart
        // still reports a zero total.
        for (int i = 0; i < cart.size(); i++) {
            if (isCheckedAll) {
                cart.get(i).setCheck(true);
            } else {
                cart.get(i).setCheck(false);
            }
        }
        notifyDataSetChanged();
        reckonGoodsAmount();
    }

    /**
     * goods_sum of each checked line is parsed as a double, so a null or non-numeric sum throws.
     * With no callback set, nothing is reported. A zero total, whether nothing is checked or the
     * checked sums add to 0, keeps the default text and disables commit; e.g. checked sums 12.5
     * and 3 give the text 共计：¥ 15.50.
     */
    public void reckonGoodsAmount() {
        double goodsAmount = 0;
        String goodsAmountText = "共计：¥ 0.00";
        boolean commitEnable = false;
        for (int i = 0; i < cart.size(); i++) {
            if (cart.get(i).isCheck()) {
                goodsAmount += Double.parseDouble(cart.get(i).getGoods_sum());
            }
        }
        if (callBack != null) {
            if (goodsAmount != 0) {
                commitEnable = true;
                goodsAmountText = "共计：¥ " + String.format("%.2f", goodsAmount);
            }
            callBack.setGoodsAmount(goodsAmountText);
            callBack.setCartsId(addCartsId());
            callBack.setCommitEnable(commitEnable);
        }
    }

    public int rekonGoodsNum(int position) {
        return cart.get(position).getGoods_num();
    }

    public int reckonOrderMinQuantity(int position) {
        // An ordering minimum of 0 is treated as 1; rekonBuyMinQuantity below does the same for
        // the buy step, so neither value is ever 0.
        return cart.get(position).getOrdering_min_quantity() == 0 ? 1 : cart.get(position).getOrdering_min_quantity();
    }

    public int rekonBuyMinQuantity(int position) {
        return cart.get(position).getGoods_buy_min_quantity() == 0 ? 1 : cart.get(position).getGoods_buy_min_quantity();
    }

    /**
     * Builds cartId|quantity pairs for the checked lines, each followed by a comma, the last one
     * included; e.g. carts a with 2 and b with 5 give "a|2,b|5,". Nothing checked gives an empty
     * string.
     */
    public String addCartsId() {
        String cartsId = "";
        for (int i = 0; i < cart.size(); i++) {
            if (cart.get(i).isCheck()) {
                cartsId += cart.get(i).getCart_id() + "|" + cart.get(i).getGoods_num() + ",";
            }
        }
        return cartsId;
    }

    public int reckonAddGoodsNum(int goodsNum, int buyMinQuantity) {
        goodsNum += buyMinQuantity;
        return goodsNum;
    }

    /**
     * Any result at or above startBuyMinQuantity is returned as it is; only a result below it
     * becomes 0.
     */
    public int reckonCutGoodsNum(int goodsNum, int buyMinQuantity, int startBuyMinQuantity) {
        goodsNum -= buyMinQuantity;
        return goodsNum < startBuyMinQuantity ? 0 : goodsNum;
    }

    public int rekonStartBuyMin(int orderMinQuantity, int buyMinQuantity) {
        return orderMinQuantity * buyMinQuantity;
    }

    /**
     * Receives every outward effect of the adapter; reckonGoodsAmount calls setGoodsAmount,
     * setCartsId and setCommitEnable together, in that order.
     */
    public interface CallBack {
        void setGoodsAmount(String goodsAmount);

        void editCartsGoodsNum(String cart_id, int number, int position);

        void deleteCartGoods(String cart_id, int position);

        void openGoodsDetailActivity(String goods_id);

        void clearCartGoods();

        void openShopActivity(String store_id);

        void setCheckAllIsCheck(boolean check);

        void setCartsId(String cartId);

        void setCommitEnable(boolean enable);

    }

    /**
     * Static, so it holds no reference to the adapter; the fields are filled by xUtils injection
     * from the ids in item_jhb_cart.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.img_add)
        ImageView _img_add;
        @ViewInject(R.id.img_cut)
        ImageView _img_cut;
        @ViewInject(R.id.txt_storename)
        public TextView _tv_storeName;
        @ViewInject(R.id.textView_item_name_collect)
        TextView _tv_goodsName;
        @ViewInject(R.id.txt_goodsprice)
        TextView _tv_goodsPrice;
        @ViewInject(R.id.txt_goodssum)
        TextView _tv_goodsSum;
        @ViewInject(R.id.edit_goodsnum)
        TextView _tv_goodsNum;
        @ViewInject(R.id.checkBox__item_collect)
        CheckBox _checkBox;
        @ViewInject(R.id.imageView_item_collect)
        ImageView _img_goods;
        @ViewInject(R.id.layout_item_cart)
        public LinearLayout layout_item_cart;
        @ViewInject(R.id.tv_unit)
        TextView tv_unit;

        public ViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }

    }
}
