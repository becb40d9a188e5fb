/*
 * Lets the user submit a payment voucher for an order. getIntent reads the order id and the
 * voucher being edited from the launch bundle. getVoucherCodes loads the payment methods to choose
 * from. upLoadImage sends each picture to Qiniu storage and gives its public URL back to the
 * activity. upDateVoucher validates the form and posts the order, factor id, time, method, code
 * and image URLs. Image uploads share the cached upload token in FactorInfo and the tokenRetried
 * flag between upLoadImage and getUpToken.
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
import io.talredex.cloudstore.activity.UpdateVoucherActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.QiniuModel;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.cloudstore.utils.QiniuUploadManager;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.entity.OperationResult;
import io.talredex.data.entity.qiniu.UpTokenBean;
import io.talredex.data.entity.shop.PayVoucherList;
import io.talredex.data.entity.shop.VoucherPaymentCode;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UpdateVoucherPresenter extends BasePresenterActivityImpl<UpdateVoucherActivity> {

    private YunStoreModel model;
    private QiniuModel qiniuModel;
    /**
     * The existing voucher entry passed in under "mode", exposed through getInfo. It stays null
     * when the bundle lacks it.
     */
    private PayVoucherList.DataBean.ListBean info;
    /**
     * Required by upDateVoucher, which refuses to submit while it is empty.
     */
    private String order_id;
    /**
     * Allows exactly one token refresh and retry per failed upload. It is reset after a success or
     * after the retried attempt also fails.
     */
    private boolean tokenRetried;

    @Override
    protected void onCreate(@NonNull UpdateVoucherActivity view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        model = new YunStoreModel();
        qiniuModel = new QiniuModel();
    }

    public PayVoucherList.DataBean.ListBean getInfo() {
        return info;
    }

    @Override
    protected void getIntent() {
        super.getIntent();
        Bundle extras = getView().getIntent().getExtras();
        if (extras != null) {
            order_id = extras.getString("order_id");
            info = (PayVoucherList.DataBean.ListBean) extras.getSerializable("mode");
        }
    }

    public void upDateVoucher(String pay_time,String id,String payment_code , List<String> list){
        // The checks run in this order and stop at the first failure, so only one toast is shown.
        // payment_code is not checked and may be empty.
        if (TextUtils.isEmpty(order_id)){
            getView().showToast("订单号为空。");
            return;
        }
        if (TextUtils.isEmpty(pay_time)){
            getView().showToast("请选择转账时间！");
            return;
        }
        if (TextUtils.isEmpty(id)){
            getView().showToast("请选择转账方式");
            return;
        }
        if (list == null || list.size() == 0){
            getView().showToast("请上传凭证图片");
            return;
        }

        Map<String,String> map = new HashMap<>();
        // Image URLs become indexed form fields. For example, two images give keys
        // "payment_voucher_image[0]" and "payment_voucher_image[1]".
        for (int i = 0 ; i < list.size() ; i++){
            map.put("payment_voucher_image[" + i + "]",list.get(i));
        }
        model.updateVoucher(order_id,FactorInfo.getFactorId(),pay_time,id ,payment_code,map)
                .compose(applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showProgressDialog();
                    }
                })
                .as(RxLifecycleUtils.<OperationResult>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<OperationResult>(getView()) {
                    @Override
                    public void onSuccess(OperationResult result) {
                        getView().closeProgressDialog();
                        // The server's data string is shown as the confirmation toast before the
                        // screen closes.
                        getView().showToast(result.getData());
                        getView().finish();
                    }

                    @Override
                    public void onFail(OperationResult result) {
                        getView().closeProgressDialog();
                    }
                });
    }

    public void getVoucherCodes(){
        model.getVoucherPaymentCode()
                .compose(applySchedulers())
                .as(RxLifecycleUtils.<VoucherPaymentCode>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<VoucherPaymentCode>(getView()) {
                    @Override
                    public void onSuccess(VoucherPaymentCode result) {
                        // Gives the list of payment methods to the activity for the method picker.
                        getView().setVoucherCodes(result.getData().getList());
                    }

                    @Override
                    public void onFail(VoucherPaymentCode result) {

                    }
                });
    }

    public void upLoadImage(String img_path){
        Log.i("img_path",img_path);
        if (TextUtils.isEmpty(img_path)){
            getView().showToast("图片路径为空");
            return;
        }
        // Without a cached upload token, one is fetched first and the upload restarts from
        // getUpToken.
        String uptoken = FactorInfo.getUptoken();
        if (TextUtils.isEmpty(uptoken)){
            getUpToken(img_path);
            return;
        }
        QiniuUploadManager.getInstance().put(img_path, QiniuUploadManager.getImgKey(), FactorInfo.getUptoken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                Log.i("key", key + "info: " + info.toString() + "response: " + response);
                // On a non-200 status, the cached token is cleared and one fresh token is fetched
                // for a single retry. A second failure only resets the flag, so the next image
                // again gets one retry.
                if (info.statusCode == 200) {
                    tokenRetried = false;
                    // The public image URL is the storage host followed by the generated key.
                    getView().setImg(QiniuUploadManager.getQiniuHost() + key);
                }else if (!tokenRetried){
                    tokenRetried = true;
                    FactorInfo.saveUptoken("");
                    getUpToken(img_path);
                }else{
                    tokenRetried = false;
                }
            }
        }, null);

    }

    /**
     * 获取七牛的上传凭证
     */
    private void getUpToken(String img_path) {
        // If a token is already cached, the upload is retried at once without a network call.
        String uptoken1 = FactorInfo.getUptoken();
        if (!TextUtils.isEmpty(uptoken1)){
            FactorInfo.saveUptoken(uptoken1);
            upLoadImage(img_path);
            return;
        }
        qiniuModel.getUptokenBean()
                .compose(applySchedulers())
                .as(RxLifecycleUtils.<UpTokenBean>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<UpTokenBean>(getView()) {
                    @Override
                    public void onSuccess(UpTokenBean result) {
                        // The new token is cached before the upload is retried, so upLoadImage
                        // finds it and goes straight to the upload.
                        FactorInfo.saveUptoken(result.getData().getUpToken());
                        upLoadImage(img_path);
                    }

                    @Override
                    public void onFail(UpTokenBean result) {

                    }
                });
    }
}
