/*
 * Static helpers for the data layer. They build API URLs and host names from a domain read out of
 * an asset properties file, set up OkHttp certificate pinning and body-level request logging, map
 * HTTP status codes to domain exceptions, pull readable error text out of failed responses, and
 * post session events on the default EventBus. Shared state is small: a lazily created singleton,
 * the static EdDataConstant.cachedValue written during URL building, and two flags.
 * EdDataConstant.hasLoadedSettings gates most logging, and EdDomainConstant.isDeviceRooted is set
 * by the two session-event senders. The two error-text helpers are instance methods reached
 * through getInstance; each prefers a JSON "message" field, then "error", then the raw body.
 */
package com.galvatro.data.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.Html;
import android.text.TextUtils;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.interceptor.CustomHttpLoggingInterceptor;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.BadRequestException;
import com.galvatro.domain.exception.ForbiddenException;
import com.galvatro.domain.exception.InternalServerException;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.exception.ServiceUnavailableException;
import com.galvatro.domain.exception.TooManyRequestException;
import com.galvatro.domain.exception.UnauthorizedException;
import com.galvatro.domain.exception.UnknownException;
import com.galvatro.domain.feature.session.event.RequestDeniedEvent;
import com.galvatro.domain.feature.session.event.SessionExpiredEvent;
import com.galvatro.domain.model.AuthInfo;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;
import java.util.regex.Pattern;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

@SuppressWarnings("unused")
public class EdDataUtility {

    /**
     * Created lazily by getInstance on first use and reused afterwards; it is needed only to reach
     * the two instance methods that extract error text.
     */
    private static EdDataUtility instance;
    private static final String NEWLINE = "\n";
    /**
     * This prefix and MESSAGE_PREFIX build the fallback text in generateRestApiError when a failed
     * response has no error body to read.
     */
    private static final String ERROR_CODE_PREFIX = "Error code ==>> ";
    private static final String MESSAGE_PREFIX = "Message ==>> ";
    public static final String HTTPS_PREFIX = "https://";
    public static final String HTTP_PREFIX = "http://";
    public static final String WWW = "www";
    private static final String DOT = ".";
    /**
     * The trailing 'Z' is a quoted literal, not a zone pattern, so getCurrentTimestamp must force
     * the formatter to UTC for the suffix to be true.
     */
    private static final String DATE_FORMAT_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * Both error-text helpers look for this JSON key first and fall back to ERROR_KEY only when it
     * is absent.
     */
    private static final String MESSAGE_KEY = "message";
    private static final String ERROR_KEY = "error";

    public static String removeScheme(String domain) {
        if (domain != null) {
            // replaceFirst removes the first occurrence of the chosen prefix wherever it appears
            // in the string. A domain with no scheme is returned as is, for example "host.example"
            // stays "host.example".
            return domain.replaceFirst(!domain.startsWith(HTTPS_PREFIX) ? HTTP_PREFIX : HTTPS_PREFIX, "");
        }
        return domain;
    }

    /**
     * Always returns a new list, empty when the input is null or empty. Null entries are skipped,
     * so the result can be shorter than the input, and lowercasing uses the default locale.
     */
    public static ArrayList<String> toLowerCaseList(ArrayList<String> values) {
        ArrayList<String> lowerCaseList = new ArrayList<>();
        if (values != null && values.size() > 0) {
            for (String value : values) {
                if (value != null) {
                    lowerCaseList.add(value.toLowerCase());
                }
            }
        }
        return lowerCaseList;
    }

    /**
     * Blank text yields null rather than an empty string. This includes whitespace-only text and
     * the literal word "null" in any case, following isNotBlank.
     */
    public static String escapeHtmlIfValid(String textString) {
        if (isNotBlank(textString)) {
            return Html.escapeHtml(textString);
        } else {
            return null;
        }
    }

    /**
     * Installs a fixed table of SHA-256 public-key pins on the given builder. A host matches an
     * entry by exact name or by "*." wildcard, and a connection passes if any pin listed for a
     * matching pattern appears in the server's certificate chain.
     */
    public static void setCertificatePinner(OkHttpClient.Builder builderToUpdate) {
        CertificatePinner certificatePinner;
        try {
            certificatePinner=new CertificatePinner.Builder()
                    .add("ap-south-1-prod-04.host-alpha.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("ap-south-1-prod-04.host-alpha.example", "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=")
                    .add("ap-south-1-prod-04.host-alpha.example", "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=")
                    .add("ap-south-1-prod-04.host-alpha.example", "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=")
                    .add("ap-south-1-prod-04.host-alpha.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("*.host-bravo.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("*.host-bravo.example", "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=")
                    .add("*.host-bravo.example", "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=")
                    .add("*.host-bravo.example", "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=")
                    .add("*.host-bravo.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("*.host-charlie.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("*.host-charlie.example", "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=")
                    .add("*.host-charlie.example", "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=")
                    .add("*.host-charlie.example", "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=")
                    .add("*.host-charlie.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("*.host-charlie.example", "sha256/+1At4NHWkb6x+A6qTYDkZ6YhebrSQY8EbOPJEnztaUs=")
                    .add("*.host-delta.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("*.host-delta.example", "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=")
                    .add("*.host-delta.example", "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=")
                    .add("*.host-delta.example", "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=")
                    .add("*.host-delta.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("*.host-echo.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("*.host-echo.example", "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=")
                    .add("*.host-echo.example", "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=")
                    .add("*.host-echo.example", "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=")
                    .add("*.host-echo.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("*.host-echo.example", "sha256/sz4G5w51+lKIDqywAhcPqzHMoxE8+5sOvpxrcyxOOEA=")
                    .add("*.host-alpha.example", "sha256/YUMtnHOXOYGTlaNdKR00bCMorMY5lyAV9vv8LA2G02s=")
                    .add("*.host-alpha.example", "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
                    .add("*.host-alpha.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("*.host-alpha.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("*.host-foxtrot.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("*.host-foxtrot.example", "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=")
                    .add("*.host-foxtrot.example", "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=")
                    .add("*.host-foxtrot.example", "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=")
                    .add("*.host-foxtrot.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("*.host-golf.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("*.host-golf.example", "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=")
                    .add("*.host-golf.example", "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=")
                    .add("*.host-golf.example", "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=")
                    .add("*.host-golf.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("*.host-hotel.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("*.host-hotel.example", "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=")
                    .add("*.host-hotel.example", "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=")
                    .add("*.host-hotel.example", "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=")
                    .add("*.host-hotel.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("*.host-india.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("*.host-india.example", "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=")
                    .add("*.host-india.example", "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=")
                    .add("*.host-india.example", "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=")
                    .add("*.host-india.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("*.ap-south-1-prod-04.host-alpha.example", "sha256/lDuopL92h7U2O1yX0ft8VmOUtvMhfC2KPDwTt1U+NK0=")
                    .add("*.ap-south-1-prod-04.host-alpha.example", "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
                    .add("*.ap-south-1-prod-04.host-alpha.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("*.ap-south-1-prod-04.host-alpha.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("*.ap-southeast-2-prod-05.host-alpha.example", "sha256/HXmSoob4eXP8samyv14mbroDZDXCasvi5RTH3dN1Roc=")
                    .add("*.ap-southeast-2-prod-05.host-alpha.example", "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
                    .add("*.ap-southeast-2-prod-05.host-alpha.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("*.ap-southeast-2-prod-05.host-alpha.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("app.launchdarkly.com", "sha256/cGuxAXyFXFkWm61cF4HPWX8S0srS9j0aSqN0k4AP+4A==")
                    .add("app.launchdarkly.com", "sha256/xW7Bujpo5E+lsgAwIN5FP5ndgl7TMJJdKhiprnoOP6k=")
                    .add("test.host-juliet.example", "sha256/hRBEtDbgU3MJFYLYnLpylmPA+oHHEEBzpyyhmijr/Tc=")
                    .add("test.host-juliet.example", "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
                    .add("test.host-juliet.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("test.host-juliet.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("learn.host-juliet.example", "sha256/hRBEtDbgU3MJFYLYnLpylmPA+oHHEEBzpyyhmijr/Tc=")
                    .add("learn.host-juliet.example", "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
                    .add("learn.host-juliet.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("learn.host-juliet.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("uscentral1.host-charlie.example", "sha256/mw/GzklMqAN54pLyhwYo/HfarWxDfyOQyuB5demzQ7c=")
                    .add("uscentral1.host-charlie.example", "sha256/4a6cPehI7OG6cuDZka5NDZ7FR8a60d3auda+sKfg4Ng=")
                    .add("uscentral1.host-charlie.example", "sha256/x4QzPSC810K5/cMjb05Qm4k3Bw5zBn4lTdO/nEW/Td4=")
                    .build();
        } catch(Throwable throwable) {
            // The error is logged only after settings have loaded, so failures during early
            // start-up pass silently.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setCertificatePinner ==>> %s ", throwable.getMessage());
            }
            // If building the pin table throws, an empty pinner is installed instead. No host is
            // pinned in that case, and the builder is never left without a pinner.
            certificatePinner = new CertificatePinner.Builder().build();
        }
        builderToUpdate.certificatePinner(certificatePinner);
    }

    /**
     * Copies identity fields and the given token into a new Cache. user must be non-null. When
     * authInfo is null, the provider and auth user id keep their default values.
     */
    public static Cache buildCache(User user, String accessToken) {
        Cache cache = new Cache();
        cache.uid = user.id;
        cache.oid = user.organizationId;
        cache.accessToken = accessToken;
        AuthInfo authInfo = user.authInfo;
        if (authInfo != null) {
            cache.authProvider = authInfo.authProviderOrPassword;
            cache.authUserId = authInfo.authUserId;
        }
        return cache;
    }

    /**
     * The error code is formatted in the device's default locale, so 42 gives "Contact
     * administrator, Error Code :- 42".
     */
    public static String contactAdminMessage(int errorCode) {
        return String.format(Locale.getDefault(), "Contact administrator, Error Code :- %d", errorCode);
    }

    /**
     * Maps a status code to a typed domain exception that carries the given message. Any code not
     * listed here, including other 4xx and 5xx codes, falls through to UnknownException. The
     * exception is returned, not thrown.
     */
    public static Exception createException(int code, String message) {
        if (code == EdDomainConstant.HTTP_BAD_REQUEST) {
            return new BadRequestException(message);
        } else if (code == EdDomainConstant.HTTP_UNAUTHORIZED) {
            return new UnauthorizedException(message);
        } else if (code == EdDomainConstant.HTTP_FORBIDDEN) {
            return new ForbiddenException(message);
        } else if (code == EdDomainConstant.HTTP_NOT_FOUND) {
            return new NotFoundException(message);
        } else if (code == EdDomainConstant.HTTP_INTERNAL_ERROR) {
            return new InternalServerException(message);
        } else if (code == EdDomainConstant.HTTP_SERVICE_UNAVAILABLE) {
            return new ServiceUnavailableException(message);
        } else if (code == EdDomainConstant.HTTP_TOO_MANY_REQUESTS) {
            return new TooManyRequestException(message);
        } else
            return new UnknownException(message);
    }

    /**
     * A null PackageInfo gives -1 here and "" in getVersionName, so callers get a sentinel instead
     * of a NullPointerException.
     */
    public static int getVersionCode(PackageInfo packageInfo) {
        return packageInfo != null ? packageInfo.versionCode : -1;
    }

    public static String getVersionName(PackageInfo packageInfo) {
        return packageInfo != null ? packageInfo.versionName : "";
    }

    /**
     * Reads "org.domainname" from the properties asset chosen by EdDomainUtility. Any failure
     * while finding, loading or casting the value is logged once settings have loaded and then
     * reported as null.
     */
    public static String getBaseDomainName(Context context) {
        String baseDomain = null;
        try {
            String servicesFileName = EdDomainUtility.getServicesFileName(context);
            Properties properties = EdDomainUtility.loadAssetProperties(context, servicesFileName);
            baseDomain = (String) properties.get("org.domainname");
        } catch (Throwable throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getBaseDomain ==>> %s ", throwable.getMessage());
            }
        }
        return baseDomain;
    }

    // Keeps the part after the second-to-last dot, e.g. "a.b.host.com" -> "host.com"
    public static String getLastDomainLabel(String domain) {
        // Traced with "a.b.host.com": the first dot is at 1 and the last at 6. The loop moves
        // start to 2, then to 4, and stops when the next dot found is the last one, giving
        // substring(4) = "host.com". A domain with one dot or none leaves start at 0 and is
        // returned unchanged.
        try {
            int dotIndex = domain.indexOf(DOT);
            int lastDotIndex = domain.lastIndexOf(DOT);
            int start = 0;
            while (dotIndex < lastDotIndex) {
                start = dotIndex + 1;
                dotIndex = domain.indexOf(DOT, start);
            }
            if (start > 0) {
                domain = domain.substring(start);
            }
        } catch (Throwable throwable) {
            // A null domain throws inside the try. The exception is logged and null is returned.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getBaseDomain ==>> %s ", throwable.getMessage());
            }
        }
        return domain;
    }

    public static String getCurrentTimestamp() {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe, so
        // sharing one across threads could corrupt its output.
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_PATTERN, Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(new Date());
    }

    public static CustomHttpLoggingInterceptor createLoggingInterceptor() {
        // The interceptor sends each log line to logRestRequest, which drops lines until settings
        // have loaded.
        CustomHttpLoggingInterceptor customHttpLoggingInterceptor = new CustomHttpLoggingInterceptor(message -> EdDataUtility.logRestRequest(message));
        // BODY level logs the request and response lines, headers and full bodies of every call
        // that passes through the interceptor.
        customHttpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return customHttpLoggingInterceptor;
    }

    /**
     * Delegates with a null region override, so the base domain from the properties file is used
     * unchanged.
     */
    public static String buildApiUrl(Context context, String subDomain) {
        return buildApiUrlWithSubdomain(context, subDomain, null);
    }

    /**
     * subDomain becomes the leftmost host label. subdomain, if non-empty, may replace the second
     * label of the configured base domain. Each call also stores the resulting URL in
     * EdDataConstant.cachedValue, overwriting the previous one.
     */
    public static String buildApiUrlWithSubdomain(Context context, String subDomain, String subdomain) {
        String servicesFileName = EdDomainUtility.getServicesFileName(context);
        Properties properties = EdDomainUtility.loadAssetProperties(context, servicesFileName);
        String baseDomain = (String) properties.get("org.domainname");
        if (baseDomain != null && subdomain != null && !subdomain.isEmpty()) {
            // Pattern.quote is required because split takes a regex, and an unquoted "." would
            // match every character.
            String[] split = baseDomain.split(Pattern.quote("."));
            if (split.length > 1) {
                String startDomain = split[1];
                if (!subdomain.equalsIgnoreCase(startDomain)) {
                    baseDomain = split[0] + "." + subdomain;
                }
            }
        }
        String url = HTTPS_PREFIX + subDomain + "." + baseDomain;
        EdDataConstant.cachedValue = url;
        return url;
    }

    /**
     * Unlike the URL builders, this adds no scheme and does not change cachedValue.
     */
    public static String buildHostName(Context context, String subDomain) {
        String servicesFileName = EdDomainUtility.getServicesFileName(context);
        Properties properties = EdDomainUtility.loadAssetProperties(context, servicesFileName);
        String baseDomain = (String) properties.get("org.domainname");
        // A null subDomain or "www" in any case yields the bare base domain. Any other value is
        // joined in front with a dot, for example "api" with "base.one" gives "api.base.one".
        return (subDomain != null && !subDomain.equalsIgnoreCase(WWW)) ? subDomain + "." + baseDomain : baseDomain;
    }

    public static boolean isWww(String subDomain) {
        return subDomain != null && subDomain.equalsIgnoreCase(WWW);
    }

    public static boolean isSameUser(User firstUser, User secondUser) {
        // Two nulls are not the same user; both users must be non-null and have equal ids.
        return firstUser != null && secondUser != null && firstUser.id == secondUser.id;
    }

    /**
     * Blank means null, empty or whitespace-only after trimming, or the text "null" in any case.
     * So "  NULL " is blank and " x " is not.
     */
    public static boolean isNotBlank(String text) {
        boolean isNotBlank = false;
        if (text != null) {
            String trimmedText = text.trim();
            isNotBlank = trimmedText.length() != 0 && !trimmedText.equalsIgnoreCase("null");
        }
        return isNotBlank;
    }

    /**
     * Receives every line the logging interceptor produces and writes it only once settings have
     * loaded.
     */
    private static void logRestRequest(String message) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.i("REST Client ==>> %s ", message);
        }
    }

    /**
     * Null or empty keys pass through unchanged. Any other key is lowercased and then pluralized.
     */
    public static String toPluralKey(String key) {
        return !TextUtils.isEmpty(key) ? toPluralForm(key) : key;
    }

    private static String toPluralForm(String key) {
        // Locale.US keeps the lowercasing the same on every device, whatever its default language.
        String lowerKey = key.toLowerCase(Locale.US);
        // The rule is a simple suffix check: "Course" becomes "courses", while "Class" becomes
        // "class" with no extra s.
        if (lowerKey.endsWith("s")) {
            return lowerKey;
        }
        return lowerKey + "s";
    }

    /**
     * Reads the error text from an OkHttp response without using up its body. It returns the JSON
     * "message" value, otherwise "error", otherwise null. When the body does not parse as JSON,
     * the raw body text is returned.
     */
    public String getErrorMessage(Response response) {
        String message = null;
        try {
            // peekBody copies the bytes and leaves the original body readable for later code.
            // Long.MAX_VALUE puts no limit on how much is copied.
            String bodyString = response.peekBody(Long.MAX_VALUE).string();
            if (bodyString != null) {
                JsonElement jsonElement = parseJson(bodyString);
                if (jsonElement != null) {
                    // A body that parses to something other than a JSON object makes
                    // getAsJsonObject throw. The catch below then logs it and the method returns
                    // null.
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    if (jsonObject.has(MESSAGE_KEY)) {
                        message = jsonObject.get(MESSAGE_KEY).getAsString();
                    } else if (jsonObject.has(ERROR_KEY)) {
                        message = jsonObject.get(ERROR_KEY).getAsString();
                    }
                } else {
                    message = bodyString;
                }
            }
        } catch (Exception exception) {
            // Unlike most helpers here, this log is not gated on hasLoadedSettings.
            Timber.e("Exception caught in getErrorMessage ==>> %s ", exception.getMessage());
        }
        return message;
    }

    /**
     * Returns null when parsing throws. Both error-text helpers use that null to mean the body
     * should be shown as plain text.
     */
    private JsonElement parseJson(String data) {
        JsonElement jsonElement = null;
        try {
            JsonParser jsonParser = new JsonParser();
            jsonElement = jsonParser.parse(data);
        } catch (Exception exception) {
            //not a valid json
        }
        return jsonElement;
    }

    /**
     * Posts the expiry variant of SessionExpiredEvent. Subscribers tell it apart from the
     * inactive-account variant by errorCode 1 versus 2.
     */
    public static void sendSessionExpiredEvent() {
        SessionExpiredEvent eventData = new SessionExpiredEvent();
        eventData.errorCode = 1;
        eventData.message = "JWTToken is expired or invalid";
        // The flag is set before posting, so subscribers that read it while handling the event
        // already see true.
        EdDomainConstant.isDeviceRooted = true;
        EventBus.getDefault().post(eventData);
    }

    /**
     * Posts the given reason as is, with no checking, so a null reason reaches subscribers as
     * null.
     */
    public static void sendRequestDeniedEvent(String reason) {
        RequestDeniedEvent eventData = new RequestDeniedEvent();
        eventData.reason = reason;
        EventBus.getDefault().post(eventData);
    }

    /**
     * Uses the same event type as sendSessionExpiredEvent but with errorCode 2. It sets the same
     * flag before posting.
     */
    public static void sendInactiveAccountEvent() {
        SessionExpiredEvent eventData = new SessionExpiredEvent();
        eventData.errorCode = 2;
        eventData.message = "Your account is not activated yet.";
        EdDomainConstant.isDeviceRooted = true;
        EventBus.getDefault().post(eventData);
    }

    /**
     * Always returns a message, starting from a generic default. Text from the error body's JSON
     * takes priority; after that comes the raw body, then a status summary. A null response
     * returns the default.
     */
    public String generateRestApiError(retrofit2.Response response) {
        ResponseBody errorBody = null;
        if (response != null) errorBody = response.errorBody();
        String message = "There was an application error";
        try {
            if (errorBody != null) {
                // string() reads and uses up the error body, so it cannot be read again from this
                // response afterwards.
                String body = errorBody.string();
                if (body != null) {
                    JsonElement parser = parseJson(body);
                    if (parser == null) {
                        message = body;
                    } else {
                        // A parsed body that is not a JSON object throws here. The exception is
                        // caught below, and the default message is kept.
                        JsonObject errorJsonObject = parser.getAsJsonObject();
                        if (errorJsonObject.has(MESSAGE_KEY)) {
                            message = errorJsonObject.get(MESSAGE_KEY).getAsString();
                        } else if (errorJsonObject.has(ERROR_KEY)) {
                            message = errorJsonObject.get(ERROR_KEY).getAsString();
                        }
                    }
                } else {
                    message = NEWLINE + ERROR_CODE_PREFIX + response.code() + NEWLINE
                            + MESSAGE_PREFIX + response.message();
                }
            } else if (response != null) {
                // With no error body, the summary is built from the status line. For example, code
                // 503 with message "Service Unavailable" gives "\nError code ==>> 503\nMessage
                // ==>> Service Unavailable".
                message = NEWLINE + ERROR_CODE_PREFIX + response.code() + NEWLINE
                        + MESSAGE_PREFIX + response.message();
            }
        } catch (Exception exception) {
            Timber.e("Exception caught in generateRestAPIError ==>> %s ", exception.getMessage());
        }
        return message;
    }

    /**
     * Makes the instance on the first call and returns that same object on every later call.
     */
    public static EdDataUtility getInstance() {
        if (instance == null) {
            instance = new EdDataUtility();
        }
        return instance;
    }

}
