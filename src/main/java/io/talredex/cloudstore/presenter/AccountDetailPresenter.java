package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.AccountDetailActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.AccountDetail;
import io.reactivex.Observable;

import java.util.List;

/**
 * Loads the ledger of the account or of the commission account, one page at a time.
 */
public class AccountDetailPresenter extends BasePresenterActivityImpl<AccountDetailActivity> {
    private YunStoreModel model;

    @Override
    protected void onCreate(@NonNull AccountDetailActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        model = new YunStoreModel();
    }

    /**
     * commision picks account/getCommisionDetail, otherwise account/getDetail. The answer carries
     * no has-more flag, so another page is offered while a page still brings rows.
     */
    public void getList(boolean commision, int page) {
        Observable<AccountDetail> observable = commision ? model.getCommisionDetail(page) : model.getAccountDetail(page);
        observable.compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<AccountDetail>(getView()) {
                    @Override
                    public void onSuccess(AccountDetail accountDetail) {
                        List<AccountDetail.DataBean.ListBean> list = accountDetail.getData().getList();
                        getView().setList(list, list.size() > 0);
                    }

                    @Override
                    public void onFail(AccountDetail accountDetail) {

                    }
                });
    }
}
