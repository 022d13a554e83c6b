/*
 * Builds a new Retrofit client for every request from one shared OkHttpClient, which has
 * 120-second connect, read and write timeouts. The Retrofit base URL is derived from the request
 * URL, while the @Url parameter supplies the full address. downloadFile uses the shared client as
 * is. requestWithoutRedirects uses a copy of it with redirects turned off. Both methods enqueue
 * the call, so the callback runs asynchronously.
 */
package com.galvatro.feature.browser.api;

import android.content.Context;

import com.galvatro.util.BrowserUtility;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BrowserApiService {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile BrowserApiService instance;
    private OkHttpClient httpClient;

    private BrowserApiService() {
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();
    }

    // Redirects are not followed, so the headers of the first response stay readable.
    private synchronized BrowserApi createNoRedirectApi(String url) {
        // newBuilder keeps the parent's timeouts and connection pool, so only the redirect
        // handling differs.
        OkHttpClient client = httpClient.newBuilder()
                .followRedirects(false)
                .followSslRedirects(false)
                .build();
        return new Retrofit.Builder()
                .baseUrl(BrowserUtility.getBaseUrl(url))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(BrowserApi.class);
    }

    private synchronized BrowserApi createApi(String url) {
        return new Retrofit.Builder()
                .baseUrl(BrowserUtility.getBaseUrl(url))
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build()
                .create(BrowserApi.class);
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static BrowserApiService getInstance(Context context) {
        if (instance == null) {
            synchronized (BrowserApiService.class) {
                if (instance == null) {
                    instance = new BrowserApiService();
                }
            }
        }

        return instance;
    }

    public void downloadFile(String url, String cookie, String userAgent, Callback<ResponseBody> callback) {
        BrowserApi api = createApi(url);
        api.fetchUrlWithHeaders(url, cookie, userAgent).enqueue(callback);
    }

    public void requestWithoutRedirects(String url, Callback<ResponseBody> callback) {
        BrowserApi api = createNoRedirectApi(url);
        api.fetchUrl(url).enqueue(callback);
    }
}
