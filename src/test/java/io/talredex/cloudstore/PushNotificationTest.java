/*
 * Tests how the push SDK's pass-through messages become notifications, and how the PushInfo bind
 * flag follows login and logout. A message is delivered as UTF-8 JSON bytes, the host settles, and
 * the first posted notification is read back from the shadowed NotificationManager. Its title, its
 * text and its content intent are then checked.
 */
package io.talredex.cloudstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.igexin.sdk.PushManager;

import io.talredex.cloudstore.activity.OrderListActivity;
import io.talredex.cloudstore.entity.PushInfo;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Getui hands the app a client id, bound at login, and messages, shown as notifications. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /**
     * One host per test instance; the backend is restarted before each test.
     */
    private final AppHost host = new AppHost();

    @Before
    public void backend() throws Exception {
        AppHost.startBackend();
    }

    private static boolean bound() throws Exception {
        // is_bind is private in PushInfo, so it is read by reflection from the singleton. Renaming
        // that field breaks these tests.
        Field field = PushInfo.class.getDeclaredField("is_bind");
        field.setAccessible(true);
        return field.getBoolean(PushInfo.getInstance());
    }

    private Notification push(String json) {
        // The JSON is encoded as UTF-8 because the SDK hands over raw bytes.
        PushManager.getInstance().deliverTransmitMessage(AppHost.app(), json.getBytes(StandardCharsets.UTF_8));
        host.settle();
        NotificationManager manager = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) throws when no notification was posted, so a dropped message fails here.
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void messageAfterLoginShowsANotificationThatOpensItsLink() throws Exception {
        host.login("demo", "demo123");
        // Logging in binds the client id.
        assertTrue(bound());
        Notification n = push("{\"title\":\"发货通知\",\"content\":\"订单已发货\",\"target\":\"cmbyun://yunstore/shop/order_list?position=to_all\"}");
        assertEquals("发货通知", shadowOf(n).getContentTitle());
        assertEquals("订单已发货", shadowOf(n).getContentText());
        // The saved intent behind the content intent is started, and the order_list link opens
        // OrderListActivity.
        assertEquals(OrderListActivity.class, host.start(shadowOf(n.contentIntent).getSavedIntent()).getClass());
    }

    /** Only cmbyun://yunstore links are attached; logout unbinds the client id. */
    @Test
    public void otherLinksOpenNothingAndLogoutUnbinds() throws Exception {
        host.login("demo", "demo123");
        // A target outside the app's own link scheme gets no content intent at all.
        assertNull(push("{\"title\":\"活动\",\"content\":\"看看\",\"target\":\"http://shop.example/a\"}").contentIntent);
        host.start(new android.content.Intent(AppHost.app(), io.talredex.cloudstore.activity.SettingActivity.class));
        host.clickText("退出登录");
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        host.settle();
        // Confirming logout in the MaterialDialog clears the bind flag.
        assertEquals(false, bound());
    }
}
