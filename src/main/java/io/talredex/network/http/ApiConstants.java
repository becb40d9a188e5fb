package io.talredex.network.http;

/**
 * The backend host and the fixed addresses on it.
 */
public class ApiConstants {

    /**
     * The one host setting: the Java system property cloudstore.host, e.g.
     * "http://127.0.0.1:8089/", read on every call so that it can be set before the first request.
     */
    public static String getHost() {
        return System.getProperty("cloudstore.host", "http://127.0.0.1:8089/");
    }

    /**
     * The update description, handed to the update library; its HttpManager (UpdateAppHttpUtil)
     * fetches the same file through CheckUpNetworkApi.
     */
    public static final String LOADAPP_URL = getHost() + "csupdata.json";
}
