/*
 * Declares the group-details data operations as an interface in which every method returns an rx
 * Single, so a caller subscribes once and receives either one result or an error.
 * GroupListDataStoreFactory hands out one of two implementations, a cloud-backed
 * CloudGroupListDataStore or a database-backed DBGroupListDataStore. Callers work only through
 * this type, so any method added here must be implemented by both stores. The interface itself
 * imposes no order of calls.
 */
package com.galvatro.data.feature.groupDetails.repository.datasource;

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

public interface GroupListDataStore {

    Single<TeamsAndIndividuals> fetchTeamsAndIndividualsSummary(int userId, int filterCount);

    Single<TeamsAndIndividuals> fetchTeamsAndIndividualsByName(String filterName, String sortBy, int page, int limit, String orderBy);

    Single<TeamsAndIndividuals> fetchTeamsAndIndividualsByQuery(int userFlag, int sortBy, String filterBy, boolean refresh, boolean showTeams);

    Single<TeamsAndIndividuals> fetchTeamsAndIndividualsByTeam(int filterName, int sortBy, int page, String orderBy);

    /**
     * Ten positional parameters with repeated types, including two Strings in a row and three
     * trailing booleans. An argument passed in the wrong slot still compiles, so callers must
     * match this order exactly.
     */
    Single<TeamsAndIndividuals> fetchFilteredTeamsAndIndividuals(int groupId, int offset, int requestSize,  String filter, boolean isTeam,
                                                                 String mSortType, String mQuery, boolean updateCounter, boolean unblockUser, boolean isShouldSavedUserFlag);

    Single<User> searchUser(SearchOption option);


    Single<TeamsAndIndividuals> searchTeamsAndIndividuals(SearchOption option);

    Single<Channel> fetchChannelBySearch(SearchOption option);

    Single<ChannelInnerModel> fetchChannelDetail(int channelId, int sendCardImpression, int groupId, boolean showSharableLink);

    Single<CardInnerModel> fetchCardDetail(int cardId, String cardType, int groupId, int errorCode, boolean showSharableLink, boolean sendCardImpression);

    Single<ResponseResult> setGroupStatus(int mGroupId, boolean bStatus);

    /**
     * Five int parameters are followed by two booleans, and their order is the only guard against
     * mixing them up.
     */
    Single<List<Comment>> fetchGroupComments(int mGroupId, int isBlockAllowed, int teamUserId, int mCommentId, int mOtherUserId, boolean fetchParentComments, boolean fetchTrending);

    Single<ResponseResult> deleteTeamFeedComment(int commentId);

    Single<ResponseResult> acceptGroupInvitation(int teamId);

    /**
     * The two filter collections are typed as ArrayList rather than List, so a caller holding
     * another List implementation must copy it into an ArrayList first.
     */
    Single<TeamsAndIndividuals> searchTeamsWithFilters(String teams, int sortOrder, int nextPageKey, boolean showTeams, String mSortType, ArrayList<String> mCardStatusFilter, ArrayList<String> mFilterList);

    Single<TeamListItem> fetchTeamListItem(String teamId);

    /**
     * Four int parameters sit side by side around the comment object, so a swapped id compiles
     * without complaint.
     */
    Single<Comment> postGroupComment(int mParentId, PostComment comment, boolean b, int id, int cardId);

    Single<TeamsAndIndividuals> fetchTeamsByOption(SearchOption option);

    Single<TeamsAndIndividuals> fetchIndividualsByOption(SearchOption option);

    Single<List<User>> searchUsers(String q, int p, int offset, int requestSize);

    /**
     * Requires an ArrayList<Integer>, while submitSelectedIds below accepts any List<Integer>.
     */
    Single<ResponseResult> submitUserIdList(ArrayList<Integer> mSelectedCardIds, int forWhichCardToAssign, boolean myState);

    Single<ResponseResult> submitSelectedIds(int type, List<Integer> userIds);

    Single<GroupMemberList> fetchGroupMemberList(int mInviteType, int invite, int inviteSubTypeIndustry, int inviteSubTypeUsersHistory, String mSelectedGroupId);

    Single<ResponseResult> updateGroupFlag(int categoryId, boolean flag);

    Single<ResponseResult> inviteUsersToGroup(InviteUserGroup userEmails, int mGroupSelectedId);

    Single<Card> fetchCardByIds(String card_id, List<Integer> pathway_ids, List<Integer> lnr_card_ids, List<Integer> channel_ids);


    Single<ResponseResult> deleteLeaderAdminMember(int memberId, LeaderAdminDeleteParam param);

    Single<ResponseResult> assignCardToUsers(AssignCardParameter parameter);
}
