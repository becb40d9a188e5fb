package io.talredex.base.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.mvp.bijection.Presenter;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Base presenter of an activity. After onCreate it calls getIntent, the hook in which subclasses
 * read the extras and the data Uri of the activity's intent.
 *
 * @param <T> the activity
 */
public abstract class BasePresenterActivityImpl<T> extends Presenter<T> {

    @Override
    protected void onCreate(@NonNull T view, Bundle savedState) {
        super.onCreate(view, savedState);
        getIntent();
    }

    /**
     * Reads the launch intent of the view; does nothing here.
     */
    protected void getIntent() {
    }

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
