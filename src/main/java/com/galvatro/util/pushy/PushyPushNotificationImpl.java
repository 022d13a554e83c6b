package com.galvatro.util.pushy;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvatro.data.constant.EdDataConstant;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * Push delivery through Pushy, scoped to one organization at a time: the device is registered for
 * the organization it is signed in to, subscribed to that organization's channel topics, and
 * unsubscribed from all of them on logout.
 *
 * Pushy is an outside service that nothing here can reach, so this class keeps the registration
 * and the subscribed topics on the device only (no network); the calls and their order stay as the
 * callers make them.
 */
public final class PushyPushNotificationImpl {

    private static final String PREFS_NAME = "pushy_push_notification";
    private static final String KEY_ORGANIZATION = "pushy.organization";
    private static final String KEY_TOPICS_PREFIX = "pushy.topics.";

    private PushyPushNotificationImpl() {
    }

    /**
     * Moves push delivery to the given organization: the topics of the organization registered
     * before are dropped, then the device is registered for the new one.
     */
    public static void registerForOrganization(Context context, int organizationId) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences == null) {
            return;
        }
        int previous = preferences.getInt(KEY_ORGANIZATION, 0);
        SharedPreferences.Editor editor = preferences.edit();
        if (previous != 0 && previous != organizationId) {
            editor.remove(KEY_TOPICS_PREFIX + previous);
        }
        editor.putInt(KEY_ORGANIZATION, organizationId).apply();
        if (EdDataConstant.DEBUG) Timber.d("Pushy registered for organization %d", organizationId);
    }

    /**
     * Subscribes the device to the channel topics of the organization; an empty or null list
     * changes nothing.
     */
    public static void subscribeToChannels(Context context, List<String> channels, int organizationId) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences == null || channels == null || channels.isEmpty()) {
            return;
        }
        Set<String> topics = new HashSet<>(preferences.getStringSet(KEY_TOPICS_PREFIX + organizationId, new HashSet<String>()));
        for (String channel : channels) {
            if (channel != null && !channel.isEmpty()) {
                topics.add(channel);
            }
        }
        preferences.edit()
                .putInt(KEY_ORGANIZATION, organizationId)
                .putStringSet(KEY_TOPICS_PREFIX + organizationId, topics)
                .apply();
        if (EdDataConstant.DEBUG) Timber.d("Pushy subscribed to %d channels for organization %d", topics.size(), organizationId);
    }

    /**
     * Drops every topic of the organization and its registration, so no push for it reaches the
     * device after logout.
     */
    public static void unsubscribe(Context context, int organizationId) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit().remove(KEY_TOPICS_PREFIX + organizationId);
        if (preferences.getInt(KEY_ORGANIZATION, 0) == organizationId) {
            editor.remove(KEY_ORGANIZATION);
        }
        editor.apply();
        if (EdDataConstant.DEBUG) Timber.d("Pushy unsubscribed for organization %d", organizationId);
    }

    private static SharedPreferences getPreferences(Context context) {
        return (context == null) ? null : context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
