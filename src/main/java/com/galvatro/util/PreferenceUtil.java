/*
 * Gives typed read and write access to one private SharedPreferences file through a lazily created
 * singleton. It also defines keys used by other utilities, such as the access-token keys that
 * PYPUtil reads and writes through SecuredSharePreferenceUtil. Each read takes a default that is
 * returned when the key is missing, and each write goes through apply.
 */
package com.galvatro.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.constant.EdDomainConstant;

import timber.log.Timber;

public class PreferenceUtil {

    private static PreferenceUtil instance;
    public static final String ACCESS_TOKEN_VALUE_KEY = "access_token_value";
    public static final String ACCESS_TOKEN_EXPIRATION_TIME_KEY = "access_token_expiration_time";
    public static final String GOOGLE_CLOUD_PROJECT_ID_KEY = "google_cloud_project_id";
    public static final String CURRENT_LOCATION_CURRENCY_KEY = "pref_current_location_currency";

    public static final String POST_INSIGHT_DATA_KEY = "post_insight_data";
    public static final String CARD_ID_KEY = "card_id";
    public static final String ORG_ID_KEY = "org_id";
    public static final String HOST_NAME_KEY = "host_name";
    public static final String JCI_SUMTOTAL_ACCESS_TOKEN_KEY = "jci_sumtotal_access_token";

    private SharedPreferences preferences;

    private PreferenceUtil(Context context) {
        preferences = context.getSharedPreferences(EdDomainConstant.myPreferencesName, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context opens the preferences; later calls ignore their argument and
     * return the same instance.
     */
    public static PreferenceUtil getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceUtil(context);
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBooleanWithDefault(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * A key that holds a value of another type makes SharedPreferences throw ClassCastException.
     * That and any other exception are logged when settings are loaded, and defValue is returned
     * instead.
     */
    public String getString(String key, String defValue) {
        try {
            return preferences.getString(key, defValue);
        } catch (ClassCastException ce) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getString ==>> %s ", ce.getMessage());
            }
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getString ==>> %s ", ex.getMessage());
            }
        }
        return defValue;
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        // apply updates the in-memory values at once and writes to disk in the background without
        // reporting failure, so a read right after sees the new value.
        editor.apply();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void setTrueIfValid(String key) {
        // Keys that PresentationUtility.isNonBlank rejects are skipped and nothing is written; any
        // other key is set to true.
        if (PresentationUtility.isNonBlank(key)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, true);
            editor.apply();
        }
    }
}
