/*
 * Carries a card id and its comment list as public fields.
 */
package com.galvatro.domain.feature.comment.event;

import com.galvatro.domain.model.Comment;

import java.util.List;

public class SyncCardCommentsEvent {
    public String cardId;
    public List<Comment> comments;

}
