/*
 * Implements the domain CommentsRepository by asking CommentDataStoreFactory for a comment data
 * store on each call and returning that store's Single. Posting, flagging, deleting and
 * sub-comment removal always go to the cloud store, and cacheComments and fetchComments go to the
 * cache store. Only getComments lets the factory choose between the database and the cloud. The
 * cloud store saves fetched and posted comments through CardCommentWorker, so calls here can also
 * change stored comments as a side effect.
 */
package com.galvatro.data.feature.comment.repository;

import com.galvatro.data.feature.comment.repository.datasource.CommentDataStoreFactory;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class CommentDataRepository implements CommentsRepository {

    private final CommentDataStoreFactory dataStoreFactory;

    @Inject
    public CommentDataRepository(CommentDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<ResponseResult> removeComment(int commentId, int subCommentId) {
        return dataStoreFactory.getCloudDataStore().removeComment(commentId, subCommentId);
    }

    @Override
    public Single<Boolean> cacheComments(List<Comment> comments, String entityId, boolean forceReplace) {
        // forceReplace is passed unchanged to the cache's saveComments, whose Boolean result is
        // returned as is.
        return dataStoreFactory.getCacheDataStore().syncComments(comments, entityId, forceReplace);
    }

    @Override
    public Single<Comment> postComment(String cardId, PostComment currentMessage, int objectClass) {
        return dataStoreFactory.getCloudDataStore().postComment(cardId, currentMessage, objectClass);
    }

    @Override
    public Single<List<Comment>> getComments(String entityId, int page, int limit, int entityClass, boolean forceReplace) {
        // The same argument list goes to the factory's getDataStore and then to the chosen store's
        // getComments. The factory returns the database store only when forceReplace is false.
        return dataStoreFactory.getDataStore(entityId, page, limit, entityClass, forceReplace).getComments(entityId, page, limit, entityClass, forceReplace);
    }

    @Override
    public Single<ResponseResult> flagComment(int mResourceID,String flagReason) {
        return dataStoreFactory.getCloudDataStore().flagComment(mResourceID,flagReason);
    }

    @Override
    public Single<List<Comment>> fetchComments(String entityId, int entityClass) {
        // Reads only from the cache store and never contacts the network, unlike getComments.
        return dataStoreFactory.getCacheDataStore().getCachedComments(entityId, entityClass);
    }

    @Override
    public Single<ResponseResult> deleteComment(String cardId, int commentId) {
        // A delete that succeeds also removes the card's stored comments, inside the cloud store's
        // map step.
        return dataStoreFactory.getCloudDataStore().deleteComment(cardId, commentId);
    }

}
