/*
 * Implements GroupListDataStore over the local Database. Group comments are read through
 * Database.getCommentsPage and group member lists through Database.getGroupMembers. In both cases
 * the Single the database produces is returned without further mapping.
 */
package com.galvatro.data.feature.groupDetails.repository.datasource;

import com.galvatro.data.database.Database;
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

import rx.Single;

public class DBGroupListDataStore implements GroupListDataStore {
    /**
     * Local database handle. Both reading methods pass their arguments straight to it and return
     * its Single unchanged.
     */
    private final Database database;


    /**
     * The database is stored as given, so a null value only fails when one of the two reading
     * methods is called.
     */
    public DBGroupListDataStore(Database database) {
        this.database = database;
    }

    @Override
    public Single<com.galvatro.domain.model.TeamsAndIndividuals> fetchTeamsAndIndividualsByQuery(int parent_id, int page, String letter, boolean onlyModerator, boolean removeCards) {
        return null;
    }

    @Override
    public Single<com.galvatro.domain.model.ResponseResult> submitUserIdList(ArrayList<Integer> ids, int teamId, boolean isCardRemoveApi) {
        return null;
    }

    @Override
    public Single<com.galvatro.domain.model.TeamListItem> fetchTeamListItem(String teamListItemKey) {
        return null;
    }

    @Override
    public Single<List<User>> searchUsers(String sharedByQuery, int cardId, int offset, int limit) {
        return null;
    }

    @Override
    public Single<ResponseResult> submitSelectedIds(int id, List<Integer> userIds) {
        return null;
    }

    @Override
    public Single<ResponseResult> deleteTeamFeedComment(int id) {
        return null;
    }

    @Override
    public Single<ResponseResult> updateGroupFlag(int id, boolean active) {
        return null;
    }

    @Override
    public Single<TeamsAndIndividuals> fetchTeamsAndIndividualsByTeam(int teamId, int userId, int cardId, String letter) {
        return null;
    }

    @Override
    public Single<List<Comment>> fetchGroupComments(int commentType, int id, int limit, int parentId, int parentType, boolean fetchFromCache ,boolean isPeopleLearningThis) {
       // The page is chosen only by commentType, id, limit and parentType, passed to
       // getCommentsPage in that order. Two requests that differ only in parentId, fetchFromCache
       // or isPeopleLearningThis issue the same database query. Unlike the cloud store, nothing is
       // mapped or saved here.
       return database.getCommentsPage(commentType, id, limit, parentType);
    }

    @Override
    public Single<TeamsAndIndividuals> searchTeamsWithFilters(String query, int userId, int cardId, boolean userTeamsOnly, String followedSource, ArrayList<String> managers, ArrayList<String> members) {
        return null;
    }

    @Override
    public Single<ResponseResult> deleteLeaderAdminMember(int id, LeaderAdminDeleteParam param) {
        return null;
    }

    @Override
    public Single<CardInnerModel> fetchCardDetail(int offset, String id, int views, int packLearningCards, boolean reset, boolean fetchFromCache) {
        return null;
    }

    @Override
    public Single<com.galvatro.domain.model.TeamsAndIndividuals> searchTeamsAndIndividuals(SearchOption searchOption) {
        return null;
    }

    @Override
    public Single<ChannelInnerModel> fetchChannelDetail(int limit, int offset, int teamId, boolean fetchFromCache) {
        return null;
    }

    @Override
    public Single<User> searchUser(SearchOption searchOption) {
        return null;
    }

    @Override
    public Single<TeamsAndIndividuals> fetchFilteredTeamsAndIndividuals(int id, int limit, int offset, String cardId, boolean userTeamsOnly, String query, String followedSource, boolean removeCards, boolean isLearningCard, boolean idLearningPlan) {
        return null;
    }

    @Override
    public Single<com.galvatro.domain.model.Card> fetchCardByIds(String toString, List<Integer> teamIds, List<Integer> userIds, List<Integer> ids) {
        return null;
    }

    @Override
    public Single<ResponseResult> assignCardToUsers(AssignCardParameter assignCardParameter) {
        return null;
    }

    @Override
    public Single<ResponseResult> inviteUsersToGroup(InviteUserGroup groupDomainModel, int subscribeFlag) {
        return null;
    }

    @Override
    public Single<Comment> postGroupComment(int limit, PostComment postComment, boolean removeCards, int id, int offset) {
        return null;
    }

    @Override
    public Single<com.galvatro.domain.model.TeamsAndIndividuals> fetchTeamsByOption(SearchOption searchOption) {
        return null;
    }

    @Override
    public Single<TeamsAndIndividuals> fetchIndividualsByOption(SearchOption searchOption) {
        return null;
    }

    @Override
    public Single<ResponseResult> acceptGroupInvitation(int id) {
        return null;
    }

    @Override
    public Single<Channel> fetchChannelBySearch(SearchOption searchOption) {
        return null;
    }

    @Override
    public Single<GroupMemberList> fetchGroupMemberList(int id, int id1, int limit, int offset, String letter) {
        // id, id1, limit and offset are passed in order; letter is not part of the local query. id
        // and id1 match the pair the cloud store uses as keys in saveGroupMemberList, so members
        // saved under a pair are read back with that same pair.
        return this.database.getGroupMembers(id, id1, limit, offset);
    }

    @Override
    public Single<ResponseResult> setGroupStatus(int id, boolean active) {
        return null;
    }

    @Override
    public Single<TeamsAndIndividuals> fetchTeamsAndIndividualsByName(String pathId, String query, int userId, int cardId, String followedSource) {
        return null;
    }

    @Override
    public Single<TeamsAndIndividuals> fetchTeamsAndIndividualsSummary(int sectionId, int topicId) {
        return null;
    }

}
