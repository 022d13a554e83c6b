package com.galvatro.feature.user.event;

import com.galvatro.domain.model.User;

/**
 * Event carrying the user whose expertise (skills) was saved. Fields are null until a sender
 * assigns them; the edit-profile screen matches key against EdDataConstant.editProfileKey.
 */
public class UserUpdateExpertiseEvent {

    public User user;

    public String message;

    public String key;
}
