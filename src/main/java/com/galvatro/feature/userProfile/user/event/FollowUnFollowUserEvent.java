/*
 * Wraps one User in a public, mutable field; nothing sets or checks it.
 */
package com.galvatro.feature.userProfile.user.event;

import com.galvatro.domain.model.User;

public class FollowUnFollowUserEvent {

    public User user;
}
