/*
 * Activity bound to MainActivityPresenter that returns 0 for both its layout id and its color
 * resource and does no setup of its own in iniFragment.
 */
package io.talredex.cloudstore.activity;

import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.MainActivityPresenter;
import io.talredex.mvp.bijection.RequiresPresenter;

@RequiresPresenter(MainActivityPresenter.class)
public class JhbMainActivity extends NormalBaseActivity<MainActivityPresenter> {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected int getColorResource() {
        return 0;
    }

    @Override
    protected void iniFragment() {
    }
}
