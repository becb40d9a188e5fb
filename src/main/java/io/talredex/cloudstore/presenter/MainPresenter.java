/*
 * Loads a promotion push for the main activity and, when it carries a banner, passes the banner
 * and its uri to the activity. The model is created in onCreate, so yunstoreBanner must be called
 * after that, and the subscription is bound to the activity's lifecycle.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.MainActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.shop.Promotionpush;

public class MainPresenter extends BasePresenterActivityImpl<MainActivity> {
    private YunStoreModel model;

    @Override
    protected void onCreate(@NonNull MainActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        model = new YunStoreModel();
    }

    public void yunstoreBanner() {
        model
                .getPromotionPush()
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<Promotionpush>(getView()) {
                    @Override
                    public void onSuccess(Promotionpush promotionpush) {
                        // Both the content and its banner must be non-null, or nothing is shown.
                        // The uri is passed without a check.
                        if (promotionpush.getData().getContent() != null && promotionpush.getData().getContent().getBanner() != null)
                            getView().setBanner(promotionpush.getData().getContent().getBanner(), promotionpush.getData().getContent().getUri());
                    }

                    // A failure is ignored, so the activity keeps its current banner.
                    @Override
                    public void onFail(Promotionpush promotionpush) {

                    }
                });
    }
}
