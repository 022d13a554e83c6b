/*
 * Org-level and user-level notification settings, both sharing one config shape.
 */
package com.galvatro.domain.model;

public class NotificationSettings {
    public NotificationSettingsConfig orgConfig;
    public NotificationSettingsConfig userConfig;
}
