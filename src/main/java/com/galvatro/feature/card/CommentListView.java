package com.galvatro.feature.card;

import com.galvatro.domain.model.Comment;

import java.util.List;

/**
 * The comment list of a card-detail screen, as CardCommentListPresenter reports to it. The
 * presenter's names (showCommentList, onCommentListError, onCommentDeleteError) lead to the names
 * the screen implements.
 */
public interface CommentListView {

    void onCommentsLoaded(List<Comment> commentList);

    void onCommentsFetchFailed();

    void onCommentDeleted(int commentId);

    void onDeleteFailed();

    default void showCommentList(List<Comment> commentList) {
        onCommentsLoaded(commentList);
    }

    default void onCommentListError() {
        onCommentsFetchFailed();
    }

    default void onCommentDeleteError() {
        onDeleteFailed();
    }
}
