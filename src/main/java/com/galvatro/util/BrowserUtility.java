/*
 * Static helpers for preparing and feeding Android WebViews. configureWebViewSettings sets up a
 * WebView, taking its user agent from getUserAgent and its force-dark mode from
 * applyDarkThemeMode. storeCookies, splitCookieString, joinCookieStrings and hasOktaSession work
 * on "key=value; key=value" cookie strings, which storeCookies writes both to
 * BrowserPreferenceUtility and to the process-wide CookieManager. The remaining methods rewrite or
 * inspect URLs and build intents for the Play Store, email and parsed intent: URIs. Most methods
 * catch their own exceptions, log them only when EdDataConstant.DEBUG is set, and return normally.
 */
package com.galvatro.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.feature.darkTheme.ThemeHelper;

import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class BrowserUtility {

    public static void clearBrowserSessions() {
        try {
            // Drops every cookie in the app-wide CookieManager, so it affects all WebViews at
            // once; the null callback means the caller is not told when removal finishes.
            CookieManager.getInstance().removeAllCookies(null);
        } catch (Throwable throwable) {
            if(EdDataConstant.DEBUG) {
                Timber.e("Exception caught in clearBrowserSessions ==>> %s ", throwable.getMessage());
            }
        }
    }

    public static void openPlayStoreListing(Context context, String appPackageName) {
        try {
            if(context != null) {
                // Uses the market: scheme, which only resolves if a store app handles it; an
                // ActivityNotFoundException from startActivity is swallowed by the catch below.
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + appPackageName)));
            }
        } catch (Exception e) {
            if(EdDataConstant.DEBUG) {
                Timber.e("Exception caught in validateECLTypeUrl ==>> %s ", e.getMessage());
            }
        }
    }

    public static void applyDarkThemeMode(Context context, WebView webViewContainer) {
        try {
            // WebSettingsCompat.setForceDark throws on WebView builds that lack the feature, so
            // the feature check has to come first.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                // The WebView is switched both on and off, so calling this again after a theme
                // change brings it back in line with the current night mode.
                if (ThemeHelper.isNightModeActive(context)) {
                    WebSettingsCompat.setForceDark(webViewContainer.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
                } else {
                    WebSettingsCompat.setForceDark(webViewContainer.getSettings(), WebSettingsCompat.FORCE_DARK_OFF);
                }
            }
        } catch (Exception e) {
            if(EdDataConstant.DEBUG) {
                Timber.e("Exception caught in applyDarkThemeModeForWebView ==>> %s ", e.getMessage());
            }
        }
    }

    // Percent-encodes the first "ECL-" identifier found between "insights/" and "/visit"
    public static String encodeEclIdentifiers(String webUrl) {
        if(webUrl != null && TextUtils.getTrimmedLength(webUrl) > 0) {
            try {
                // The lazy group stops at the first "/visit" after each "insights/", and DOTALL
                // lets the match run across line breaks.
                Pattern p = Pattern.compile("insights/(.*?)/visit", Pattern.DOTALL);
                Matcher m = p.matcher(webUrl);
                while(m.find()) {
                    String eclId = m.group(1);
                    // Matches that don't start with "ECL-" are skipped and the search moves on to
                    // the next "insights/…/visit" pair.
                    if(eclId != null &&
                            TextUtils.getTrimmedLength(eclId) > 0 &&
                            eclId.startsWith("ECL-")) {
                        String encodedEclId = Uri.encode(eclId, "UTF-8");
                        // String.replace swaps every occurrence of the identifier in the whole
                        // URL, not only the matched segment; e.g. ".../insights/ECL-a b/visit"
                        // becomes ".../insights/ECL-a%20b/visit".
                        String webUrlChanged = webUrl.replace(eclId, encodedEclId);
                        if(TextUtils.getTrimmedLength(webUrlChanged) > 0) {
                            webUrl = webUrlChanged;
                            // Both branches stop after the first ECL identifier, so any later ones
                            // are left as they are.
                            break;
                        } else {
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                if(EdDataConstant.DEBUG) {
                    Timber.e("Exception caught in validateECLTypeUrl ==>> %s ", e.getMessage());
                }
            }
        }
        return webUrl;
    }

    // Looks for a non-empty "sid" cookie among the given cookie strings
    public static boolean hasOktaSession(List<String> authCookieStringList) {
        boolean existingOKTASessionAvailable = false;
        try {
            if(authCookieStringList != null) {
                boolean isCookieFound = false;
                String cookieKey = null;
                String cookieValue = null;

                for(String cookieString : authCookieStringList) {
                    // Each list entry may hold several "k=v" pairs, e.g. "sid=abc123; Path=/",
                    // which splitCookieString breaks into "sid=abc123" and "Path=/".
                    List<String> cookieParams = BrowserUtility.splitCookieString(cookieString);
                    if(isCookieFound) {
                        break;
                    } else {
                        for (String cookieParam : cookieParams) {
                            if (cookieParam != null && TextUtils.getTrimmedLength(cookieParam) > 0) {
                                // split("=") keeps only the text up to a second '=', and a bare
                                // "sid=" yields one element and is skipped by the length check.
                                String[] cookie = cookieParam.trim().split("=");
                                if(cookie.length >= 2) {
                                    cookieKey = cookie[0];
                                    cookieValue = cookie[1];

                                    // The key match ignores case, so "SID=x" counts as well.
                                    if(cookieKey != null && TextUtils.getTrimmedLength(cookieKey) > 0 &&
                                            cookieKey.trim().equalsIgnoreCase("sid") &&
                                            cookieValue != null && TextUtils.getTrimmedLength(cookieValue) > 0) {
                                        // A value written as two double quotes is treated as
                                        // empty, so 'sid=""' does not count as a session.
                                        cookieValue = cookieValue.trim().equalsIgnoreCase("\"\"") ? "" : cookieValue.trim();
                                        if(TextUtils.getTrimmedLength(cookieValue) > 0) {
                                            existingOKTASessionAvailable = true;
                                            isCookieFound = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            if(EdDataConstant.DEBUG) {
                Timber.e("Exception caught in checkOKTASessionExists ==>> %s ", e.getMessage());
            }
        }
        return existingOKTASessionAvailable;
    }

    public static void storeCookies(Context context, String environmentKey, String baseUrl, String cookieString, BrowserPreferenceUtility.CookiesType cookiesType) {
        try {
            if(context != null && environmentKey != null && !environmentKey.isEmpty() && baseUrl != null && !baseUrl.isEmpty() && cookieString != null && !cookieString.isEmpty() && cookiesType != null) {
                URI baseUri = new URI(baseUrl);
                baseUrl = baseUri.getScheme() + "://" + baseUri.getHost();

                // The whole raw cookie string is kept in preferences under this base URL and the
                // cookie type's name, separately from the CookieManager.
                BrowserPreferenceUtility.initialize(context, environmentKey).putCookieValue(baseUrl, cookieString, cookiesType.toString());

                List<String> cookieList = BrowserUtility.splitCookieString(cookieString);
                if(cookieList != null && cookieList.size() > 0) {
                    for(String cookie : cookieList) {
                        // CookieManager.setCookie takes one cookie per call, hence the split;
                        // attribute segments such as "Path=/" are passed in as separate entries
                        // too.
                        CookieManager.getInstance().setCookie(baseUrl, cookie);
                    }
                }

                // Flushes so the cookies are written to persistent storage instead of staying only
                // in memory.
                CookieManager.getInstance().flush();
            }
        } catch (Throwable throwable) {
            if(EdDataConstant.DEBUG) {
                Timber.e("Exception caught in storeCookies ==>> %s ", throwable.getMessage());
            }
        }
    }

    public static List<String> splitCookieString(String cookieString) {
        List<String> cookieList = null;
        if(cookieString != null) {
            // A string made only of separators, such as ";", splits to an empty array, so the
            // method returns null for it as well as for null input.
            String[] cookieParamsArray = cookieString.split(";");
            if(cookieParamsArray.length > 0) {
                cookieList = new ArrayList<String>();
            }

            for(String keyValueString : cookieParamsArray) {
                // Blank segments are dropped and the rest trimmed, e.g. " a=1 ;; b=2" gives
                // ["a=1", "b=2"].
                if(keyValueString != null && TextUtils.getTrimmedLength(keyValueString) > 0) {
                    cookieList.add(keyValueString.trim());
                }
            }
        }
        return cookieList;
    }

    public static String joinCookieStrings(List<String> cookieList) {
        String cookieString = null;
        if(cookieList != null && cookieList.size() > 0) {
            StringBuilder builder = new StringBuilder();

            // Entries are trimmed and joined with "; ", so ["a=1", " b=2 "] gives "a=1; b=2"; the
            // method returns null for a null or empty list.
            for(int i=0; i < cookieList.size(); i++) {
                String cookie = cookieList.get(i);
                if(cookie != null && TextUtils.getTrimmedLength(cookie) > 0) {
                    builder.append(cookie.trim());

                    if(i != cookieList.size() - 1) {
                        builder.append("; ");
                    }
                }
            }

            cookieString = builder.toString();
        }
        return cookieString;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void configureWebViewSettings(Context context, WebView webViewContainer) {
        if(webViewContainer != null) {
            try {
                // Every setting below goes through the same WebSettings object; dark mode is
                // applied last, once the settings are in place.
                if(webViewContainer.getSettings() != null) {
                    webViewContainer.getSettings().setLoadsImagesAutomatically(true);
                    webViewContainer.getSettings().setUseWideViewPort(true);
                    webViewContainer.getSettings().setBuiltInZoomControls(true);
                    webViewContainer.getSettings().setDisplayZoomControls(false);
                    webViewContainer.getSettings().setLoadWithOverviewMode(true);
                    webViewContainer.getSettings().setDomStorageEnabled(true);
                    // Local file access is allowed, but the two lines after it stop file: pages
                    // from reading other files or other origins.
                    webViewContainer.getSettings().setAllowFileAccess(true);
                    webViewContainer.getSettings().setAppCacheEnabled(true);
                    webViewContainer.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                    webViewContainer.getSettings().setAppCachePath(context.getCacheDir().getPath());
                    webViewContainer.getSettings().setUserAgentString(getUserAgent());
                    webViewContainer.getSettings().setJavaScriptEnabled(true);
                    webViewContainer.getSettings().setSupportZoom(true);
                    webViewContainer.getSettings().setPluginState(WebSettings.PluginState.ON);
                    webViewContainer.getSettings().setSupportMultipleWindows(true);
                    webViewContainer.getSettings().setAllowFileAccessFromFileURLs(false);
                    webViewContainer.getSettings().setAllowUniversalAccessFromFileURLs(false);
                    // Compatibility mode lets an https page load some insecure subresources, such
                    // as images, instead of blocking all mixed content.
                    webViewContainer.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                    webViewContainer.getSettings().setMediaPlaybackRequiresUserGesture(false);

                    // This is a static, process-wide switch, so it turns off remote debugging for
                    // every WebView in the app, not just this one.
                    WebView.setWebContentsDebuggingEnabled(false);

                    applyDarkThemeMode(context, webViewContainer);
                }

                // Runs even when getSettings() returned null, so third-party cookies are accepted
                // for this WebView in either case.
                CookieManager.getInstance().setAcceptThirdPartyCookies(webViewContainer, true);
            } catch (Exception e) {
                if(EdDataConstant.DEBUG) {
                    Timber.e("Exception caught in setWebViewSettings ==>> %s ", e.getMessage());
                }
            }
        }
    }

    public static String encodeUrl(String url) {
        String encodedUrl = url;
        try {
            // Form encoding turns spaces into '+' and also escapes ':' and '/', so it suits a
            // query value rather than a whole URL; if encoding throws, the input is returned
            // unchanged.
            encodedUrl = URLEncoder.encode(url, "UTF-8");
        } catch (Exception e) {
            if(EdDataConstant.DEBUG) {
                Timber.e("Exception caught in getUrlEncode %s", e.getMessage());
            }
        }
        return encodedUrl;
    }

    public static String getUserAgent() {
        String userAgent = EdDataConstant.webViewUserAgent;
        // Only when this PresentationUtility check passes is the suffix from buildUserAgentString
        // appended to the base agent from EdDataConstant.
        if(PresentationUtility.isDomainKindLowerZ("abg")) {
            userAgent = userAgent.concat(buildUserAgentString());
        }
        return userAgent;
    }

    public static boolean containsSubstring(String srcString, String substring) {
        boolean includesText = false;
        // Returns false when either string fails PresentationUtility.isNonBlank, before contains
        // is ever called.
        if(PresentationUtility.isNonBlank(srcString) && PresentationUtility.isNonBlank(substring)) {
            if(srcString.contains(substring)) {
                includesText = true;
            }
        }
        return includesText;
    }

    public static boolean isDynamedUrl(String url) {
        boolean isDynamedUrl = false;
        // lastIndexOf > -1 amounts to a contains test, so the text may occur anywhere, including
        // in the path or query.
        if(url != null && url.lastIndexOf("dynamed.com") > -1) {
            isDynamedUrl = true;
        }
        return isDynamedUrl;
    }

    public static String buildUserAgentString() {
        // The leading space separates the suffix from the base agent when getUserAgent
        // concatenates them; both values are fixed literals.
        return String.format(" GalvaTro/1.0 (%s; %s)", "5.4.0", "11933");
    }

    public static Intent getSecureWebUrlIntent(String url) {
        Intent intent = null;
        try {
            // URI_INTENT_SCHEME parses "intent:" URIs into the intent they describe; on a parse
            // error the catch returns null.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            if(intent != null) {
                // Adding BROWSABLE and clearing component and selector means the intent can only
                // reach activities that accept browsable links through normal intent matching, not
                // a class named in the URI.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
            }
        } catch (Exception e) {
            if(EdDataConstant.DEBUG) {
                Timber.e("Exception caught in getSecureWebUrlIntent ==>> %s ", e.getMessage());
            }
        }
        return intent;
    }

    public static String getBaseUrl(String url) {
        String baseUrl = null;
        try {
            URI uri = new URI(url);
            // Keeps only scheme and host and adds a trailing '/', unlike storeCookies, which
            // leaves it off; if URI parsing throws, the original url is returned.
            baseUrl = uri.getScheme() + "://" + uri.getHost() + "/";
        } catch (Exception e) {
            if(EdDataConstant.DEBUG) {
                Timber.e("Exception caught in getBaseUrl ==>> %s ", e.getMessage());
            }
        }

        return baseUrl != null ? baseUrl : url;
    }

    public static Intent createEmailIntent(String toRecipient, String subject, String body, String cc) {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{toRecipient});
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(android.content.Intent.EXTRA_CC, cc != null ? new String[]{cc} : null);
        // The message/rfc822 type narrows the chooser to apps that handle email; when cc is null
        // the CC extra is stored as null.
        emailIntent.setType("message/rfc822");
        return emailIntent;
    }
}
