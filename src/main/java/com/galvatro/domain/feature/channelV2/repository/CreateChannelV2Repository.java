/*
 * Declares the channel data operations the domain layer calls: paged user lists for a channel's
 * admins, trusted collaborators and contributors, user search, channel create and edit, and adding
 * or removing members, collaborators and curators. Each call returns an RxJava Single, so nothing
 * runs until something subscribes to it.
 */
package com.galvatro.domain.feature.channelV2.repository;

import com.galvatro.domain.model.CreateOrEditChannelParameters;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

public interface CreateChannelV2Repository {
    Single<List<User>> getChannelAdmins(int id, int page);

    /**
     * Returns a raw Single, so callers must cast the emitted value themselves; editChannel below
     * does the same.
     */
    Single createChannel(CreateOrEditChannelParameters parameters);

    Single editChannel(int id, CreateOrEditChannelParameters parameters);

    Single<List<User>> getChannelTrustedCollaborators(int channelId, int page);

    Single<List<User>> searchChannelUsers(int id, String query, int page, int size);

    Single<List<User>> getChannelContributors(int id, int page);

    /**
     * The sendMail flag is passed through with the collaborator ids as the trusted flag; the id
     * argument is the channel.
     */
    Single<ResponseResult> removeChannelCollaborators(ArrayList<Integer> parameters, int id, boolean sendMail);

    Single<ResponseResult> addChannelUsers(ArrayList<Integer> memberIds, int id, boolean sendMail);

    Single<ResponseResult> removeChannelUsers(ArrayList<Integer> deletedUserIds, int id);

    Single<List<User>> searchUsers(int id, String query, int page, int size, boolean autoSuggest);

    Single<ResponseResult> addChannelCurators(ArrayList<Integer> userIds, int id);
}
