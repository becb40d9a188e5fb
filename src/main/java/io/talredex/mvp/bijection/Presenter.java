package io.talredex.mvp.bijection;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * The presenter side of a view (an activity or fragment) that names it with @RequiresPresenter.
 * The view creates it, hands itself over through create, and adds it to its lifecycle, so
 * onDestroy runs when the view is destroyed.
 *
 * @param <V> the view type
 */
public abstract class Presenter<V> implements LifecycleEventObserver {

    private V view;

    /**
     * Called once by the view while it is being created; savedState is the view's saved state.
     */
    public final void create(V view, Bundle savedState) {
        this.view = view;
        onCreate(view, savedState);
    }

    protected void onCreate(@NonNull V view, Bundle savedState) {
    }

    protected void onDestroy() {
    }

    /**
     * The view this presenter was created for; it stays set after onDestroy.
     */
    public V getView() {
        return view;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            onDestroy();
        }
    }
}
