package io.talredex.base.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.talredex.mvp.bijection.Presenter;
import io.talredex.mvp.bijection.RequiresPresenter;

/**
 * Base of the fragments: in onCreate it creates the presenter named by @RequiresPresenter, hands
 * it this fragment and adds it to this fragment's lifecycle. A fragment without the annotation
 * has no presenter.
 *
 * @param <P> the presenter
 */
public abstract class CmbBaseFragment<P extends Presenter> extends Fragment {

    private P presenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RequiresPresenter requires = getClass().getAnnotation(RequiresPresenter.class);
        if (requires != null) {
            try {
                presenter = (P) requires.value().newInstance();
            } catch (java.lang.InstantiationException | IllegalAccessException e) {
                throw new RuntimeException("cannot create " + requires.value().getName(), e);
            }
            getLifecycle().addObserver(presenter);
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
     * Starts cls from this fragment's activity with the bundle as its extras.
     */
    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public abstract void showProgressDialog();

    public abstract void closeProgressDialog();
}
