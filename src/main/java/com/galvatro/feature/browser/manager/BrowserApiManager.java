/*
 * Wraps the callback-based browser service in RxJava 1 Singles, so callers subscribe to either a
 * file body or a list of cookies. Each Single starts its request only when subscribed, and every
 * path through the callbacks ends in onSuccess or onError. downloadFile treats any non-2xx final
 * status as an error. fetchCookies reads headers from the first response without following
 * redirects.
 */
package com.galvatro.feature.browser.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.feature.browser.api.BrowserApiService;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class BrowserApiManager {

    private static BrowserApiManager instance;

    public static BrowserApiManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BrowserApiManager.class) {
                if (instance == null) {
                    instance = new BrowserApiManager();
                }
            }
        }

        return instance;
    }

    /**
     * Single.create runs the block once per subscriber, so subscribing twice sends two requests.
     */
    public Single<ResponseBody> downloadFile(Context context, String url, String cookie, String userAgent) {
        return Single.create(new Single.OnSubscribe<ResponseBody>() {
            @Override
            public void call(SingleSubscriber<? super ResponseBody> subscriber) {
                BrowserApiService.getInstance(context).downloadFile(url, cookie, userAgent, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        // isSuccessful means a status from 200 to 299. Any other final status
                        // becomes a generic exception that does not carry the code.
                        if (response.isSuccessful()) {
                            // The body is handed over unread; under OkHttp rules the subscriber
                            // must consume or close it.
                            subscriber.onSuccess(response.body());
                        } else {
                            subscriber.onError(new Exception("Failed to download file"));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable e) {
                        // Logging waits until settings are loaded, but the error reaches the
                        // subscriber either way.
                        if(EdDataConstant.hasLoadedSettings) {
                            Timber.e("Exception caught in downloadFile onFailure ==>> %s ", e.getMessage());
                        }
                        subscriber.onError(e);
                    }
                });
            }
        });
    }

    public Single<List<String>> fetchCookies(Context context, String initialUrl) {
        return Single.create(new Single.OnSubscribe<List<String>>() {
            @Override
            public void call(SingleSubscriber<? super List<String>> subscriber) {
                try {
                    BrowserApiService.getInstance(context).requestWithoutRedirects(initialUrl, new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                            // HTTP_MOVED_TEMP is 302, so 1xx, 2xx, 300, 301 and 302 responses all
                            // pass this check. A 303, 307 or 404 response fails.
                            if (response.code() <= HttpURLConnection.HTTP_MOVED_TEMP) {
                                Map<String, List<String>> headers = response.headers().toMultimap();
                                List<String> cookies = headers.get("Set-Cookie");
                                subscriber.onSuccess(cookies);
                            } else {
                                subscriber.onError(new Exception("Cannot Retrieve cookies"));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                            subscriber.onError(t);
                        }
                    });
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Exception caught in initiateEmailPasswordLoginSSORequest ==>> %s ", e.getMessage());
                    }
                    subscriber.onError(e);
                }
            }
        });
    }

}
