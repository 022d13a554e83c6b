/*
 * Declares the local persistence contract the data layer uses for users, cards, channels,
 * comments, forum posts, courses, assignments, notifications, badges, search results and other
 * content. Results come in three shapes. An rx Single carries one asynchronous value or an error.
 * An Observable, used by the two people queries, can emit repeatedly. A plain boolean, Boolean,
 * value or void returns directly on the calling thread. Many writes pair with a read or a presence
 * check that takes the same keys, and paging arguments do not come in one fixed order.
 */
package com.galvatro.data.database;

import com.galvatro.domain.model.AddAndUpdateUserSkillsItem;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ContinuousLearningCredits;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.CourseTypes;
import com.galvatro.domain.model.EdBotChatItem;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.GroupMemberList;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.LastAccessedCourseItem;
import com.galvatro.domain.model.LeaderBoard;
import com.galvatro.domain.model.LeaderBoardItem;
import com.galvatro.domain.model.Notification;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.OfflineContent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PYPScript;
import com.galvatro.domain.model.People;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.Search;
import com.galvatro.domain.model.SkillsPassportItem;
import com.galvatro.domain.model.SmartBiteScore;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.domain.model.TeamActivityItem;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;

/**
 * Per-user persistent store. Most queries take userId, and paged ones take offset and limit. The
 * boolean checks let the data-store factories test for cached data before loading it.
 */
public interface Database {

    /**
     * Removes one user's data. clearAllData and clearCache take no user at all.
     */
    Single<Boolean> deleteUserData(int userId);

    /**
     * Returns a boxed Boolean, so an implementation may return null, and unboxing null into a
     * boolean throws NullPointerException. The same holds for every Boolean-returning method in
     * this interface.
     */
    Boolean saveCardForUser(Card card, int userId);

    boolean deleteCardComments(String iid);

    Boolean saveUsers(List<User> users, int uid);

    Single<Boolean> setChannelFollow(int cid, int uid);

    /**
     * Takes the same six arguments as getInsights, so a check here corresponds to the read made
     * with the identical userId, type, paging, filter and sort.
     */
    boolean hasInsights(int userId, int type, int offset, int limit, String filter, String sort);

    Single<Insight> getInsights(int userId, int type, int offset, int limit, String filter, String sort);

    Single<Notification> getNotifications(int userId, int offset, int limit);

    /**
     * force is passed through to the store; saveCourseProgress takes the same flag.
     */
    Single<List<Channel>> getChannels(int userId, int offset, int limit, boolean force);

    Boolean saveCommentList(List<Comment> comments, int groupId, int userId, boolean updateTeamCards);

    Single<Boolean> updateCommentCount(int commenId, int uid);

    /**
     * Takes and emits a SmartSearchParameter in one Single. saveSmartSearchParameter and
     * saveSmartSearchBookmark emit only a Boolean.
     */
    Single<SmartSearchParameter> saveAndFetchSearchData(SmartSearchParameter smartSearchParameterObject);

    Single<List<Topic>> getTopics(int userId);

    Single<Integer> getTopicCount(int userId);

    boolean unLikePostComment(int commentId, int uid);

    Single<Boolean> saveUserInterest(String topic, int userId);

    boolean isUserActive(int userId);

    boolean isCardInChannel(int userId, int cardId, int channelId, int teamId);

    boolean hasChannelAccess(int userId, int channelId, int teamId);

    /**
     * Emits a ResponseResult rather than a Boolean, as deleteNotification does. deleteNotification
     * identifies the notification by a String id instead of an item.
     */
    Single<ResponseResult> updateNotification(int userId, NotificationItem notificationItem);

    Boolean saveTeamMembers(List<User> users, int userId);

    boolean saveChannel(Channel channel, int userId);

    Single<Boolean> deleteChannel(int userId, int channelId);

    boolean isCardBookmarked(int userId, int cardId, int teamId, int groupId);

    Single<List<User>> getFollowers(int userId, int offset, int limit);

    /**
     * Takes no userId, unlike getUser, which needs a caller-supplied id.
     */
    Single<User> getCurrentUser();

    boolean isCourseCompleted(int uid, int cardId);

    /**
     * groupId comes before userId here, whereas most user-scoped reads put userId first.
     */
    Single<GroupMemberList> getGroupMembers(int groupId, int userId, int offset, int limit);

    Single<Boolean> saveUserRecord(User user);

    /**
     * The paging arguments come as limit then offset, the reverse of getChannels and most other
     * reads. Swapping them still compiles because both are int. For example, the third page of 20
     * is limit 20, offset 40.
     */
    Single<List<Card>> getCardsByQuery(int uid, int cardId, int limit, int offset, String searchQuery, String builderChoice);

    /**
     * Overloads getCardCount(int) with an added typeId argument; both emit an Integer count.
     */
    Single<Integer> getCardCount(int uid, int typeId);

    Single<Boolean> deleteUserRecord(User user);

    Single<ContinuousLearningCredits> getLearningCredits(int userId);

    /**
     * Returns its Integer directly rather than in a Single, and takes the filter string before the
     * userId.
     */
    Integer getSavedCardCount(String filterString, int userId);

    Single<Card> getCardById(String cardId);

    Boolean saveSmartBiteScore(SmartBiteScore smartBiteScore, int userId, int cardId);

    boolean isCardPinned(int cardId, int userId);

    Single<Boolean> clearAllData();

    boolean isChannelEmpty(int userId);

    boolean isCurrentUser(User user);

    /**
     * Takes an offset but no limit, so the caller cannot set the page size.
     */
    Single<List<Card>> getCards(int userId, int offset);

    Boolean addPostedCardComment(Comment postedCardComment, String associatableType, int forId);

    Single<Integer> getCommentCount(int forId);

    /**
     * Returns void, so the caller learns nothing about success or failure. The same applies to
     * every other void save in this interface.
     */
    void saveUserBadges(List<UserBadges> badges, int userId, int type, String badgeType);

    boolean unLikeForumPost(int forumPostId, int uid);

    Single<Boolean> setBadgeEarned(int badgeId, int earnedPoint);

    Boolean setLastAccessedCourseItem(LastAccessedCourseItem lastAccessedCourse, int courseId, int uid);

    Single<List<PromotionalCourse>> getPromotionalCourses(int userId, int offset, int limit);

    Single<Boolean> saveOfflineContent(OfflineContent offlineContent);

    boolean updateForumPost(int forumPostId, int uid);

    void saveSkillsPassport(List<SkillsPassportItem> items, int userId, int passportId);

    Single<User> getUser(int userId);

    Single<List<Card>> getRecentCards(int userId);

    Single<List<Card>> getChannelCards(int userId, int channelId, int offset, int limit, String filter, String sort);

    Single<CourseTypes> getCourseTypes(int userId);

    boolean hasCardsByFilter(int userId, int type, int offset, int limit, String filter);

    boolean likePostComment(int commentId, int uid);

    Boolean saveChannels(List<Channel> channels, int userId, boolean clearTable);

    Single<List<Integer>> getChannelIds(int userId);

    Boolean saveCourseMetaData(List<CourseMetaData> courses, int userId, String type);

    void saveTeams(List<TeamListItem> teams, int type);

    boolean deleteSkillsPassport(int skillId);

    boolean isAssignmentOverdue(int orgId, int uid, int limit);

    Single<Integer> getUnreadCount(int uid);

    boolean hasTeamsAndIndividuals(int userId, int offset, int limit, String query, String type);

    boolean saveLeaderBoard(List<LeaderBoardItem> items, int userId);

    boolean likeForumPost(int forumPostId, int uid);

    Single<List<SkillsPassportItem>> getSkillsPassport(int userId);

    Single<List<TeamActivityItem>> getTeamActivity(int userId, int offset, int limit);

    void saveCardList(List<Card> cardList, int userId, String pathId);

    Single<List<String>> getSkillNames(int userId);

    boolean isCardFavorite(int userId, int offset, int limit);

    /**
     * states is declared as ArrayList, so a plain List must be copied into one first.
     * saveAssignments takes the same sort and order strings.
     */
    Single<AssignmentCollection> getAssignments(int userId, ArrayList<String> states, int offset, int limit, String sort, String order);

    boolean deleteTeamFeedComment(int commentId);

    Single<List<User>> getUsers();

    Boolean isFollowing(int userId, int orgId);

    boolean saveAssignments(AssignmentCollection assignmentCollection, int userId, String sort, String order);

    /**
     * Cache here is the domain model imported from domain.model, not the data.cache.Cache
     * interface. getCache and deleteCache take the same model type.
     */
    Single<Boolean> saveCache(Cache cache);

    Single<TeamsAndIndividuals> getTeamsAndIndividuals(int userId, int offset, int limit, String query, String type);

    Boolean updateComment(Comment teamFeedComment, int teamId, int userId, int parentCommentId);

    Single<Boolean> saveOrganization(Organization organization);

    Boolean saveNotification(Notification notification, int row);

    boolean isNotificationRead(int userId, int notificationId, int status);

    Single<Boolean> removeUserFromChannel(int channelId, int userId);

    Single<LeaderBoard> getLeaderBoard(int userId, int offset, int limit);

    /**
     * Mirrors the getLeaderBoard arguments exactly.
     */
    boolean hasLeaderBoard(int userId, int offset, int limit);

    Single<Boolean> updateCardState(String cardId, int userId, int state);

    Boolean saveCommentsForCard(List<Comment> result, String cardId, int userId, boolean isNewSearch);

    boolean saveFilteredCard(Card card, int userId, int type, String filter, String sort);

    Single<Boolean> saveSmartSearchParameter(SmartSearchParameter searchParameter);

    Boolean saveCommentListForUser(List<Comment> forumPostComments, int postId, int userId);

    Boolean saveCardsWithDetails(List<Card> results, int userId, int groupId, String tabName, String tabSubName);

    Single<Boolean> saveCourseStructure(int courseId, CourseStructure courseStructure, int userId);

    Single<Boolean> clearCache();

    /**
     * The arguments run cardId, count, offset and then userId, which puts userId last, unlike most
     * reads.
     */
    Single<List<Comment>> getCommentsForCard(String cardId, int count, int offset, int userId);

    Single<LastAccessedCourseItem> getLastAccessedCourse(int userId, int ownerType);

    Single<Integer> getReplyCount(String commentId, int userId);

    Single<Integer> getChannelCount(int userId);

    /**
     * Mirrors the getUserTags arguments exactly.
     */
    boolean hasUserTags(int userId, int offset, int limit);

    Single<Integer> getUserCount(int userId);

    Single<Integer> getCardCount(int userId);

    Single<List<Card>> getAssignedCards(int userId);

    boolean isCardCompleted(int userId, int cardId, int courseId, int podcastId);

    boolean saveAssignment(Assignment assignment, int userId);

    /**
     * This method and getCachedUser share an identical signature and return a User directly, not
     * in a Single, so the lookup runs on the calling thread.
     */
    User getUserFromCache(int userId, int currentUserId, String type);

    User getCachedUser(int userId, int currentUserId, String type);

    Boolean saveFollowers(List<User> users, int userId);

    Single<List<String>> getUserTags(int userId, int offset, int limit);

    Single<Boolean> savePromotionalCourse(PromotionalCourse promotionalCourse, int userId);

    Single<PremiumContent> getPremiumContentById(String contentId, int userId, int type);

    /**
     * Pages by request_from and limit, with teamId first and no userId.
     */
    Single<List<Comment>> getCommentsPage(int teamId, int cardIdOrDiscussionId, int request_from, int limit);

    Single<CourseStructure> getCourseStructure(int courseId, int userId);

    Single<Cache> getCache(Cache cache);

    Single<ResponseResult> deleteNotification(String notificationId, int userId);

    Boolean clearCourse(int uid);

    boolean savePremiumContent(List<PremiumContent> premiumContents, int userId);

    Single<Organization> getOrganization(int organizationId);

    /**
     * Observable can emit zero or more People values, where a Single emits exactly one value or an
     * error. Subscribers must therefore handle repeated emissions, and the same holds for
     * observePeople.
     */
    Observable<People> getPeople(int teamId, int offset, int limit);

    Single<Badge> getBadges(int userId, int type, String badgeType, int offset, int limit);

    void saveChannelIds(List<Integer> channelIds, int userId);

    Single<List<EdBotChatItem>> getEdBotChat(int userId, int offset, int limit);

    /**
     * Pages by page and pageSize instead of offset and limit, as getPremiumContents does.
     */
    Observable<People> observePeople(int uid, int page, int pageSize);

    Single<Integer> getNotificationCount(int uid);

    Single<List<PremiumContent>> getPremiumContents(int uid, int page, int pageSize);

    Single<Boolean> saveSmartSearchBookmark(SmartSearchParameter searchParameter);

    Single<List<ForumPost>> getForumPosts(int groupId, int userId, int offset, int limit);

    boolean saveTeamActivity(List<TeamActivityItem> items, int userId);

    /**
     * Takes an offset, unlike savePremiumContent, which takes only the list and the userId.
     */
    void savePremiumContentList(List<PremiumContent> premiumContents, int userId, int offset);

    Single<Boolean> savePypScript(PYPScript pypScript, int userId);

    /**
     * Takes pageLimit before pageOffset, the same order as getCardsByQuery.
     */
    Single<List<Channel>> getChannelsByQuery(int userId, String stringForQuery, int pageLimit, int pageOffset);

    Single<List<ForumPost>> getForumPostsByChannel(int cardId);

    Boolean updateCourseStructure(CourseStructure courseStructure, int courseId, int userId);

    Single<List<PYPScript>> getPypScripts(int userId);

    Single<SmartBiteScore> getSmartBiteScore(int userId, int cardId);

    boolean isSmartBiteScored(int userId);

    /**
     * The argument order differs from getSearchResults: here the query is followed by from, orgId
     * and userId, while getSearchResults takes the query, userId, offset and limit.
     */
    boolean isSearchCached(String query, int from, int orgId, int userId);

    Single<Boolean> deleteUserInterest(String topic, int userId);

    boolean isCardInPack(int packId, int cardId, int pid, int code);

    Single<Search> getSearchResults(String query, int userId, int offset, int limit);

    void saveUsersForChannel(int userId, List<User> userList, int cardId);

    Single<PYPScript> getPypScript(int userId, String locale);

    Single<Boolean> deleteCardsForChannel(int feedId, int oid);

    void saveLearningCredits(ContinuousLearningCredits learningCredits, int userId);

    Single<Boolean> deleteCache(Cache cache);

    /**
     * Keyed by a User object rather than by an id.
     */
    Single<List<User>> getRelatedUsers(User user);

    boolean isUserSynced(int cardId);

    Single<Integer> getCourseCount(int userId, int cardId);

    boolean savePromotionalCourses(List<PromotionalCourse> promotionalCourses, int userId);

    /**
     * Emits an EdBotChatItem rather than a Boolean.
     */
    Single<EdBotChatItem> saveEdBotChatItem(EdBotChatItem chatItem, int userId);

    boolean isCardTagged(int currentUserId, int orgId, int cardId, String tag);

    Single<Integer> getSkillCount(int currentUserId, int org_id);

    boolean isSkillPassportSaved(int currentUserId, int oidId, int skillId);

    Single<Boolean> updateUserStatus(int userId, String status);

    Boolean saveForumPosts(List<ForumPost> forumPosts, int groupId, int userId);

    Single<List<Card>> getBookmarkedCards(int userId, int offset, int limit);

    void saveUserSkills(int userId, AddAndUpdateUserSkillsItem skillsItem);

    Single<Boolean> saveAccessToken(String accessToken, int currentUserId, int oidId);

    /**
     * reverse is an int, not a boolean.
     */
    Single<List<Comment>> getCommentsByCard(int userId, int cardId, int limit, int reverse);

    Single<Integer> getBadgeCount(int orgId, int currentUserId);

    boolean isBadgeSynced(int orgId, int currentUserId, int stream_id);

    Single<Boolean> deleteOfflineContent(String contentId, int userId);

    boolean isCourseSaved(int user_id, int oid, int course_id);

    /**
     * Takes the same four arguments, in the same order, as getProgressCount.
     */
    boolean saveCourseProgress(int attachment_id, int course_id, int object_id, boolean value);

    Single<List<Card>> getLearningCards(int userId, int type, int offset, int limit, String filter, String sort);

    /**
     * Takes no arguments, as getUsers does, so the call is not scoped to any user.
     */
    Single<List<Integer>> getUserIds();

    /**
     * Uses a String card id, as getCardById does, while isCardPinned and other checks take int
     * card ids.
     */
    boolean isCardCached(String cardId);

    boolean isUserBlocked(int userId, int anotherUserId);

    Single<Integer> getProgressCount(int attachment_id, int course_id, int objectId, boolean value);

    Single<Integer> getSavedCount(int userId);

    /**
     * Takes no content id or user id, unlike deleteOfflineContent, which takes both.
     */
    Single<Boolean> updateOfflineContentStatusToPending();

    Single<Integer> getViewCount(int userId);

    void saveTopics(List<Topic> topicList, int userId);
}
