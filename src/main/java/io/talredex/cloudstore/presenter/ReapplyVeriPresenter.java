/*
 * Drives resubmitting a sales verification: it loads an activity's goods and the earlier
 * submission, lets the user replace the receipt image by uploading it to Qiniu, and then submits
 * the chosen goods with the image URL. getGoodsList chains into getDetail, so the detail request
 * only starts after the goods list succeeds. img_path is shared state: getDetail seeds it with the
 * existing voucher picture, a successful upload overwrites it with the Qiniu host plus the
 * returned key, and applyExs sends whatever it holds at that moment. upLoadImage and getUpToken
 * call each other, and uploadRetried limits token refresh to one retry per failed upload.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.ReapplyVeriActivity;
import io.talredex.cloudstore.entity.ReapplyVer;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.QiniuModel;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.cloudstore.utils.QiniuUploadManager;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.entity.activity.ActivityExpenseResult;
import io.talredex.data.entity.ad.ActivityGoodsList;
import io.talredex.data.entity.ad.VerificationDetail;
import io.talredex.data.entity.ad.VerifiedData;
import io.talredex.data.entity.qiniu.UpTokenBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ReapplyVeriPresenter extends BasePresenterActivityImpl<ReapplyVeriActivity> {

    private YunStoreModel yunStoreModel;
    private QiniuModel qiniuModel;
    /**
     * verify_sales_id and act_id come from the extras at creation and are reused by getDetail and
     * applyExs; both stay null when there are no extras.
     */
    private String verify_sales_id;
    /**
     * Remote URL of the receipt image that applyExs submits; set first by getDetail and then
     * replaced by each successful upload.
     */
    private String img_path;
    private String act_id;
    /** Set while an upload is being retried with a fresh token. */
    private boolean uploadRetried;

    @Override
    protected void onCreate(@NonNull ReapplyVeriActivity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        yunStoreModel = new YunStoreModel();
        qiniuModel = new QiniuModel();
        getIntentData();
    }

    private void getIntentData() {
        Bundle bundle = getView().getIntent().getExtras();
        if (bundle != null) {
            act_id = bundle.getString("act_id");
            verify_sales_id = bundle.getString("verify_sales_id");
        }
    }

    public void getGoodsList() {
        // The factor id is checked before any request; when it is empty a toast is shown and
        // neither goods nor detail is loaded.
        String factor_id = FactorInfo.getFactorId();
        if (TextUtils.isEmpty(factor_id)) {
            getView().showToast("代理商为空");
            return;
        }
        yunStoreModel.getGoodsList(factor_id, act_id).compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<ActivityGoodsList>(getView()) {
                    @Override
                    public void onSuccess(ActivityGoodsList activityGoodsList) {
                        // Only the first activity is used; an empty activity_list sets no goods.
                        if (!activityGoodsList.getData().getActivity_list().isEmpty()) {
                            getView().setGoodsListBeans(activityGoodsList.getData().getActivity_list().get(0).getGoods_list());
                        }
                        /**
                         * 做第二步请求
                         */
                        getDetail();
                    }

                    @Override
                    public void onFail(ActivityGoodsList activityGoodsList) {

                    }
                });
    }

    private void getDetail() {
        // Sends the ids read at creation, as they stand, even when they are null.
        yunStoreModel.getVerificationDetail(verify_sales_id, act_id)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<VerificationDetail>(getView()) {
                    @Override
                    public void onSuccess(VerificationDetail verificationDetail) {

                        getView().setTv_act_name(verificationDetail.getData().getTitle());
                        getView().setStoreName(verificationDetail.getData().getStore_name());
                        getView().setList(verificationDetail.getData().getGoods_list());
                        getView().setImag(verificationDetail.getData().getVoucher_pic());
                        // Seeding img_path with the existing picture lets applyExs resubmit
                        // without a new upload.
                        img_path = verificationDetail.getData().getVoucher_pic();
                    }

                    @Override
                    public void onFail(VerificationDetail verificationDetail) {

                    }
                });
    }


    /**
     * The parameter is a local file path and shadows the field img_path, which holds the uploaded
     * URL; inside the handler the field is reached through ReapplyVeriPresenter.this.
     */
    public void upLoadImage(String img_path) {
        Log.i("img_path", img_path);
        if (TextUtils.isEmpty(img_path)) {
            getView().showToast("图片路径为空");
            return;
        }
        // With no cached token, getUpToken fetches one and calls back into upLoadImage, so the
        // upload only starts once a token is saved.
        String upToken = FactorInfo.getUptoken();
        if (TextUtils.isEmpty(upToken)) {
            getUpToken(img_path);
        } else {
            // getImgKey supplies the key for each attempt, and FactorInfo.getUptoken is read again
            // here rather than reusing the local upToken.
            QiniuUploadManager.getInstance().put(img_path, QiniuUploadManager.getImgKey(), FactorInfo.getUptoken(), new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            Log.i("key", key + "info: " + info.toString() + "response: " + response);
                            // Example: the first attempt returns a non-200 status, so the flag is
                            // set, the token cleared and the upload retried with a new token; if
                            // that attempt also fails, the flag is reset and the failure toast is
                            // shown. A 200 on either attempt resets the flag.
                            if (info.statusCode == 200) {
                                uploadRetried = false;
                                ReapplyVeriPresenter.this.img_path = QiniuUploadManager.getQiniuHost() + key;
                                getView().setImag(ReapplyVeriPresenter.this.img_path);
                            } else if (!uploadRetried) {
                                // A non-200 result clears the cached token and fetches a new
                                // one, then retries once.
                                uploadRetried = true;
                                // Clearing the cached token makes getUpToken skip its saved-token
                                // branch and request a new one from the server.
                                FactorInfo.saveUptoken("");
                                getUpToken(img_path);
                            } else {
                                uploadRetried = false;
                                getView().showToast("图片上传失败");
                            }
                        }
                    }, null
            );
        }
    }

    private void getUpToken(String img_path) {
        // With a saved token this goes straight back to upLoadImage; only an empty token leads to
        // the network request.
        String tokenSaved = FactorInfo.getUptoken();
        if (!TextUtils.isEmpty(tokenSaved)) {
            FactorInfo.saveUptoken(tokenSaved);
            upLoadImage(img_path);
        } else {
            qiniuModel.getUptokenBean()
                    .compose(applySchedulers())
                    .as(RxLifecycleUtils.bindLifecycle(getView()))
                    .subscribe(new CmbGsonSubscriber<UpTokenBean>(getView()) {
                        @Override
                        public void onSuccess(UpTokenBean upTokenBean) {
                            // The token is saved before upLoadImage runs so that its check finds
                            // it and uploads instead of calling back here.
                            FactorInfo.saveUptoken(upTokenBean.getData().getUpToken());
                            upLoadImage(img_path);
                        }

                        @Override
                        public void onFail(UpTokenBean upTokenBean) {

                        }
                    });
        }
    }

    public void applyExs(List<VerificationDetail.DataBean.GoodsListBean> list) {
        // Checks run in order: activity id, factor id, image, goods. The first that fails shows
        // its toast and nothing is sent.
        if (TextUtils.isEmpty(act_id)) {
            getView().showToast("活动为空");
            return;
        }
        if (TextUtils.isEmpty(FactorInfo.getFactorId())) {
            getView().showToast("绑定的代理商为空");
            return;
        }

        if (TextUtils.isEmpty(img_path)) {
            getView().showToast("小票内容为空");
            return;
        }

        if (list == null || list.size() == 0) {
            getView().showToast("核销商品为空");
            return;
        }


        VerifiedData verifiedData = new VerifiedData();
        verifiedData.setVoucher_pic(img_path);
        // Each selected item becomes a map holding goods_id and quantity as strings; for example,
        // a quantity of 3 is sent as "3".
        List<Map<String, String>> goodsListBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Map<String, String> map = new HashMap<>();
            map.put("goods_id", list.get(i).getGoods_id());
            map.put("quantity", String.valueOf(list.get(i).getQuantity()));
            goodsListBeans.add(map);
        }
        verifiedData.setGoods(goodsListBeans);

        Gson gson = new Gson();
        // The voucher picture and the goods maps are serialized by Gson into one JSON string,
        // which is sent alongside the ids.
        String data = gson.toJson(verifiedData);
        yunStoreModel.reapplyVerification(act_id, FactorInfo.getFactorId(), verify_sales_id, data)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<ActivityExpenseResult>(getView()) {
                    @Override
                    public void onSuccess(ActivityExpenseResult activityExpenseResult) {
                        // The toast shows the expected amount from the reply; the ReapplyVer event
                        // is then posted on the default EventBus for any subscribers before the
                        // screen finishes.
                        getView().showToast("您的核销资料已提交成功，预计可产生￥" + activityExpenseResult.getData().getExpect_amount() + "核销费用");
                        EventBus.getDefault().post(new ReapplyVer());
                        getView().finish();
                    }

                    @Override
                    public void onFail(ActivityExpenseResult activityExpenseResult) {

                    }
                });

    }

}
