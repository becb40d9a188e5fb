/*
 * Builds and posts local notifications through one shared instance. Chained setters write static
 * fields, so they change the channel and notification id for every later call. sendingNotice
 * creates the channel on Android 8.0 and later, builds the notification, attaches a view intent
 * only for targets that pass isIntentUrl, and posts it. setContext must be given a non-null
 * context before sendingNotice, which uses it to build and post.
 */
package io.talredex.getuipush.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class NotifyUtil {

    private Context activity;
    private static String CHANEL_ID = "io.talredex.cloudstore";
    private static String CHANEL_NAME = "云店管家";
    private static String CHANEL_DESCRIPTION = "您有一条新的通知";
    /**
     * Every notification is posted under this one id, so with the default 6551 two calls leave one
     * notification, the second replacing the first.
     */
    private static int NOTIFYID = 6551;

    private static NotifyUtil notifyUtil;

    /**
     * Scheme and host that a target must match exactly, case included, to get a tap action.
     */
    private static final String sche = "cmbyun";
    private static final String host = "yunstore";

    private NotifyUtil() {

    }

    public static NotifyUtil getInstance() {
        if (notifyUtil == null) {
            synchronized (NotifyUtil.class) {
                if (notifyUtil == null) {
                    notifyUtil = new NotifyUtil();
                }
            }
        }
        return notifyUtil;
    }

    /**
     * Writes a static field, so the new id applies to every later sendingNotice call until changed
     * again.
     */
    public NotifyUtil setNotifyId(int notifyId) {
        NotifyUtil.NOTIFYID = notifyId;
        return this;
    }

    public NotifyUtil setChanelId(String chanelId) {
        NotifyUtil.CHANEL_ID = chanelId;
        return this;
    }

    public NotifyUtil setChanelDescription(String chanelDescription) {
        NotifyUtil.CHANEL_DESCRIPTION = chanelDescription;
        return this;
    }

    public NotifyUtil setChanelName(String chanelName) {
        NotifyUtil.CHANEL_NAME = chanelName;
        return this;
    }

    public NotifyUtil setContext(Context context) {
        this.activity = context;
        return this;
    }

    /**
     * Posts one notification. A time of 0 means now. A tap action is only attached when target
     * uses the cmbyun scheme with host yunstore. isOngoing marks the notification as ongoing.
     */
    public NotificationManagerCompat sendingNotice(int icon, String title, String text, long time, boolean isOngoing, boolean autoCancel, String target) {
        // Below Android 8.0 this returns null, and the builder then runs without a channel id,
        // which those versions do not use.
        String id = this.createNotificationChannel(activity, isOngoing);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(activity, id);
        notification.setSmallIcon(icon);
        notification.setAutoCancel(autoCancel);
        notification.setOngoing(isOngoing);
        notification.setContentTitle(title);
        notification.setContentText(text);
        notification.setTicker("您有一条新的通知");
        // Priority and defaults steer Android versions before 8.0; from 8.0 on, the channel's
        // importance and settings decide how the notification alerts.
        notification.setPriority(NotificationCompat.PRIORITY_MAX);
        notification.setDefaults(NotificationCompat.DEFAULT_ALL);
        // Example: time 0 stamps the current clock, while any other value, such as 5000, is used
        // as given in milliseconds.
        if (time == 0) {
            notification.setWhen(System.currentTimeMillis());
        } else {
            notification.setWhen(time);
        }
        Log.e("target", "" + target);
        if (target != null && isIntentUrl(target)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(target);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent, so only
            // the latest notification's link stays valid. FLAG_IMMUTABLE is required from Android 12.
            PendingIntent pending = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notification.setContentIntent(pending);
        }
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(activity.getApplicationContext());
        notificationManager.notify(NOTIFYID, notification.build());
        // Returning the manager lets a caller cancel the notification later with the same id.
        return notificationManager;
    }

    private String createNotificationChannel(Context activity, boolean isOngiong) {
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating an existing channel can update its name and description but keeps its
            // importance and vibration as first created; only a new CHANEL_ID gets fresh settings.
            NotificationChannel channel = new NotificationChannel(CHANEL_ID, CHANEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(CHANEL_DESCRIPTION);
            channel.enableVibration(false);
            NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            return CHANEL_ID;
        }
        return null;
    }

    /**
     * 是否是 IntentUrl
     */
    public static boolean isIntentUrl(String url) {
        // Null or empty input returns false before parsing.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Log.e("target", "" + url);
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return false;
        }
        Log.e("target", "" + url);
        Log.e("target", uri.getScheme() + uri.getHost());
        return sche.equals(uri.getScheme()) && host.equals(uri.getHost());
    }
}
