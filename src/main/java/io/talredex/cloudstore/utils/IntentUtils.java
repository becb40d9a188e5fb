package io.talredex.cloudstore.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens the app's links. A cmbyun://yunstore/... link goes out as an implicit ACTION_VIEW intent,
 * which the intent-filter of the matching screen in the manifest takes (that screen reads its
 * parameters from getIntent().getData()); other links, such as web pages, go to whichever app
 * handles them. cmbyun://yunstore/handler?handlerType=... links are actions, run by handUri.
 */
public class IntentUtils {

    /**
     * Customer service line dialled by handlerType=tel; a placeholder, the number is not in the
     * code.
     */
    private static final String SERVICE_TEL = "400-000-0000";

    public static void normalIntent(Context context, String uri) {
        normalIntent(context, uri, null);
    }

    /**
     * As normalIntent(context, uri), with the bundle (e.g. title, banner) as the extras.
     */
    public static void normalIntent(Context context, String uri, Bundle bundle) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Runs a handler link: handlerType=tel opens the dialler with the customer service line.
     * Other types do nothing.
     */
    public static void handUri(Context context, Uri uri) {
        if ("tel".equals(uri.getQueryParameter("handlerType"))) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SERVICE_TEL));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
