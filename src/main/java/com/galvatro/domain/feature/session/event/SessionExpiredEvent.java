package com.galvatro.domain.feature.session.event;

import com.galvatro.domain.model.User;

/**
 * Plain mutable event carrying a message, an error code and a user in public fields.
 */
public class SessionExpiredEvent {
    public String message;
    public int errorCode;
    public User user;
}
