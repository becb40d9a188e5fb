/*
 * Backs the goods-detail screen. It reads goods_id, option_id and from from the extras, loads the
 * detail and spreads its parts across the view. It also keeps the cart in step through add, edit
 * and delete calls, and requests commission shares. The detail response records distribution_id,
 * distribution_commission_type and distribution_goods_id, which saveCommission later sends, so a
 * share requested before the detail loads carries those fields as null. Each successful cart
 * change refreshes the cart total and count through getCartAmount. Every request uses the model
 * made in onCreate and is bound to the view's lifecycle.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.GoodsDetailActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.cloudstore.utils.WxUtils;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.entity.OperationResult;
import io.talredex.data.entity.distribution.SpCodeList;
import io.talredex.data.entity.esmart.PromotionDiscovery;
import io.talredex.data.entity.goods.DistributionGoods;
import io.talredex.data.entity.goods.EditGoodsQuantityResult;
import io.talredex.data.entity.goods.GoodsCommission;
import io.talredex.data.entity.goods.GoodsDetail;
import io.talredex.data.entity.goods.YunStoreCartList;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class GoodsDetailPresenter extends BasePresenterActivityImpl<GoodsDetailActivity> {
    private YunStoreModel model;
    /**
     * Null until getIntent reads it; getGoodsDetail refuses to load while it is null or empty.
     */
    private String goods_id;
    /**
     * Kept at "0" when there are no extras. The same value is also the fallback when the extra is
     * missing or null.
     */
    private String option_id = "0";
    /**
     * Starts as "". Bundle.getString without a default returns null for a missing key, so after
     * getIntent with extras but no "from" key it holds null.
     */
    private String from = "";
    /**
     * Set only in getGoodsDetail's success callback, from setter_seller or setter_distore
     * depending on commission_setter.
     */
    private String distribution_commission_type;
    /**
     * Taken from the goods_distribution block of the detail; it stays null when that block is
     * absent.
     */
    private String distribution_id;
    /**
     * Set in the distore branch of the detail callback, where it is "" when the goods carry no
     * distribution goods. It is overwritten by each successful saveCommission.
     */
    private String distribution_goods_id;
    /**
     * False until the detail loads, then mirrors the goods' is_share flag.
     */
    private boolean canShare;

    public String getGoods_id() {
        return goods_id;
    }

    @Override
    protected void onCreate(@NonNull GoodsDetailActivity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        model = new YunStoreModel();
    }

    public boolean isCanShare() {
        return canShare;
    }

    @Override
    protected void getIntent() {
        super.getIntent();
        Bundle bundle = getView().getIntent().getExtras();
        if (bundle != null) {
            goods_id = bundle.getString("goods_id");
            // The two-argument getString returns "0" both when the key is missing and when it maps
            // to null.
            option_id = bundle.getString("option_id", "0");
            from = bundle.getString("from");
        }
    }

    /**
     * Loads the share codes of one distribution for the view; a failure only closes the dialog.
     */
    public void getSpcodeList(String distribution_id) {
        model.getSpCodeList(distribution_id)
                .compose(this.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showProgressDialog();
                    }
                })
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<SpCodeList>(getView()) {
                    @Override
                    public void onSuccess(SpCodeList result) {
                        getView().setSpCodeList(result.getData().getSp_code_list());
                        getView().closeProgressDialog();
                    }

                    @Override
                    public void onFail(SpCodeList result) {
                        getView().closeProgressDialog();
                    }
                });
    }


    /**
     * 获取商品详情
     */
    public void getGoodsDetail() {
        // A null or empty goods_id shows a toast and closes the screen before any request is sent.
        if (TextUtils.isEmpty(goods_id)) {
            getView().showToast("未找到该商品");
            getView().finish();
            return;
        }
        // Like the cart calls, this request is bound to the view's lifecycle, so its callbacks
        // stop when the view is destroyed.
        model.getGoodsDetail(goods_id, option_id, from)
                .compose(this.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showProgressDialog();
                    }
                })
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<GoodsDetail>(getView()) {
                    // Fills the view section by section from goods_info. The cart count passed to
                    // the price view is cart_num only when options is null or empty; otherwise it
                    // is 0. For example, goods with three options and cart_num 5 show 0 there.
                    @Override
                    public void onSuccess(GoodsDetail result) {
                        getView().closeProgressDialog();
                        // share_only picks the bottom layout, while is_share, kept in canShare,
                        // drives the share button.
                        getView().setLayoutBottomView(result.getData().getGoods_info().isShare_only());
                        GoodsDetail.DataBean.GoodsInfoBean.GoodsDistribution goods_distribution = result.getData().getGoods_info().getGoods_distribution();
                        canShare = result.getData().getGoods_info().isIs_share();
                        getView().setShareVisibility(canShare);

                        // With no distribution block, the three distribution fields keep their
                        // earlier values.
                        if (goods_distribution != null) {
                            String commission_setter = goods_distribution.getCommission_setter();
                            distribution_id = goods_distribution.getDistribution_id();
                            // Only the exact value "seller" takes the seller branch. Any other
                            // value, including empty or null, reads setter_distore instead. In the
                            // seller branch distribution_goods_id is left unchanged, and a null
                            // setter_seller leaves the commission type unchanged too.
                            if (!TextUtils.isEmpty(commission_setter) && "seller".equals(commission_setter)) {
                                GoodsDetail.DataBean.GoodsInfoBean.GoodsDistribution.SetterSellerBean setterSeller = goods_distribution.getSetter_seller();
                                if (setterSeller != null) {
                                    distribution_commission_type = setterSeller.getDistribution_commission_type();
                                }
                            } else {
                                GoodsDetail.DataBean.GoodsInfoBean.GoodsDistribution.SetterDistoreBean setterDistore = goods_distribution.getSetter_distore();
                                // A null setter_distore skips the branch, so neither the
                                // commission type nor distribution_goods_id is set.
                                if (setterDistore != null) {
                                    distribution_commission_type = setterDistore.getPrice_limit_type();
                                    DistributionGoods distributionGoods = result.getData().getGoods_info().getDistribution_goods();
                                    if (distributionGoods == null) {
                                        distribution_goods_id = "";
                                    } else {
                                        distribution_goods_id = distributionGoods.getDistribution_goods_id();
                                    }
                                }

                            }
                        }
                        //顶部轮播
                        getView().setBanner_1(result.getData().getGoods_info().getGoods_image());
                        //名称和规格
                        getView().setLayout1(result.getData().getGoods_info().getGoods_name(), result.getData().getGoods_info().getUnit());
                        //价格模块
                        getView().setPriceView(result.getData().getGoods_info().isIf_range(),
                                result.getData().getGoods_info().isIs_onshore(),
                                result.getData().getGoods_info().getGoods_price(),
                                result.getData().getGoods_info().getGoods_min_price(),
                                result.getData().getGoods_info().getGoods_max_price(),
                                result.getData().getGoods_info().getGoods_marketprice(),
                                result.getData().getGoods_info().getOptions() == null || result.getData().getGoods_info().getOptions().size() == 0 ? result.getData().getGoods_info().getCart_num() : 0);
                        //中间公告
                        getView().setVf1(result.getData().getGoods_info().getTips());
                        //规格
                        getView().setFl1(result.getData().getGoods_info().getOptions());
                        //配送方式
                        getView().setFl2(result.getData().getGoods_info().getDelivery_means());
                        //数量模块
                        getView().setLayoutHanlder(result.getData().getGoods_info().getGoods_buy_min_quantity(), result.getData().getGoods_info().getOrdering_min_quantity(), result.getData().getGoods_info().getGoods_id());
                        //描述
                        getView().setDescDetail(result.getData().getGoods_info().getDescription());
                        //参数信息
                        getView().setAttributionsBeans(result.getData().getGoods_info().getAttributions());
                        //h5
                        getView().setWebView(result.getData().getGoods_info().getBody());
                    }

                    @Override
                    public void onFail(GoodsDetail result) {
                        // On failure the dialog closes and the partly empty screen stays open.
                        getView().closeProgressDialog();
                    }
                });
    }

    /**
     * 购物车加入
     */
    public void cartAdd(String goods_id, final int quantity, String option_id) {
        (TextUtils.isEmpty(option_id) ? model.cartAdd(goods_id, quantity) : model.cartAdd(goods_id, quantity, option_id))
                .compose(this.applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<OperationResult>(getView()) {
                    // The call above picked the model overload by option_id: empty or null adds by
                    // goods and quantity alone, and otherwise the option id is sent too. On
                    // success the view's cart number becomes the quantity given, then the totals
                    // are fetched again.
                    @Override
                    public void onSuccess(OperationResult result) {
                        getView().handlerGoodsSuccess();
                        // quantity is final so this callback can read it after the request
                        // finishes.
                        getView().setCartNum(quantity);
                        getCartAmount();
                    }

                    @Override
                    public void onFail(OperationResult result) {
                    }
                });
    }

    /**
     * 购物车修改
     */
    public void cartEdit(String cart_id, final int quantity, String option_id) {
        (TextUtils.isEmpty(option_id) ? model.cartEdit2(cart_id, quantity) : model.cartEdit2(cart_id, quantity, option_id))
                .compose(this.applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<EditGoodsQuantityResult>(getView()) {
                    // As with adding, an empty option_id uses the overload without an option.
                    // Success shows the new quantity and then refreshes the totals.
                    @Override
                    public void onSuccess(EditGoodsQuantityResult result) {
                        getView().setCartNum(quantity);
                        getView().handlerGoodsSuccess();
                        getCartAmount();
                    }

                    @Override
                    public void onFail(EditGoodsQuantityResult result) {
                    }
                });
    }

    /**
     * 购物车删除
     */
    public void cartDel(String cart_id, String option_id) {
        (TextUtils.isEmpty(option_id) ? model.cartDel2(cart_id) : model.cartDel2(cart_id, option_id))
                .compose(this.applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<OperationResult>(getView()) {
                    // A delete always sets the shown cart number to 0 before the totals are
                    // refreshed.
                    @Override
                    public void onSuccess(OperationResult result) {
                        getView().setCartNum(0);
                        getView().handlerGoodsSuccess();
                        getCartAmount();
                    }

                    @Override
                    public void onFail(OperationResult result) {
                    }
                });
    }

    /**
     * 获取购物车数目和金额
     */
    public void getCartAmount() {
        // Reads the whole cart of the current store from FactorInfo.getStoreId, not only this
        // goods item.
        model.getStoreCart(FactorInfo.getStoreId())
                .compose(this.applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<YunStoreCartList>(getView()) {
                    @Override
                    public void onSuccess(YunStoreCartList result) {
                        // The sum is shown as text through String.valueOf, and the count is passed
                        // as is.
                        getView().setAmount(String.valueOf(result.getData().getSum()));
                        getView().setCount(result.getData().getCount());
                    }

                    // On failure the amount and count shown before are left in place.
                    @Override
                    public void onFail(YunStoreCartList result) {
                    }
                });
    }

    public void saveCommission(String distribution_goods_id, String amount) {
        // The field this.distribution_goods_id, from the detail or an earlier commission, fills
        // the second argument slot. The parameter of the same name fills both the fifth and the
        // seventh slots. The distribution id and commission type come from the detail response.
        model.getGoodsCommission(FactorInfo.getFactorId(), this.distribution_goods_id, this.distribution_id, this.distribution_commission_type, distribution_goods_id, amount, distribution_goods_id)
                .compose(this.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showProgressDialog();
                    }
                })
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<GoodsCommission>(getView()) {
                    @Override
                    public void onSuccess(GoodsCommission result) {
                        getView().closeProgressDialog();
                        // Keeps the server's id so the next saveCommission sends it in the second
                        // slot. For example, a first call sending "" gets an id back, and a second
                        // call sends that id.
                        GoodsDetailPresenter.this.distribution_goods_id = result.getData().getDistribution_goods_id();
                        shareWx(result.getData().getShare_info());
                    }

                    @Override
                    public void onFail(GoodsCommission result) {
                        getView().closeProgressDialog();
                    }
                });

    }

    private void shareWx(PromotionDiscovery.DataBean.DiscoveriesBean.ShareInfo shareInfo) {
        // The view is the context for sharing, and the third argument is 0 as in
        // FindGoodsPresenter.
        WxUtils.share(getView(), shareInfo, 0);
    }

}
