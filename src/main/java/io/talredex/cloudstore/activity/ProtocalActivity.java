/*
 * Shows one of two fixed web pages in a WebView, picked by the path of the launching Intent's data
 * URI, and lets back presses walk the page history before leaving. iniFragment wires the header
 * back view, enables JavaScript, keeps link clicks inside the WebView, then matches the URI path
 * against two string resources to set the title and URL. onKeyDown applies the same history-first
 * rule to the hardware back key.
 */
package io.talredex.cloudstore.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.base.NormalBaseActivity;

import org.xutils.view.annotation.ViewInject;

public class ProtocalActivity extends NormalBaseActivity {
    @ViewInject(R.id.web)
    WebView web;
    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void iniFragment() {
        View back = findViewById(R.id.layout_back);
        // The layout may lack a header back view, so the listener is attached only when one is
        // found.
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //把操作交给WebView
                    if (web.canGoBack())
                        web.goBack();
                    else
                        finish();
                }
            });
        }
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient() {
            // Returning false makes the WebView load the clicked link itself instead of handing it
            // to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        Intent mIntent = getIntent();
        Uri uri = mIntent.getData();
        // With no data URI the activity stays open with an empty title and a blank page.
        if (uri == null)
            return;
        // The first resource is tested first, so a path containing both strings shows the
        // agreement page; a path matching neither closes the activity at once.
        if (uri.getPath().contains(getResources().getString(R.string.yunstore_protocal))) {
            tv_title.setText("入驻协议");
            web.loadUrl("http://shop.example/Uploads/Download/agreement.html");
        } else if (uri.getPath().contains(getResources().getString(R.string.yunstore_school_business))) {
            tv_title.setText("商学院");
            web.loadUrl("http://shop.example/agent/wap/index.php?act=school_business/article&op=index");
        } else {
            finish();

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key so the activity stays; with no history the base class
        // handles it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web.canGoBack()) {
            web.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocal;
    }
}
