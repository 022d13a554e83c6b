package com.media.controller;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Time labels for players and the saved playback position of each media item, kept in the
 * controller's own preferences file.
 */
public class Utils {

    private static final String PREFERENCES_NAME = "com.media.controller.positions";

    private Utils() {
    }

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from one hour on; negative values count as 0.
     * For example 125000 gives "02:05" and 3725000 gives "1:02:05".
     */
    public static String formatDuration(long millis) {
        long seconds = TimeUnit.MILLISECONDS.toSeconds(Math.max(millis, 0));
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Milliseconds as a clock reading "hh:mm:ss", hours always shown; negative values count as 0.
     */
    public static String formatTime(long millis) {
        long seconds = TimeUnit.MILLISECONDS.toSeconds(Math.max(millis, 0));
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * Keeps the position to resume the media from; a null id is not kept.
     */
    public static void savePosition(Context context, String mediaId, long position, int type) {
        if (context == null || mediaId == null) return;
        preferences(context).edit().putLong(key(mediaId, type), position).apply();
    }

    /**
     * The kept position of the item at index, or 0 when there is none or the index is outside
     * the list.
     */
    public static long getSavedPosition(Context context, List<Media> mediaList, int index) {
        if (context == null || mediaList == null || index < 0 || index >= mediaList.size()) return 0;
        Media media = mediaList.get(index);
        if (media == null || media.getId() == null) return 0;
        return preferences(context).getLong(key(media.getId(), media.getType()), 0);
    }

    /**
     * Forgets every kept position (on logout).
     */
    public static void clearPreferences(Context context) {
        if (context == null) return;
        preferences(context).edit().clear().apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private static String key(String mediaId, int type) {
        return type + ":" + mediaId;
    }
}
