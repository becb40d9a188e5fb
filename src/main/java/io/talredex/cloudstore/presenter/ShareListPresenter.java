/*
 * Backs a paged list of shareable goods with commission settings. getList fills the list page by
 * page. getSpcodeList loads the marketing codes to pick from for a goods item. saveCommission
 * stores the chosen commission, then updates the row and shares to WeChat. The progress dialog
 * opened by saveCommission is closed in shareWx on success, or in onFail on failure. Every request
 * is bound to the activity's lifecycle through RxLifecycleUtils.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.ShareListActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.cloudstore.utils.WxUtils;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.entity.DistributionShareList;
import io.talredex.data.entity.distribution.SpCodeList;
import io.talredex.data.entity.esmart.PromotionDiscovery;
import io.talredex.data.entity.goods.GoodsCommission;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ShareListPresenter extends BasePresenterActivityImpl<ShareListActivity> {

    private YunStoreModel model;

    @Override
    protected void onCreate(@NonNull ShareListActivity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        model = new YunStoreModel();
    }

    /**
     * 获取商品列表
     */
    public void getList(int page) {
        // The page number goes straight to the model. The view receives the hasmore flag with the
        // items so it can decide whether to load another page.
        model.getGoodsShareList(page)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.<DistributionShareList>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<DistributionShareList>(getView()) {
                    @Override
                    public void onSuccess(DistributionShareList distributionShareList) {
                        getView().setList(distributionShareList.getData().isHasmore(), distributionShareList.getData().getShare());
                    }

                    @Override
                    public void onFail(DistributionShareList distributionShareList) {

                    }
                });
    }

    /**
     * 保存佣金，成功后分享到微信
     *
     * @param position           列表位置
     * @param goods_id           商品id
     * @param sp                 分享场景
     * @param sp_code            精准营销标识
     * @param distore_commission 佣金
     * @param share_way          分享方式
     */
    public void saveCommission(final int position, String goods_id, String sp, String sp_code, String distore_commission, String  share_way) {
        // notes is just the commission value. The same string is sent to the server and later
        // shown in the updated row.
        String notes = distore_commission;
        // The factor id is read from FactorInfo at call time and sent with the goods, scene,
        // marketing code, commission, share way and notes.
        model.getGoodsCommission(FactorInfo.getFactorId(), goods_id, sp, sp_code, distore_commission, share_way, notes)
                .compose(applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showProgressDialog();
                    }
                })
                .as(RxLifecycleUtils.<GoodsCommission>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<GoodsCommission>(getView()) {
                    @Override
                    public void onSuccess(GoodsCommission goodsCommission) {
                        // The row at position shows the new commission first. shareWx then closes
                        // the dialog and opens the WeChat share using the share_info returned by
                        // the server.
                        getView().notifyItem(position, notes);
                        shareWx(goodsCommission.getData().getShare_info());
                    }

                    @Override
                    public void onFail(GoodsCommission goodsCommission) {
                        // Only the failure path closes the dialog here; the success path closes it
                        // in shareWx.
                        getView().closeProgressDialog();
                    }
                });
    }

    /**
     * 获取精准营销的spcode 列表
     */
    public void getSpcodeList(String goods_id) {
        model.getSpCodeList(goods_id)
                .compose(applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showProgressDialog();
                    }
                })
                .as(RxLifecycleUtils.<SpCodeList>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<SpCodeList>(getView()) {
                    @Override
                    public void onSuccess(SpCodeList spCodeList) {
                        // The list is handed to the view before the dialog is closed.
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
     * Closes the progress dialog left open by saveCommission before passing the share info and the
     * activity to WxUtils.share.
     */
    private void shareWx(PromotionDiscovery.DataBean.DiscoveriesBean.ShareInfo shareInfo) {
        getView().closeProgressDialog();
        WxUtils.share(getView(), shareInfo, 0);
    }
}
