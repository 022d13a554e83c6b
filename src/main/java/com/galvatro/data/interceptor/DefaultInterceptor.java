package com.galvatro.data.interceptor;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.util.EKU;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

/**
 * One interceptor shared by every client the app builds. It holds the session's endpoint, access
 * token and cookies, and adds the Authorization and Cookie headers to requests that go to the
 * endpoint's host and port (all requests while no endpoint is held). A one-off Authorization value
 * set by a caller replaces the session's on every request until that caller clears it, and a base
 * URL set by a caller points every request at that host until it is reset. A 401 answer to a request that carried the
 * session's token posts the session-expired event.
 */
public class DefaultInterceptor implements Interceptor {

    private static final String COOKIE_HEADER = "Cookie";
    private static final String BEARER_PREFIX = "Bearer ";
    private static final String FILE_HASH_HEADER = "file_hash";
    private static final String ENDPOINT_KEY = "interceptor_endpoint";
    private static final String ACCESS_TOKEN_KEY = "interceptor_access_token";
    private static final String COOKIES_KEY = "interceptor_cookies";

    private static DefaultInterceptor instance;

    private final SharedPreferences preferences;
    private volatile HttpUrl endpoint;
    private volatile String accessToken;
    private volatile String cookies;
    private volatile String authorization;
    private volatile HttpUrl baseUrl;
    private volatile String rtmChannelId;
    private volatile boolean fileUpload;
    private volatile String fileHash;

    private DefaultInterceptor(Context context) {
        preferences = context.getApplicationContext()
                .getSharedPreferences(EdDomainConstant.myPreferencesName, Context.MODE_PRIVATE);
        restoreCredentials();
    }

    /**
     * The first caller's context creates the instance; later contexts are ignored.
     */
    public static synchronized DefaultInterceptor getInstance(Context context) {
        if (instance == null) {
            instance = new DefaultInterceptor(context);
        }
        return instance;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        HttpUrl target = baseUrl;
        if (target != null) {
            url = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        }
        Request.Builder builder = request.newBuilder().url(url);
        HttpUrl sessionHost = endpoint;
        boolean toEndpoint = sessionHost == null
                || (sessionHost.host().equalsIgnoreCase(url.host()) && sessionHost.port() == url.port());
        String oneOff = authorization;
        String token = accessToken;
        String cookie = cookies;
        if (oneOff != null) {
            builder.header(EdDataConstant.authorizationHeader, oneOff);
        } else if (toEndpoint && token != null) {
            builder.header(EdDataConstant.authorizationHeader, BEARER_PREFIX + token);
        }
        if (toEndpoint && cookie != null) {
            builder.header(COOKIE_HEADER, cookie);
        }
        Response response = chain.proceed(builder.build());
        // A 401 on a request that carried the session's token ends the session.
        if (response.code() == EdDomainConstant.HTTP_UNAUTHORIZED && oneOff == null && toEndpoint && accessToken != null) {
            EdDataUtility.sendSessionExpiredEvent();
        }
        // While a file upload runs, the hash the server gives the stored file is kept for the CDN
        // URLs built from it.
        if (fileUpload && response.header(FILE_HASH_HEADER) != null) {
            fileHash = response.header(FILE_HASH_HEADER);
        }
        return response;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint != null ? HttpUrl.parse(endpoint) : null;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getCookies() {
        return cookies;
    }

    public void setCookies(String cookies) {
        this.cookies = cookies;
    }

    public void clearCredentials() {
        accessToken = null;
        cookies = null;
    }

    /**
     * Stores the endpoint, access token and cookies held now, so a new process starts with them;
     * the token is stored encrypted, as the session cache stores it.
     */
    public void persistCredentials() {
        String encryptedToken = null;
        try {
            if (accessToken != null) {
                encryptedToken = new String(EKU.encrypt(accessToken.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            Timber.e("Exception caught in persistCredentials ==>> %s ", e.getMessage());
            return;
        }
        preferences.edit()
                .putString(ENDPOINT_KEY, endpoint != null ? endpoint.toString() : null)
                .putString(ACCESS_TOKEN_KEY, encryptedToken)
                .putString(COOKIES_KEY, cookies)
                .apply();
    }

    private void restoreCredentials() {
        setEndpoint(preferences.getString(ENDPOINT_KEY, null));
        cookies = preferences.getString(COOKIES_KEY, null);
        String encryptedToken = preferences.getString(ACCESS_TOKEN_KEY, null);
        try {
            if (encryptedToken != null) {
                accessToken = new String(EKU.decrypt(encryptedToken.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            Timber.e("Exception caught in restoreCredentials ==>> %s ", e.getMessage());
        }
    }

    /**
     * A complete Authorization value (scheme included) sent instead of the session's until
     * clearAuthorization.
     */
    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void clearAuthorization() {
        authorization = null;
    }

    public void setTemporaryToken(String token) {
        authorization = token;
    }

    public void clearTemporaryToken() {
        authorization = null;
    }

    public void setTemporaryHeader(String headerValue) {
        authorization = headerValue;
    }

    public void clearTemporaryHeader() {
        authorization = null;
    }

    public void setHeaderOverride(String headerValue) {
        authorization = headerValue;
    }

    public void clearHeaderOverride() {
        authorization = null;
    }

    /**
     * Points every request at this base URL's scheme, host and port until resetBaseUrl.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl != null ? HttpUrl.parse(baseUrl) : null;
    }

    public void resetBaseUrl() {
        baseUrl = null;
    }

    /**
     * Held between the RTM history request's start and end; no header carries it.
     */
    public void setRtmChannelId(String rtmChannelId) {
        this.rtmChannelId = rtmChannelId;
    }

    public void clearRtmChannelId() {
        rtmChannelId = null;
    }

    /**
     * Called when the access token request has finished; the interceptor holds nothing for it.
     */
    public void onAccessTokenReceived() {
    }

    public void beginFileUpload() {
        fileUpload = true;
    }

    public void endFileUpload() {
        fileUpload = false;
    }

    public String getFileHash() {
        return fileHash;
    }
}
