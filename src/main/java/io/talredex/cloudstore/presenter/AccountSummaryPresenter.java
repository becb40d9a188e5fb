/*
 * Serves one member's record screen. onCreate builds the model and reads the extras; after that,
 * each getList(page) call picks one of three fetches by type. Every fetch sends the page and
 * member id with two empty strings, then hands the rows and the server's hasmore flag to the
 * matching view setter. tel and type are only stored for the view through their getters, and no
 * request here uses tel.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.AccountSummaryActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.esmart.BalanceDetail;
import io.talredex.data.entity.esmart.ConsumeList;
import io.talredex.data.entity.esmart.MembershipPoint;

/**
 * One member's records, chosen by the "type" extra: 0 balance changes, 1 points, 2 times-card
 * uses. The member is the "id" extra, sent as member_id; no date range is applied.
 */
public class AccountSummaryPresenter extends BasePresenterActivityImpl<AccountSummaryActivity> {
    /**
     * Set in onCreate, so calling getList before onCreate would throw on the null model.
     */
    private YunStoreModel model;
    /**
     * Taken from the "tel" extra and only read back through getTel; no request in this class sends
     * it.
     */
    private String tel;
    private String id;
    /**
     * Stays 0 when there is no bundle or no "type" extra, and getList treats 0 as the balance
     * list.
     */
    private int type;

    @Override
    protected void onCreate(@NonNull AccountSummaryActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        model = new YunStoreModel();
        // Runs after the model exists; it reads the extras through getView() and may finish the
        // screen.
        getIntentData();
    }

    public String getTel() {
        return tel;
    }

    public int getType() {
        return type;
    }

    /**
     * Closes the screen without a member id, as the member detail screen does.
     */
    private void getIntentData() {
        Bundle bundle = getView().getIntent().getExtras();
        if (bundle != null) {
            tel = bundle.getString("tel");
            id = bundle.getString("id");
            // The second argument makes a missing "type" key read as 0 rather than failing.
            type = bundle.getInt("type", 0);
        }
        // TextUtils.isEmpty catches both cases: id left null by a missing bundle or key, and an
        // empty string.
        if (TextUtils.isEmpty(id)) {
            getView().finish();
        }
    }

    public void getList(int page) {
        // Only 1 and 2 have their own branches; any other value, such as 0, -1 or 5, falls to the
        // balance list.
        switch (type) {
            case 1:
                getPointList(page);
                break;
            case 2:
                getConsumeList(page);
                break;
            default:
                getBalanceList(page);
                break;
        }
    }

    //余额明细
    private void getBalanceList(int page) {
        // All three fetches share this argument shape: page and member id unchanged, then two
        // empty strings.
        model.getBalanceDetail(page, id, "", "")
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<BalanceDetail>(getView()) {
                    @Override
                    public void onSuccess(BalanceDetail balanceDetail) {
                        // The server's hasmore flag, not the size of the page, decides whether the
                        // view offers another page.
                        getView().setBalanceList(balanceDetail.getData().getBalance_list(), balanceDetail.getData().isHasmore());
                    }

                    @Override
                    public void onFail(BalanceDetail balanceDetail) {

                    }
                });
    }

    //积分明细
    private void getPointList(int page) {
        model.getMembershipPoint(page, id, "", "")
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<MembershipPoint>(getView()) {
                    @Override
                    public void onSuccess(MembershipPoint membershipPoint) {
                        // For points, the rows sit one level deeper, under getData().getData() of
                        // the response.
                        getView().setPointList(membershipPoint.getData().getData(), membershipPoint.getData().isHasmore());
                    }

                    @Override
                    public void onFail(MembershipPoint membershipPoint) {

                    }
                });
    }

    //次卡消费记录
    private void getConsumeList(int page) {
        model.getConsumeList(page, id, "", "")
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<ConsumeList>(getView()) {
                    @Override
                    public void onSuccess(ConsumeList consumeList) {
                        // Times-card uses come from consume_list, paged by the same hasmore flag
                        // as the other two lists.
                        getView().setConsumeList(consumeList.getData().getConsume_list(), consumeList.getData().isHasmore());
                    }

                    @Override
                    public void onFail(ConsumeList consumeList) {

                    }
                });
    }
}
