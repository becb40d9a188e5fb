/*
 * Loads a paged list of sale goods, together with banner sizes, for a visitors screen. The title
 * comes from the "title" extra and is exposed through getTitle, and the version comes from the
 * launch URI's "version" query parameter; both are read at creation. getList only delegates to
 * getSaleBrandCateGory, which sends the page and version and passes the reply's sale section to
 * the view.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.ReceiveVisitorsActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.goods.SaleBrandCateGory;

public class ReceiveVistorsPresenter extends BasePresenterActivityImpl<ReceiveVisitorsActivity> {

    private YunStoreModel model;
    private String title;
    private String version;

    @Override
    protected void onCreate(@NonNull ReceiveVisitorsActivity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        model = new YunStoreModel();
        getIntentData();
    }

    private void getIntentData() {

        Bundle bundle = getView().getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
        }
        // version is read from the launch data URI whether or not extras were present; it is null
        // when the URI has no "version" parameter.
        version = getView().getIntent().getData().getQueryParameter("version");
    }

    public String getTitle() {
        return title;
    }

    /**
     * Thin alias so the activity pages through the same request that getSaleBrandCateGory sends.
     */
    public void getList(int page) {
        getSaleBrandCateGory(page);
    }

    public void getSaleBrandCateGory(int page) {
        model.getSaleBrandCateGory(page, version)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<SaleBrandCateGory>(getView()) {
                    @Override
                    public void onSuccess(SaleBrandCateGory saleBrandCateGory) {
                        // Banner sizes are passed on every successful page load, not only the
                        // first, and before the goods.
                        getView().setTopBannerAdapter(saleBrandCateGory.getData().getSale().getBanner_size());
                        // Goods come first, then hasmore, which tells the view whether another
                        // page can be loaded.
                        getView().setGoodsList(saleBrandCateGory.getData().getSale().getGoods_list(), saleBrandCateGory.getData().getSale().isHasmore());
                    }

                    @Override
                    public void onFail(SaleBrandCateGory saleBrandCateGory) {

                    }
                });

    }
}
