package io.talredex.network.exception;

import retrofit2.Response;

/**
 * A failed request as ErrorSubscriber hands it on: the HTTP status code (or NO_RESPONSE), a
 * message, and for HTTP errors the response with its error body.
 */
public class ApiException extends Exception {

    /** The code of failures without an HTTP response (no connection, unreadable body...). */
    public static final int NO_RESPONSE = -1;

    private final int code;
    private final Response<?> mResponse;

    public ApiException(Throwable cause, int code, String message, Response<?> response) {
        super(message, cause);
        this.code = code;
        this.mResponse = response;
    }

    public int getCode() {
        return code;
    }

    /**
     * The HTTP response, null when there was none.
     */
    public Response<?> getmResponse() {
        return mResponse;
    }
}
