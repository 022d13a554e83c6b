package com.galvatro.feature.comment.view;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;

import rx.Single;

/**
 * Actions of a comment list row (comment, reply, like, report) handed to the screen that holds the
 * list, and the card, user, organization and session the rows need.
 */
public interface CommentListAdapterActionListener {

    Card getCard();

    User getUser();

    Organization getOrganization();

    SessionManagerService getSessionManager();

    /**
     * Posts a like or unlike for a comment or reply; the screen returns the request, or null when it
     * cannot send it.
     */
    Single postComment(String id, String type, boolean isUpvoted);

    void setCommentLiked(int position, int commentId);

    void onCommentSelected(Comment comment);

    void onCommentRemoved(String message);

    void onReplyAdded(Comment comment, int position);

    void onReplyRemoved(int position, String message);

    void onReportComment(int commentId, String text);

    void onUserSelected(User user);

    void refreshComments();
}
