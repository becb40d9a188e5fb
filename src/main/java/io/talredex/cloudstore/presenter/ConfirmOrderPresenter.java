/*
 * Presenter for the confirm-order screen: it loads the order, works out shipping, recalculates
 * account payments and coupon discounts, and submits the order. getMemberStep1 fills the shared
 * fields (hashes, address ids, store id, goods totals) and then calls getAddressInfo(false).
 * getAddressInfo fetches the freight and off_pay_hash, and getBuyCalculateOrderAmount refreshes
 * the account-pay and coupon views. commit needs state from both earlier responses, so it only
 * succeeds after step1 and an address-change request have returned. The getters and the amount
 * methods read these same fields, and they also read cash and coupon_fee, which only the view
 * sets.
 */
package io.talredex.cloudstore.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.ConfirmOrderActivity;
import io.talredex.cloudstore.activity.ConfirmPayActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.cloudstore.utils.Arith;
import io.talredex.data.entity.MemberBuyChaAddress;
import io.talredex.data.entity.MemberBuyStep1;
import io.talredex.data.entity.MemberBuyStep2;
import io.talredex.data.entity.shop.BuyCalculateOrderAmount;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps order state between asynchronous calls and talks to ConfirmOrderActivity through
 * getView(). onCreate must run first because it creates the model that every request uses.
 */
public class ConfirmOrderPresenter extends BasePresenterActivityImpl<ConfirmOrderActivity> {

    /**
     * Read from the intent as a string and parsed to an int. It stays 0 when the extra is absent,
     * and it is passed unchanged to both step1 and step2.
     */
    private int ifcart;
    /**
     * Both the recalculation and commit stop with a toast when this is empty, so nothing can be
     * submitted without a cart id from the intent.
     */
    private String cart_id;
    /**
     * goods_amount and goods_discount are rebuilt on every step1 success and fee on every
     * address-change success. cash and coupon_fee change only through their setters. All of them
     * feed getOrderAmount and getAccountAmount.
     */
    private double goods_amount, goods_discount, fee, cash, coupon_fee;
    private YunStoreModel orderModel;
    /**
     * Starts true and is overwritten only when step1 returns an address with a non-empty id.
     */
    private boolean can_modification_address = true;

    /**
     * freght_hash, sharing_freight_hash and vat_hash come from step1, while off_pay_hash comes
     * only from the address-change response. commit refuses to run while vat_hash or off_pay_hash
     * is empty.
     */
    private String address_id, area_id, city_id, freght_hash, vat_hash, off_pay_hash, inv_id,
            sharing_freight_hash, higherlevel_seller_id, store_id, type;
    /**
     * coupon_map holds the current coupon choice and is sent to both the recalculation and step2.
     * msg_map is cleared on each commit and ends up with a single buyer-message entry keyed by the
     * store id.
     */
    private Map<String, String> coupon_map = new HashMap<>(), msg_map = new HashMap<>();

    /**
     * Step1 clears this list and refills it in place, so a caller that got it from getCouponBeans
     * sees the new content unless setCouponBeans has swapped in another list.
     */
    private List<MemberBuyStep1.DataBean.PlatFormCouponList> couponBeans = new ArrayList<>();

    public void setCash(double cash) {
        this.cash = cash;
    }

    public void setCoupon_fee(double coupon_fee) {
        this.coupon_fee = coupon_fee;
    }

    public boolean isCan_modification_address() {
        return can_modification_address;
    }

    public String getHigherlevel_seller_id() {
        return higherlevel_seller_id;
    }

    public String getType() {
        return type;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public List<MemberBuyStep1.DataBean.PlatFormCouponList> getCouponBeans() {
        return couponBeans;
    }

    public double getCoupon_fee() {
        return coupon_fee;
    }

    /**
     * Replaces the reference outright; the next step1 success will then clear and refill the list
     * passed here.
     */
    public void setCouponBeans(List<MemberBuyStep1.DataBean.PlatFormCouponList> couponBeans) {
        this.couponBeans = couponBeans;
    }

    public void setCoupon_map(Map<String, String> coupon_map) {
        this.coupon_map = coupon_map;
    }

    public void setInv_id(String inv_id) {
        this.inv_id = inv_id;
    }

    @Override
    protected void onCreate(@NonNull final ConfirmOrderActivity view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        // The model has to exist before any request method runs, because every request goes
        // through it.
        orderModel = new YunStoreModel();
        // The cart parameters are read once here and stay fixed unless getIntentData is called
        // again with another intent.
        getIntentData(view.getIntent());
    }

    /**
     * 获取界面传递的参数值
     */
    public void getIntentData(Intent intent) {
        // The extra must be a decimal string; Integer.parseInt throws NumberFormatException on any
        // other value, including null.
        if (intent.hasExtra("ifcart")) {
            ifcart = Integer.parseInt(intent.getStringExtra("ifcart"));
        }
        if (intent.hasExtra("cart_id")) {
            cart_id = intent.getStringExtra("cart_id");
        }
    }

    /**
     * 确认订单页面初始化数据接口
     */
    public void getMemberStep1() {
        // Entry request for the page. It shows the progress dialog on subscribe and is bound to
        // the view's lifecycle, so callbacks stop once that binding disposes.
        orderModel.getMemberBuyStep1(ifcart, cart_id).compose(applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showProgressDialog();
                    }
                })
                .as(RxLifecycleUtils.<MemberBuyStep1>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<MemberBuyStep1>(getView()) {
                    @Override
                    public void onSuccess(MemberBuyStep1 memberBuyStep1) {
                        getView().closeProgressDialog();
                        // These hashes are stored for later requests: the freight hash for the
                        // address change, the sharing hash for the recalculation, and the VAT hash
                        // for step2.
                        freght_hash = memberBuyStep1.getData().getFreight_hash();
                        sharing_freight_hash = memberBuyStep1.getData().getSharing_freight_hash();
                        vat_hash = memberBuyStep1.getData().getVat_hash();
                        // Clearing and then adding keeps the same list instance the view may
                        // already hold.
                        couponBeans.clear();
                        couponBeans.addAll(memberBuyStep1.getData().getPlatform_coupon_list());
                        getView().setAddressView(memberBuyStep1.getData().getAddress_info());
                        // The address fields update only when an address with a non-empty id comes
                        // back; otherwise the earlier values stay. If city or area is still empty,
                        // the getAddressInfo call at the end sends the user to the address
                        // chooser.
                        if (memberBuyStep1.getData().getAddress_info() != null
                                && !TextUtils.isEmpty(memberBuyStep1.getData().getAddress_info().getAddress_id())) {
                            city_id = memberBuyStep1.getData().getAddress_info().getCity_id();
                            area_id = memberBuyStep1.getData().getAddress_info().getArea_id();
                            address_id = memberBuyStep1.getData().getAddress_info().getAddress_id();
                            can_modification_address = memberBuyStep1.getData().getAddress_info().isCan_modification_address();
                            higherlevel_seller_id = memberBuyStep1.getData().getAddress_info().getHigherlevel_seller_id();
                            type = memberBuyStep1.getData().getAddress_info().getType();
                        }
                        // This shows the step1 account options; a later recalculation replaces
                        // them with the server's recalculated list.
                        getView().setAccountSupporteds(memberBuyStep1.getData().getNew_account_supported());

                        Map<String, MemberBuyStep1.DataBean.StoreCartBean> data = new HashMap<>();
                        // A null store map is treated as empty, so both totals stay 0 and no goods
                        // or gift rules are shown.
                        if (memberBuyStep1.getData().getStore_cart_list() != null) {
                            data = memberBuyStep1.getData().getStore_cart_list();
                        }

                        List<MemberBuyStep1.DataBean.StoreCartBean.GoodsListBean> goodsListBeans =
                                new ArrayList<>();
                        List<MemberBuyStep1.DataBean.StoreCartBean.ManSong> manSongs = new ArrayList<>();

                        // Both totals are reset before summing so repeated loads don't add up. For
                        // example, stores with totals 100 and 50 and discounts 10 and 0 give
                        // goods_amount 150 and goods_discount 10.
                        goods_discount = 0;
                        goods_amount = 0;

                        for (Map.Entry<String, MemberBuyStep1.DataBean.StoreCartBean> stringStoreCartBeanEntry : data.entrySet()) {
                            goodsListBeans.addAll(stringStoreCartBeanEntry.getValue().getGoods_list());
                            manSongs.addAll(stringStoreCartBeanEntry.getValue().getMansong_info());
                            goods_amount =
                                    Arith.add(goods_amount, stringStoreCartBeanEntry.getValue().getStore_goods_total());
                            goods_discount =
                                    Arith.add(goods_discount, stringStoreCartBeanEntry.getValue().getStore_mansong_discount_total());
                            // store_id keeps the key of the last entry visited; with a single
                            // store that is its id. commit uses it to key the buyer message.
                            store_id = stringStoreCartBeanEntry.getKey();
                        }
                        getView().setGoodsListBeans(goodsListBeans);
                        getView().setInv_info(memberBuyStep1.getData().getInv_info());
                        // When inv_info is null, inv_id keeps whatever value it had before, either
                        // from a setter or an earlier load.
                        if (memberBuyStep1.getData().getInv_info() != null) {
                            inv_id = memberBuyStep1.getData().getInv_info().getInv_id();
                        }
                        getView().setGoodsAmountView();
                        getView().setMjmzView();
                        getView().setCouponView();
                        getView().setManSongList(manSongs);
                        // Chains straight into the freight request with isChange false, so the
                        // first load asks the view for its own account-pay and bottom values and
                        // skips the server recalculation.
                        getAddressInfo(false);
                    }

                    @Override
                    public void onFail(MemberBuyStep1 memberBuyStep1) {
                        // On failure only the dialog closes; no state fields are touched.
                        getView().closeProgressDialog();
                    }
                });
    }

    public double getGoods_amount() {
        return goods_amount;
    }

    public double getGoods_discount() {
        return goods_discount;
    }

    /**
     * 处理地址改变的接口
     *
     * @param isChange 为 true 时重新计算金额
     */
    public void getAddressInfo(final boolean isChange) {
        // City, area and the freight hash are all required; if any is empty, the user is prompted
        // and the address chooser opens. city_id and area_id must also be numeric because they are
        // parsed to int below.
        if (TextUtils.isEmpty(city_id) || TextUtils.isEmpty(freght_hash)
                || TextUtils.isEmpty(area_id)) {
            getView().showToast("请先添加收货地址");
            getView().openChooseAddressActivity();
            return;
        }
        if (TextUtils.isEmpty(city_id) || TextUtils.isEmpty(freght_hash)
                || TextUtils.isEmpty(area_id)) {
            getView().showToast("请先添加收货地址");
            getView().openChooseAddressActivity();
            return;
        }
        // This request shows no progress dialog, unlike the other calls.
        orderModel.changeAddress(freght_hash, Integer.parseInt(city_id), Integer.parseInt(area_id))
                .compose(applySchedulers())
                .as(RxLifecycleUtils.<MemberBuyChaAddress>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<MemberBuyChaAddress>(getView()) {
                    @Override
                    public void onSuccess(MemberBuyChaAddress memberBuyChaAddress) {
                        // fee is reset and then summed over every value in the response content.
                        // For example, entries 5 and 3.5 give a fee of 8.5.
                        fee = 0;
                        for (String key : memberBuyChaAddress.getData().getContent().keySet()) {
                            fee = Arith.add(fee, memberBuyChaAddress.getData().getContent().get(key));
                        }
                        // off_pay_hash is set only here, and commit needs it, so a failed or
                        // skipped address change blocks submission.
                        off_pay_hash = memberBuyChaAddress.getData().getOffpay_hash();
                        getView().setGoodsFeeView();
                        // When isChange is true, the server recalculation refreshes the
                        // account-pay and coupon views before the bottom amount. On the initial
                        // load, the view refreshes them locally.
                        if (isChange) {
                            getBuyCalculateOrderAmount();
                        } else {
                            getView().setAccountPay();
                            getView().setBottomAmountView();
                        }
                    }

                    // Failure leaves the previous fee and off_pay_hash in place.
                    @Override
                    public void onFail(MemberBuyChaAddress memberBuyChaAddress) {
                    }
                });
    }

    /**
     * 重新请求账期支付接口 并 获取优惠券，优惠金额
     */
    public void getBuyCalculateOrderAmount() {
        // Each missing input stops the request with a toast, before any dialog is shown.
        if (TextUtils.isEmpty(cart_id)) {
            getView().showToast("传递参数丢失");
            return;
        }
        if (TextUtils.isEmpty(sharing_freight_hash)
                || TextUtils.isEmpty(city_id)) {
            getView().showToast("必传参数为空");
            return;
        }
        // Sends the current coupon_map, so the result reflects whatever coupons the view has set.
        orderModel.getBuyCalculateOrderAmount(cart_id, coupon_map, sharing_freight_hash, city_id)
                .compose(applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showProgressDialog();
                    }
                })
                .as(RxLifecycleUtils.<BuyCalculateOrderAmount>bindLifecycle(getView(), Lifecycle.Event.ON_DESTROY))
                .subscribe(new CmbGsonSubscriber<BuyCalculateOrderAmount>(getView()) {

                    @Override
                    public void onSuccess(BuyCalculateOrderAmount buyCalculateOrderAmount) {
                        // Replaces the account options and their total with the server's
                        // recalculated values.
                        List<MemberBuyStep1.DataBean.AccountSupportedDataBean> list=buyCalculateOrderAmount.getData().getAccount_pay_list();
                        getView().setAccountSupporteds(list);
                        getView().resetAccountPay(buyCalculateOrderAmount.getData().getAccount_pay_total());
                        BuyCalculateOrderAmount.DataBean.DiscountBean data = buyCalculateOrderAmount.getData().getDiscount();
                        // If no discount object comes back, both the goods coupon and the shipping
                        // coupon views show zero.
                        if (data == null) {
                            getView().setGoodsCouponView(0);
                            getView().setFeeCouponView(0);
                        } else {
                            getView().setGoodsCouponView(data.getCoupon_price());
                            getView().setFeeCouponView(data.getShipping_fee());
                        }
                        // The bottom amount refreshes only after both coupon values are applied;
                        // the dialog closes last.
                        getView().setBottomAmountView();
                        getView().closeProgressDialog();
                    }

                    @Override
                    public void onFail(BuyCalculateOrderAmount buyCalculateOrderAmount) {
                        getView().closeProgressDialog();
                    }
                });
    }

    /**
     * 确认订单，跳转接口
     */
    public void commit(List<MemberBuyStep1.DataBean.AccountSupportedDataBean> mXlist, String memo, List<MemberBuyStep1.DataBean.StoreCartBean.ManSong> list) {
        // The guards run in order: cart id, then address and seller, then hashes. The first one
        // that fails shows its toast and no request is made.
        if (TextUtils.isEmpty(cart_id)) {
            getView().showToast("传递参数丢失");
            return;
        }
        if (TextUtils.isEmpty(address_id) || TextUtils.isEmpty(higherlevel_seller_id)) {
            getView().showToast("请先选择地址");
            return;
        }
        if (TextUtils.isEmpty(vat_hash) || TextUtils.isEmpty(off_pay_hash)) {
            getView().showToast("必传参数为空");
            return;
        }

        // The three account-pay values all come from the same list; see the helper methods below
        // for key formats.
        Map<String, String> pay_price_list = getAccountPayTypes(mXlist);
        double account_pay_total = getAccountPayAmount(mXlist);
        Map<String, String> account_pay_brand_list = getAccountPayMap(mXlist);
        msg_map.clear();
        // The message key embeds the store id, for example "pay_message[7]" for store 7.
        msg_map.put("pay_message[" + getStore_id() + "]", memo);
        // This gift check runs after the maps are built; if a required gift choice is missing, the
        // method returns without sending anything.
        if (!checkGiftGoods(list)) {
            getView().showToast("请先选择赠品");
            return;
        }
        String gift_list = getGift(list);
        // account_pay_total is sent as String.valueOf of the double, so 12.5 becomes "12.5".
        orderModel.buyStep2(ifcart, cart_id, address_id, vat_hash, off_pay_hash, "", inv_id, "",
                "", "", coupon_map, msg_map, gift_list, type, higherlevel_seller_id,
                pay_price_list, String.valueOf(account_pay_total), account_pay_brand_list)
                .compose(applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showProgressDialog();
                    }
                })
                .subscribe(new CmbGsonSubscriber<MemberBuyStep2>(getView()) {
                    @Override
                    public void onSuccess(MemberBuyStep2 memberBuyStep2) {
                        getView().closeProgressDialog();
                        MemberBuyStep2.DataBean.PaySn paySn = memberBuyStep2.getData().getPay_sn();
                        // Routing depends on the response. A null pay_sn opens the result page
                        // with false. if_pay false opens it with true. Otherwise the flow needs
                        // orders and a seller id to go on to payment.
                        if (paySn == null) {
                            getView().openPayResultActivity(false);
                        } else if (!memberBuyStep2.getData().getPay_sn().isIf_pay()) {
                            getView().openPayResultActivity(true);
                        } else {
                            if (paySn.getOrders() == null || paySn.getOrders().size() == 0
                                    || TextUtils.isEmpty(paySn.getHigherlevel_seller_id())) {
                                getView().openPayResultActivity(false);
                                return;
                            }
                            // Order ids are joined with commas, so ids 11 and 12 give "11,12".
                            String order_ids = "";
                            String payPrice = "";
                            for (int i = 0; i < paySn.getOrders().size(); i++) {
                                if (TextUtils.isEmpty(order_ids)) {
                                    order_ids = paySn.getOrders().get(i).getOrder_id();
                                } else {
                                    order_ids = order_ids + "," +
                                            paySn.getOrders().get(i).getOrder_id();
                                }
                                if (TextUtils.isEmpty(payPrice)) {
                                    payPrice = paySn.getOrders().get(i).getOrder_sn();
                                } else {
                                    payPrice = payPrice + "," + paySn.getOrders().get(i).getOrder_sn();
                                }
                            }
                            // After the payment screen opens, onBackPressed closes this confirm
                            // screen.
                            Bundle bundle = new Bundle();
                            bundle.putString("order_ids", order_ids);
                            bundle.putString("seller_id", paySn.getHigherlevel_seller_id());
                            bundle.putBoolean("isReplaceOrder", false);
                            getView().openActivity(ConfirmPayActivity.class, bundle);
                            getView().onBackPressed();
                        }
                    }

                    @Override
                    public void onFail(MemberBuyStep2 memberBuyStep2) {
                        getView().closeProgressDialog();
                        // Any step2 failure opens the result page with false after closing the
                        // dialog.
                        getView().openPayResultActivity(false);
                    }
                });
    }

    /**
     * 获取订单支付金额
     */
    public double getOrderAmount(List<MemberBuyStep1.DataBean.AccountSupportedDataBean> mXList) {
        // Subtracts the discount, account payments and cash, then adds shipping less its coupon,
        // with shipping floored at 0. For example, goods 100, discount 10, account 30, cash 5
        // gives 55; fee 8 with coupon_fee 10 adds 0, so the result is 55. A negative total is
        // returned as 0.
        double bottom = Arith.sub(goods_amount, goods_discount);
        double ysje = Arith.sub(Arith.sub(bottom, getAccountPayAmount(mXList)), cash);
        double fee_fee = Arith.sub(fee, coupon_fee);
        if (fee_fee < 0) {
            fee_fee = 0;
        }
        ysje = Arith.add(ysje, fee_fee);
        if (ysje < 0) {
            ysje = 0;
        }
        return ysje;
    }

    public double getFee() {
        return fee;
    }


    /**
     * 获取账期支付的金额
     */
    public double getAccountPayAmount(List<MemberBuyStep1.DataBean.AccountSupportedDataBean> mXlist) {
        // Only brands that are checked under checked accounts count, and a null use_balance counts
        // as 0. For example, checked brands with 20 and null give 20.
        double allAmount = 0;
        for (int i = 0; i < mXlist.size(); i++) {
            if (mXlist.get(i).isCheck()) {
                List<MemberBuyStep1.DataBean.AccountSupportedDataBean.BrandsBean> brandsBeans = mXlist.get(i).getBrands();
                if (brandsBeans == null || brandsBeans.size() == 0) {
                    continue;
                }
                for (MemberBuyStep1.DataBean.AccountSupportedDataBean.BrandsBean brandsBean : brandsBeans) {
                    if (brandsBean.isCheck()) {
                        allAmount = Arith.add(allAmount, (brandsBean.getUse_balance() == null ? 0 : brandsBean.getUse_balance()));
                    }
                }
            }
        }
        return allAmount;
    }

    private Map<String, String> getAccountPayMap(List<MemberBuyStep1.DataBean.AccountSupportedDataBean> mXlist) {
        // Keys look like account_pay_brand_series[type][brand_id]. A repeated type and brand pair
        // overwrites the earlier entry.
        String keyPrice = "account_pay_brand_series[%s][%s]";
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < mXlist.size(); i++) {
            if (mXlist.get(i).isCheck()) {
                String type = mXlist.get(i).getType();
                List<MemberBuyStep1.DataBean.AccountSupportedDataBean.BrandsBean> brandsBeans = mXlist.get(i).getBrands();
                if (brandsBeans == null || brandsBeans.size() == 0) {
                    continue;
                }
                for (MemberBuyStep1.DataBean.AccountSupportedDataBean.BrandsBean brandsBean : brandsBeans) {
                    if (brandsBean.isCheck()) {
                        String key = String.format(keyPrice, type, brandsBean.getBrand_id());
                        map.put(key, String.valueOf(brandsBean.getUse_balance() == null ? 0 : brandsBean.getUse_balance()));
                    }
                }
            }
        }
        return map;
    }

    private Map<String, String> getAccountPayTypes(List<MemberBuyStep1.DataBean.AccountSupportedDataBean> mXlist) {
        // The key index is the position in mXlist, not a count of checked items. If items 0 and 2
        // are checked, the keys are account_pay_types[0] and account_pay_types[2].
        String keyPrice = "account_pay_types[%s]";
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < mXlist.size(); i++) {
            if (mXlist.get(i).isCheck()) {
                String type = mXlist.get(i).getType();
                String key = String.format(keyPrice, i);
                map.put(key, type);
            }
        }
        return map;
    }

    private boolean checkGiftGoods(List<MemberBuyStep1.DataBean.StoreCartBean.ManSong> manSongs) {

        // A "select" rule needs a chosen single gift, and an "mselect" rule needs a non-empty gift
        // list. Rules of other types pass, and an empty list returns true.
        boolean canCommit = true;
        for (int i = 0; i < manSongs.size(); i++) {
            if (("select".equals(manSongs.get(i).getGift_type()) && manSongs.get(i).getSingle_goods_bean() == null)
                    || ("mselect".equals(manSongs.get(i).getGift_type()) && (manSongs.get(i).getMore_goods_list() == null || manSongs.get(i).getMore_goods_list().size() == 0))) {
                canCommit = false;
                break;
            }
        }
        return canCommit;
    }

    private String getGift(List<MemberBuyStep1.DataBean.StoreCartBean.ManSong> manSongs) {
        // Each "select" entry is written as group_id|group_type|content_id|goods_id|from_goods_id
        // followed by a comma. The result is empty when no gifts apply.
        String gift_list = "";
        for (int i = 0; i < manSongs.size(); i++) {
            if ("select".equals(manSongs.get(i).getGift_type()) && manSongs.get(i).getSingle_goods_bean() != null) {
                gift_list = gift_list + manSongs.get(i).getGroup_id() + "|" + manSongs.get(i).getGroup_type()
                        + "|" + manSongs.get(i).getContent_id() + "|" + manSongs.get(i).getSingle_goods_bean().getGoods_id() + "|"
                        + (TextUtils.isEmpty(manSongs.get(i).getFrom_goods_id()) ? "" : manSongs.get(i).getFrom_goods_id()) + ",";
            }
            if ("mselect".equals(manSongs.get(i).getGift_type()) && (manSongs.get(i).getMore_goods_list() != null || manSongs.get(i).getMore_goods_list().size() > 0)) {
                // Each multi-gift item becomes id, an underscore, goods_zp_num divided by
                // goods_num, and a dash. goods_num must parse as an int.
                String goods_ids = "";
                for (int j = 0; j < manSongs.get(i).getMore_goods_list().size(); j++) {
                    goods_ids = goods_ids + manSongs.get(i).getMore_goods_list().get(j).getGoods_id()
                            + "_" + manSongs.get(i).getMore_goods_list().get(j).getGoods_zp_num()
                            / Integer.parseInt(manSongs.get(i).getMore_goods_list().get(j).getGoods_num())
                            + "-";
                }
                gift_list = gift_list + manSongs.get(i).getGroup_id() + "|" + manSongs.get(i).getGroup_type()
                        + "|" + manSongs.get(i).getContent_id() + "|" + goods_ids + "|"
                        + (TextUtils.isEmpty(manSongs.get(i).getFrom_goods_id()) ? "" : manSongs.get(i).getFrom_goods_id()) + ",";
            }
        }
        return gift_list;
    }

    /**
     * 获取账期支付初始化 订单金额
     */
    public double getAccountAmount() {
        // 订单金额
        double bottom = Arith.sub(goods_amount, goods_discount);
        // Unlike getOrderAmount, this leaves out account payments and shipping. For example, goods
        // 100, discount 10 and cash 5 give 85, and the value is not floored at 0.
        double ysje = Arith.sub(bottom, cash);
        return ysje;
    }
}
