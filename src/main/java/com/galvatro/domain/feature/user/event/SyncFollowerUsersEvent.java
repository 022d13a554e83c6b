/*
 * Mutable holder for one follower count, zero until a caller sets it.
 */
package com.galvatro.domain.feature.user.event;

public class SyncFollowerUsersEvent {
    public int followersCount;
}
