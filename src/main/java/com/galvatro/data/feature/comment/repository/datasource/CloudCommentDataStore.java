/*
 * Comment data store that calls the Cloud API and, on success, records the outcome in local
 * storage through CardCommentWorker. Each network Single has a map step that converts network
 * models to domain ones with CommentEntityDataMapper or ResponseResultMapper. For fetch, post and
 * delete, that step also runs a CardCommentWorker call before the value reaches the subscriber.
 * Because these side effects sit inside map, they run only when the request emits a result, and an
 * error skips them. Flagging and sub-comment removal only map the response, and the two cache
 * operations return null.
 */
package com.galvatro.data.feature.comment.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.comment.entity.mapper.CommentEntityDataMapper;
import com.galvatro.data.feature.comment.entity.mapper.PostCommentEntityDataMapper;
import com.galvatro.data.feature.comment.worker.CardCommentWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.model.PostNewCommentParameters;

import java.util.List;

import rx.Single;

public class CloudCommentDataStore implements CommentDataStore {
    private final Cloud cloud;
    /**
     * Persists the results of fetch, post and delete.
     */
    private final CardCommentWorker cardCommentWorker;

    public CloudCommentDataStore(Cloud cloud, CardCommentWorker cardCommentWorker) {
        this.cloud = cloud;
        this.cardCommentWorker = cardCommentWorker;
    }

    @Override
    public Single<ResponseResult> deleteComment(String cardId, int commentId) {
        // Runs cacheResponseResult only when the server emits a result, so a failed request leaves
        // the stored comments in place.
        return cloud.deleteCardComment(cardId, commentId).map(responseResult ->   cacheResponseResult(cardId, responseResult));
    }

    @Override
    public Single<Comment> postComment(String cardId, PostComment currentMessage, int objectClass) {
        // Converts the domain message into request parameters first, escaping its HTML. A null
        // currentMessage gives null parameters for postReply.
        PostNewCommentParameters parameters = PostCommentEntityDataMapper.toNewCommentParameters(currentMessage);
        // The returned comment is mapped and saved under cardId with objectClass before the
        // subscriber receives it.
        return cloud.postReply(cardId, parameters).map(comment -> cacheComment(cardId, objectClass, comment));
    }

    @Override
    public Single<List<Comment>> getComments(String cardId,
                                             int page,
                                             int limit,
                                             int objectClass,
                                             boolean forceReplace) {
        // page and limit go to the server, while objectClass and forceReplace only affect how the
        // fetched page is saved.
        return cloud.fetchComments(cardId, page, limit).map(
                comments -> cacheComments(cardId, objectClass, forceReplace, comments));
    }

    @Override
    public Single<ResponseResult> flagComment(int commentId,String reason) {
        // A report changes nothing in storage; the response is only converted to the domain type.
        return cloud.reportComment(commentId,reason).map(ResponseResultMapper::toDomainResponseResult);
    }

    @Override
    public Single<Boolean> syncComments(List<Comment> comments, String entityId, boolean forceReplace) {
        return null;
    }

    @Override
    public Single<List<Comment>> getCachedComments(String entityId, int entityModelClass) {
        return null;
    }

    @Override
    public Single<ResponseResult> removeComment(int commentId, int subCommentId) {
        // Unlike deleteComment, removing a sub-comment leaves stored comments untouched.
        return cloud.deleteSubComment(commentId, subCommentId).map(ResponseResultMapper::toDomainResponseResult);
    }

    /**
     * Saves the mapped page only when it holds at least one comment, so an empty page saves
     * nothing even when forceReplace is set. Example: three fetched comments become three domain
     * comments saved with forceReplace as given, while an empty page returns an empty list.
     */
    private List<Comment> cacheComments(String entityId,
                                        int entityClass,
                                        boolean forceReplace,
                                        List<com.galvatro.model.Comment> comments) {
        List<Comment> modelComments = CommentEntityDataMapper.mapComments(comments);
        if (modelComments != null && modelComments.size() > 0) {
            cardCommentWorker.saveCardComments(modelComments, entityId, entityClass, forceReplace);
        }
        return modelComments;
    }

    private Comment cacheComment(String entityId,
                                 int objectClass,
                                 com.galvatro.model.Comment comment) {
        // A null server comment maps to null and is returned without being saved.
        Comment modelComment = CommentEntityDataMapper.mapComment(comment);
        if (modelComment != null) {
            cardCommentWorker.savePostedCardComment(modelComment, entityId, objectClass);
        }
        return modelComment;
    }

    // Maps the response and drops the cached comments of the entity so they are fetched again.
    private ResponseResult cacheResponseResult(String entityId, com.galvatro.model.ResponseResult responseData) {
        // The response is mapped first, and the stored comments are deleted whatever that response
        // contains, because nothing checks it.
        ResponseResult result = ResponseResultMapper.toDomainResponseResult(responseData);
        cardCommentWorker.deleteCardComments(entityId);
        return result;
    }

}
