/*
 * Contract shared by the cloud, database and cache comment stores, with each operation returning
 * an RxJava Single. Each of the three stores implements only part of it and returns null for the
 * rest. CommentDataStoreFactory and CommentDataRepository therefore decide which store serves
 * which call.
 */
package com.galvatro.data.feature.comment.repository.datasource;

import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Single;

public interface CommentDataStore {

    Single<Comment> postComment(String cardId, PostComment currentMessage, int objectClass);

    /**
     * page and limit select a slice of the comments, and forceReplace matters only to a store that
     * saves what it fetches.
     */
    Single<List<Comment>> getComments(String cardId, int page, int limit, int objectClass, boolean forceReplace);

    Single<ResponseResult> flagComment(int commentId,String reason);

    Single<ResponseResult> deleteComment(String cardId,int commentId);

    Single<ResponseResult> removeComment(int commentId, int subCommentId);

    /**
     * Saves the given domain comments for entityId, and the returned Boolean is whatever the
     * backing store reports.
     */
    Single<Boolean> syncComments(List<Comment> comments, String entityId, boolean forceReplace);

    Single<List<Comment>> getCachedComments(String entityId, int entityModelClass);
}
