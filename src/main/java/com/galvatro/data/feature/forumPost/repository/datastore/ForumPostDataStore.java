/*
 * Contract shared by the cloud and database forum stores, so the repository and factory can treat
 * either one through a single type. Reads and votes return Single, while addComment and createPost
 * return Observable. Every id is a plain int, and votes carry a voteType string.
 */
package com.galvatro.data.feature.forumPost.repository.datastore;

import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.PostForumPost;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Observable;
import rx.Single;

public interface ForumPostDataStore {
  Single<List<Comment>> getComments(int channelId, int page, int limit, int cardId,int channelIdAsCardId);
  Single<List<ForumPost>> getForumPosts(int channelId, int page, int limit, int cardId);
  Single<ForumPost> getForumPost(int channelId );
  Single<ResponseResult> reportPost(int channelId,int cardId,String voteType);
  Observable<Comment> addComment(int channelId, PostComment postComment,  int cardId);
  Single<ResponseResult> reportComment(int channelId,int cardId,String voteType);
  Observable<ForumPost> createPost(int channelId, PostForumPost forumPost, int cardId);
}
