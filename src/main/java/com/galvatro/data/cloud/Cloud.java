/*
 * Declares the remote data contract as a set of calls. Each call returns an RxJava 1 Single, which
 * ends with one success value or one error, or an rx Observable, which may emit several items
 * before it completes or fails. The interface keeps no state and has no method bodies. Any order
 * between calls is set only by how callers chain one result into the next request. Arguments are
 * matched only by position, and many methods share identical int, String, boolean and ArrayList
 * shapes. The compiler therefore cannot catch a swapped offset and limit, two swapped ids or a
 * call to the wrong sibling method. Nearly all model types come from com.galvatro.model;
 * UpdateProfileParameters and the LoginProvider type nested in GalvatroService come from other
 * packages.
 */
package com.galvatro.data.cloud;

import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.model.AccessToken;
import com.galvatro.model.AddAndUpdateUserSkillsItem;
import com.galvatro.model.AddChannelInGroupModel;
import com.galvatro.model.AddSearchHistoryParameter;
import com.galvatro.model.AddSearchHistoryResult;
import com.galvatro.model.AddSmartBiteToPathwayParameter;
import com.galvatro.model.AddSmartcardToPathway;
import com.galvatro.model.AddToPathwayModel;
import com.galvatro.model.Analyse;
import com.galvatro.model.AnnouncementDataModel;
import com.galvatro.model.AssignCardParameter;
import com.galvatro.model.AssignableTeamAndIndividual;
import com.galvatro.model.Assignment;
import com.galvatro.model.AssignmentCollection;
import com.galvatro.model.AttendeesData;
import com.galvatro.model.Badge;
import com.galvatro.model.BookmarkCardParameter;
import com.galvatro.model.BookmarkEntity;
import com.galvatro.model.BucketInfoModel;
import com.galvatro.model.BulkChannelCurate;
import com.galvatro.model.CandidatesKey;
import com.galvatro.model.Card;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.CardReportIt;
import com.galvatro.model.CardVoteParameters;
import com.galvatro.model.Channel;
import com.galvatro.model.ChannelCardsData;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.CloudRecordingConfigResponse;
import com.galvatro.model.Comment;
import com.galvatro.model.ContentAnalyticCount;
import com.galvatro.model.ContentAnalytics;
import com.galvatro.model.ContinuousLearningCredits;
import com.galvatro.model.CourseBlockStatusParameter;
import com.galvatro.model.CourseCompleted;
import com.galvatro.model.CourseStructure;
import com.galvatro.model.CreateOrEditChannelParameters;
import com.galvatro.model.CreatePollCardParameter;
import com.galvatro.model.CustomBadgeModel;
import com.galvatro.model.CustomOrderCardParameter;
import com.galvatro.model.CustomTopic;
import com.galvatro.model.DefaultSourceEnable;
import com.galvatro.model.DiscoverVideoStreamModel;
import com.galvatro.model.EditSmartbiteParameters;
import com.galvatro.model.EnrollPromotionalCourseParameters;
import com.galvatro.model.EnrolledCourses;
import com.galvatro.model.ExternalLMSCourseList;
import com.galvatro.model.Feed;
import com.galvatro.model.FileResource;
import com.galvatro.model.Filestack;
import com.galvatro.model.Followers;
import com.galvatro.model.ForumPost;
import com.galvatro.model.FspInfoModel;
import com.galvatro.model.GroupActivityStreams;
import com.galvatro.model.GroupMember;
import com.galvatro.model.GroupMemberList;
import com.galvatro.model.ImpressionAnalytics;
import com.galvatro.model.InfluxEvent;
import com.galvatro.model.InitialSearchResult;
import com.galvatro.model.Insight;
import com.galvatro.model.InviteUserGroup;
import com.galvatro.model.JciSumTotalAccessTokenInfo;
import com.galvatro.model.JciSumTotalActivityDetail;
import com.galvatro.model.LastAccessedCourseItem;
import com.galvatro.model.LaunchDarklyFlags;
import com.galvatro.model.LeaderAdminDeleteParam;
import com.galvatro.model.LeaderBoard;
import com.galvatro.model.LedgerIncentive;
import com.galvatro.model.LedgerIncentiveAmount;
import com.galvatro.model.LedgerList;
import com.galvatro.model.LinkImageUpdate;
import com.galvatro.model.MKPCourseEvents;
import com.galvatro.model.Manager;
import com.galvatro.model.ManagerAssignmentModel;
import com.galvatro.model.ManagerDashboardConsumptionParameter;
import com.galvatro.model.ManagerDashboardModel;
import com.galvatro.model.MarkAsComplete;
import com.galvatro.model.MobileVerificationResponse;
import com.galvatro.model.MultiQuizCard;
import com.galvatro.model.NewAssignmentCount;
import com.galvatro.model.Notification;
import com.galvatro.model.NotificationSettings;
import com.galvatro.model.NotificationSettingsConfig;
import com.galvatro.model.OccupationCollection;
import com.galvatro.model.OnBoardingInitialData;
import com.galvatro.model.Organization;
import com.galvatro.model.Parameters;
import com.galvatro.model.PaymentNewTransaction;
import com.galvatro.model.PaymentTransactionSummary;
import com.galvatro.model.People;
import com.galvatro.model.PinCodeModel;
import com.galvatro.model.PinRequest;
import com.galvatro.model.PollOptionResponse;
import com.galvatro.model.PostCreateGroupParameter;
import com.galvatro.model.PostForumPost;
import com.galvatro.model.PostFspEligibility;
import com.galvatro.model.PostFspEligibilityResponse;
import com.galvatro.model.PostMobileVerificationModel;
import com.galvatro.model.PostNewCommentParameters;
import com.galvatro.model.PostNewInsightParameters;
import com.galvatro.model.PostPersonalDetails;
import com.galvatro.model.PostPersonalDetailsResponse;
import com.galvatro.model.PostProfileAdditionalInformation;
import com.galvatro.model.PostSkillsPassportCredentialDataModel;
import com.galvatro.model.PostSkillsPassportCredentialModel;
import com.galvatro.model.PremiumContentData;
import com.galvatro.model.ProfileAdditionalInformation;
import com.galvatro.model.ProgramRegistration;
import com.galvatro.model.ProjectCardMetricInfo;
import com.galvatro.model.ProjectGradeData;
import com.galvatro.model.ProjectSubmission;
import com.galvatro.model.ProjectSubmissionDetail;
import com.galvatro.model.ProjectSubmissionRequest;
import com.galvatro.model.PromotionalCourse;
import com.galvatro.model.PubnubChannel;
import com.galvatro.model.PwcRecordsData;
import com.galvatro.model.RecentSearchModel;
import com.galvatro.model.RegisterUserForVILT;
import com.galvatro.model.RegistrationData;
import com.galvatro.model.RemoveSmartCardToPathway;
import com.galvatro.model.ReportersModel;
import com.galvatro.model.RequiredHomeKeyResult;
import com.galvatro.model.Resource;
import com.galvatro.model.ResourceParameters;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.RtmMessageHistory;
import com.galvatro.model.RtmMessageHistoryResourceAPIParameters;
import com.galvatro.model.S3BucketConfiguration;
import com.galvatro.model.Search;
import com.galvatro.model.SearchChannelCardItem;
import com.galvatro.model.SearchPromotionalCourse;
import com.galvatro.model.SearchTopicInnerModel;
import com.galvatro.model.SearchV3Item;
import com.galvatro.model.SendReminderParameter;
import com.galvatro.model.ShareToGroupBodyParameter;
import com.galvatro.model.SkillModel;
import com.galvatro.model.SkillsPassportCollection;
import com.galvatro.model.SkillsPassportCredentialModel;
import com.galvatro.model.SmartBiteScore;
import com.galvatro.model.SmartSearchItem;
import com.galvatro.model.SmartSearchParameter;
import com.galvatro.model.StructureItemInnerModel;
import com.galvatro.model.StructuredItems;
import com.galvatro.model.SubmitCurateContent;
import com.galvatro.model.SubmittedAnswer;
import com.galvatro.model.TaxonomyTopics;
import com.galvatro.model.TeamActivity;
import com.galvatro.model.TeamListItem;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.model.Topic;
import com.galvatro.model.UpdateNotificationSettings;
import com.galvatro.model.UploadVideoStreamParameters;
import com.galvatro.model.UploadVideoToS3BucketResponse;
import com.galvatro.model.User;
import com.galvatro.model.UserBadges;
import com.galvatro.model.UserContentCompletion;
import com.galvatro.model.UserEnrolledCourses;
import com.galvatro.model.UserProfile;
import com.galvatro.model.UsersModel;
import com.galvatro.model.VideoStream;
import com.galvatro.model.VideoStreamPreSigned;
import com.galvatro.model.VideoStreamViewer;
import com.galvatro.model.WalletBalance;
import com.galvatro.model.WalletRecharge;
import com.galvatro.model.agora.AgoraDetails;
import com.galvatro.model.agora.AgoraTokenDetails;
import com.galvatro.model.agora.CloudRecordingParameter;
import com.galvatro.model.agora.CloudRecordingResponse;
import com.galvatro.restapi.GalvatroService;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Single;

/**
 * Cloud declares no default methods. A signature added here must be implemented by every class
 * that implements Cloud, and a renamed or retyped parameter breaks each such class at compile
 * time.
 */
public interface Cloud {
    /**
     * The Boolean arrives boxed. A subscriber that assigns it to a primitive boolean throws
     * NullPointerException if a null value is delivered. checkUserStatus has the identical
     * String-to-Boolean shape, so calling the wrong one still compiles.
     */
    Single<Boolean> checkAccountExists(String value);

    /**
     * userId is a String here, while updateProfile and fetchSkillsPassport take the user id as an
     * int. Convert at the call site, for example with String.valueOf(42), instead of assuming one
     * representation.
     */
    Single<User> fetchUserByUsername(String userId, boolean flag);

    Single<RegisterUserForVILT> registerUserForVilt(int id, String value);

    /**
     * Eleven positional arguments: four ArrayList<String> lists (types, sources, filters, tags)
     * and four Strings (query, sort, extra, order). Any two of the same kind can be swapped
     * without a compile error. The lists must be ArrayList instances, so wrap a result of
     * Arrays.asList as new ArrayList<>(list).
     */
    Single<Search> searchContent(String query, ArrayList<String> types, int offset, int limit, ArrayList<String> sources, String sort, boolean flag, ArrayList<String> filters, ArrayList<String> tags, String extra, String order);

    /**
     * The three trailing booleans are matched only by position. A call such as (0, 20, q, type,
     * sort, true, false, false) shows nothing about which flag is which, so named local variables
     * at call sites keep the intent readable.
     */
    Single<TeamsAndIndividuals> fetchTeamsAndIndividuals(int offset, int limit, String query, String type, String sort, boolean firstFlag, boolean secondFlag, boolean thirdFlag);

    /**
     * The id is a String here. fetchCommentsPage returns the same List<Comment> from an int id, so
     * a caller holding an int either converts it or uses that method.
     */
    Single<List<Comment>> fetchComments(String id, int offset, int limit);

    /**
     * Both parameters are int, so deleteSubComment(subCommentId, id) also compiles. Keep
     * subCommentId as the second argument.
     */
    Single<ResponseResult> deleteSubComment(int id, int subCommentId);

    Single<Insight> fetchInsight(String query, String type, int offset, int limit);

    /**
     * Takes an offset but no limit, unlike most paged calls in this interface. The id and offset
     * are adjacent ints, so their order must be kept by hand.
     */
    Single<RegistrationData> fetchRegistrationData(int id, int offset, String query);

    /**
     * Shares UploadVideoStreamParameters with observeVideoUpload, but returns one typed
     * UploadVideoToS3BucketResponse and takes an extra boolean. observeVideoUpload returns a
     * stream of ResponseResult items instead.
     */
    Single<UploadVideoToS3BucketResponse> uploadVideoToS3Bucket(UploadVideoStreamParameters parameters, boolean flag);

    /**
     * Starts with the same courseId and int id as fetchLastAccessedByKey and adds a trailing
     * String. Both return LastAccessedCourseItem, so a result handler can serve either call.
     */
    Single<LastAccessedCourseItem> fetchLastAccessedCourse(String courseId, int id, String value);

    /**
     * fetchFeed takes one boolean after offset and limit. fetchFeedPage returns the same Feed type
     * but takes two booleans, so callers switch methods rather than add an argument.
     */
    Single<Feed> fetchFeed(int offset, int limit, boolean flag);

    Single<InitialSearchResult> fetchInitialSearch();

    /**
     * fetchUsersPage, fetchFollowingUsers and fetchUsersInRange all take (int offset, int limit)
     * and return List<User>. A call to the wrong one type-checks, and (20, 0) is accepted where
     * (0, 20) was meant.
     */
    Single<List<User>> fetchUsersPage(int offset, int limit);

    /**
     * Six String arguments with no wrapper type. url comes first and key and secret are adjacent,
     * so pass named variables in exactly this order, because a swap is only detectable at run
     * time.
     */
    Single<JciSumTotalAccessTokenInfo> fetchJciSumTotalAccessToken(String url, String key, String secret, String type, String scope, String userName);

    Single<ResponseResult> submitProjectGrade(int id, ProjectGradeData projectGradeData);

    /**
     * fetchPremiumContentByIds returns the same PremiumContentData from a query, offset, limit and
     * filter list, in place of this method's boolean and type String.
     */
    Single<PremiumContentData> fetchPremiumContent(String query, int offset, int limit, boolean flag, String type);

    Single<Badge> fetchBadge(int id, String type, int offset, int limit);

    /**
     * Returns an Observable, unlike the delete-style Single calls such as cancelEnrollment. Callers must
     * subscribe for a stream and not assume exactly one result.
     */
    Observable<ResponseResult> observeCardAction(int id);

    Single<String> getDownloadUrl(String url);

    /**
     * Accepts any List<String>, unlike the search calls that require ArrayList. Results of
     * Arrays.asList or Collections.emptyList can be passed directly. The int id comes after the
     * list.
     */
    Single<CustomTopic> createCustomTopic(List<String> topics, int id);

    /**
     * voteOnCard and unvoteCard take the same CardVoteParameters and return ResponseResult. One
     * parameter object can be passed to both, and only the method name tells them apart.
     */
    Single<ResponseResult> voteOnCard(CardVoteParameters cardVoteParameters);

    Single<CourseStructure> fetchCourseStructure(String courseId, int id);

    /**
     * fetchCardByPosition takes the same leading (int id, String type, int offset, int limit) and
     * returns CardInnerModel too. This method adds a trailing boolean.
     */
    Single<CardInnerModel> fetchCardDetails(int id, String type, int offset, int limit, boolean flag);

    /**
     * values accepts any List implementation. The Boolean result is boxed, so unbox it only after
     * checking for null.
     */
    Single<Boolean> checkMembership(String id, List<String> values);

    Single<List<User>> fetchFollowingUsers(int offset, int limit);

    /**
     * No limit parameter. id and offset are adjacent ints followed by the query, so (offset, id,
     * ...) compiles and sends the values in the wrong roles.
     */
    Single<TeamsAndIndividuals> fetchTeamMembers(int id, int offset, String query, boolean firstFlag, boolean secondFlag);

    Single<CardInnerModel> fetchCardByUrl(String url, int offset, int limit, boolean flag);

    /**
     * markPollComplete, markContentComplete, markCourseComplete and submitQuizAnswer all end with
     * (boolean flag, String type, String value). The two trailing Strings can be swapped silently.
     * The first three return MarkAsComplete, while submitQuizAnswer returns MultiQuizCard.
     */
    Single<MarkAsComplete> markPollComplete(String id, PollOptionResponse pollOptionResponse, boolean flag, String type, String value);

    /**
     * observeMembers and observeConnections both take (offset, limit) and emit People. Because
     * they are Observables, a subscriber should handle every emitted item, or collect them with
     * toList, rather than assume a single value.
     */
    Observable<People> observeMembers(int offset, int limit);

    /**
     * Only an offset is passed, so the page size is not chosen by the caller.
     * fetchTopicsByCategory returns the same List<Topic> keyed by an int id.
     */
    Single<List<Topic>> fetchTopics(int offset);

    Single<Channel> fetchChannel(int id, ArrayList<String> fields, int offset, int limit);

    /**
     * Three adjacent booleans sit between the roles list and userIds. userIds are Strings in this
     * method, so an id held as an Integer must be converted before it is added to the list.
     */
    Single<UsersModel> searchUsers(String query, int offset, int limit, boolean flag, ArrayList<String> roles, boolean firstFlag, boolean secondFlag, ArrayList<String> userIds);

    Single<List<ForumPost>> fetchForumPosts(int id, int offset, int limit);

    Observable<People> observeConnections(int offset, int limit);

    /**
     * The two booleans come before offset and limit, the reverse of calls such as fetchFeed.
     * searchPromotionalCourses returns a different type, SearchPromotionalCourse, from a query,
     * filter, offset and limit.
     */
    Single<List<PromotionalCourse>> fetchPromotionalCourses(String query, boolean firstFlag, boolean secondFlag, int offset, int limit);

    /**
     * createPaymentTransaction, createPaymentOrder and createPaymentIntent take the same
     * three Strings in the same order, so a swapped currency and value compiles silently.
     */
    Single<PaymentNewTransaction> createPaymentTransaction(String id, String currency, String value);

    /**
     * followUser and unfollowUser take the same String userId and return ResponseResult. A toggle
     * at the call site must choose by name, because the signatures offer no other distinction.
     */
    Single<ResponseResult> followUser(String userId);

    Single<ChannelInnerModel> fetchDefaultChannel();

    /**
     * Returns the same PostPersonalDetailsResponse type that fetchPersonalDetails yields. One
     * handler can process both the save result and a later read.
     */
    Single<PostPersonalDetailsResponse> savePersonalDetails(PostPersonalDetails postPersonalDetails);

    Single<Card> fetchCardForCompletion(UserContentCompletion completion);

    /**
     * Three String arguments in the order key, email, name; a swapped email and name still
     * compile.
     */
    Single<LaunchDarklyFlags> fetchFeatureFlags(String key, String email, String name);

    /**
     * applyGOI and fetchLedgerIncentiveAmount both map an int id to LedgerIncentiveAmount. The
     * result type alone does not show which call produced it.
     */
    Single<LedgerIncentiveAmount> applyGOI(int id);

    /**
     * fetchAssignments and fetchAssignmentsByIds have identical signatures (ArrayList<String>,
     * int, int, boolean) and both return AssignmentCollection. Choosing between them rests on the
     * name alone.
     */
    Single<AssignmentCollection> fetchAssignments(ArrayList<String> filters, int offset, int limit, boolean flag);

    /**
     * fetchCourseEventsByKey has the same String-to-MKPCourseEvents shape, so either accepts the
     * other's argument without complaint.
     */
    Single<MKPCourseEvents> fetchCourseEvents(String id);

    Single<ResponseResult> postParameters(Parameters parameters);

    Single<List<Comment>> fetchCommentsPage(int id, int offset, int limit);

    /**
     * editSmartbite and updateSmartbiteCard share the signature (String id,
     * EditSmartbiteParameters) and both return Card.
     */
    Single<Card> editSmartbite(String id, EditSmartbiteParameters editSmartbiteParameters);

    Single<ResponseResult> unfollowUser(String userId);

    /**
     * refreshAgoraToken and refreshAgoraSession take and return the same AgoraTokenDetails type. The result
     * of one call can be passed straight into the next refresh.
     */
    Single<AgoraTokenDetails> refreshAgoraToken(String channelId, AgoraTokenDetails agoraTokenDetails);

    Single<CardInnerModel> fetchCardBySlug(String query, String type, int offset, int limit, boolean flag);

    Single<ResponseResult> assignCard(AssignCardParameter assignCardParameter);

    /**
     * fetchManagerDashboard takes the same ManagerDashboardConsumptionParameter but returns
     * ManagerDashboardModel. One parameter object can serve both requests.
     */
    Single<ManagerAssignmentModel> fetchManagerAssignments(ManagerDashboardConsumptionParameter parameter);

    /**
     * Two adjacent Strings, assignmentId then status. The reverse order compiles, and the
     * Assignment returned reflects whatever was sent.
     */
    Single<Assignment> updateAssignmentStatus(String assignmentId, String status);

    /**
     * fetchRecordingConfigById returns the same CloudRecordingConfigResponse for a given int id.
     * This variant takes no argument.
     */
    Single<CloudRecordingConfigResponse> fetchRecordingConfig();

    /**
     * Many calls take one int id and return ResponseResult, among them pinItem, acceptRequest,
     * rejectRequest, archiveItem, restoreItem, enableItem, resetItem, markSeen, removeCard,
     * cancelEnrollment, leaveGroup and markNotificationRead. An id of the wrong kind type-checks
     * with any of them.
     */
    Single<ResponseResult> clearNotification(int id);

    /**
     * bulkApplyCards, bulkRemoveCards and bulkMoveCards share one parameter shape. Calls are
     * positional, so swapping the id list and the int id compiles only if the types differ. Keep
     * the ArrayList first.
     */
    Single<ResponseResult> bulkApplyCards(ArrayList<Integer> ids, int id, boolean flag);

    /**
     * Reports a card with a typed parameter object and returns a boxed Boolean. reportComment
     * instead takes an int and a String reason and returns ResponseResult.
     */
    Single<Boolean> reportCard(CardReportIt cardReportIt);

    /**
     * fetchEnrolledCoursesByUser returns a different type, EnrolledCourses, from a String, so
     * results of the two calls cannot share one handler.
     */
    Single<UserEnrolledCourses> fetchEnrolledCourses(int id, String type);

    /**
     * The order is query and type, then three adjacent ints (id, offset, limit), then sort and
     * order. Any reordering within the int run or the String pairs compiles.
     */
    Single<ExternalLMSCourseList> fetchExternalCourses(String query, String type, int id, int offset, int limit, String sort, String order);

    /**
     * fetchCardByKey has the identical String-to-Card signature.
     */
    Single<Card> fetchCard(String id);

    /**
     * Observable twin of removeCard; the two return types are not interchangeable for callers that
     * expect a single emission.
     */
    Observable<ResponseResult> observeDismissCard(int id);

    Single<ResponseResult> bulkRemoveCards(ArrayList<Integer> ids, int id, boolean flag);

    /**
     * fetchCardPreview, fetchCardCollection and fetchCardsByPage(int, int, boolean) take the same
     * arguments. The first returns CardInnerModel and the other two return List<Card>.
     */
    Single<CardInnerModel> fetchCardPreview(int offset, int limit, boolean flag);

    Single<ChannelInnerModel> fetchChannelDetails(int offset, int limit, boolean firstFlag, boolean secondFlag, String query, String sort);

    /**
     * The last parameter is a long, so an int argument widens silently. A value that is already a
     * long passes as-is, but casting it to int before the call would truncate it. The three
     * booleans are split by the filters list: flag before it, firstFlag and secondFlag after it.
     */
    Single<Insight> fetchInsightFeed(String query, int offset, int limit, boolean flag, ArrayList<String> filters, boolean firstFlag, boolean secondFlag, long timestamp);

    Single<List<User>> fetchUsersByRole(String query, String type, int offset, int limit);

    /**
     * setItemActive, toggleItem and setCardVisibility all take (int, boolean) and return
     * ResponseResult. They are interchangeable to the compiler.
     */
    Single<ResponseResult> setItemActive(int id, boolean active);

    Single<ResponseResult> bulkMoveCards(ArrayList<Integer> ids, int id, boolean flag);

    /**
     * fetchTeamsByQuery and fetchTeamsForGroup have identical signatures (String, String, int,
     * int) and both return TeamsAndIndividuals.
     */
    Single<TeamsAndIndividuals> fetchTeamsByQuery(String query, String type, int offset, int limit);

    Single<ChannelInnerModel> fetchChannelSummary(int offset, int limit);

    /**
     * The id comes first here, while updateProfile puts its int userId last, after the parameter
     * object.
     */
    Single<User> updateUser(int id, Parameters parameters);

    Single<AgoraDetails> fetchAgoraDetails();

    /**
     * fetchUserDetails, fetchUserByHandle and fetchUserByToken each take one String and return
     * User. The result does not show which lookup produced it.
     */
    Single<User> fetchUserDetails(String userId);

    Single<SearchPromotionalCourse> searchPromotionalCourses(String query, String filter, int offset, int limit);

    Single<Resource> fetchResource(ResourceParameters resourceParameters);

    /**
     * Both the target url and the Analyse body are supplied by the caller. The result type is
     * RequiredHomeKeyResult, not ResponseResult.
     */
    Single<RequiredHomeKeyResult> analyseRequiredHomeKey(String url, Analyse analyse);

    /**
     * fetchInsightByKey and fetchInsightSummary take (int, int, String). fetchInsightForKey and
     * fetchInsightByName take (String, int, int). All four return Insight, and moving between them
     * means reordering the arguments.
     */
    Single<Insight> fetchInsightByKey(int offset, int limit, String id);

    Single<CloudRecordingConfigResponse> fetchRecordingConfigById(int id);

    /**
     * logContentAnalytics and postContentAnalytics share the same ContentAnalytics parameter and
     * ResponseResult result.
     */
    Single<ResponseResult> logContentAnalytics(ContentAnalytics contentAnalytics);

    Single<ForumPost> fetchForumPost(int id);

    Single<NewAssignmentCount> fetchNewAssignmentCount();

    /**
     * Returns ResponseResult, while updateUserSkill takes the same AddAndUpdateUserSkillsItem
     * without an id and returns a SkillModel.
     */
    Single<ResponseResult> addUserSkill(int id, AddAndUpdateUserSkillsItem item);

    Single<ResponseResult> updateProfile(UpdateProfileParameters parameters, int userId);

    /**
     * clearSession takes no argument and returns ResponseResult. logoutSession takes a String id,
     * and logoutUser returns a boxed Boolean, so the three results need different handling.
     */
    Single<ResponseResult> clearSession();

    Single<TeamListItem> fetchTeamItem(String id);

    /**
     * sort sits between offset and limit. For a page of 20 from 40, the call is (query, type, 40,
     * sort, 20), not the (offset, limit) pair used elsewhere.
     */
    Single<List<TaxonomyTopics>> fetchTaxonomyTopics(String query, String type, int offset, String sort, int limit);

    /**
     * Takes an id and an offset but no limit; both are int and adjacent.
     */
    Single<TeamActivity> fetchTeamActivity(int id, int offset);

    Single<TeamsAndIndividuals> fetchTeamsForGroup(String query, String type, int offset, int limit);

    Single<ProgramRegistration> fetchProgramRegistration();

    Single<Channel> fetchChannelByName(String slug);

    /**
     * The three ints offset, limit and id are spread out, with sort between offset and limit. A
     * call reads (flag, 40, sort, 20, id), and the compiler accepts any permutation of those ints.
     */
    Single<AnnouncementDataModel> fetchAnnouncements(boolean flag, int offset, String sort, int limit, int id);

    Single<CustomBadgeModel> fetchCustomBadge(BucketInfoModel bucketInfoModel);

    Single<SkillsPassportCollection> fetchSkillsPassport(int userId);

    Single<ProfileAdditionalInformation> fetchProfileAdditionalInfo();

    /**
     * Four Strings in the order url, userId, key, value. Nothing but position keeps userId and key
     * apart.
     */
    Single<Boolean> verifyAccount(String url, String userId, String key, String value);

    /**
     * The result is a two-level map. A lookup uses outer.get(a), then get(b) on that result, and
     * Map.get returns null for an absent key, so the first step must be checked before the second.
     */
    Single<Map<String, Map<String, StructuredItems>>> fetchStructuredItemsMap(List<String> ids, boolean flag);

    /**
     * updateCloudRecording, startCloudRecording, stopCloudRecording and startCloudRecordingSession take
     * overlapping String identifiers in differing positions. resourceId and recordingId appear
     * only in the later calls, so the values returned by earlier calls must be kept for them.
     */
    Single<CloudRecordingResponse> startCloudRecording(String appId, String resourceId, String mode, String channelName, String userId, CloudRecordingParameter parameter);

    /**
     * The id comes first and parentId last, both int, with the parameter object between them.
     * postReply takes a String id instead, and observeComments omits parentId and returns an
     * Observable.
     */
    Single<Comment> postComment(int id, PostNewCommentParameters postNewCommentParameters, int parentId);

    /**
     * fetchCardsByPage is overloaded. This String form returns ResponseResult, and the (int, int,
     * boolean) form returns List<Card>, so the argument types pick the version.
     */
    Single<ResponseResult> fetchCardsByPage(String id);

    /**
     * role is a String, followed by three ints (id, offset, limit) that can be permuted silently.
     */
    Single<UsersModel> searchUsersByGroup(String role, int id, int offset, int limit);

    /**
     * Every identifier is a String, with recordingId placed between resourceId and mode. It is the
     * only recording call here without a CloudRecordingParameter.
     */
    Single<CloudRecordingResponse> stopCloudRecording(String appId, String resourceId, String recordingId, String mode, String channelName, String userId);

    Single<Comment> postReply(String id, PostNewCommentParameters postNewCommentParameters);

    Single<ResponseResult> deleteLeaderAdmin(int id, LeaderAdminDeleteParam param);

    /**
     * Four Strings (query, type, sort, order) surround offset and limit. sort and order are
     * separated by the boolean, which makes that swap less likely.
     */
    Single<List<Card>> fetchCardsList(String query, int offset, int limit, String type, String sort, boolean flag, String order);

    /**
     * Returns only a ResponseResult from an id. downloadReport2 returns an InputStream from url,
     * type and name.
     */
    Single<ResponseResult> downloadReport(String id);

    Single<String> fetchTokenValue(String value, boolean flag);

    /**
     * Same (int, int, boolean, boolean) shape as fetchFeedPage, but returns Search.
     */
    Single<Search> searchWithFilters(int offset, int limit, boolean firstFlag, boolean secondFlag);

    /**
     * Returns an Observable rather than a Single. A subscriber should expect zero or more
     * ForumPost items followed by completion.
     */
    Observable<ForumPost> postForumPost(int forumId, PostForumPost postForumPost);

    /**
     * Takes a url String directly, so the caller supplies the full target.
     */
    Single<ResponseResult> unsubscribeAllNotifications(String url);

    /**
     * Sends the "join" action for a video stream.
     */
    Observable<ResponseResult> observeJoinVideoStream(int id);

    /**
     * The result is a boxed Boolean. Unbox it only after a null check.
     */
    Single<Boolean> logoutUser();

    /**
     * fetchTeamsAndUsers takes only (offset, limit) and returns the same TeamsAndIndividuals.
     */
    Single<TeamsAndIndividuals> fetchTeamsAndMembers(int offset, int limit, String query);

    /**
     * One Notification object per page request, not a list.
     */
    Single<Notification> fetchNotification(int offset, int limit);

    Single<User> fetchUserByHandle(String handle);

    Single<FspInfoModel> fetchFspInfo();

    /**
     * Five arguments after offset and limit: query, type and sort Strings, then the filters
     * ArrayList.
     */
    Single<Insight> fetchInsightWithTags(int offset, int limit, String query, String type, String sort, ArrayList<String> filters);

    /**
     * Takes PostProfileAdditionalInformation, while fetchProfileAdditionalInfo returns
     * ProfileAdditionalInformation. A fetched value must be converted before it can be saved.
     */
    Single<ResponseResult> saveProfileAdditionalInfo(PostProfileAdditionalInformation information);

    Single<Feed> fetchFeedPage(int offset, int limit, boolean firstFlag, boolean secondFlag);

    /**
     * submitFspEligibility returns the same PostFspEligibilityResponse type, so both calls can
     * feed one handler.
     */
    Single<PostFspEligibilityResponse> fetchFspEligibility();

    /**
     * Both curateChannelCard and skipCardCuration take (int, String) and return ResponseResult.
     */
    Single<ResponseResult> curateChannelCard(int id, String cardId);

    /**
     * requestMobileVerification and verifyMobileNumber share PostMobileVerificationModel in and
     * MobileVerificationResponse out.
     */
    Single<MobileVerificationResponse> requestMobileVerification(PostMobileVerificationModel postMobileVerificationModel);

    /**
     * Five consecutive Strings (sort, order, from, to, type) follow the filters list. A swapped
     * from and to still compiles.
     */
    Single<AssignmentCollection> fetchAssignmentsByFilter(int offset, int limit, ArrayList<String> filters, String sort, String order, String from, String to, String type);

    /**
     * Returns a plain String rather than a model type. courseId is an int, while the first id is a
     * String.
     */
    Single<String> enrollPromotionalCourse(String id, int courseId, EnrollPromotionalCourseParameters parameters);

    Single<OccupationCollection> fetchOccupations();

    Single<DefaultSourceEnable> fetchDefaultSourceEnable(String value);

    Single<ResponseResult> sendReminder(SendReminderParameter sendReminderParameter);

    /**
     * The id is a String here, while many card calls take an int id.
     */
    Single<ResponseResult> reorderCards(String id, CustomOrderCardParameter customOrderCardParameter);

    /**
     * courseId is a String and id an int; the result is a plain String.
     */
    Single<String> updateCourseBlockStatus(String courseId, int id, CourseBlockStatusParameter parameter);

    Single<PaymentNewTransaction> createPaymentOrder(String id, String currency, String value);

    /**
     * The subscriber receives a java.io.InputStream, which is Closeable. The code that reads it
     * should also close it, for example with try-with-resources.
     */
    Single<InputStream> downloadFile(String url);

    /**
     * updateChannel takes the same CreateOrEditChannelParameters plus an int id, and both return
     * Channel.
     */
    Single<Channel> createOrEditChannel(CreateOrEditChannelParameters createOrEditChannelParameters);

    Single<PwcRecordsData> fetchPwcRecords(int id);

    Single<ManagerDashboardModel> fetchManagerDashboard(ManagerDashboardConsumptionParameter parameter);

    /**
     * Accepts any List<Integer>, unlike the bulk card calls, which require ArrayList<Integer>.
     */
    Single<ResponseResult> updateIdList(int id, List<Integer> ids);

    Single<ContinuousLearningCredits> fetchLearningCredits();

    /**
     * loginWithProvider and registerWithProvider have identical signatures and both return User.
     */
    Single<User> loginWithProvider(String userToken, GalvatroService.LoginProvider provider);

    Single<MKPCourseEvents> fetchCourseEventsByKey(String id);

    Single<Card> postInsight(PostNewInsightParameters postNewInsightParameters);

    Single<LedgerIncentiveAmount> fetchLedgerIncentiveAmount(int id);

    Single<ResponseResult> logoutSession(String id);

    Single<ResponseResult> setCardVisibility(int id, boolean isPublic);

    Single<Card> fetchCardByKey(String id);

    /**
     * Takes an int channelId and returns SubmitCurateContent, not ResponseResult.
     */
    Single<SubmitCurateContent> curateChannelContent(int channelId, BulkChannelCurate bulkChannelCurate);

    Single<ResponseResult> pinItem(int id);

    Single<ChannelInnerModel> fetchChannelByCode(String id);

    Single<ResponseResult> toggleItem(int id, boolean enabled);

    Single<NotificationSettingsConfig> updateNotificationSettings(UpdateNotificationSettings updateNotificationSettings);

    Single<CloudRecordingResponse> updateCloudRecording(String appId, String channelName, String userId, CloudRecordingParameter parameter);

    /**
     * smartSearch and searchSmartItems have identical signatures returning SmartSearchItem. This
     * method takes the same arguments but returns SearchV3Item.
     */
    Single<SearchV3Item> smartSearchV3(String query, SmartSearchParameter smartSearchParameter);

    /**
     * seenAt is a plain String, so its format is not checked by the type system.
     */
    Single<ResponseResult> resetNotificationCount(String seenAt);

    Single<WalletBalance> fetchWalletBalance();

    /**
     * from and to are adjacent Strings, so reversing them compiles.
     */
    Single<ManagerAssignmentModel> fetchManagerAssignmentsByFilter(String from, String to, ArrayList<String> filters, String sort, String order);

    Single<ResponseResult> acceptRequest(int id);

    /**
     * startCloudRecordingSession takes the largest identifier set of the recording calls; keep its
     * argument order aligned with stopCloudRecording.
     */
    Single<CloudRecordingResponse> startCloudRecordingSession(String appId, String resourceId, String recordingId, String mode, String channelName, String userId, CloudRecordingParameter parameter);

    /**
     * sort is the last argument, after offset and limit.
     */
    Single<ChannelInnerModel> fetchChannelByUrl(String query, int offset, int limit, String sort);

    Single<Organization> fetchOrganization();

    Single<OnBoardingInitialData> fetchOnboardingData();

    /**
     * Two ArrayList<String> lists, teamIds then userIds, come last, and swapping them compiles.
     */
    Single<TeamsAndIndividuals> fetchTeamsByFilter(String query, int offset, int limit, boolean flag, String type, ArrayList<String> teamIds, ArrayList<String> userIds);

    /**
     * type comes after offset and limit, unlike fetchUsersByGroup, where it precedes them.
     */
    Single<GroupMemberList> fetchGroupMembers(int id, int offset, int limit, String type);

    Single<PostFspEligibilityResponse> submitFspEligibility(PostFspEligibility postFspEligibility);

    Single<ResponseResult> verifyPinCode(PinRequest pinRequest, boolean flag);

    Single<ResponseResult> removeFromList(String userId);

    /**
     * Accepts any List<String>.
     */
    Single<ResponseResult> addUsersToChannel(int id, List<String> userIds);

    /**
     * Pairs with bulkAssignCards and has the same parameter shape; change both together.
     */
    Single<ResponseResult> deleteSelectedCards(ArrayList<Integer> ids, int id);

    Single<ResponseResult> cancelEnrollment(int id);

    /**
     * Two Strings, type then name, precede the event object.
     */
    Single<ResponseResult> sendInfluxEvent(String type, String name, InfluxEvent influxEvent);

    /**
     * Two ArrayList<String> lists, types then filters, are adjacent, so a swap compiles.
     */
    Single<CardInnerModel> fetchCardWithFilters(int id, ArrayList<String> types, ArrayList<String> filters, int offset, int limit, boolean flag);

    Single<ResponseResult> leaveGroup(int id);

    Single<List<PinCodeModel>> fetchPinCodes(String query, String type, int offset, int limit);

    /**
     * fetchUsersFiltered takes the same four leading arguments plus a trailing boolean, and both
     * return List<User>.
     */
    Single<List<User>> fetchUsersByGroup(int id, String type, int offset, int limit);

    Single<ResponseResult> postImpressionAnalytics(ImpressionAnalytics impressionAnalytics);

    Single<ResponseResult> bookmarkCard(BookmarkCardParameter bookmarkCardParameter);

    /**
     * Three ArrayList<String> lists in a row (types, cardTypes, filters). Any order compiles, and
     * offset, limit and id are three adjacent ints.
     */
    Single<Insight> fetchInsightByFilters(int offset, int limit, int id, ArrayList<String> types, ArrayList<String> cardTypes, ArrayList<String> filters, boolean flag);

    Single<Filestack> fetchFilestack(String url);

    Single<ResponseResult> reportComment(int id, String reason);

    /**
     * userIds are Integer here, but String in fetchTeamsByFilter. Convert ids at the call
     * site to match each signature.
     */
    Single<UsersModel> searchUsersByIds(String query, int offset, int limit, boolean flag, String type, ArrayList<Integer> userIds);

    /**
     * Returns AddSearchHistoryResult, while fetchRecentSearches returns RecentSearchModel, so the
     * two results are handled separately.
     */
    Single<AddSearchHistoryResult> addSearchHistory(AddSearchHistoryParameter addSearchHistoryParameter);

    Single<Insight> fetchInsightSummary(int offset, int limit, String key);

    Single<ResponseResult> inviteUsersToGroup(InviteUserGroup inviteUserGroup, int id);

    Single<ResponseResult> archiveItem(int id);

    Single<ResponseResult> rejectRequest(int id);

    /**
     * No offset or limit, unlike most search calls. sort and order are adjacent Strings.
     */
    Single<SearchTopicInnerModel> searchTopics(String query, String type, String sort, String order, ArrayList<String> filters);

    /**
     * updateSkillsPassportCredential2 takes the same model plus an int id and returns the same
     * data model type.
     */
    Single<PostSkillsPassportCredentialDataModel> postSkillsPassportCredential2(PostSkillsPassportCredentialModel postSkillsPassportCredentialModel);

    Single<MobileVerificationResponse> verifyMobileNumber(PostMobileVerificationModel postMobileVerificationModel);

    Single<TeamsAndIndividuals> fetchTeamsBySearch(String query, int offset, int limit, String type);

    /**
     * refreshAccessToken also returns AccessToken but takes a String token.
     */
    Single<AccessToken> getAccessToken();

    Single<Manager> getManager();

    Observable<VideoStreamPreSigned> observePreSignedStream(int id);

    Single<PaymentTransactionSummary> fetchPaymentSummary(int offset, int limit);

    /**
     * Takes a list of ids, while fetchFollowers takes a single int id and returns a Single. As an
     * Observable, this call may emit several Followers items.
     */
    Observable<Followers> observeFollowers(List<Integer> ids, int offset, int limit);

    Single<PostSkillsPassportCredentialDataModel> updateSkillsPassportCredential2(int id, PostSkillsPassportCredentialModel postSkillsPassportCredentialModel);

    Single<ChannelInnerModel> fetchChannelByIds(int id, int offset, int limit);

    Single<StructureItemInnerModel> fetchStructureItem(String id, int offset, int limit, String type, boolean flag);

    Single<Boolean> checkUserStatus(String value);

    Single<ResponseResult> removeFromWatchlist(String id);

    /**
     * type sits between id and offset, so the int id is kept apart from the offset and limit pair.
     */
    Single<SkillsPassportCredentialModel> fetchSkillsPassportCredential(int id, String type, int offset, int limit);

    Single<ResponseResult> addChannelToGroup(int groupId, AddChannelInGroupModel addChannelInGroupModel);

    /**
     * username then password, both Strings. A swap compiles and sends each value in the other's
     * place.
     */
    Single<User> loginUser(String username, String password, boolean flag);

    Single<ResponseResult> unvoteCard(CardVoteParameters cardVoteParameters);

    /**
     * Emits VideoStreamViewer items. Handle every emission rather than only the first.
     */
    Observable<VideoStreamViewer> observeStreamViewers(int id, int offset, int limit);

    Single<S3BucketConfiguration> fetchS3Config();

    Single<AgoraTokenDetails> refreshAgoraSession(String channelId, AgoraTokenDetails agoraTokenDetails);

    Single<People> fetchPeople(int id, int offset, int limit, boolean flag);

    /**
     * Begins with the same (appId, channelName, userId) triple as updateCloudRecording.
     */
    Single<RtmMessageHistory> fetchRtmMessageHistory(String appId, String channelName, String userId, RtmMessageHistoryResourceAPIParameters parameters);

    Single<SmartSearchItem> smartSearch(String query, SmartSearchParameter smartSearchParameter);

    /**
     * Two Strings, url then key, returning a String. The input and output types match, so results
     * can be confused with arguments.
     */
    Single<String> resolveKey(String url, String key);

    Single<UserProfile> fetchUserProfile();

    /**
     * The sort and filter arguments follow the type, an order that differs from
     * fetchManagerAssignmentsByFilter.
     */
    Single<ManagerAssignmentModel> fetchManagerAssignmentsFor(String type, ArrayList<String> filters, String sort);

    Single<Insight> fetchInsightByName(String name, int offset, int limit);

    /**
     * Returns an Observable of Comment, while postComment takes an extra int parentId and returns
     * a Single.
     */
    Observable<Comment> observeComments(int id, PostNewCommentParameters postNewCommentParameters);

    Single<SkillModel> updateUserSkill(AddAndUpdateUserSkillsItem item);

    Single<List<LedgerIncentive>> fetchLedgerIncentives();

    Single<ResponseResult> requestMagicLink(String email);

    Single<CandidatesKey> fetchCandidatesKey();

    /**
     * Emits ResponseResult items for an upload. Subscribe for completion or error, not only the
     * first item.
     */
    Observable<ResponseResult> observeVideoUpload(UploadVideoStreamParameters parameters);

    Single<AddToPathwayModel> addSmartBiteToPathway(String id, AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameter);

    /**
     * Starts with a UserContentCompletion. fetchCardForCompletion takes the same object alone and
     * returns Card.
     */
    Single<MarkAsComplete> markContentComplete(UserContentCompletion completion, boolean flag, String type, String value);

    /**
     * fetchProjectSubmissionDetail takes projectId plus two more ints.
     */
    Single<ProjectCardMetricInfo> fetchProjectCardMetrics(int projectId);

    Single<EnrolledCourses> fetchEnrolledCoursesByUser(String apiEndpoint);

    /**
     * Three Strings: url, token, activityId.
     */
    Single<JciSumTotalActivityDetail> fetchJciActivityDetail(String url, String token, String activityId);

    Single<Channel> updateChannel(int id, CreateOrEditChannelParameters createOrEditChannelParameters);

    Single<ProgramRegistration> saveProgramRegistration(ProgramRegistration registration);

    Single<SmartSearchItem> searchSmartItems(String query, SmartSearchParameter smartSearchParameter);

    /**
     * An Observable<Void> can carry only null items. Subscribers react to onCompleted or onError
     * rather than to emitted values.
     */
    Observable<Void> observeCompletion(int id);

    Single<MarkAsComplete> markCourseComplete(String id, boolean flag, String type, String value);

    Single<User> fetchCurrentUser();

    /**
     * sort and order are adjacent Strings after offset and limit.
     */
    Single<ChannelInnerModel> fetchChannelByTag(int offset, int limit, String sort, String order);

    Single<LedgerList> fetchLedgerList();

    /**
     * The flags are boxed Boolean, unlike fetchChannelDetails, which takes primitive booleans. A null
     * here is a legal argument, and implementations must not unbox it without a check.
     */
    Single<ChannelInnerModel> fetchChannelByFlags(int offset, int limit, Boolean firstFlag, Boolean secondFlag, String query, String sort);

    Single<ResponseResult> promoteCard(String cardId);

    Single<ResponseResult> removeCard(int id);

    /**
     * Twelve positional arguments. ids is List<Long>, so an int literal autoboxes to Integer and
     * does not fit; write 5L or convert. The other six lists accept any List implementation.
     */
    Single<SearchChannelCardItem> searchChannelCards(int channelId, String query, int offset, int limit, List<String> types, List<String> sources, List<Long> ids, List<String> languages, List<String> levels, List<String> tags, boolean firstFlag, boolean secondFlag);

    /**
     * groupId comes before offset and limit, with a trailing boolean.
     */
    Single<List<GroupActivityStreams>> fetchGroupActivity(int groupId, int offset, int limit, boolean flag);

    Single<ProjectSubmission> submitProject(ProjectSubmissionRequest request);

    Single<Badge> fetchBadgeByName(String name, boolean flag);

    /**
     * Emits VideoStream items, so a subscriber should not assume exactly one.
     */
    Observable<VideoStream> observeVideoStream(int id);

    Single<WalletRecharge> fetchWalletRecharge();

    Single<ResponseResult> skipCardCuration(int id, String value);

    Single<ResponseResult> restoreItem(int id);

    /**
     * updateGroup takes the same parameter object plus an int groupId, and both return
     * TeamListItem.
     */
    Single<TeamListItem> createGroup(PostCreateGroupParameter postCreateGroupParameter);

    Single<PubnubChannel> fetchPubnubChannel();

    /**
     * Takes the current token as a String and returns a new AccessToken.
     */
    Single<AccessToken> refreshAccessToken(String token);

    Single<ResponseResult> markNotificationRead(int notificationId);

    /**
     * Sends the "leave" action for a video stream.
     */
    Observable<ResponseResult> observeLeaveVideoStream(int id);

    Single<Card> updateSmartbiteCard(String id, EditSmartbiteParameters editSmartbiteParameters);

    Single<ResponseResult> markSeen(int id);

    Single<NotificationSettings> fetchNotificationSettings();

    /**
     * Three adjacent ints (projectId, userId, id) that can be permuted without a compile error.
     */
    Single<ProjectSubmissionDetail> fetchProjectSubmissionDetail(int projectId, int userId, int id);

    Single<PaymentNewTransaction> createPaymentIntent(String id, String currency, String value);

    Single<Followers> fetchFollowers(int id, int offset, int limit);

    /**
     * Returns a Card from a String id and a body parameter.
     */
    Single<Card> shareToGroup(String id, ShareToGroupBodyParameter shareToGroupBodyParameter);

    Single<TeamListItem> updateGroup(int groupId, PostCreateGroupParameter postCreateGroupParameter);

    /**
     * Returns MultiQuizCard rather than the MarkAsComplete returned by the other completion calls.
     */
    Single<MultiQuizCard> submitQuizAnswer(String id, SubmittedAnswer submittedAnswer, boolean flag, String type, String value);

    Single<User> fetchUserByToken(String id);

    Single<PaymentNewTransaction> fetchPaymentTransaction(String id);

    Single<List<User>> fetchUsersInRange(int offset, int limit);

    Single<PostPersonalDetailsResponse> fetchPersonalDetails();

    Single<Insight> fetchInsightForKey(String key, int offset, int limit);

    /**
     * Returns List<Card>, unlike fetchCardPreview, which takes the same arguments.
     */
    Single<List<Card>> fetchCardCollection(int offset, int limit, boolean flag);

    Single<ResponseResult> enableItem(int id);

    Single<List<Topic>> fetchTopicsByCategory(int id);

    /**
     * Mixes a primitive boolean with two boxed Boolean flags. A null is legal for firstFlag and
     * secondFlag, and types and ids are adjacent ArrayList<String> lists.
     */
    Single<ChannelInnerModel> fetchChannelsWithOptions(String query, int offset, int limit, boolean flag, Boolean firstFlag, ArrayList<String> types, ArrayList<String> ids, Boolean secondFlag);

    /**
     * Identical signature to saveProgramRegistration; both take and return ProgramRegistration.
     */
    Single<ProgramRegistration> updateProgramRegistration(ProgramRegistration registration);

    Single<UserBadges> updateUserBadges(UserBadges userBadges);

    /**
     * Returns one DiscoverVideoStreamModel per page.
     */
    Single<DiscoverVideoStreamModel> fetchDiscoverStreams(int offset, int limit, boolean flag);

    Single<RecentSearchModel> fetchRecentSearches();

    /**
     * Five arguments with Strings at both ends: id and query, then offset and limit, then type.
     */
    Single<AssignableTeamAndIndividual> fetchAssignableTeams(String id, String query, int offset, int limit, String type);

    /**
     * Takes a String id and emits FileResource items, while fetchFileResource takes an int id and
     * returns a Single.
     */
    Observable<FileResource> observeFile(String id);

    Single<User> registerWithProvider(String userToken, GalvatroService.LoginProvider provider);

    Single<CardInnerModel> fetchCardByPosition(int id, String type, int offset, int limit);

    Single<AssignmentCollection> fetchAssignmentsByIds(ArrayList<String> filters, int offset, int limit, boolean flag);

    Single<FileResource> fetchFileResource(int id);

    /**
     * Both input and result are List<String>, so results can be passed back as arguments.
     */
    Single<List<String>> fetchStringList(List<String> values);

    Single<CourseCompleted> fetchCourseCompleted(String courseId, int offset, int limit);

    Single<ResponseResult> resetItem(int id);

    /**
     * Returns ResponseResult from an int id and a LinkImageUpdate.
     */
    Single<ResponseResult> updateLinkImage(int id, LinkImageUpdate linkImageUpdate);

    Single<PremiumContentData> fetchPremiumContentByIds(String query, int offset, int limit, ArrayList<String> filters);

    /**
     * The Long is boxed; unbox it only after a null check.
     */
    Single<Long> fetchLongValue(String value);

    Single<AttendeesData> fetchAttendees(int id, int offset, int limit);

    Single<ResponseResult> bulkAssignCards(ArrayList<Integer> ids, int id);

    Single<ResponseResult> addSmartcardToPathway(String id, AddSmartcardToPathway addSmartcardToPathway);

    /**
     * types is an ArrayList<String>, so wrap other List kinds before passing them.
     */
    Single<BookmarkEntity> fetchBookmark(int offset, int limit, ArrayList<String> types);

    /**
     * Takes the same BookmarkCardParameter as bookmarkCard; both return ResponseResult.
     */
    Single<ResponseResult> removeBookmark(BookmarkCardParameter bookmarkCardParameter);

    /**
     * groupId is an int and userId a String.
     */
    Single<GroupMember> fetchGroupMember(int groupId, String userId);

    /**
     * id is a String and commentId an int, the reverse of deleteSubComment's two-int form.
     */
    Single<ResponseResult> deleteCardComment(String id, int commentId);

    /**
     * A boolean and a type String come between channelId and the offset and limit pair.
     */
    Single<ChannelCardsData> fetchChannelCards(int channelId, boolean flag, String type, int offset, int limit);

    Single<Card> createPollCard(CreatePollCardParameter createPollCardParameter);

    /**
     * The (int, int, boolean) overload of fetchCardsByPage returns List<Card>.
     */
    Single<List<Card>> fetchCardsByPage(int offset, int limit, boolean flag);

    /**
     * Nine arguments: from, to and sort Strings, the filters list, then flag and order, then
     * offset and limit, with type last.
     */
    Single<LeaderBoard> fetchLeaderBoard(String from, String to, String sort, ArrayList<String> filters, boolean flag, String order, int offset, int limit, String type);

    /**
     * Two adjacent ints, id then groupId.
     */
    Single<ResponseResult> acceptItem(int id, int groupId);

    /**
     * Like downloadFile, this hands over an InputStream that the reader should close.
     */
    Single<InputStream> downloadReport2(String url, String type, String name);

    Single<TeamsAndIndividuals> fetchTeamsAndUsers(int offset, int limit);

    /**
     * Takes a RemoveSmartCardToPathway body and returns ResponseResult.
     */
    Single<ResponseResult> removeSmartcardFromPathway(String id, RemoveSmartCardToPathway removeSmartCardToPathway);

    /**
     * Shares PostNewInsightParameters with postInsight but emits Card items through an Observable.
     */
    Observable<Card> observeInsightCard(PostNewInsightParameters postNewInsightParameters);

    /**
     * userIds are Integer, as in searchUsersByIds.
     */
    Single<UsersModel> searchUsersWithIds(String query, int offset, int limit, ArrayList<Integer> userIds);

    Single<ContentAnalyticCount> fetchContentAnalyticCount(String id);

    /**
     * The extra trailing boolean distinguishes this method from fetchUsersByGroup.
     */
    Single<List<User>> fetchUsersFiltered(int id, String type, int offset, int limit, boolean flag);

    Single<ReportersModel> fetchReporters();

    Single<ResponseResult> postContentAnalytics(ContentAnalytics contentAnalytics);

    /**
     * Has no trailing String, unlike fetchLastAccessedCourse.
     */
    Single<LastAccessedCourseItem> fetchLastAccessedByKey(String courseId, int id);

    /**
     * Returns a SmartBiteScore from an int id.
     */
    Single<SmartBiteScore> fetchSmartBiteScore(int id);
    // Needed by data.feature.scorm.datasource.CloudScormDataStore.fetchScormContent (SCORM launch URL).
    Single<String> fetchScormContent(String contentId);
}
