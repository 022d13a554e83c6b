/*
 * Network store for group changes: each public method converts its domain argument to the web API
 * model, calls the matching Cloud method and maps the reply back to a domain model. Create and
 * update share one converter to PostCreateGroupParameter, and both map the reply to a
 * TeamListItem; adding channels and deleting map the reply to a ResponseResult. The class holds
 * only the Cloud it was given.
 */
package com.galvatro.data.feature.group.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.groupDetails.entity.mapper.GroupListEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.AddChannelInGroupModel;
import com.galvatro.domain.model.GroupChannelFollowing;
import com.galvatro.domain.model.PostTeam;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.model.PostCreateGroupParameter;

import java.util.ArrayList;

import rx.Single;

/**
 * Network-backed store for creating, editing and deleting groups.
 */
public class CloudGroupDataStore {
    private final Cloud cloud;

    public CloudGroupDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    /**
     * groupId is the path id of the cloud call; the channel list goes in the body built by
     * toModelAddChannelInGroup.
     */
    public Single<ResponseResult> addChannelToGroup(int groupId, AddChannelInGroupModel addChannelInGroupModel) {
        return cloud.addChannelToGroup(groupId, toModelAddChannelInGroup(addChannelInGroupModel))
                .map(ResponseResultMapper::toDomainResponseResult);
    }

    public Single<TeamListItem> createTeam(PostTeam postTeam) {
        return cloud.createGroup(toModelCreateGroupParameter(postTeam))
                .map(GroupListEntityDataMapper::toDomainTeamListItem);
    }

    public Single<TeamListItem> updateTeam(int groupId, PostTeam postTeam) {
        return cloud.updateGroup(groupId, toModelCreateGroupParameter(postTeam))
                .map(GroupListEntityDataMapper::toDomainTeamListItem);
    }

    public Single<ResponseResult> deleteTeam(int groupId) {
        // A group is deleted by archiving it, and the archive reply is mapped like any other
        // ResponseResult.
        return cloud.archiveItem(groupId).map(ResponseResultMapper::toDomainResponseResult);
    }

    private static PostCreateGroupParameter toModelCreateGroupParameter(PostTeam postTeam) {
        // A null postTeam still yields a parameter object whose team is never assigned, and that
        // object is sent to the cloud call.
        PostCreateGroupParameter parameter = new PostCreateGroupParameter();
        if (postTeam != null) {
            parameter.team = new com.galvatro.model.PostTeam();
            parameter.team.name = postTeam.name;
            parameter.team.image = postTeam.image;
            parameter.team.description = postTeam.description;
            parameter.team.autoAassignContent = postTeam.autoAssignContent;
            parameter.team.isMandatory = postTeam.isMandatory;
            parameter.team.onlyAdminCanPost = postTeam.onlyAdminCanPost;
            parameter.team.isPrivate = postTeam.isPrivate;
        }
        return parameter;
    }

    private static com.galvatro.model.AddChannelInGroupModel toModelAddChannelInGroup(AddChannelInGroupModel model) {
        com.galvatro.model.AddChannelInGroupModel addChannelInGroupModel = new com.galvatro.model.AddChannelInGroupModel();
        // A null model or null channel list gives a model whose list is never assigned. Each list
        // element must be non-null, because its fields are read directly. Example: entries (5,
        // true) and (7, false) become two web entries with the same channel ids and flags, in the
        // same order.
        if (model != null && model.teamsChannelsFollows != null) {
            addChannelInGroupModel.teamsChannelsFollows = new ArrayList<>();
            for (GroupChannelFollowing following : model.teamsChannelsFollows) {
                com.galvatro.model.GroupChannelFollowing channelFollowing = new com.galvatro.model.GroupChannelFollowing();
                channelFollowing.channelId = following.channelId;
                channelFollowing.subscribed = following.subscribed;
                addChannelInGroupModel.teamsChannelsFollows.add(channelFollowing);
            }
        }
        return addChannelInGroupModel;
    }
}
