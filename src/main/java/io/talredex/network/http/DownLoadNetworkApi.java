package io.talredex.network.http;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The client of the APK download: the services take absolute URLs (@Url) and stream the
 * ResponseBody (@Streaming), which Retrofit hands over as it is, so no converter is added.
 */
public class DownLoadNetworkApi {

    private static DownLoadNetworkApi instance;

    private final OkHttpClient client = new OkHttpClient();

    private DownLoadNetworkApi() {
    }

    public static synchronized DownLoadNetworkApi getInstance() {
        if (instance == null) {
            instance = new DownLoadNetworkApi();
        }
        return instance;
    }

    public <T> T createApi(Class<T> service) {
        // the base only completes relative paths; the download URLs are absolute
        return new Retrofit.Builder()
                .baseUrl(ApiConstants.getHost())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
