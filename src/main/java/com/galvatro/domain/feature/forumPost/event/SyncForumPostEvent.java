/*
 * Carries a forum post's id and sync status in two public fields.
 */
package com.galvatro.domain.feature.forumPost.event;

public class SyncForumPostEvent {
    public int syncStatus;
    public int forumPostId;
}
