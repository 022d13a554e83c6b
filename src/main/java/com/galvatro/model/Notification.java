/*
 * A notification list that starts empty, with the unseen count.
 */
package com.galvatro.model;

import java.util.ArrayList;
import java.util.List;

public class Notification {
    public List<NotificationItem> notifications = new ArrayList<>();

    public int unseenNotificationsCount;

}
