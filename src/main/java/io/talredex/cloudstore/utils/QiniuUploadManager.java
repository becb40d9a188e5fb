package io.talredex.cloudstore.utils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import io.talredex.network.http.ApiConstants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Uploads images through the Qiniu SDK. Its upload host is not Qiniu's own but
 * ApiConstants.getHost() + "qiniu/", and the uploaded files are read back under the same address.
 */
public class QiniuUploadManager {

    private static QiniuUploadManager instance;

    private UploadManager uploadManager;

    private QiniuUploadManager() {
        String host = getQiniuHost();
        // the SDK takes the host without its scheme and adds http:// or https:// itself
        boolean https = host.startsWith("https://");
        String domain = host.substring(host.indexOf("://") + 3);
        Configuration config = new Configuration.Builder()
                .zone(new FixedZone(new String[]{domain}))
                .useHttps(https)
                .build();
        uploadManager = new UploadManager(config);
    }

    public static synchronized QiniuUploadManager getInstance() {
        if (instance == null) {
            instance = new QiniuUploadManager();
        }
        return instance;
    }

    /**
     * Where uploads go and where the uploaded files are read: an image's address is this host
     * followed by its key.
     */
    public static String getQiniuHost() {
        return ApiConstants.getHost() + "qiniu/";
    }

    /**
     * A new key for an image, unique per call, e.g. "cloudstore/20240315/1f0e....jpg". It is also
     * used as a file path below the external storage for photos taken with the camera.
     */
    public static String getImgKey() {
        return "cloudstore/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/"
                + UUID.randomUUID().toString().replace("-", "") + ".jpg";
    }

    /**
     * Uploads the file at filePath under key with the upload token; completionHandler is called
     * on the main thread with the key and the response.
     */
    public void put(String filePath, String key, String token, UpCompletionHandler completionHandler, UploadOptions options) {
        uploadManager.put(filePath, key, token, completionHandler, options);
    }
}
