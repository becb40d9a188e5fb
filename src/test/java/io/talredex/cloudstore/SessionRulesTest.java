/*
 * Tests the session rules directly against their classes. Token expiry is tested through
 * AccessTokenDao with hand-saved expiry times. Session wiping is tested by feeding
 * CmbGsonSubscriber a 401 error or an error result. The login button's enabled state is tested as
 * fields are typed. Each test restarts the backend first; the wipe and login tests also launch the
 * app so a subscriber has an activity to work with.
 */
package io.talredex.cloudstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import io.talredex.cloudstore.activity.UserLoginActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.data.DateUtils;
import io.talredex.data.dao.AccessTokenDao;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.entity.AccessTokenDb;
import io.talredex.data.entity.base.BaseBean;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;
import retrofit2.Response;

/** The rules the session rests on: token expiry, the session wipe, the login button. */
@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {

    private final AppHost host = new AppHost();

    @Before
    public void backend() throws Exception {
        AppHost.startBackend();
    }

    @Test
    public void aTokenCountsAsExpiredFromTwoSecondsBeforeItsTime() {
        long now = DateUtils.getNowLongTime();
        // isOrNotexpired returns true for an expired token, and also when no token has been saved.
        assertTrue("nothing saved", AccessTokenDao.isOrNotexpired());
        // A token from expiredTime(604800, now) is still valid.
        saveExpiry(AccessTokenDao.expiredTime(604800, now));
        assertFalse(AccessTokenDao.isOrNotexpired());
        // now + 1500 lies inside the two-second margin, so it already counts as expired; now +
        // 60000 lies outside it, so it does not.
        saveExpiry(now + 1500);
        assertTrue(AccessTokenDao.isOrNotexpired());
        saveExpiry(now + 60000);
        assertFalse(AccessTokenDao.isOrNotexpired());
    }

    private static void saveExpiry(long time) {
        // Only the token string and its expiry are set; the string's value does not matter to the
        // expiry check.
        AccessTokenDb token = new AccessTokenDb();
        token.setAccess_token("t");
        token.setExpires_time(time);
        AccessTokenDao.saveAccessToken(token);
    }

    @Test
    public void an401ExpiredTokenOrError100122WipesTheSessionAndOpensLogin() {
        host.launch();
        // A 401 whose error is invalid_scope leaves the token in place.
        subscriber().onError(http401("{\"error\":\"invalid_scope\"}"));
        host.settle();
        assertFalse("another 401 keeps the session", TextUtils.isEmpty(AccessTokenDao.getToken()));

        // A 401 with expired_token wipes the token and the factor id, and opens the login screen.
        subscriber().onError(http401("{\"error\":\"expired_token\"}"));
        host.settle();
        assertWiped();

        // The app is launched again so there is a session left to wipe.
        host.launch();
        BaseBean limit = new BaseBean();
        limit.setRet(0);
        limit.setError("-100122");
        // ret 0 with error -100122 arrives through onNext, not onError, and still wipes the
        // session.
        subscriber().onNext(limit);
        host.settle();
        assertWiped();
    }

    private CmbGsonSubscriber<BaseBean> subscriber() {
        // Both callbacks are empty, so any wipe or navigation seen afterwards comes from
        // CmbGsonSubscriber itself.
        return new CmbGsonSubscriber<BaseBean>(host.current()) {
            @Override
            public void onSuccess(BaseBean entity) {
            }

            @Override
            public void onFail(BaseBean entity) {
            }
        };
    }

    private static HttpException http401(String body) {
        // Retrofit's HttpException wraps an error Response with status 401 and the given JSON
        // body.
        return new HttpException(Response.error(401, ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    private void assertWiped() {
        // TextUtils.isEmpty accepts both null and empty for the token and the factor id.
        assertTrue(TextUtils.isEmpty(AccessTokenDao.getToken()));
        assertTrue(TextUtils.isEmpty(FactorInfo.getFactorId()));
        assertEquals(UserLoginActivity.class, host.current().getClass());
    }

    @Test
    public void loginIsEnabledByANameAndSixCharactersOfPasswordOrASentSixDigitCode() {
        host.launch();
        host.start(new Intent(AppHost.app(), UserLoginActivity.class));
        View login = host.current().findViewById(R.id.tv_login);
        assertFalse(login.isEnabled());
        host.type(R.id.et_userName, "demo");
        // Five password characters keep the button disabled; six enable it.
        host.type(R.id.et_password, "12345");
        assertFalse(login.isEnabled());
        host.type(R.id.et_password, "123456");
        assertTrue(login.isEnabled());
        // Clearing the name disables the button again.
        host.type(R.id.et_userName, "");
        assertFalse(login.isEnabled());

        host.click(R.id.tv_esm);
        host.type(R.id.et_userName, "13800000001");
        host.type(R.id.et_ems, "123456");
        // In code mode, six digits alone are not enough until a code has been requested.
        assertFalse("no code sent yet", login.isEnabled());
        host.click(R.id.rx_time_button);
        // After the code request the rule is six digits: 12345 stays disabled, 123456 enables.
        host.type(R.id.et_ems, "12345");
        assertFalse(login.isEnabled());
        host.type(R.id.et_ems, "123456");
        assertTrue(login.isEnabled());
    }
}
