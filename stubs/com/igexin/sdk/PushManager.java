// Stand-in for Getui's PushManager (com.igexin.sdk): registers the app's intent service, hands it a client id and transmitted messages.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    static final String ACTION_CLIENT_ID = "com.igexin.sdk.action.CLIENT_ID";
    static final String ACTION_TRANSMIT = "com.igexin.sdk.action.TRANSMIT";
    static final String EXTRA_DATA = "data";

    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends GTIntentService> mService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the given service and hands it this install's client id.
     */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        mService = service;
        context.startService(new Intent(context, service).setAction(ACTION_CLIENT_ID)
                .putExtra(EXTRA_DATA, clientId(context)));
    }

    /**
     * The push channel: delivers a transmitted message with this payload to the registered
     * service. False when no service is registered yet.
     */
    public boolean deliverTransmitMessage(Context context, byte[] payload) {
        if (mService == null) {
            return false;
        }
        context.startService(new Intent(context, mService).setAction(ACTION_TRANSMIT)
                .putExtra(EXTRA_DATA, payload));
        return true;
    }

    // one id per install, kept in preferences
    private static String clientId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("igexin", Context.MODE_PRIVATE);
        String cid = sp.getString("cid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("cid", cid).apply();
        }
        return cid;
    }
}
