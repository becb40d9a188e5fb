// Stand-in for update-app (com.vector.update_app), written for this app.
package com.vector.update_app;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.Map;

/**
 * The app's own network access, through which UpdateAppManager checks for and downloads updates.
 */
public interface HttpManager {

    void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callBack);

    void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callBack);

    /**
     * Downloads url into the directory path as fileName, reporting to callback.
     */
    void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull FileCallback callback);

    interface Callback {
        /**
         * The update check's answer, handed to UpdateCallback.parseJson.
         */
        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {
        /**
         * Progress from 0 to 1 of total bytes.
         */
        void onProgress(float progress, long total);

        void onBefore();

        void onResponse(File file);

        void onError(String error);
    }
}
