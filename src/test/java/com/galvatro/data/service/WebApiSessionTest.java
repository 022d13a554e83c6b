/*
 * Each test starts a MockWebServer and points the DefaultInterceptor singleton at its URL, with an
 * access token and a cookie. It then rebuilds the GalvatroService singleton's API on an OkHttp
 * client carrying that interceptor and a logging one. Calls go out asynchronously, and await idles
 * the main looper until Retrofit's callback fires. The server's recorded request then shows the
 * method, path and headers sent. tearDown clears the credentials and endpoint so the shared
 * singletons carry nothing into later tests.
 */
package com.galvatro.data.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.model.LaunchDarklyFlags;
import com.galvatro.model.ResponseResult;
import com.galvatro.restapi.GalvatroService;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The web API as the app builds it: GalvatroService on an OkHttp client carrying DefaultInterceptor. */
@RunWith(RobolectricTestRunner.class)
public class WebApiSessionTest {

    private final MockWebServer server = new MockWebServer();
    private DefaultInterceptor interceptor;
    private GalvatroService service;

    @Before
    public void setUp() throws Exception {
        server.start();
        String endpoint = server.url("/").toString();
        interceptor = DefaultInterceptor.getInstance(RuntimeEnvironment.getApplication());
        // The interceptor matches requests against this endpoint. Only requests to it get the
        // session headers, as the other-host test shows.
        interceptor.setEndpoint(endpoint);
        interceptor.setAccessToken("session-jwt");
        interceptor.setCookies("_galvatro_session=abc");
        service = GalvatroService.getInstance();
        // The client and base URL are set first and initApi is called after them, so the API is
        // built on this server and this interceptor.
        service.setHttpClient(new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(EdDataUtility.createLoggingInterceptor())
                .build());
        service.setBaseUrl(endpoint);
        service.initApi();
    }

    @After
    public void tearDown() throws Exception {
        // Both singletons outlive the test. So the token and cookie are cleared and the endpoint
        // reset before the server shuts down.
        interceptor.clearCredentials();
        interceptor.setEndpoint(null);
        server.shutdown();
    }

    @Test
    public void followChannelPostsToTheFollowEndpointWithTheSessionHeaders() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":\"success\"}"));

        Response<ResponseResult> response = await(cb -> service.followChannel(42, cb));

        RecordedRequest request = server.takeRequest();
        // The channel id 42 lands in the path. The token goes in the Authorization header with the
        // "Bearer " prefix, and the cookie goes in Cookie.
        assertEquals("POST /api/v2/channels/42/follow HTTP/1.1", request.getRequestLine());
        assertEquals("Bearer session-jwt", request.getHeader("Authorization"));
        assertEquals("_galvatro_session=abc", request.getHeader("Cookie"));
        assertEquals("success", response.body().status);
    }

    @Test
    public void requestsToAnotherHostCarryNoSessionHeaders() throws Exception {
        MockWebServer other = new MockWebServer();
        other.enqueue(new MockResponse().setBody("{}"));
        other.start();
        try {
            // The cast gives the lambda a target type, so await's T is inferred as the flags
            // response type.
            await((Consumer<Callback<LaunchDarklyFlags>>) cb ->
                    service.getLaunchDarklyFlags(other.url("/").toString(), "user-key", cb));

            RecordedRequest request = other.takeRequest();
            // The flags request goes to the URL passed in, not to the base URL, with the user key
            // as the last path segment.
            assertEquals("/msdk/eval/users/user-key", request.getPath());
            assertNull(request.getHeader("Authorization"));
            assertNull(request.getHeader("Cookie"));
        } finally {
            other.shutdown();
        }
    }

    @Test
    public void unparsableSuccessBodyReachesTheCallerAsNull() throws Exception {
        server.enqueue(new MockResponse().setBody("<html>not json"));

        Response<ResponseResult> response = await(cb -> service.followChannel(42, cb));

        assertTrue(response.isSuccessful());
        // An HTML body on a 200 still counts as success. The body that fails to parse reaches the
        // caller as null rather than as a failure.
        assertNull(response.body());
    }

    /** Retrofit hands callbacks to the main looper, so it is idled until the response arrives. */
    private <T> Response<T> await(Consumer<Callback<T>> request) throws Exception {
        AtomicReference<Response<T>> result = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        request.accept(new Callback<T>() {
            @Override public void onResponse(Call<T> call, Response<T> response) { result.set(response); }
            @Override public void onFailure(Call<T> call, Throwable t) { failure.set(t); }
        });
        // At most 500 rounds of 10 ms each, about five seconds. If neither callback has fired by
        // then, the method returns null.
        for (int i = 0; i < 500 && result.get() == null && failure.get() == null; i++) {
            Thread.sleep(10);
            // Robolectric runs tasks posted to the main looper only when the looper is idled, so
            // each round idles it to let Retrofit's callback run.
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (failure.get() != null) {
            throw new AssertionError(failure.get());
        }
        return result.get();
    }
}
