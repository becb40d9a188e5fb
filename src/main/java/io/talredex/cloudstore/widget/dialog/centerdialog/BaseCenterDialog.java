/*
 * Base dialog fragment that shows the subclass layout (getLayoutRes) in the middle of the screen,
 * 80% of the screen wide. The inflated view goes to bindView before it is shown.
 */
package io.talredex.cloudstore.widget.dialog.centerdialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public abstract class BaseCenterDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the title bar so the inflated layout is all the dialog shows; theme 0 keeps the
        // default dialog theme. It has to run in onCreate, before the dialog is built.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is passed only for layout params; the fragment attaches the view itself,
        // so it is not added here.
        View v = inflater.inflate(getLayoutRes(), container, false);
        // Subclasses find their views and set listeners here, before the dialog is shown.
        bindView(v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing happens in onStart, after the dialog and its window have been created.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is 80% of the screen, e.g. a 1080px wide display gives 864px.
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    /**
     * Layout resource id inflated in onCreateView.
     */
    public abstract int getLayoutRes();

    public abstract void bindView(View v);
}
