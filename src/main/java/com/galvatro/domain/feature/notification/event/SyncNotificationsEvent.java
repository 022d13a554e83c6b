/*
 * Event holder with one public, mutable int count and no accessors.
 */
package com.galvatro.domain.feature.notification.event;

public class SyncNotificationsEvent {
    public int syncCount;
}
