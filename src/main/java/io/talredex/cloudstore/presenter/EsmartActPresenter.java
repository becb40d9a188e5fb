/*
 * Serves a promotion list fragment with two requests through YunStoreModel: one loads the status
 * options and the other loads one page of promotions. Both give CmbGsonSubscriber the fragment's
 * host activity instead of the fragment itself. Results go back to the fragment through
 * setStatusList and setActList, and failures are ignored.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterFragmentImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.fragment.EsmartActFragment;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.esmart.PromotionList;
import io.talredex.data.entity.esmart.PromotionStatus;

public class EsmartActPresenter extends BasePresenterFragmentImpl<EsmartActFragment> {
    private YunStoreModel model;

    @Override
    protected void onCreate(@NonNull EsmartActFragment view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        model = new YunStoreModel();
    }


    /**
     * The status list goes to the view as returned. The subscription is bound through the fragment
     * itself.
     */
    public void getStatus() {
        model.getPromotionStatus()
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<PromotionStatus>(getView().getActivity()) {
                    @Override
                    public void onSuccess(PromotionStatus promotionStatus) {
                        getView().setStatusList(promotionStatus.getData().getStatus());
                    }

                    @Override
                    public void onFail(PromotionStatus promotionStatus) {

                    }
                });
    }

    /**
     * page and pageSize are passed on as given. The view receives the promotions together with the
     * hasmore flag, which tells it whether another page exists. Unlike getStatus, this
     * subscription is bound through the host activity rather than the fragment.
     */
    public void getList(int page, int pageSize) {
        model.getPromotionList(page, pageSize)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView().getActivity()))
                .subscribe(new CmbGsonSubscriber<PromotionList>(getView().getActivity()) {
                    @Override
                    public void onSuccess(PromotionList promotionList) {
                        getView().setActList(promotionList.getData().getPromotion_list(), promotionList.getData().isHasmore());
                    }

                    @Override
                    public void onFail(PromotionList promotionList) {

                    }
                });
    }
}
