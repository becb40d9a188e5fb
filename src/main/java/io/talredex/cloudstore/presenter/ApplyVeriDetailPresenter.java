/*
 * Shows one verification in detail. onCreate reads the activity id and verification id from the
 * extras, and getDetail sends both to getVerificationDetail. The single response is then split
 * across five view setters: title, store name, apply date, goods list and voucher picture.
 * getDetail relies on onCreate having filled both ids first.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.ApplyVeriDetailActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.ad.VerificationDetail;

/**
 * Loads one submitted verification for the read-only detail screen.
 */
public class ApplyVeriDetailPresenter extends BasePresenterActivityImpl<ApplyVeriDetailActivity> {

    private YunStoreModel yunStoreModel;
    /**
     * Both come from the extras VeriedActivity puts on a history row tap.
     */
    private String act_id;
    /**
     * Like act_id, it stays null when the bundle or key is missing, and it is passed on as is.
     */
    private String verify_sales_id;

    @Override
    protected void onCreate(@NonNull ApplyVeriDetailActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        yunStoreModel = new YunStoreModel();
        // Must finish before getDetail, which reads both fields.
        getIntentData();
    }

    private void getIntentData() {
        Bundle bundle = getView().getIntent().getExtras();
        if (bundle != null) {
            act_id = bundle.getString("act_id");
            verify_sales_id = bundle.getString("verify_sales_id");
        }
    }

    public void getDetail() {
        // The model takes verify_sales_id first and act_id second; swapping them would send each
        // id in the other's place.
        yunStoreModel.getVerificationDetail(verify_sales_id, act_id)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<VerificationDetail>(getView()) {
                    @Override
                    public void onSuccess(VerificationDetail verificationDetail) {
                        // Each setter gets one field of getData(); the goods list and voucher
                        // picture feed the list and the image.
                        getView().setTv_act_name(verificationDetail.getData().getTitle());
                        getView().setStoreName(verificationDetail.getData().getStore_name());
                        getView().setTvTime(verificationDetail.getData().getApply_date());
                        getView().setGoodsListBeans(verificationDetail.getData().getGoods_list());
                        getView().setImag(verificationDetail.getData().getVoucher_pic());
                    }

                    @Override
                    public void onFail(VerificationDetail verificationDetail) {

                    }
                });
    }
}
