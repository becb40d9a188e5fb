/*
 * Presenter for a sortable distribution goods list. It loads the available sort options, pages
 * goods by name keyword with a chosen sort and order, requests commission share info and passes it
 * to WxUtils, and loads an sp code list. Each request is bound to the view's lifecycle through
 * RxLifecycleUtils and reports through CmbGsonSubscriber's onSuccess and onFail callbacks. The
 * model built in onCreate must exist before any of these methods runs.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.ShoreListActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.cloudstore.utils.WxUtils;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.entity.ShareOnlyDistributionGoods;
import io.talredex.data.entity.distribution.SpCodeList;
import io.talredex.data.entity.esmart.PromotionDiscovery;
import io.talredex.data.entity.goods.GoodsCommission;
import io.talredex.data.entity.shop.ShopSorting;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class ShoreListPresenter extends BasePresenterActivityImpl<ShoreListActivity> {
    /**
     * Created in onCreate and used by every request.
     */
    private YunStoreModel model;

    @Override
    protected void onCreate(@NonNull ShoreListActivity view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        model = new YunStoreModel();
    }

    /**
     * Loads the sort options shown by the view, with a progress dialog closed on either outcome.
     */
    public void getSortList() {
        model.getDistributionSorting().compose(applySchedulers()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                getView().showProgressDialog();
            }
        }).as(RxLifecycleUtils.bindLifecycle(getView())).subscribe(new CmbGsonSubscriber<ShopSorting>(getView()) {
            @Override
            public void onSuccess(ShopSorting daoList) {
                // Sort options are set before the dialog closes.
                getView().setSortList(daoList.getData());
                getView().closeProgressDialog();
            }

            @Override
            public void onFail(ShopSorting daoList) {
                getView().closeProgressDialog();
            }
        });
    }

    /**
     * Only goods_name goes into the filter map. Sort and order travel as separate arguments, so
     * one keyword can be re-queried under a different sort.
     */
    public void getList(int page, String key, String sort, String order) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_name", key);
        model.getShareOnlyGoods(params, page, sort, order).compose(applySchedulers()).as(RxLifecycleUtils.bindLifecycle(getView())).subscribe(new CmbGsonSubscriber<ShareOnlyDistributionGoods>(getView()) {
            @Override
            public void onSuccess(ShareOnlyDistributionGoods goods) {
                // has_more and the page's goods go to the view, which appends or stops paging.
                getView().setList(goods.getData().isHas_more(), goods.getData().getGoods_list());
            }

            @Override
            public void onFail(ShareOnlyDistributionGoods goods) {

            }
        });
    }

    /**
     * Same commission request as in ShareOnlyGoodsListPresenter. The factor id comes from
     * FactorInfo, and the share info returned on success is shared.
     */
    public void saveCommission(String activity_id, String goods_id, String commmission_id, String commission_ratio, String commission_rmb) {
        model.getGoodsCommission(FactorInfo.getFactorId(), "", commission_ratio, commission_rmb, activity_id, goods_id, activity_id).compose(applySchedulers()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                getView().showProgressDialog();
            }
        }).as(RxLifecycleUtils.bindLifecycle(getView())).subscribe(new CmbGsonSubscriber<GoodsCommission>(getView()) {
            @Override
            public void onSuccess(GoodsCommission urlBeen) {
                // The dialog is closed first so the share UI is not covered.
                getView().closeProgressDialog();
                shareWx(urlBeen.getData().getShare_info());
            }

            @Override
            public void onFail(GoodsCommission urlBeen) {
                getView().closeProgressDialog();
            }
        });
    }

    /**
     * Fetches sp codes for a url, with a progress dialog around the call.
     */
    public void getSpcodeList(String url) {
        model.getSpCodeList(url).compose(applySchedulers()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                getView().showProgressDialog();
            }
        }).as(RxLifecycleUtils.bindLifecycle(getView())).subscribe(new CmbGsonSubscriber<SpCodeList>(getView()) {
            @Override
            public void onSuccess(SpCodeList spCodeList) {
                // Failure only closes the dialog, and the view's list is left unchanged.
                getView().setSpCodeList(spCodeList.getData().getSp_code_list());
                getView().closeProgressDialog();
            }

            @Override
            public void onFail(SpCodeList spCodeList) {
                getView().closeProgressDialog();
            }
        });
    }

    /**
     * The view serves as the share context, with a fixed third argument of 0.
     */
    private void shareWx(PromotionDiscovery.DataBean.DiscoveriesBean.ShareInfo shareInfo) {
        WxUtils.share(getView(), shareInfo, 0);
    }
}
