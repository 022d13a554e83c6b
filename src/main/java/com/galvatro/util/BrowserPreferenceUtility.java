/*
 * Stores browser cookie key/value pairs in two private SharedPreferences files per user id, one
 * for AUTH and one for CONTENT. The file names come from format strings with the id substituted.
 * initialize builds an instance bound to one id and keeps it in a static field. The static
 * clearBrowserData wipes both files for an id without needing an instance.
 */
package com.galvatro.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.constant.EdDomainConstant;

import java.util.ArrayList;

import timber.log.Timber;

public class BrowserPreferenceUtility {

    private SharedPreferences contentPreferences;
    private SharedPreferences authPreferences;

    /**
     * With a null context both fields stay null; every get then returns null and every put does
     * nothing.
     */
    private BrowserPreferenceUtility(Context appContext, String suid) {

        if (appContext != null) {
            authPreferences = appContext.getSharedPreferences(formatPrefsName(EdDomainConstant.browserAuthPreferencesFormat, suid), Context.MODE_PRIVATE);
            contentPreferences = appContext.getSharedPreferences(formatPrefsName(EdDomainConstant.browserContentPreferencesFormat, suid), Context.MODE_PRIVATE);
        }
    }

    /**
     * Rebuilds the constructor's two file names from the numeric id and clears each; apply writes
     * to disk asynchronously.
     */
    public static void clearBrowserData(Context appContext, int auuid) {
        if (appContext != null) {

            try {
                ArrayList<String> prefsNames = new ArrayList<String>();

                prefsNames.add(formatPrefsName(EdDomainConstant.browserAuthPreferencesFormat, String.valueOf(auuid)));
                prefsNames.add(formatPrefsName(EdDomainConstant.browserContentPreferencesFormat, String.valueOf(auuid)));

                for (String prefName : prefsNames) {

                    SharedPreferences.Editor browserPreferencesEditor = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
                    browserPreferencesEditor.clear().apply();
                }
            } catch (Exception ex) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in clearBrowserData ==>> %s ", ex.getMessage());
                }
            }

        }

    }

    /**
     * String.format puts api into the format's placeholder; a format without one gives the same
     * name for every id.
     */
    public static String formatPrefsName(String standardPrefsName, String api) {
        return String.format(standardPrefsName, api);
    }

    private static BrowserPreferenceUtility instance;
    /**
     * Each call replaces the stored instance; instances returned earlier stay bound to their own
     * id.
     */
    public static BrowserPreferenceUtility initialize(Context appContext, String suid){
        instance = new BrowserPreferenceUtility(appContext, suid);
        return instance;
    }

    /**
     * cookieType must be non-null and match AUTH or CONTENT ignoring case. A missing key gives
     * defValue, but an unknown type or absent file gives null.
     */
    public String getCookieValue(String key, String defValue, String cookieType) {

        if (cookieType.equalsIgnoreCase(CookiesType.AUTH.toString())) {
            if (authPreferences != null)
                return authPreferences.getString(key, defValue);
        }

        if (cookieType.equalsIgnoreCase(CookiesType.CONTENT.toString())) {
            if (contentPreferences != null)
                return contentPreferences.getString(key, defValue);
        }

        return null;
    }

    public void putCookieValue(String key, String value, String cookieType) {
        SharedPreferences.Editor edit = null;

        if (cookieType.equalsIgnoreCase(CookiesType.AUTH.toString())) {
            if (authPreferences != null)
                edit = authPreferences.edit();
        } else if (cookieType.equalsIgnoreCase(CookiesType.CONTENT.toString())) {
            if (contentPreferences != null)
                edit = contentPreferences.edit();
        }

        // An unknown type or absent file leaves edit null, so the value is dropped with no signal.
        if (edit != null) {
            edit.putString(key, value);
            edit.apply();
        }
    }

    public enum CookiesType {
        AUTH, CONTENT
    }
}
