/*
 * Feeds a fragment's category browser. getClasses loads the top-level goods classes for the
 * current store, and getSubClasses loads the sub-classes and brands of one class, using both the
 * store id and the factor id from FactorInfo. yunStoreModel is built in onCreate, which must run
 * before either call. The subscribers are built with the host activity, while lifecycle binding
 * uses the fragment.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterFragmentImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.fragment.MainClassesFragment;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.entity.goods.GoodsClasses;
import io.talredex.data.entity.goods.SubClasses;

public class MainClassesPresenter extends BasePresenterFragmentImpl<MainClassesFragment> {

    private YunStoreModel yunStoreModel;

    @Override
    protected void onCreate(@NonNull MainClassesFragment view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        yunStoreModel = new YunStoreModel();
    }


    /**
     * Shows no progress dialog, and a failure leaves the class list unchanged.
     */
    public void getClasses() {
        yunStoreModel.getGoodsClasses(FactorInfo.getStoreId())
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<GoodsClasses>(getView().getActivity()) {
                    @Override
                    public void onSuccess(GoodsClasses goodsClasses) {
                        getView().setClassesView(goodsClasses.getData().getGoods_class());
                    }

                    @Override
                    public void onFail(GoodsClasses goodsClasses) {

                    }
                });
    }

    /**
     * Opens the progress dialog on subscribe. On success it sets sub-classes, then brands, then
     * closes the dialog; on failure it only closes the dialog.
     */
    public void getSubClasses(String id) {
        yunStoreModel.getSubClasses(FactorInfo.getStoreId(), id, FactorInfo.getFactorId())
                .compose(applySchedulers())
                .doOnSubscribe(disposable -> getView().showProgressDialog())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<SubClasses>(getView().getActivity()) {
                    @Override
                    public void onSuccess(SubClasses subClasses) {
                        getView().setSubClassess(subClasses.getData().getClasses());
                        getView().setBrand(subClasses.getData().getBrands());
                        getView().closeProgressDialog();
                    }

                    @Override
                    public void onFail(SubClasses subClasses) {
                        getView().closeProgressDialog();
                    }
                });
    }

}
