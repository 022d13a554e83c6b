/*
 * Copies cloud-side forum post models field by field into new domain-model objects. mapForumPosts
 * runs each list element through mapForumPost. mapForumPost builds the post and hands its author,
 * linked resource and file attachments to mapUser, mapResource and mapFileResources, and
 * mapFileResources calls mapFileResource for each entry. Every method is static and keeps no
 * state. Each single-object mapper returns null for null input, and the list mappers use that null
 * to drop entries.
 */
package com.galvatro.data.feature.forumPost.entity.mapper;

import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.model.FileResource;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.Resource;
import com.galvatro.domain.model.User;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The injectable singleton instance carries no state, so callers such as CloudForumPostDataStore
 * call the static methods on the class directly.
 */
@Singleton
public class ForumPostEntityDataMapper {
  @Inject public ForumPostEntityDataMapper() {}

  /**
   * Null elements are skipped, so the result can be shorter than the input: three cloud posts with
   * one null give two domain posts. A null list itself is not checked, and the for-each loop
   * throws NullPointerException on it.
   */
  public static List<ForumPost> mapForumPosts(List<com.galvatro.model.ForumPost> cloudForums) {
    List<ForumPost> forumPosts = new ArrayList<>();
      for (com.galvatro.model.ForumPost cloudForum : cloudForums) {
          ForumPost forumPost = mapForumPost(cloudForum);
          if (forumPost != null) forumPosts.add(forumPost);
      }
    return forumPosts;
  }

  /**
   * Null input gives null. Otherwise scalar fields are copied as they are and nested objects are
   * mapped, so a null user or resource on the cloud post stays null here.
   */
  public static ForumPost mapForumPost(com.galvatro.model.ForumPost forumPost) {
    ForumPost rtnForumPost = null;
      if (forumPost != null) {
        rtnForumPost = new ForumPost();
        rtnForumPost.id = forumPost.id;
        rtnForumPost.title = forumPost.title;
        rtnForumPost.message = forumPost.message;
        rtnForumPost.commentsCount = forumPost.commentsCount;
        rtnForumPost.votesCount = forumPost.votesCount;
        rtnForumPost.createdAt = forumPost.createdAt;
        rtnForumPost.user = mapUser(forumPost.user);
        rtnForumPost.upVoted = forumPost.upVoted;
        rtnForumPost.resource = mapResource(forumPost.resource);
          // mapFileResources here treats a null fileResources as an empty list.
          rtnForumPost.fileResources = mapFileResources(forumPost.fileResources);
      }
    return rtnForumPost;
  }

    /**
     * Null in, null out. The nine fields are copied unchanged, with no conversion.
     */
    public static Resource mapResource(com.galvatro.model.Resource cloudResource) {
        Resource rtnResource = null;
        if (cloudResource != null) {
            rtnResource = new Resource();
            rtnResource.id = cloudResource.id;
            rtnResource.url = cloudResource.url;
            rtnResource.title = cloudResource.title;
            rtnResource.description = cloudResource.description;
            rtnResource.siteName = cloudResource.siteName;
            rtnResource.type = cloudResource.type;
            rtnResource.imageUrl = cloudResource.imageUrl;
            rtnResource.videoUrl = cloudResource.videoUrl;
            rtnResource.createdAt = cloudResource.createdAt;
        }
        return rtnResource;
    }

    /**
     * A null list or an empty list yields an empty list, and null entries are dropped.
     */
    public static List<FileResource> mapFileResources(List<com.galvatro.model.FileResource> fileResourceList) {
        // The list is created before the null check, so null input returns it empty rather than
        // null. PostCommentEntityDataMapper.mapFileResources returns null in that case instead.
        List<FileResource> rtnList = new ArrayList<>();
        if (fileResourceList == null) return rtnList;
        for (com.galvatro.model.FileResource fileResource : fileResourceList){
            FileResource mappedFileResource = mapFileResource(fileResource);
            if(mappedFileResource!=null){
                rtnList.add(mappedFileResource);
            }
        }

        return rtnList;
    }

    /**
     * Null in, null out, and mapFileResources filters that null out. The five file fields are
     * copied unchanged.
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
     * Maps the post author. Cover images go through UserEntityDataMapper.mapCoverimages, and the
     * other fields are copied directly. Null in, null out.
     */
    public static User mapUser(com.galvatro.model.User cloudUser){
    User rtnUser = null;
    if(cloudUser!=null){
        rtnUser = new User();
        rtnUser.id = cloudUser.id;
        rtnUser.firstName = cloudUser.firstName;
        rtnUser.lastName = cloudUser.lastName;
        rtnUser.name = cloudUser.name;
        rtnUser.bio = cloudUser.bio;
        rtnUser.picture = cloudUser.picture;
        rtnUser.handle = cloudUser.handle;
        rtnUser.coverimages =  UserEntityDataMapper.mapCoverimages(cloudUser.coverimages);
        rtnUser.following = cloudUser.following;
        rtnUser.isSuspended = cloudUser.isSuspended;
    }
    return rtnUser;
}
}
