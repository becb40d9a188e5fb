package io.talredex.cloudstore;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the backend stand-in on loopback, then the app from its launcher
 * activity under Robolectric. Prints the screen reached and its texts, and saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost.startBackend();
        AppHost host = new AppHost();
        Activity screen = host.launch();
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Texts: " + host.texts());
        host.screenshot("target/start.png");
        System.out.println("Picture: target/start.png");
    }
}
