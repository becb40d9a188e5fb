/*
 * Loads the related sellers' bind list through getSellers and marks the entry whose store id
 * matches the one stored in FactorInfo. The marked list is then passed to the screen through
 * setList. A failed request changes nothing.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.FactorSelectActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.entity.goods.YunStoreRelatedSellers;

import java.util.List;

public class FactorSelectPresenter extends BasePresenterActivityImpl<FactorSelectActivity> {
    private YunStoreModel model;

    @Override
    protected void onCreate(@NonNull FactorSelectActivity view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        model = new YunStoreModel();
    }


    public void getRelativeFactorList() {
        model.getSellers()
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<YunStoreRelatedSellers>(getView()) {
                    @Override
                    public void onSuccess(YunStoreRelatedSellers yunStoreRelatedSellers) {
                        setCheckList(yunStoreRelatedSellers.getData().getBinds());
                    }

                    @Override
                    public void onFail(YunStoreRelatedSellers yunStoreRelatedSellers) {

                    }
                });
    }

    // marks the currently selected store in the list before showing it
    private void setCheckList(List<YunStoreRelatedSellers.DataBean.BindsBean> list) {
        // A null or empty list returns early, so setList is not called and the view keeps whatever
        // it showed before.
        if (list == null || list.size() == 0) {
            return;
        } else {
            for (int i = 0; i < list.size(); i++) {
                // Stops at the first match, so at most one entry is checked even if the same store
                // id appears more than once.
                if (FactorInfo.getStoreId().equals(list.get(i).getStore_id())) {
                    list.get(i).setCheck(true);
                    break;
                }
            }
            getView().setList(list);
        }
    }
}
