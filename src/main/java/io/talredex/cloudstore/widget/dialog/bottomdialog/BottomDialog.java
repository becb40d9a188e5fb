package io.talredex.cloudstore.widget.dialog.bottomdialog;

import android.view.View;

import androidx.fragment.app.FragmentManager;

/**
 * Bottom dialog whose subclasses need not bind anything, shown under a fixed tag.
 */
public abstract class BottomDialog extends BaseBottomDialog {

    private static final String TAG = "bottom_dialog";

    @Override
    public void bindView(View v) {

    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }
}
