/*
 * Base activity for screens that take a photo or pick one from the gallery. It is a
 * NormalBaseActivity that owns a TakePhoto bound to itself: subclasses start a pick through
 * getTakePhoto() and get the result in takeSuccess, takeFail or takeCancel, which they override
 * and call super on. onCreate, onSaveInstanceState and onActivityResult are forwarded to the
 * TakePhoto, so a capture survives the activity being recreated while the camera runs.
 */
package io.talredex.cloudstore.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;

import io.talredex.mvp.bijection.Presenter;

public abstract class PhotoActivity<P extends Presenter> extends NormalBaseActivity<P>
        implements TakePhoto.TakeResultListener {

    private TakePhoto takePhoto;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Restored before the subclass sets up, so a result arriving after recreation finds the
        // capture target.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Created on first use and kept for the activity's life.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    /**
     * The photo is in result.getImage().getOriginalPath(); subclasses use it.
     */
    @Override
    public void takeSuccess(TResult result) {

    }

    /**
     * Tells the user why no photo came back.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        showToast(msg);
    }

    @Override
    public void takeCancel() {

    }
}
