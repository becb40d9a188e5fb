/*
 * Shows a MaterialDialog for one cart line so the user can edit its quantity. show() builds the
 * dialog and then fills in the icon, title and custom view. The custom view pre-fills the input
 * with the cart quantity after validate rounds it, and re-runs validate on every edit so
 * orderBuyNum holds the latest rounded value. onClick hides the keyboard, dismisses the dialog,
 * and then passes orderBuyNum to the add callback or fires the delete callback. setCart must be
 * called before show(), and setShowDelete and the callbacks should be set before the dialog
 * appears.
 */
package io.talredex.cloudstore.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.CartList;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 聚合宝  编辑商品 数量.
 * cart里面的商品 用来编辑数量.
 */
public class JhbGoodsNumEditDialog {
    private MaterialDialog dialog;
    private Context context;
    /**
     * The cart line being edited. Every view setup and validate read it, so show() does nothing
     * while it is null.
     */
    private CartList.DataBean.CartListBean cart;

    /**
     * 下单商品 数量 校验.
     */
    String error_msg;

    @ViewInject(R.id.tv_dw)
    TextView tv_dw;
    @ViewInject(R.id.et_input_order)
    EditText et_input_order;
    @ViewInject(R.id.tv_delete_incart)
    TextView tv_delete_incart;


    /**
     * 商品添加到购物车 触发事件  回调.
     */
    public interface JhbAddGoodsInCartCallBack {
        void addGoods(String goodsId,int num);
    }


    /**
     * 删除cart里面 商品 触发事件  回调.
     */
    public interface JhbDeleteOneGoodsInCartCallBack {
        void deleteGoods ();
    }



    public void setJhbAddGoodsInCartCallBack(JhbAddGoodsInCartCallBack jhbAddGoodsInCartCallBack) {
        this.jhbAddGoodsInCartCallBack = jhbAddGoodsInCartCallBack;
    }

    public void setJhbDeleteOneGoodsInCartCallBack(JhbDeleteOneGoodsInCartCallBack jhbDeleteOneGoodsInCartCallBack) {
        this.jhbDeleteOneGoodsInCartCallBack = jhbDeleteOneGoodsInCartCallBack;
    }

    private JhbAddGoodsInCartCallBack jhbAddGoodsInCartCallBack;
    private JhbDeleteOneGoodsInCartCallBack jhbDeleteOneGoodsInCartCallBack;

    /**
     * Written only by validate and sent by the confirm button; it stays 0 until setCustomView
     * pre-fills the input.
     */
    int  orderBuyNum = 0 ;
    public JhbGoodsNumEditDialog(Context context) {
        this.context = context;
    }

    public void setCart(CartList.DataBean.CartListBean good) {
        this.cart = good;
    }

    public void show() {
        if (this.cart == null) return;
        // The dialog is built and shown first because the helpers below all read its icon, title
        // and custom views.
        dialog = new MaterialDialog.Builder(context)
                .title("商品  " + cart.getGoods_name())
                .iconRes(R.mipmap.icon3)
                .backgroundColor(context.getResources().getColor(R.color.white))
                .maxIconSize(120)
                .customView(R.layout.custom_view_dialog_jhb_goods_edit, false)
                .show();
        setIconView();
        setTitleView();
        setCustomView();
    }

    /**
     * 默认 显示删除商品.
     * <p>
     * 只有当界面上 控制是否显示
     */
    private boolean showDelete = true;

    /**
     * Read by setCustomView and onClick, so it must be set before show(). When true, confirming an
     * unchanged quantity sends nothing.
     */
    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    protected void setTitleView() {
        dialog.getTitleView().setTextSize(14);
    }

    protected void setIconView() {
        GlideImgLoader.loadImageView(context,
                cart.getGoods_image(), dialog.getIconView());
    }

    protected void setCustomView() {
        // Binds the @ViewInject fields and registers the @Event onClick against the custom view;
        // it must run before any of those fields are used.
        x.view().inject(this, dialog.getCustomView());

        tv_dw.setVisibility(TextUtils.isEmpty(getDw()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(getDw()))
            tv_dw.setText(getDw());

        tv_delete_incart.setVisibility(showDelete ? View.VISIBLE : View.GONE);

        // validate also stores the rounded value in orderBuyNum here. For example, goods_num 7
        // with store minimum 5 and order minimum 2 shows 10.
        et_input_order.setText(String.valueOf(validate(cart.getGoods_num())));
        // The hint is the product of the two minimums, for example 5 × 2 = 10.
        et_input_order.setHint("最小订货数" + (cart.getGoods_buy_min_quantity()
                * cart.getOrdering_min_quantity()));
        // Puts the caret after the pre-filled digits.
        et_input_order.setSelection(String.valueOf(validate(cart.getGoods_num())).length());
        // The listener is added after the pre-fill, so only user edits reach it.
        et_input_order.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newtext = String.valueOf(s.toString());

                // Empty text is validated as 0, which rounds up to the minimum. Only orderBuyNum
                // changes; the rounded value is never written back into the field.
                if (TextUtils.isEmpty(newtext)) {
                    validate(0);
                } else {
                    try {
                        validate(Integer.parseInt(newtext));
                    } catch (NumberFormatException e) {
                        // Text that does not fit an int keeps the last valid orderBuyNum.
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Event({R.id.tv_cancel, R.id.tv_confirm, R.id.tv_delete_incart})
    private void onClick(View view) {
        // Every button, including cancel, hides the keyboard and closes the dialog before its own
        // action runs.
        if (dialog != null && dialog.isShowing()) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et_input_order.getWindowToken(), 0);
            dialog.dismiss();
        }

        switch (view.getId()) {
            case R.id.tv_confirm:

                if (jhbAddGoodsInCartCallBack == null) return;

                // The unchanged-quantity skip applies only while the delete button is shown; with
                // showDelete false, the same number is still sent.
                if (orderBuyNum == cart.getGoods_num() && showDelete) {
                    return;
                }

                jhbAddGoodsInCartCallBack.addGoods(cart.getGoods_id(), orderBuyNum);

                break;

            case R.id.tv_delete_incart:

                if (jhbDeleteOneGoodsInCartCallBack == null) return;

                // Nothing is deleted for a line whose quantity is already 0.
                if (cart.getGoods_num() == 0) return;

                jhbDeleteOneGoodsInCartCallBack.deleteGoods();

                break;
        }
    }

    /**
     * Returns the unit text, or an empty string when the unit is null or empty, so callers can
     * test it with TextUtils.isEmpty.
     */
    protected String getDw() {
        if (TextUtils.isEmpty(cart.getUnit())) {
            return "";
        }

        if (cart.getUnit() == null) {
            return "";
        }
        return cart.getUnit();
    }

    /**
     * num 合理 取整.
     */
    protected int validate(int orderNum) {
        // Raises orderNum to at least orderMin × storeMin and to a multiple of storeMin. With
        // orderMin 2 and storeMin 5: 3 becomes 10, 12 becomes (12/5 + 1) × 5 = 15, and 20 is kept.
        // storeMin must be nonzero, because the modulo throws ArithmeticException on 0.
        int orderMin = cart.getOrdering_min_quantity();
        int storeMin = cart.getGoods_buy_min_quantity();
        if (orderNum % storeMin == 0 && orderNum >= orderMin * storeMin) {
            this. error_msg = "";
        } else {
            if (orderNum < orderMin * storeMin) {
                this. error_msg = "";
                orderNum = orderMin * storeMin;
            } else {
                orderNum = (orderNum / storeMin + 1) * storeMin;
            }
        }

        this.orderBuyNum = orderNum;
        return orderNum;
    }


}
