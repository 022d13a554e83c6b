/*
 * Serializable notification page holding the unseen count and its items.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Notification implements Serializable {

    public int unseenNotificationsCount;
    /**
     * Starts as an empty list, not null, on a new instance.
     */
    public List<NotificationItem> notifications = new ArrayList<NotificationItem>();
}
