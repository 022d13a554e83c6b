/*
 * Mutable holder that carries a list of notification items, a count and a title together as a
 * single object.
 */
package com.galvatro.feature.notification.event;

import com.galvatro.domain.model.NotificationItem;

import java.util.List;

public class NotificationUpdateEvent {

    public List<NotificationItem> items;
    public int count;
    public String title;
}
