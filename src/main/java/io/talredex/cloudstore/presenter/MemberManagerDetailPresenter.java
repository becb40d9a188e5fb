/*
 * Backs the member detail screen. It reads the member id from the launching intent, fetches that
 * member's details and pushes each field to the activity. The mobile number from the last
 * successful response is kept so the activity can read it through getTel. onCreate creates the
 * model and reads the id, so getDetail depends on it having run.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.MemberManagerDetailActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.esmart.MemberManagerDetail;

public class MemberManagerDetailPresenter extends BasePresenterActivityImpl<MemberManagerDetailActivity> {
    private YunStoreModel model;
    /**
     * Mobile number from the last successful detail response; it is null before one arrives.
     */
    private String tel;
    /**
     * Member id from the intent extra "id", read once in onCreate.
     */
    private String id;
    @Override
    protected void onCreate(@NonNull MemberManagerDetailActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        model=new YunStoreModel();
        getIntentData();
    }

    public String getTel() {
        return tel;
    }

    public String getId() {
        return id;
    }

    /**
     * A missing bundle, a missing "id" entry or an empty string all close the activity, since no
     * detail can be requested without an id.
     */
    private void getIntentData() {
        Bundle bundle=getView().getIntent().getExtras();
        if(bundle!=null){
            id=bundle.getString("id");
        }
        if(TextUtils.isEmpty(id)){
            // finish() returns normally, and onCreate carries on after it.
            getView().finish();
        }
    }

    public void getDetail() {
        model.getMemberDetail(id)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<MemberManagerDetail>(getView()) {
                    @Override
                    public void onSuccess(MemberManagerDetail memberManagerDetail) {
                        // tel is saved before the view setters run, so getTel returns this
                        // response's number.
                        tel=memberManagerDetail.getData().getMobile();
                        getView().setMemberCode(memberManagerDetail.getData().getMember_id());
                        getView().setTel(memberManagerDetail.getData().getMobile());
                        getView().setBabyList(memberManagerDetail.getData().getBaby_info());
                        getView().setMemberAddress(memberManagerDetail.getData().getAddress());
                        getView().setTagList(memberManagerDetail.getData().getTag_info());
                        getView().setMemberFrom(memberManagerDetail.getData().getRegister_clerk());
                        getView().setBalance(memberManagerDetail.getData().getAmount());
                        getView().setJf(memberManagerDetail.getData().getPoint());
                        getView().setKc(memberManagerDetail.getData().getCard_count());
                    }

                    @Override
                    public void onFail(MemberManagerDetail memberManagerDetail) {

                    }
                });

    }
}
