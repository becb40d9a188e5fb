/*
 * Collects free-text feedback and sends it to the presenter's save when the commit view is tapped;
 * there is nothing to set up, so iniFragment is empty.
 */
package io.talredex.cloudstore.activity;

import android.view.View;
import android.widget.EditText;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.FeedBackPresenter;
import io.talredex.mvp.bijection.RequiresPresenter;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(FeedBackPresenter.class)
public class FeedBackActivity extends NormalBaseActivity<FeedBackPresenter> {
    @ViewInject(R.id.et)
    EditText editText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected void iniFragment() {

    }

    /**
     * xUtils binds this private handler to tv_commit; the text is passed as is, so empty input
     * still reaches save.
     */
    @Event({R.id.tv_commit})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                getPresenter().save(String.valueOf(editText.getText()));
                break;
        }
    }
}
