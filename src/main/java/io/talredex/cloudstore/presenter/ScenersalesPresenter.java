/*
 * Runs a scene-sales screen opened from a URI. It reads scene_code and version from the intent
 * data, loads that scene's goods list into the view, and sends the checked goods to a batch-add
 * request. The public batchAdd turns the view's goods list into one goodsinfo string. The private
 * overload rejects an empty string and performs the request. getList depends on getIntent having
 * filled the two parameters first.
 */
package io.talredex.cloudstore.presenter;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.ScenerSalesActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.shop.BatchResult;
import io.talredex.data.entity.shop.SceneSales;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class ScenersalesPresenter extends BasePresenterActivityImpl<ScenerSalesActivity> {

    private YunStoreModel model;

    @Override
    protected void onCreate(@NonNull ScenerSalesActivity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        model = new YunStoreModel();
    }

    /**
     * Set only by getIntent. They stay null when the intent carries no data URI, or when a query
     * parameter is absent.
     */
    private String scene_code, version;

    @Override
    protected void getIntent() {
        super.getIntent();
        // The query parameters are read only when the intent has a data URI; otherwise both fields
        // keep their previous values.
        Uri uri = getView().getIntent().getData();
        if (uri != null) {
            scene_code = uri.getQueryParameter("scene_code");
            version = uri.getQueryParameter("version");
        }
    }

    /**
     * 获取商品列表
     */
    public void getList() {
        // No progress dialog is shown here, and scene_code and version are passed to the model
        // even if they are null.
        model.getGoodsSceneSales(scene_code, version)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.<SceneSales>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<SceneSales>(getView()) {
                    @Override
                    public void onSuccess(SceneSales sceneSales) {
                        getView().setList(sceneSales.getData().getScene_list());
                    }

                    // A failed load is ignored, so the view keeps whatever list it already shows.
                    @Override
                    public void onFail(SceneSales sceneSales) {

                    }
                });
    }


    /**
     * 批量添加
     */
    public void batchAdd(List<SceneSales.DataBean.SceneListBean.GoodsListBean> list) {
        // A null or empty list returns silently. Only a list with nothing checked reaches the
        // "select goods first" toast.
        if (list == null) return;
        if (list.size() == 0) return;
        // Each checked item adds "goods_id:goods_num:option_id", and items are joined by commas.
        // For example, goods 12 ×2 option 5 and goods 30 ×1 option 0 give "12:2:5,30:1:0".
        String goodsinfo = "";
        for (SceneSales.DataBean.SceneListBean.GoodsListBean goods : list) {
            if (goods.isCheck()) {
                if (TextUtils.isEmpty(goodsinfo)) {
                    goodsinfo = goods.getGoods_id() + ":" + goods.getGoods_num() + ":" + goods.getOption_id();
                } else {
                    goodsinfo += "," + goods.getGoods_id() + ":" + goods.getGoods_num() + ":" + goods.getOption_id();
                }
            }
        }
        // Delegates to the private String overload, which does the empty check and the network
        // call.
        batchAdd(goodsinfo);
    }

    /**
     * batchAdd 接口
     */
    private void batchAdd(String goodsinfo) {
        // Empty here means no item was checked.
        if (TextUtils.isEmpty(goodsinfo)) {
            getView().showToast("请先选择商品。");
            return;
        }
        model.batchAdd(goodsinfo)
                .compose(applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showProgressDialog();
                    }
                })
                .as(RxLifecycleUtils.<BatchResult>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<BatchResult>(getView()) {
                    @Override
                    public void onSuccess(BatchResult batchResult) {
                        getView().closeProgressDialog();
                        // The toast shows the message text from the server response, not a fixed
                        // string.
                        getView().showToast(batchResult.getMsg());
                    }

                    @Override
                    public void onFail(BatchResult batchResult) {
                        getView().closeProgressDialog();
                    }
                });
    }
}
