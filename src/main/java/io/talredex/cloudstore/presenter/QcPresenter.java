/*
 * Pages through clearance promotion goods for the current factor, sending the version taken from
 * the launch URI's "version" query parameter in the overridden getIntent hook. Each page's goods
 * and its hasmore flag go straight to the view.
 */
package io.talredex.cloudstore.presenter;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.QcActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.entity.esmart.PromotionClearance;

public class QcPresenter extends BasePresenterActivityImpl<QcActivity> {


    private YunStoreModel model;
    /**
     * Null when the launch has no data URI or no "version" parameter; it is sent to the model as
     * it stands.
     */
    private String version;

    @Override
    protected void onCreate(@NonNull QcActivity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        model = new YunStoreModel();
    }

    @Override
    protected void getIntent() {
        super.getIntent();
        Uri uri = getView().getIntent().getData();
        if (uri != null) {
            version = uri.getQueryParameter("version");
        }
    }


    public void getGoods(int page) {
        // Argument order for this model call is page, factor id, version.
        model.getPromotionClearance(page, FactorInfo.getFactorId(), version)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<PromotionClearance>(getView()) {
                    @Override
                    public void onSuccess(PromotionClearance promotionClearance) {
                        // The goods list comes first, then hasmore, which tells the view whether
                        // to request another page.
                        getView().setList(promotionClearance.getData().getGoods_list(), promotionClearance.getData().isHasmore());
                    }

                    @Override
                    public void onFail(PromotionClearance promotionClearance) {

                    }
                });
    }
}
