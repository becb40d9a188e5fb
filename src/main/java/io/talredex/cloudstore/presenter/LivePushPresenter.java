/*
 * Prepares a live push screen for one video. getIntent takes the "video_id" extra and finishes the
 * activity when extras are missing or the id is empty. getVideoDetail then loads that video's info
 * into the view. Unlike the detail screen, a failed load shows a toast, closes the progress dialog
 * and finishes the activity, so a failed load ends the screen.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.LivePushActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.live.LiveDetail;

public class LivePushPresenter extends BasePresenterActivityImpl<LivePushActivity> {

    /**
     * Set by getIntent or replaced through setVideo_id; getVideoDetail sends whatever value is
     * current when it runs.
     */
    private String video_id;

    private YunStoreModel model;

    @Override
    protected void onCreate(@NonNull LivePushActivity view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        model = new YunStoreModel();
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    @Override
    protected void getIntent() {
        Bundle bundle = getView().getIntent().getExtras();
        if (bundle == null) {
            getView().finish();
            return;
        }
        video_id = bundle.getString("video_id");
        // TextUtils.isEmpty treats both null and "" as empty, so either value ends the screen.
        if (TextUtils.isEmpty(video_id)) {
            getView().finish();
            return;
        }

    }

    public void getVideoDetail() {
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
                        getView().showToast("获取资源出错");
                        getView().closeProgressDialog();
                        getView().finish();
                    }
                });
    }
}
