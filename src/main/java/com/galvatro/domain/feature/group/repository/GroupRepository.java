/*
 * Declares group and team write operations as RxJava Singles, each of which emits one result or
 * one error. The operations cover attaching a channel to a group by channel id, and creating,
 * updating or deleting a team.
 */
package com.galvatro.domain.feature.group.repository;

import com.galvatro.domain.model.AddChannelInGroupModel;
import com.galvatro.domain.model.PostTeam;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TeamListItem;

import rx.Single;

public interface GroupRepository {


    Single<ResponseResult> addChannelToGroup(int channelId, AddChannelInGroupModel postObject);

    Single<TeamListItem> createTeam(PostTeam postTeam);

    Single<TeamListItem> updateTeam(int id, PostTeam postTeam);

    Single<ResponseResult> deleteTeam(int id);
}
