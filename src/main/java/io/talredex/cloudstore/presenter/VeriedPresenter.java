/*
 * Shows one activity's verification history. onCreate reads act_id from the extras. getState loads
 * the tab states into setClassesList. getHistoryList then sends act_id, the chosen tab's state and
 * the page to getVerificationHistory and gives the rows and hasmore flag to setList. act_id is the
 * only state shared between calls.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.VeriedActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.activity.ActivityState;
import io.talredex.data.entity.activity.VerificationHistory;

/**
 * Verification history of one activity: the state tabs and the paged applications under the
 * selected state.
 */
public class VeriedPresenter extends BasePresenterActivityImpl<VeriedActivity> {

    /**
     * Created in onCreate, so it must exist before either load runs.
     */
    private YunStoreModel yunStoreModel;
    /**
     * The activity whose history is shown, from the "act_id" extra; null lists the store's whole
     * history.
     */
    private String act_id;

    @Override
    protected void onCreate(@NonNull VeriedActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        yunStoreModel = new YunStoreModel();
        // Fills act_id before the view can ask for any page.
        getIntentData();
    }

    private void getIntentData() {
        Bundle bundle = getView().getIntent().getExtras();
        if (bundle != null) {
            // A missing bundle or key leaves act_id null, which is then sent as is.
            act_id = bundle.getString("act_id");
        }
    }

    //获取核销状态
    public void getState() {
        yunStoreModel.getVerificationState()
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<ActivityState>(getView()) {
                    @Override
                    public void onSuccess(ActivityState activityState) {
                        // The state list goes to the tabs unchanged; each tab's tag later comes
                        // back to getHistoryList as state_type.
                        getView().setClassesList(activityState.getData());
                    }

                    @Override
                    public void onFail(ActivityState activityState) {

                    }
                });
    }

    /**
     * state_type is the tag of the selected tab and goes out as state_code.
     */
    public void getHistoryList(String state_type, int page) {
        // act_id may be null here; state_type and page pass straight through.
        yunStoreModel.getVerificationHistory(act_id, state_type, page)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<VerificationHistory>(getView()) {
                    @Override
                    public void onSuccess(VerificationHistory history) {
                        // The server's hasmore flag, not the size of the page, tells the view
                        // whether to offer more.
                        getView().setList(history.getData().getList(), history.getData().isHasmore());
                    }

                    @Override
                    public void onFail(VerificationHistory history) {

                    }
                });
    }
}
