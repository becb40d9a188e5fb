package io.talredex.cloudstore.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.bumptech.glide.Glide;

import io.talredex.cloudstore.entity.SaveBitMapsShowLoading;
import io.talredex.cloudstore.entity.ShowLoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * Saves images to the gallery: PNG files in Pictures/CloudStore of the external storage, handed
 * to the media scanner. Each save is framed by loading events, show true before and false after
 * (also when it failed): saveImags posts ShowLoadingDialog, saveSingleBitmap
 * SaveBitMapsShowLoading, and saveImg both, as the pay screen waits for the first and the live
 * screens for the second.
 */
public class BitMapUtils {

    private static final String DIR_NAME = "CloudStore";

    private Context context;
    /**
     * Start of the file names; set by the pay screen to the QR code's title.
     */
    private String name = "cloudstore";
    /**
     * Numbers the files, as several can be saved within one millisecond.
     */
    private int count = 0;

    public BitMapUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Downloads the image at url and saves it, off the main thread.
     */
    public void saveImg(String url) {
        List<String> urls = new ArrayList<>();
        urls.add(url);
        saveUrls(urls, true, true);
    }

    /**
     * Downloads the images at urls one after another and saves each, off the main thread.
     */
    public void saveImags(List<String> urls) {
        saveUrls(urls, true, false);
    }

    /**
     * Saves bitmap on the calling thread.
     */
    public void saveSingleBitmap(Bitmap bitmap) {
        postLoading(false, true, true);
        try {
            save(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        postLoading(false, true, false);
    }

    private void saveUrls(final List<String> urls, final boolean dialogEvent, final boolean bitmapsEvent) {
        postLoading(dialogEvent, bitmapsEvent, true);
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> e) throws Exception {
                for (String url : urls) {
                    // get() blocks until Glide has the bitmap, hence the io thread
                    Bitmap bitmap = Glide.with(context).asBitmap().load(url).submit().get();
                    e.onNext(save(bitmap));
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        postLoading(dialogEvent, bitmapsEvent, false);
                    }
                })
                .subscribe(file -> {
                }, Throwable::printStackTrace);
    }

    private void postLoading(boolean dialogEvent, boolean bitmapsEvent, boolean show) {
        if (dialogEvent) {
            EventBus.getDefault().post(new ShowLoadingDialog(show));
        }
        if (bitmapsEvent) {
            EventBus.getDefault().post(new SaveBitMapsShowLoading(show));
        }
    }

    private synchronized File save(Bitmap bitmap) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name + "_" + System.currentTimeMillis() + "_" + (count++) + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
        return file;
    }
}
