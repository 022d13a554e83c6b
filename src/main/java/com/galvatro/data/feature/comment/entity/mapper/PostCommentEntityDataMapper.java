/*
 * Builds the request body for posting a new comment by wrapping the domain PostComment's message
 * and file ids in a network PostNewCommentParameters. Null input gives null parameters.
 */
package com.galvatro.data.feature.comment.entity.mapper;

import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.PostComment;
import com.galvatro.model.PostNewCommentParameters;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PostCommentEntityDataMapper {
    @Inject
    public PostCommentEntityDataMapper() {
    }

    public static PostNewCommentParameters toNewCommentParameters(PostComment comment) {
        PostNewCommentParameters parameters = null;
        if (comment != null) {
            parameters = new PostNewCommentParameters();
            parameters.comment = new com.galvatro.model.PostComment();
            // The message is passed through EdDataUtility.escapeHtmlIfValid, while file_ids is
            // assigned as the same list reference.
            parameters.comment.message = EdDataUtility.escapeHtmlIfValid(comment.message);
            parameters.comment.file_ids = comment.file_ids;
        }
        return parameters;
    }
}
