package com.galvatro.util;

import android.content.Context;

import java.util.Locale;

/**
 * Turns a default label sent by the server (a card type, a menu or carousel name, a notification
 * setting) into the app's string for the current language. The string is the resource whose name
 * is the label in lower case with every run of other characters than letters and digits made one
 * underscore: "E-Book" finds R.string.e_book, "Channels" R.string.channels. A label with no
 * such string is returned as it is, and so is a null or empty one.
 */
public class GetStringIdForDefaultLabel {

    private static GetStringIdForDefaultLabel instance;

    private GetStringIdForDefaultLabel() {
    }

    public static synchronized GetStringIdForDefaultLabel getInstance() {
        if (instance == null) {
            instance = new GetStringIdForDefaultLabel();
        }
        return instance;
    }

    public String getLabel(Context context, String label) {
        return getLocalizedLabel(context, label);
    }

    public String getDefaultLabel(Context context, String label) {
        return getLocalizedLabel(context, label);
    }

    public String getStringForDefaultLabel(Context context, String label) {
        return getLocalizedLabel(context, label);
    }

    public String getLocalizedLabel(Context context, String label) {
        int id = getStringId(context, label);
        return id != 0 ? context.getString(id) : label;
    }

    /** The string resource id for the label, or 0 when there is none. */
    private static int getStringId(Context context, String label) {
        if (context == null || label == null) {
            return 0;
        }
        String name = label.trim().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_").replaceAll("^_+|_+$", "");
        if (name.isEmpty()) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
