package com.galvatro.data.feature.channelV2.datastore;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.CreateOrEditChannelParameters;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

/**
 * Adapts cloud responses to domain models; the cloud methods used here do not match their
 * operation names, for example contributors come from fetchUsersInRange, so keep each mapping as
 * it is when editing.
 */
public class CloudChannelV2DataStore implements ChannelV2DataStore{

    /**
     * This single Cloud serves every method; ChannelV2DataStoreFactory passes in its injected
     * instance.
     */
    private final Cloud cloud;

    public CloudChannelV2DataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<List<User>> getChannelContributors(int channelId, int page) {
        // Only the channel id and page are sent; no page size is given, so the cloud call decides
        // how many users a page holds.
        return cloud.fetchUsersInRange(channelId, page).map(users -> mapContributors(users));
    }

    @Override
    public Single<List<User>> getChannelTrustedCollaborators(int channelId, int page) {
        return cloud.fetchFollowingUsers(channelId, page).map(users -> mapTrustedCollaborators(users));
    }

    @Override
    public Single<ResponseResult> addChannelMembers(ArrayList<Integer> userIds, int channelId, boolean setAdmin) {
        // The user id list and setAdmin are forwarded as given, and the reply is mapped to a
        // domain ResponseResult.
        return cloud.bulkApplyCards(userIds, channelId, setAdmin).map(response -> mapAddMembersResult(response));
    }

    @Override
    public Single<ResponseResult> removeChannelCollaborators(ArrayList<Integer> userIds, int channelId, boolean setAdmin) {
        // cloud.bulkMoveCards removes the users as collaborators of the channel; every result
        // mapper does the same conversion.
        return cloud.bulkMoveCards(userIds, channelId, setAdmin).map(response -> mapRemoveCollaboratorsResult(response));
    }

    @Override
    public Single createChannel(CreateOrEditChannelParameters parameters) {
    // The parameters are converted to the cloud model before the request and the returned channel
    // is converted back, so the caller gets a domain Channel inside a raw Single.
    return cloud.createOrEditChannel(ChannelEntityDataMapper.toCreateOrEditChannelParameters(parameters)).map(channel -> mapCreatedChannel(channel));
    }

    @Override
    public Single updateChannel(int channelId, CreateOrEditChannelParameters parameters) {
        // This is the same round trip as createChannel, except that the channel id is sent
        // separately from the parameters, so callers must supply both.
        return cloud.updateChannel(channelId,ChannelEntityDataMapper.toCreateOrEditChannelParameters(parameters)).map(channel -> mapUpdatedChannel(channel));
    }

    @Override
    public Single<ResponseResult> removeChannelMembers(ArrayList<Integer> userIds, int channelId) {
        // Unlike collaborator removal, this call takes no admin flag, so only the user ids and the
        // channel id reach the cloud.
        return cloud.deleteSelectedCards(userIds, channelId).map(result -> mapRemoveMembersResult(result));
    }

    @Override
    public Single<List<User>> searchChannelUsers(int exceptUserId, String search, int page, int pageSize) {
        // The excluded user id, search text, page and page size are forwarded in that order; no
        // filtering happens in this class.
        return cloud.fetchUsersByGroup(exceptUserId, search, page, pageSize).map(users -> mapSearchedUsers(users));
    }

    @Override
    public Single<List<User>> getChannelAdmins(int channelId, int page) {
        return cloud.fetchUsersPage(channelId, page).map(users -> mapAdmins(users));
    }

    @Override
    public Single<ResponseResult> addChannelCurators(ArrayList<Integer> userIds, int channelId) {
        // cloud.bulkAssignCards adds the users as curators of the channel; every result mapper
        // does the same conversion.
        return cloud.bulkAssignCards(userIds, channelId).map(result -> mapAddCuratorsResult(result));
    }

    @Override
    public Single<List<User>> searchChannelMembers(int exceptUserId, String search, int page, int pageSize, boolean isSearchAll) {
        // isSearchAll is the only argument beyond those of searchChannelUsers, and it goes
        // straight to fetchUsersFiltered.
        return cloud.fetchUsersFiltered(exceptUserId, search, page, pageSize, isSearchAll).map(users -> mapSearchedMembers(users));
    }

    //Mappers
    private static ResponseResult mapAddCuratorsResult(com.galvatro.model.ResponseResult response) {
        return ResponseResultMapper.toDomainResponseResult(response);

    }

    private static ResponseResult mapRemoveCollaboratorsResult(com.galvatro.model.ResponseResult response) {
        return ResponseResultMapper.toDomainResponseResult(response);

    }

    private static ResponseResult mapRemoveMembersResult(com.galvatro.model.ResponseResult response) {
        return ResponseResultMapper.toDomainResponseResult(response);
    }

    /**
     * The list mappers return the raw List type, so the element type of the mapped users is not
     * checked at compile time where each map lambda uses them.
     */
    private static List mapSearchedMembers(List<com.galvatro.model.User> userList) {
        return UserEntityDataMapper.mapUsers(userList);
    }

    private static List mapSearchedUsers(List<com.galvatro.model.User> userList) {
        return UserEntityDataMapper.mapUsers(userList);
    }

    private static List mapAdmins(List<com.galvatro.model.User> userList) {
        return UserEntityDataMapper.mapUsers(userList);
    }

    private static Channel mapCreatedChannel(com.galvatro.model.Channel channel) {
        return ChannelEntityDataMapper.toDomainChannel(channel);
    }

    private static Channel mapUpdatedChannel(com.galvatro.model.Channel channel) {
        return ChannelEntityDataMapper.toDomainChannel(channel);
    }

    private static ResponseResult mapAddMembersResult(com.galvatro.model.ResponseResult response) {
        return ResponseResultMapper.toDomainResponseResult(response);
    }

    private static List mapContributors(List<com.galvatro.model.User> userList) {
        return UserEntityDataMapper.mapUsers(userList);
    }

    private static List mapTrustedCollaborators(List<com.galvatro.model.User> userList) {
        return UserEntityDataMapper.mapUsers(userList);
    }



}
