package com.galvatro.data.cloud.impl;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.service.GalvaTroRestfulService;
import com.galvatro.model.AccessToken;
import com.galvatro.model.AddAndUpdateUserSkillsItem;
import com.galvatro.model.AddSmartBiteToPathwayParameter;
import com.galvatro.model.AddSmartcardToPathway;
import com.galvatro.model.AddToPathwayModel;
import com.galvatro.model.AssignableTeamAndIndividual;
import com.galvatro.model.AssignmentCollection;
import com.galvatro.model.AttendeesData;
import com.galvatro.model.Badge;
import com.galvatro.model.BookmarkCardParameter;
import com.galvatro.model.BookmarkEntity;
import com.galvatro.model.CandidatesKey;
import com.galvatro.model.Card;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.Channel;
import com.galvatro.model.ChannelCardsData;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.Comment;
import com.galvatro.model.ContentAnalyticCount;
import com.galvatro.model.ContentAnalytics;
import com.galvatro.model.CourseCompleted;
import com.galvatro.model.CreateOrEditChannelParameters;
import com.galvatro.model.CreatePollCardParameter;
import com.galvatro.model.DiscoverVideoStreamModel;
import com.galvatro.model.EditSmartbiteParameters;
import com.galvatro.model.EnrolledCourses;
import com.galvatro.model.FileResource;
import com.galvatro.model.Followers;
import com.galvatro.model.GroupActivityStreams;
import com.galvatro.model.GroupMember;
import com.galvatro.model.Insight;
import com.galvatro.model.JciSumTotalActivityDetail;
import com.galvatro.model.LastAccessedCourseItem;
import com.galvatro.model.LeaderBoard;
import com.galvatro.model.LedgerIncentive;
import com.galvatro.model.LedgerList;
import com.galvatro.model.LinkImageUpdate;
import com.galvatro.model.MarkAsComplete;
import com.galvatro.model.MultiQuizCard;
import com.galvatro.model.NotificationSettings;
import com.galvatro.model.PaymentNewTransaction;
import com.galvatro.model.PostCreateGroupParameter;
import com.galvatro.model.PostNewCommentParameters;
import com.galvatro.model.PostNewInsightParameters;
import com.galvatro.model.PostPersonalDetailsResponse;
import com.galvatro.model.PremiumContentData;
import com.galvatro.model.ProgramRegistration;
import com.galvatro.model.ProjectCardMetricInfo;
import com.galvatro.model.ProjectSubmission;
import com.galvatro.model.ProjectSubmissionDetail;
import com.galvatro.model.ProjectSubmissionRequest;
import com.galvatro.model.PubnubChannel;
import com.galvatro.model.RecentSearchModel;
import com.galvatro.model.RemoveSmartCardToPathway;
import com.galvatro.model.ReportersModel;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.SearchChannelCardItem;
import com.galvatro.model.ShareToGroupBodyParameter;
import com.galvatro.model.SkillModel;
import com.galvatro.model.SmartBiteScore;
import com.galvatro.model.SmartSearchItem;
import com.galvatro.model.SmartSearchParameter;
import com.galvatro.model.SubmittedAnswer;
import com.galvatro.model.TeamListItem;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.model.Topic;
import com.galvatro.model.UploadVideoStreamParameters;
import com.galvatro.model.User;
import com.galvatro.model.UserBadges;
import com.galvatro.model.UserContentCompletion;
import com.galvatro.model.UsersModel;
import com.galvatro.model.VideoStream;
import com.galvatro.model.WalletRecharge;
import com.galvatro.restapi.GalvatroService;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;

import rx.Observable;
import rx.Single;

import timber.log.Timber;

/**
 * Adapts callback-style helpers to RxJava 1 types. Each public method wraps one helper in
 * Single.create or Observable.create and returns right away. No request starts until something
 * subscribes, and each new subscription runs the helper again, so two subscribers send two
 * requests. A Single ends with exactly one success or error. An Observable can emit several items
 * before it completes, which suits uploads, streams and status polling.
 */
@Singleton
public class GalvaTroCloudImpl 
        implements Cloud 
{

    /**
     * All network work goes through this service. It is declared here and is not assigned anywhere
     * in this class.
     */
    private GalvaTroRestfulService restfulService;

    /**
     * Returns an Observable rather than a Single, so the posting helper may emit more than one
     * Comment before it completes.
     */
    @Override
    public Observable<Comment> observeComments(int cardId, PostNewCommentParameters parameters)
    {
        return Observable.create(subscriber -> postNewComment(cardId, parameters, subscriber));
    }

    @Override
    public Single<SkillModel> updateUserSkill(AddAndUpdateUserSkillsItem item)
    {
        return Single.create(subscriber -> addOrUpdateUserSkill(item, subscriber));
    }

    @Override
    public Single<List<LedgerIncentive>> fetchLedgerIncentives()
    {
        return Single.create(subscriber -> getLedgerIncentives(subscriber));
    }

    /**
     * Delegates to sendMagicLinkToLogin for the given email address.
     */
    @Override
    public Single<ResponseResult> revokeAccess(String email)
    {
        return Single.create(subscriber -> sendMagicLinkToLogin(email, subscriber));
    }

    @Override
    public Single<CandidatesKey> fetchCandidatesKey()
    {
        return Single.create(subscriber -> getCandidatesKey(subscriber));
    }

    /**
     * Returns an Observable so the upload helper can report more than one result while the upload
     * is in progress.
     */
    @Override
    public Observable<ResponseResult> observeVideoUpload(UploadVideoStreamParameters parameters)
    {
        return Observable.create(subscriber -> uploadVideoStream(parameters, subscriber));
    }

    @Override
    public Single<AddToPathwayModel> addSmartBiteToPathway(String pathwayId, AddSmartBiteToPathwayParameter parameter)
    {
        return Single.create(subscriber -> postSmartBiteToPathway(pathwayId, parameter, subscriber));
    }

    @Override
    public Single<MarkAsComplete> markContentComplete(UserContentCompletion completion, boolean isCompleted, String state, String source)
    {
        return Single.create(subscriber -> postContentCompletion(completion, isCompleted, state, source, subscriber));
    }

    @Override
    public Single<ProjectCardMetricInfo> fetchProjectCardMetrics(int cardId)
    {
        return Single.create(subscriber -> getProjectCardMetricInfo(cardId, subscriber));
    }

    @Override
    public Single<EnrolledCourses> fetchEnrolledCoursesByUser(String userId)
    {
        return Single.create(subscriber -> getEnrolledCourses(userId, subscriber));
    }

    /**
     * The helper takes activityId before userId, the reverse of this method's own parameter order.
     * Keep that order if either signature changes, since both are Strings and a swap would still
     * compile.
     */
    @Override
    public Single<JciSumTotalActivityDetail> fetchJciActivityDetail(String userId, String activityId, String activityType)
    {
        return Single.create(subscriber -> getJciSumTotalActivityDetail(activityId, userId, activityType, subscriber));
    }

    @Override
    public Single<Channel> updateChannel(int channelId, CreateOrEditChannelParameters parameters)
    {
        // Calls the overload that takes a subscriber. The public two-argument form is not
        // re-entered.
        return Single.create(subscriber -> updateChannel(channelId, parameters, subscriber));
    }

    @Override
    public Single<ProgramRegistration> saveProgramRegistration(ProgramRegistration registration)
    {
        return Single.create(subscriber -> postProgramRegistration(registration, subscriber));
    }

    @Override
    public Single<SmartSearchItem> searchSmartItems(String query, SmartSearchParameter parameter)
    {
        return Single.create(subscriber -> getSmartSearchItems(query, parameter, subscriber));
    }

    /**
     * Uses a raw Observable, so callers get no element type and must cast whatever the completion
     * helper emits.
     */
    @Override
    public Observable observeCompletion(int id)
    {
        return Observable.create(subscriber -> getCompletionStatus(id, subscriber));
    }

    @Override
    public Single<MarkAsComplete> markCourseComplete(String contentId, boolean isCompleted, String state, String source)
    {
        return Single.create(subscriber -> postCourseCompletion(contentId, isCompleted, state, source, subscriber));
    }

    @Override
    public Single<User> fetchCurrentUser()
    {
        return Single.create(subscriber -> getCurrentUser(subscriber));
    }

    @Override
    public Single<ChannelInnerModel> fetchChannelByTag(int page, int limit, String tag, String sortBy)
    {
        return Single.create(subscriber -> getChannelsByTag(page, limit, tag, sortBy, subscriber));
    }

    @Override
    public Single<LedgerList> fetchLedgerList()
    {
        return Single.create(subscriber -> getLedgerList(subscriber));
    }

    @Override
    public Single<ChannelInnerModel> fetchChannelByFlags(int page, int limit, Boolean firstFlag, Boolean secondFlag, String query, String sortBy)
    {
        return Single.create(subscriber -> getChannelsByFlags(page, limit, firstFlag, secondFlag, query, sortBy, subscriber));
    }

    @Override
    public Single<ResponseResult> deleteUser(String userId)
    {
        return Single.create(subscriber -> requestUserDeletion(userId, subscriber));
    }

    /**
     * Delegates to getGroupAcceptInvitation, passing activityId as that helper's only input.
     */
    @Override
    public Single<ResponseResult> removeCard(int activityId)
    {
        return Single.create(subscriber -> getGroupAcceptInvitation(activityId, subscriber));
    }

    @Override
    public Single<SearchChannelCardItem> searchChannelCards(int channelId, String query, int page, int limit, List<String> contentTypes, List<String> sources, List<Long> ids, List<String> providers, List<String> levels, List<String> tags, boolean firstFlag, boolean secondFlag)
    {
        return Single.create(subscriber -> getSearchChannelCards(channelId, query, page, limit, contentTypes, sources, ids, providers, levels, tags, firstFlag, secondFlag, subscriber));
    }

    @Override
    public Single<List<GroupActivityStreams>> fetchGroupActivity(int groupId, int page, int limit, boolean sort)
    {
        return Single.create(subscriber -> getGroupFeedList(groupId, page, limit, sort, subscriber));
    }

    @Override
    public Single<ProjectSubmission> submitProject(ProjectSubmissionRequest request)
    {
        return Single.create(subscriber -> postProjectSubmission(request, subscriber));
    }

    @Override
    public Single<Badge> fetchBadgeByName(String badgeType, boolean isPathwayBadge)
    {
        return Single.create(subscriber -> getPathwayBadgeList(badgeType, isPathwayBadge, subscriber));
    }

    @Override
    public Observable<VideoStream> observeVideoStream(int streamId)
    {
        return Observable.create(subscriber -> getVideoStream(streamId, subscriber));
    }

    @Override
    public Single<WalletRecharge> fetchWalletRecharge()
    {
        return Single.create(subscriber -> getWalletRecharge(subscriber));
    }

    @Override
    public Single<ResponseResult> renameItem(int id, String name)
    {
        return Single.create(subscriber -> putItemName(id, name, subscriber));
    }

    /**
     * Delegates to followChannel, passing groupId as the id.
     */
    @Override
    public Single<ResponseResult> restoreItem(int groupId)
    {
        return Single.create(subscriber -> followChannel(groupId, subscriber));
    }

    @Override
    public Single<TeamListItem> createGroup(PostCreateGroupParameter parameter)
    {
        return Single.create(subscriber -> postCreateGroup(parameter, subscriber));
    }

    @Override
    public Single<PubnubChannel> fetchPubnubChannel()
    {
        return Single.create(subscriber -> getPubnubChannel(subscriber));
    }

    /**
     * Delegates to the LinkedIn token exchange, passing the authorization code.
     */
    @Override
    public Single<AccessToken> refreshAccessToken(String code)
    {
        return Single.create(subscriber -> getLinkedInAccessToken(code, subscriber));
    }

    /**
     * Delegates to deleteGroup with the given id.
     */
    @Override
    public Single<ResponseResult> archiveItem(int id)
    {
        return Single.create(subscriber -> deleteGroup(id, subscriber));
    }

    /**
     * An Observable, so the helper can push several status updates for the same id.
     */
    @Override
    public Observable<ResponseResult> observeStatusUpdate(int id)
    {
        return Observable.create(subscriber -> getStatusUpdate(id, subscriber));
    }

    @Override
    public Single<Card> updateSmartbiteCard(String cardId, EditSmartbiteParameters parameters)
    {
        return Single.create(subscriber -> editSmartbite(cardId, parameters, subscriber));
    }

    /**
     * Delegates to followUser, passing userId.
     */
    @Override
    public Single<ResponseResult> pinItem(int userId)
    {
        return Single.create(subscriber -> followUser(userId, subscriber));
    }

    @Override
    public Single<NotificationSettings> fetchNotificationSettings()
    {
        return Single.create(subscriber -> getNotificationSettingsConfig(subscriber));
    }

    @Override
    public Single<ProjectSubmissionDetail> fetchProjectSubmissionDetail(int cardId, int page, int perPage)
    {
        return Single.create(subscriber -> getProjectSubmissionDetail(cardId, page, perPage, subscriber));
    }

    @Override
    public Single<PaymentNewTransaction> createPaymentIntent(String cardId, String amount, String currency)
    {
        return Single.create(subscriber -> createPaymentTransaction(cardId, amount, currency, subscriber));
    }

    @Override
    public Single<Followers> fetchFollowers(int userId, int page, int limit)
    {
        return Single.create(subscriber -> getFollowers(userId, page, limit, subscriber));
    }

    @Override
    public Single<Card> shareToGroup(String cardId, ShareToGroupBodyParameter parameter)
    {
        return Single.create(subscriber -> postShareToGroup(cardId, parameter, subscriber));
    }

    @Override
    public Single<TeamListItem> updateGroup(int groupId, PostCreateGroupParameter parameter)
    {
        return Single.create(subscriber -> putGroup(groupId, parameter, subscriber));
    }

    @Override
    public Single<MultiQuizCard> submitQuizAnswer(String cardId, SubmittedAnswer answer, boolean isCompleted, String state, String source)
    {
        return Single.create(subscriber -> postQuizAnswer(cardId, answer, isCompleted, state, source, subscriber));
    }

    /**
     * Delegates to the sign-up token check, so the User is resolved from the token alone.
     */
    @Override
    public Single<User> fetchUserDetails(String token)
    {
        return Single.create(subscriber -> signUpEmailAuthenticateToken(token, subscriber));
    }

    /**
     * Delegates to completeWalletPayment, so subscribing runs that step for the given transaction
     * id.
     */
    @Override
    public Single<PaymentNewTransaction> fetchPaymentTransaction(String transactionId)
    {
        return Single.create(subscriber -> completeWalletPayment(transactionId, subscriber));
    }

    @Override
    public Single<List<User>> fetchUsersInRange(int page, int limit)
    {
        return Single.create(subscriber -> getContributors(page, limit, subscriber));
    }

    @Override
    public Single<PostPersonalDetailsResponse> fetchPersonalDetails()
    {
        return Single.create(subscriber -> getPersonalDetailsData2(subscriber));
    }

    @Override
    public Single<Insight> fetchInsightForKey(String url, int page, int perPage)
    {
        return Single.create(subscriber -> checkForDuplicateUrl2(url, page, perPage, subscriber));
    }

    @Override
    public Single<List<Card>> fetchCardsByPage(int page, int limit, boolean refresh)
    {
        return Single.create(subscriber -> getTrendingJourneys(page, limit, refresh, subscriber));
    }

    /**
     * Delegates to enrollCourse with courseId.
     */
    @Override
    public Single<ResponseResult> markSeen(int courseId)
    {
        return Single.create(subscriber -> enrollCourse(courseId, subscriber));
    }

    @Override
    public Single<List<Topic>> fetchTopicsByCategory(int industryId)
    {
        return Single.create(subscriber -> getOnboardingSuggestedInterests(industryId, subscriber));
    }

    @Override
    public Single<ChannelInnerModel> fetchChannelsWithOptions(String query, int page, int limit, boolean refresh, Boolean firstFlag, ArrayList<String> types, ArrayList<String> sources, Boolean secondFlag)
    {
        return Single.create(subscriber -> getChannelsWithOptions(query, page, limit, refresh, firstFlag, types, sources, secondFlag, subscriber));
    }

    @Override
    public Single<ProgramRegistration> updateProgramRegistration(ProgramRegistration registration)
    {
        return Single.create(subscriber -> putProgramRegistration(registration, subscriber));
    }

    @Override
    public Single<UserBadges> updateUserBadges(UserBadges badges)
    {
        return Single.create(subscriber -> postUserBadges(badges, subscriber));
    }

    @Override
    public Single<DiscoverVideoStreamModel> fetchDiscoverStreams(int page, int perPage, boolean suggestionOnly)
    {
        return Single.create(subscriber -> getSuggestedStreams(page, perPage, suggestionOnly, subscriber));
    }

    @Override
    public Single<RecentSearchModel> fetchRecentSearches()
    {
        return Single.create(subscriber -> getRecentSearch(subscriber));
    }

    @Override
    public Single<AssignableTeamAndIndividual> fetchAssignableTeams(String query, String type, int page, int limit, String cardId)
    {
        return Single.create(subscriber -> getAssignableTeamsAndIndividuals(query, type, page, limit, cardId, subscriber));
    }

    /**
     * An Observable over uploadImage, so more than one FileResource event can reach the subscriber
     * for a single path.
     */
    @Override
    public Observable<FileResource> observeFile(String filePath)
    {
        return Observable.create(subscriber -> uploadImage(filePath, subscriber));
    }

    /**
     * The provider is passed through so the helper can pick which login flow exchanges the code.
     */
    @Override
    public Single<User> registerWithProvider(String authorizationCode, GalvatroService.LoginProvider provider)
    {
        return Single.create(subscriber -> loginWithToken(authorizationCode, provider, subscriber));
    }

    @Override
    public Single<CardInnerModel> fetchCardByPosition(int channelId, String position, int page, int limit)
    {
        return Single.create(subscriber -> getChannelFeaturedCards(channelId, position, subscriber));
    }

    @Override
    public Single<AssignmentCollection> fetchAssignmentsByIds(ArrayList<String> ids, int page, int limit, boolean refresh)
    {
        return Single.create(subscriber -> getUserAssignments(ids, page, limit, refresh, subscriber));
    }

    @Override
    public Single<FileResource> fetchFileResource(int id)
    {
        return Single.create(subscriber -> getFileResource(id, subscriber));
    }

    @Override
    public Single<List<String>> fetchStringList(List<String> values)
    {
        return Single.create(subscriber -> getStringList(values, subscriber));
    }

    @Override
    public Single<CourseCompleted> fetchCourseCompleted(String contentId, int userId, int perPage)
    {
        return Single.create(subscriber -> getCourseProgress(contentId, userId, subscriber));
    }

    /**
     * Delegates to unfollowChannel, passing smartbiteId.
     */
    @Override
    public Single<ResponseResult> resetItem(int smartbiteId)
    {
        return Single.create(subscriber -> unfollowChannel(smartbiteId, subscriber));
    }

    @Override
    public Single<ResponseResult> updateLinkImage(int id, LinkImageUpdate update)
    {
        return Single.create(subscriber -> postLinkImageUpdate(id, update, subscriber));
    }

    @Override
    public Single<PremiumContentData> fetchPremiumContentByIds(String searchQuery, int page, int perPage, ArrayList<String> ids)
    {
        return Single.create(subscriber -> getSourcesContent(searchQuery, page, perPage, ids, subscriber));
    }

    /**
     * The Long comes from downloadSpeedTestFile for the given URL. That request runs again on
     * every subscription.
     */
    @Override
    public Single<Long> fetchLongValue(String fileUrl)
    {
        return Single.create(subscriber -> downloadSpeedTestFile(fileUrl, subscriber));
    }

    @Override
    public Single<AttendeesData> fetchAttendees(int eventId, int page, int perPage)
    {
        return Single.create(subscriber -> getAttendeesData(eventId, page, perPage, subscriber));
    }

    /**
     * Delegates to addCurators, passing the list of user ids and the single smartbite id.
     */
    @Override
    public Single<ResponseResult> bulkAssignCards(ArrayList<Integer> userIds, int smartbiteId)
    {
        return Single.create(subscriber -> addCurators(userIds, smartbiteId, subscriber));
    }

    @Override
    public Single<ResponseResult> addSmartcardToPathway(String pathwayId, AddSmartcardToPathway pathway)
    {
        return Single.create(subscriber -> postSmartcardToPathway(pathwayId, pathway, subscriber));
    }

    @Override
    public Single<BookmarkEntity> fetchBookmark(int page, int limit, ArrayList<String> types)
    {
        return Single.create(subscriber -> getBookmarkedSmartbites(page, limit, types, subscriber));
    }

    /**
     * Delegates to updateBookmark, so the parameter object decides what change is made to the
     * bookmark.
     */
    @Override
    public Single<ResponseResult> removeBookmark(BookmarkCardParameter parameter)
    {
        return Single.create(subscriber -> updateBookmark(parameter, subscriber));
    }

    @Override
    public Single<GroupMember> fetchGroupMember(int groupId, String userId)
    {
        return Single.create(subscriber -> getGroupMember(groupId, userId, subscriber));
    }

    /**
     * Delegates to deleteCardComment for the given card and comment ids.
     */
    @Override
    public Single<ResponseResult> setUserStatus(String smartcardId, int commentId)
    {
        // This check and the log line run when the method is called, not when the Single is
        // subscribed. The line is written even if nobody subscribes, and only once even if many
        // do.
        if (EdDataConstant.hasLoadedSettings)
            Timber.d("Called Delete Card Comments List!");
        return Single.create(subscriber -> deleteCardComment(smartcardId, commentId, subscriber));
    }

    @Override
    public Single<ChannelCardsData> fetchChannelCards(int channelId, boolean asc, String sortBy, int page, int limit)
    {
        // The helper takes page and limit before asc and sortBy. That is a different order from
        // this method's parameters, so keep the mapping by name when editing.
        return Single.create(subscriber -> getCuratedCardListByFilter(channelId, page, limit, asc, sortBy, subscriber));
    }

    @Override
    public Single<Card> createPollCard(CreatePollCardParameter parameter)
    {
        // Calls the private three-argument overload through the lambda, not this public method, so
        // it does not recurse.
        return Single.create(subscriber -> createPollCard(parameter, subscriber));
    }

    @Override
    public Single<List<Card>> fetchCardCollection(int offset, int limit, boolean refresh)
    {
        // Passes offset to the helper in the slot the other trending call uses for page.
        return Single.create(subscriber -> getTrendingPathways(offset, limit, refresh, subscriber));
    }

    @Override
    public Single<LeaderBoard> fetchLeaderBoard(String period, String startDate, String endDate, ArrayList<String> teamIds, boolean showMyResult, String orderBy, int page, int limit, String type)
    {
        return Single.create(subscriber -> getLeaderBoard(period, startDate, endDate, teamIds, showMyResult, orderBy, page, limit, type, subscriber));
    }

    /**
     * Delegates to deleteUserSkills with id and skillId.
     */
    @Override
    public Single<ResponseResult> acceptItem(int id, int skillId)
    {
        return Single.create(subscriber -> deleteUserSkills(id, skillId, subscriber));
    }

    /**
     * The helper takes reportId before reportType, the reverse of this method's order. All three
     * arguments are Strings, so a swap would compile silently. The subscriber owns the returned
     * InputStream and must close it.
     */
    @Override
    public Single<InputStream> downloadReport2(String reportType, String reportId, String format)
    {
        return Single.create(subscriber -> getReportInputStream(reportId, reportType, format, subscriber));
    }

    @Override
    public Single<TeamsAndIndividuals> fetchTeamsAndUsers(int page, int limit)
    {
        return Single.create(subscriber -> getAllGroups(page, limit, subscriber));
    }

    @Override
    public Single<ResponseResult> removeSmartcardFromPathway(String pathwayId, RemoveSmartCardToPathway pathway)
    {
        return Single.create(subscriber -> deleteSmartcardFromPathway(pathwayId, pathway, subscriber));
    }

    /**
     * An Observable over createVideoStream, so the subscriber may see more than one Card for a
     * single post.
     */
    @Override
    public Observable<Card> observeInsightCard(PostNewInsightParameters parameters)
    {
        return Observable.create(subscriber -> createVideoStream(parameters, subscriber));
    }

    @Override
    public Single<UsersModel> searchUsersWithIds(String searchTerm, int page, int limit, ArrayList<Integer> groupIds)
    {
        return Single.create(subscriber -> searchUsers(searchTerm, page, limit, groupIds, subscriber));
    }

    @Override
    public Single<ContentAnalyticCount> fetchContentAnalyticCount(String contentId)
    {
        return Single.create(subscriber -> getContentAnalyticsCount(contentId, subscriber));
    }

    /**
     * The exclude flag is passed through unchanged and controls which users the helper filters
     * out.
     */
    @Override
    public Single<List<User>> fetchUsersFiltered(int activityId, String searchTerm, int page, int limit, boolean exclude)
    {
        return Single.create(subscriber -> getNotContributors(activityId, searchTerm, page, limit, exclude, subscriber));
    }

    @Override
    public Single<ReportersModel> fetchReporters()
    {
        return Single.create(subscriber -> getReporters(subscriber));
    }

    /**
     * Delegates to recordSearchAnalytics with the analytics object.
     */
    @Override
    public Single<ResponseResult> logContentAnalytics(ContentAnalytics analytics)
    {
        return Single.create(subscriber -> recordSearchAnalytics(analytics, subscriber));
    }

    @Override
    public Single<LastAccessedCourseItem> fetchLastAccessedByKey(String courseId, int activityId)
    {
        return Single.create(subscriber -> getLastAccessedCourseItem(courseId, activityId, subscriber));
    }

    @Override
    public Single<SmartBiteScore> fetchSmartBiteScore(int id)
    {
        return Single.create(subscriber -> getSmartBiteScore(id, subscriber));
    }
}
