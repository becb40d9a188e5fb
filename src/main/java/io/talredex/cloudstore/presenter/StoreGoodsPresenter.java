/*
 * Loads a store's goods list under filters taken from the launching intent. When the intent has a
 * data URI, filters come from its query. Otherwise they come from extras, and goods_ids and
 * brand_series_id are read only from the URI. getShopSorting fills the sort view, and getGoodsList
 * sends the filters with the store id, keyword, page and sort, showing a progress dialog during
 * each request.
 */
package io.talredex.cloudstore.presenter;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.StoreGoodsActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.entity.goods.YunStoreGoods;
import io.talredex.data.entity.shop.ShopSorting;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class StoreGoodsPresenter extends BasePresenterActivityImpl<StoreGoodsActivity> {

    /**
     * Filter fields are written only in getIntent and sent unchanged with every goods request. Any
     * field not provided stays null.
     */
    private String brand_id;
    private String stc_id;
    private String stc_id2;
    private String brand_series_id;
    private String goods_ids;
    private String key;


    /**
     * Returns the initial or last set key. getGoodsList uses its own key argument, not this field.
     */
    public String getKey() {
        return key;
    }

    private YunStoreModel yunStoreModel;

    @Override
    protected void onCreate(@NonNull StoreGoodsActivity view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        yunStoreModel = new YunStoreModel();
    }

    @Override
    protected void getIntent() {
        super.getIntent();
        Uri uri = getView().getIntent().getData();
        // A data URI takes precedence. Extras are read only when no URI is present.
        if (uri == null) {
            Bundle bundle = getView().getIntent().getExtras();
            if (bundle != null) {
                stc_id = bundle.getString("stc_id");
                brand_id = bundle.getString("brand_id");
                stc_id2 = bundle.getString("stc_id2");
                key = bundle.getString("key");
            }
        } else {
            // Missing query parameters become null, which also resets any filter not in the link.
            stc_id = uri.getQueryParameter("stc_id");
            brand_id = uri.getQueryParameter("brand_id");
            stc_id2 = uri.getQueryParameter("stc_id2");
            key = uri.getQueryParameter("key");
            goods_ids = uri.getQueryParameter("goods_ids");
            brand_series_id = uri.getQueryParameter("brand_series_id");
        }
    }

    /**
     * Lets the view record the current search text. The presenter itself reads the field only
     * through getKey.
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Loads the sort choices and passes them to setSortView, closing the dialog on either outcome.
     */
    public void getShopSorting() {
        yunStoreModel.getShopSorting().compose(applySchedulers()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                getView().showProgressDialog();
            }
        }).as(RxLifecycleUtils.bindLifecycle(getView())).subscribe(new CmbGsonSubscriber<ShopSorting>(getView()) {
            @Override
            public void onSuccess(ShopSorting daoList) {
                getView().setSortView(daoList.getData());
                getView().closeProgressDialog();
            }

            @Override
            public void onFail(ShopSorting daoList) {
                getView().closeProgressDialog();
            }
        });
    }

    /**
     * Combines the stored filters with the caller's key, page, page size, sort and order.
     */
    public void getGoodsList(String key, int page, int pageNum, String sort, String order) {
        yunStoreModel.getGoodsList(FactorInfo.getStoreId(), brand_id, stc_id, stc_id2, brand_series_id, key, goods_ids, page, pageNum, sort, order).compose(applySchedulers()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                getView().showProgressDialog();
            }
        }).as(RxLifecycleUtils.bindLifecycle(getView())).subscribe(new CmbGsonSubscriber<YunStoreGoods>(getView()) {
            @Override
            public void onSuccess(YunStoreGoods daoList) {
                // The dialog is closed before results are set, and has-more tells the view whether
                // more pages remain.
                getView().closeProgressDialog();
                getView().setRl(daoList.getData().getGoods_list(), daoList.getData().isHasmore());
            }

            @Override
            public void onFail(YunStoreGoods daoList) {
                getView().closeProgressDialog();
            }
        });
    }

}
