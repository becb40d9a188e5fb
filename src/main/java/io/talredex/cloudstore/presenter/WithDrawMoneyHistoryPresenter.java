/*
 * Loads one page of the withdrawal history per call. getList passes the page to getCashList and
 * hands the result's hasmore flag and rows to the view. Beyond the model, no state is kept between
 * pages.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.WithDrawMoneyHistoryActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.finance.CashList;

/**
 * 提现申请记录: loads one page of withdrawal applications at a time.
 */
public class WithDrawMoneyHistoryPresenter extends BasePresenterActivityImpl<WithDrawMoneyHistoryActivity> {
    /**
     * Set in onCreate; calling getList before then would throw on the null model.
     */
    private YunStoreModel model;

    @Override
    protected void onCreate(@NonNull WithDrawMoneyHistoryActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        model = new YunStoreModel();
    }

    /**
     * page is the 1-based page the view asks for; it is sent as curpage.
     */
    public void getList(int page) {
        model.getCashList(page)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<CashList>(getView()) {
                    @Override
                    public void onSuccess(CashList cashList) {
                        // This view's setList takes the flag first and the rows second, the
                        // reverse of the other list screens.
                        getView().setList(cashList.getData().isHasmore(), cashList.getData().getList());
                    }

                    @Override
                    public void onFail(CashList cashList) {

                    }
                });
    }
}
