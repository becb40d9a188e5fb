/*
 * Lazily creates one shared instance whose createApi builds a new Retrofit on each call. Each call
 * reads the host again, so a host set before the call is the one used.
 */
package io.talredex.network.http;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The client of the update check: its own OkHttp client, the host as base, Gson bodies, no token.
 */
public class CheckUpNetworkApi {

    private static CheckUpNetworkApi instance;

    /**
     * Shared by every Retrofit built here. It has no interceptor, so requests go out with no added
     * headers or token.
     */
    private final OkHttpClient client = new OkHttpClient();

    private CheckUpNetworkApi() {
    }

    public static synchronized CheckUpNetworkApi getInstance() {
        if (instance == null) {
            instance = new CheckUpNetworkApi();
        }
        return instance;
    }

    public <T> T createApi(Class<T> service) {
        // No Retrofit is cached, so each call pays the builder cost again, and callers keep the
        // service they get back.
        return new Retrofit.Builder()
                .baseUrl(ApiConstants.getHost())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
