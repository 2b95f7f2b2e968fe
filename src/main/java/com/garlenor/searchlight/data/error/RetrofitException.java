package com.garlenor.searchlight.data.error;

import com.garlenor.searchlight.dto.Error;
import com.google.gson.Gson;

import java.io.IOException;

import retrofit2.Response;

/**
 * The one error type that REST callers see: an HTTP error (with the server's error body, when it
 * sent one), a network failure, or anything unexpected.
 */
public class RetrofitException extends RuntimeException {

    public enum Kind {
        /** The server answered with a non-2xx status. */
        HTTP,
        /** The call did not reach the server or its answer did not arrive. */
        NETWORK,
        /** Anything else, e.g. a response that could not be parsed. */
        UNEXPECTED
    }

    private final String url;
    private final Response<?> response;
    private final Kind kind;
    private final Error mError;

    RetrofitException(String message, String url, Response<?> response, Kind kind, Throwable exception, Error error) {
        super(message, exception);
        this.url = url;
        this.response = response;
        this.kind = kind;
        this.mError = error;
    }

    public static RetrofitException httpError(String url, Response<?> response) {
        String message = response.code() + " " + response.message();
        Error error = null;
        try {
            if (response.errorBody() != null) {
                error = new Gson().fromJson(response.errorBody().string(), Error.class);
            }
        } catch (Exception ignored) {
            // A body that is not the server's error shape leaves the error empty.
        }
        return new RetrofitException(message, url, response, Kind.HTTP, null, error);
    }

    public static RetrofitException networkError(IOException exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.NETWORK, exception, null);
    }

    public static RetrofitException unexpectedError(Throwable exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.UNEXPECTED, exception, null);
    }

    public String getUrl() {
        return url;
    }

    public Response<?> getResponse() {
        return response;
    }

    public Kind getKind() {
        return kind;
    }

    /** The error body the server sent with an HTTP error, or null. */
    public Error getServerException() {
        return mError;
    }

    /** The server's error, or an empty one when there is none, so its code can be compared. */
    public Error getmError() {
        return mError != null ? mError : new Error();
    }
}
