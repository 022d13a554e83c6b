/*
 * Implements the domain ForumPostRepository by taking a ForumPostDataStore from
 * ForumPostDataStoreFactory on every call. The two list reads, for posts and for comments, go
 * through the factory's selection methods, so they may be served by the database store or the
 * cloud store. Every other call goes straight to the cloud store: the single-post read, creating
 * posts and comments, and voting. Several of those cloud calls also write to the local cache
 * through the store's worker.
 */
package com.galvatro.data.feature.forumPost.repository;

import com.galvatro.data.feature.forumPost.repository.datastore.ForumPostDataStoreFactory;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.PostForumPost;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Single;

@Singleton
public class ForumPostDataRepository implements ForumPostRepository {
  private final ForumPostDataStoreFactory dataStoreFactory;

  @Inject public ForumPostDataRepository(ForumPostDataStoreFactory dataStoreFactory) {
    this.dataStoreFactory = dataStoreFactory;
  }

  @Override public Single<List<ForumPost>> getForumPosts(int page, int limit, int channelId, int cardId,
      boolean fetchLocal) {
      // Both stores return a Single, so callers get the same type whether the posts come from the
      // database or the network.
      return dataStoreFactory.selectDataStore(page, cardId, limit, channelId, fetchLocal).getForumPosts(page, limit, channelId, cardId);
  }

  @Override public Single<ForumPost> getForumPostDetail(int channelId, int cardId,
      boolean fetchLocal) {
    // The detail is always fetched from the cloud store, and cardId and fetchLocal are ignored.
    return dataStoreFactory.getCloudDataStore().getForumPost(channelId);
  }

  @Override public Observable<ForumPost> postForumPost(int channelId, PostForumPost postForumPost, int cardId) {
    return dataStoreFactory.getCloudDataStore().createPost(channelId, postForumPost, cardId);
  }

  @Override public Single<ResponseResult> reportForumPost(int channelId, int cardId, String voteType) {
    // Delegates to the cloud store's reportComment, which sends the vote through Cloud.unvoteCard
    // and records an unlike through the worker.
    return dataStoreFactory.getCloudDataStore().reportComment(channelId,cardId,voteType);
  }

  @Override public Single<List<Comment>> getPostComments(int channelId, int page, int limit, int cardId,int channelIdAsCardId, boolean fetchLocal) {
    // Comment reads use selectCachedDataStore, which checks Database.isCardInChannel rather than
    // the isCardCompleted check that selectDataStore uses for post lists.
    return dataStoreFactory.selectCachedDataStore(channelId, cardId, page, channelIdAsCardId, fetchLocal).getComments(channelId, page, limit, cardId, channelIdAsCardId);
  }

  @Override public Observable<Comment> postComment(int channelId, PostComment postComment, int cardId) {
    return dataStoreFactory.getCloudDataStore().addComment(channelId, postComment, cardId);
  }

  @Override public Single<ResponseResult> updateForumPostStatus(int channelId,int cardId,String  voteType) {
    // Delegates to the cloud store's reportPost, which sends Cloud.voteOnCard and records a like
    // through the worker before emitting the mapped result.
    return dataStoreFactory.getCloudDataStore().reportPost(channelId, cardId, voteType);
  }
}
