/*
 * Request or response model carrying the timestamp string used when resetting the notification
 * count.
 */
package com.galvatro.model;

public class ResetNotificationCount {
    public String timestamp;
}
