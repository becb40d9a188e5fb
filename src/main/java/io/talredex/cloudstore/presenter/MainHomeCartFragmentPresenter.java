/*
 * Backs the store shopping cart fragment. getCartList fetches the cart, marks every line checked,
 * then hands the list, total and count to the view. The public helpers recompute check state,
 * totals, counts and the cart_ids string from a list the fragment passes in, and they keep no cart
 * state here. cartAdd and cartDel send packageId only when it is non-empty. In cartAdd, cartEdit
 * and cartDel, success calls handlerGoodsSuccess while failure asks the view to refreshList.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterFragmentImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.fragment.MainHomeCartFragment;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.cloudstore.utils.Arith;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.entity.OperationResult;
import io.talredex.data.entity.goods.EditGoodsQuantityResult;
import io.talredex.data.entity.goods.YunStoreCartList;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class MainHomeCartFragmentPresenter extends BasePresenterFragmentImpl<MainHomeCartFragment> {

    private YunStoreModel yunStoreModel;

    @Override
    protected void onCreate(@NonNull MainHomeCartFragment view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        yunStoreModel = new YunStoreModel();
    }

    public void getCartList() {
        yunStoreModel.getStoreCart(FactorInfo.getStoreId())
                .compose(applyComputation())
                .map(new Function<YunStoreCartList, YunStoreCartList>() {
                    @Override
                    public YunStoreCartList apply(@NonNull YunStoreCartList yunStoreCartList) throws Exception {
                        // Replaces cart_list with the list returned by setCheckAll, so every line
                        // reaches the view already checked.
                        yunStoreCartList.getData().setCart_list(setCheckAll(yunStoreCartList.getData().getCart_list()));
                        return yunStoreCartList;
                    }
                })
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<YunStoreCartList>(getView().getActivity()) {
                    @Override
                    public void onSuccess(YunStoreCartList yunStoreCartList) {
                        getView().setCartList(yunStoreCartList.getData().getCart_list());
                        getView().setAmountView(yunStoreCartList.getData().getSum());
                        getView().setGoosSum(yunStoreCartList.getData().getCount());
                    }

                    @Override
                    public void onFail(YunStoreCartList yunStoreCartList) {

                    }
                });
    }

    /**
     * The new ArrayList holds the same line objects, so setCheck(true) also marks the items in the
     * passed list; a null list makes addAll throw NullPointerException.
     */
    public List<YunStoreCartList.DataBean.CartListBean> setCheckAll(List<YunStoreCartList.DataBean.CartListBean> list) {
        List<YunStoreCartList.DataBean.CartListBean> mList = new ArrayList<>();
        mList.addAll(list);
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setCheck(true);
        }
        return mList;
    }

    /**
     * Sets every line to isCheck and pushes the list. The amount is the Arith.add total of
     * goods_sum when checking and stays 0.00 when unchecking.
     */
    public void setCheckAll(List<YunStoreCartList.DataBean.CartListBean> list, boolean isCheck) {
        List<YunStoreCartList.DataBean.CartListBean> mList = new ArrayList<>();
        mList.addAll(list);
        double sum = 0.00;
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setCheck(isCheck);
            if (isCheck) sum = Arith.add(sum, mList.get(i).getGoods_sum());
        }
        getView().setCartList(mList);
        getView().setAmountView(sum);
    }

    public void getCart_ids(List<YunStoreCartList.DataBean.CartListBean> list) {
        String cart_ids = "";
        List<YunStoreCartList.DataBean.CartListBean> mList = new ArrayList<>();
        mList.addAll(list);
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isCheck()) {
                cart_ids += mList.get(i).getCart_id() + "|" + mList.get(i).getGoods_num() + ",";
            }
        }
        getView().setCarts_id(cart_ids);
    }

    /**
     * Totals goods_num over all lines, checked or not; quantities 2 and 3 give 5.
     */
    public void getGoodsNum(List<YunStoreCartList.DataBean.CartListBean> list) {
        List<YunStoreCartList.DataBean.CartListBean> mList = new ArrayList<>();
        mList.addAll(list);
        int numb = 0;
        for (int i = 0; i < mList.size(); i++) {
            numb += mList.get(i).getGoods_num();
        }
        getView().setGoosSum(numb);
    }

    /**
     * One pass sets both outputs: any unchecked line turns the select-all button off, and only
     * checked lines add to the amount. An empty list yields true and 0.00.
     */
    public void getCheckAmount(List<YunStoreCartList.DataBean.CartListBean> list) {
        List<YunStoreCartList.DataBean.CartListBean> mList = new ArrayList<>();
        mList.addAll(list);
        boolean isCheckAll = true;
        double amount = 0.00;
        for (int i = 0; i < mList.size(); i++) {
            if (!mList.get(i).isCheck()) {
                isCheckAll = false;
            } else {
                amount = Arith.add(amount, mList.get(i).getGoods_sum());
            }
        }
        getView().setCheckAllBtn(isCheckAll);
        getView().setAmountView(amount);
    }

    /**
     * An empty or null packageId uses the two-argument add; otherwise the package id is sent as
     * well.
     */
    public void cartAdd(String goodsId, int goodsNum, String packageId) {
        (TextUtils.isEmpty(packageId) ? yunStoreModel.cartAdd(goodsId, goodsNum) : yunStoreModel.cartAdd(goodsId, goodsNum, packageId))
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<OperationResult>(getView().getActivity()) {
                    @Override
                    public void onSuccess(OperationResult cmbResult) {
                        getView().handlerGoodsSuccess();
                    }

                    @Override
                    public void onFail(OperationResult cmbResult) {
                        getView().refreshList();
                    }
                });
    }

    /**
     * Success calls both handlerGoodsSuccess and refreshList, whereas failure does nothing here.
     */
    public void cartClear() {
        yunStoreModel.cartClear(FactorInfo.getStoreId())
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<OperationResult>(getView().getActivity()) {
                    @Override
                    public void onSuccess(OperationResult cmbResult) {
                        getView().handlerGoodsSuccess();
                        getView().refreshList();
                    }

                    @Override
                    public void onFail(OperationResult cmbResult) {

                    }
                });
    }


    public void cartEdit(String cartId, int quantity, String packageId) {
        (TextUtils.isEmpty(packageId) ? yunStoreModel.cartEdit(cartId, quantity, packageId) : yunStoreModel.cartEdit(cartId, quantity, packageId))
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<EditGoodsQuantityResult>(getView().getActivity()) {
                    @Override
                    public void onSuccess(EditGoodsQuantityResult cmbResult) {
                        getView().handlerGoodsSuccess();
                    }

                    @Override
                    public void onFail(EditGoodsQuantityResult cmbResult) {
                        getView().refreshList();
                    }
                });
    }

    /**
     * Follows the same packageId rule as cartAdd: the id is sent only when it is non-empty.
     */
    public void cartDel(String cartId, String packageId) {
        (TextUtils.isEmpty(packageId) ? yunStoreModel.cartDel(cartId) : yunStoreModel.cartDel(cartId, packageId))
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<OperationResult>(getView().getActivity()) {
                    @Override
                    public void onSuccess(OperationResult cmbResult) {
                        getView().handlerGoodsSuccess();
                    }

                    @Override
                    public void onFail(OperationResult cmbResult) {
                        getView().refreshList();
                    }
                });
    }
}
