/*
 * Backs a goods-browsing screen with four jobs: it reads a title and a version from the launching
 * intent, loads pages of north/south goods, loads share codes, and requests a commission record
 * whose share info goes to WxUtils.share. The three network methods show the view's progress
 * dialog on subscribe and close it on both success and failure. Each request is bound to the
 * view's lifecycle. All of them use the model created in onCreate, so onCreate must run before any
 * of them.
 */
package io.talredex.cloudstore.presenter;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.FindGoodsActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.cloudstore.utils.WxUtils;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.entity.distribution.SpCodeList;
import io.talredex.data.entity.esmart.PromotionDiscovery;
import io.talredex.data.entity.goods.GoodsCommission;
import io.talredex.data.entity.shop.NorthSouthGoods;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class FindGoodsPresenter extends BasePresenterActivityImpl<FindGoodsActivity> {
    private YunStoreModel model;
    /**
     * Stays null until getIntent finds a "title" extra, and is exposed through getTitle.
     */
    private String title;
    /**
     * Stays null unless the intent's data URI carries a "version" query parameter.
     */
    private String version;

    public String getTitle() {
        return title;
    }

    @Override
    protected void onCreate(@NonNull FindGoodsActivity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        model = new YunStoreModel();
    }

    @Override
    protected void getIntent() {
        super.getIntent();
        // The data URI and the extras are checked separately, so a launch may supply either, both
        // or neither; whatever is missing leaves its field null.
        Uri uri = getView().getIntent().getData();
        if (uri != null) {
            version = uri.getQueryParameter("version");
        }
        Bundle bundle = getView().getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
        }
    }

    /**
     * Loads one page of goods and passes the server's hasmore flag to the view with the goods
     * list.
     */
    public void getNorthGoods(int curpage) {
        model.getNorthSouthGoods(curpage)
                .compose(this.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showProgressDialog();
                    }
                })
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<NorthSouthGoods>(getView()) {
                    @Override
                    public void onSuccess(NorthSouthGoods result) {
                        // Only page 1 replaces the top banner. For example, curpage 1 sets both
                        // banner and list, while curpage 2 only calls setList and the banner from
                        // page 1 stays.
                        if (curpage == 1) {
                            getView().setTopBannerAdapter(result.getData().getBanner());
                        }
                        getView().setList(result.getData().isHasmore(), result.getData().getGoods_list());
                        getView().closeProgressDialog();
                    }

                    @Override
                    public void onFail(NorthSouthGoods result) {
                        getView().closeProgressDialog();
                    }
                });
    }


    /**
     * Sends the current factor id, an empty string as the second argument, the distribution id and
     * commission type, and amount. distribution_goods_id fills both the fifth and the seventh
     * argument slots.
     */
    public void saveCommission(String distribution_goods_id, String amount, String range, String distribution_id, String distribution_commission_type) {
        model.getGoodsCommission(FactorInfo.getFactorId(), "", distribution_id, distribution_commission_type, distribution_goods_id, amount, distribution_goods_id)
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
                        // The share info from the response is handed on unchanged once the
                        // progress dialog is closed.
                        shareWx(result.getData().getShare_info());
                    }

                    @Override
                    public void onFail(GoodsCommission result) {
                        getView().closeProgressDialog();
                    }
                });

    }

    /**
     * Loads the share codes of one distribution and hands the list to the view; a failure only
     * closes the dialog.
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
    private void shareWx(PromotionDiscovery.DataBean.DiscoveriesBean.ShareInfo shareInfo) {
        // The view is the context for sharing, and the third argument is fixed at 0 here just as
        // in GoodsDetailPresenter.
        WxUtils.share(getView(), shareInfo, 0);
    }
}
