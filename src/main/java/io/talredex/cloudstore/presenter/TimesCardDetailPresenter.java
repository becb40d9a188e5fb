/*
 * Backs a times card detail screen that creates, edits or deletes one card. The card comes from
 * the "mode" extra, or is a new empty one, and is non-null after onCreate. editCard and addCard
 * check required fields in a fixed order and stop at the first empty one with a toast.
 * delTimesCard needs only the card id. Every successful request shows a toast and calls
 * handlerSuccess.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.TimesCardDetailActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.OperationResult;
import io.talredex.data.entity.esmart.TimesCardList;

public class TimesCardDetailPresenter extends BasePresenterActivityImpl<TimesCardDetailActivity> {
    /**
     * Returns the held instance itself, so fields the view sets on it are what editCard and
     * addCard later validate and send.
     */
    public TimesCardList.DataBean.CardListBean getCardList() {
        return cardList;
    }

    private TimesCardList.DataBean.CardListBean cardList = null;
    private YunStoreModel model;

    @Override
    protected void onCreate(@NonNull TimesCardDetailActivity view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        model = new YunStoreModel();
        // Must follow super.onCreate because it reads the view's intent.
        getIntentData();

    }

    private void getIntentData() {
        Bundle bundle = getView().getIntent().getExtras();
        if (bundle != null) {
            // A missing key yields null here, which the next check replaces.
            cardList = (TimesCardList.DataBean.CardListBean) bundle.getSerializable("mode");
        }
        if (cardList == null) {
            // The empty card lets addCard start from blank fields and shows validation toasts
            // instead of failing on a null card.
            cardList = new TimesCardList.DataBean.CardListBean();
        }
    }

    /**
     * Checks card id, name, product name, product code, available times, sale price and effective
     * days, in that order. For example, a card with a name but an empty product code stops at the
     * product check, and no request is sent. The product name and code checks share one message.
     */
    public void editCard() {
        if (TextUtils.isEmpty(cardList.getCard_id())) {
            getView().showToast("该次卡异常");
            return;
        }
        if (TextUtils.isEmpty(cardList.getCard_name())) {
            getView().showToast("请完善次卡信息:次卡名称");
            return;
        }
        if (TextUtils.isEmpty(cardList.getPrd_name())) {
            getView().showToast("请完善次卡信息:添加次卡商品");
            return;
        }
        if (TextUtils.isEmpty(cardList.getPrd_code())) {
            getView().showToast("请完善次卡信息:添加次卡商品");
            return;
        }
        if (TextUtils.isEmpty(cardList.getAvailable_times())) {
            getView().showToast("请完善次卡信息:次卡使用次数");
            return;
        }
        if (TextUtils.isEmpty(cardList.getSale_price())) {
            getView().showToast("请完善次卡信息:次卡售价");
            return;
        }
        if (TextUtils.isEmpty(cardList.getEffective_days())) {
            getView().showToast("请完善次卡信息:次卡有效期");
            return;
        }
        // The product code is passed before the product name, matching the editTimesCard parameter
        // order.
        model.editTimesCard(cardList.getCard_id(), cardList.getCard_name(), cardList.getPrd_code(), cardList.getPrd_name(), cardList.getAvailable_times(), cardList.getSale_price(), cardList.getEffective_days()).compose(applySchedulers()).as(RxLifecycleUtils.bindLifecycle(getView())).subscribe(new CmbGsonSubscriber<OperationResult>(getView()) {
            @Override
            public void onSuccess(OperationResult daoList) {
                // Failure adds no toast here, so any error display is left to CmbGsonSubscriber.
                getView().showToast("操作成功");
                getView().handlerSuccess();
            }

            @Override
            public void onFail(OperationResult daoList) {

            }
        });
    }

    /**
     * Runs the same checks as editCard except the card id, since a new card has none yet.
     */
    public void addCard() {
        if (TextUtils.isEmpty(cardList.getCard_name())) {
            getView().showToast("请完善次卡信息:次卡名称");
            return;
        }
        if (TextUtils.isEmpty(cardList.getPrd_name())) {
            getView().showToast("请完善次卡信息:添加次卡商品");
            return;
        }
        if (TextUtils.isEmpty(cardList.getPrd_code())) {
            getView().showToast("请完善次卡信息:添加次卡商品");
            return;
        }
        if (TextUtils.isEmpty(cardList.getAvailable_times())) {
            getView().showToast("请完善次卡信息:次卡使用次数");
            return;
        }
        if (TextUtils.isEmpty(cardList.getSale_price())) {
            getView().showToast("请完善次卡信息:次卡售价");
            return;
        }
        if (TextUtils.isEmpty(cardList.getEffective_days())) {
            getView().showToast("请完善次卡信息:次卡有效期");
            return;
        }
        // The parameters match editTimesCard without the card id.
        model.addTimesCard(cardList.getCard_name(), cardList.getPrd_code(), cardList.getPrd_name(), cardList.getAvailable_times(), cardList.getSale_price(), cardList.getEffective_days()).compose(applySchedulers()).as(RxLifecycleUtils.bindLifecycle(getView())).subscribe(new CmbGsonSubscriber<OperationResult>(getView()) {
            @Override
            public void onSuccess(OperationResult daoList) {
                getView().showToast("操作成功");
                getView().handlerSuccess();
            }

            @Override
            public void onFail(OperationResult daoList) {

            }
        });
    }

    /**
     * Deletion depends on the card id alone. A card built empty in getIntentData stops here with
     * the error toast.
     */
    public void delTimesCard() {
        if (TextUtils.isEmpty(cardList.getCard_id())) {
            getView().showToast("该次卡异常");
            return;
        }
        model.delTimesCard(cardList.getCard_id()).compose(applySchedulers()).as(RxLifecycleUtils.bindLifecycle(getView())).subscribe(new CmbGsonSubscriber<OperationResult>(getView()) {
            @Override
            public void onSuccess(OperationResult daoList) {
                getView().showToast("删除成功");
                getView().handlerSuccess();
            }

            @Override
            public void onFail(OperationResult daoList) {

            }
        });
    }
}
