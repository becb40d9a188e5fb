package io.talredex.cloudstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import io.talredex.backend.BackendStandIn;
import io.talredex.cloudstore.activity.MainActivity;
import io.talredex.cloudstore.activity.UserLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Registering a store, resetting and changing the password, binding the phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static final String PHONE = "13800000001";

    private final AppHost host = new AppHost();

    @Before
    public void backend() throws Exception {
        AppHost.startBackend();
    }

    @Test
    public void aStoreRegistersAndTheLoginScreenTurnsToSmsMode() {
        openLogin();
        host.click(R.id.tv_regist);
        host.type(R.id.et_tel, "13800000077");
        host.click(R.id.checkBox);
        host.click(R.id.btn_register);
        // With only the phone and the agreement box filled, the empty store name is the check that
        // stops registration.
        assertEquals("店铺名称不能为空", AppHost.toast());
        host.type(R.id.et_store_name, "张江便利店");
        host.type(R.id.et_store_link, "王店长");
        host.type(R.id.et_address, "张江路100号一楼");
        // Each level opens the dialog fragment tagged "area", and its confirm fills that level;
        // they go province, city, area.
        for (int level : new int[]{R.id.tv_province, R.id.tv_city, R.id.tv_area}) {
            host.click(level);
            host.clickInDialog("area", R.id.tv_confirm);
        }
        assertEquals("浦东新区", text(R.id.tv_area));
        host.click(R.id.rx_time_button);
        // The code exists only after the countdown button has asked the backend to send it.
        host.type(R.id.et_code, BackendStandIn.lastSmsCode("13800000077"));
        assertEquals(UserLoginActivity.class, host.click(R.id.btn_register).getClass());
        assertEquals("注册成功", AppHost.toast());
        // A successful registration lands back on the login screen with its SMS code layout
        // showing.
        assertTrue(host.current().findViewById(R.id.layout_login_ems).isShown());
        // the new store may now ask for a login code
        host.type(R.id.et_userName, "13800000077");
        host.click(R.id.rx_time_button);
        assertEquals("发送成功,请稍候", AppHost.toast());
    }

    @Test
    public void aForgottenPasswordIsResetThenChangedFromSettings() {
        openLogin();
        host.click(R.id.tv_forget_password);
        host.type(R.id.et_userName, PHONE);
        resetPassword("forgot1");
        assertEquals(UserLoginActivity.class, host.current().getClass());
        logIn("forgot1");
        // The password screen opens with the account's phone already filled in, so resetPassword
        // can reuse PHONE.
        openSettings().clickText("密码修改");
        assertEquals(PHONE, text(R.id.et_userName));
        resetPassword("changed2");
        assertEquals(UserLoginActivity.class, host.current().getClass());
        assertEquals(MainActivity.class, logIn("changed2").getClass());
    }

    @Test
    public void thePhoneIsUnboundThenAnotherBound() throws InterruptedException {
        host.login("demo", "demo123");
        openSettings().clickText("手机号绑定");
        assertEquals("解绑手机号", text(R.id.tv_title));
        assertEquals(PHONE, text(R.id.et_phone));
        host.click(R.id.btn_get_code);
        host.type(R.id.et_vercode, BackendStandIn.lastSmsCode(PHONE));
        host.click(R.id.btn_commit);
        assertEquals("绑定手机号", text(R.id.tv_title));
        // the countdown's next tick, within a second, gives the code button back, as a user's typing would
        for (int i = 0; i < 60 && !host.current().findViewById(R.id.btn_get_code).isClickable(); i++) {
            // Real time must pass for the countdown to tick; this waits at most 60 rounds of 50 ms
            // plus a settle each.
            Thread.sleep(50);
            host.settle();
        }
        host.type(R.id.et_phone, "13800000009");
        host.click(R.id.btn_get_code);
        host.type(R.id.et_vercode, BackendStandIn.lastSmsCode("13800000009"));
        // Binding a new phone returns to the main screen.
        assertEquals(MainActivity.class, host.click(R.id.btn_commit).getClass());
        openSettings().clickText("手机号绑定");
        assertEquals("13800000009", text(R.id.et_phone));
    }

    private void openLogin() {
        host.launch();
        host.start(new Intent(AppHost.app(), UserLoginActivity.class));
    }

    private AppHost openSettings() {
        // The fifth tab of the main screen's bar, where the settings icon img_sz sits.
        host.tab(4);
        host.click(R.id.img_sz);
        return host;
    }

    private void resetPassword(String password) {
        host.click(R.id.rx_time_button);
        host.type(R.id.et_ems, BackendStandIn.lastSmsCode(PHONE));
        host.type(R.id.et_password, password);
        host.click(R.id.tv_reset);
    }

    private android.app.Activity logIn(String password) {
        // Logs in with the user name "demo", not the phone.
        host.type(R.id.et_userName, "demo");
        host.type(R.id.et_password, password);
        return host.click(R.id.tv_login);
    }

    private String text(int id) {
        return ((TextView) host.current().findViewById(id)).getText().toString();
    }
}
