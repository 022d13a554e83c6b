/*
 * Maps a stored language code to the device locale and keeps the user's language choice in
 * preferences under a single key. applyAppLocale ties the parts together: it reads the choice
 * through getLanguage, translates it with convertServerLanguageCode against the bundled language
 * list, and pushes the resulting Locale into the app's resource configuration.
 */
package com.galvatro.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.galvatro.R;
import com.galvatro.domain.model.LanguageListEntity;
import com.galvatro.domain.model.LanguageListItemsEntity;

import java.util.Locale;

/**
 * Utilities for translating content
 */

public class TranslationUtil {

    // returns local language code
    public static String convertServerLanguageCode(String serverLanguageCode, LanguageListEntity languageListEntity) {
        // Starts as the input, so a null code, a null list or a code with no matching entry is
        // returned unchanged.
        String localLanguageCode = serverLanguageCode;

        if (serverLanguageCode != null && languageListEntity != null && languageListEntity.languageListItemsEntities != null) {
            for (LanguageListItemsEntity languageListItemsEntity : languageListEntity.languageListItemsEntities) {
                // The match ignores case and the first matching entry wins, so a stored "EN"
                // matches an entry whose server code is "en" and returns that entry's local code.
                if (serverLanguageCode.equalsIgnoreCase(languageListItemsEntity.serverLanguageCode)) {
                    localLanguageCode = languageListItemsEntity.localLanguageCode;
                    break;
                }
            }
        }

        return localLanguageCode;
    }

    public static String getLanguage(Context context) {
        // Falls back to "en" when nothing is saved, while getSavedLanguage returns null, which
        // lets callers tell an explicit choice from the default.
        return PreferenceUtil.getInstance(context).getString("set.language", "en");
    }

    public static String getSavedLanguage(Context context) {
        return PreferenceUtil.getInstance(context).getString("set.language", null);
    }

    public static void saveLanguage(Context context, String language) {
        PreferenceUtil.getInstance(context).putString("set.language", language);
    }

    public static void applyAppLocale(Context context) {
        LanguageListEntity defaultLanguages = DataUtils.parseDefaultLanguage(context, R.raw.language_list);
        String language = getLanguage(context);
        language = TranslationUtil.convertServerLanguageCode(language, defaultLanguages);

        // Any failure while building the Locale or updating the configuration is swallowed, and
        // the current locale stays in place.
        try {
            Locale locale = new Locale(language);
            Resources resources = context.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
            resources.updateConfiguration(configuration, dm);
        } catch (Exception e) {

        }
    }
}
