package com.galvatro.feature.groupDetails.view;

import android.content.Context;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.User;

import java.util.List;

/**
 * A group's team feed (comments on the group's card), as TeamFeedPresenter reports to it.
 * showLoading/hideLoading/showMessage come from LoadDataFragment, getContext and onStop from
 * Fragment in the screen.
 */
public interface GroupCommentView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    Context getContext();

    /**
     * Called when a request failed because the device is offline.
     */
    void onStop();

    void showCardComment(Card card, String message);

    void showComments(List<Comment> comments);

    void setCommentCount(int commentCount);

    /**
     * @param comment the posted comment, or null when posting failed
     */
    void onCommentPosted(Comment comment, int position, int parentId);

    void updateCommentLikes(int index, int like);

    void showUserSuggestions(List<User> users);
}
