/*
 * Screen whose only setup step asks UpdataAppPresenter for a silent app update, and which closes
 * itself when request 99 returns result code 0.
 */
package io.talredex.cloudstore.activity;

import android.content.Intent;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.UpdataAppPresenter;
import io.talredex.mvp.bijection.RequiresPresenter;

@RequiresPresenter(UpdataAppPresenter.class)
public class FirstActivity extends NormalBaseActivity<UpdataAppPresenter> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_first;
    }

    @Override
    protected int getColorResource() {
        return R.color.transparent;
    }

    @Override
    protected void iniFragment() {
        getPresenter().silenceUpdateApp();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0 is Activity.RESULT_CANCELED, so a canceled result for request 99 finishes this screen;
        // every other result is ignored.
        if (resultCode == 0) {
            if (requestCode == 99) {
                finish();
            }
        }
    }
}
