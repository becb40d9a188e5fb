/*
 * Confirm-order screen: loads order data through the presenter, then shows goods, gift promotions,
 * coupons, account-balance payment options, freight and the total due. iniFragment builds both
 * lists before asking for step-one data, so the public setters can fill the shared lists and
 * notify their adapters. Amounts are computed in the presenter from the selected accounts and
 * coupons; this class only formats them. A new address or invoice chosen on another screen arrives
 * as an EventBus event on the main thread, which is why the activity registers in iniFragment and
 * unregisters in onDestroy.
 */
package io.talredex.cloudstore.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.AccountPaySupportedAdapter;
import io.talredex.cloudstore.adapter.ConfirmOrderGoodsAdapter;
import io.talredex.cloudstore.adapter.MsGoodsAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.cmbinterface.CheckPayInterface;
import io.talredex.cloudstore.presenter.ConfirmOrderPresenter;
import io.talredex.cloudstore.utils.Arith;
import io.talredex.cloudstore.utils.EditTextDecimalUtil;
import io.talredex.cloudstore.utils.PayLevel1Manager;
import io.talredex.cloudstore.widget.dialog.ManSongMutiDialog;
import io.talredex.cloudstore.widget.dialog.OrderCouponDialog;
import io.talredex.data.entity.AddressList;
import io.talredex.data.entity.ListManSongGoods;
import io.talredex.data.entity.MemberBuyStep1;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 确认订单页
 */

@RequiresPresenter(ConfirmOrderPresenter.class)
public class ConfirmOrderActivity extends NormalBaseActivity<ConfirmOrderPresenter> {
    @ViewInject(R.id.tv_use_account)
    TextView tv_use_account;

    @ViewInject(R.id.txt_allcost)
    TextView txt_allcost;
    @ViewInject(R.id.txt_commit)
    TextView tv_commit;
    @ViewInject(R.id.txt_address)
    TextView tv_address;
    @ViewInject(R.id.txt_name)
    TextView tv_name;
    @ViewInject(R.id.edit_buy_message)
    EditText edit_buy_message;
    @ViewInject(R.id.img_yjt)
    ImageView img_yjt;
    @ViewInject(R.id.tv_fapiao)
    TextView tv_fapiao;
    @ViewInject(R.id.rl_order)
    RecyclerView rl_order;
    @ViewInject(R.id.rl_zhzf)
    RecyclerView rl_zhzf;
    @ViewInject(R.id.tv_goods_amount)
    TextView tv_goods_amount;
    @ViewInject(R.id.tv_goods_member_coupon)
    TextView tv_goods_member_coupon;
    @ViewInject(R.id.tv_coupon_cash)
    TextView tv_coupon_cash;
    @ViewInject(R.id.tv_coupon_fee)
    TextView tv_coupon_fee;
    @ViewInject(R.id.tv_acount_cash)
    TextView tv_acount_cash;
    @ViewInject(R.id.tv_fee)
    TextView tv_fee;
    @ViewInject(R.id.tv_mjmz_amount)
    TextView tv_mjmz_amount;

    @ViewInject(R.id.layout_coupon)
    LinearLayout layout_coupon;
    @ViewInject(R.id.layout_account_info)
    LinearLayout layout_account_info;
    @ViewInject(R.id.layout_ms)
    RelativeLayout layout_ms;
    @ViewInject(R.id.expand_layout)
    ExpandableLayout expand_layout;
    @ViewInject(R.id.expand_account)
    ExpandableLayout expand_account;
    @ViewInject(R.id.expand_coupon)
    ExpandableLayout expand_coupon;
    @ViewInject(R.id.expand_fee)
    ExpandableLayout expand_fee;
    @ViewInject(R.id.rl_goods_ms)
    RecyclerView rl_goods_ms;
    /**
     * Shared with PayLevel1Manager and its adapter; setAccountSupporteds changes it in place so
     * those references stay valid.
     */
    List<MemberBuyStep1.DataBean.AccountSupportedDataBean> accountSupporteds = new ArrayList<>();
    List<MemberBuyStep1.DataBean.StoreCartBean.GoodsListBean> goodsListBeans = new ArrayList<>();
    private PayLevel1Manager manager;
    ConfirmOrderGoodsAdapter confirmOrderGoodsAdapter;
    AccountPaySupportedAdapter accountPaySupportedAdapter;
    boolean expand;
    /**
     * Remembers the coupon dialog's last selection type so reopening the dialog restores it.
     */
    private int coupon_select_type = 0;
    /**
     * Currency prefix put in front of every amount string; loaded before any setter can run.
     */
    String rmb;

    @Override
    protected void iniFragment() {
        // Registering first means an address or invoice event posted while this screen is open
        // reaches it.
        EventBus.getDefault().register(this);
        rmb = getResources().getString(R.string.rmb);

        // Both lists and their adapters must exist before getMemberStep1, because the setters it
        // leads to call notifyDataSetChanged on them.
        initRlAccountSupported();
        initGoodsOrderView();
        // Coupon and account detail rows start hidden and open only once a coupon or an account is
        // selected.
        expand_coupon.collapse();
        expand_account.collapse();


        getPresenter().getMemberStep1();

    }

    public void setAddressView(MemberBuyStep1.DataBean.AddressInfoBean addressInfo) {
        // An address with an empty id is treated like no address and shows the add-address prompt.
        if (addressInfo == null || TextUtils.isEmpty(addressInfo.getAddress_id())) {
            tv_name.setText("点击添加收获地址");
            tv_address.setText("");
        } else {
            tv_name.setText(addressInfo.getTrue_name());
            tv_address.setText(addressInfo.getArea_info() + " " + addressInfo.getAddress());
        }
        // The arrow only appears when the presenter allows the address to be changed, matching the
        // check in onClick.
        if (getPresenter().isCan_modification_address()) {
            img_yjt.setVisibility(View.VISIBLE);
        } else {
            img_yjt.setVisibility(View.GONE);
        }
    }

    /**
     * 支付选项
     */
    private void initRlAccountSupported() {
        rl_zhzf.setHasFixedSize(true);
        rl_zhzf.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rl_zhzf.setLayoutManager(manager);
        // The manager wraps the same accountSupporteds list, so selections made in its adapter are
        // the ones read back here.
        this.manager = new PayLevel1Manager(accountSupporteds, this);
        accountPaySupportedAdapter = this.manager.getAccountPaySupportedAdapter();
        this.manager.setCheckPayInterface(new CheckPayInterface() {
            // Runs after a payment option changes. If any account is checked, the detail row opens
            // and the prompt hides; otherwise the reverse. The deduction and the bottom total are
            // then refreshed from the new selection.
            @Override
            public void checkOne() {
                //至少选中一个
                boolean check = false;
                for (int i = 0; i < accountSupporteds.size(); i++) {
                    if (accountSupporteds.get(i).isCheck()) {
                        check = true;
                        break;
                    }
                }
                if (check) {
                    expand_account.expand(true);
                    tv_use_account.setVisibility(View.GONE);
                } else {
                    expand_account.collapse(true);
                    tv_use_account.setVisibility(View.VISIBLE);
                }
                setAccountCash();
                setBottomAmountView();
            }

            @Override
            public void reset() {
                tv_use_account.setVisibility(View.VISIBLE);
                expand_account.collapse();
                setAccountCash();
                setBottomAmountView();
            }
        });
        rl_zhzf.setAdapter(accountPaySupportedAdapter);
    }

    public void setInv_info(MemberBuyStep1.DataBean.InvInfoBean inv) {
        // An empty invoice id counts as no invoice and shows the add prompt.
        if (inv == null || TextUtils.isEmpty(inv.getInv_id())) {
            tv_fapiao.setText("添加发票信息");
        } else {
            tv_fapiao.setText(inv.getInv_title() + "  " + inv.getInv_content());
        }
    }

    /**
     * 商品列表
     */
    private void initGoodsOrderView() {
        rl_order.setHasFixedSize(true);
        rl_order.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rl_order.setLayoutManager(manager);
        confirmOrderGoodsAdapter = new ConfirmOrderGoodsAdapter(this, goodsListBeans);
        rl_order.setAdapter(confirmOrderGoodsAdapter);
    }

    public void setGoodsCouponView(double coupon) {
        // The pattern gives two decimals, such as 5 shown as "5.00" and 0.5 as "0.50".
        DecimalFormat df = new DecimalFormat();
        df.applyPattern("#0.00");
        // With no coupon amount the row shows how many coupons are available; otherwise it shows
        // the deduction highlighted in HTML and opens the coupon detail row.
        if (coupon == 0) {
            tv_goods_member_coupon.setText(getPresenter().getCouponBeans().size() + "张优惠券可用");
            expand_coupon.collapse();
        } else {
            String str = String.format("抵扣" + rmb + "<font color=\"#FF7D67\">%s", df.format(coupon));
            tv_goods_member_coupon.setText(Html.fromHtml(str));
            expand_coupon.expand();
        }
        // The amount is stored in the presenter, which uses it when computing the order total.
        getPresenter().setCash(coupon);
        tv_coupon_cash.setText("-" + rmb + df.format(coupon));

        // A coupon change resets account payment choices, so the user is told to choose again
        // whenever account options exist.
        if (accountSupporteds != null && accountSupporteds.size() > 0) {
            //重置优惠券，需要重新选择支付方式
            showToast("账户支付选项已重置，请重新选择。");
        }
    }

    public void setFeeCouponView(double coupon) {
        DecimalFormat df = new DecimalFormat();
        df.applyPattern("#0.00");

        // A zero freight discount hides the freight-coupon row; any other value opens it.
        if (coupon == 0) {
            expand_fee.collapse();
        } else {
            String str = String.format("-" + rmb + "<font color=\"#FF7D67\">%s", df.format(coupon));
            tv_coupon_fee.setText(Html.fromHtml(str));
            expand_fee.expand();
        }
        // The presenter keeps the freight discount, which setBottomAmountView subtracts from the
        // fee.
        getPresenter().setCoupon_fee(coupon);
        tv_coupon_fee.setText("-" + rmb + df.format(coupon));
    }

    public void setBottomAmountView() {
        // Freight due is fee minus freight discount, never below zero. For example fee 12.5 with
        // discount 5 gives 7.5; fee 8 with discount 10 gives 0.
        double fee = Arith.sub(getPresenter().getFee(), getPresenter().getCoupon_fee());
        if (fee < 0) {
            fee = 0;
        }
        String feeStr = "(运费" + "  " + rmb + " " + fee + ")";
        // The total comes from the presenter using the current account selections; the fee text is
        // the raw double, the total goes through saveDoubleDecimal.
        txt_allcost.setText(rmb + EditTextDecimalUtil.saveDoubleDecimal(getPresenter().getOrderAmount(accountSupporteds)) + "  " + feeStr);
    }

    public void setAccountPay() {
        // manager is null until initRlAccountSupported runs, so both account-amount setters check
        // it first.
        if (manager != null) {
            manager.setAccountAmount(getPresenter().getAccountAmount());
        }
    }

    public void resetAccountPay(double amount) {
        if (manager != null) {
            manager.setAccountAmount(amount);
        }
    }

    /**
     * 满减摸版
     */
    public void setMjmzView() {
        tv_mjmz_amount.setText("-" + rmb + " " + getPresenter().getGoods_discount());
    }

    public void setGoodsAmountView() {
        tv_goods_amount.setText(rmb + " " + getPresenter().getGoods_amount());
    }

    public void setGoodsFeeView() {
        tv_fee.setText("+" + rmb + " " + getPresenter().getFee());
    }

    public void setCouponView() {
        // The coupon row is hidden when the presenter has no coupons.
        layout_coupon.setVisibility(getPresenter().getCouponBeans().size() > 0 ? View.VISIBLE : View.GONE);
        if (getPresenter().getCouponBeans().size() > 0) {
            tv_goods_member_coupon.setText(getPresenter().getCouponBeans().size() + "张优惠券可使用");
        }
    }

    public void setAccountCash() {
        // Shows the amount the presenter takes from the checked accounts.
        tv_acount_cash.setText("-" + rmb + getPresenter().getAccountPayAmount(accountSupporteds));
    }


    /**
     * 商品
     *
     * @param goodsListBeans
     */
    public void setGoodsListBeans(List<MemberBuyStep1.DataBean.StoreCartBean.GoodsListBean> goodsListBeans) {
        // Copied into the adapter's list in place rather than replacing the reference.
        this.goodsListBeans.clear();
        this.goodsListBeans.addAll(goodsListBeans);
        confirmOrderGoodsAdapter.notifyDataSetChanged();
    }

    /**
     * Holds only gift promotions the user can choose from; it feeds the gift dialog and is sent
     * with commit.
     */
    List<MemberBuyStep1.DataBean.StoreCartBean.ManSong> manSongList = new ArrayList<>();

    public void setManSongList(List<MemberBuyStep1.DataBean.StoreCartBean.ManSong> list) {
        List<MemberBuyStep1.DataBean.StoreCartBean.ManSong> filterList = new ArrayList<>();
        for (MemberBuyStep1.DataBean.StoreCartBean.ManSong manSong : list) {
            // Only "mselect" and "select" gift types are kept, because only those let the user
            // pick gift goods.
            if ("mselect".equals(manSong.getGift_type()) || "select".equals(manSong.getGift_type())) {
                //则展示，可选商品
                filterList.add(manSong);
            }
        }
        // With nothing to choose, the gift row and its list are hidden and manSongList is not
        // replaced; it is only replaced when at least one entry passes the filter.
        if (filterList.size() == 0) {
            rl_goods_ms.setVisibility(View.GONE);
            layout_ms.setVisibility(View.GONE);
        } else {
            layout_ms.setVisibility(View.VISIBLE);
            rl_goods_ms.setVisibility(View.VISIBLE);
            manSongList.clear();
            manSongList.addAll(filterList);
        }
    }

    public void setAccountSupporteds(List<MemberBuyStep1.DataBean.AccountSupportedDataBean> list) {
        accountSupporteds.clear();
        accountSupporteds.addAll(list);
        accountPaySupportedAdapter.notifyDataSetChanged();
        // With payment accounts, the account section and prompt show and the account list starts
        // collapsed; with none, both are hidden. The deduction text is refreshed either way.
        if (accountSupporteds.size() > 0) {
            layout_account_info.setVisibility(View.VISIBLE);
            tv_use_account.setVisibility(View.VISIBLE);
            expand_layout.collapse();
        } else {
            layout_account_info.setVisibility(View.GONE);
            tv_use_account.setVisibility(View.GONE);
        }
        setAccountCash();
    }

    /**
     * xUtils binds clicks on the listed view ids to this method; an id with no case falls to
     * default and does nothing.
     */
    @Event(value = {R.id.tv_back, R.id.rela_address, R.id.layout_account_pay, R.id.layout_coupon, R.id.txt_commit, R.id.layout_ms, 2131231268})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.rela_address:
                // Opening the address list follows the same presenter flag that controls the arrow
                // in setAddressView.
                if (getPresenter().isCan_modification_address()) {
                    openChooseAddressActivity();
                } else {
                    showToast("当前不支持地址切换");
                }
                break;
            case R.id.txt_commit:
                // Commit sends the account selections, the buyer message and the selectable gift
                // promotions to the presenter.
                getPresenter().commit(accountSupporteds, String.valueOf(edit_buy_message.getText().toString()), manSongList);
                break;
            case R.id.layout_ms:
                ManSongMutiDialog manSongMutiDialog = new ManSongMutiDialog(manSongList);
                // Each callback builds a new layout manager and adapter for the gift goods
                // returned by the dialog, replacing whatever list was shown before.
                manSongMutiDialog.setCallBack(new ManSongMutiDialog.DialogCallBack() {
                    @Override
                    public void callBack(List<MemberBuyStep1.DataBean.StoreCartBean.ManSong> manSongList, List<ListManSongGoods.DataBean.GiftGoodsBean> giftGoodsBeans) {
                        //动态数据设置
                        LinearLayoutManager manager = new LinearLayoutManager(ConfirmOrderActivity.this);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        rl_goods_ms.setLayoutManager(manager);
                        MsGoodsAdapter msGoodsAdapter = new MsGoodsAdapter(ConfirmOrderActivity.this, giftGoodsBeans);
                        rl_goods_ms.setAdapter(msGoodsAdapter);
                    }
                });
                manSongMutiDialog.show(getSupportFragmentManager(), "满赠商品");
                break;
            case R.id.layout_account_pay:
                // Toggles the account list and keeps the expand field in step with its state.
                if (expand_layout.isExpanded()) {
                    expand_layout.collapse();
                        expand = false;
                } else {
                    expand_layout.expand();
                    expand = true;
                }
                break;
            case R.id.layout_coupon:
                DecimalFormat df = new DecimalFormat();
                df.applyPattern("#0.00");
                /*平台优惠券*/
                OrderCouponDialog dialog = new OrderCouponDialog();
                dialog.setList(getPresenter().getCouponBeans());
                dialog.setSelect_type(coupon_select_type);
                dialog.setCallBack(new OrderCouponDialog.CallBack() {
                    @Override
                    public void updateCouponList(List<MemberBuyStep1.DataBean.PlatFormCouponList> list) {
                        // Rebuilds the coupon request map from every checked coupon in the
                        // presenter's list, keyed by template id. A checked coupon with tpl_id 12
                        // and price 5.0 becomes "platform_coupon[12]" mapped to "5.0". The
                        // presenter then recalculates the order amount.
                        Map<String, String> coupon_map = new HashMap<>();
                        for (MemberBuyStep1.DataBean.PlatFormCouponList coupon : getPresenter().getCouponBeans()) {
                            if (coupon.isCheck()) {
                                coupon_map.put("platform_coupon[" + coupon.getTpl_id() + "]", String.valueOf(coupon.getPrice()));
                            }
                        }
                        getPresenter().setCoupon_map(coupon_map);
                        getPresenter().getBuyCalculateOrderAmount();
                    }

                    @Override
                    public void checkCoupongGoodsAmount(double amount) {

                    }

                    @Override
                    public void checkCouponFeeAmount(double amount) {

                    }

                    @Override
                    public void checkType(int type) {
                        coupon_select_type = type;
                    }
                });
                // Keeps a second tap from showing the dialog again while it is already attached.
                if (!dialog.isAdded()) {
                    dialog.show(getSupportFragmentManager(), "orderAmount");
                }
                break;
            default:
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddressList.DataBean.AddressListBean address) {
        //获取回来的地址信息
        if (address == null || TextUtils.isEmpty(address.getAddress_id())) {
            tv_name.setText("点击添加收货地址");
            tv_address.setText("");
            getPresenter().setCity_id("");
            getPresenter().setArea_id("");
            getPresenter().setAddress_id("");
            getPresenter().setFee(0.00);
            setFeeCouponView(0);
            setGoodsFeeView();
            setGoodsAmountView();
            setBottomAmountView();
        } else {
            tv_name.setText(address.getTrue_name());
            tv_address.setText(address.getArea_info() + " " + address.getAddress());
            // A real address copies its city, area, type and id into the presenter, which then
            // fetches the freight for it.
            getPresenter().setCity_id(address.getCity_id());
            getPresenter().setArea_id(address.getArea_id());
            getPresenter().setType(address.getType());
            getPresenter().setAddress_id(address.getAddress_id());
            //重新获取运费
            getPresenter().getAddressInfo(true);
        }


    }

    public void openChooseAddressActivity() {
        Bundle bundle = new Bundle();
        // The chooser receives the presenter's higherlevel_seller_id.
        bundle.putString("higherlevel_seller_id", getPresenter().getHigherlevel_seller_id());
        openActivity(ChooseAddressActivity.class, bundle);
    }


    /**
     * 发票信息
     *
     * @param invInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberBuyStep1.DataBean.InvInfoBean invInfo) {
            // An empty invoice id clears the invoice in the presenter; the display is updated in
            // both cases.
            if (invInfo == null || TextUtils.isEmpty(invInfo.getInv_id())) {
                getPresenter().setInv_id("");
            } else {
                getPresenter().setInv_id(invInfo.getInv_id());
            }
            //设置了发票信息，
            setInv_info(invInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in iniFragment, so events stop once the screen is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 跳转下单结果页
     *
     * @param result
     */
    public void openPayResultActivity(boolean result) {
            Bundle bundle = new Bundle();
            // The result screen gets a success or failure text plus the flag, and this screen
            // finishes so Back does not return to the submitted order.
            bundle.putString("desc", result ? "下单成功" : "下单失败");
            bundle.putBoolean("result", result);
            openActivity(PayResultActivity.class, bundle);
            finish();
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jhb_confirm_order;
    }
}
