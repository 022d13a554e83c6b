package com.galvatro.data.cloud.impl;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.service.GalvaTroRestfulService;
import com.galvatro.model.AccessToken;
import com.galvatro.model.AddChannelInGroupModel;
import com.galvatro.model.AddSearchHistoryParameter;
import com.galvatro.model.AddSearchHistoryResult;
import com.galvatro.model.AssignmentCollection;
import com.galvatro.model.BookmarkCardParameter;
import com.galvatro.model.BulkChannelCurate;
import com.galvatro.model.Card;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.CardVoteParameters;
import com.galvatro.model.Channel;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.ContinuousLearningCredits;
import com.galvatro.model.CourseBlockStatusParameter;
import com.galvatro.model.CreateOrEditChannelParameters;
import com.galvatro.model.CustomOrderCardParameter;
import com.galvatro.model.DefaultSourceEnable;
import com.galvatro.model.EnrollPromotionalCourseParameters;
import com.galvatro.model.Filestack;
import com.galvatro.model.Followers;
import com.galvatro.model.GroupMemberList;
import com.galvatro.model.ImpressionAnalytics;
import com.galvatro.model.InfluxEvent;
import com.galvatro.model.Insight;
import com.galvatro.model.InviteUserGroup;
import com.galvatro.model.LedgerIncentiveAmount;
import com.galvatro.model.MKPCourseEvents;
import com.galvatro.model.Manager;
import com.galvatro.model.ManagerAssignmentModel;
import com.galvatro.model.ManagerDashboardConsumptionParameter;
import com.galvatro.model.ManagerDashboardModel;
import com.galvatro.model.MobileVerificationResponse;
import com.galvatro.model.NotificationSettingsConfig;
import com.galvatro.model.OccupationCollection;
import com.galvatro.model.OnBoardingInitialData;
import com.galvatro.model.Organization;
import com.galvatro.model.PaymentNewTransaction;
import com.galvatro.model.PaymentTransactionSummary;
import com.galvatro.model.People;
import com.galvatro.model.PinCodeModel;
import com.galvatro.model.PinRequest;
import com.galvatro.model.PostFspEligibility;
import com.galvatro.model.PostFspEligibilityResponse;
import com.galvatro.model.PostMobileVerificationModel;
import com.galvatro.model.PostNewInsightParameters;
import com.galvatro.model.PostSkillsPassportCredentialDataModel;
import com.galvatro.model.PostSkillsPassportCredentialModel;
import com.galvatro.model.PwcRecordsData;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.RtmMessageHistory;
import com.galvatro.model.RtmMessageHistoryResourceAPIParameters;
import com.galvatro.model.S3BucketConfiguration;
import com.galvatro.model.SearchTopicInnerModel;
import com.galvatro.model.SearchV3Item;
import com.galvatro.model.SendReminderParameter;
import com.galvatro.model.SkillsPassportCredentialModel;
import com.galvatro.model.SmartSearchItem;
import com.galvatro.model.SmartSearchParameter;
import com.galvatro.model.StructureItemInnerModel;
import com.galvatro.model.SubmitCurateContent;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.model.UpdateNotificationSettings;
import com.galvatro.model.User;
import com.galvatro.model.UserProfile;
import com.galvatro.model.UsersModel;
import com.galvatro.model.VideoStreamPreSigned;
import com.galvatro.model.VideoStreamViewer;
import com.galvatro.model.WalletBalance;
import com.galvatro.model.agora.AgoraTokenDetails;
import com.galvatro.model.agora.CloudRecordingParameter;
import com.galvatro.model.agora.CloudRecordingResponse;
import com.galvatro.restapi.GalvatroService;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;

import rx.Observable;
import rx.Single;

/*
 * Cloud implementation: each interface method wraps the matching request in an Rx Single or Observable.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {
    /**
     * The action strings are compared by value, so their exact spelling matters to any request
     * that sends or checks them.
     */
    private static final String STATUS_SUCCESS = "success";
    private static final String joinAction = "join";
    private static final String LEAVE_ACTION = "leave";
    private static final String CREATED_ACTION = "created";
    /**
     * Public and not set here, so callers that read it must allow for null until it is assigned
     * elsewhere.
     */
    public Context context;
    private GalvaTroRestfulService restfulService;
    private GalvatroService galvatroService;

    /**
     * Every Single here is built with Single.l from a lambda that hands its subscriber to a
     * request method, so that method alone decides success or error. Nothing runs until the Single
     * is subscribed, and each subscription sends a fresh request.
     */
    @Override
    public Single<ResponseResult> skipCardCuration(int cardId, String reason) {
        return Single.create(singleSubscriber -> skipCardCurationRequest(cardId, reason, singleSubscriber));
    }

    @Override
    public Single<MobileVerificationResponse> verifyMobileNumber(PostMobileVerificationModel postMobileVerificationModel) {
        return Single.create(singleSubscriber -> sendOtp(postMobileVerificationModel, singleSubscriber));
    }

    @Override
    public Single<AssignmentCollection> fetchAssignmentsByFilter(int limit, int offset, ArrayList<String> search, String searchQueryFilter, String defaultQueryFilter, String sortOption, String durationFilter, String userState) {
        // The paging and filter arguments are passed in the same order they arrive, with the
        // subscriber appended last.
        return Single.create(singleSubscriber -> getMLPAssignmentList(limit, offset , search,
                searchQueryFilter, defaultQueryFilter, sortOption, durationFilter, userState, singleSubscriber));
    }

    @Override
    public Single<String> enrollPromotionalCourse(String userId, int access, EnrollPromotionalCourseParameters enrollPromotionalCourseParameters) {
        return Single.create(singleSubscriber -> requestEnrollPromotionalCourse(userId, access, enrollPromotionalCourseParameters, singleSubscriber));
    }

    @Override
    public Single<OccupationCollection> fetchOccupations() {
        // The method reference must accept exactly the subscriber, so getOccupationCollection
        // takes no other argument.
        return Single.create(this::getOccupationCollection);
    }

    @Override
    public Single<DefaultSourceEnable> fetchDefaultSourceEnable(String xAuthToken) {
        return Single.create(singleSubscriber -> getDefaultSourceEnable(xAuthToken, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> sendReminder(SendReminderParameter sendReminderParameter) {
        // The block body adds nothing over the expression lambdas used elsewhere; the subscriber
        // is still the last argument.
        return Single.create(singleSubscriber -> {
            requestSendReminder(sendReminderParameter, singleSubscriber);
        });
    }

    @Override
    public Single<ResponseResult> reorderCards(String pathwayCardId, CustomOrderCardParameter parameter) {
        return Single.create(singleSubscriber -> {
            customOrderCardToPathway(pathwayCardId, parameter, singleSubscriber);
        });
    }

    @Override
    public Single<String> updateCourseBlockStatus(String slug, int courseId, CourseBlockStatusParameter statusParam) {
        return Single.create(singleSubscriber -> {
            updateBlockStatus(slug, courseId, statusParam, singleSubscriber);
        });
    }

    @Override
    public Single<PaymentNewTransaction> createPaymentOrder(String cardId, String slug, String cardPrice) {
        return Single.create(singleSubscriber -> {
            initiateWalletPayment(cardId, slug, cardPrice, singleSubscriber);
        });
    }

    /**
     * The url argument is ignored, so every call returns the same stream whatever url is given.
     */
    @Override
    public Single<InputStream> downloadFile(String url) {
        // The transcript request does not take the url.
        return Single.create(this::getUserTranscript);
    }

    @Override
    public Single<Channel> createOrEditChannel(CreateOrEditChannelParameters params) {
        return Single.create(singleSubscriber -> createChannel(params, singleSubscriber));
    }

    @Override
    public Single<PwcRecordsData> fetchPwcRecords(int cardId) {
        return Single.create(singleSubscriber -> getPwcRecords(cardId, singleSubscriber));
    }

    @Override
    public Single<ManagerDashboardModel> fetchManagerDashboard(ManagerDashboardConsumptionParameter managerDashboardConsumptionParameter) {
        // The parameter object is forwarded unchanged, with no null check here.
        return Single.create(singleSubscriber -> getManagerDashboardDetails(managerDashboardConsumptionParameter, singleSubscriber));

    }

    @Override
    public Single<ResponseResult> updateIdList(int itemId, List<Integer> idList) {
        return Single.create(singleSubscriber -> removeChannelFromGroup(itemId, idList, singleSubscriber));
    }

    @Override
    public Single<ContinuousLearningCredits> fetchLearningCredits() {
        return Single.create(this::getClcData);
    }

    @Override
    public Single<User> loginWithProvider(String token, GalvatroService.LoginProvider loginProvider) {
        // The token and provider are forwarded in the order they arrive.
        return Single.create(singleSubscriber -> signUpUser(token, loginProvider, singleSubscriber));

    }

    @Override
    public Single<MKPCourseEvents> fetchCourseEventsByKey(String cardId) {
        return Single.create(singleSubscriber -> fetchScheduleCourseEvents(cardId, singleSubscriber));
    }

    @Override
    public Single<Card> postInsight(PostNewInsightParameters postNewInsightParameters) {
        return Single.create(singleSubscriber -> requestPostInsight(postNewInsightParameters, singleSubscriber));
    }

    @Override
    public Single<LedgerIncentiveAmount> fetchLedgerAmountById(int cardId) {
        // The card id is the only input forwarded with the subscriber.
        return Single.create(singleSubscriber -> applyGOI(cardId, singleSubscriber));

    }

    @Override
    public Single<ResponseResult> logoutSession(String sessionId) {
        return Single.create(singleSubscriber -> deleteCard(sessionId, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> setItemActive(int userId, boolean isAccept) {
        return Single.create(singleSubscriber -> acceptDeclineGroupInvite(userId, isAccept, singleSubscriber));
    }

    @Override
    public Single<Card> fetchCardByKey(String cardId) {
        return Single.create(singleSubscriber -> requestPathwayDetail(cardId, singleSubscriber));
    }

    @Override
    public Single<SubmitCurateContent> curateChannelContent(int channelId, BulkChannelCurate list) {
        return Single.create(singleSubscriber -> bulkCurateChannelCardRequest(channelId, list, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> clearNotification(int activityId) {
        return Single.create(singleSubscriber -> deleteTeamFeedComment(activityId, singleSubscriber));
    }

    @Override
    public Single<ChannelInnerModel> fetchChannelByCode(String queryMap) {
        return Single.create(singleSubscriber -> getSmartSearchChannel(queryMap, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> toggleItem(int itemId, boolean as) {
        return Single.create(singleSubscriber -> joinLeaveGroup(itemId, as, singleSubscriber));
    }

    @Override
    public Single<NotificationSettingsConfig> updateNotificationSettings(UpdateNotificationSettings updateNotificationSettings) {
        return Single.create(singleSubscriber -> updateNotificationSetting(updateNotificationSettings, singleSubscriber));
    }

    @Override
    public Single<CloudRecordingResponse> updateCloudRecording(String appId, String cName, String authorization, CloudRecordingParameter cloudRecordingParameter) {
        // The argument order changes here: authorization comes first, then appId and cName. Keep
        // this order in step with acquireRecordingResource, because all three are Strings and the
        // compiler will not catch a swap.
        return Single.create(singleSubscriber -> acquireRecordingResource(authorization, appId, cName, cloudRecordingParameter, singleSubscriber));

    }

    @Override
    public Single<SearchV3Item> smartSearchV3(String xAuthToken, SmartSearchParameter smartSearchParameter) {
        // The auth token is passed per call rather than held by this class.
        return Single.create(singleSubscriber -> getInternalSearchContentItems(xAuthToken, smartSearchParameter, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> followUser(String cardId) {
        return Single.create(singleSubscriber -> publishPathwayCard(cardId, singleSubscriber));
    }

    @Override
    public Single<WalletBalance> fetchWalletBalance() {
        return Single.create(this::getWalletBalance);

    }

    @Override
    public Single<ManagerAssignmentModel> fetchManagerAssignmentsByFilter(String status, String type, ArrayList<String> teamList, String sortOrder, String teamType) {
        // The team list is forwarded as the same ArrayList instance, so later changes by the
        // caller can show up in the request.
        return Single.create(singleSubscriber -> getTeamLeaningHistoryDetails(status, type, teamList, sortOrder, teamType, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> acceptRequest(int responderId) {
        return Single.create(singleSubscriber -> unFollowUser(responderId, singleSubscriber));
    }

    @Override
    public Single<CloudRecordingResponse> startCloudRecordingSession(String appId, String cName, String uid, String mode, String token, String authorization, CloudRecordingParameter cloudRecordingParameter) {
        // The argument order changes here: uid moves ahead of appId and cName, and authorization
        // follows token. Every argument but the last parameter object is a String, so a reordering
        // mistake would still compile.
        return Single.create(singleSubscriber -> stopAgoraCloudRecording(uid, appId, cName, mode, token, authorization, cloudRecordingParameter, singleSubscriber));
    }

    @Override
    public Single<ChannelInnerModel> fetchChannelByUrl(String token, int page, int limit, String searchWord) {
        // The paging values go through unchanged; no range check is done here, so a zero or
        // negative page or limit reaches the request as given.
        return Single.create(singleSubscriber -> searchChannels(token, page, limit, searchWord, singleSubscriber));
    }

    @Override
    public Single<Organization> fetchOrganization() {
        return Single.create(this::getOrganizationDetail);
    }

    @Override
    public Single<OnBoardingInitialData> fetchOnboardingData() {
        return Single.create(this::getOnBoardingInitialData);
    }

    @Override
    public Single<TeamsAndIndividuals> fetchTeamsByFilter(String searchWord, int page, int limit, boolean searchTeamFollowing, String teamType, ArrayList<String> teamCategoryList, ArrayList<String> showTeamListType) {
        // The two list filters are forwarded as the same instances the caller passed in.
        return Single.create(singleSubscriber -> searchGroups(searchWord, page, limit, searchTeamFollowing, teamType, teamCategoryList, showTeamListType, singleSubscriber));

    }

    @Override
    public Single<GroupMemberList> fetchGroupMembers(int groupId, int offset, int limit, String searchWord) {
        // The offset comes before the limit here, while some other paging calls in this class take
        // the limit first.
        return Single.create(singleSubscriber -> getListOfAllGroupMembers(groupId, offset, limit, searchWord, singleSubscriber));
    }

    @Override
    public Single<PostFspEligibilityResponse> submitFspEligibility(PostFspEligibility user) {
        return Single.create(singleSubscriber -> postDbtEligibilityDetails(user, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> verifyPinCode(PinRequest pinRequest, boolean fromSharing) {
        // The fromSharing flag is forwarded next to the pin request unchanged.
        return Single.create(singleSubscriber -> makeObjectPinnedUnPinned(pinRequest, fromSharing, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> unfollowUser(String userId) {
        return Single.create(singleSubscriber -> postAnalyticsShareBadge(userId, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> addUsersToChannel(int channelId, List<String> userIds) {
        return Single.create(singleSubscriber -> removeCardFromChannel(channelId, userIds, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> deleteSelectedCards(ArrayList<Integer> selectedUsers, int cardId) {
        return Single.create(singleSubscriber -> requestRemoveCurators(selectedUsers, cardId, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> cancelEnrollment(int assignmentId) {
        return Single.create(singleSubscriber -> dismissAssignment(assignmentId, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> sendInfluxEvent(String eventName, String value, InfluxEvent influxEvent) {
        return Single.create(singleSubscriber -> recordInfluxEvent(eventName, value, influxEvent, singleSubscriber));
    }

    @Override
    public Single<CardInnerModel> fetchCardWithFilters(int channelId, ArrayList<String> cardTypes, ArrayList<String> providerTypes, int sortBy, int pinnedType, boolean orderAsc) {
        // sortBy and pinnedType are plain ints passed straight through, and orderAsc picks the
        // direction.
        return Single.create(singleSubscriber -> getChannelCardContent(channelId, cardTypes, providerTypes, sortBy, pinnedType, orderAsc, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> leaveGroup(int groupId) {
        return Single.create(singleSubscriber -> requestDeleteProjectCardSubmission(groupId, singleSubscriber));
    }

    @Override
    public Single<List<PinCodeModel>> fetchPinCodes(String searchWord, String token, int page, int limit) {
        // The search word comes before the token here, which is the opposite of fetchChannelByUrl.
        return Single.create(singleSubscriber -> searchPinCode(searchWord, token, page, limit, singleSubscriber));

    }

    @Override
    public Single<List<User>> fetchUsersByGroup(int cardId, String typeName, int page, int limit) {
        return Single.create(singleSubscriber -> getNotCurators(cardId, typeName, page, limit, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> postImpressionAnalytics(ImpressionAnalytics impressionAnalytics) {
        return Single.create(singleSubscriber -> trackImpressionAnalytics(impressionAnalytics, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> bookmarkCard(BookmarkCardParameter bookmarkTopicsCardParameters) {
        return Single.create(singleSubscriber -> requestBookmarkCard(bookmarkTopicsCardParameters, singleSubscriber));

    }

    @Override
    public Single<Insight> fetchInsightByFilters(int userId, int offset, int limit, ArrayList<String> cardType, ArrayList<String> cardSubType, ArrayList<String> source, boolean pinnedCardOnFirstFlag) {
        // The three list filters and pinnedCardOnFirstFlag are forwarded in declaration order.
        return Single.create(singleSubscriber ->  getUserInsights(userId, offset, limit, cardType, cardSubType, source, pinnedCardOnFirstFlag, singleSubscriber ));
    }

    @Override
    public Single<Filestack> fetchFilestack(String url) {
        return Single.create(singleSubscriber -> getFileStackMetadata2(url, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> joinGroup(int groupId, String activityType) {
        return Single.create(singleSubscriber -> commentReporting(groupId, activityType, singleSubscriber));
    }

    @Override
    public Single<UsersModel> searchUsersByIds(String searchWord, int offset, int limit, boolean includeDisabled, String userTypeQuery, ArrayList<Integer> ids) {
        // The id list is forwarded as given, so an empty or null list reaches the request
        // unchanged.
        return Single.create(singleSubscriber -> getSmartSearchUser(searchWord, offset, limit, includeDisabled, userTypeQuery, ids, singleSubscriber));

    }

    @Override
    public Single<AddSearchHistoryResult> addSearchHistory(AddSearchHistoryParameter searchParameter) {
        return Single.create(singleSubscriber -> requestAddSearchHistory(searchParameter, singleSubscriber));
    }

    @Override
    public Single<Insight> fetchInsightSummary(int userId, int limit, String userName) {
        return Single.create(singleSubscriber -> getSharedCards(userId, limit, userName, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> inviteUsersToGroup(InviteUserGroup inviteUserGroup, int id) {
        return Single.create(singleSubscriber -> inviteUserToGroup(inviteUserGroup, id, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> rejectRequest(int notificationId) {
        return Single.create(singleSubscriber -> requestDeleteSkillsPassportCredential(notificationId, singleSubscriber));

    }

    @Override
    public Single<ResponseResult> approveRequest(int notificationId) {
        return Single.create(singleSubscriber -> readNotification(notificationId, singleSubscriber));

    }

    @Override
    public Single<SearchTopicInnerModel> searchTopics(String token, String searchWord, String lastCursor, String mode, ArrayList<String> supportedContentTypes) {
        // The last two arguments swap places: supportedContentTypes goes ahead of mode. The types
        // differ, so a mismatch here would fail to compile rather than pass silently.
        return Single.create(singleSubscriber -> requestSearchTopics(token, searchWord, lastCursor, supportedContentTypes, mode, singleSubscriber));
    }

    @Override
    public Single<PostSkillsPassportCredentialDataModel> postSkillsPassportCredential2(PostSkillsPassportCredentialModel postSkillsPassportCredentialModel) {
        return Single.create(singleSubscriber -> postSkillsPassportCredential3(postSkillsPassportCredentialModel, singleSubscriber));
    }

    @Override
    public Single<MobileVerificationResponse> requestMobileVerification(PostMobileVerificationModel postMobileVerificationModel) {
        // The lambda parameter name differs from the others, but the subscriber is handed over in
        // the same way.
        return Single.create(singlejSubscriber -> verifyOtp(postMobileVerificationModel, singlejSubscriber));
    }

    @Override
    public Single<TeamsAndIndividuals> fetchTeamsBySearch(String searchWord, int page, int limit, String cards) {
        return Single.create(singleSubscriber -> searchTeams(searchWord, page, limit, cards, singleSubscriber));
    }

    @Override
    public Single<AccessToken> getAccessToken() {
        // The request method carries a suffix so it does not clash with this interface method of
        // the same name.
        return Single.create(this::getAccessToken2);
    }

    @Override
    public Single<Manager> getManager() {
        return Single.create(this::getManager2);
    }

    @Override
    public Observable<VideoStreamPreSigned> observePreSignedStream(int mediaSourceId) {
        // This is an Observable rather than a Single, so the request method may emit more than one
        // item and must signal completion itself.
        return Observable.create(subscriber -> getVideoStreamPreSigned(mediaSourceId, subscriber));
    }

    @Override
    public Single<PaymentTransactionSummary> fetchPaymentSummary(int limit, int offset) {
        return Single.create(singleSubscriber -> requestPaymentTransactionSummary(limit, offset, singleSubscriber));
    }

    @Override
    public Observable<Followers> observeFollowers(List<Integer> teamIds, int limit, int offset) {
        // The team id list is the first argument, and its limit comes before its offset.
        return Observable.create(subscriber -> getChannelFollowers2(teamIds, limit, offset, subscriber));
    }

    @Override
    public Single<PostSkillsPassportCredentialDataModel> updateSkillsPassportCredential2(int acquisitionId, PostSkillsPassportCredentialModel postSkillsPassportCredentialModel) {
        return Single.create(singleSubscriber -> updateSkillsPassportCredential3(acquisitionId, postSkillsPassportCredentialModel, singleSubscriber));
    }

    @Override
    public Single<ChannelInnerModel> fetchChannelByIds(int groupId, int limit, int offset) {
        // The limit comes before the offset here, which is the opposite of fetchGroupMembers.
        return Single.create(singleSubscriber -> getGroupChannelList(groupId, limit, offset, singleSubscriber));
    }

    @Override
    public Single<StructureItemInnerModel> fetchStructureItem(String itemId, int limit, int offset, String userType, boolean isPopular) {
        // isPopular and userType are forwarded unchanged to pick which carousel items come back.
        return Single.create(singleSubscriber -> requestDiscoverCarouselChannels(itemId, limit, offset, userType, isPopular, singleSubscriber));
    }

    @Override
    public Single<Boolean> checkUserStatus(String cardId) {
        // The Boolean result comes entirely from isCardStarted; no default value is supplied here.
        return Single.create(singleSubscriber -> isCardStarted(cardId, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> removeFromWatchlist(String cardId) {
        return Single.create(singleSubscriber -> requestCardUnPromote(cardId, singleSubscriber));

    }

    @Override
    public Single<SkillsPassportCredentialModel> fetchSkillsPassportCredential(int limit, String xAuthToken, int offset, int cardId) {
        // The argument order matches this method's own parameters: limit, then token, then offset
        // and card id.
        return Single.create(singleSubscriber -> getSkillsPassportCredentialList2(limit, xAuthToken, offset, cardId, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> addChannelToGroup(int groupId, AddChannelInGroupModel addChannelInGroupModel) {
        return Single.create(singleSubscriber -> addChannelInGroup(groupId, addChannelInGroupModel, singleSubscriber));
    }

    @Override
    public Single<User> loginUser(String emailId, String password, boolean isEmail) {
        // isEmail tells the request how to treat the emailId argument.
        return Single.create(singleSubscriber -> loginWithEmailAndPassword(emailId, password, isEmail, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> unvoteCard(CardVoteParameters cardVoteParameters) {
        return Single.create(singleSubscriber -> unLikeCard(cardVoteParameters, singleSubscriber));
    }

    @Override
    public Observable<VideoStreamViewer> observeStreamViewers(int mediaSourceId, int limit, int offset) {
        // This is a stream of viewers, so it may emit several pages before completing.
        return Observable.create(subscriber -> getVideoStreamViewers(mediaSourceId, limit, offset, subscriber));
    }

    @Override
    public Single<S3BucketConfiguration> fetchS3Config() {
        return Single.create(this::fetchS3BucketConfiguration);
    }

    @Override
    public Single<AgoraTokenDetails> refreshAgoraSession(String token, AgoraTokenDetails agoraTokenDetails) {
        // The caller's token details object is passed in, and the result is a new Single of the
        // same type.
        return Single.create(singleSubscriber -> getRtmToken(token, agoraTokenDetails, singleSubscriber));

    }

    @Override
    public Single<People> fetchPeople(int maker, int page, int perPage, boolean shouldExcludeAlreadyFollowed) {
        // The maker argument is not forwarded; only page, perPage and the exclusion flag reach the
        // request.
        return Single.create(singleSubscriber -> getRecommendedUsers(page, perPage, shouldExcludeAlreadyFollowed, singleSubscriber));
    }

    @Override
    public Single<RtmMessageHistory> fetchRtmMessageHistory(String channelId, String minMessageId, String limit, RtmMessageHistoryResourceAPIParameters rtmMessageHistoryResourceAPIParameters) {
        // The parameter object moves from last to first, and the three String arguments stay in
        // their original order.
        return Single.create(singleSubscriber -> {
            getRtmHistoricalMessages(rtmMessageHistoryResourceAPIParameters, channelId, minMessageId, limit, singleSubscriber);
        });
    }

    @Override
    public Single<SmartSearchItem> smartSearch(String token, SmartSearchParameter searchParameter) {
        // Unlike smartSearchV3, this goes through the org-level request and returns a
        // SmartSearchItem.
        return Single.create(singleSubscriber -> orgSmartSearchContentItems(token, searchParameter, singleSubscriber));
    }

    @Override
    public Single<String> resolveKey(String cardId, String key) {
        return Single.create(singleSubscriber -> enrollCourseEvent(cardId, key, singleSubscriber));
    }

    @Override
    public Single<UserProfile> fetchUserProfile() {
        return Single.create(this::requestUserProfile);
    }

    @Override
    public Single<ManagerAssignmentModel> fetchManagerAssignmentsFor(String userId, ArrayList<String> filtersList, String orderFilter) {
        // The filter list is forwarded as the same instance the caller passed in.
        return Single.create(singleSubscriber -> getManagerAssignmentDetails(userId, filtersList, orderFilter, singleSubscriber));
    }

    @Override
    public Single<Insight> fetchInsightByName(String name, int channelId, int cardId) {
        // The name is forwarded along with the channel and card ids unchanged.
        return Single.create(singleSubscriber -> getFeedCustomTabCardList(name, channelId, cardId, singleSubscriber));
    }
}
