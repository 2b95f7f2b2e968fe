/*
 * Wraps Retrofit's stock RxJava 2 call adapter factory so that Observable and Completable calls
 * report their failures as RetrofitException. get asks the stock factory for an adapter and wraps
 * any it returns in ErrorMapping. adapt lets the stock adapter build the stream, then adds
 * onErrorResumeNext to map the throwable. Other stream types are returned as the stock adapter
 * built them.
 */
package com.garlenor.searchlight.data.error;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Completable;
import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit's RxJava 2 call adapters, with every error turned into a RetrofitException before it
 * reaches a subscriber.
 */
public class ApiErrorHandling extends CallAdapter.Factory {

    /**
     * Built with create(), so a call runs on the subscribing thread unless a subscribeOn moves it.
     */
    private final RxJava2CallAdapterFactory original = RxJava2CallAdapterFactory.create();

    private ApiErrorHandling() {
    }

    public static CallAdapter.Factory create() {
        return new ApiErrorHandling();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Null means the return type is not an Rx type; returning null lets Retrofit try its next
        // factory.
        CallAdapter<?, ?> adapter = original.get(returnType, annotations, retrofit);
        return adapter == null ? null : new ErrorMapping<>(adapter);
    }

    private static class ErrorMapping<R> implements CallAdapter<R, Object> {
        private final CallAdapter<R, ?> wrapped;

        ErrorMapping(CallAdapter<R, ?> wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public Type responseType() {
            return wrapped.responseType();
        }

        @Override
        public Object adapt(Call<R> call) {
            Object result = wrapped.adapt(call);
            if (result instanceof Observable) {
                // The explicit Throwable parameter picks the Function overload, because a
                // one-argument lambda would also fit the ObservableSource overload.
                return ((Observable<?>) result).onErrorResumeNext((Throwable t) -> Observable.error(asRetrofitException(t)));
            }
            if (result instanceof Completable) {
                return ((Completable) result).onErrorResumeNext(t -> Completable.error(asRetrofitException(t)));
            }
            return result;
        }

        private static RetrofitException asRetrofitException(Throwable throwable) {
            // An already mapped exception passes through unchanged, so it is not wrapped a second
            // time.
            if (throwable instanceof RetrofitException) {
                return (RetrofitException) throwable;
            }
            if (throwable instanceof HttpException) {
                HttpException http = (HttpException) throwable;
                // The URL comes from the request that produced the response; a 404 gives the
                // message "404 Not Found".
                return RetrofitException.httpError(http.response().raw().request().url().toString(), http.response());
            }
            if (throwable instanceof IOException) {
                // Timeouts and unknown hosts arrive here, since their exceptions extend
                // IOException.
                return RetrofitException.networkError((IOException) throwable);
            }
            return RetrofitException.unexpectedError(throwable);
        }
    }
}
