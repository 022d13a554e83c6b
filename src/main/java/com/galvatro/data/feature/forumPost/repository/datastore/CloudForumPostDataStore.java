/*
 * Network-backed ForumPostDataStore: each method calls Cloud and maps the response with the forum
 * mappers. All methods except getForumPost also write to ForumPostWorker before emitting. Post
 * lists and comments are cached as they arrive, new posts and comments are saved as one-item
 * lists, and votes record a like or an unlike. These writes run inside RxJava map operators, so
 * they happen only when the returned Single or Observable is subscribed and emits a value.
 */
package com.galvatro.data.feature.forumPost.repository.datastore;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.forumPost.entity.mapper.ForumPostEntityDataMapper;
import com.galvatro.data.feature.forumPost.entity.mapper.PostCommentEntityDataMapper;
import com.galvatro.data.feature.forumPost.entity.mapper.PostForumPostEntityDataMapper;
import com.galvatro.data.feature.forumPost.worker.ForumPostWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.PostForumPost;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.model.PostNewCommentParameters;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;

import timber.log.Timber;

public class CloudForumPostDataStore implements ForumPostDataStore {

  private final Cloud cloud;
  private final ForumPostWorker worker;

  public CloudForumPostDataStore(Cloud cloud, ForumPostWorker worker) {
    this.cloud = cloud;
    this.worker = worker;
  }

  @Override
  public Single<List<Comment>> getComments(int channelId, int page, int limit, int cardId,int channelIdAsCardId) {
    // The cloud call takes (channelId, limit, page) in that order. The mapped comments are saved
    // under channelId and cardId, and this store does not use channelIdAsCardId.
    return cloud.fetchCommentsPage(channelId, limit, page)
        .map(cloudComments -> cacheComments(channelId, cardId, cloudComments));
  }

  @Override
  public Single<List<ForumPost>> getForumPosts(int channelId, int page, int limit, int cardId) {
    // The log line is written only once settings have loaded, and it does not affect the request.
    if (EdDataConstant.hasLoadedSettings) {
      Timber.d("Called Forum Post List!");
    }
    // The mapped posts are handed to the worker under channelId and cardId before they are emitted
    // to the subscriber.
    return cloud.fetchForumPosts(channelId, page, limit)
        .map(forumPostList -> cacheForumPosts(channelId, cardId, forumPostList));
  }

  @Override
  public Single<ForumPost> getForumPost(int channelId) {
    // Maps the single post without saving it. A null cloud post maps to null.
    return cloud.fetchForumPost(channelId)
        .map(cloudForums -> mapForumPost(cloudForums));
  }

  @Override
  public Single<ResponseResult> reportPost(int channelId, int cardId, String voteType) {
    // The post id is sent as a string together with voteType, built by
    // CardEntityDataMapper.toCardVoteParameters. The like is stored only after the cloud call
    // succeeds.
    return cloud.voteOnCard(CardEntityDataMapper.toCardVoteParameters(String.valueOf(channelId), voteType))
        .map(responseResult -> handlePostReportResponse(channelId, cardId, responseResult));
  }

  @Override
  public Observable<Comment> addComment(int channelId, PostComment postComment, int cardId) {
    // Uses the comment package's PostCommentEntityDataMapper, named in full, not the forum mapper
    // imported above, to build the request parameters.
    PostNewCommentParameters newCommentParameters =
        com.galvatro.data.feature.comment.entity.mapper.PostCommentEntityDataMapper.toNewCommentParameters(postComment);
    // Each emitted comment is mapped and saved, and saveUpdateForumPost is called, before the
    // comment reaches the subscriber.
    return cloud.observeComments(channelId, newCommentParameters)
        .map(latestComment ->
        updateCardCommentsCache(channelId, cardId, latestComment));
  }

  @Override
  public Single<ResponseResult> reportComment(int channelId, int cardId , String voteType) {
    // Builds the same parameters as reportPost but sends them through unvoteCard, and the worker
    // stores an unlike instead of a like.
    return cloud.unvoteCard(CardEntityDataMapper.toCardVoteParameters(String.valueOf(channelId), voteType))
        .map(responseResult -> handleCommentReportResponse(channelId, cardId, responseResult));
  }

  @Override
  public Observable<ForumPost> createPost(int channelId, PostForumPost postForumPost, int cardId) {
    com.galvatro.model.PostForumPost cloudPostForumPost = PostForumPostEntityDataMapper.mapPostForumPost(postForumPost);
    // The domain input is converted to the cloud request model first. The post the server returns
    // is then cached and emitted.
    return cloud.postForumPost(channelId, cloudPostForumPost).map(latestForumPost -> cacheForumPost(channelId, cardId, latestForumPost));

  }

  /**
   * The raw List parameter and return type let the cloud list flow in and the mapped domain list
   * flow out of the map operator without a cast.
   */
  private List cacheForumPosts(int channelId, int cardId, List cloudForumPosts) {
    List<ForumPost> forumPosts = ForumPostEntityDataMapper.mapForumPosts(cloudForumPosts);
    worker.saveForumPosts(forumPosts, channelId, cardId);
    return forumPosts;
  }

  /**
   * The third parameter is named channelIdAsCardId but receives cardId from getComments, and it
   * becomes the worker's card key.
   */
  private List cacheComments(int channelId, int channelIdAsCardId, List commentList) {
    List<Comment> comments = PostCommentEntityDataMapper.mapComments(commentList);
    worker.saveForumPostComments(comments,channelId,channelIdAsCardId);
    return comments;
  }

  private static ForumPost mapForumPost(com.galvatro.model.ForumPost cloudForums) {
    return ForumPostEntityDataMapper.mapForumPost(cloudForums);
  }

  /**
   * reportPost passes (channelId, cardId), which arrive here as cardId and cardCommentId. The
   * worker records the like with those two values, and then the cloud result is converted to the
   * domain ResponseResult.
   */
  private ResponseResult handlePostReportResponse(int cardId,int cardCommentId , com.galvatro.model
      .ResponseResult responseResult) {
    worker.saveLikePostComment(cardId,cardCommentId);
    return ResponseResultMapper.toDomainResponseResult(responseResult);
  }

  /**
   * Wraps the new comment in a one-item list because saveForumPostComments takes a list. The
   * comment is saved before saveUpdateForumPost is called for the same channel and card.
   */
  private Comment updateCardCommentsCache(int channelId, int cardId,
      com.galvatro.model.Comment latestComment) {
    List<Comment> commentList = new ArrayList<>();
    Comment comment = PostCommentEntityDataMapper.mapComment(latestComment);
    commentList.add(comment);
    worker.saveForumPostComments(commentList,channelId,cardId);
    worker.saveUpdateForumPost(channelId,cardId);
    return comment;
  }


  /**
   * Counterpart of handlePostReportResponse: it stores an unlike through the worker and then maps
   * the cloud result.
   */
  private ResponseResult handleCommentReportResponse(
      int cardId, int cardCommentId, com.galvatro.model.ResponseResult responseResult) {
    worker.saveUnLikePostComment(cardId, cardCommentId);
    return ResponseResultMapper.toDomainResponseResult(responseResult);
  }

  /**
   * Wraps the post in a one-item list because saveForumPosts takes a list. If the server sends a
   * null post, mapForumPost returns null and a null entry is saved.
   */
  private ForumPost cacheForumPost(int channelId, int cardId, com.galvatro.model.ForumPost newPost) {
    List<ForumPost> forumPostList = new ArrayList<>();
    ForumPost forumPost= ForumPostEntityDataMapper.mapForumPost(newPost);
    forumPostList.add(forumPost);
    worker.saveForumPosts(forumPostList,channelId,cardId);
    return forumPost;
  }

}
