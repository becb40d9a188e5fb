/*
 * Requests one page of members for a given code and passes the rows and the has-more flag to the
 * list activity. The model is created in onCreate, which must run before getMemberList, and the
 * subscription is bound to the activity's lifecycle.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.MemberManagerListActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.esmart.MemberManagerList;

public class MemberManagerListPresenter  extends BasePresenterActivityImpl<MemberManagerListActivity> {
    private YunStoreModel yunStoreModel;
    @Override
    protected void onCreate(@NonNull MemberManagerListActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        yunStoreModel=new YunStoreModel();
    }

    /**
     * curpage and code go to the model unchanged. The presenter keeps no list of its own, so it is
     * up to the activity's setList to combine pages.
     */
    public void getMemberList(int curpage,String code){
        yunStoreModel
                .getMemberManagerList(curpage,code)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<MemberManagerList>(getView()) {
                    @Override
                    public void onSuccess(MemberManagerList memberManagerList) {
                      getView().setList(memberManagerList.getData().getData(),memberManagerList.getData().isHasmore());
                    }

                    // A failure is ignored, and setList is not called.
                    @Override
                    public void onFail(MemberManagerList memberManagerList) {

                    }
                });
    }
}
