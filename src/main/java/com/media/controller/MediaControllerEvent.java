/*
 * Holds a notification action, either adding a pending intent or closing the notification,
 * together with a notification builder in public fields.
 */
package com.media.controller;

import androidx.core.app.NotificationCompat;

public class MediaControllerEvent {

    public MEDIA_CONTROLLER_ACTION action;
    public NotificationCompat.Builder notificationBuilder;

    public enum MEDIA_CONTROLLER_ACTION {
        ACTION_ADD_PENDING_INTENT,
        ACTION_CLOSE_NOTIFICATION,
    }

}
