package io.talredex.cloudstore.utils;

import android.view.View;

/**
 * A click listener that drops a click coming within MIN_CLICK_DELAY_TIME of the last one it let
 * through; subclasses get the clicks in noDoubleClick.
 */
public abstract class ClickUtils implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            noDoubleClick(v);
        }
    }

    public abstract void noDoubleClick(View view);
}
