/*
 * Tests where the app goes when it starts and when the user logs in. Covered are the tourist
 * start, password and SMS login, token refresh on launch and the refused refresh. Also covered are
 * the update offer with its download, and failures when the backend is stopped. Each test builds
 * its own AppHost after the backend has been restarted. BackendStandIn settings such as the
 * offered update are made before launch so the first screen sees them.
 */
package io.talredex.cloudstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import io.talredex.backend.BackendStandIn;
import io.talredex.cloudstore.activity.MainActivity;
import io.talredex.cloudstore.activity.UserLoginActivity;
import io.talredex.data.dao.AccessTokenDao;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.entity.AccessTokenDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * Each test restarts the backend and creates its own AppHost.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest {

    @Before
    public void backend() throws Exception {
        AppHost.startBackend();
    }

    @Test
    public void freshInstallStartsAsTourist() {
        AppHost host = new AppHost();
        Activity screen = host.launch();
        assertEquals(MainActivity.class, screen.getClass());
        assertTrue(FactorInfo.isTourist());
    }

    @Test
    public void passwordLoginLeadsToTheMainScreenAsTheStore() {
        Activity screen = new AppHost().login("demo", "demo123");
        assertEquals(MainActivity.class, screen.getClass());
        assertEquals(false, FactorInfo.isTourist());
    }

    @Test
    public void aSavedTokenIsRefreshedAtTheStartAndARefusedRefreshLeadsToLogin() throws Exception {
        new AppHost().login("demo", "demo123");
        // The saved token is made to expire, then a fresh launch must refresh it: the main screen
        // opens with a different token, still as the store.
        String saved = expireSavedToken();
        assertEquals(MainActivity.class, new AppHost().launch().getClass());
        assertNotEquals(saved, AccessTokenDao.getToken());
        assertFalse(FactorInfo.isTourist());

        AppHost.startBackend(); // a new server knows no refresh token
        expireSavedToken();
        // After the backend restart the expired token cannot be refreshed, so the launch lands on
        // login.
        assertEquals(UserLoginActivity.class, new AppHost().launch().getClass());
    }

    /** The saved token's time runs out, as some days later; returns the token. */
    private static String expireSavedToken() {
        AccessTokenDb token = AccessTokenDao.getAccessToken();
        // Expiry is set to the current wall-clock time, which the two-second margin counts as
        // expired.
        token.setExpires_time(System.currentTimeMillis());
        AccessTokenDao.saveAccessToken(token);
        // The old token string is returned so the caller can check that a refresh replaced it.
        return token.getAccess_token();
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
        // Set before launch so the update offer appears on the first screen.
        BackendStandIn.setUpdate(2, "1.1.0");
        AppHost host = new AppHost();
        host.launch();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(offer).getTitle().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        // The last intent the host saw leave the app is the install request.
        Intent install = host.elsewhere.get(host.elsewhere.size() - 1);
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The downloaded file is read back whole as UTF-8 and compared with the text the backend
        // serves.
        assertEquals("CloudStore 1.1.0 stand-in package\n", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void aDownloadThatCannotReachTheServerSaysSo() {
        BackendStandIn.setUpdate(2, "1.1.0");
        AppHost host = new AppHost();
        host.launch();
        // The backend is stopped after the offer is shown and before it is accepted, so only the
        // download fails.
        BackendStandIn.stop();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        assertTrue(AppHost.toast().startsWith("下载失败"));
    }

    @Test
    public void wrongPasswordAccountWithoutStoreScopeThenSmsLogin() {
        AppHost host = new AppHost();
        host.launch();
        host.start(new Intent(AppHost.app(), UserLoginActivity.class));
        host.type(R.id.et_userName, "demo");
        host.type(R.id.et_password, "wrong-password");
        host.click(R.id.tv_login);
        // A wrong password gives the credentials toast.
        assertEquals("用户名或密码错误", AppHost.toast());
        host.type(R.id.et_userName, "member01");
        host.type(R.id.et_password, "member123");
        host.click(R.id.tv_login);
        // member01 logs in but has no store role, so login is refused and the loading dialog is
        // closed.
        assertEquals("没有有效的门店身份", AppHost.toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(UserLoginActivity.class, host.current().getClass());

        host.click(R.id.tv_esm);
        host.type(R.id.et_userName, "13800000001");
        host.click(R.id.rx_time_button);
        // The code is read from the backend for the same phone number after the request button is
        // clicked.
        host.type(R.id.et_ems, BackendStandIn.lastSmsCode("13800000001"));
        assertEquals(MainActivity.class, host.click(R.id.tv_login).getClass());
        assertFalse(FactorInfo.isTourist());
    }

    @Test
    public void aLoginThatCannotReachTheServerCanBeTriedAgain() {
        AppHost host = new AppHost();
        host.launch();
        host.start(new Intent(AppHost.app(), UserLoginActivity.class));
        // Stopping the backend before the click makes the login request fail; the button must be
        // clickable again for a retry.
        BackendStandIn.stop();
        host.type(R.id.et_userName, "demo");
        host.type(R.id.et_password, "demo123");
        host.click(R.id.tv_login);
        assertEquals(UserLoginActivity.class, host.current().getClass());
        assertTrue(host.current().findViewById(R.id.tv_login).isClickable());
    }

    @Test
    public void theTouristProfileLeadsToLoginWhoseTouristLinkLeadsBack() {
        AppHost host = new AppHost();
        host.launch();
        // Tab 4 is the profile tab, which for a tourist shows the login prompt.
        host.tab(4);
        assertTrue(host.current().findViewById(R.id.tv_confirm).isShown());
        assertEquals(UserLoginActivity.class, host.click(R.id.tv_confirm).getClass());
        assertTrue(TextUtils.isEmpty(AccessTokenDao.getToken()));
        // The tourist link on the login screen returns to main still as a tourist, with no token
        // saved.
        assertEquals(MainActivity.class, host.click(R.id.tv_yk).getClass());
        assertTrue(FactorInfo.isTourist());
    }
}
