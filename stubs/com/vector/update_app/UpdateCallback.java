// Stand-in for update-app (com.vector.update_app), written for this app.
package com.vector.update_app;

/**
 * Steps of UpdateAppManager.checkNewApp: onBefore, then the HTTP check, onAfter, and hasNewApp or
 * noNewApp (also with the HttpManager's error text when the check fails).
 */
public abstract class UpdateCallback {

    /**
     * Turns the server's answer into the update offer.
     */
    protected abstract UpdateAppBean parseJson(String json);

    /**
     * Shows the update offer.
     */
    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialog();
    }

    protected void onBefore() {
    }

    protected void onAfter() {
    }

    protected void noNewApp(String error) {
    }
}
