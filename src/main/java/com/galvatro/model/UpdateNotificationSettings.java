/*
 * Wraps one Option object under the key options for a settings update.
 */
package com.galvatro.model;

public class UpdateNotificationSettings {
    public Option options;
}
