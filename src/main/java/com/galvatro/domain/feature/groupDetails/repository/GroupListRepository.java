/*
 * Declares the data operations for groups (teams), their members and leaders, shared cards,
 * channels and comments. Each one is returned as an RxJava 1 Single that emits one value or one
 * error. Nothing runs until a caller subscribes, and the interface sets no threading, so callers
 * choose the schedulers. Listing, searching, filtering, paging and team creation all return
 * TeamsAndIndividuals. Most changes, such as removing, joining, assigning or inviting, return a
 * ResponseResult.
 */
package com.galvatro.domain.feature.groupDetails.repository;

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

public interface GroupListRepository {
    Single<TeamsAndIndividuals> fetchTeamsAndIndividuals(int groupId, int type, String keyword, boolean isSortDesc, boolean sortTypeTeam);

    /**
     * Removes every id in userIds from groupId in a single call, and passes sendNotification to
     * the implementation unchanged.
     */
    Single<ResponseResult> removeUsersFromGroup(ArrayList<Integer> userIds, int groupId, boolean sendNotification);

    Single<List<User>> searchUsers(String startsWith, int page, int pageSize, int group);

    Single<ResponseResult> assignCardIds(int cardId, List<Integer> sendToUserGroupIds);

    Single<ResponseResult> updateGroupStatus(int groupId, boolean status);

    Single<ResponseResult> deleteTeamFeedComment(int commentId);

    Single<ResponseResult> joinOrLeaveGroup(int groupId, boolean isMember);

    Single<TeamsAndIndividuals> searchGroupMembers(int groupId, int type, int page, String searchQuery);

    Single<List<Comment>> getComments(int type, int contentId, int parentId, int limit, int offset, boolean order, boolean date);

    /**
     * Member ids and leader/admin ids are strings here, while removeUsersFromGroup takes Integer
     * ids, so callers must convert between the two forms.
     */
    Single<TeamsAndIndividuals> createTeam(String title, int parentId, int id, boolean isPublic, String description, ArrayList<String> memberIds, ArrayList<String> leaderAdminIds);

    Single<ResponseResult> removeLeaderAdmin(int leaderAdminId, LeaderAdminDeleteParam leaderAdminDeleteParam);

    Single<CardInnerModel> getCardDetail(int cardId, String slug, int page, int pageSize, boolean refreshCache, boolean relative);

    Single<TeamsAndIndividuals> getTeamsByFilter(SearchOption searchOption);

    Single<ChannelInnerModel> getChannelDetail(int cardId, int page, int pageSize, boolean refreshCache);

    Single<User> getUserDetail(SearchOption searchOption);

    /**
     * This query takes ten parameters, more than any other method here. sortOrder, sort and
     * sortField are separate arguments, so callers must supply all three.
     */
    Single<TeamsAndIndividuals> searchTeamsAndIndividuals(int groupId, int type, int page, String query, boolean sortOrder, String sort, String sortField, boolean excludeChildren, boolean includeArchived, boolean filterValue);

    Single<Card> shareToGroup(String message, List<Integer> followingUsersId, List<Integer> followingTeamsId, List<Integer> followingChannelsId);

    Single<ResponseResult> assignCard(AssignCardParameter assignCardParameter);

    Single<ResponseResult> inviteUsers(InviteUserGroup inviteUserGroup, int teamId);

    /**
     * isu, cp and um are passed through as given, next to the PostComment body for content id.
     */
    Single<Comment> postComment(int id, PostComment postComment, boolean isu, int cp, int um);

    Single<TeamsAndIndividuals> getGroupMembers(SearchOption searchOption);

    Single<TeamsAndIndividuals> getGroupTeams(SearchOption searchOption);

    Single<ResponseResult> acceptGroupInvitation(int teamId);

    Single<Channel> getChannel(SearchOption searchOption);

    Single<TeamListItem> getTeamListItem(String populate, boolean isAdmin);

    Single<GroupMemberList> getGroupMemberList(int id, int page, int perPage, int groupId, boolean activeGrp, String search);

    Single<TeamsAndIndividuals> searchTeams(String singleTeamId, String filterOptionsTitle, int filterOptionsTeamId, int requestParams, String paGroupIds);

    /**
     * Pages by offset and limit alone, with no group, type or search filter.
     */
    Single<TeamsAndIndividuals> getTeamsAndIndividualsPage(int offset, int limit);

}
