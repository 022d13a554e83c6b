/*
 * Turns a domain PostForumPost, the input for a new forum post, into the cloud request model that
 * CloudForumPostDataStore.createPost sends to Cloud.postForumPost.
 */
package com.galvatro.data.feature.forumPost.entity.mapper;

import com.galvatro.model.PostForumPost;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PostForumPostEntityDataMapper {

    @Inject
    public PostForumPostEntityDataMapper() {
    }

    /**
     * Null in, null out. All seven fields are assigned directly, with no conversion or validation,
     * and the field names keep the request model's underscore style.
     */
    public static PostForumPost mapPostForumPost(
            com.galvatro.domain.model.PostForumPost postForumPost) {
        PostForumPost rtnPostForumPost = null;
        if (postForumPost != null) {
            rtnPostForumPost = new PostForumPost();
            rtnPostForumPost.group_id = postForumPost.group_id;
            rtnPostForumPost.title = postForumPost.title;
            rtnPostForumPost.message = postForumPost.message;
            rtnPostForumPost.type = postForumPost.type;
            rtnPostForumPost.anonymous = postForumPost.anonymous;
            rtnPostForumPost.pinned = postForumPost.pinned;
            rtnPostForumPost.file_ids = postForumPost.file_ids;

        }
        return rtnPostForumPost;
    }
}
