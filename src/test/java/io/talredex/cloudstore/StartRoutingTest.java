package io.talredex.cloudstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import io.talredex.cloudstore.activity.MainActivity;
import io.talredex.data.dao.FactorInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
