/*
 * Repository for group (team) changes that the domain layer reaches through GroupRepository. Each
 * method asks the store factory for its cloud store and returns that store's Single with no extra
 * operators, so results and errors arrive exactly as the store emits them.
 */
package com.galvatro.data.feature.group.repository;

import com.galvatro.data.feature.group.repository.datasource.GroupDataStoreFactory;
import com.galvatro.domain.feature.group.repository.GroupRepository;
import com.galvatro.domain.model.AddChannelInGroupModel;
import com.galvatro.domain.model.PostTeam;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TeamListItem;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * Creates, edits and deletes groups and adds channels to them; every call goes to the cloud store.
 */
@Singleton
public class GroupDataRepository implements GroupRepository {

    private final GroupDataStoreFactory dataStoreFactory;

    @Inject
    public GroupDataRepository(GroupDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<ResponseResult> addChannelToGroup(int channelId, AddChannelInGroupModel postObject) {
        // The store factory returns the same cached store on every call, so this per-call lookup
        // builds nothing new after the first call.
        return dataStoreFactory.getCloudGroupDataStore().addChannelToGroup(channelId, postObject);
    }

    @Override
    public Single<TeamListItem> createTeam(PostTeam postTeam) {
        return dataStoreFactory.getCloudGroupDataStore().createTeam(postTeam);
    }

    @Override
    public Single<TeamListItem> updateTeam(int id, PostTeam postTeam) {
        return dataStoreFactory.getCloudGroupDataStore().updateTeam(id, postTeam);
    }

    @Override
    public Single<ResponseResult> deleteTeam(int id) {
        // In the cloud store, deleting a group is an archive call.
        return dataStoreFactory.getCloudGroupDataStore().deleteTeam(id);
    }
}
