package io.talredex.cloudstore;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.github.moduth.blockcanary.BlockCanary;

import io.talredex.cloudstore.widget.block.AppBlockCanaryContext;
import io.talredex.data.DbManager;

/**
 * Sets up the process: xUtils and the app database (DbManager), and in debuggable builds
 * BlockCanary, whose AppBlockCanaryContext reads this instance through getApplication().
 * Analytics is only what the base screens report to MobclickAgent; the push client id comes
 * with the intent service that the base screens register.
 */
public class CloudDistoreApplication extends Application {

    private static CloudDistoreApplication application;

    public static CloudDistoreApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // x.Ext.init, then the database clouddisstore
        DbManager.init(this, debuggable);
        if (debuggable) {
            // main-thread stalls over AppBlockCanaryContext's threshold are recorded
            BlockCanary.install(this, new AppBlockCanaryContext()).start();
        }
    }
}
