/*
 * Two calls, each separate from the other. getState fills the tabs through setClassesList.
 * getActList loads one page for the chosen tab's state code and the factor id from FactorInfo,
 * then passes the rows and the hasmore flag to setList. Beyond the model, the presenter keeps no
 * state between calls.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.ActListActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.entity.activity.ActList;
import io.talredex.data.entity.activity.ActivityState;

/**
 * Presenter for the store activity list: the state tabs and the paged activities of the bound
 * factor under the selected state.
 */
public class ActListPresenter extends BasePresenterActivityImpl<ActListActivity> {

    /**
     * Created in onCreate; it must exist before getState or getActList runs.
     */
    private YunStoreModel yunStoreModel;

    @Override
    protected void onCreate(@NonNull ActListActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        yunStoreModel = new YunStoreModel();
    }

    //获取活动状态
    public void getState() {
        yunStoreModel.getActivityState()
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<ActivityState>(getView()) {
                    @Override
                    public void onSuccess(ActivityState activityState) {
                        // The state list goes to the view unchanged; the tabs it builds supply the
                        // state_code that getActList later receives.
                        getView().setClassesList(activityState.getData());
                    }

                    @Override
                    public void onFail(ActivityState activityState) {

                    }
                });
    }

    /**
     * The activities are those of the factor held in FactorInfo, sent as seller_id; state_code is
     * the tag of the selected tab.
     */
    public void getActList(String state_code, int page) {
        // Read fresh on every call rather than cached, so a changed factor is used from the next
        // page on.
        String factor_id = FactorInfo.getFactorId();
        // Covers both null and "". The toast replaces the request, so the view gets no setList
        // call for this page.
        if (TextUtils.isEmpty(factor_id)) {
            getView().showToast("代理商为空");
            return;
        }
        yunStoreModel.getActivityList(factor_id, state_code, page)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<ActList>(getView()) {
                    @Override
                    public void onSuccess(ActList actList) {
                        // The server's hasmore flag, passed with the rows, decides whether the
                        // view offers a further page.
                        getView().setList(actList.getData().getList(), actList.getData().isHasmore());
                    }

                    @Override
                    public void onFail(ActList actList) {

                    }
                });
    }
}
