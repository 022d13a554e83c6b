/*
 * Declares the comment data operations used by the comment use cases: paged loading and fetching,
 * caching a list for a card, and posting, deleting, removing and flagging comments. Each returns a
 * Single that does its work when subscribed.
 */
package com.galvatro.domain.feature.comment.repository;

import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Single;

public interface CommentsRepository {
    Single<ResponseResult> removeComment(int commentId, int parentId);

    Single<Boolean> cacheComments(List<Comment> comments, String cardId, boolean forceRefresh);

    Single<Comment> postComment(String id, PostComment postComment, int adapterPosition);

    Single<List<Comment>> getComments(String cardId, int page, int id, int filterBy, boolean includeFlag);

    Single<ResponseResult> flagComment(int commentId, String flag);

    Single<List<Comment>> fetchComments(String cardId, int page);

    Single<ResponseResult> deleteComment(String id, int adapterPosition);
}
