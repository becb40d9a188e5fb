package io.talredex.base.presenter;

import io.talredex.mvp.bijection.Presenter;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Base presenter of a fragment.
 *
 * @param <T> the fragment
 */
public abstract class BasePresenterFragmentImpl<T> extends Presenter<T> {

    /**
     * Requests run on the io scheduler and deliver on the main thread.
     */
    public <R> ObservableTransformer<R, R> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Work runs on the computation scheduler and delivers on the main thread.
     */
    public <R> ObservableTransformer<R, R> applyComputation() {
        return upstream -> upstream.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
