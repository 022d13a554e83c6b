/*
 * Static helpers for app version and device strings, encrypted asset loading, environment-based
 * file selection, connectivity checks, exception type tests and JSON-to-collection conversion. The
 * two asset loaders read the whole file into memory, Base64-encode it to match EKU.decrypt's
 * input, decrypt it and close the asset stream in a finally block. Both return null on failure
 * rather than throwing. toList and toMap call each other to turn nested JSON into plain Lists and
 * Maps.
 */
package com.galvatro.domain.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.exception.OfflineException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class EdDomainUtility {

    /**
     * @param text text to be capitalized
     * @return the text that is capitalized. That means, if the text that is supplied is "hello", it
     * just returns "Hello".
     */
    private static String capitalize(String text) {
        // Null and empty both give an empty string, so callers never receive null. Example:
        // "samsung" becomes "Samsung", while "Pixel" is returned unchanged.
        if (text == null || text.length() == 0) {
            return "";
        }

        char first = text.charAt(0);
        if (Character.isUpperCase(first)) {
            return text;
        } else {
            return Character.toUpperCase(first) + text.substring(1);
        }
    }

    public static int getAppVersionCode(Context context) {
        try {
            // Any lookup failure is logged when EdDomainConstant.isCacheEnabled is true and yields
            // 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception exception) {
            if (EdDomainConstant.isCacheEnabled)
                Timber.e("Exception caught in getApplicationVersionCode ==>> " + exception.getMessage());
        }
        return 0;
    }

    public static String getAppVersionName(Context context) {
        try {
            // Returns null on failure, so callers must handle a missing name.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception exception) {
            if (EdDomainConstant.isCacheEnabled)
                Timber.e("Exception caught in getApplicationVersionName ==>> " + exception.getMessage());
        }
        return null;
    }

    public static String getDeviceInfo() {
        // With release "13" and model text "Google Pixel" this yields "(13)_(Google Pixel)";
        // getAndroidVersion already supplies the parentheses around the release.
        return getAndroidVersion() + "_(" + getDeviceModel() + ")";
    }

    public static String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The maker is not repeated when the model already starts with it, compared
        // case-insensitively. Example: manufacturer "samsung" with model "samsung SM-X" gives
        // "Samsung SM-X", and "google" with "Pixel" gives "Google Pixel". If either value is empty
        // the else branch runs, so an empty manufacturer leaves a leading space.
        if (!TextUtils.isEmpty(model) && !TextUtils.isEmpty(manufacturer) && model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    public static InputStream getEncryptedAssetStream(Context context, String assetFileName) {
        InputStream in;
        InputStream assetIn = null;
        try {
            AssetManager assetManager = context.getResources().getAssets();
            assetIn = assetManager.open(assetFileName);

            ByteArrayOutputStream buffer = new ByteArrayOutputStream();

            int nRead;
            byte[] data = new byte[2048];

            // Reads in 2048-byte chunks until read returns -1, so the whole asset is held in
            // memory.
            while ((nRead = assetIn.read(data)) != -1) {
                buffer.write(data, 0, nRead);
            }
            byte[] bPlainBytes = buffer.toByteArray();
            // The raw bytes are Base64-encoded only because EKU.decrypt decodes Base64 before
            // decrypting; passing them unencoded would fail.
            byte[] decryptedBytes = EKU.decrypt(Base64.encode(bPlainBytes, Base64.NO_WRAP));
            in = new ByteArrayInputStream(decryptedBytes);
        } catch (Exception exception) {
            if (EdDomainConstant.isCacheEnabled)
                Timber.e("Exception caught in getGSAInputStream ==>> %s ", exception.getMessage());
            in = null;
        } finally {
            // Runs on both the success and the failure path. The returned stream is an in-memory
            // copy, so closing the asset here does not affect it.
            closeQuietly(assetIn);
        }
        return in;
    }

    public static String getAndroidVersion() {
        return "(" + Build.VERSION.RELEASE + ")";
    }

    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception exception) {
            if (EdDomainConstant.isCacheEnabled)
                Timber.e("Exception caught in getPackageInfo ==>> %s ", exception.getMessage());
            // Null signals failure; callers must check it before reading any field.
            packageInfo = null;
        }
        return packageInfo;
    }

    public static Properties loadAssetProperties(Context context, String assetFileName){
        Properties properties = null;
        InputStream in = null;
        try {
            AssetManager assetManager = context.getResources().getAssets();

            in = assetManager.open(assetFileName);

            ByteArrayOutputStream buffer = new ByteArrayOutputStream();

            int nRead;
            byte[] data = new byte[2048];

            while ((nRead = in.read(data)) != -1) {
                buffer.write(data, 0, nRead);
            }
            byte[] bPlainBytes = buffer.toByteArray();
            // Same Base64 round trip as getEncryptedAssetStream; the decrypted bytes are then
            // parsed in the Properties key=value format.
            byte[] decryptedBytes = EKU.decrypt(Base64.encode(bPlainBytes, Base64.NO_WRAP));

            properties = new Properties();
            properties.load(new ByteArrayInputStream(decryptedBytes));

        } catch (Exception exception) {
            if (EdDomainConstant.isCacheEnabled)
                Timber.e("Exception caught in getProperties ==>> %s ", exception.getMessage());
        } finally {
            closeQuietly(in);
        }
        // Null when opening, reading or decrypting fails.
        return properties;
    }

    /**
     * Null-safe close that swallows close errors, so they cannot replace a result the caller has
     * already computed in its try block.
     */
    private static void closeQuietly(InputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (Exception ignored) {
        }
    }

    public static String getServicesFileName(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(EdDomainConstant.myPreferencesName, Context.MODE_PRIVATE);
        // The value is -1 when the key is missing. 0 selects the development file and 1 the
        // production file; any other value, including -1, falls back to services.properties.
        int environmentSelected = preferences.getInt("environment_selected", -1);

        switch (environmentSelected) {
            case 0: {
                return "development.services.properties";
            }
            case 1: {
                return "production.services.properties";
            }
        }
        return "services.properties";
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean isNetworkAvailable = false;
        // Without the INTERNET permission this reports no network, whatever the actual
        // connectivity.
        if (context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // getActiveNetworkInfo returns null when no network is active, and that case is treated as
        // offline.
        if (networkInfo != null && networkInfo.isConnected()) {
            isNetworkAvailable = true;
        }

        return isNetworkAvailable;
    }

    public static boolean isNotFoundException(Throwable throwable) {
        return throwable instanceof NotFoundException;
    }

    public static boolean isOfflineException(Throwable throwable) {
        return throwable instanceof OfflineException;
    }

    /**
     * Each nested JSONArray becomes a List and each JSONObject a Map, recursively. Other values,
     * such as strings, numbers and JSONObject.NULL, are kept unchanged. Example: [1,[2],{"a":3}]
     * becomes [1, [2], {a=3}].
     */
    public static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        // A HashMap, so the key order of the JSON object is not kept.
        Map<String, Object> map = new HashMap<String, Object>();

        Iterator<String> keysItr = object.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = object.get(key);

            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    public static String replaceSpacesWithUnderscore(String text) {
        // Only the space character is replaced, not tabs or other whitespace, and a null text
        // throws. Example: "a b  c" gives "a_b__c".
        return text.replaceAll(" ", "_");
    }
}
