/*
 * Configures BlockCanary's main-thread block detection: reports carry a version qualifier, a stall
 * counts as a block at 500 ms, monitoring goes on under a debugger, and no notification is shown.
 */
package io.talredex.cloudstore.widget.block;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.github.moduth.blockcanary.BlockCanaryContext;

import io.talredex.cloudstore.CloudDistoreApplication;

public class AppBlockCanaryContext extends BlockCanaryContext {
	private static final String TAG = "AppContext";

	@Override
	public String provideQualifier() {
		String qualifier = "";
		try {
			PackageInfo info = CloudDistoreApplication
					.getApplication()
					.getPackageManager()
					.getPackageInfo(
							CloudDistoreApplication.getApplication()
									.getPackageName(), 0);
			// Builds e.g. 12_1.2.0_YYB from versionCode 12 and versionName 1.2.0; if the package
			// lookup fails the qualifier stays empty.
			qualifier += info.versionCode + "_" + info.versionName + "_YYB";
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "provideQualifier exception", e);
		}
		return qualifier;
	}

	@Override
	public int provideBlockThreshold() {
		return 500;
	}

	@Override
	public boolean stopWhenDebugging() {
		return false;
	}

	@Override
	public boolean displayNotification() {
		return false;
	}
}
