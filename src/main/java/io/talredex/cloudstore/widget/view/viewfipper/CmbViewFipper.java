package io.talredex.cloudstore.widget.view.viewfipper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * Vertical ticker: starts flipping when attached, every three seconds, the next child sliding up
 * from below while the current one leaves at the top.
 */
public class CmbViewFipper extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private static final long DURATION = 500;

    public CmbViewFipper(Context context) {
        this(context, null);
    }

    public CmbViewFipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        setFlipInterval(INTERVAL);
        setAutoStart(true);
    }

    /** Flips only when there is a next child; an empty or single ticker stays as it is. */
    @Override
    public void showNext() {
        if (getChildCount() > 1) {
            super.showNext();
        }
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }
}
