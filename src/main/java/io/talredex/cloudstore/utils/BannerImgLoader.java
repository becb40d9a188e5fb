package io.talredex.cloudstore.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads banner images with Glide, cropped to fill the page; with round set, the corners are
 * rounded by radius pixels.
 */
public class BannerImgLoader extends ImageLoader {

    private int radius;
    private boolean round;

    public BannerImgLoader(int radius, boolean round) {
        this.radius = radius;
        this.round = round;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        RequestOptions options = round && radius > 0
                ? new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius))
                : new RequestOptions().centerCrop();
        Glide.with(context).load(path).apply(options).into(imageView);
    }
}
