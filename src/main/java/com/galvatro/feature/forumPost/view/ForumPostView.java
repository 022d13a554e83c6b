package com.galvatro.feature.forumPost.view;

import com.galvatro.domain.model.ForumPost;

import java.util.List;

/**
 * The forum post list screen, as its presenter reports to it: a page of posts, an opened post,
 * no connection, and a failed request that the list may retry.
 */
public interface ForumPostView {

    void showPosts(List<ForumPost> posts);

    void showPostDetail(ForumPost post);

    void showNetworkError();

    void showRetry();
}
