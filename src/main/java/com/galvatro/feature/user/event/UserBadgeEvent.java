package com.galvatro.feature.user.event;

/**
 * Event telling the profile to reload the user's badges when enabled is true (false until a sender
 * sets it). Kotlin senders write either the field (enabled) or the property (isEnabled).
 */
public class UserBadgeEvent {

    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
