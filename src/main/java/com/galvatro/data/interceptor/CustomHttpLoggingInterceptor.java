package com.galvatro.data.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * HttpLoggingInterceptor is final, so the app's logging interceptor wraps one and hands it the
 * app's logger.
 */
public class CustomHttpLoggingInterceptor implements Interceptor {

    private final HttpLoggingInterceptor delegate;

    public CustomHttpLoggingInterceptor(HttpLoggingInterceptor.Logger logger) {
        delegate = new HttpLoggingInterceptor(logger);
    }

    public CustomHttpLoggingInterceptor setLevel(HttpLoggingInterceptor.Level level) {
        delegate.setLevel(level);
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}
