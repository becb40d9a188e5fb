package io.talredex.cloudstore.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.AddBankActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.baofoo.BindBinkStep1;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Step one of binding a bank card: starts Baidu OCR for the card and ID-card scans and sends the
 * card details to readySign, whose unique_code the view carries to the SMS step.
 */
public class AddBankPresenter extends BasePresenterActivityImpl<AddBankActivity> {
    private YunStoreModel yunStoreModel;
    /**
     * Set from the OCR token callback, which may run off the main thread.
     */
    private volatile boolean initBaiduYun;

    @Override
    protected void onCreate(@NonNull AddBankActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        yunStoreModel = new YunStoreModel();
    }

    public boolean isInitBaiduYun() {
        return initBaiduYun;
    }

    /**
     * Asks the OCR SDK for its token; scanning stays off until it arrives, and a failure only
     * leaves manual entry.
     */
    public void initBaiduYunOcr() {
        OCR.getInstance(getView()).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                initBaiduYun = true;
            }

            @Override
            public void onError(OCRError error) {
                initBaiduYun = false;
            }
        }, getView().getApplicationContext());
    }

    /**
     * The checks run in the order of et_1 to et_4 and stop at the first empty field; the security code and
     * validity are asked for only for a credit card (any tag other than 101).
     */
    public void bindBinkStep1(String id_card, String cardholder, String bank_no, String mobile,
                              int card_type, String bank_security_code, String bank_validity) {
        if (TextUtils.isEmpty(cardholder)) {
            getView().showToast("持卡人不能为空！");
            return;
        }
        if (TextUtils.isEmpty(bank_no)) {
            getView().showToast("银行卡号不能为空！");
            return;
        }
        if (TextUtils.isEmpty(id_card)) {
            getView().showToast("身份证号不能为空！");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            getView().showToast("预留手机号不能为空！");
            return;
        }
        if (101 != card_type) {
            if (TextUtils.isEmpty(bank_security_code)) {
                getView().showToast("安全码不能为空！");
                return;
            }
            if (TextUtils.isEmpty(bank_validity)) {
                getView().showToast("有效期不能为空！");
                return;
            }
        }
        yunStoreModel.readySign(id_card, cardholder, bank_no, mobile, card_type, bank_security_code, bank_validity)
                .compose(applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showProgressDialog();
                    }
                }).as(RxLifecycleUtils.<BindBinkStep1>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<BindBinkStep1>(getView()) {
                    @Override
                    public void onSuccess(BindBinkStep1 step1) {
                        getView().closeProgressDialog();
                        // The SMS code has been sent to the card's phone; step two needs the code
                        // returned here.
                        getView().nextStep(step1.getData().getUnique_code());
                    }

                    @Override
                    public void onFail(BindBinkStep1 step1) {
                        getView().closeProgressDialog();
                    }
                });
    }
}
