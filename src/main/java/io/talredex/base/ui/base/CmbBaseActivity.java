package io.talredex.base.ui.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import io.talredex.base.widget.AppActivityManager;
import io.talredex.mvp.bijection.Presenter;
import io.talredex.mvp.bijection.RequiresPresenter;

/**
 * Base of every activity: it keeps the activity in AppActivityManager while it lives, and creates
 * the presenter named by @RequiresPresenter, hands it this activity and adds it to this
 * activity's lifecycle. An activity without the annotation has no presenter.
 *
 * @param <P> the presenter
 */
public abstract class CmbBaseActivity<P extends Presenter> extends AppCompatActivity {

    private P presenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppActivityManager.getAppManager().addActivity(this);
        RequiresPresenter requires = getClass().getAnnotation(RequiresPresenter.class);
        if (requires != null) {
            try {
                presenter = (P) requires.value().newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new RuntimeException("cannot create " + requires.value().getName(), e);
            }
            getLifecycle().addObserver(presenter);
            // Runs before the subclass sets its content, so the presenter is ready for it.
            presenter.create(this, savedInstanceState);
        }
    }

    public P getPresenter() {
        return presenter;
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /**
     * Starts cls with the bundle as its extras.
     */
    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public abstract void showProgressDialog();

    public abstract void closeProgressDialog();

    public abstract void showToast(String message);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppActivityManager.getAppManager().removeActivity(this);
    }
}
