/*
 * Implements GroupListDataStore against the remote Cloud API. Each method calls one Cloud endpoint
 * and maps the entity model in the resulting Single to its domain model through the entity
 * mappers. Several calls also update local data inside their map step: UserWorker handles member
 * and group-list data, and GroupCommentWorker handles group comments. Because that work sits in
 * map, it runs only after a successful response, on whatever thread the Single emits on, and an
 * exception from a worker turns the Single into an error. Some methods build request bodies
 * eagerly, before any subscription.
 */
package com.galvatro.data.feature.groupDetails.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.data.feature.comment.entity.mapper.CommentEntityDataMapper;
import com.galvatro.data.feature.comment.entity.mapper.PostCommentEntityDataMapper;
import com.galvatro.data.feature.groupDetails.entity.mapper.GroupListEntityDataMapper;
import com.galvatro.data.feature.groupDetails.worker.GroupCommentWorker;
import com.galvatro.data.feature.search.mapper.SearchEntityDataMapper;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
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
import com.galvatro.model.AssignableTeamAndIndividual;
import com.galvatro.model.PostNewCommentParameters;
import com.galvatro.model.ShareToGroupBodyParameter;
import com.galvatro.model.UsersModel;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

public class CloudGroupListDataStore implements GroupListDataStore {
    /**
     * Remote API client. Every public method issues exactly one call on it.
     */
    private final Cloud cloud;
    /**
     * Updates local member and group-list data after member removal, team fetches and member-list
     * fetches succeed.
     */
    private final UserWorker userWorker;
    /**
     * Updates locally kept group comments after fetching, posting or deleting them.
     */
    private final GroupCommentWorker groupCommentWorker;

    public CloudGroupListDataStore(Cloud cloud, UserWorker userWorker, GroupCommentWorker groupCommentWorker) {
        this.cloud = cloud;
        this.userWorker = userWorker;
        this.groupCommentWorker = groupCommentWorker;
    }

    @Override
    public Single<com.galvatro.domain.model.TeamsAndIndividuals> fetchTeamsAndIndividualsByQuery(int parent_id, int page, String letter, boolean onlyModerator, boolean removeCards) {
        return this.cloud.fetchTeamMembers(parent_id, page, letter, onlyModerator, removeCards).map(GroupListEntityDataMapper::toDomainTeamsAndIndividuals);
    }

    @Override
    public Single<com.galvatro.domain.model.ResponseResult> submitUserIdList(ArrayList<Integer> ids, int groupId, boolean isCardRemoveApi) {
        // The lambda keeps a reference to the same ids list for the later local removal. Changing
        // that list before the response arrives changes which members are removed locally.
        return this.cloud.bulkRemoveCards(ids, groupId, isCardRemoveApi).map(responseResult -> mapResponseAndRemoveMembers(ids, groupId, responseResult)
        );
    }

    /**
     * Local removal runs before mapping, so members are already removed locally even if the mapper
     * then throws.
     */
    private ResponseResult mapResponseAndRemoveMembers(ArrayList<Integer> ids, int groupId, com.galvatro.model.ResponseResult responseResult) {
        this.userWorker.removeGroupMember(ids, groupId);
        return ResponseResultMapper.toDomainResponseResult(responseResult);
    }

    private static ResponseResult mapResponseResult(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.toDomainResponseResult(responseResult);
    }

    @Override
    public Single<com.galvatro.domain.model.TeamListItem> fetchTeamListItem(String teamListItemKey) {
        return this.cloud.fetchTeamItem(teamListItemKey).map(CloudGroupListDataStore::mapTeamListItem);
    }

    private static TeamListItem mapTeamListItem(com.galvatro.model.TeamListItem teamListItem) {
        return GroupListEntityDataMapper.toDomainTeamListItem(teamListItem);
    }

    @Override
    public Single<List<User>> searchUsers(String sharedByQuery, int cardId, int offset, int limit) {
        return this.cloud.searchUsersByGroup(sharedByQuery, cardId, offset, limit).map(SearchEntityDataMapper::toUsers);
    }

    @Override
    public Single<ResponseResult> submitSelectedIds(int id, List<Integer> userIds) {
        return this.cloud.updateIdList(id, userIds).map(ResponseResultMapper::toDomainResponseResult);
    }

    @Override
    public Single<ResponseResult> deleteTeamFeedComment(int id) {
        // The server call is Cloud.clearNotification with the comment id. The same id then drops
        // the comment from local storage.
        return this.cloud.clearNotification(id).map(responseResult -> mapResponseAndEvict(id, responseResult)
        );
    }

    /**
     * Mapping runs first and the local delete second, so an exception in the mapper leaves the
     * stored comment in place.
     */
    private ResponseResult mapResponseAndEvict(int id, com.galvatro.model.ResponseResult responseResult) {
        ResponseResult domainModel = ResponseResultMapper.toDomainResponseResult(responseResult);
        this.groupCommentWorker.deleteTeamFeedComment(id);
        return domainModel;
    }

    @Override
    public Single<ResponseResult> updateGroupFlag(int id, boolean active) {
        return this.cloud.toggleItem(id, active).map(CloudGroupListDataStore::mapUpdateResult);
    }

    private static ResponseResult mapUpdateResult(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.toDomainResponseResult(responseResult);
    }

    @Override
    public Single<TeamsAndIndividuals> fetchTeamsAndIndividualsByTeam(int teamId, int userId, int cardId, String letter) {
        // teamId is not sent to the server. It only keys where mapOwnTeams saves the returned
        // teams.
        return this.cloud.fetchTeamsAndMembers(userId, cardId, letter).map(teamsAndIndividuals -> mapOwnTeams(teamId, teamsAndIndividuals)
        );
    }

    /**
     * Only the teams part of the mapped result is saved under teamId. Individuals are returned but
     * not stored.
     */
    private TeamsAndIndividuals mapOwnTeams(int teamId, com.galvatro.model.TeamsAndIndividuals teamsAndIndividuals) {
        TeamsAndIndividuals individuals = GroupListEntityDataMapper.toDomainTeamsAndIndividuals(teamsAndIndividuals);
        userWorker.saveGroupList(individuals.teams, teamId);
        return individuals;
    }

    @Override
    public Single<List<Comment>> fetchGroupComments(int commentType, int id, int limit, int parentId, int parentType, boolean fetchFromCache, boolean isPeopleLearningThis) {
        // Cloud receives commentType, id, limit and isPeopleLearningThis. parentId goes to the
        // mapper, and commentType, parentType and fetchFromCache steer how the comments are saved.
        return this.cloud.fetchGroupActivity(commentType, id, limit, isPeopleLearningThis).map(groupActivity -> this.mapCommentsAndCache(parentId, commentType, parentType, fetchFromCache, groupActivity)
        );
    }

    /**
     * The same list object that was saved is the one returned, so a subscriber modifying it also
     * modifies what was handed to the worker.
     */
    private List mapCommentsAndCache(int parentId, int commentType, int parentType, boolean fetchFromCache, List groupActivity) {
        List<Comment> comments = GroupListEntityDataMapper.toComments(groupActivity, parentId);
        this.groupCommentWorker.saveGroupComments(comments, commentType, parentType, fetchFromCache);
        return comments;
    }

    @Override
    public Single<TeamsAndIndividuals> searchTeamsWithFilters(String query, int userId, int cardId, boolean userTeamsOnly, String followedSource, ArrayList<String> managers, ArrayList<String> members) {
        return this.cloud.fetchTeamsByFilter(query, userId, cardId, userTeamsOnly, followedSource, managers, members).map(CloudGroupListDataStore::mapSearchedTeams);
    }

    private static TeamsAndIndividuals mapSearchedTeams(com.galvatro.model.TeamsAndIndividuals teamsAndIndividuals) {
        return GroupListEntityDataMapper.toDomainTeamsAndIndividuals(teamsAndIndividuals);
    }

    @Override
    public Single<ResponseResult> deleteLeaderAdminMember(int id, LeaderAdminDeleteParam param) {
        // param is converted to the request model when this method is called, so any exception
        // from the converter is thrown here rather than through the Single.
        return this.cloud.deleteLeaderAdmin(id, GroupListEntityDataMapper.toModelLeaderAdminDeleteParam(param)).map(ResponseResultMapper::toDomainResponseResult);
    }

    @Override
    public Single<CardInnerModel> fetchCardDetail(int offset, String id, int views, int packLearningCards, boolean searchClicked, boolean fetchFromCache) {
        // searchClicked is forwarded as the last Cloud argument.
        return this.cloud.fetchCardDetails(offset, id, views, packLearningCards, searchClicked).map(CloudGroupListDataStore::mapCardInnerModel);
    }

    @Override
    public Single<com.galvatro.domain.model.TeamsAndIndividuals> searchTeamsAndIndividuals(SearchOption searchOption) {
        // searchOption's fields are read at call time, so a null searchOption throws
        // NullPointerException immediately instead of signalling an error through the Single.
        return this.cloud.fetchTeamsBySearch(
                searchOption.query, searchOption.limit, searchOption.offset, searchOption.isWritables).map(CloudGroupListDataStore::mapFilteredTeams);
    }

    private static TeamsAndIndividuals mapFilteredTeams(com.galvatro.model.TeamsAndIndividuals teamsAndIndividuals) {
        return GroupListEntityDataMapper.toDomainTeamsAndIndividuals(teamsAndIndividuals);
    }

    /**
     * Shared by fetchTeamsByOption and fetchIndividualsByOption.
     */
    private static TeamsAndIndividuals mapTeamsAndIndividuals(com.galvatro.model.TeamsAndIndividuals teamsAndIndividuals) {
        return GroupListEntityDataMapper.toDomainTeamsAndIndividuals(teamsAndIndividuals);
    }

    @Override
    public Single<ChannelInnerModel> fetchChannelDetail(int limit, int offset, int teamId, boolean fetchFromCache) {
        return this.cloud.fetchChannelByIds(limit, offset, teamId).map(CloudGroupListDataStore::mapChannelInnerModel);
    }

    private static ChannelInnerModel mapChannelInnerModel(com.galvatro.model.ChannelInnerModel channelInnerModel) {
        return ChannelEntityDataMapper.toDomainChannelInnerModel(channelInnerModel);
    }

    private static CardInnerModel mapCardInnerModel(com.galvatro.model.CardInnerModel cardInnerModel) {
        return CardEntityDataMapper.toCardInnerModelFromEntity(cardInnerModel);
    }

    @Override
    public Single<User> searchUser(SearchOption searchOption) {
        // query, limit, offset and excludedUsers are read from searchOption at call time. The
        // UsersModel response is converted into one User by toSearchUsers.
        return this.cloud.searchUsersWithIds(searchOption.query,
                searchOption.limit,
                searchOption.offset, searchOption.excludedUsers).map(CloudGroupListDataStore::mapUser);
    }

    private static User mapUser(UsersModel usersModel) {
        return SearchEntityDataMapper.toSearchUsers(usersModel);
    }

    @Override
    public Single<TeamsAndIndividuals> fetchFilteredTeamsAndIndividuals(int id, int limit, int offset, String cardId, boolean userTeamsOnly, String query, String followedSource, boolean removeCards, boolean isLearningCard, boolean idLearningPlan) {
        // id is not sent to the server. It is only the key under which the team list may be saved.
        return this.cloud.fetchTeamsAndIndividuals(limit, offset, cardId, query, followedSource, removeCards, isLearningCard, idLearningPlan).map(teamsAndIndividuals -> mapAssignableTeamsAndCache(removeCards, id, teamsAndIndividuals));
    }

    /**
     * With removeCards true, teams are returned without saving. With false they are saved first;
     * for example, removeCards=false and id=7 stores the teams under 7, then returns them.
     */
    private TeamsAndIndividuals mapAssignableTeamsAndCache(boolean removeCards, int id, com.galvatro.model.TeamsAndIndividuals teamsAndIndividuals) {
        TeamsAndIndividuals individuals = GroupListEntityDataMapper.toDomainTeamsAndIndividuals(teamsAndIndividuals);
        if(!removeCards) userWorker.saveGroupList(individuals.teams, id);
        return individuals;
    }

    @Override
    public Single<com.galvatro.domain.model.Card> fetchCardByIds(String toString, List<Integer> teamIds, List<Integer> userIds, List<Integer> ids) {
        // The body is built at call time, before any subscription.
        ShareToGroupBodyParameter groupBodyParameter = new ShareToGroupBodyParameter();
        // These casts require ArrayList instances; any other List implementation throws
        // ClassCastException here. A null value passes the cast unchanged.
        groupBodyParameter.team_ids = (ArrayList<Integer>) teamIds;
        // A non-null, non-empty ids list wins. For example, ids=[4,5] with userIds=[9] sends
        // [4,5], while an empty or null ids sends userIds, which may itself be null.
        if (ids != null && !ids.isEmpty()) {
            groupBodyParameter.user_ids = (ArrayList<Integer>) ids;
        }else {
            groupBodyParameter.user_ids = (ArrayList<Integer>) userIds;
        }
        return this.cloud.shareToGroup(toString, groupBodyParameter).map(CardEntityDataMapper::toCard);
    }

    @Override
    public Single<com.galvatro.domain.model.ResponseResult> assignCardToUsers(AssignCardParameter assignCardParameter) {
        // Converted to the request model at call time, so any exception from the converter is
        // thrown by this method rather than through the Single.
        com.galvatro.model.AssignCardParameter modelAssignCardParameter = GroupListEntityDataMapper.toModelAssignCardParameter(assignCardParameter);
        return this.cloud.assignCard(modelAssignCardParameter).map(CloudGroupListDataStore::mapAssignCardResult);
    }

    private static ResponseResult mapAssignCardResult(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.toDomainResponseResult(responseResult);
    }

    @Override
    public Single<com.galvatro.domain.model.ResponseResult> inviteUsersToGroup(InviteUserGroup groupDomainModel, int teamId) {
        com.galvatro.model.InviteUserGroup inviteUserGroup = GroupListEntityDataMapper.toModelInviteUserGroup(groupDomainModel);
        return this.cloud.inviteUsersToGroup(inviteUserGroup, teamId).map(CloudGroupListDataStore::mapInviteResult);
    }

    private static ResponseResult mapInviteResult(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.toDomainResponseResult(responseResult);
    }

    @Override
    public Single<com.galvatro.domain.model.Comment> postGroupComment(int limit, PostComment postComment, boolean removeCards, int id, int offset) {
        // Cloud receives limit, the converted parameters and offset. id is used only when saving
        // the posted comment locally.
        PostNewCommentParameters parameters = PostCommentEntityDataMapper.toNewCommentParameters(postComment);
        return this.cloud.postComment(limit, parameters, offset).map(comment -> this.mapCommentAndCache(limit, id, offset, comment)
        );
    }

    /**
     * The mapped comment is saved with the same limit, id and offset the request used, then
     * returned.
     */
    private com.galvatro.domain.model.Comment mapCommentAndCache(int limit, int id, int offset, com.galvatro.model.Comment comment) {
        com.galvatro.domain.model.Comment domainComment = CommentEntityDataMapper.mapComment(comment);
        this.groupCommentWorker.savePostedTeamFeedComment(domainComment, limit, id, offset);
        return domainComment;
    }

    @Override
    public Single<com.galvatro.domain.model.TeamsAndIndividuals> fetchTeamsByOption(SearchOption searchOption) {
        // Reads cardId, searchType, limit and offset from searchOption at call time.
        return this.cloud.fetchTeamsByQuery(searchOption.cardId, searchOption.searchType, searchOption.limit, searchOption.offset)
                .map(CloudGroupListDataStore::mapTeamsAndIndividuals);
    }

    @Override
    public Single<TeamsAndIndividuals> fetchIndividualsByOption(SearchOption searchOption) {
        return this.cloud.fetchTeamsForGroup(searchOption.cardId, searchOption.query, searchOption.limit, searchOption.offset).map(CloudGroupListDataStore::mapTeamsAndIndividuals);
    }

    @Override
    public Single<com.galvatro.domain.model.ResponseResult> acceptGroupInvitation(int id) {
        // The server call is Cloud.removeCard with the invitation id.
        return this.cloud.removeCard(id).map(CloudGroupListDataStore::mapAcceptInvitationResult);
    }

    private static ResponseResult mapAcceptInvitationResult(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.toDomainResponseResult(responseResult);
    }


    @Override
    public Single<Channel> fetchChannelBySearch(SearchOption searchOption) {
        // The ChannelInnerModel response is turned into a Channel by toChannelWithAggregation.
        return this.cloud.fetchChannelByUrl(
                searchOption.query, searchOption.limit, searchOption.offset, searchOption.isWritables)
                .map(CloudGroupListDataStore::mapChannel);
    }

    private static Channel mapChannel(com.galvatro.model.ChannelInnerModel channelInnerModel) {
        return ChannelEntityDataMapper.toChannelWithAggregation(channelInnerModel);
    }

    @Override
    public Single<GroupMemberList> fetchGroupMemberList(int id, int id1, int limit, int offset, String letter) {
        // Only id1, limit, offset and letter go to the server. id and id1 are used again as keys
        // when saving the members.
        return this.cloud.fetchGroupMembers(id1, limit, offset, letter).map(groupMemberList -> this.mapGroupMemberList(id, id1, groupMemberList)
        );
    }

    private GroupMemberList mapGroupMemberList(int id, int id1, com.galvatro.model.GroupMemberList groupMemberList) {
        GroupMemberList groupMemberList1 = GroupListEntityDataMapper.toDomainGroupMemberList(groupMemberList);
        // Members are saved only when mapping produced at least one user. A null result, null
        // groupMember, null users or an empty list skips the save and returns the mapped value as
        // is. For example, 3 users are saved under id and id1, while 0 users saves nothing.
        if (groupMemberList1 != null && groupMemberList1.groupMember != null && groupMemberList1.groupMember.users != null && groupMemberList1.groupMember.users.size() > 0) {
            userWorker.saveGroupMemberList(id, groupMemberList1.groupMember.users, id1);
        }
        return groupMemberList1;
    }

    @Override
    public Single<com.galvatro.domain.model.ResponseResult> setGroupStatus(int id, boolean active) {
        // The server call is Cloud.setItemActive with the same id and flag.
        return this.cloud.setItemActive(id, active).map(CloudGroupListDataStore::mapResponseResult);
    }

    @Override
    public Single<TeamsAndIndividuals> fetchTeamsAndIndividualsByName(String pathId, String query, int userId, int cardId, String followedSource) {
        return this.cloud.fetchAssignableTeams(pathId, query, userId, cardId, followedSource)
                .map(CloudGroupListDataStore::mapAssignableTeam);
    }

    private static TeamsAndIndividuals mapAssignableTeam(AssignableTeamAndIndividual assignableTeamAndIndividual) {
        return GroupListEntityDataMapper.toDomainAssignableTeamAndIndividual(assignableTeamAndIndividual);
    }


    @Override
    public Single<TeamsAndIndividuals> fetchTeamsAndIndividualsSummary(int sectionId, int topicId) {
        // Mapped with the same converter used for the other TeamsAndIndividuals responses.
        return this.cloud.fetchTeamsAndUsers(sectionId, topicId).map(GroupListEntityDataMapper::toDomainTeamsAndIndividuals);
    }

}
