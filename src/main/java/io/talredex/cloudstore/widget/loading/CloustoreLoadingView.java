/*
 * Builds its whole view in code with no layout resource: a padded FrameLayout with a rounded dark
 * background holds one CmbViewLoading centred in it, and that box becomes the dialog content.
 * Sizes are given in dp and turned into pixels with the screen density.
 */
package io.talredex.cloudstore.widget.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;

import io.talredex.cloudstore.widget.view.loading.CmbViewLoading;

/**
 * The app's loading dialog: a white line-spin indicator on a dark rounded square in the middle of
 * the screen. The back key cancels it.
 */
public class CloustoreLoadingView extends Dialog {

    public CloustoreLoadingView(Context context) {
        super(context);
        // Must come before setContentView, since a window feature cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Each dp value is multiplied by this, e.g. density 3 gives 24px corners, 60px padding and
        // a 120px indicator.
        float density = context.getResources().getDisplayMetrics().density;

        FrameLayout box = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        // Black at about 80% opacity.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        box.setBackground(background);
        int padding = (int) (20 * density);
        box.setPadding(padding, padding, padding, padding);

        // The builder's fixed 40dp size wins over the WRAP_CONTENT params below when the indicator
        // measures itself.
        CmbViewLoading loading = new CmbViewLoading.Builder()
                .setContext(context)
                .setColor(Color.WHITE)
                .setWith((int) (40 * density))
                .setHeight((int) (40 * density))
                .setTypeName("LineSpinFadeLoaderIndicator")
                .create();
        box.addView(loading, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(box);

        Window window = getWindow();
        if (window != null) {
            // Without this the default dialog background would show around the rounded corners.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
