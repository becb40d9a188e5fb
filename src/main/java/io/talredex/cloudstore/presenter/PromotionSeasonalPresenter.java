/*
 * Loads the seasonal promotion entries for the current factor. The version comes from the launch
 * URI's "version" query parameter, read in the overridden getIntent hook, and is sent with
 * FactorInfo's factor id.
 */
package io.talredex.cloudstore.presenter;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.SeasonalActActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.entity.PromotionSeasonal;

public class PromotionSeasonalPresenter extends BasePresenterActivityImpl<SeasonalActActivity> {


    private YunStoreModel model;
    /**
     * Null when the launch has no data URI or the URI has no "version" parameter; it is passed to
     * the model as it stands.
     */
    private String version;

    @Override
    protected void onCreate(@NonNull SeasonalActActivity activity, Bundle savedInstanceState) {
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


    public void getSeasonalAct() {
        // A single request with no paging; the seasonal list from the reply is passed to setList.
        model.getPromotionSeasonal(FactorInfo.getFactorId(), version)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<PromotionSeasonal>(getView()) {
                    @Override
                    public void onSuccess(PromotionSeasonal promotionSeasonal) {
                        getView().setList(promotionSeasonal.getData().getSeasonal());
                    }

                    @Override
                    public void onFail(PromotionSeasonal promotionSeasonal) {

                    }
                });
    }
}
