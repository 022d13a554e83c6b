package com.galvatro.feature.user.event;

import com.galvatro.domain.model.User;

/**
 * Event carrying the user whose interests were saved; message names the flow
 * (EdDataConstant.editProfileKey or INTERESTS_UPDATE_EVENT). Fields are null until a sender
 * assigns them.
 */
public class UserUpdateInterestsEvent {

    public User user;

    public String message;
}
