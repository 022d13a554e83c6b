/*
 * Receives Firebase Cloud Messaging messages and turns each data payload into a notification.
 * onMessageReceived copies the data map into a Bundle and asks CleverTap whether the bundle came
 * from CleverTap. If it did, the method creates a channel on Android O and above, renders the
 * notification through CleverTap and records a viewed event. Any other payload goes to
 * NotificationBuilder. Exceptions are swallowed, with at most a log line.
 */
package com.galvatro.service;

import android.os.Build;
import android.os.Bundle;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.pushnotification.NotificationInfo;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.NotificationBuilder;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Iterator;
import java.util.Map;

import timber.log.Timber;

public class FCMListenerService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Logging here and below happens only once settings have loaded.
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("onMessageReceived");
        }
        try {
            String from = message.getFrom();
            Map data = message.getData();
            //Constructing the Bundle
            Bundle bundle = new Bundle();
            if (data != null) {
                // FCM data keys and values are strings, so the casts hold, and each pair becomes a
                // Bundle string extra.
                Iterator iterator = data.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if (entry != null) {
                        bundle.putString((String) entry.getKey(), (String) entry.getValue());
                    }
                }
            }

            if (from != null) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("GOT YOU!  Message received from: " + from);
                }
            } else {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("GOT YOU!  Message received from: UNKNOWN");
                }
            }

            // getNotificationInfo inspects the bundle. A null result, or fromCleverTap false,
            // sends the bundle to the app's own builder instead.
            NotificationInfo info = CleverTapAPI.getNotificationInfo(bundle);
            if (info != null && info.fromCleverTap) {
                // Notification channels exist from API 26 (O). The channel is created only on
                // those versions, and only when a CleverTap instance is available.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (CleverTapUtil.Companion.getCleverTapApi() != null) {
                        CleverTapUtil.Companion.getCleverTapApi();
                        CleverTapAPI.createNotificationChannel(getApplicationContext(), "Galvatro", "Galvatro",
                                "Galvatro Application", 5, true);
                    }
                }
                CleverTapAPI.createNotification(getApplicationContext(), bundle);
                if (CleverTapUtil.Companion.getCleverTapApi() != null) {
                    // The viewed event needs a CleverTap instance, but the notification above is
                    // created either way.
                    CleverTapUtil.Companion.getCleverTapApi().pushNotificationViewedEvent(bundle);
                }
            } else {
                NotificationBuilder.onMessageReceived(getApplication(), bundle);
            }
        } catch (Exception e) {
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught ==>> " + e.getMessage());
            }
        }
    }
}
