package com.galvatro.feature.groupDetails.view;

import android.content.Context;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.User;

import java.util.List;

/**
 * View contract for group comments, covering loading, the comment list, counts, likes and mention
 * suggestions.
 */
public interface GroupCommentView {

    void showLoading();

    void hideLoading();

    void hideRefresh();

    void showMessage(String message);

    void hideKeyboard();

    void showError(int stringResID);

    void showCardComment(Card card, String message);

    void showComments(List<Comment> comments);

    void setCommentCount(int commentCount);

    /**
     * index is the comment's position in the shown list; first is passed through as given.
     */
    void updateComment(Comment comment, int index, int first);

    void updateCommentLikes(int index, int like);

    void hideEmptyState();

    Context getContext();

    void showUserSuggestions(List<User> users);
}
