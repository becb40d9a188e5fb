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

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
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
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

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
     * info, the event bus that earlier tests' screens still listen on) are cleared and the
     * database of this test's install is opened, as the Application did.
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
            setStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
            io.talredex.data.DbManager.init(app(), false);
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(IO));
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
        pause();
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
            if (next != null && (PERMISSIONS.equals(next.getAction()) || elsewhere(next))) {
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

    /**
     * The app's io work (its network calls) runs on this pool, so the host can tell when it is
     * done; tasks are counted from the moment they are handed over.
     */
    private static final ThreadPoolExecutor IO = new ThreadPoolExecutor(0, 64, 60, TimeUnit.SECONDS, new SynchronousQueue<>());

    /** Whether a background thread of the app (RxJava, OkHttp, Glide) or of the backend is working. */
    private static boolean busy() {
        if (IO.getActiveCount() > 0) {
            return true;
        }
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
        if (bringToFront(type, intent)) {
            return;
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

    /** Intents for other apps (installer, dialler, browser), which the host only records. */
    public final List<Intent> elsewhere = new ArrayList<>();

    private boolean elsewhere(Intent intent) {
        boolean other = intent.getComponent() == null && intent.getData() != null
                && !"cmbyun".equals(intent.getData().getScheme());
        if (other) {
            elsewhere.add(intent);
        }
        return other;
    }

    /** Types text into the EditText with this id (-1: the first one) on the showing dialog or the screen, and settles. */
    public void type(int id, String text) {
        ((TextView) (id == -1 ? firstEdit(top()) : view(id))).setText(text);
        settle();
    }

    /** Taps the tab at index in the bar of the main screen (CommonTabLayout R.id.tab_layout). */
    public Activity tab(int index) {
        ViewGroup bar = (ViewGroup) ((ViewGroup) current().findViewById(R.id.tab_layout)).getChildAt(0);
        bar.getChildAt(index).performClick();
        settle();
        return current();
    }

    /** Lays out the current screen (1080 x 1920) so that lists have their rows. */
    public void layout() {
        View root = current().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Clicks row `position` of the RecyclerView `list`, or the view `id` in that row when id is not 0. */
    public Activity clickRow(int list, int position, int id) {
        layout();
        androidx.recyclerview.widget.RecyclerView.ViewHolder row =
                ((androidx.recyclerview.widget.RecyclerView) current().findViewById(list)).findViewHolderForAdapterPosition(position);
        if (row == null) {
            throw new AssertionError("no row " + position + " on " + current());
        }
        (id == 0 ? row.itemView : row.itemView.findViewById(id)).performClick();
        settle();
        return current();
    }

    /** Drags a view by dy pixels (a wheel or a list), then settles. */
    public void drag(View view, float dy) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 0, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 10, dy, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, 10, dy, 0));
        settle();
    }

    /** Clicks the shown view with this text (a list row, a menu entry) or its clickable parent. */
    public Activity clickText(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null) {
            return clickText(dialog.getWindow().getDecorView(), text);
        }
        layout();
        return clickText(current().getWindow().getDecorView(), text);
    }

    /**
     * As clickText(text), looking only inside the view with this id; a list is scrolled row by row
     * until the text shows.
     */
    public Activity clickText(int within, String text) {
        View root = current().findViewById(within);
        if (root instanceof androidx.recyclerview.widget.RecyclerView && findText(root, text) == null) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) root;
            for (int i = 0; i < list.getAdapter().getItemCount() && findText(root, text) == null; i++) {
                list.scrollToPosition(i);
                relayout();
            }
        }
        return clickText(root, text);
    }

    private Activity clickText(View root, String text) {
        View view = findText(root, text);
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

    /** The first visible TextView within the view that shows the text, or null. */
    public static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks a view of the dialog fragment shown under tag on the current screen, then settles. */
    public Activity clickInDialog(String tag, int id) {
        androidx.fragment.app.Fragment dialog = ((androidx.fragment.app.FragmentActivity) current())
                .getSupportFragmentManager().findFragmentByTag(tag);
        if (dialog == null || dialog.getView() == null) {
            throw new AssertionError("no dialog " + tag + " on " + current());
        }
        dialog.getView().findViewById(id).performClick();
        settle();
        return current();
    }

    /** The text of the latest toast. */
    public static String toast() {
        CharSequence text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /**
     * A singleTask activity that is already open comes to the front as Android brings it: the
     * screens above it close and it gets the intent through onNewIntent.
     */
    private boolean bringToFront(Class<? extends Activity> type, Intent intent) {
        int mode;
        try {
            mode = app().getPackageManager().getActivityInfo(new android.content.ComponentName(app(), type), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        for (int k = stack.size() - 1; k >= 0 && mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK; k--) {
            if (stack.get(k).get().getClass() == type) {
                while (stack.size() > k + 1) {
                    ActivityController<? extends Activity> top = stack.remove(stack.size() - 1);
                    top.get().finish();
                    top.pause().stop().destroy();
                }
                stack.get(k).newIntent(intent).restart().resume();
                return true;
            }
        }
        return false;
    }

    /** The texts of the rows of the list with this id, scrolling it from its first row to its last. */
    public List<String> listTexts(int id) {
        androidx.recyclerview.widget.RecyclerView list = current().findViewById(id);
        java.util.Set<Integer> seen = new java.util.HashSet<>();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            relayout();
            for (int k = 0; k < list.getChildCount(); k++) {
                View row = list.getChildAt(k);
                if (seen.add(list.getChildAdapterPosition(row))) {
                    collect(row, out);
                }
            }
        }
        return out;
    }

    /**
     * Pulls the list with this id down from its top (refresh) or up from its end (load more): a
     * finger drag over the pull-to-refresh layout around it; then settles.
     */
    public void pull(int listId, boolean down) {
        androidx.recyclerview.widget.RecyclerView list = current().findViewById(listId);
        list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
        relayout();
        View layout = (View) list.getParent();
        float x = layout.getWidth() / 2f;
        float from = layout.getHeight() * (down ? 0.1f : 0.9f);
        float to = layout.getHeight() * (down ? 0.9f : 0.1f);
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 4; i++) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, android.view.MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 4, 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, to, 0));
        settle();
    }

    /** Lays the current screen out again (after a scroll), then settles. */
    private void relayout() {
        View root = current().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        settle();
    }

    /** The view with the id on the showing dialog, else on the current screen. */
    public View view(int id) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return view != null ? view : current().findViewById(id);
    }

    /**
     * Clicks what shows the text, which starts a screen of another app (the dialler, a browser),
     * and returns that intent in its place; then settles.
     */
    public Intent clickOut(String text) {
        clickable(text).performClick();
        Intent out = shadowOf(app()).getNextStartedActivity();
        settle();
        return out;
    }

    /**
     * Clicks what shows the text, which starts a screen for a result (the gallery, the camera), and
     * answers it with RESULT_OK and the data, as the user's pick there would; then settles.
     */
    public Activity pick(String text, Intent data) {
        clickable(text).performClick();
        Intent request = shadowOf(app()).getNextStartedActivity();
        shadowOf(current()).receiveResult(request, Activity.RESULT_OK, data);
        settle();
        return current();
    }

    /** Drags a finger down the view by dy pixels, slowly, as a user scrolls a list; then settles. */
    public void scroll(View view, int dy) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 4f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 100, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 2000, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
        settle();
    }

    /** Presses the positive button of the showing confirmation (a MaterialDialog), and settles. */
    public Activity confirm() {
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        settle();
        return current();
    }

    /**
     * Clicks a view that opens a photo picking screen (e.g. the OCR camera) and picks the photo,
     * as the user would: that screen gets the file from the system picker, and its result goes
     * back to the screen that opened it.
     */
    public Activity pick(int id, java.io.File photo) {
        Activity caller = current();
        caller.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(app()).getNextStartedActivity();
        open(request);
        Activity picker = current();
        Intent get = shadowOf(app()).getNextStartedActivity();
        shadowOf(picker).receiveResult(get, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
        return current();
    }

    /** The row at position of the RecyclerView with the given id on the current screen. */
    public View row(int listId, int position) {
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder =
                ((androidx.recyclerview.widget.RecyclerView) current().findViewById(listId)).findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " shown in " + listId);
        }
        return holder.itemView;
    }

    /** The view that shows the text on top, else on the screen (or its nearest clickable parent). */
    private View clickable(String text) {
        View view = findText(top(), text);
        if (view == null) {
            view = findText(current().getWindow().getDecorView(), text);
        }
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + current() + ": " + texts());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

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
        top().findViewById(id).performClick();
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
}
