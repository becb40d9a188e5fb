package io.talredex.cloudstore.widget.imgloader;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module; Glide's annotation processor generates GlideApp beside it from this.
 */
@GlideModule
public final class CmbGlideModule extends AppGlideModule {
}
