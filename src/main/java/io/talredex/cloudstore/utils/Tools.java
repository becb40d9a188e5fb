package io.talredex.cloudstore.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

public class Tools {

    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime = 0;

    /**
     * True when this click comes within MIN_CLICK_DELAY_TIME of the last one let through, which
     * callers then drop. Shared by every caller, so a tap on one button also guards the others.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * The installed versionCode, compared with the server's to offer an update; 0 if it can't be
     * read.
     */
    public static int getVersionCode(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
