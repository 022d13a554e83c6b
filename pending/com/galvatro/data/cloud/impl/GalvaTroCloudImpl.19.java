package com.galvatro.data.cloud.impl;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.model.AddAndUpdateUserSkillsItem;
import com.galvatro.model.Analyse;
import com.galvatro.model.AnnouncementDataModel;
import com.galvatro.model.AssignCardParameter;
import com.galvatro.model.Assignment;
import com.galvatro.model.AssignmentCollection;
import com.galvatro.model.BucketInfoModel;
import com.galvatro.model.Card;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.CardReportIt;
import com.galvatro.model.Channel;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.CloudRecordingConfigResponse;
import com.galvatro.model.Comment;
import com.galvatro.model.ContentAnalytics;
import com.galvatro.model.CustomBadgeModel;
import com.galvatro.model.EditSmartbiteParameters;
import com.galvatro.model.ExternalLMSCourseList;
import com.galvatro.model.Feed;
import com.galvatro.model.ForumPost;
import com.galvatro.model.FspInfoModel;
import com.galvatro.model.Insight;
import com.galvatro.model.LaunchDarklyFlags;
import com.galvatro.model.LeaderAdminDeleteParam;
import com.galvatro.model.LedgerIncentiveAmount;
import com.galvatro.model.MKPCourseEvents;
import com.galvatro.model.ManagerAssignmentModel;
import com.galvatro.model.ManagerDashboardConsumptionParameter;
import com.galvatro.model.MarkAsComplete;
import com.galvatro.model.NewAssignmentCount;
import com.galvatro.model.Notification;
import com.galvatro.model.Parameters;
import com.galvatro.model.PaymentNewTransaction;
import com.galvatro.model.People;
import com.galvatro.model.PollOptionResponse;
import com.galvatro.model.PostForumPost;
import com.galvatro.model.PostFspEligibilityResponse;
import com.galvatro.model.PostNewCommentParameters;
import com.galvatro.model.PostPersonalDetails;
import com.galvatro.model.PostPersonalDetailsResponse;
import com.galvatro.model.PostProfileAdditionalInformation;
import com.galvatro.model.ProfileAdditionalInformation;
import com.galvatro.model.ProgramRegistration;
import com.galvatro.model.PromotionalCourse;
import com.galvatro.model.RequiredHomeKeyResult;
import com.galvatro.model.Resource;
import com.galvatro.model.ResourceParameters;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.Search;
import com.galvatro.model.SearchPromotionalCourse;
import com.galvatro.model.SkillsPassportCollection;
import com.galvatro.model.StructuredItems;
import com.galvatro.model.TaxonomyTopics;
import com.galvatro.model.TeamActivity;
import com.galvatro.model.TeamListItem;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.model.Topic;
import com.galvatro.model.User;
import com.galvatro.model.UserContentCompletion;
import com.galvatro.model.UserEnrolledCourses;
import com.galvatro.model.UsersModel;
import com.galvatro.model.agora.AgoraDetails;
import com.galvatro.model.agora.AgoraTokenDetails;
import com.galvatro.model.agora.CloudRecordingParameter;
import com.galvatro.model.agora.CloudRecordingResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.inject.Singleton;

import rx.Observable;
import rx.Single;

/**
 * Each method adapts one Cloud call to a private request helper by passing that helper, with the
 * subscriber appended as the last argument, to Single.l or Observable.F0. Interface names and
 * helper names often differ, so look at the helper a method calls, not at its own name, to see
 * which request it makes.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

    @Override
    public Single<TeamsAndIndividuals> fetchTeamMembers(int itemId, int page, String groupName, boolean isAdd, boolean isFromMembers) {
        // Arguments go through in the interface order, with the subscriber added last.
        return Single.create(subscriber -> getSharableGroupList(itemId,page,groupName,isAdd,isFromMembers,subscriber));
    }

    @Override
    public Single<CardInnerModel> fetchCardByUrl(String url, int limit, int offset, boolean doIt) {
        return Single.create(subscriber -> requestDiscoverCarouselCards(url, limit, offset, doIt, subscriber));
    }

    @Override
    public Single<MarkAsComplete> markPollComplete(String cardId, PollOptionResponse pollOptionResponse, boolean isSuggestedMatch,  String state, String country) {
        return Single.create(subscriber -> postPollCardOption(cardId, pollOptionResponse, isSuggestedMatch, state, country, subscriber));
    }

    @Override
    public Observable<People> observeConnections(int userId, int page) {
        // This method and the other Observable-returning methods (observeMembers,
        // observeDismissCard, postForumPost, observeCardUpdate) use Observable.F0 rather than
        // Single.l, so their callers get an Observable instead of a Single.
        return Observable.create((subscriber) -> getFollowersUsers(userId, page, subscriber));
    }

    @Override
    public Single<List<Topic>> fetchTopics(int user_id) {
        return Single.create((subscriber) -> getUserExpertise(user_id, subscriber));
    }

    @Override
    public Single<Channel> fetchChannel(int elementCount, ArrayList<String> elements, int channelId, int sectionId) {
        return Single.create((subscriber) -> getChannelCards(elementCount, elements, channelId, sectionId, subscriber));
    }

    @Override
    public Single<UsersModel> searchUsers(String userSearch, int currentPage, int limit, boolean toCreateForum, ArrayList<String> toFlatten, boolean showIdentity, boolean notComplete, ArrayList<String> excluded) {
        return Single.create((subscriber -> getUserSearch(userSearch, currentPage, limit,
                toCreateForum,toFlatten,showIdentity,notComplete,excluded, subscriber)));
    }

    @Override
    public Single<List<ForumPost>> fetchForumPosts(int groupId, int offset, int limit) {
        return Single.create((subscriber) -> getForumPosts(groupId, offset, limit, subscriber));
    }

    @Override
    public Observable<People> observeMembers(int userId, int page) {
        return Observable.create((subscriber) -> getFollowingUsers(userId, page, subscriber));
    }

    // isInternal is not passed on to the request.
    @Override
    public Single<List<PromotionalCourse>> fetchPromotionalCourses(String entityType, boolean isInternal, boolean isRecommended, int entityId, int teamId) {
        return Single.create(subscriber -> getPromotionalCourses(entityType, isRecommended, entityId, teamId, subscriber));
    }

    @Override
    public Single<PaymentNewTransaction> createPaymentTransaction(String couponCode, String cardId, String journeyId) {
        return Single.create((subscriber) -> initiatePayment(couponCode, cardId, journeyId, subscriber));
    }

    @Override
    public Single<ResponseResult> removeFromList(String sections) {
        return Single.create(subscriber-> updateUserTimeZone(sections,subscriber));
    }

    @Override
    public Single<ChannelInnerModel> fetchDefaultChannel() {
        // A method reference works here because the helper takes only the subscriber. Any helper
        // that later needs extra arguments has to switch to a lambda like the other methods.
        return Single.create(this::getCuratedChannelList);
    }

    @Override
    public Single<PostPersonalDetailsResponse> savePersonalDetails(PostPersonalDetails postPersonalDetails) {
        return Single.create((subscriber) -> postPersonalDetails2(postPersonalDetails, subscriber));
    }

    @Override
    public Single<Card> fetchCardForCompletion(UserContentCompletion userContentCompletion) {
        return Single.create((subscriber) -> postContentRating(userContentCompletion, subscriber));
    }

    @Override
    public Single<LaunchDarklyFlags> fetchFeatureFlags(String userId, String appVersion, String lastRefreshTime) {
        // The helper takes lastRefreshTime first, ahead of userId and appVersion. That differs
        // from the interface order, so changing either signature means checking this call by
        // position.
        return Single.create(subscriber -> getLaunchDarklyFlagsList(lastRefreshTime, userId, appVersion,subscriber));
    }

    @Override
    public Single<LedgerIncentiveAmount> fetchLedgerIncentiveAmount(int userId) {
        return Single.create(subscriber -> getLedgerIncentive(userId, subscriber));
    }

    @Override
    public Single<AssignmentCollection> fetchAssignments(ArrayList<String> states, int completedOnly, int page, boolean showOverdue) {
        // completedOnly is an int rather than a boolean and is passed through unchanged.
        return Single.create(subscriber -> getRequiredTabAssignmentsList(states, completedOnly, page, showOverdue, subscriber));
    }

    @Override
    public Single<MKPCourseEvents> fetchCourseEvents(String slug) {
        return Single.create(subscriber -> requestEnrolledCourseEvents(slug, subscriber));
    }

    @Override
    public Single<ResponseResult> postParameters(Parameters parameters) {
        return Single.create(subscriber -> requestUserSignupViaEmail(parameters, subscriber));
    }

    @Override
    public Single<List<Comment>> fetchCommentsPage(int cardId, int page, int pageSize) {
        return Single.create((subscriber) -> getPostComments(cardId, page, pageSize, subscriber));
    }

    @Override
    public Single<Card> editSmartbite(String id, EditSmartbiteParameters parameters) {
        return Single.create((subscriber) -> requestEditSmartbite(id, parameters, subscriber));
    }

    @Override
    public Single<ResponseResult> cancelRequest(String id) {
        return Single.create((subscriber) -> downloadReport3(id, subscriber));
    }

    @Override
    public Single<AgoraTokenDetails> refreshAgoraToken(String channelName, AgoraTokenDetails agoraTokenDetails) {
        return Single.create((subscriber) -> getRtcToken(channelName, agoraTokenDetails, subscriber));
    }

    @Override
    public Single<CardInnerModel> fetchCardBySlug(String slug, String id, int elementCount, int offset, boolean flag) {
        return Single.create((subscriber) -> getJourneySectionDetail2(slug, id, elementCount, offset, flag, subscriber));
    }

    @Override
    public Single<ResponseResult> assignCard(AssignCardParameter parameter) {
        return Single.create(subscriber -> requestAssignCard(parameter, subscriber));
    }

    @Override
    public Single<ManagerAssignmentModel> fetchManagerAssignments(ManagerDashboardConsumptionParameter managerDashboardConsumptionParameter) {
        return Single.create(subscriber -> getManagerDashboardAssignmentsDetails(managerDashboardConsumptionParameter,subscriber));
    }

    @Override
    public Single<Assignment> fetchAssignment(String state, String slug) {
        // Despite the fetch name, the arguments go to updateAssignmentStatus with state before
        // slug, in the same order they arrive.
        return Single.create(subscriber -> updateAssignmentStatus(state, slug, subscriber));
    }

    @Override
    public Single<CloudRecordingConfigResponse> fetchRecordingConfig() {
        // This helper takes no request arguments. fetchRecordingConfigById is the per-event form
        // of this call.
        return Single.create(subscriber -> getLiveStreamConfig(subscriber));
    }

    @Override
    public Single<ResponseResult> enableItem(int id) {
        return Single.create(subscriber -> addManager(id, subscriber));
    }

    @Override
    public Single<ResponseResult> bulkApplyCards(ArrayList<Integer> arrayList, int status, boolean saveCards) {
        // status is an int and saveCards a boolean. The list is passed as the caller's instance.
        return Single.create(subscriber -> addCollaborators(arrayList, status, saveCards, subscriber));
    }

    @Override
    public Single<Boolean> reportCard(CardReportIt cardReportIt) {
        return Single.create(subscriber -> cardReportIt(cardReportIt, subscriber));
    }

    @Override
    public Single<UserEnrolledCourses> fetchEnrolledCourses(int userId, String state) {
        // The helper expects state before userId, which is the reverse of the interface order.
        // Both are passed by position, so swapping them would not compile only because the types
        // differ.
        return Single.create(subscriber -> getCourses(state, userId, subscriber));
    }

    @Override
    public Single<ExternalLMSCourseList> fetchExternalCourses(String filterType, String searchText, int offset, int limit, int userId, String sort, String tag) {
        return Single.create(subscriber -> getExternalLMSCourseCard(filterType, searchText, offset, limit, userId, sort, tag, subscriber));
    }

    @Override
    public Single<Card> fetchCard(String cardId) {
        return Single.create((subscriber) -> getCard(cardId, subscriber));
    }

    @Override
    public Observable<ResponseResult> observeDismissCard(int cardId) {
        return Observable.create((subscriber) -> pingVideoStream(cardId, subscriber));
    }

    @Override
    public Single<ResponseResult> bulkRemoveCards(ArrayList<Integer> arrayList, int state, boolean removeCollaborators) {
        // This takes the same argument shapes as bulkApplyCards and bulkMoveCards (list, int,
        // boolean), so the helper name is the only thing telling these three apart.
        return Single.create(subscriber -> removeUserFromGroup(arrayList, state, removeCollaborators, subscriber));
    }

    @Override
    public Single<CardInnerModel> fetchCardPreview(int id, int offset, boolean fetchFocusCard) {
        return Single.create((subscriber -> getTrendingCards(id, offset, fetchFocusCard, subscriber)));
    }

    @Override
    public Single<ChannelInnerModel> fetchChannelDetails(int id, int offset, boolean showCurated, boolean exclude, String keyword, String source) {
        return Single.create(subscriber -> getSuggestedChannels(id, offset, showCurated, exclude,keyword,source,subscriber));
    }

    @Override
    public Single<Insight> fetchInsightFeed(String states, int pageNumber, int isOldFlow, boolean isAscending, ArrayList<String> filters, boolean allAssignmentsCompleted, boolean isLeveledUp, long duration) {
        // All eight filter arguments are forwarded positionally. The int isOldFlow and the long
        // duration must stay in the helper's slots two and seven.
        return Single.create((subscriber)->getPrivateCards(states,pageNumber,isOldFlow,isAscending,filters,allAssignmentsCompleted,isLeveledUp,duration,subscriber));
    }

    @Override
    public Single<List<User>> fetchUsersByRole(String text, String role, int limit, int offset) {
        // text, role, limit and offset are forwarded in the same order, so limit comes before
        // offset here. fetchForumPosts and fetchTeamActivity use the opposite order.
        return Single.create(subscriber -> getContentAnalytics(text, role, limit, offset, subscriber));
    }

    @Override
    public Single<ResponseResult> setCardVisibility(int cardId, boolean isActive) {
        return Single.create(subscriber -> channelSubscribeUnSubscribe(cardId, isActive, subscriber));
    }

    @Override
    public Single<ResponseResult> bulkMoveCards(ArrayList<Integer> arrayList, int state, boolean removeCollaborators) {
        // This has the same shape as bulkRemoveCards but calls a different helper.
        return Single.create(subscriber -> requestRemoveCollaborators(arrayList, state, removeCollaborators, subscriber));
    }

    @Override
    public Single<TeamsAndIndividuals> fetchTeamsByQuery(String groupId, String query, int currentPage, int pageSize) {
        return Single.create((subscriber) -> getAssignedTeamsAndIndividuals(groupId,query,currentPage,pageSize,subscriber));
    }

    @Override
    public Single<ChannelInnerModel> fetchChannelSummary(int groupId, int userId) {
        return Single.create(subscriber -> getUserWritablesChannel(groupId, userId, subscriber));
    }

    @Override
    public Single<User> updateUser(int id, Parameters parameters) {
        return Single.create(subscriber -> updateProfileInfo(id, parameters, subscriber));
    }

    @Override
    public Single<AgoraDetails> fetchAgoraDetails() {
        return Single.create(subscriber -> getAgoraDetails(subscriber));
    }

    @Override
    public Single<User> fetchUserByHandle(String userFoundKey) {
        return Single.create(subscriber -> signUpSendConfirmationEmail(userFoundKey, subscriber));
    }

    @Override
    public Single<SearchPromotionalCourse> searchPromotionalCourses(String entityType, String searchType, int entityId, int teamId) {
        return Single.create(subscriber -> requestSearchPromotionalCourses(entityType, searchType, entityId, teamId, subscriber));
    }

    @Override
    public Single<Resource> fetchResource(ResourceParameters resourceParameters) {
        // Although named fetch, this forwards the parameters object to createNewResource.
        return Single.create(subscriber -> createNewResource(resourceParameters, subscriber));
    }

    @Override
    public Single<RequiredHomeKeyResult> analyseRequiredHomeKey(String value, Analyse analyse) {
        return Single.create(subscriber -> analyse2(value, analyse, subscriber));
    }

    @Override
    public Single<Insight> fetchInsightByKey(int startDatetime, int pageNumber, String filterKey) {
        // startDatetime is an int, so any value wider than an int has to be narrowed by the caller
        // before it reaches this method.
        return Single.create(subscriber -> getCompletedCards(startDatetime, pageNumber, filterKey, subscriber));
    }

    @Override
    public Single<CloudRecordingConfigResponse> fetchRecordingConfigById(int eventId) {
        // eventId picks which configuration the helper requests. The no-argument
        // fetchRecordingConfig uses a different helper.
        return Single.create(subscriber -> getScheduledStreamConfig(eventId, subscriber));
    }

    @Override
    public Single<ResponseResult> postContentAnalytics(ContentAnalytics userSnippetDataParams) {
        return Single.create(subscriber -> setCardDetailVisitAnalytics(userSnippetDataParams, subscriber));
    }

    @Override
    public Single<ForumPost> fetchForumPost(int id) {
        return Single.create((subscriber) -> getForumPostDetail(id, subscriber));
    }

    @Override
    public Single<NewAssignmentCount> fetchNewAssignmentCount() {
        return Single.create(subscriber -> getUserNewAssignmentCount(subscriber));
    }

    @Override
    public Single<ResponseResult> addUserSkill(int userId, AddAndUpdateUserSkillsItem addAndUpdateUserSkillsItem) {
        return Single.create(subscriber -> updateUserSkills(userId, addAndUpdateUserSkillsItem, subscriber));
    }

    @Override
    public Single<ResponseResult> updateProfile(UpdateProfileParameters updateProfileParameter, int userId) {
        return Single.create(subscriber -> updateUserInfoOnBoarding(updateProfileParameter, userId,subscriber));
    }

    @Override
    public Single<ResponseResult> clearSession() {
        return Single.create(subscriber -> clearRecentSearch(subscriber));
    }

    @Override
    public Single<TeamListItem> fetchTeamItem(String teamId) {
        return Single.create(subscriber -> getGroupDetails(teamId, subscriber));
    }

    @Override
    public Single<List<TaxonomyTopics>> fetchTaxonomyTopics(String userId, String groupId, int groupTypeId, String searchText, int page) {
        return Single.create((subscriber) -> getTaxonomyTopics(userId, groupId, groupTypeId, searchText, page, subscriber));
    }

    @Override
    public Single<TeamActivity> fetchTeamActivity(int offset, int limit) {
        return Single.create((subscriber) -> getTeamActivityList(offset, limit, subscriber));
    }

    @Override
    public Single<TeamsAndIndividuals> fetchTeamsForGroup(String groupId, String query, int currentPage, int pageSize) {
        return Single.create(subscriber -> getSharedTeamsAndIndividuals(groupId, query, currentPage, pageSize, subscriber));
    }

    @Override
    public Single<ProgramRegistration> fetchProgramRegistration() {
        // This helper takes no request arguments, only the subscriber.
        return Single.create(subscriber -> getAadhaarInformation(subscriber));
    }

    @Override
    public Single<Channel> fetchChannelByName(String name) {
        return Single.create(subscriber ->getChannelInfo(name,subscriber));
    }

    @Override
    public Single<AnnouncementDataModel> fetchAnnouncements(boolean showAnnouncement, int itemType, String itemKey, int userId, int timelineEntryId) {
        return Single.create(subscriber -> getAnnouncements(showAnnouncement, itemType, itemKey, userId, timelineEntryId, subscriber));
    }

    @Override
    public Single<CustomBadgeModel> fetchCustomBadge(BucketInfoModel bucketInfoModel) {
        return Single.create(subscriber -> requestPathwayCustomBadges(bucketInfoModel, subscriber));
    }

    @Override
    public Single<SkillsPassportCollection> fetchSkillsPassport(int id) {
        return Single.create(subscriber -> getUserSkillsInfo(id, subscriber));
    }

    @Override
    public Single<ProfileAdditionalInformation> fetchProfileAdditionalInfo() {
        return Single.create(subscriber -> requestUserProfileAdditionalInfo(subscriber));
    }

    @Override
    public Single<Boolean> verifyAccount(String imei, String challenge, String response, String adId) {
        // The four Strings are all forwarded in the same order, imei first, so a mix-up between
        // them would not be caught at compile time.
        return Single.create((subscriber) -> requestValidateLink(imei, challenge, response, adId, subscriber));
    }

    @Override
    public Single<Map<String, Map<String, StructuredItems>>> fetchStructuredItemsMap(List<String> ids,boolean isPathway) {
        // Two levels of map are returned untouched, exactly as the helper emits them, along with
        // the isPathway flag.
        return Single.create(subscriber -> getStructuredItemsByIds2(ids,isPathway, subscriber));
    }

    @Override
    public Single<CloudRecordingResponse> startCloudRecording(String appId, String authorization, String cname, String uid, String token, CloudRecordingParameter cloudRecordingParameter) {
        // The helper takes cname first, then appId and authorization. This is not the interface
        // order (appId, authorization, cname, uid, token), so reorder carefully if either side
        // changes.
        return Single.create(subscriber -> startAgoraCloudRecording(cname, appId, authorization, uid, token, cloudRecordingParameter, subscriber));
    }

    @Override
    public Single<Comment> postComment(int itemId, PostNewCommentParameters commentParameters, int itemTypeId) {
        return Single.create((subscriber) -> postGroupFeedComment(itemId, commentParameters, itemTypeId, subscriber));
    }

    @Override
    public Single<ResponseResult> fetchCardsByPage(String fileSource) {
        return Single.create((subscriber) -> dismissSmartBite(fileSource, subscriber));
    }

    @Override
    public Single<UsersModel> searchUsersByGroup(String createdByPath, int currentPage, int professionalFilter, int limit) {
        // professionalFilter is forwarded ahead of limit, matching the interface order.
        return Single.create(subscriber -> searchInviteUserForGroup(createdByPath, currentPage, professionalFilter, limit, subscriber));
    }

    @Override
    public Single<CloudRecordingResponse> stopCloudRecording(String cname, String uid, String resourceId, String sid, String appId, String authorization) {
        // The helper takes resourceId first, then cname, uid and sid, and then appId and
        // authorization. That is a different order from the interface parameters, and all six are
        // Strings, so a wrong order would still compile.
        return Single.create(subscriber -> getAgoraCloudRecordingStatus(resourceId, cname, uid, sid, appId, authorization, subscriber));
    }

    @Override
    public Single<Comment> postReply(String commentId, PostNewCommentParameters commentParameters) {
        return Single.create((subscriber -> postCardComment(commentId, commentParameters, subscriber)));
    }

    @Override
    public Single<ResponseResult> deleteLeaderAdmin(int createdByPath, LeaderAdminDeleteParam leaderAdminDeleteParam) {
        // The int parameter named createdByPath is handed to the helper as its first argument.
        return Single.create(subscriber -> requestRemoveLeaderOrAdminFromGroup(createdByPath, leaderAdminDeleteParam, subscriber));
    }

    @Override
    public Single<List<Card>> fetchCardsList(String status, int itemId, int actualPage, String loadAll, String pathStatus, boolean followingOnly, String isActive) {
        // loadAll and isActive are Strings, not booleans, and are forwarded as given next to the
        // boolean followingOnly.
        return Single.create(subscriber -> getAddablePathwayList(status, itemId, actualPage, loadAll, pathStatus, followingOnly, isActive, subscriber));
    }

    @Override
    public Single<ResponseResult> resetPassword(String devEui) {
        return Single.create(subscriber -> resetNotificationCount(devEui, subscriber));
    }

    @Override
    public Single<String> fetchTokenValue(String accessId, boolean messageCountResponse) {
        // The helper's result is emitted as the String value of this Single.
        return Single.create(subscriber -> getAccessFromJoinUrl(accessId, messageCountResponse, subscriber));
    }

    @Override
    public Single<Search> searchWithFilters(int userId, int page, boolean showCriteria, boolean hideScrollIndicator) {
        return Single.create(subscriber -> getTodaysLearning(userId, page, showCriteria, hideScrollIndicator, subscriber));
    }

    @Override
    public Observable<ForumPost> postForumPost(int groupId, PostForumPost forumPost) {
        return Observable.create((subscriber) -> createForumPost(groupId, forumPost, subscriber));
    }

    @Override
    public Single<ResponseResult> acceptInvite(String key) {
        return Single.create(subscriber -> unsubscribeAllNotification(key, subscriber));
    }

    @Override
    public Observable<ResponseResult> observeCardUpdate(int cardId) {
       // Like observeDismissCard, this takes only cardId and produces an Observable through
       // Observable.F0.
       return Observable.create((subscriber) -> joinVideoStream(cardId, subscriber));
    }

    @Override
    public Single<Boolean> isFeatureEnabled() {
        return Single.create(subscriber -> logoutUserRemotely(subscriber));
    }

    @Override
    public Single<TeamsAndIndividuals> fetchTeamsAndMembers(int currentPage, int pageSize, String query) {
        return Single.create(subscriber -> getSmartSearchGroupList(currentPage, pageSize, query, subscriber));
    }

    @Override
    public Single<Notification> fetchNotification(int notificationId, int type) {
        return Single.create(subscriber -> getNotificationEntity(notificationId, type, subscriber));
    }

    @Override
    public Single<User> fetchUserByToken(String token) {
        return Single.create(subscriber-> getPublicProfileInfo(token, subscriber));
    }

    @Override
    public Single<FspInfoModel> fetchFspInfo() {
        return Single.create(subscriber -> getFspFormInformations(subscriber));
    }

    @Override
    public Single<Insight> fetchInsightWithTags(int isUpdate, int pageNumber, String tag, String url, String source, ArrayList<String> cards) {
        // isUpdate is an int flag. The cards list is forwarded as the same ArrayList instance the
        // caller passed.
        return Single.create((subscriber) -> getMLPCompletedAssignmentList(isUpdate, pageNumber, tag, url, source, cards, subscriber));
    }

    @Override
    public Single<ResponseResult> saveProfileAdditionalInfo(PostProfileAdditionalInformation postProfileAdditionalInformation) {
        return Single.create(subscriber -> updateUserProfileAttributes(postProfileAdditionalInformation, subscriber));
    }

    @Override
    public Single<Feed> fetchFeedPage(int pageNumber, int isFeatured, boolean userRetry, boolean isDefaultTab) {
        // isFeatured is an int while userRetry and isDefaultTab are booleans, and they are
        // forwarded in the same order.
        return Single.create(subscriber -> getFeaturedCardList(pageNumber, isFeatured, userRetry, isDefaultTab,subscriber));
    }

    @Override
    public Single<PostFspEligibilityResponse> fetchFspEligibility() {
        // This helper takes no request arguments, only the subscriber.
        return Single.create(subscriber -> getDbtEligibilityDetails(subscriber));
    }
}
