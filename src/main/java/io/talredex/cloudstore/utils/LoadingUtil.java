package io.talredex.cloudstore.utils;

import android.content.Context;

import io.talredex.cloudstore.widget.loading.CloustoreLoadingView;

public class LoadingUtil {

    /**
     * The app's loading dialog for context, not cancelled by a touch outside it; the caller
     * shows and dismisses it.
     */
    public static CloustoreLoadingView create(Context context) {
        CloustoreLoadingView loadingView = new CloustoreLoadingView(context);
        loadingView.setCanceledOnTouchOutside(false);
        return loadingView;
    }
}
