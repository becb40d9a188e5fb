/*
 * Pages a storage manager list for a fragment, querying by keyword and page. Each result page goes
 * to the fragment together with its has-more flag. The model is built in onCreate.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterFragmentImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.fragment.StorageManagerFragment;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.esmart.StorageManagerList;

public class StorageManagerPresenter extends BasePresenterFragmentImpl<StorageManagerFragment> {
    private YunStoreModel model;

    @Override
    protected void onCreate(@NonNull StorageManagerFragment view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        model = new YunStoreModel();
    }

    public void getStorageList(int page, String key) {
        // The subscriber receives the fragment's host activity rather than the fragment, since the
        // view here is a fragment.
        model.getStorageManagerList(key, page).compose(applySchedulers()).as(RxLifecycleUtils.bindLifecycle(getView())).subscribe(new CmbGsonSubscriber<StorageManagerList>(getView().getActivity()) {
            @Override
            public void onSuccess(StorageManagerList storageManagerList) {
                // Argument order is list then has-more, the reverse of the activity presenters'
                // setList calls.
                getView().setList(storageManagerList.getData().getData(), storageManagerList.getData().isHasmore());
            }

            @Override
            public void onFail(StorageManagerList storageManagerList) {

            }
        });
    }
}
