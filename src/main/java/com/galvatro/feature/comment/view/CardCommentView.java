package com.galvatro.feature.comment.view;

import android.content.Context;

import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.User;

import java.util.List;

/**
 * View of {@link com.galvatro.feature.comment.presenter.CardCommentListPresenter}: a card's comment
 * list with its users for mentions.
 */
public interface CardCommentView {

    Context getContext();

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void showComments(List<Comment> commentList);

    void showEmptyState();

    void showUsers(List<User> users);

    void updateComment(Comment comment);

    void updateCommentLike(boolean isSuccess, int commentId);
}
