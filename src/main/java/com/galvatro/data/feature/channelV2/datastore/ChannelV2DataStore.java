/*
 * Declares the channel management operations of a data source. These are paged lookups of
 * contributors, trusted collaborators and admins, user and member searches, adding and removing
 * members, collaborators and curators, and creating or updating a channel. Each one returns an
 * RxJava Single. createChannel and updateChannel use the raw Single type with no element type.
 */
package com.galvatro.data.feature.channelV2.datastore;

import com.galvatro.domain.model.CreateOrEditChannelParameters;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

public interface ChannelV2DataStore {
    Single<List<User>> getChannelContributors(int channelId, int page);

    Single<List<User>> getChannelTrustedCollaborators(int channelId, int page);

    Single<ResponseResult> addChannelMembers(ArrayList<Integer> userIds, int channelId, boolean setAdmin);

    Single<ResponseResult> removeChannelCollaborators(ArrayList<Integer> userIds, int channelId, boolean setAdmin);

    Single createChannel(CreateOrEditChannelParameters parameters);

    Single updateChannel(int channelId, CreateOrEditChannelParameters parameters);

    Single<ResponseResult> removeChannelMembers(ArrayList<Integer> userIds, int channelId);

    Single<List<User>> searchChannelUsers(int exceptUserId, String search, int page, int pageSize);

    Single<List<User>> getChannelAdmins(int channelId, int page);

    Single<ResponseResult> addChannelCurators(ArrayList<Integer> userIds, int channelId);

    /**
     * The last flag is named isAdmin here but isSearchAll in the cloud implementation; it is
     * passed by position, so the names need not match.
     */
    Single<List<User>> searchChannelMembers(int exceptUserId, String search, int page, int pageSize, boolean isAdmin);
}
