/*
 * Mutable holder for one following count, zero until a caller sets it.
 */
package com.galvatro.domain.feature.user.event;

public class SyncFollowingUsersEvent {
    public int followingCount;
}
