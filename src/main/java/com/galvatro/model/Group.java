/*
 * Pairs a display label with the notification activities listed under it.
 */
package com.galvatro.model;

import java.util.List;

public class Group {
    public List<NotificationActivity> notifications;
    public String label;
}
