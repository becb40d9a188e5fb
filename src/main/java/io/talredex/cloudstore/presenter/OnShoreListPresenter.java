/*
 * Serves OnShoreListActivity with three requests made through YunStoreModel: pages of goods, the
 * SP code list for a store, and a goods commission record whose share info is then shared through
 * WxUtils. Each request switches threads with applySchedulers and is bound to the activity's
 * lifecycle. saveCommission and getSpcodeList show a progress dialog while running; getList does
 * not.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.OnShoreListActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.cloudstore.utils.WxUtils;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.entity.distribution.SpCodeList;
import io.talredex.data.entity.esmart.PromotionDiscovery;
import io.talredex.data.entity.goods.GoodsCommission;
import io.talredex.data.entity.shop.OnShoreList;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class OnShoreListPresenter extends BasePresenterActivityImpl<OnShoreListActivity> {
    private YunStoreModel model;

    @Override
    protected void onCreate(@NonNull OnShoreListActivity view, Bundle state) {
        super.onCreate(view, state);
        model = new YunStoreModel();
    }

    /**
     * The view gets has_more together with the page's goods_list, and a failed page leaves the
     * view as it is.
     */
    public void getList(int page) {
        model.getOnshoreList(page)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<OnShoreList>(getView()) {
                    @Override
                    public void onSuccess(OnShoreList info) {
                        getView().setList(info.getData().isHas_more(), info.getData().getGoods_list());
                    }

                    @Override
                    public void onFail(OnShoreList info) {

                    }
                });
    }

    public void saveCommission(String goodsId, String sp_id, String commissionRate, String seller_id, String store_id) {
        // The factor id comes from FactorInfo, not from the caller, and the second argument is
        // always an empty string.
        model.getGoodsCommission(FactorInfo.getFactorId(), "", seller_id, store_id, goodsId, sp_id, goodsId)
                .compose(applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showProgressDialog();
                    }
                })
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<GoodsCommission>(getView()) {
                    @Override
                    public void onSuccess(GoodsCommission goodsCommission) {
                        getView().closeProgressDialog();
                        // On success the dialog is closed before sharing starts with the returned
                        // share_info.
                        shareWx(goodsCommission.getData().getShare_info());
                    }

                    @Override
                    public void onFail(GoodsCommission goodsCommission) {
                        getView().closeProgressDialog();
                    }
                });
    }

    public void getSpcodeList(String storeId) {
        model.getSpCodeList(storeId)
                .compose(applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showProgressDialog();
                    }
                })
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<SpCodeList>(getView()) {
                    @Override
                    public void onSuccess(SpCodeList info) {
                        // The list is handed over before the dialog closes, and a failure only
                        // closes the dialog.
                        getView().setSpCodeList(info.getData().getSp_code_list());
                        getView().closeProgressDialog();
                    }

                    @Override
                    public void onFail(SpCodeList info) {
                        getView().closeProgressDialog();
                    }
                });
    }

    /**
     * Shares with the activity as the first argument and a fixed 0 as the third WxUtils.share
     * argument.
     */
    private void shareWx(PromotionDiscovery.DataBean.DiscoveriesBean.ShareInfo shareInfo) {
        WxUtils.share(getView(), shareInfo, 0);
    }
}
