/*
 * Database-backed ForumPostDataStore that serves cached post lists and post comments from the
 * local Database by passing those two reads to it. ForumPostDataRepository reaches this store only
 * through the factory's selectDataStore and selectCachedDataStore, which it uses for exactly those
 * reads. Single-post reads, posting and voting go to the cloud store.
 */
package com.galvatro.data.feature.forumPost.repository.datastore;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.PostForumPost;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Observable;
import rx.Single;

public class DBForumDataStore implements ForumPostDataStore {
  private final Database database;

  public DBForumDataStore(Database database) {
    this.database = database;
  }

  @Override public Single<List<Comment>> getComments(int channelId, int page, int limit, int cardId,int channelIdAsCardId) {
      // page is passed on but limit is not. The database call takes channelId, cardId, page and
      // channelIdAsCardId.
      return database.getCommentsByCard(channelId, cardId, page, channelIdAsCardId);
  }

  @Override public Single<List<ForumPost>> getForumPosts(int channelId, int page, int limit, int cardId) {
      // Passes all four arguments through unchanged, in the interface's order.
      return database.getForumPosts( channelId, page, limit ,cardId);
  }

  @Override public Single<ForumPost> getForumPost(int channelId) {
    return null;
  }

  @Override public Single<ResponseResult> reportPost(int channelId, int cardId, String voteType) {
    return null;
  }

  @Override public Observable<Comment> addComment(int channelId, PostComment postComment, int cardId) {
    return null;
  }

  @Override public Single<ResponseResult> reportComment(int channelId, int cardId, String voteType) {
    return null;
  }

  @Override public Observable<ForumPost> createPost(int channelId, PostForumPost forumPost ,int cardId) {
    return null;
  }
}
