/*
 * Wraps one Option value held in options, null until assigned.
 */
package com.galvatro.domain.model;

public class UpdateNotificationSettings {
    public Option options;
}
