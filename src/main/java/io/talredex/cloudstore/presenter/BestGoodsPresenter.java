/*
 * Loads pages of goods for a product list screen, choosing one of three backend queries based on
 * the deep-link Uri the activity was opened with. getIntentData parses the Uri once on create into
 * fields, and getList then routes every page request. A Uri containing the sale-brand-category
 * resource text uses getSaleBrandCateGory. A goods-search Uri carrying an id uses getGoods, and
 * anything else uses getRx. Each query pushes its banner data and its goods list, with the
 * has-more flag, to the same two view methods.
 */
package io.talredex.cloudstore.presenter;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.R;
import io.talredex.cloudstore.activity.BestGoodsActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.entity.esmart.GoodsSearch;
import io.talredex.data.entity.goods.SaleBrandCateGory;
import io.talredex.data.entity.goods.YunStoreRecGoodsList;

/**
 * 商品列表
 */
public class BestGoodsPresenter extends BasePresenterActivityImpl<BestGoodsActivity> {
    private
    YunStoreModel model;
    private
    String title;
    private
    String adv;
    private
    String banner_id;
    private
    String srouce_type;
    private
    String type;
    private
    String version;
    private
    String id;
    /**
     * True when the Uri string contains the goods_get_salebrandcategory resource text. It stays
     * false when no Uri is present.
     */
    private
    boolean is_tm;

    @Override
    protected void onCreate(@NonNull BestGoodsActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        model = new YunStoreModel();

        getIntentData();
    }

    /**
     * The title comes from the extras; every other field comes from Uri query parameters and stays
     * null when that parameter is absent.
     */
    private void getIntentData() {
        //title  adv  banner_id  source_type  type  id     version
        Bundle bundle = getView().getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
        }
        Uri uri = getView().getIntent().getData();
        String tm = getView().getResources().getString(R.string.goods_get_salebrandcategory);
        if (uri != null) {
            if (uri.toString().contains(tm)) {
                is_tm = true;
            } else {
                // Outside the sale-brand-category route a non-empty type is required; without one
                // the activity is finished and the rest of the parsing is skipped.
                is_tm = false;
                type = uri.getQueryParameter("type");
                if (TextUtils.isEmpty(type)) {
                    getView().finish();
                    return;
                }
            }
            adv = uri.getQueryParameter("adv");
            banner_id = uri.getQueryParameter("banner_id");
            // id is read only for Uris containing the goods_search resource text, so only those
            // can reach getGoods.
            if (uri.toString().contains(getView().getResources().getString(R.string.goods_search))) {
                id = uri.getQueryParameter("id");
            }
            srouce_type = uri.getQueryParameter("source_type");
            version = uri.getQueryParameter("version");
        }
    }

    public String getTitle() {
        return title;
    }

    /**
     * Example: a Uri with type=1 and no id goes to getRx, while the same Uri on the goods_search
     * path with id=5 goes to getGoods.
     */
    public void getList(int page) {
        if (is_tm) {
            getSaleBrandCateGory(page);
        } else {
            if (TextUtils.isEmpty(id)) {
                getRx(page);
            } else {
                getGoods(page);
            }
        }

    }

    public void getRx(int page) {
        // Sends the store id from FactorInfo along with type, adv and banner_id parsed from the
        // Uri.
        model.getRecGoodsListHaveAvd(page, FactorInfo.getStoreId(), type, 10, adv, banner_id).compose(applySchedulers())
                .as(RxLifecycleUtils.<YunStoreRecGoodsList>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<YunStoreRecGoodsList>(getView()) {
                    @Override
                    public void onSuccess(YunStoreRecGoodsList list) {
                        getView().setTopBannerAdapter(list.getData().getAdv_info());
                        getView().setGoodsList(list.getData().getGoods_list(), list.getData().isHasmore());
                    }

                    @Override
                    public void onFail(YunStoreRecGoodsList list) {

                    }
                });
    }

    public void getSaleBrandCateGory(int page) {
        // Only page and version are sent, and the banner data is taken from the sale section's
        // banner_size field.
        model.getSaleBrandCateGory(page, version).compose(applySchedulers())
                .as(RxLifecycleUtils.<SaleBrandCateGory>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<SaleBrandCateGory>(getView()) {
                    @Override
                    public void onSuccess(SaleBrandCateGory gory) {
                        getView().setTopBannerAdapter(gory.getData().getSale().getBanner_size());
                        getView().setGoodsList(gory.getData().getSale().getGoods_list(), gory.getData().getSale().isHasmore());
                    }

                    @Override
                    public void onFail(SaleBrandCateGory gory) {

                    }
                });
    }

    public void getGoods(int page) {
        // Passes every parsed Uri field except the title, including id, version and source_type.
        model.getSearchGoodsHaveAvd(page, FactorInfo.getStoreId(), type, id, adv, banner_id, version, srouce_type).compose(applySchedulers())
                .as(RxLifecycleUtils.<GoodsSearch>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<GoodsSearch>(getView()) {
                    @Override
                    public void onSuccess(GoodsSearch search) {
                        getView().setTopBannerAdapter(search.getData().getAdv_info());
                        getView().setGoodsList(search.getData().getGoods_list(), search.getData().isHasmore());
                    }

                    @Override
                    public void onFail(GoodsSearch search) {

                    }
                });
    }
}
