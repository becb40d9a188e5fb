/*
 * Loads, deletes and attaches goods to one live video. getIntent stores the "id" extra in
 * video_id, which getLiveDetail and setGoods both send; delLive takes its id as a parameter
 * instead. Detail and delete requests show a progress dialog on subscribe and close it on success
 * and on failure, and a successful delete also finishes the activity. setGoods first turns the
 * chosen goods into indexed form keys through getGoodsIds.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.LiveDetailActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.CmbResult;
import io.talredex.data.entity.goods.LiveGoods;
import io.talredex.data.entity.live.LiveDetail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveDetailPresenter extends BasePresenterActivityImpl<LiveDetailActivity> {

    /**
     * Null until getIntent finds extras; afterwards it holds whatever the "id" extra contains,
     * which may itself be null.
     */
    private String video_id;

    private YunStoreModel model;

    @Override
    protected void onCreate(@NonNull LiveDetailActivity view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        model = new YunStoreModel();
    }

    public String getVideo_id() {
        return video_id;
    }

    @Override
    protected void getIntent() {
        Bundle bundle = getView().getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        video_id = bundle.getString("id");
    }

    /**
     * On success the view is rendered from video_info; on failure only the dialog is closed and
     * the screen stays open.
     */
    public void getLiveDetail() {
        model.getLiveDetail(video_id)
                .compose(applySchedulers())
                .doOnSubscribe(disposable -> getView().showProgressDialog())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<LiveDetail>(getView()) {
                    @Override
                    public void onSuccess(LiveDetail liveDetail) {
                        getView().closeProgressDialog();
                        getView().setView(liveDetail.getData().getVideo_info());
                    }

                    @Override
                    public void onFail(LiveDetail liveDetail) {
                        getView().closeProgressDialog();
                    }
                });
    }

    /**
     * Uses its own parameter, which shadows the field, so any id can be deleted regardless of what
     * getIntent stored.
     */
    public void delLive(String video_id) {
        model.delLive(video_id)
                .compose(applySchedulers())
                .doOnSubscribe(disposable -> getView().showProgressDialog())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<CmbResult>(getView()) {
                    @Override
                    public void onSuccess(CmbResult cmbResult) {
                        getView().closeProgressDialog();
                        getView().finish();
                    }

                    @Override
                    public void onFail(CmbResult cmbResult) {
                        getView().closeProgressDialog();
                    }
                });
    }

    public void setGoods(List<LiveGoods.DataBean.GoodsListBean> list) {

        // Both outcomes only close the progress dialog; the view receives no other callback from
        // this request.
        model.setGoods(video_id, getGoodsIds(list))
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<CmbResult>(getView()) {
                    @Override
                    public void onSuccess(CmbResult cmbResult) {
                        getView().closeProgressDialog();
                    }

                    @Override
                    public void onFail(CmbResult cmbResult) {
                        getView().closeProgressDialog();
                    }
                });
    }

    /**
     * Builds array-style form keys in list order: goods with ids "7" and "9" give goods_ids[0]=7
     * and goods_ids[1]=9. A null or empty list yields an empty map, and i counts every element so
     * the indexes have no gaps.
     */
    private Map<String, String> getGoodsIds(List<LiveGoods.DataBean.GoodsListBean> list) {
        Map<String, String> goodsIds = new HashMap<>();
        if (list == null || list.size() == 0) {
            return goodsIds;
        }
        int i = 0;
        for (LiveGoods.DataBean.GoodsListBean temp : list) {
            goodsIds.put("goods_ids[" + i + "]", temp.getGoods_id());
            i++;
        }
        return goodsIds;
    }
}
