/*
 * Serves the update library's HttpManager using the app's own model. asyncGet ignores its url and
 * params, runs CheckAppUpdateModel.checkApp bound to the activity or fragment lifecycle, and
 * passes the result as JSON to the callback. asyncPost makes the same request but only logs the
 * outcome. download streams the file from the URL to path plus ".apk" on background threads and
 * posts progress and completion to the main thread. The constructors take the lifecycle owner and
 * context once, when the object is built.
 */
package io.talredex.cloudstore.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.vector.update_app.HttpManager;

import io.talredex.base.ui.base.CmbBaseActivity;
import io.talredex.base.widget.ObservableUtils;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.base.NormalBaseFragment;
import io.talredex.cloudstore.entity.DownloadFile;
import io.talredex.cloudstore.entity.DownloadInputStream;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.CheckAppUpdateModel;
import io.talredex.data.entity.UpdateAppInfo;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Map;

import okhttp3.ResponseBody;

public class UpdateAppHttpUtil implements HttpManager {

    /**
     * Only one of the two references is set; lifecycleOwner and context are read from it in the
     * constructor and then held directly.
     */
    private WeakReference<CmbBaseActivity> activityRef;
    private WeakReference<NormalBaseFragment> fragmentRef;
    private CheckAppUpdateModel checkAppUpdateModel = new CheckAppUpdateModel();
    private Context context;
    private LifecycleOwner lifecycleOwner;
    /**
     * activity持有
     * */
    public UpdateAppHttpUtil(CmbBaseActivity activity) {
        activityRef = new WeakReference<CmbBaseActivity>(activity);
        lifecycleOwner = activityRef.get();
        context = activityRef.get();
    }
    /**
     * fragment持有
     * */
    public UpdateAppHttpUtil(NormalBaseFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
        lifecycleOwner = fragmentRef.get();
        // The fragment must be attached, since getActivity() returns null otherwise and context
        // would be null.
        context = fragmentRef.get().getActivity();
    }
    /**
     * 后台检查更新
     * @param url
     * @param params
     * @param callBack*/
    @SuppressLint("CheckResult")
    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        // url and params are not used; the request is whatever checkApp defines.
        checkAppUpdateModel.checkApp()
                .compose(ObservableUtils.applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(lifecycleOwner))
                .subscribe(new CmbGsonSubscriber<UpdateAppInfo>(context) {
                @Override
                public void onSuccess(UpdateAppInfo result) {

                    // The result is turned back into a JSON string with fastjson so the update
                    // library can parse it.
                    callBack.onResponse(JSON.toJSONString(result));
                }

                @Override
                public void onFail(UpdateAppInfo result) {
                    // Every failure is reported as the string "404", whatever its cause.
                    callBack.onError("404");
                }
            });
    }
    @SuppressLint("CheckResult")
    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callback) {
        // The callback is never called here; success and failure are only logged.
        checkAppUpdateModel.checkApp()
                .compose(ObservableUtils.applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(lifecycleOwner))
                .subscribe(new CmbGsonSubscriber<UpdateAppInfo>(context) {
            @Override
            public void onSuccess(UpdateAppInfo result) {
                Logger.i("asyncPost","success");
            }

            @Override
            public void onFail(UpdateAppInfo result) {
                Logger.i("asyncPost","error");
            }
        });
    }

    /**
     *
     * @param url     下载连接
     * @param path    下载路径
     * @param fileName 文件名称
     * @param callback   下载回调
     */
    @SuppressLint("CheckResult")
    @Override
    public void download(@NonNull String url, @NonNull final String path, @NonNull String fileName, @NonNull final FileCallback callback) {
            // onBefore runs on the calling thread before the request starts.
            Log.i("download", "开始下载");
        //直接使用rxjava的下载方式
        //用map获取流
        callback.onBefore();

        // The request runs on the io scheduler. The map step runs on the main thread and only
        // reads the length and opens the stream. Reading and writing then run on the computation
        // scheduler.
        checkAppUpdateModel.downloadApp(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<ResponseBody, DownloadInputStream>() {
                    @Override
                    public DownloadInputStream apply(ResponseBody responseBody) throws Exception {
                        DownloadInputStream downloadInputStream = new DownloadInputStream();
                        // This is -1 when the server sends no length, so the first onProgress call
                        // then reports a total of -1.
                        long responseLength = responseBody.contentLength();//文件长度
                        InputStream inputStream = responseBody.byteStream();//文件输入流
                        callback.onProgress(0f, responseLength);
                        downloadInputStream.setTotalLength(responseLength);
                        downloadInputStream.setInputStream(inputStream);
                        return downloadInputStream;
                    }
                })
                //转变线程，从主线程到计算线程
                .observeOn(Schedulers.computation())
                //启动
                .subscribe(new Consumer<DownloadInputStream>() {
                    @Override
                    public void accept(final DownloadInputStream downloadInputStream1) throws Exception {
                        // The target is path plus ".apk"; fileName is not used.
                        final File file = new File(path + ".apk");//文件地址
                        final DownloadFile download = new DownloadFile();
                        download.setTotal(downloadInputStream1.getTotalLength());
                        download.setProgress(0f);
                        //从 downloadInputStream1获取流进行读取
                        InputStream is = downloadInputStream1.getInputStream();
                        try {
                            byte[] buffer = new byte[1024];
                            int len;
                            int total = 0;
                            long finalResponseLength = downloadInputStream1.getTotalLength();
                            //删除已存在的旧文件
                            if (file.exists()) {
                                // Any earlier file at this path is removed first so the download
                                // starts from an empty file.
                                file.delete();
                            }
                            FileOutputStream fos = new FileOutputStream(file);
                            while ((len = is.read(buffer)) != -1) {
                                fos.write(buffer, 0, len);
                                total += len;
                                // If contentLength is -1 (unknown), progress goes negative and
                                // never reaches 1; the end of the stream then completes below.
                                final float progress = total * 1.0f / finalResponseLength;
                                // A separate one-shot observable is built for each 1024-byte chunk
                                // to push progress to the main thread; with a known length,
                                // completion fires on the chunk where progress reaches 1.0.
                                Observable.create(new ObservableOnSubscribe<Float>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<Float> e) throws Exception {
                                        e.onNext(progress);
                                        if (progress >= 1.0f) {
                                            e.onComplete();
                                        }
                                    }
                                }).observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(new Consumer<Float>() {
                                            @Override
                                            public void accept(Float aFloat) throws Exception {
                                                // Example: 2048 bytes written of 4096 gives
                                                // onProgress(0.5f, 4096) on the main thread.
                                                callback.onProgress(aFloat, finalResponseLength);//下载进度
                                            }
                                        }).doOnComplete(new Action() {
                                            @Override
                                            public void run() throws Exception {
                                                Log.d("download", "onComplete");
                                                // With a known length, onResponse comes from the
                                                // chunk whose progress reaches 1.0, before the
                                                // streams below are closed.
                                                callback.onResponse(file);
                                            }
                                        }).doOnError(new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                Log.d("download", "error" + throwable.getMessage());
                                                callback.onError(throwable.getMessage());
                                            }
                                        }).subscribe();
                            }
                            is.close();
                            fos.close();
                            // With a length of 0 or -1 no chunk reaches 1.0, so completion is
                            // delivered here instead. For example, 3000 bytes with length -1 give
                            // progress -3000 and end up on this path.
                            if (finalResponseLength <= 0) {
                                Observable.just(file).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<File>() {
                                            @Override
                                            public void accept(File downloaded) throws Exception {
                                                callback.onResponse(downloaded);
                                            }
                                        });
                            }
                        } catch (Exception e) {
                            // A read or write failure calls onError directly on the computation
                            // thread, not on the main thread.
                            Log.d("download", e.getMessage());
                            callback.onError(e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The request itself failed (no connection, an error status).
                        callback.onError(throwable.getMessage());
                    }
                });

    }
}
