/*
 * Drives a live-stream creation screen: it uploads a cover image to Qiniu storage, checks the
 * form, and submits the new live with its selected goods. Uploads go through upLoadImage, which
 * uses the upload token cached in FactorInfo. When no token is cached, it first goes through
 * getUpToken, which fetches and stores a token and then calls upLoadImage again. The tokenRetried
 * flag persists across these calls, so one failed upload clears the cached token and retries once
 * with a fresh one. createLive checks the required fields in order and sends the request with
 * goods ids flattened by getGoodsIds. On success it opens the push screen with the returned video
 * id.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.CreateLiveActivity;
import io.talredex.cloudstore.activity.LivePushActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.QiniuModel;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.cloudstore.utils.QiniuUploadManager;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.entity.goods.LiveGoods;
import io.talredex.data.entity.live.CreateLiveResult;
import io.talredex.data.entity.qiniu.UpTokenBean;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CreateLivePresenter extends BasePresenterActivityImpl<CreateLiveActivity> {
    private YunStoreModel model;
    private QiniuModel qiniuModel;
    /**
     * Set when an upload has failed once and a fresh token was requested. A second failure while
     * it is set ends the retry with an error toast, and both a success and that final failure
     * clear it again.
     */
    private boolean tokenRetried;

    @Override
    protected void onCreate(@NonNull CreateLiveActivity view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        model = new YunStoreModel();
        qiniuModel = new QiniuModel();
    }


    /**
     * Takes a local file path. The uploaded image reaches the view only through setImg, as the
     * Qiniu host with the returned key appended.
     */
    public void upLoadImage(final String img_path) {
        Log.i("img_path", img_path);
        if (TextUtils.isEmpty(img_path)){
            getView().showToast("图片路径为空");
            return;
        }
        // With no cached token, one is fetched first, and getUpToken calls back into this method
        // once the token is stored.
        if (TextUtils.isEmpty(FactorInfo.getUptoken())) {
            getUpToken(img_path);
        } else {
            Log.e("imagpath",img_path);
            Log.e("imgkey",QiniuUploadManager.getImgKey());
            // The object key comes from QiniuUploadManager.getImgKey() and the token from
            // FactorInfo. The key given back in the callback is the one appended to the host.
            QiniuUploadManager.getInstance().put(img_path, QiniuUploadManager.getImgKey(), FactorInfo.getUptoken(), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    Log.i("key", key + "info: " + info.toString() + "response: " + response);
                    if (info.statusCode == 200) {
                        tokenRetried = false;
                        getView().setImg(QiniuUploadManager.getQiniuHost() + key);
                    } else if (tokenRetried) {
                        tokenRetried = false;
                        getView().showToast("图片上传失败");
                    } else {
                        // upload failed: drop the cached token and fetch a new one
                        tokenRetried = true;
                        // Clearing the cached token makes the next upLoadImage take the fetch path
                        // instead of reusing the same token.
                        FactorInfo.saveUptoken("");
                        getUpToken(img_path);
                    }
                }
            }, null);
        }
    }


    /**
     * Reads the cache again because it may have been filled since upLoadImage checked it. If it is
     * still empty, a new token is requested from the server.
     */
    private void getUpToken(final String img_path) {
        String uptoken = FactorInfo.getUptoken();
        if (!TextUtils.isEmpty(uptoken)) {
            FactorInfo.saveUptoken(uptoken);
            upLoadImage(img_path);
        } else {
            qiniuModel.getUptokenBean()
                    .compose(applySchedulers())
                    .as(RxLifecycleUtils.bindLifecycle(getView()))
                    .subscribe(new CmbGsonSubscriber<UpTokenBean>(getView()) {
                        @Override
                        public void onSuccess(UpTokenBean upTokenBean) {
                            // The token must be saved before upLoadImage runs, because that method
                            // reads it from FactorInfo rather than from this callback.
                            FactorInfo.saveUptoken(upTokenBean.getData().getUpToken());
                            upLoadImage(img_path);
                        }

                        @Override
                        public void onFail(UpTokenBean upTokenBean) {

                        }
                    });
        }
    }


    /**
     * Fields are checked in the order title, cover key, start time, end time. The first empty one
     * shows its own toast and stops, so each attempt shows at most one message.
     */
    public void createLive(String liveTitle, String mkey, final String startTime, final String endTime, List<LiveGoods.DataBean.GoodsListBean> dataList) {
        if (TextUtils.isEmpty(liveTitle)){
            getView().showToast("直播标题未填写");
            return;
        }
        if (TextUtils.isEmpty(mkey)){
            getView().showToast("直播封面未选择");
            return;
        }
        if (TextUtils.isEmpty(startTime)){
            getView().showToast("直播开始时间未选择");
            return;
        }
        if (TextUtils.isEmpty(endTime)){
            getView().showToast("直播结束时间未选择");
            return;
        }
        model.liveAdd(liveTitle, mkey, startTime, endTime, getGoodsIds(dataList))
                .compose(applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showProgressDialog();
                    }
                })
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<CreateLiveResult>(getView()) {
                    @Override
                    public void onSuccess(CreateLiveResult createLiveResult) {
                        getView().closeProgressDialog();
                        getView().showToast("直播创建成功");
                        Bundle bundle = new Bundle();
                        // The created live's video_id is the only value passed to
                        // LivePushActivity. This screen then finishes, so going back skips the
                        // form.
                        bundle.putString("video_id",createLiveResult.getData().getVideo_id());
                        getView().openActivity(LivePushActivity.class,bundle);
                        getView().finish();
                    }

                    @Override
                    public void onFail(CreateLiveResult createLiveResult) {
                        getView().closeProgressDialog();
                        getView().showToast("直播创建失败");
                    }
                });
    }


    /**
     * Turns the goods into indexed form keys: two goods give goods_ids[0] and goods_ids[1], mapped
     * to their goods ids. A null or empty list yields an empty map, so no goods keys are sent.
     */
    private Map<String, String> getGoodsIds(List<LiveGoods.DataBean.GoodsListBean> dataList) {
        Map<String, String> ids = new HashMap<>();
        String arrayName = "goods_ids";
        if (dataList == null || dataList.size() == 0) {
            return ids;
        } else {
            int i = 0;
            for (LiveGoods.DataBean.GoodsListBean bean : dataList) {
                ids.put(arrayName + "[" + i + "]", bean.getGoods_id());
                i++;
            }
            return ids;
        }
    }
}
