package com.galvatro.feature.forumPostDetail.view;

import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.User;

import java.util.List;

/**
 * The forum post detail screen, as its presenter reports to it: the post's comments, a newly
 * posted comment, the outcome of a like/unlike and the users suggested for a mention.
 */
public interface ForumPostDetailView {

    void showComments(List<Comment> comments);

    void addComment(Comment comment);

    /**
     * @param isFailed true when the like/unlike request failed
     */
    void setLikeState(boolean isFailed);

    void updateLikeCount();

    void showUserSuggestions(List<User> users);

    void hideLoading();

    void showNetworkError();
}
