package com.galvatro.feature.user.event;

import com.galvatro.domain.model.User;

/**
 * Event carrying an updated user (profile edit, follow change); fields are unset (null) until a
 * sender assigns them. Subscribers that react only to profile edits compare message with
 * EdDataConstant.editProfileKey; some senders put that key in key instead.
 */
public class UserUpdateEvent {

    public User user;

    public String message;

    public String key;
}
