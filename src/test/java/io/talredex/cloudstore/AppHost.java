package io.talredex.cloudstore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import io.talredex.backend.BackendStandIn;
import io.talredex.cloudstore.activity.FirstActivity;
import io.talredex.cloudstore.activity.UserLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Does the host's part for the app under Robolectric: starts the backend stand-in, launches the
 * launcher activity, and then, as Android would, starts the activities and services that the app
 * asks for, runs the main looper and waits for the app's background work.
 */
public class AppHost {

    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /**
     * Each test runs as a new process would: Robolectric keeps static fields between the tests of
     * one class, so the app's static holders (the open database, the activity stack, the push
     * info) are cleared and the database of this test's install is opened, as the Application did.
     */
    public AppHost() {
        try {
            setStatic(io.talredex.data.DbManager.class, "xutilDbManager", null);
            setStatic(io.talredex.data.DbManager.class, "isInit", false);
            Field daos = Class.forName("org.xutils.db.DbManagerImpl").getDeclaredField("DAO_MAP");
            daos.setAccessible(true);
            ((Map<?, ?>) daos.get(null)).clear();
            setStatic(io.talredex.base.widget.AppActivityManager.class, "instance", null);
            setStatic(io.talredex.cloudstore.entity.PushInfo.class, "instance", null);
            setStatic(io.talredex.cloudstore.utils.QiniuUploadManager.class, "instance", null);
            io.talredex.data.DbManager.init(app(), false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Starts the backend stand-in on a free loopback port and points the app's host setting at it. */
    public static void startBackend() throws Exception {
        System.setProperty("cloudstore.host", BackendStandIn.start(0));
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launches FirstActivity as the launcher does and lets the start routing run. */
    public Activity launch() {
        grantPermissions();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(app(), FirstActivity.class);
        return start(intent);
    }

    /** The user accepts every permission that the manifest asks for. */
    public static void grantPermissions() {
        try {
            String[] requested = app().getPackageManager()
                    .getPackageInfo(app().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requested != null) {
                shadowOf(app()).grantPermissions(requested);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Starts the app, opens the login screen and logs in with user name and password; returns the
     * screen that the login leads to (the main screen for a store account).
     */
    public Activity login(String user, String password) {
        launch();
        start(new Intent(app(), UserLoginActivity.class));
        ((EditText) current().findViewById(R.id.et_userName)).setText(user);
        ((EditText) current().findViewById(R.id.et_password)).setText(password);
        return click(R.id.tv_login);
    }

    /** Starts the activity that the intent names, then settles. */
    public Activity start(Intent intent) {
        open(intent);
        settle();
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Clicks a view of the current screen and settles. */
    public Activity click(int id) {
        View view = current().findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + id + " on " + current());
        }
        view.performClick();
        settle();
        return current();
    }

    /**
     * Runs the main looper and the app's background work until nothing moves any more: started
     * services run, started activities open and finished ones close.
     */
    public void settle() {
        ShadowApplication shadowApp = shadowOf(app());
        int quiet = 0;
        for (int i = 0; i < 2000 && quiet < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean moved = false;
            Intent service = shadowApp.getNextStartedService();
            if (service != null) {
                startService(service);
                moved = true;
            }
            Intent next = shadowApp.getNextStartedActivity();
            if (next != null && PERMISSIONS.equals(next.getAction())) {
                next = null;
            }
            if (next != null) {
                open(next);
                moved = true;
            }
            for (int k = stack.size() - 1; k >= 0; k--) {
                if (stack.get(k).get().isFinishing()) {
                    stack.remove(k).pause().stop().destroy();
                    if (k == stack.size() && k > 0) {
                        stack.get(k - 1).restart().resume();
                    }
                    moved = true;
                }
            }
            quiet = moved || busy() || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Whether a background thread of the app (RxJava, OkHttp, Glide) or of the backend is working. */
    private static boolean busy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            String name = t.getName();
            if (t.getState() == Thread.State.RUNNABLE && (name.startsWith("Rx") || name.startsWith("OkHttp")
                    || name.startsWith("glide") || name.startsWith("backend"))) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        Class<? extends Activity> type;
        try {
            String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
            if (name == null) {
                ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
                if (info == null) {
                    throw new AssertionError("no activity for " + intent);
                }
                name = info.activityInfo.name;
            }
            type = (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts that the current screen shows, in layout order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(current().getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the current screen into a PNG file. */
    public void screenshot(String path) throws Exception {
        View root = current().getWindow().getDecorView();
        int width = 1080;
        int height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // ---- helpers for the store-management jobs (issue 18) ----

    /** The root of the dialog showing on top, or of the current screen when none shows. */
    public View top() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return current().getWindow().getDecorView();
    }

    /**
     * The user takes a moment before the next tap: the app's clock moves on, as xUtils drops an
     * onClick that comes within 300 ms of the last one.
     */
    public void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
    }

    /** Clicks the view with this id on top (the showing dialog, else the screen), then settles. */
    public Activity tap(int id) {
        pause();
        top().findViewById(id).performClick();
        settle();
        return current();
    }

    /** Clicks the first shown view with exactly this text (or its nearest clickable parent) on top, then settles. */
    public Activity clickText(String text) {
        View view = find(top(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + current() + ": " + texts());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        pause();
        view.performClick();
        settle();
        return current();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into the EditText with this id on top (-1: the first EditText there). */
    public void type(int id, String text) {
        View view = id == -1 ? firstEdit(top()) : top().findViewById(id);
        ((EditText) view).setText(text);
    }

    private static View firstEdit(View view) {
        if (view instanceof EditText) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view that asks for a picture, then answers the gallery pick with an image file. */
    public Activity pickImage(int id) throws Exception {
        Activity screen = current();
        pause();
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(app()).getNextStartedActivity();
        java.io.File file = java.io.File.createTempFile("receipt", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).callOnActivityResult(pick.requestCode, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(file)));
        settle();
        return current();
    }

    /** The text of the latest toast. */
    public static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }
}
