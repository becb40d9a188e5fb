/*
 * Backs an address editor screen that adds a new address, or loads, edits and deletes an existing
 * one, through MemberAddressModel. The address id is read once from the launching intent in
 * onCreate. getAddressInfo, editAddress and deleteAddress reuse that id, while addAddress does not
 * use it. Every request follows the same pattern: a progress dialog opens on subscription,
 * CmbGsonSubscriber receives the result, and both success and failure close the dialog. Add, edit
 * and delete finish the screen on success, while the info and area calls push data into the view.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.EditAddressActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.MemberAddressModel;
import io.talredex.data.entity.AddressAdd;
import io.talredex.data.entity.AddressInfo;
import io.talredex.data.entity.MallCstoreArea;
import io.talredex.data.entity.OperationResult;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class EditAddressPresenter extends BasePresenterActivityImpl<EditAddressActivity> {

    private MemberAddressModel memberAddressModel;
    /**
     * Stays null when the intent has no address_id extra, and that null is then what the id-based
     * requests send.
     */
    private String address_id;

    @Override
    protected void onCreate(@NonNull EditAddressActivity view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        memberAddressModel = new MemberAddressModel();
        getIntentData();
    }

    /**
     * Needs getView(), so it runs in onCreate only after super.onCreate.
     */
    private void getIntentData() {
        if (getView().getIntent().hasExtra("address_id")) {
            address_id = getView().getIntent().getStringExtra("address_id");
        }
    }

    /**
     * Returns the id read from the intent, which is null when none was passed.
     */
    public String getAddress_id() {
        return address_id;
    }

    /**
     * Fetches the stored address for address_id and fills the form through setInfo. On failure
     * only the dialog is closed and the form is left as it was.
     */
    public void getAddressInfo() {
        memberAddressModel.address_info(address_id)
                .compose(applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showProgressDialog();
                    }
                })
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<AddressInfo>(getView()) {
                    @Override
                    public void onSuccess(AddressInfo addressInfo) {
                        getView().closeProgressDialog();
                        getView().setInfo(addressInfo.getData().getAddress_info());
                    }

                    @Override
                    public void onFail(AddressInfo addressInfo) {
                        getView().closeProgressDialog();
                    }
                });
    }


    /**
     * Every field, including is_default, is passed to the model as a string without change; no
     * checks happen in this method.
     */
    public void addAddress(String true_name, String phone, String province, String city, String district,
                           String address_content, String postal, String is_default) {
        memberAddressModel.address_add(true_name, phone, province, city, district, address_content, postal, is_default)
                .compose(applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showProgressDialog();
                    }
                })
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<AddressAdd>(getView()) {
                    @Override
                    public void onSuccess(AddressAdd addressAdd) {
                        getView().closeProgressDialog();
                        getView().showToast("添加地址成功");
                        // Closes the editor only after the server has accepted the new address.
                        getView().finish();
                    }

                    @Override
                    public void onFail(AddressAdd addressAdd) {
                        getView().closeProgressDialog();
                    }
                });
    }


    public void editAddress(String true_name, String phone, String province, String city, String district,
                            String address_content, String postal, String is_default) {
        // Sends the same fields as addAddress, with the address_id read from the intent placed in
        // front.
        memberAddressModel.address_edit(address_id, true_name, phone, province, city, district, address_content, postal, is_default)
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
                        getView().showToast("编辑地址成功");
                        getView().finish();
                    }

                    @Override
                    public void onFail(OperationResult operationResult) {
                        getView().closeProgressDialog();
                    }
                });
    }

    public void deleteAddress() {
        // Deletes the address with the intent's address_id. The screen closes only when the call
        // succeeds; on failure it stays open.
        memberAddressModel.address_delete(address_id)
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
                        getView().showToast("删除");
                        getView().finish();
                    }

                    @Override
                    public void onFail(OperationResult operationResult) {
                        getView().closeProgressDialog();
                    }
                });
    }


    /**
     * Loads the area list and passes its areas to setList_province to fill the province choices.
     */
    public void getList() {
        memberAddressModel.getArea("")
                .compose(applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showProgressDialog();
                    }
                })
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<MallCstoreArea>(getView()) {
                    @Override
                    public void onSuccess(MallCstoreArea mallCstoreArea) {
                        getView().closeProgressDialog();
                        getView().setList_province(mallCstoreArea.getData().getAreas());

                    }

                    @Override
                    public void onFail(MallCstoreArea mallCstoreArea) {
                        getView().closeProgressDialog();
                    }
                });
    }
}
