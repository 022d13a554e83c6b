/*
 * Exposes GroupListRepository's group, team, member, comment, card and channel operations by
 * handing each call to a GroupListDataStore taken from the injected GroupListDataStoreFactory.
 * Most methods take the store from getCloudDataStore(). Four methods (getComments, getCardDetail,
 * getChannelDetail, getGroupMemberList) first let the factory pick a store from the request
 * arguments, then repeat those arguments on the picked store. The factory reference is the only
 * state held here. Results pass through as the Single the store returns, with no operators added
 * at this layer.
 */
package com.galvatro.data.feature.groupDetails.repository;

import com.galvatro.data.feature.groupDetails.repository.datasource.GroupListDataStoreFactory;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.model.AssignCardParameter;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelInnerModel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.GroupMemberList;
import com.galvatro.domain.model.InviteUserGroup;
import com.galvatro.domain.model.LeaderAdminDeleteParam;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SearchOption;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.User;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * One instance can be shared under a javax.inject scope, since the only field is the final factory
 * reference set once in the constructor.
 */
@Singleton
public class GroupListDataRepository implements GroupListRepository {
    /**
     * Source of every store used here. Each method asks it for a store on every call rather than
     * keeping one, so the store the factory returns at call time is the one that serves the
     * request.
     */
    private final GroupListDataStoreFactory dataStoreFactory;

    /**
     * The factory is stored as given with no null check, so a null factory only fails on the first
     * repository call.
     */
    @Inject
    public GroupListDataRepository(GroupListDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<TeamsAndIndividuals> fetchTeamsAndIndividuals(int teamId, int users, String letter, boolean fetchTeams, boolean isWritable) {
        return this.dataStoreFactory.getCloudDataStore().fetchTeamsAndIndividualsByQuery(teamId, users, letter, fetchTeams, isWritable);
    }

    @Override
    public Single<ResponseResult> removeUsersFromGroup(ArrayList<Integer> ids, int groupID, boolean deleteTeam) {
        // Besides the server call, a successful response makes the cloud store remove the listed
        // ids from locally kept group members through UserWorker. This call therefore changes
        // local state too.
        return this.dataStoreFactory.getCloudDataStore().submitUserIdList(ids, groupID, deleteTeam);
    }

    @Override
    public Single<List<User>> searchUsers(String sharedByQuery, int cardId, int offset, int limit) {
        return this.dataStoreFactory.getCloudDataStore().searchUsers(sharedByQuery, cardId, offset, limit);
    }

    @Override
    public Single<ResponseResult> assignCardIds(int id, List<Integer> userIds) {
        return this.dataStoreFactory.getCloudDataStore().submitSelectedIds(id, userIds);
    }

    @Override
    public Single<ResponseResult> updateGroupStatus(int id, boolean active) {
        return this.dataStoreFactory.getCloudDataStore().setGroupStatus(id, active);
    }

    @Override
    public Single<ResponseResult> deleteTeamFeedComment(int commentId) {
        // After the server confirms, the cloud store also deletes the comment from local storage
        // through GroupCommentWorker. A later local read will then no longer return it.
        return this.dataStoreFactory.getCloudDataStore().deleteTeamFeedComment(commentId);
    }

    @Override
    public Single<ResponseResult> joinOrLeaveGroup(int id, boolean active) {
        return this.dataStoreFactory.getCloudDataStore().updateGroupFlag(id, active);
    }

    @Override
    public Single<TeamsAndIndividuals> searchGroupMembers(int teamId, int userId, int cardId, String letter) {
        // The cloud request uses userId, cardId and letter. teamId is only the key under which the
        // cloud store saves the returned teams locally.
        return this.dataStoreFactory.getCloudDataStore().fetchTeamsAndIndividualsByTeam(teamId, userId, cardId, letter);
    }

    @Override
    public Single<List<Comment>> getComments(int offset, int id, int limit, int parentId, int parentType, boolean fetchFromNetwork, boolean isPeopleLearningThis) {
        // Store selection and fetch share the first six arguments; isPeopleLearningThis only
        // reaches the fetch. If the factory returns the database store, comments come from
        // Database.getCommentsPage. The cloud store instead fetches group activity, maps it to
        // comments and saves them.
        return this.dataStoreFactory.selectStoreByRange(offset, id, limit, parentId, parentType, fetchFromNetwork)
                .fetchGroupComments(offset, id, limit, parentId, parentType, fetchFromNetwork, isPeopleLearningThis);
    }

    @Override
    public Single<TeamsAndIndividuals> createTeam(String name, int userId, int cardId, boolean isDiscoverable, String joiningPolicy, ArrayList<String> managers, ArrayList<String> members) {
        // Creation goes through the cloud store's searchTeamsWithFilters with the arguments in the
        // same order. The response comes back mapped as TeamsAndIndividuals.
        return this.dataStoreFactory.getCloudDataStore().searchTeamsWithFilters(name, userId, cardId, isDiscoverable, joiningPolicy, managers, members);
    }

    @Override
    public Single<ResponseResult> removeLeaderAdmin(int teamId, LeaderAdminDeleteParam param) {
        return this.dataStoreFactory.getCloudDataStore().deleteLeaderAdminMember(teamId, param);
    }

    @Override
    public Single<CardInnerModel> getCardDetail(int offset, String id, int views, int packLearningCards, boolean reset, boolean fetchFromCache) {
        // The factory picks a store from offset, id, views, packLearningCards and fetchFromCache.
        // reset is passed only to the fetch, where the cloud store forwards it as its
        // searchClicked argument.
        return this.dataStoreFactory.selectCloudStoreByName(offset, id, views, packLearningCards, fetchFromCache)
                .fetchCardDetail(offset, id, views, packLearningCards, reset, fetchFromCache);
    }

    @Override
    public Single<TeamsAndIndividuals> getTeamsByFilter(SearchOption searchOption) {
        return this.dataStoreFactory.getCloudDataStore().searchTeamsAndIndividuals(searchOption);
    }

    @Override
    public Single<ChannelInnerModel> getChannelDetail(int limit, int offset, int teamId, boolean fetchFromCache) {
        // All four arguments both choose the store and go to its fetch, so the same values drive
        // selection and request.
        return this.dataStoreFactory.selectCloudStore(limit, offset, teamId, fetchFromCache)
                .fetchChannelDetail(limit, offset, teamId, fetchFromCache);
    }

    @Override
    public Single<User> getUserDetail(SearchOption searchOption) {
        return this.dataStoreFactory.getCloudDataStore()
                .searchUser(searchOption);
    }

    @Override
    public Single<TeamsAndIndividuals> searchTeamsAndIndividuals(int id, int limit, int offset, String cardId, boolean userTeamsOnly, String query, String followedSource, boolean isUserTeamsOnly, boolean isLearningCard, boolean isWritable) {
        return this.dataStoreFactory.getCloudDataStore().fetchFilteredTeamsAndIndividuals(id, limit, offset, cardId, userTeamsOnly, query, followedSource, isUserTeamsOnly, isLearningCard, isWritable);
    }

    @Override
    public Single<Card> shareToGroup(String paramRequest, List<Integer> excludedTeamIds, List<Integer> excludedUserIds, List<Integer> cardIds) {
        // In the cloud store, a non-null, non-empty cardIds list is sent as the body's user ids in
        // place of excludedUserIds. All three lists must be ArrayList instances, because the store
        // casts them.
        return this.dataStoreFactory.getCloudDataStore().fetchCardByIds(paramRequest, excludedTeamIds, excludedUserIds, cardIds);
    }

    @Override
    public Single<ResponseResult> assignCard(AssignCardParameter assignCardParameter) {
        return this.dataStoreFactory.getCloudDataStore().assignCardToUsers(assignCardParameter);
    }

    @Override
    public Single<ResponseResult> inviteUsers(InviteUserGroup groupDomainModel, int teamId) {
        return this.dataStoreFactory.getCloudDataStore().inviteUsersToGroup(groupDomainModel, teamId);
    }

    @Override
    public Single<Comment> postComment(int offset, PostComment postComment, boolean updateCache, int id, int limit) {
        // The cloud store saves the posted comment locally through GroupCommentWorker before it is
        // emitted, using the same numeric arguments as the request.
        return this.dataStoreFactory.getCloudDataStore().postGroupComment(offset, postComment, updateCache, id, limit);
    }

    @Override
    public Single<TeamsAndIndividuals> getGroupMembers(SearchOption searchOption) {
        // Served by the cloud store's fetchTeamsByOption, which reads cardId, searchType, limit
        // and offset from searchOption.
        return this.dataStoreFactory.getCloudDataStore().fetchTeamsByOption(searchOption);
    }

    @Override
    public Single<TeamsAndIndividuals> getGroupTeams(SearchOption searchOption) {
        // Served by fetchIndividualsByOption, which reads cardId, query, limit and offset from
        // searchOption.
        return this.dataStoreFactory.getCloudDataStore().fetchIndividualsByOption(searchOption);
    }

    @Override
    public Single<ResponseResult> acceptGroupInvitation(int id) {
        return this.dataStoreFactory.getCloudDataStore().acceptGroupInvitation(id);
    }

    @Override
    public Single<Channel> getChannel(SearchOption searchOption) {
        return this.dataStoreFactory.getCloudDataStore().fetchChannelBySearch(searchOption);
    }

    @Override
    public Single<TeamListItem> getTeamListItem(String teamListItemKey, boolean fetchFromCache) {
        // The item is fetched by key from the cloud store and mapped there to the domain
        // TeamListItem.
        return this.dataStoreFactory.getCloudDataStore().fetchTeamListItem(teamListItemKey);
    }

    @Override
    public Single<GroupMemberList> getGroupMemberList(int id, int page, int groupId, int limit, boolean fetchFromCache, String organization) {
        // The factory chooses between the database and cloud stores from id, page, groupId, limit
        // and fetchFromCache. The fetch then receives id, page, groupId, limit and organization by
        // position, so the stores see page as their id1 and organization as their letter.
        return this.dataStoreFactory.selectDbOrCloudStore(id, page, groupId, limit, fetchFromCache)
                .fetchGroupMemberList(id, page, groupId, limit, organization);
    }

    @Override
    public Single<TeamsAndIndividuals> searchTeams(String query, String letter, int sectionId, int topicId, String order) {
        // Mapped positionally onto fetchTeamsAndIndividualsByName, which calls
        // Cloud.fetchAssignableTeams. Its AssignableTeamAndIndividual response is converted into
        // TeamsAndIndividuals.
        return this.dataStoreFactory.getCloudDataStore().fetchTeamsAndIndividualsByName(query, letter, sectionId, topicId, order);
    }

    @Override
    public Single<TeamsAndIndividuals> getTeamsAndIndividualsPage(int sectionId, int topicId) {
        // The cloud store fetches this summary with Cloud.fetchTeamsAndUsers, keyed by sectionId
        // and topicId.
        return this.dataStoreFactory.getCloudDataStore().fetchTeamsAndIndividualsSummary(sectionId, topicId);
    }
}
