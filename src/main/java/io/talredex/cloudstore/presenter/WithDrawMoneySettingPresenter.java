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
import io.talredex.cloudstore.activity.WithDrawMoneySettingActivity;
import io.talredex.cloudstore.entity.WithDrawSettingResult;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.OperationResult;
import io.talredex.data.entity.finance.CashInfo;
import io.talredex.data.entity.finance.CheckBank;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for the withdrawal card settings: the current card, the bank lookup of a typed card
 * number, OCR start-up for the scan, and saving the card.
 */
public class WithDrawMoneySettingPresenter extends BasePresenterActivityImpl<WithDrawMoneySettingActivity> {
    private YunStoreModel model;
    private volatile boolean initBaiduYun;
    /**
     * The bank of the last looked-up card number; null until a lookup succeeds.
     */
    private CheckBank.DataBean.BankBean bankBean;
    /**
     * Type of the card already set (1 personal); kept so that saving does not change it.
     */
    private int card_type = 1;

    @Override
    protected void onCreate(@NonNull WithDrawMoneySettingActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        model = new YunStoreModel();
    }

    public boolean isInitBaiduYun() {
        return initBaiduYun;
    }

    /**
     * Scanning stays off until the OCR token arrives; a failure leaves manual entry.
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

    public void getCashInfo() {
        model.getCashInfo()
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<CashInfo>(getView()) {
                    @Override
                    public void onSuccess(CashInfo cashInfo) {
                        if (cashInfo.getData() != null && cashInfo.getData().getBank() != null) {
                            card_type = cashInfo.getData().getBank().getCard_type();
                        }
                        getView().setView(cashInfo.getData());
                    }

                    @Override
                    public void onFail(CashInfo cashInfo) {

                    }
                });
    }

    /**
     * A failed lookup forgets the previous bank, so a wrong number is not saved under it.
     */
    public void checkBank(String bank_no) {
        model.checkBank(bank_no)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<CheckBank>(getView()) {
                    @Override
                    public void onSuccess(CheckBank checkBank) {
                        bankBean = checkBank.getData().getBank();
                        getView().setBankName(bankBean);
                    }

                    @Override
                    public void onFail(CheckBank checkBank) {
                        bankBean = null;
                    }
                });
    }

    /**
     * bank_label is the text of the bank field. The bank name and code sent are those of the
     * looked-up bank; without a lookup the label is sent as the name and the code is empty.
     */
    public void bindBank(String bank_label, String bank_no, String id_name) {
        if (TextUtils.isEmpty(bank_no)) {
            getView().showToast("银行卡号不能为空！");
            return;
        }
        if (TextUtils.isEmpty(bank_label)) {
            getView().showToast("开户银行不能为空！");
            return;
        }
        if (TextUtils.isEmpty(id_name)) {
            getView().showToast("持卡人不能为空！");
            return;
        }
        String bank_name = bankBean != null ? bankBean.getBank_name() : bank_label;
        String bank_code = bankBean != null ? bankBean.getBank_code() : "";
        // Filled in model order: card_type, bank_name, bank_no, bank_code, id_name, then
        // bank_address, mobile_phone and id_card, which this screen does not ask for.
        model.modifySettlemetBank(card_type, bank_name, bank_no, bank_code, id_name, "", "", "")
                .compose(applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showProgressDialog();
                    }
                })
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<OperationResult>(getView()) {
                    @Override
                    public void onSuccess(OperationResult operationResult) {
                        getView().closeProgressDialog();
                        getView().showToast("设置成功");
                        // The withdrawal and commission screens reload on a true result.
                        EventBus.getDefault().post(new WithDrawSettingResult(true));
                        getView().finish();
                    }

                    @Override
                    public void onFail(OperationResult operationResult) {
                        getView().closeProgressDialog();
                        EventBus.getDefault().post(new WithDrawSettingResult(false));
                    }
                });
    }
}
