/*
 * Bottom dialog that shows an agreement web page. bindView injects the annotated views, creates a
 * WebView for the hosting activity, loads a fixed page into it and appends it to layout_content.
 * The close text view dismisses the dialog.
 */
package io.talredex.cloudstore.widget.dialog;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.widget.dialog.bottomdialog.BaseBottomDialog;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DialogXy extends BaseBottomDialog {
    @ViewInject(R.id.layout_content)
    LinearLayout linearLayout;
    @Override
    public void bindView(View view) {
        // Injection must run first, because linearLayout stays null until it fills it.
        x.view().inject(this,view);
        Log.i("web", "web");
        WebView myWebView = new WebView(getActivity());
        myWebView.loadUrl("http://agreement.example/Uploads/Download/agreement.html");
        linearLayout.addView(myWebView);
    }
    @Event(R.id.tv_close)
    private void onClick(View view){
        switch (view.getId()) {
            case R.id.tv_close:
                dismiss();
                break;
        }
    }
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_xy;
    }
}
