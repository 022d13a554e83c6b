package com.galvatro.domain.feature.forumPost.repository;

import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.PostForumPost;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Observable;
import rx.Single;

/**
 * Contract for forum posts and comments; reads are Singles, while creating posts or comments
 * returns Observables that may emit more than once.
 */
public interface ForumPostRepository {

    /** Get the list of posts with the following params.
     *  @param page      Provide page number
     *  @param limit     Specifies the number of records per page
     *  @param trending  Specifies whether to get trending post, or new posts
     *  @param refresh   Whether to refresh the data
     *  @param followed Specifies whether to get all posts or only followed posts
     * */
    Single<List<ForumPost>> getForumPosts(int page, int limit, int trending, int followed, boolean refresh);

    /** Get the list of comments with the following params.
     *  @param forumPostId The id of the post for which comments needs to be fetched
     *  @param page      Provide page number
     *  @param limit     Specifies the number of records per page
     *  @param trending  Specifies whether to get trending comments, or new comments
     *  @param refresh   Whether to refresh the data
     *  @param followed Specifies whether to get all comments or only followed comments
     * */
    Single<List<Comment>> getPostComments(int forumPostId, int page, int limit, int trending, int followed, boolean refresh);

    /** Post a comment with the following params.
     *  @param forumPostId The id of the post for which comments needs to be posted
     *  @param postComment contains comment data
     *  @param priority To determine the scheduling priority
     * */
    Observable<Comment> postComment(int forumPostId, PostComment postComment, int priority);

    /** Get the forum detail with the following params.
     *  @param postId The id of the post to fetch
     *  @param userId    The id of the user
     *  @param refresh   Whether to refresh the data
     * */
    Single<ForumPost> getForumPostDetail(int postId, int userId, boolean refresh);

    /** Create a forum post with the following params.
     *  @param forumId The id of the forum for which posts needs to be posted
     *  @param postForumPost contains post data
     *  @param priority To determine the scheduling priority
     * */
    Observable<ForumPost> postForumPost(int forumId, PostForumPost postForumPost, int priority);

    /** Update the status of a forum post with the following params.
     *  @param userId The id of the user
     *  @param isReported to get reported post
     *  @param comments The comments for the status update
     * */
    Single<ResponseResult> updateForumPostStatus(int userId, int isReported, String comments);

    /**
     * Reports one post on behalf of a user, with free-text comments, and returns a single response
     * result.
     */
    Single<ResponseResult> reportForumPost(int forumPostId, int usrId, String comments);
}
