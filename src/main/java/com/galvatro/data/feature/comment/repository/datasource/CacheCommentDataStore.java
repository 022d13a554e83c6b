/*
 * Comment data store backed by the injected Cache that serves only the save and read operations of
 * the CommentDataStore interface. The other five operations return null instead of a Single.
 * CommentDataRepository uses this store only for cacheComments and fetchComments.
 */
package com.galvatro.data.feature.comment.repository.datasource;

import com.galvatro.data.cache.Cache;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Single;

public class CacheCommentDataStore implements CommentDataStore {
    private static final String SUCCESS = "success";
    private final Cache cache;

    public CacheCommentDataStore(Cache cache) {
        this.cache = cache;
    }

    @Override
    public Single<Boolean> syncComments(List<Comment> comments, String entityId, boolean forceReplace) {
        // The Boolean comes straight from Cache.saveComments, with forceReplace forwarded
        // unchanged.
        return cache.saveComments(comments, entityId, forceReplace);
    }

    @Override
    public Single<List<Comment>> getCachedComments(String entityId, int entityModelClass) {
        // Reads are keyed by both entityId and entityModelClass.
        return cache.getComments(entityId, entityModelClass);
    }

    /**
     * This and the later overrides have no cache form here and return null, so callers must not
     * subscribe to them on this store.
     */
    @Override
    public Single<ResponseResult> deleteComment(String cardId, int commentId) {
        return null;
    }

    @Override
    public Single<Comment> postComment(String cardId, PostComment currentMessage, int objectClass) {
        return null;
    }

    @Override
    public Single<List<Comment>> getComments(String cardId, int page, int limit, int objectClass, boolean forceReplace) {
        return null;
    }

    @Override
    public Single<ResponseResult> flagComment(int commentId, String reason) {
        return null;
    }

    @Override
    public Single<ResponseResult> removeComment(int commentId, int subCommentId) {
        return null;
    }

}
