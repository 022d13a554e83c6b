/*
 * Converts network comment and file resource objects from com.galvatro.model into the domain
 * Comment and FileResource types, field by field. mapComments sends each element through
 * mapComment. mapComment uses UserEntityDataMapper for the author and mentions and
 * mapFileResources for attachments, and mapFileResources sends each element through
 * mapFileResource. Null elements are left out of the resulting lists. Every mapping method is
 * static, so the injectable instance holds no state.
 */
package com.galvatro.data.feature.comment.entity.mapper;

import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.FileResource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CommentEntityDataMapper {
    @Inject
    public CommentEntityDataMapper() {
    }

    /**
     * The collection must not be null, because the for-each loop dereferences it. An empty
     * collection yields an empty list, never null.
     */
    public static List<Comment> mapComments(Collection<com.galvatro.model.Comment> comments) {
        List<Comment> commentList = new ArrayList<>();
        for (com.galvatro.model.Comment comment : comments) {
            Comment mappedComment = mapComment(comment);
            if (mappedComment != null) {
                commentList.add(mappedComment);
            }
        }
        return commentList;
    }

    /**
     * Returns null for null input. Otherwise it copies each field and renames isUpvoted to
     * upVoted.
     */
    public static Comment mapComment(com.galvatro.model.Comment comment) {
        Comment myComment = null;
        if (comment != null) {
            myComment = new Comment();
            myComment.id = comment.id;
            myComment.message = comment.message;
            myComment.votesCount = comment.votesCount;
            myComment.createdAt = comment.createdAt;
            myComment.upVoted = comment.isUpvoted;
            myComment.isReported = comment.isReported;
            // Null handling for the author and mentions is left to UserEntityDataMapper.
            myComment.user = UserEntityDataMapper.mapUser(comment.user);
            myComment.mentions = UserEntityDataMapper.mapUsers(comment.mentions);
            myComment.fileResources = mapFileResources(comment.fileResources);
        }
        return myComment;
    }

    public static FileResource mapFileResource(com.galvatro.model.FileResource fileResource) {
        FileResource myResource = null;
        if (fileResource != null) {
            myResource = new FileResource();
            myResource.id = fileResource.id;
            myResource.fileType = fileResource.fileType;
            myResource.fileName = fileResource.fileName;
            myResource.fileUrl = fileResource.fileUrl;
            myResource.available = fileResource.available;
        }
        return myResource;
    }

    /**
     * Unlike mapComments, null input gives null rather than an empty list, so a comment without
     * attachments keeps fileResources null. Example: [a, null, b] maps to a two-element list.
     */
    public static List<FileResource> mapFileResources(List<com.galvatro.model.FileResource> fileResource) {
        List<FileResource> myResources = null;
        if (fileResource != null) {
            myResources = new ArrayList<>();
            for (com.galvatro.model.FileResource resource : fileResource) {
                FileResource myResource = mapFileResource(resource);
                if (myResource != null) {
                    myResources.add(myResource);
                }
            }
        }
        return myResources;
    }

}
