/*
 * Fetches the member's address list through MemberAddressModel and gives it to MyAddressActivity,
 * with a progress dialog shown while the request runs. RxLifecycleUtils binds the subscription to
 * the activity's lifecycle, and CmbGsonSubscriber routes the result to onSuccess or onFail.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.MyAddressActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.MemberAddressModel;
import io.talredex.data.entity.AddressList;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MyAddressPresenter extends BasePresenterActivityImpl<MyAddressActivity> {
    private MemberAddressModel addressModel;

    @Override
    protected void onCreate(@NonNull MyAddressActivity view, Bundle state) {
        super.onCreate(view, state);
        // Created in onCreate, so getAddressList must not be called before it.
        addressModel = new MemberAddressModel();
    }

    public void getAddressList() {
        addressModel.getAddressList()
                .compose(applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The dialog opens when the request is subscribed to, and each of
                        // onSuccess and onFail closes it.
                        getView().showProgressDialog();
                    }
                })
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<AddressList>(getView()) {
                    @Override
                    public void onSuccess(AddressList dataInfo) {
                        getView().closeProgressDialog();
                        // Only the address_list part of the response reaches the view.
                        getView().setAddressList(dataInfo.getData().getAddress_list());
                    }

                    @Override
                    public void onFail(AddressList info) {
                        getView().closeProgressDialog();
                    }
                });
    }

}
