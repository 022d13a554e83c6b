/*
 * Declares what a create-forum-post screen must offer to the code that drives it: showing users
 * and an attached file, enabling posting, showing messages and progress, taking the created post,
 * closing itself and supplying a Context.
 */
package com.galvatro.feature.createForumPost.view;

import android.content.Context;

import com.galvatro.domain.model.FileResource;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.User;

import java.util.List;

public interface CreateForumPostView {

    void showUsers(List<User> users);

    void attachFileResource(FileResource fileResource);

    void setPostButtonEnabled(boolean isEnabled);

    void showMessage(String message);

    void onPostCreated(ForumPost forumPost);

    Context getContext();

    void closeView();

    void showLoading();

    void hideLoading();
}
