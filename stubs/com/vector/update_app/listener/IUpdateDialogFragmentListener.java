// Stand-in for update-app (com.vector.update_app), written for this app.
package com.vector.update_app.listener;

import com.vector.update_app.UpdateAppBean;

public interface IUpdateDialogFragmentListener {
    /**
     * Called when the user declines the update offer.
     */
    void onUpdateNotifyDialogCancel(UpdateAppBean updateApp);
}
