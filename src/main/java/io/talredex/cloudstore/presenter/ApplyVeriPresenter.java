/*
 * Drives the screen for submitting an activity write-off. It loads the goods for an activity,
 * uploads a receipt image to Qiniu cloud storage, and then posts the chosen goods together with
 * the uploaded image URL. The activity id is read from the launching Intent in onCreate. The image
 * URL is stored only after an upload succeeds, so applyExs cannot proceed until upLoadImage has
 * completed. upLoadImage and getUpToken call each other: a missing upload token is fetched first
 * and the upload is then repeated, while tokenRetried limits a failing upload to one token
 * refresh.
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
import io.talredex.cloudstore.activity.ApplyVeriActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.QiniuModel;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.cloudstore.utils.QiniuUploadManager;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.entity.activity.ActivityExpenseResult;
import io.talredex.data.entity.ad.ActivityGoodsList;
import io.talredex.data.entity.ad.VerifiedData;
import io.talredex.data.entity.qiniu.UpTokenBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 申请核销的资料
 */
public class ApplyVeriPresenter extends BasePresenterActivityImpl<ApplyVeriActivity> {
    private
    YunStoreModel yunStoreModel;
    private QiniuModel qiniuModel;
    /**
     * Full URL of the last successfully uploaded receipt. It stays null until an upload succeeds,
     * and applyExs refuses to submit while it is empty.
     */
    private
    String img_path;
    /**
     * Filled from the "act_id" extra on create and replaceable through setAct_id; both the goods
     * query and the write-off submission use it.
     */
    private
    String act_id;//活动id
    /**
     * Set when a failed upload triggers a token refresh. It is cleared on success and after the
     * second failure, so the next upload the user starts gets its own single retry.
     */
    private boolean tokenRetried;

    @Override
    protected void onCreate(@NonNull ApplyVeriActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        yunStoreModel = new YunStoreModel();
        qiniuModel = new QiniuModel();
        getIntentData();
    }

    public String getAct_id() {
        return act_id;
    }

    public void setAct_id(String act_id) {
        this.act_id = act_id;
    }

    /**
     * act_id stays null when the Intent carries no extras.
     */
    private void getIntentData() {//获取Intent传过来的数据
        Bundle bundle = getView().getIntent().getExtras();
        if (bundle != null) {
            act_id = bundle.getString("act_id");
        }
    }

    /**
     * A factor id from FactorInfo is required, and a toast is shown without one. act_id may be
     * empty, in which case only the store name and the full activity list reach the view.
     */
    public void getGoodsList() {
        String factor_id = FactorInfo.getFactorId();
        if (TextUtils.isEmpty(factor_id)) {
            getView().showToast("代理商为空");
            return;
        }
        yunStoreModel.getGoodsList(factor_id, act_id).compose(applySchedulers())
                .as(RxLifecycleUtils.<ActivityGoodsList>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<ActivityGoodsList>(getView()) {
                    @Override
                    public void onSuccess(ActivityGoodsList list) {
                        // With an act_id and a non-empty activity_list, the first entry is taken
                        // as that activity.
                        if (!TextUtils.isEmpty(act_id) && !list.getData().getActivity_list().isEmpty()) {
                            getView().setTv_act_name(list.getData().getActivity_list().get(0).getTitle());
                            getView().setGoodsListBeans(list.getData().getActivity_list().get(0).getGoods_list());
                        }
                        // The store name and activity list are set whether or not an activity was
                        // matched above.
                        getView().setStoreName(list.getData().getStore_name());
                        getView().setActListBeans(list.getData().getActivity_list());

                    }

                    @Override
                    public void onFail(ActivityGoodsList list) {

                    }
                });
    }

    /**
     * Uploads the local file under a key from QiniuUploadManager.getImgKey(), using the token held
     * in FactorInfo. With no token stored, it hands off to getUpToken, which calls back here once
     * a token is saved.
     */
    public void upLoadImage(final String img_path) {
        Log.i("img_path", img_path);
        if (TextUtils.isEmpty(img_path)) {
            getView().showToast("图片路径为空");
            return;
        }
        if (TextUtils.isEmpty(FactorInfo.getUptoken())) {//没有uptoken就去获取
            getUpToken(img_path);
            return;
        }
        QiniuUploadManager.getInstance().put(img_path,
                QiniuUploadManager.getImgKey(), FactorInfo.getUptoken(), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        Log.i("key", key + "info: " + info.toString() + "response: " + response);
                        if (info.statusCode == 200) {
                            tokenRetried = false;
                            // The returned key is appended directly to the Qiniu host, with no
                            // separator added here.
                            ApplyVeriPresenter.this.img_path = QiniuUploadManager.getQiniuHost() + key;
                            getView().setImag(ApplyVeriPresenter.this.img_path);
                        } else if (!tokenRetried) {//传失败可能是token 过期
                            // Clearing the token before retrying makes getUpToken request a fresh
                            // one instead of reusing the stored one. A failure retries once with
                            // a fresh token; a second failure in a row stops.
                            tokenRetried = true;
                            FactorInfo.saveUptoken("");
                            getUpToken(img_path);
                        } else {
                            // This is the second failure in a row: the flag is reset with no
                            // further retry, and the view gets no image.
                            tokenRetried = false;
                        }
                    }
                }, null);
    }

    /**
     * With a stored token it goes straight back to upLoadImage. Otherwise it requests a token from
     * QiniuModel, saves it and repeats the upload; a failed token request ends the chain without
     * uploading.
     */
    private void getUpToken(final String img_path) {
        String uptoken = FactorInfo.getUptoken();
        if (!TextUtils.isEmpty(uptoken)) {
            FactorInfo.saveUptoken(uptoken);
            upLoadImage(img_path);
            return;
        }
        qiniuModel.getUptokenBean().compose(applySchedulers())
                .as(RxLifecycleUtils.<UpTokenBean>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<UpTokenBean>(getView()) {
                    @Override
                    public void onSuccess(UpTokenBean upTokenBean) {
                        FactorInfo.saveUptoken(upTokenBean.getData().getUpToken());//保存qiniu token
                        upLoadImage(img_path);
                    }

                    @Override
                    public void onFail(UpTokenBean upTokenBean) {

                    }
                });
    }

    /**
     * Checks act_id, the factor id, the uploaded image URL and a non-empty goods list, in that
     * order, and shows a toast for the first one missing. Each item becomes a map of string
     * values, so a quantity of 3 is sent as "3". The VerifiedData is then serialized with Gson and
     * sent as the request body.
     */
    public void applyExs(List<VerifiedData.VerifiedGoods> goodsList) {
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
        if (goodsList == null || goodsList.size() == 0) {
            getView().showToast("核销商品为空");
            return;
        }
        VerifiedData data = new VerifiedData();
        data.setVoucher_pic(img_path);
        List<Map<String, String>> goods = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            Map<String, String> map = new HashMap<>();
            map.put("goods_id", goodsList.get(i).getGoods_id());
            map.put("quantity", String.valueOf(goodsList.get(i).getQuantity()));
            goods.add(map);
        }
        data.setGoods(goods);
        String body = new Gson().toJson(data);
        yunStoreModel.expenseActivity(act_id, FactorInfo.getFactorId(), body).compose(applySchedulers())
                .as(RxLifecycleUtils.<ActivityExpenseResult>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<ActivityExpenseResult>(getView()) {
                    @Override
                    public void onSuccess(ActivityExpenseResult result) {
                        // The expected write-off amount from the response is shown before the
                        // screen closes.
                        getView().showToast("您的核销资料已提交成功，预计可产生￥" + result.getData().getExpect_amount()
                                + "核销费用");
                        getView().finish();
                    }

                    @Override
                    public void onFail(ActivityExpenseResult result) {

                    }
                });
    }

}
