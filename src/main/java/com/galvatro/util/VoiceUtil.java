package com.galvatro.util;

import com.galvatro.data.constant.EdDataConstant;

import java.util.Locale;

import timber.log.Timber;

/**
 * utility class for reference to VoiceSearch and it's related methods
 * <p>
 */

public class VoiceUtil {

    // prefixes removed from voice search queries
    public static final String[] VOICE_SEARCH_PREFIXES = {"I want to learn about", "I want to learn",
            "Show me", "What is", "How to learn", "Give me", "Explain", "search"};

    public static String stripVoiceSearchPrefix(String currentSearch) {
        try {
            if (currentSearch != null) {
                for (String prefix : VOICE_SEARCH_PREFIXES) {
                    // Case-insensitive match at the start of the text only; the first listed prefix
                    // found wins, so longer prefixes are listed first.
                    if (currentSearch.toLowerCase(Locale.getDefault()).startsWith(prefix.toLowerCase(Locale.getDefault()))) {
                        // The result is returned in lower case and the removed prefix is treated
                        // as a regex pattern.
                        currentSearch = currentSearch.toLowerCase(Locale.getDefault()).replaceFirst(prefix.toLowerCase(Locale.getDefault()), "");
                        break;
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in validateVoiceSearch ==>> " + e.getMessage());
            }
        }

        // Null input returns null; surrounding spaces left by removal are not trimmed.
        return currentSearch;
    }
}
