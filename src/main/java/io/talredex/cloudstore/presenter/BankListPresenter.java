/*
 * Backs the bound bank card list screen: it loads the cards bound to the account and unbinds a
 * card by its bind id, showing results on BankListActivity. The "type" extra from the Intent is
 * stored so the activity can read it back through getType.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.BankListActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.OperationResult;
import io.talredex.data.entity.baofoo.BindBankList;

public class BankListPresenter extends BasePresenterActivityImpl<BankListActivity> {
    private
    YunStoreModel model;
    private
    String type;

    @Override
    protected void onCreate(@NonNull BankListActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        model = new YunStoreModel();
    }

    /**
     * Overrides the base Intent hook and calls super first; type stays null when there are no
     * extras.
     */
    @Override
    protected void getIntent() {
        super.getIntent();
        Bundle bundle = getView().getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type");
        }
    }

    public String getType() {
        return type;
    }

    public void getBankList() {
        model.getBankList().compose(applySchedulers())
                .as(RxLifecycleUtils.<BindBankList>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<BindBankList>(getView()) {
                    @Override
                    public void onSuccess(BindBankList bindBankList) {
                        // Replaces the view's list with the list in the response.
                        getView().setList(bindBankList.getData().getList());
                    }

                    @Override
                    public void onFail(BindBankList bindBankList) {

                    }
                });
    }

    public void unBindBank(String bind_id) {
        model.unSign(bind_id).compose(applySchedulers())
                .as(RxLifecycleUtils.<OperationResult>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<OperationResult>(getView()) {
                    @Override
                    public void onSuccess(OperationResult operationResult) {
                        // Shows the message string from the result data; the list is not reloaded
                        // on this path.
                        getView().showToast(operationResult.getData());
                    }

                    @Override
                    public void onFail(OperationResult operationResult) {
                        // On failure the list is fetched again, so the view shows the bindings as
                        // the server returns them.
                        getBankList();
                    }
                });
    }

}
