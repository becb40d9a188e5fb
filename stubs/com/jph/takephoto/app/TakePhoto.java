// Stand-in for TakePhoto (com.jph.takephoto), written for this app.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.model.TResult;

/**
 * Picks an image from the gallery or takes one with the camera, through Intents; the host
 * activity forwards onCreate, onSaveInstanceState and onActivityResult, and the result goes to
 * its TakeResultListener.
 */
public interface TakePhoto {

    void onPickFromGallery();

    /**
     * Takes a photo with the camera app into outPutUri.
     */
    void onPickFromCapture(Uri outPutUri);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
