package io.talredex.base.widget;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the living activities in creation order (CmbBaseActivity adds and removes them), so that
 * a screen can close the others or the whole app.
 */
public class AppActivityManager {

    private static AppActivityManager instance;

    private final List<Activity> activities = new ArrayList<>();

    private AppActivityManager() {
    }

    public static synchronized AppActivityManager getAppManager() {
        if (instance == null) {
            instance = new AppActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every activity that is not an instance of cls; e.g. finishAllActivity(
     * MainActivity.class) leaves only the main screens open.
     */
    public void finishAllActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!cls.isInstance(activity)) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every activity, which ends the app's screens.
     */
    public void AppExit(Context context) {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
