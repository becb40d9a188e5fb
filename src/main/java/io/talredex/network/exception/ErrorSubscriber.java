package io.talredex.network.exception;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import io.reactivex.Observer;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Observer that turns every error into an ApiException for onError(ApiException). An HTTP error
 * keeps its status code and response; its message is the "error" of the JSON error body (e.g.
 * "expired_token" for a 401 of an expired token), or the whole body when it has none. The body
 * is only peeked, so subclasses can still read errorBody().string(). Any other error gets code
 * ApiException.NO_RESPONSE and its own message.
 *
 * @param <T> the type of the items
 */
public abstract class ErrorSubscriber<T> implements Observer<T> {

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            Response<?> response = ((HttpException) e).response();
            onError(new ApiException(e, ((HttpException) e).code(), errorMessage(response), response));
        } else {
            onError(new ApiException(e, ApiException.NO_RESPONSE, e.getMessage(), null));
        }
    }

    protected abstract void onError(ApiException e);

    private static String errorMessage(Response<?> response) {
        ResponseBody body = response == null ? null : response.errorBody();
        if (body == null) {
            return null;
        }
        String text;
        try {
            BufferedSource source = body.source();
            source.request(Long.MAX_VALUE);
            text = source.buffer().clone().readString(StandardCharsets.UTF_8);
        } catch (IOException ioe) {
            return ioe.getMessage();
        }
        Object json;
        try {
            json = JSON.parse(text);
        } catch (JSONException notJson) {
            return text;
        }
        String error = json instanceof JSONObject ? ((JSONObject) json).getString("error") : null;
        return error != null ? error : text;
    }
}
