/*
 * Drives the confirm-payment screen. onCreate reads order ids, a replace-order flag, a store id
 * and, when the flag is false, a seller id from the launching intent. getValideMode then loads the
 * amount and payment options and stores pay_sn. step2 routes the chosen type to one of four paths:
 * bank protocol (checkPay, an SMS code dialog, then confirmPay), the Alipay SDK, WeChat Pay, or a
 * server step2 for any other type. Paths that leave the screen set payResult, and the server path
 * also sets offline_desc, before calling onBackPressed, so the activity can read both while
 * closing.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.orhanobut.logger.Logger;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.BankListActivity;
import io.talredex.cloudstore.activity.ConfirmPayActivity;
import io.talredex.cloudstore.entity.AlipayResult;
import io.talredex.cloudstore.entity.YunStoreGoodsChange;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.DistoreModel;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.cloudstore.utils.WxUtils;
import io.talredex.cloudstore.widget.dialog.PayPassDialog;
import io.talredex.data.entity.OperationResult;
import io.talredex.data.entity.Step2;
import io.talredex.data.entity.ValidMode;
import io.talredex.data.entity.alipay.PayResult;
import io.talredex.data.entity.baofoo.CheckPay;
import io.talredex.data.entity.wx.WxPayResult;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ConfirmPayPresenter extends BasePresenterActivityImpl<ConfirmPayActivity> {

    /**
     * Used for getValidMode and the generic server step2, while model serves the Alipay,
     * bank-protocol, WeChat and other requests.
     */
    private DistoreModel fstoreModel;
    private YunStoreModel model;
    private String order_ids;
    /**
     * Defaults to true; only when false is seller_id read from the intent and required.
     */
    private boolean isReplaceOrder = true;
    private String store_id;
    private String seller_id;
    /**
     * Compared with next_step of the step2 response; a match counts as a successful order.
     */
    private String order_list = "order_list";
    /**
     * Outcome that the activity reads through isPayResult; each payment path overwrites it.
     */
    private boolean payResult = false;
    private String offline_desc = "";
    /**
     * Holds only the Alipay subscription, so onNext, onError, onComplete or onDestroy can dispose
     * it.
     */
    private Disposable disposable;
    /**
     * Filled by getValideMode; the Alipay, bank-protocol and WeChat requests all send it.
     */
    private String pay_sn;
    private String pay_limit;
    private String bank_protocol_no;
    /**
     * Returned by checkPay and sent by confirmPay together with the code the user types.
     */
    private String pay_unique_code;
    private boolean can_update_voucher;
    private boolean can_upload_voucher;

    public void setPay_limit(String pay_limit) {
        this.pay_limit = pay_limit;
    }

    private double unPaid = 0;

    public double getUnPaid() {
        return unPaid;
    }

    public void setUnPaid(double unPaid) {
        this.unPaid = unPaid;
    }

    public void setBank_protocol_no(String bank_protocol_no) {
        this.bank_protocol_no = bank_protocol_no;
    }

    public String getOrder_ids() {
        return order_ids;
    }

    @Override
    protected void onCreate(@NonNull ConfirmPayActivity view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        fstoreModel = new DistoreModel();
        model = new YunStoreModel();
        // Runs after both models exist and may close the screen when required extras are missing.
        getIntentData();
    }


    public String getStore_id() {
        return store_id;
    }

    public String getOffline_desc() {
        return offline_desc;
    }

    public boolean isCan_update_voucher() {
        return can_update_voucher;
    }

    public boolean isCan_upload_voucher() {
        return can_upload_voucher;
    }

    private void getIntentData() {
        Bundle bundle = getView().getIntent().getExtras();
        if (bundle != null) {
            order_ids = bundle.getString("order_ids");
            // An absent key keeps the default of true.
            isReplaceOrder = bundle.getBoolean("isReplaceOrder", true);
            store_id = bundle.getString("store_id");
            if (!isReplaceOrder) {
                seller_id = bundle.getString("seller_id");
            }
        }
        // Without order ids the screen closes, since loading pay modes and the server step2 both
        // send them.
        if (TextUtils.isEmpty(order_ids)) {
            Logger.e("当前获取的订单Ids 为null");
            getView().finish();
        }

        // In the replace-order case seller_id stays null and is passed as null to getValidMode and
        // step2.
        if (!isReplaceOrder && TextUtils.isEmpty(seller_id)) {
            Logger.e("当前获取的订单seller_id 为null");
            getView().finish();
        }
    }

    public boolean isReplaceOrder() {
        return isReplaceOrder;
    }


    /**
     * Shows a progress dialog on subscribe. On success it stores pay_sn and fills the header with
     * the amount and the comma-joined union codes, then the online list, the offline list and the
     * default selections. On failure it closes the screen.
     */
    public void getValideMode() {
        fstoreModel.getValidMode(seller_id, order_ids).compose(applySchedulers()).doOnSubscribe(disposable -> getView().showProgressDialog())
                .as(RxLifecycleUtils.bindLifecycle(getView())).subscribe(new CmbGsonSubscriber<ValidMode>(getView()) {
            @Override
            public void onSuccess(ValidMode t) {
                // The refresh event is posted on both outcomes, so cart, goods and home lists
                // reload whatever happened.
                onRefreshGoods();
                getView().closeProgressDialog();
                pay_sn = t.getData().getPay_sn();
                getView().setHeaderView(t.getData().getAmount(), getUnicode(t.getData().getPay_list()));
                getView().setOnLinePayList(t.getData().getOnline_list());
                getView().setOfflinePayList(t.getData().getOffline_list());
                getView().setPayTop(t.getData().getSelect_pay(), t.getData().getCloud_commodity_select_pay());
            }

            @Override
            public void onFail(ValidMode t) {
                onRefreshGoods();
                getView().finish();
                getView().closeProgressDialog();
            }
        });
    }


    private void onRefreshGoods() {
        YunStoreGoodsChange change = new YunStoreGoodsChange();
        change.setRefreshCartList(true);
        change.setRefreshGoodsList(true);
        change.setRefreshHomeList(true);
        EventBus.getDefault().post(change);
    }

    public void step2(String payType) {
        // Cleared first so that a message from an earlier server step2 is not read again.
        offline_desc = "";
        if (TextUtils.isEmpty(payType)) {
            getView().showToast("当前支付方式为空!,请先设置支付方式。");
            return;
        }

        // For example "bfprotocol" goes to checkPay, "alipay" to getOrderInfo, "wxpay_app" to
        // getWxPayInfo, and any other non-empty type to payStep2Another.
        if ("bfprotocol".equals(payType)) {
            checkPay();
        } else if ("alipay".equals(payType)) {
            getOrderInfo();
        } else if ("wxpay_app".equals(payType)) {
            getWxPayInfo();
        } else {
            payStep2Another(payType);
        }
    }


    public void getOrderInfo() {
        // Returns silently, with no toast and no dialog, when pay_sn or pay_limit has not been
        // set.
        if (TextUtils.isEmpty(pay_sn) || TextUtils.isEmpty(pay_limit)) {
            return;
        }
        model.getAlipayResult(pay_sn, pay_limit).compose(applySchedulers()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                getView().showProgressDialog();
            }
        }).as(RxLifecycleUtils.bindLifecycle(getView())).subscribe(new CmbGsonSubscriber<PayResult>(getView()) {
            @Override
            public void onSuccess(PayResult t) {
                // The progress dialog stays open here; aliPay's onNext or onError closes it.
                aliPay(t.getData().getPay_order_info());
            }

            @Override
            public void onFail(PayResult t) {
                getView().closeProgressDialog();
            }
        });
    }


    private void aliPay(final String order_info) {
        // PayTask is built inside subscribe, and the blocking payV2 call is made in map, so both
        // run on whatever scheduler applySchedulers subscribes on.
        Observable.create(new ObservableOnSubscribe<PayTask>() {
            @Override
            public void subscribe(ObservableEmitter<PayTask> emitter) throws Exception {
                // Only onNext is emitted and never onComplete, so onNext disposes the subscription
                // itself.
                emitter.onNext(new PayTask(getView()));
            }
        }).map(new Function<PayTask, Map<String, String>>() {
            @Override
            public Map<String, String> apply(PayTask m) throws Exception {
                return m.payV2(order_info, true);
            }
        }).compose(applySchedulers()).subscribe(new Observer<Map<String, String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Map<String, String> result) {
                if (disposable != null) {
                    disposable.dispose();
                    disposable = null;
                }
                getView().closeProgressDialog();
                AlipayResult alipayResult = new AlipayResult(result);
                alipayResult.getResult();
                String resultStatus = alipayResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    payResult = true;
                } else {
                    payResult = false;
                }
                // Leaving after payResult is set lets the activity report the outcome as it
                // closes.
                getView().onBackPressed();
            }

            @Override
            public void onError(Throwable e) {
                if (disposable != null) {
                    disposable.dispose();
                    disposable = null;
                }
                getView().closeProgressDialog();
                // Any error, including an exception thrown by payV2, counts as unpaid.
                payResult = false;
                getView().onBackPressed();
            }

            @Override
            public void onComplete() {
                if (disposable != null) {
                    disposable.dispose();
                    disposable = null;
                }
            }
        });
    }


    private void checkPay() {
        if (TextUtils.isEmpty(pay_sn)) {
            getView().showToast("获取单号失败, 请重试");
            return;
        }

        // Without a bound card this opens BankListActivity with type "bfprotocol" and stops; the
        // flow goes on only after setBank_protocol_no supplies a value and checkPay runs again.
        if (TextUtils.isEmpty(bank_protocol_no)) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "bfprotocol");
            getView().openActivity(BankListActivity.class, bundle);
            return;
        }

        model.checkPay(pay_sn, bank_protocol_no, pay_limit).compose(applySchedulers()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                getView().showProgressDialog();
            }
        }).as(RxLifecycleUtils.bindLifecycle(getView())).subscribe(new CmbGsonSubscriber<CheckPay>(getView()) {
            @Override
            public void onSuccess(CheckPay t) {
                getView().closeProgressDialog();
                // Stored before the dialog opens, so confirmPay can send it with the SMS code.
                pay_unique_code = t.getData().getPay_unique_code();
                showEmsDialog();
            }

            @Override
            public void onFail(CheckPay t) {
                getView().closeProgressDialog();
            }
        });
    }


    /**
     * Each of the three guards shows a toast and returns without touching payResult or leaving the
     * screen; the server response, success or failure, sets payResult and leaves.
     */
    private void confirmPay(String smsCode) {
        if (TextUtils.isEmpty(bank_protocol_no)) {
            getView().showToast("获取绑卡信息失败, 请重试");
            return;
        }

        if (TextUtils.isEmpty(smsCode)) {
            getView().showToast("短信验证失败！,请重试");
            return;
        }

        if (TextUtils.isEmpty(pay_unique_code)) {
            getView().showToast("支付唯一码获取失败！,请重试");
            return;
        }

        model.confirmPay(smsCode, pay_unique_code).compose(applySchedulers()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                getView().showProgressDialog();
            }
        }).as(RxLifecycleUtils.bindLifecycle(getView())).subscribe(new CmbGsonSubscriber<OperationResult>(getView()) {
            @Override
            public void onSuccess(OperationResult t) {
                getView().closeProgressDialog();
                payResult = true;
                getView().onBackPressed();
            }

            @Override
            public void onFail(OperationResult t) {
                getView().closeProgressDialog();
                payResult = false;
                getView().onBackPressed();
            }
        });
    }


    public void getWxPayInfo() {
        model.getWxPayinfo(pay_sn).compose(applySchedulers()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                getView().showProgressDialog();
            }
        }).as(RxLifecycleUtils.bindLifecycle(getView())).subscribe(new CmbGsonSubscriber<WxPayResult>(getView()) {
            @Override
            public void onSuccess(WxPayResult t) {
                // When the response has no order info, nothing is launched.
                WxPayResult.DataBean.PayOrderInfoBean info = t.getData().getPay_order_info();
                if (info == null) return;
                // Starts WeChat Pay with the fields the server returned; payResult is not set on
                // this path.
                WxUtils.wxPay(getView(), info.getAppid(), info.getMch_id(),info.getPrepayid(),info.getNonce_str(),info.getTimestamp(),info.getSign());
                getView().closeProgressDialog();
            }

            @Override
            public void onFail(WxPayResult t) {
                getView().closeProgressDialog();
            }
        });
    }


    private void showEmsDialog() {
        PayPassDialog payPassDialog = new PayPassDialog();
        // The code entered in the dialog goes straight to confirmPay. Closing the dialog or
        // tapping forget does nothing here.
        payPassDialog.setmPayClickListener(new PayPassDialog.OnPayClickListener() {
            @Override
            public void onPassFinish(String passWord) {
                confirmPay(passWord);
                payPassDialog.dismiss();
            }

            @Override
            public void onPayClose() {

            }

            @Override
            public void onPayForget() {

            }
        });
        // showNow adds the dialog immediately under the tag "emsdialog".
        payPassDialog.showNow(getView().getSupportFragmentManager(), "emsdialog");
    }


    private void payStep2Another(String payType) {
        fstoreModel.step2(seller_id, order_ids, payType).compose(applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showProgressDialog();
                    }
                })
                .as(RxLifecycleUtils.bindLifecycle(getView())).subscribe(new CmbGsonSubscriber<Step2>(getView()) {
            @Override
            public void onSuccess(Step2 t) {
                getView().closeProgressDialog();
                // The voucher flags are recorded before the outcome is decided, so the activity
                // can read them through the getters after leaving.
                can_upload_voucher = t.getData().isCan_upload_voucher();
                can_update_voucher = t.getData().isCan_update_voucher();
                // For example, next_step "order_list" gives payResult true and "下单成功"; any other
                // value, null included, gives false and "下单失败".
                if (order_list.equals(t.getData().getNext_step())) {
                    payResult = true;
                    offline_desc = "下单成功";
                    getView().onBackPressed();
                } else {
                    payResult = false;
                    offline_desc = "下单失败";
                    getView().onBackPressed();
                }
            }

            @Override
            public void onFail(Step2 t) {
                getView().closeProgressDialog();
                payResult = false;
            }
        });
    }


    public boolean isPayResult() {
        return payResult;
    }

    /**
     * Joins the union codes with commas, for example "A","B" gives "A,B". A null or empty list
     * gives "". While the result is still empty, each code replaces it, so leading empty codes are
     * dropped: "", "B" gives "B".
     */
    public String getUnicode(List<ValidMode.DataBean.PayListBean> pay_list) {
        if (pay_list == null || pay_list.size() == 0) {
            return "";
        }

        String union = "";
        for (ValidMode.DataBean.PayListBean bean : pay_list) {
            if (TextUtils.isEmpty(union)) {
                union = bean.getUnion_code();
            } else {
                union = union + "," + bean.getUnion_code();
            }
        }
        return union;
    }

    @Override
    protected void onDestroy() {
        // Disposes a pending Alipay subscription before the base teardown; the other requests are
        // bound to the view's lifecycle.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }
}
