/*
 * Turns a URI string into a map from each query parameter name to its value.
 */
package io.talredex.cloudstore.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UriUtils {

    public static Map<String, String> getUriParams(String targetUri) {
        // A null or empty string gives null, not an empty map.
        if (TextUtils.isEmpty(targetUri)) {
            return null;
        }
        Uri uri = Uri.parse(targetUri);
        if (uri == null) {
            return null;
        }
        // On Android, getQueryParameterNames throws UnsupportedOperationException for an opaque
        // URI such as "mailto:x".
        Set<String> set = uri.getQueryParameterNames();
        if (set == null) {
            return null;
        }

        Map<String, String> stringMap = new HashMap<>();
        for (String key : set) {
            // getQueryParameter returns the first decoded value, so "?a=1&a=2" maps a to "1".
            stringMap.put(key, uri.getQueryParameter(key));
        }
        return stringMap;
    }

}
