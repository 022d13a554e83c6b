/*
 * Converts cloud comment models into domain Comment objects, together with each comment's author
 * and attached files. mapComments feeds every element through mapComment. mapComment maps the user
 * through UserEntityDataMapper.mapUser and the attachments through this class's own
 * mapFileResources and mapFileResource. All mapping methods are static. The single-object mappers
 * return null for null input, and the list mappers drop those nulls.
 */
package com.galvatro.data.feature.forumPost.entity.mapper;

import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.FileResource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PostCommentEntityDataMapper extends UserEntityDataMapper {
    @Inject public PostCommentEntityDataMapper() {}

    /**
     * Accepts any Collection and keeps its iteration order. Null elements are dropped, and a null
     * collection throws NullPointerException in the for-each loop.
     */
    public static List<Comment> mapComments(Collection<com.galvatro.model.Comment> cloudComments) {
        List<Comment> comments = new ArrayList<>();
        for (com.galvatro.model.Comment cloudComment : cloudComments) {
            Comment comment = mapComment(cloudComment);
            if (comment != null) comments.add(comment);
        }
        return comments;
    }

    /**
     * Null input gives null. Because mapFileResources in this class passes null through, a comment
     * whose cloud fileResources is null keeps null fileResources rather than an empty list.
     */
    public static Comment mapComment(com.galvatro.model.Comment comment) {
        Comment rtnComment = null;
        if (comment != null) {
            rtnComment = new Comment();
            rtnComment.id = comment.id;
            rtnComment.message = comment.message;
            rtnComment.votesCount = comment.votesCount;
            rtnComment.createdAt = comment.createdAt;
            rtnComment.upVoted = comment.upVoted;
            rtnComment.user = UserEntityDataMapper.mapUser(comment.user);
            rtnComment.fileResources = mapFileResources(comment.fileResources);
        }
        return rtnComment;
    }

    /**
     * Null in, null out. The five file fields are copied unchanged, and mapFileResources drops the
     * null results.
     */
    public static FileResource mapFileResource(com.galvatro.model.FileResource cloudFileResource) {
        FileResource rtnfileResource = null;
        if (cloudFileResource != null) {
            rtnfileResource = new FileResource();
            rtnfileResource.id = cloudFileResource.id;
            rtnfileResource.fileType = cloudFileResource.fileType;
            rtnfileResource.fileName = cloudFileResource.fileName;
            rtnfileResource.fileUrl = cloudFileResource.fileUrl;
            rtnfileResource.available = cloudFileResource.available;
        }
        return rtnfileResource;
    }

    /**
     * A null list gives null, unlike ForumPostEntityDataMapper.mapFileResources. A non-null list
     * gives a new list without null entries: for example, [a, null, b] maps to two items in the
     * same order.
     */
    public static List<FileResource> mapFileResources(List<com.galvatro.model.FileResource> fileResourceList) {
        List<FileResource> rtnList = null;
        if (fileResourceList != null) {
            rtnList = new ArrayList<>();
            for (com.galvatro.model.FileResource fileResource : fileResourceList){
                FileResource mappedFileResource = mapFileResource(fileResource);
                if(mappedFileResource!=null){
                    rtnList.add(mappedFileResource);
                }
            }
        }
        return rtnList;
    }

}
