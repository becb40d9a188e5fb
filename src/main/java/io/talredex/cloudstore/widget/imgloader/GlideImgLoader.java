package io.talredex.cloudstore.widget.imgloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import io.talredex.cloudstore.R;

/**
 * Image loading through Glide. The model is whatever Glide accepts: a URL or path string, a Uri,
 * a File or a drawable resource id.
 */
public class GlideImgLoader {

    /**
     * Loads without placeholder or error image.
     */
    public static void loadImageView(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).into(imageView);
    }

    /**
     * Shows loading_desc while loading and error_picture when the load fails.
     */
    public static void loadStateImageView(Context context, Object model, ImageView imageView) {
        Glide.with(context)
                .load(model)
                .apply(stateOptions())
                .into(imageView);
    }

    /**
     * As loadStateImageView, with the image center-cropped and its corners rounded by radius
     * pixels.
     */
    public static void loadStateRadiuImageView(Context context, Object model, int radius, ImageView imageView) {
        Glide.with(context)
                .load(model)
                .apply(stateOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                .into(imageView);
    }

    /**
     * Plays an animated GIF from a drawable or mipmap resource.
     */
    public static void loadGifImg(Context context, int resId, ImageView imageView) {
        Glide.with(context).asGif().load(resId).into(imageView);
    }

    /**
     * Decodes the image to a Bitmap off the main thread and hands it to getBitmap on the main
     * thread, or calls fail when it cannot be loaded.
     */
    public static void getBitmap(Context context, Object model, final GetBitmap getBitmap) {
        Glide.with(context)
                .asBitmap()
                .load(model)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        getBitmap.getBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        getBitmap.fail();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    private static RequestOptions stateOptions() {
        return new RequestOptions()
                .placeholder(R.mipmap.loading_desc)
                .error(R.mipmap.error_picture);
    }

    public interface GetBitmap {
        void getBitmap(Bitmap resource);

        void fail();
    }
}
