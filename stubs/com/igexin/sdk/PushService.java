// Stand-in for Getui's PushService (com.igexin.sdk): the push channel service; PushManager delivers in-process, so it holds nothing.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
