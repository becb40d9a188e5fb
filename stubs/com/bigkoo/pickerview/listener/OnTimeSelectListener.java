// Stand-in for PickerView (com.bigkoo.pickerview), written for this app.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /**
     * Called when the user confirms; v is the confirm button.
     */
    void onTimeSelect(Date date, View v);
}
