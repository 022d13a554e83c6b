/*
 * Implements the domain CreateChannelV2Repository by passing every call straight to the cloud
 * channel data store from the injected ChannelV2DataStoreFactory and returning that store's Single
 * unchanged. No method maps, caches or checks its arguments. The factory is asked for the cloud
 * store on every call, so whether that store instance is reused is up to the factory. Several
 * calls change name on the way: addChannelUsers becomes addChannelMembers, editChannel becomes
 * updateChannel, removeChannelUsers becomes removeChannelMembers and searchUsers becomes
 * searchChannelMembers.
 */
package com.galvatro.data.feature.channelV2.repository;

import com.galvatro.data.feature.channelV2.datastore.ChannelV2DataStoreFactory;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.model.CreateOrEditChannelParameters;
import com.galvatro.domain.model.User;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class CreateChannelV2DataRepository implements CreateChannelV2Repository {

    /**
     * The only collaborator, used by every method and never replaced after construction.
     */
    private final ChannelV2DataStoreFactory dataStoreFactory;

    @Inject
    public CreateChannelV2DataRepository(ChannelV2DataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single getChannelAdmins(int channelId, int limit) {
        // limit is passed through as given, with no range check, to cap how many admins are
        // requested.
        return dataStoreFactory.getCloudChannelV2DataStore().getChannelAdmins(channelId, limit);
    }

    /**
     * Returns the trusted collaborators of the channel, capped at limit entries.
     */
    @Override
    public Single getChannelTrustedCollaborators(int channelId, int limit) {
        return dataStoreFactory.getCloudChannelV2DataStore().getChannelTrustedCollaborators(channelId, limit);
    }

    @Override
    public Single addChannelUsers(ArrayList<Integer> userIds, int channelId, boolean notify) {
        // Calls the store's addChannelMembers and forwards the notify flag unchanged.
        return dataStoreFactory.getCloudChannelV2DataStore().addChannelMembers(userIds, channelId, notify);
    }

    @Override
    public Single removeChannelCollaborators(ArrayList<Integer> userIds, int channelId, boolean notify) {
        return dataStoreFactory.getCloudChannelV2DataStore().removeChannelCollaborators(userIds, channelId, notify);
    }

    @Override
    public Single createChannel(CreateOrEditChannelParameters createOrEditChannelParameters) {
        return dataStoreFactory.getCloudChannelV2DataStore().createChannel(createOrEditChannelParameters);
    }

    @Override
    public Single editChannel(int channelId, CreateOrEditChannelParameters createOrEditChannelParameters) {
        // Edits go through the store's updateChannel and use the same parameters type as
        // createChannel, with the channel id added.
        return dataStoreFactory.getCloudChannelV2DataStore().updateChannel(channelId, createOrEditChannelParameters);
    }

    @Override
    public Single removeChannelUsers(ArrayList<Integer> userIds, int channelId) {
        // Unlike removeChannelCollaborators, this removal takes no notify flag.
        return dataStoreFactory.getCloudChannelV2DataStore().removeChannelMembers(userIds, channelId);
    }

    @Override
    public Single<List<User>> searchChannelUsers(int entityModelId, String query, int limit, int entityModelClass) {
        // The search is scoped by both entityModelId and entityModelClass and capped at limit
        // results.
        return dataStoreFactory.getCloudChannelV2DataStore().searchChannelUsers(entityModelId, query, limit, entityModelClass);
    }

    @Override
    public Single getChannelContributors(int channelId, int limit) {
        return dataStoreFactory.getCloudChannelV2DataStore().getChannelContributors(channelId, limit);
    }

    @Override
    public Single addChannelCurators(ArrayList<Integer> userIds, int channelId) {
        return dataStoreFactory.getCloudChannelV2DataStore().addChannelCurators(userIds, channelId);
    }

    @Override
    public Single<List<User>> searchUsers(int entityModelId, String query, int limit, int entityModelClass, boolean channelJourney) {
        // Goes to searchChannelMembers rather than searchChannelUsers, and channelJourney is the
        // only argument the other search lacks.
        return dataStoreFactory.getCloudChannelV2DataStore().searchChannelMembers(entityModelId, query, limit, entityModelClass, channelJourney);
    }
}
