/*
 * Opens web links in a Custom Tab coloured with the organisation colour, or in a plain view intent
 * when no installed browser offers the Custom Tabs service. launchCustomTab asks
 * findPreferredChromePackage for a browser, which uses hasSpecializedHandlers to choose one. It
 * also binds a service connection once. That connection's callbacks fill the shared static client
 * and session that later builders reuse. disconnectChromeService2 unbinds that connection and
 * clears it so the next launch binds again.
 */
package com.galvatro.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

@Instrumented
public class CustomChromeTabUtil {

    private static final String CHROME_PACKAGE = "com.android.chrome";
    private static final String CUSTOM_TABS_SERVICE_ACTION =
            "android.support.customtabs.action.CustomTabsService";
    private static final String CHROME_FALLBACK_PACKAGE = "com.android.chrome";
    private static final String CHROME_BETA_PACKAGE = "com.chrome.beta";
    private static final String CHROME_DEV_PACKAGE = "com.chrome.dev";
    private static final String CHROME_GOOGLE_PACKAGE = "com.google.android.apps.chrome";

    /**
     * Static state shared by every call: the connection callback fills client and session,
     * serviceConnection stays set until disconnectChromeService2 clears it, and warmedUp keeps the
     * flag from the latest launch.
     */
    private static CustomTabsClient client;
    private static CustomTabsSession session;
    private static CustomTabsServiceConnection serviceConnection;
    private static boolean warmedUp;

    public static CustomTabsClient getClient() {
        return client;
    }

    /**
     * Passing null, as onServiceDisconnected does, marks the service as gone, which makes
     * disconnectChromeService2 skip unbinding.
     */
    public static CustomTabsClient setClient(CustomTabsClient customTabsClient) {
        client = customTabsClient;
        return client;
    }

    public static CustomTabsSession setSession(CustomTabsSession customTabsSession) {
        session = customTabsSession;
        return session;
    }

    /**
     * Unbinds only when a connection, an activity and a live client all exist, then nulls
     * serviceConnection so launchCustomTab creates and binds a new one. Failures from
     * unbindService are swallowed and logged only in debug builds.
     */
    public static void disconnectChromeService2(Activity activity) {
        try {
            if (serviceConnection != null && activity != null) {
                if (client != null) {
                    activity.unbindService(serviceConnection);
                    serviceConnection = null;
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("disconnectChromeService() Exception : " + e);
        }

    }

    /**
     * Returns null when no browser supports Custom Tabs or no rule below matches. Example: Chrome
     * and another browser both support the service, the other is the default, and no app claims
     * the URL with a specific filter, so the default wins. If the default isn't in the list,
     * Chrome stable, beta, dev and the Google package are tried in that order.
     */
    private static String findPreferredChromePackage(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Any ordinary web URL works here; it only makes the package manager list apps that can
        // browse.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));

        ResolveInfo resolveInfo = packageManager.resolveActivity(browserIntent, 0);

        String defaultResolvePackageName = null;

        if (resolveInfo != null) {
            defaultResolvePackageName = resolveInfo.activityInfo.packageName;
        }

        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(browserIntent, 0);

        List<String> packagesSupportingCustomTabs = new ArrayList<>();
        // A browser counts only if it also resolves the Custom Tabs service action within its own
        // package.
        for (ResolveInfo info : resolveInfoList) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction(CUSTOM_TABS_SERVICE_ACTION);
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName);
            }
        }

        String preferredPackageName = null;
        if (!packagesSupportingCustomTabs.isEmpty()) {
            if (packagesSupportingCustomTabs.size() == 1) {
                preferredPackageName = packagesSupportingCustomTabs.get(0);
            } else if (!TextUtils.isEmpty(defaultResolvePackageName) && !hasSpecializedHandlers(context, browserIntent) && packagesSupportingCustomTabs.contains(defaultResolvePackageName)) {
                preferredPackageName = defaultResolvePackageName;
            } else if (packagesSupportingCustomTabs.contains(CHROME_PACKAGE)) {
                preferredPackageName = CHROME_PACKAGE;
            } else if (packagesSupportingCustomTabs.contains(CHROME_BETA_PACKAGE)) {
                preferredPackageName = CHROME_BETA_PACKAGE;
            } else if (packagesSupportingCustomTabs.contains(CHROME_DEV_PACKAGE)) {
                preferredPackageName = CHROME_DEV_PACKAGE;
            } else if (packagesSupportingCustomTabs.contains(CHROME_GOOGLE_PACKAGE)) {
                preferredPackageName = CHROME_GOOGLE_PACKAGE;
            }
        }

        return preferredPackageName;
    }

    /**
     * True when some handler's filter names both a data authority and a data path, so an app
     * claims specific URLs rather than browsing in general; such a handler stops the default
     * package from being chosen. Lookup errors are logged and treated as false.
     */
    private static boolean hasSpecializedHandlers(Context context, Intent intent) {
        try {
            List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);

            if (handlers == null || handlers.size() == 0) {
                return false;
            }
            for (ResolveInfo resolveInfo : handlers) {
                IntentFilter intentFilter = resolveInfo.filter;
                if (intentFilter == null) continue;
                if (intentFilter.countDataAuthorities() == 0 || intentFilter.countDataPaths() == 0)
                    continue;
                if (resolveInfo.activityInfo == null) continue;
                return true;
            }
        } catch (RuntimeException e) {
            Timber.e("CustomChromeTabUtil : Runtime exception while getting specialized handlers");
        }
        return false;
    }

    /**
     * Returns at once for a null or empty url. Every other call binds the shared service
     * connection if none exists and records the warmup flag.
     */
    public static void launchCustomTab(Context mContext, String url, boolean warmup, int color) {

        if (url == null || url.isEmpty())
            return;


        // The package lookup runs on every call, so a browser installed or removed since the last
        // launch is picked up.
        String packageName = findPreferredChromePackage(mContext);
        warmedUp = warmup;

        // The connection is created and bound only once, and its callbacks arrive later, so client
        // and session stay null until the service connects.
        if (serviceConnection == null) {
            serviceConnection = new CustomTabsServiceConnection() {
                @Override
                public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {

                    setClient(client);
                    getClient().warmup(0L);

                    CustomTabsSession session = getClient().newSession(null);
                    setSession(session);
                }

                @Override
                public void onServiceDisconnected(ComponentName componentName) {

                    setClient(null);
                }
            };

            CustomTabsClient.bindCustomTabsService(mContext, "com.android.chrome",
                    serviceConnection);
        }


        // Takes whatever session is stored now; before the first connection callback, that is
        // null.
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(session);

        // getOrgPrimaryColorPref must return a string that Color.parseColor accepts, such as
        // #RRGGBB, or parseColor throws outside the try block.
        builder.setToolbarColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(mContext, color)));

        builder.setCloseButtonIcon(BitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.drawable.back_arrow));

        builder.setShowTitle(true);
        builder.setStartAnimations(mContext, R.anim.activity_transition_in, R.anim.slide_out_left);
        builder.setExitAnimations(mContext, R.anim.slide_in_left, R.anim.activity_transition_out);

        try {
            CustomTabsIntent customTabsIntent = builder.build();
            if (!URLUtil.isNetworkUrl(url)) {
                url = "http://" + url;
            }
            // With no Custom Tabs browser, the URL goes to whatever app the system picks for a
            // plain view intent.
            if (packageName == null) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

            } else {
                customTabsIntent.intent.setPackage(packageName);
                customTabsIntent.launchUrl(mContext, Uri.parse(url));
            }
        } catch (ActivityNotFoundException e) {
            Timber.e("CustomChromeTabUtil :ActivityNotFoundException not found : "
                    + e.getMessage());
        }


    }
}
