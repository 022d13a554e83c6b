/*
 * Comment data store that reads pages of comments from the local Database and supports nothing
 * else, so every other operation returns null. CommentDataStoreFactory hands it out from
 * getDataStore only when Database.isSearchCached reports the requested comments as stored and no
 * refresh is forced. CommentDataRepository reaches it only through getComments.
 */
package com.galvatro.data.feature.comment.repository.datasource;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Single;

public class DBCommentDataStore implements CommentDataStore {
    private final Database database;

    public DBCommentDataStore(Database database) {
        this.database = database;
    }

    @Override
    public Single<List<Comment>> getComments(String cardId,
                                             int page,
                                             int limit,
                                             int objectClass,
                                             boolean forceReplace) {
        // forceReplace is not used; the read goes to getCommentsForCard with only cardId, page,
        // limit and objectClass.
        return database.getCommentsForCard(cardId, page, limit, objectClass);
    }

    @Override
    public Single<ResponseResult> removeComment(int commentId, int subCommentId) {
        // This and the later write, flag and cache operations have no database form here and
        // return null.
        return null;
    }

    @Override
    public Single<Boolean> syncComments(List<Comment> comments, String entityId, boolean forceReplace) {
        return null;
    }

    @Override
    public Single<ResponseResult> flagComment(int commentId,String reason) {
        return null;
    }

    @Override
    public Single<Comment> postComment(String cardId, PostComment currentMessage, int objectClass) {
        return null;
    }

    @Override
    public Single<List<Comment>> getCachedComments(String entityId, int entityModelClass) {
        return null;
    }

    @Override
    public Single<ResponseResult> deleteComment(String cardId, int commentId) {
        return null;
    }

}
