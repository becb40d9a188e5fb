// Stand-in for the customised imui's IntentUtils (cn.jiguang.imui): opens the link of a message article.
package cn.jiguang.imui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtils {

    /**
     * Opens the uri with whichever activity handles it (app links, web pages).
     */
    public static void normalIntent(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
