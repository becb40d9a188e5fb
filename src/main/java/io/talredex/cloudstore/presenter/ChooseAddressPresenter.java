/*
 * Loads the member's saved addresses for the address picker and passes them to
 * ChooseAddressActivity.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.ChooseAddressActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.MemberAddressModel;
import io.talredex.data.entity.AddressList;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ChooseAddressPresenter extends BasePresenterActivityImpl<ChooseAddressActivity> {
    private
    MemberAddressModel addressModel;
    @Override
    protected void onCreate(@NonNull ChooseAddressActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        addressModel = new MemberAddressModel();
    }
    /**
     * The progress dialog opens when the request is subscribed and is closed in both the success
     * and the failure callback, so it does not stay open after either outcome.
     */
    public void getAddressList() {
        addressModel.getAddressList().compose(applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showProgressDialog();
                    }
                }).as(RxLifecycleUtils.<AddressList>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<AddressList>(getView()) {
                    @Override
                    public void onSuccess(AddressList addressList) {
                        getView().closeProgressDialog();
                        // Only the address_list part of the response reaches the view.
                        getView().setAddressList(addressList.getData().getAddress_list());
                    }

                    @Override
                    public void onFail(AddressList addressList) {
                        getView().closeProgressDialog();
                    }
                });
    }

}
