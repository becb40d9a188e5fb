package io.talredex.network.http;

import android.text.TextUtils;
import android.util.Log;

import io.talredex.network.networkinterface.IEnvironment;
import io.talredex.network.networkinterface.NetworkConfig;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The app's Retrofit client for the backend modules. createApi builds the service on the given
 * base URL (one of ApiHelper's), and on the host of the environment in use when that is empty.
 * A String return (the OAuth token) is taken raw by the scalars converter; every other body is
 * parsed by Gson.
 */
public class ClientNetworkApi implements IEnvironment, NetworkConfig {

    private static final String TAG = "ClientNetworkApi";

    private static ClientNetworkApi instance;

    private final OkHttpClient client;
    // one Retrofit per base URL
    private final Map<String, Retrofit> retrofits = new HashMap<>();

    private ClientNetworkApi() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (showLog()) {
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                Log.d(TAG, "--> " + request.method() + " " + request.url());
                Response response = chain.proceed(request);
                Log.d(TAG, "<-- " + response.code() + " " + request.url());
                return response;
            });
        }
        client = builder.build();
    }

    public static synchronized ClientNetworkApi getInstance() {
        if (instance == null) {
            instance = new ClientNetworkApi();
        }
        return instance;
    }

    /**
     * Both environments use the one host setting, ApiConstants.getHost().
     */
    @Override
    public String getFormal() {
        return ApiConstants.getHost();
    }

    @Override
    public String getTest() {
        return ApiConstants.getHost();
    }

    /**
     * Requests and response codes are logged when the tag is loggable at DEBUG
     * (adb shell setprop log.tag.ClientNetworkApi DEBUG).
     */
    @Override
    public boolean showLog() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    /**
     * The pre-production station is off: the formal host is used.
     */
    @Override
    public boolean station() {
        return false;
    }

    /**
     * The host of the environment in use, ending with '/'.
     */
    public String getHost() {
        return station() ? getTest() : getFormal();
    }

    public <T> T createApi(Class<T> service, String baseUrl) {
        return retrofit(TextUtils.isEmpty(baseUrl) ? getHost() : baseUrl).create(service);
    }

    private synchronized Retrofit retrofit(String baseUrl) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }
}
