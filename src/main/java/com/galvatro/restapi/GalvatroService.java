/*
 * Wraps a Retrofit GalvatroApi proxy in a lazily created singleton, so callers make REST requests
 * through plain methods that take a Retrofit Callback. Setup must happen in order: setBaseUrl and
 * setHttpClient, then initApi, which builds the shared api from those two fields. Until initApi
 * has run, every method that goes through api throws NullPointerException. Most methods only shape
 * their arguments (fixed sort keys, RestApiConstant field lists, small request bodies) and enqueue
 * the call, so results arrive later on the callback. Methods that take their own base URL build a
 * one-off proxy through buildApi for that host, and a few assemble multipart bodies or query
 * strings by hand.
 */
package com.galvatro.restapi;

import com.galvatro.api.GalvatroApi;
import com.galvatro.constant.RestApiConstant;
import com.galvatro.converter.ResponseConverterFactory;
import com.galvatro.model.AccessToken;
import com.galvatro.model.AddAndUpdateUserSkill;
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
import com.galvatro.model.ChannelUser;
import com.galvatro.model.CloudRecordingConfigResponse;
import com.galvatro.model.Comment;
import com.galvatro.model.CommentsBody;
import com.galvatro.model.ContentAnalyticCount;
import com.galvatro.model.ContentAnalytics;
import com.galvatro.model.ContentRatingItem;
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
import com.galvatro.model.GroupMember;
import com.galvatro.model.GroupMemberList;
import com.galvatro.model.ImpressionAnalytics;
import com.galvatro.model.InfluxEvent;
import com.galvatro.model.InitialSearchResult;
import com.galvatro.model.InlineEnrollment;
import com.galvatro.model.Insight;
import com.galvatro.model.InviteUserGroup;
import com.galvatro.model.JciSumTotalAccessTokenInfo;
import com.galvatro.model.JciSumTotalActivityDetail;
import com.galvatro.model.LastAccessedCourseItem;
import com.galvatro.model.LastAccessedCourseItemParameter;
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
import com.galvatro.model.Occupation;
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
import com.galvatro.model.RelatedOrganizationToken;
import com.galvatro.model.RemoveSmartCardToPathway;
import com.galvatro.model.ReportersModel;
import com.galvatro.model.RequiredHomeKeyResult;
import com.galvatro.model.ResetNotificationCount;
import com.galvatro.model.Resource;
import com.galvatro.model.ResourceParameters;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.RtmMessageHistory;
import com.galvatro.model.RtmMessageHistoryResource;
import com.galvatro.model.RtmMessageHistoryResourceAPIParameters;
import com.galvatro.model.S3BucketConfiguration;
import com.galvatro.model.Search;
import com.galvatro.model.SearchChannelCardItem;
import com.galvatro.model.SearchPromotionalCourse;
import com.galvatro.model.SearchTopicInnerModel;
import com.galvatro.model.SearchV3Item;
import com.galvatro.model.SendReminderParameter;
import com.galvatro.model.ShareGroup;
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
import com.galvatro.model.UpdateAssignmentParameter;
import com.galvatro.model.UpdateNotificationSettings;
import com.galvatro.model.UpdatePasswordInnerParameters;
import com.galvatro.model.UpdatePasswordParameters;
import com.galvatro.model.UploadVideoStreamParameters;
import com.galvatro.model.UploadVideoToS3BucketResponse;
import com.galvatro.model.User;
import com.galvatro.model.UserBadges;
import com.galvatro.model.UserContentCompletion;
import com.galvatro.model.UserCourseModel;
import com.galvatro.model.UserInfo;
import com.galvatro.model.UserProfile;
import com.galvatro.model.UsersModel;
import com.galvatro.model.VideoStream;
import com.galvatro.model.VideoStreamPreSigned;
import com.galvatro.model.VideoStreamViewer;
import com.galvatro.model.WalletBalance;
import com.galvatro.model.WalletRecharge;
import com.galvatro.model.WebRiskResponse;
import com.galvatro.model.agora.AgoraDetails;
import com.galvatro.model.agora.AgoraTokenDetails;
import com.galvatro.model.agora.CloudRecordingParameter;
import com.galvatro.model.agora.CloudRecordingResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

import timber.log.Timber;

/**
 * Provides API to galvatro service endpoint.
 */
public class GalvatroService {
  /**
   * Identity providers for social login. loginWithProvider has a case for all four values, while
   * signUpWithProvider has cases only for LINKEDIN, FACEBOOK and GOOGLE.
   */
  public enum LoginProvider {
    LINKEDIN,
    FACEBOOK,
    GOOGLE,
    OFFICE365
  }

  /**
   * Shared proxy built by initApi. It keeps the baseUrl and httpClient values from the moment it
   * was built, so a later change to either field reaches it only after initApi runs again.
   */
  private GalvatroApi api;
  /**
   * Default host. initApi and getAccessToken(OkHttpClient) use it, buildApi falls back to it when
   * given a null url, and getInsightsByUrl puts it in front of the feed path.
   */
  private String baseUrl;
  /**
   * One OkHttp client serves initApi, buildApi and getAccessToken(), so whatever interceptors and
   * timeouts it carries also apply to per-host requests. The exception is the
   * getAccessToken(OkHttpClient) overload, which takes its client as an argument.
   */
  private OkHttpClient httpClient;
  /**
   * Fixed values sent as sort arguments. DESC_SORT is the direction for comments, manager
   * assignments and skills. CREATED_SORT, CREATED_AT_SORT, UPDATED_AT_SORT and PROMOTED_FIRST_SORT
   * are sort keys for particular endpoints.
   */
  private final static String DESC_SORT = "desc";
  private final static String CREATED_SORT = "created";
  private final static String CREATED_AT_SORT = "created_at";
  private final static String UPDATED_AT_SORT = "updated_at";
  private final static String PROMOTED_FIRST_SORT = "promoted_first";
  /**
   * Sent by both enrolled-course methods, so the async and the returned-Call variants request the
   * same list.
   */
  private final static String ALL_FILTER = "all";
  private final static String ASC_SORT = "asc";
  private final static String FIRST_NAME_SORT = "first_name";

  /**
   * Assigned only inside getInstance, under the class lock.
   */
  private static GalvatroService instance;

  /**
   * Private, so getInstance is the only way to get the service. Nothing is set up here, and every
   * field starts null until the setters and initApi run.
   */
  private GalvatroService() {
  }

  /**
   * Builds a new, uncached proxy for a single request against another host, falling back to the
   * baseUrl field when url is null. Retrofit throws NullPointerException if the chosen URL or
   * httpClient is null. It throws IllegalArgumentException if the URL has a path that does not end
   * in '/'. For example, a host with no path is accepted, but a URL ending in "/api" without a
   * final slash is rejected.
   */
  private GalvatroApi buildApi(String url) {
    // The local variable shadows the field, so the field is never changed here.
    String baseUrl = url == null ? this.baseUrl : url;
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(new ResponseConverterFactory())
        .client(httpClient)
        .build();
    return retrofit.create(GalvatroApi.class);
  }

  /**
   * The unlocked first check skips the lock once the instance exists. The second check inside the
   * lock stops two threads that both saw null from each creating one. The instance comes back
   * unconfigured, so the caller still has to set it up before use.
   */
  public static GalvatroService getInstance() {
    if (instance == null) {
      synchronized (GalvatroService.class) {
        if (instance == null) {
          instance = new GalvatroService();
        }
      }
    }
    return instance;
  }

  /**
   * Must run after setBaseUrl and setHttpClient, because Retrofit throws when either value is
   * null. Calling it again replaces api with a proxy built from the current fields. Calls already
   * created from the old proxy keep its settings.
   */
  public void initApi() {
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(new ResponseConverterFactory())
        .client(httpClient)
        .build();
    api = retrofit.create(GalvatroApi.class);
  }

  /**
   * @return REST API endpoint base URL.
   **/
  public String getBaseUrl() {
    return baseUrl;
  }

  /**
   * Sets REST API endpoint base URL.
   *
   * @param baseUrl : REST API endpoint base url.
   **/
  public void setBaseUrl(String baseUrl) {
    // The shared api sees the new value only after the next initApi. buildApi and
    // getAccessToken(OkHttpClient) read the field on every call.
    this.baseUrl = baseUrl;
  }

  /**
   * Sets the HTTP client used for the API.
   *
   * @param httpClient : HTTP Client.
   **/
  public void setHttpClient(OkHttpClient httpClient) {
    // Like the base URL, the shared api picks up the new client only after initApi is called
    // again.
    this.httpClient = httpClient;
  }

  public OkHttpClient getHttpClient() {
    return httpClient;
  }

  public void getAccessTokenByName(String endpoint, Callback<AccessToken> callBack) {
    // Goes through the shared api, so initApi must have run, unlike the getAccessToken overload
    // that takes a client.
    api.getAccessTokenFromUrl(endpoint).enqueue(callBack);
  }

  public void requestAccessToken(Callback<AccessToken> callBack) {
    api.getAccessToken().enqueue(callBack);
  }

  /**
   * Builds a one-off proxy that uses the given client together with the baseUrl field. It returns
   * the Call unstarted, so the caller must execute or enqueue it, and a Retrofit Call can run only
   * once. It never touches api, so it works before initApi.
   */
  public Call<AccessToken> getAccessToken(OkHttpClient httpClient) {
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(new ResponseConverterFactory())
        .client(httpClient)
        .build();
    return retrofit.create(GalvatroApi.class).getAccessToken();
  }

  public void getS3BucketConfig(Callback<S3BucketConfiguration> callBack) {
    api.getS3UploadConfiguration().enqueue(callBack);
  }

  public void getOrganization(Callback<Organization> callBack) {
    api.getOrganizationDetails().enqueue(callBack);
  }

  public void signUpUser(String email, String encryptedPassword,
      boolean isTermsConditionAcceptedRequired, Callback<User> callBack) {
    // Wraps email, encryptedPassword and the terms flag as parameters.user and sends them to
    // api.signIn. Every other UserInfo field keeps its default.
    Parameters parameters = new Parameters();
    UserInfo user = new UserInfo();
    user.email = email;
    user.encryptedPassword = encryptedPassword;
    user.isTermsConditionAcceptedRequired = isTermsConditionAcceptedRequired;
    parameters.user = user;
    api.signIn(parameters).enqueue(callBack);
  }

  /**
   * Sign up flow
   *
   * @param email : email for the account.
   * @param callBack : callback which handles success and failure responses.
   */
  public void signUpEmail(String email, Callback<User> callBack) {
    // Only the email is set on the user body here, with no password or terms flag.
    Parameters parameters = new Parameters();
    UserInfo user = new UserInfo();
    user.email = email;
    parameters.user = user;
    api.signUpUser(parameters).enqueue(callBack);
  }

  /**
   * Update user with form parameters.
   *
   * @param id : user id.
   * @param passwordParameters : user form parameters.
   * @param callBack : callback which handles success and failure responses.
   */
  public void updateUserPassword(int id, Parameters passwordParameters, Callback<User> callBack) {
    // a given password goes to the password update endpoint instead of the user update
    if (passwordParameters.user.password == null) {
      // passwordParameters.user must be non-null, because the branch test reads its password
      // before any null check. Without a new password, the whole Parameters object, other profile
      // fields included, goes to the user update for this id.
      api.updateUser(id, passwordParameters).enqueue(callBack);
    } else {
      UpdatePasswordParameters updatePasswordParameters = null;
      if (passwordParameters.user != null) {
        // Copies only password, currentPassword and passwordConfirmation into a separate body. On
        // this path the id and every other user field are left out of the request.
        updatePasswordParameters = new UpdatePasswordParameters();
        UpdatePasswordInnerParameters passwordInnerParameters = new UpdatePasswordInnerParameters();
        updatePasswordParameters.user = passwordInnerParameters;
        passwordInnerParameters.password = passwordParameters.user.password;
        passwordInnerParameters.currentPassword = passwordParameters.user.currentPassword;
        passwordInnerParameters.passwordConfirmation =
            passwordParameters.user.passwordConfirmation;
      }
      api.updatePasswordFromForm(updatePasswordParameters).enqueue(callBack);
    }
  }

  public void submitParameters(Parameters parameters, Callback<ResponseResult> callBack) {
    // The reply is parsed as a ResponseResult rather than a User, so the caller gets no user
    // object from this sign-up step.
    api.signUpWithEmail(parameters).enqueue(callBack);
  }

  public void getCardInner(int limit, int offset, boolean includeMeta,
      Callback<CardInnerModel> callBack) {
    api.getTrendingCards(limit, offset, includeMeta).enqueue(callBack);
  }

  public void getPeopleByFlag(int limit, int offset, boolean includeMeta,
      Callback<People> callBack) {
    api.getRecommendedUsers(limit, offset, includeMeta, RestApiConstant.userFields)
        .enqueue(callBack);
  }

  public void getCardInnerByKey(String endPoint, int limit, int offset,
      boolean includeMeta, Callback<CardInnerModel> callBack) {
    // endPoint picks which carousel is fetched. Paging and the meta flag pass through unchanged.
    api.getDiscoverCarousel(endPoint, limit, offset, includeMeta).enqueue(callBack);
  }

  public void getCardForKey(String endPoint, Callback<Card> callBack) {
    // Always asks for the card together with its pack fields and a true flag, whatever key is
    // given.
    api.getPathway(endPoint, true, RestApiConstant.cardWithPackFields).enqueue(callBack);
  }

  public void getCardInnerByType(int limit, int offset, boolean includeMeta,
      Callback<CardInnerModel> callBack) {
    // Journeys come with allCardFields, while getCardInnerByCategory asks pathways for
    // cardWithPackFields. Note the field list goes before the meta flag here.
    api.getTrendingJourneys(limit, offset, RestApiConstant.allCardFields, includeMeta)
        .enqueue(callBack);
  }

  public void getCardInnerByCategory(int limit, int offset, boolean includeMeta,
      Callback<CardInnerModel> callBack) {
    api.getTrendingPathways(limit, offset, RestApiConstant.cardWithPackFields, includeMeta)
        .enqueue(callBack);
  }

  public void getFeed(int limit, int offset, boolean myFeed, boolean isGroupLeader,
      Callback<Feed> callBack) {
    // The feed is always sorted promoted-first. The field list is fixed to allCardFields, so
    // callers cannot narrow it.
    api.getCardFeed(myFeed, PROMOTED_FIRST_SORT, limit, offset, isGroupLeader,
        RestApiConstant.allCardFields).enqueue(callBack);
  }

  public void getFeedByChannel(int limit, int userId, boolean isGroupLeader,
      Callback<Feed> callBack) {
    // There is no offset argument, so this reads from the start of the channel feed up to limit
    // items.
    api.getFeed(limit, userId, isGroupLeader, RestApiConstant.allCardFields).enqueue(callBack);
  }

  public void getStructureItems(String url, int offset, int limit, String type,
      boolean includeMeta, Callback<StructureItemInnerModel> callBack) {
    // Matching ignores case, and a null type falls through to the channel branch. For example,
    // "CAROUSELUSER" uses the user fields and "carouselCard" uses the journey fields. Any other
    // value, such as "channel", uses the collection fields.
    if ("carouselUser".equalsIgnoreCase(type)) {
      api.getStructuredItemsForUser(url, RestApiConstant.userFields, offset, limit, includeMeta)
          .enqueue(callBack);
    } else if ("carouselcard".equalsIgnoreCase(type)) {
      api.getCardStructuredItems(url, RestApiConstant.journeyFields, offset, limit, includeMeta)
          .enqueue(callBack);
    } else {
      // Default branch for every unrecognised type, null included.
      api.getChannelStructuredItems(url, RestApiConstant.collectionFields, offset, limit,
          includeMeta).enqueue(callBack);
    }
  }

  public void getOnBoardData(Callback<OnBoardingInitialData> callBack) {
    api.getOnboardingStatus().enqueue(callBack);
  }

  /**
   * Resets the notification count.
   *
   * @param timestamp : last request notification timestamp.
   * @param callBack : callback which handles success and failure responses.
   */
  public void resetNotificationCount(String timestamp, Callback<ResponseResult> callBack) {
    // The timestamp string is wrapped in a ResetNotificationCount body as given, with no format
    // check.
    ResetNotificationCount notificationCount = new ResetNotificationCount();
    notificationCount.timestamp = timestamp;
    api.markNotificationsSeen(notificationCount).enqueue(callBack);
  }

  public void getUserInfo(Callback<User> callBack) {
    api.getCurrentUserInfo(RestApiConstant.userDetailFields).enqueue(callBack);
  }

  public void updateUserInfo(UserInfo userInfo, Callback<ResponseResult> callBack) {
    api.updateUserProfile(userInfo).enqueue(callBack);
  }

  public void updateLinkImage(int userId, LinkImageUpdate linkImageUpdate,
      Callback<ResponseResult> callBack) {
    api.updateResourceLink(userId, linkImageUpdate).enqueue(callBack);
  }

  public void getTopicsById(int limit, Callback<List<Topic>> callBack) {
    api.getLearningTopics(limit).enqueue(callBack);
  }

  public void verifySha(String url, Analyse analyse, Callback<RequiredHomeKeyResult> callback) {
    // Posts to the host in url through a new proxy, or to baseUrl when url is null. It does not
    // use the shared api.
    buildApi(url).verifySha(analyse).enqueue(callback);
  }

  public void getTopicsByIdV2(int topicIds, Callback<List<Topic>> callBack) {
    // Sends the single int through unchanged. It differs from getTopicsById only in the endpoint
    // and the meaning of the argument.
    api.getExpertTopics(topicIds).enqueue(callBack);
  }

  public void postContentAnalytics(ContentAnalytics learningTopicsParams,
      Callback<ResponseResult> callBack) {
    // postContentAnalytics and postContentAnalyticsV2 take the same body type but go to different
    // endpoints: a search-event record here, a visit record in the V2 method.
    api.recordSearchEvent(learningTopicsParams).enqueue(callBack);
  }

  public void postContentAnalyticsV2(ContentAnalytics learningTopicsParams,
      Callback<ResponseResult> callBack) {
    api.recordVisit(learningTopicsParams).enqueue(callBack);
  }

  /**
   * includeMeta (the callers' isTodayLearningSearch) chooses the search-learnings endpoint over the
   * daily-learnings one rather than adding metadata to one request.
   */
  public void getSearchResults(int limit, int offset, boolean dailyLearning,
      boolean includeMeta, Callback<Search> callBack) {
    if (includeMeta) {
      api.searchDailyLearnings(limit, offset, dailyLearning).enqueue(callBack);
    } else {
      api.getDailyLearnings(limit, offset, dailyLearning).enqueue(callBack);
    }
  }

  public void searchContent(String query, ArrayList<String> contentTypes, int limit, int offset,
      ArrayList<String> sources, String sort, boolean includeMeta, ArrayList<String> channels,
      ArrayList<String> authors, String fromDate, String tillDate, Callback<Search> callBack) {
    // Every filter list and date string is forwarded unchanged in the same order. Sorting and meta
    // are entirely up to the caller.
    api.searchContent(query, contentTypes, limit, offset, sources, sort, includeMeta, channels,
        authors, fromDate, tillDate).enqueue(callBack);
  }

  public void getChannelList(Callback<ChannelInnerModel> callBack) {
    api.getChannelsAsCurator().enqueue(callBack);
  }

  public void getChannels(int offset, int limit, Boolean mine, Boolean following,
      String followedEqualsTo, String sort, Callback<ChannelInnerModel> callBack) {
    // mine and following are boxed, so a caller may pass null for them.
    this.api.getChannels(offset, limit, mine,
        following, followedEqualsTo, sort).enqueue(callBack);
  }

  public void getChannelCards(int channelId, int offset, int limit, boolean allData, String sort,
      Callback<ChannelCardsData> callBack) {
    api.getCuratableCards(channelId, offset, limit, allData, sort).enqueue(callBack);
  }

  public void getTeamActivity(int id, int offset, Callback<TeamActivity> callBack) {
    api.getActivityStream(id, offset).enqueue(callBack);
  }

  public void getCommentsByIds(int id, int activityId, int offset, boolean showComments,
      Callback<CommentsBody> callBack) {
    api.getTeamActivity(id, activityId, offset, showComments).enqueue(callBack);
  }

  public void getCommentsByKey(String cardKey, int offset, int limit,
      Callback<CommentsBody> callBack) {
    // Card comments are always requested in DESC_SORT order with commentFields. The caller
    // controls only paging.
    api.getCardComments(cardKey, offset, limit, DESC_SORT,
        RestApiConstant.commentFields).enqueue(callBack);
  }

  public void getComments(int cardId, int limit, int parentId, Callback<List<Comment>> callBack) {
    // A parentId of 0 loads the first batch. Any other value goes to getPostCommentsAfter as the
    // anchor for the next batch, so parentId 42 asks for up to limit comments relative to comment
    // 42.
    if (parentId == 0) {
      api.getPostComments(cardId, limit, DESC_SORT).enqueue(callBack);
    } else {
      api.getPostCommentsAfter(cardId, parentId, limit, DESC_SORT).enqueue(callBack);
    }
  }

  public void postComment(int id, PostNewCommentParameters commentParameters,
      int activityId, Callback<Comment> callBack) {

    // A positive activityId posts to that activity, and id is then ignored. Zero or a negative
    // value posts to the team endpoint with id, so (id 5, activityId 0) comments on team 5.
    if (activityId > 0) {
      api.postActivityComment(activityId, commentParameters).enqueue(callBack);
    } else {
      api.postTeamComment(id, commentParameters).enqueue(callBack);
    }
  }

  public void postCommentByKey(String cardKey, PostNewCommentParameters commentParameters,
      Callback<Comment> callback) {
    // Card comments are addressed by key here and by numeric id in postCommentById. Both take the
    // same parameter body.
    api.postCardComment(cardKey, commentParameters).enqueue(callback);
  }

  public void postCommentById(int cardId, PostNewCommentParameters commentParameters,
      Callback<Comment> callback) {
    api.postComment(cardId, commentParameters).enqueue(callback);
  }

  public void getChannelUsersPage(int channelId, int userId, Callback<ChannelUser> callBack) {
    // getChannelUsersPage, getChannelUser and getChannelUserById each fetch a different role list
    // for a channel. Despite the shared ChannelUser result type, they are not interchangeable.
    api.getTrustedCollaborators(channelId, userId).enqueue(callBack);
  }

  public void getChannelUser(int channelId, int userId, Callback<ChannelUser> callBack) {
    api.getChannelCurators(channelId, userId).enqueue(callBack);
  }

  public void getChannelUserById(int channelId, int offset, Callback<ChannelUser> callBack) {
    api.getChannelContributors(channelId, offset).enqueue(callBack);
  }

  public void updateChannelUser(int channelId, String mode, int offset, int limit,
      boolean allData, Callback<ChannelUser> callBack) {
    // allData picks the endpoint. When true, the flag is forwarded with the request. When false, a
    // list variant is used that takes no such flag.
    if (allData) {
      api.getNotContributors(channelId, mode, offset, limit, allData).enqueue(callBack);
    } else {
      api.getNotContributorsList(channelId, mode, offset, limit).enqueue(callBack);
    }
  }

  public void getChannelUserByName(int channelId, String mode, int offset, int limit,
      Callback<ChannelUser> callBack) {
    api.getNotCurators(channelId, mode, offset, limit).enqueue(callBack);
  }

  public void createInsight(PostNewInsightParameters insightParameters, Callback<Card> callBack) {
    // Only a non-null card whose cardType equals RestApiConstant.quizType, ignoring case, goes to
    // createQuiz. A null card, a null cardType or any other type goes to the V2 insight endpoint.
    // The null check comes first so that a body without a card does not throw.
    if ((insightParameters.card != null) && (RestApiConstant.quizType.equalsIgnoreCase(
        insightParameters.card.cardType))) {
      api.createQuiz(insightParameters).enqueue(callBack);
    } else {
      api.createInsightCardV2(insightParameters, true).enqueue(callBack);
    }
  }

  public void createInsightWithFlag(PostNewInsightParameters insightParameters,
      Callback<Card> callBack) {
    // Uses the non-V2 create endpoint for every card type, quizzes included, without the quiz
    // check that createInsight makes.
    api.createInsightCard(insightParameters, true).enqueue(callBack);
  }

  public void postImpressionAnalytics(ImpressionAnalytics impressionAnalytics,
      Callback<ResponseResult> callBack) {
    api.recordImpression(impressionAnalytics).enqueue(callBack);
  }

  public void sendInfluxEvent(String slug, String courseType, InfluxEvent influxEvent,
      Callback<ResponseResult> callBack) {
    api.recordCourseEvent(slug, courseType, influxEvent).enqueue(callBack);
  }

  public void getRtmMessageHistory(String url, String access_token, String channelName,
      Callback<RtmMessageHistory> callBack) {
    // The message history lives on the host in url, and the access_token is passed explicitly with
    // each request rather than through the shared proxy.
    buildApi(url).getRtmMessageHistory(access_token, channelName).enqueue(callBack);
  }

  public void getRtmMessageResource(String url, String access_token,
      RtmMessageHistoryResourceAPIParameters parameters,
      Callback<RtmMessageHistoryResource> callBack) {
    buildApi(url).queryRtmMessageHistory(access_token, parameters).enqueue(callBack);
  }

  public void deleteProjectSubmission(int id, Callback<ResponseResult> callBack) {
    api.deleteProjectSubmission(id).enqueue(callBack);
  }

  public void registerForVilt(int courseId, String resgister, Callback<RegisterUserForVILT> callBack) {
    // The constant is the receiver, so the comparison ignores case and accepts null. Any value
    // other than the register action, null included, unregisters the user from the course.
    if (RestApiConstant.registerAction.equalsIgnoreCase(resgister)) {
      api.registerForTraining(courseId).enqueue(callBack);
    } else {
      api.unregisterFromTraining(courseId).enqueue(callBack);
    }
  }

  public void editSmartBiteById(String cardKey, EditSmartbiteParameters smartbiteParameters,
      Callback<Card> callBack) {
    // Both smartbite edits take the same parameters. This one posts through postToChannel, while
    // editSmartBiteByKey updates the card with a true flag.
    api.postToChannel(cardKey, smartbiteParameters).enqueue(callBack);
  }

  public void editSmartBiteByKey(String cardKey, EditSmartbiteParameters smartbiteParameters,
      Callback<Card> callBack) {
    api.updateCard(cardKey, smartbiteParameters, true).enqueue(callBack);
  }

  /**
   * update channel details.
   *
   * @param channelId : channel id.
   * @param channelDetailParameters : updating channel parameters.
   * @param callBack : callback which handles success and failure responses.
   */
  public void updateChannel(int channelId, CreateOrEditChannelParameters channelDetailParameters,
      Callback<Channel> callBack) {
    api.updateChannel(channelId, channelDetailParameters).enqueue(callBack);
  }

  public void createChannel(CreateOrEditChannelParameters channelDetailParameters,
      Callback<Channel> callBack) {
    api.createChannel(channelDetailParameters).enqueue(callBack);
  }

  /**
   * Create resource parameters.
   *
   * @param resourceParameters : create resource parameters.
   * @param callBack : callback which handles success and failure responses.
   */
  public void createResource(ResourceParameters resourceParameters, Callback<Resource> callBack) {
    api.createResource(resourceParameters).enqueue(callBack);
  }

  public void getCardInnerByIdAndName(int limit, String offset, Callback<CardInnerModel> callBack) {
    // offset is a String here and is passed through without parsing.
    api.getPinsForContent(limit, offset).enqueue(callBack);
  }

  public void getCardByName(String key, Callback<Card> callBack) {
    api.getCard(key, true).enqueue(callBack);
  }

  public void rateCard(String key, ContentRatingItem ratingItem, Callback<Card> callBack) {
    api.rateCard(key, ratingItem, true).enqueue(callBack);
  }

  public void getLedgerList(Callback<LedgerList> callBack) {
    api.getLedgers().enqueue(callBack);
  }

  public void getLedgerIncentives(Callback<List<LedgerIncentive>> callBack) {
    api.getLedgerIncentives().enqueue(callBack);
  }

  public void getLedgerIncentiveAmount(int id, Callback<LedgerIncentiveAmount> callBack) {
    api.applyDbtIncentive(id).enqueue(callBack);
  }

  public void getLedgerIncentiveById(int id, Callback<LedgerIncentiveAmount> callBack) {
    api.getLedgerIncentive(id).enqueue(callBack);
  }

  public void deleteComment(String url, int id, Callback<ResponseResult> callBack) {
    // url selects the comment path for the delete. deleteSubComment instead addresses a comment by
    // card id and comment id.
    api.deleteComment(url, id).enqueue(callBack);
  }

  public void requestPin(PinRequest cardPin, boolean isPin, Callback<ResponseResult> callBack) {
    // The same PinRequest body is sent either way. Only the boolean decides whether it pins or
    // unpins.
    if (isPin) {
      api.pinCard(cardPin).enqueue(callBack);
    } else {
      api.unpinCard(cardPin).enqueue(callBack);
    }
  }

  public void deleteCard(String cardKey, Callback<ResponseResult> callBack) {
    api.deleteCard(cardKey).enqueue(callBack);
  }

  public void getBookmarkEntity(int limit, int offset, ArrayList<String> fields,
      Callback<BookmarkEntity> callBack) {
    api.getBookmarks(limit, offset, fields, RestApiConstant.allCardFields).enqueue(callBack);
  }

  public void signOut(Callback<ResponseResult> callBack) {
    api.signOut().enqueue(callBack);
  }

  public void deleteBookmark(String key, String cardKey, Callback<ResponseResult> callBack) {
    api.deleteBookmark(key, cardKey).enqueue(callBack);
  }

  public void getCandidatesKey(Callback<CandidatesKey> callBack) {
    api.getAccessibleCandidates().enqueue(callBack);
  }

  public void getForumPost(int topicId, Callback<ForumPost> callBack) {
    api.getForumPost(topicId).enqueue(callBack);
  }

  public void createForumPost(int teamId, PostForumPost post, Callback<ForumPost> callBack) {
    api.postForumPost(teamId, post).enqueue(callBack);
  }

  public Call<TeamsAndIndividuals> getTeamsAndIndividuals(String token) {
    // Returns the Call unstarted, so the caller decides between execute and enqueue. The page size
    // is fixed to RestApiConstant.pageSize.
    return api.getTeamsByToken(RestApiConstant.idField, token, RestApiConstant.pageSize);
  }

  public void getCardInnerByKeys(String cardId, String cardKey, int limit, int offset,
      boolean circleCount, Callback<CardInnerModel> callBack) {
    api.getJourneyPathwayCards(cardId, cardKey, limit, offset, circleCount, RestApiConstant.allCardFields).enqueue(callBack);

  }

  public void getCardInnerByParams(String id, int limit, int offset, String courseTitle, String type,
      boolean shared, String traitTokens, Callback<CardInnerModel> callback) {
    // traitTokens is a single string here, whereas other team and channel searches take token
    // lists.
    api.getAddablePathways(id, limit, offset, courseTitle, type, shared, traitTokens)
        .enqueue(callback);
  }

  public void getCardInnerByFlags(int id, ArrayList<String> sort_type, ArrayList<String> filter_type, int limit,
      int offset, boolean circleCount,
      Callback<CardInnerModel> callBack) {
    api.getChannelCardsByType(id, sort_type, null, null, limit, offset, circleCount).enqueue(callBack);
  }

  public void getCardInnerByIds(int id, int limit, String teamToken, String traitToken,
      Callback<ChannelInnerModel> callBack) {
    // teamToken and traitToken narrow the ordered channel list. Both are single strings passed as
    // given.
    api.getChannelsOrdered(id, limit, teamToken, traitToken).enqueue(callBack);
  }

  public void getCardInnerByName(int id, String cardName, int limit, int offset,
      boolean exclude_card_detail, Callback<CardInnerModel> callBack) {
    api.getTeamCards(id, limit, offset, cardName, exclude_card_detail).enqueue(callBack);
  }

  public void getChannelInner(int id, int limit, int offset,
      Callback<ChannelInnerModel> callBack) {
    api.getTeamChannels(id, limit, offset).enqueue(callBack);
  }

  public void getChannelInnerFlags(int drop, int page, boolean auto_search, boolean asc,
      String followedEqualsTo, String sort, Callback<ChannelInnerModel> callBack) {
    // When asc is true, only drop and page go to the discover endpoint, and auto_search,
    // followedEqualsTo and sort are ignored. When asc is false, all of them go to the following
    // endpoint.
    if (asc) {
      api.getDiscoverChannels(drop, page).enqueue(callBack);
    } else {
      api.getFollowingChannels(drop, page, auto_search, followedEqualsTo, sort).enqueue(callBack);
    }
  }

  public void getChannelInnerByFlags(String scope, int offset, int limit, boolean shared,
      Boolean teamDetails,
      ArrayList<String> channelToken, ArrayList<String> traitToken, Boolean compact,
      Callback<ChannelInnerModel> callBack) {
    // compact is a Boolean that is unboxed here, so it must not be null. When true, teamDetails is
    // added to the advanced search. When false, teamDetails is dropped and the collaborator search
    // is used instead.
    if (compact) {
      api.searchChannelsAdvanced(RestApiConstant.collectionFields, scope, offset, limit, shared,
          teamDetails, channelToken, traitToken).enqueue(callBack);
    } else {
      api.searchChannelsWithCollaborators(RestApiConstant.collectionFields, scope, offset,
          limit, shared, channelToken, traitToken).enqueue(callBack);
    }
  }

  public void getChannelInnerByType(String scope, int offset, int limit, String type,
      Callback<ChannelInnerModel> callBack) {
    api.searchChannels(scope, offset, limit, RestApiConstant.channelFields, type).enqueue(callBack);
  }

  public void getChannelInnerModel(int offset, int limit, Callback<ChannelInnerModel> callBack) {
    // Always asks only for channels the user can write to. The caller chooses just the page.
    api.getWritableChannels(true, offset, limit).enqueue(callBack);
  }

  public void getChannelInnerByString(String scope, Callback<ChannelInnerModel> callBack) {
    api.searchChannelsByQuery(scope).enqueue(callBack);
  }

  public void createPollCard(CreatePollCardParameter pollParameters, Callback<Card> callBack) {
      api.createPollCard(pollParameters).enqueue(callBack);
  }

  public void markPollAsComplete(String pollCardKey, PollOptionResponse pollOptionResponse,
      boolean mark_as_complete, String card_type, String card_subtype,
      Callback<MarkAsComplete> callBack) {
    // The poll answer is the request body, and the completion flag and card type strings go as
    // separate arguments ahead of it.
    api.submitPollResponse(pollCardKey, mark_as_complete, card_type, card_subtype, pollOptionResponse).enqueue(callBack);
  }

  public void submitQuizAnswer(String cardKey, SubmittedAnswer submittedAnswer,
      boolean mark_as_complete, String card_type, String card_subtype,
      Callback<MultiQuizCard> callBack) {
    // Mirrors markPollAsComplete, but with a SubmittedAnswer body and a MultiQuizCard reply.
    api.submitQuizAnswer(cardKey, mark_as_complete, card_type, card_subtype, submittedAnswer).enqueue(callBack);
  }

  public void getInsightsById(int offset, int limit, String sortType,
      Callback<Insight> callBack) {
    api.getSharedCards(offset, limit, sortType).enqueue(callBack);
  }

  /**
   * Posts report card details.
   *
   * @param cardReportIt : report card parameter.
   * @param callBack : callback which handles success and failure responses.
   */
  public void reportCard(CardReportIt cardReportIt, Callback<ResponseResult> callBack) {
    api.reportCard(cardReportIt).enqueue(callBack);
  }

  /**
   * Post Voting on cards.
   *
   * @param cardVoteParameters: Card Vote parameters to vote on card.
   * @param callBack: callback which handles success and failure responses.
   */
  public void voteOnCard(CardVoteParameters cardVoteParameters, Callback<ResponseResult> callBack) {
    api.voteOnCard(cardVoteParameters).enqueue(callBack);
  }

  public void deleteSubComment(int cardId, int commentId, Callback<ResponseResult> callBack) {
    api.deleteSubComment(cardId, commentId).enqueue(callBack);
  }

  public void getInsightsList(int batchId, int cursor_id, String dueDate, String endDate,
      String startDate, ArrayList<String> filter, Callback<Insight> callback) {
    // The caller's filters and date bounds are combined with the fixed assignmentFields list.
    // cursor_id is sent as given.
    api.getCompletions(batchId, cursor_id, dueDate, endDate, startDate, filter, RestApiConstant.assignmentFields)
        .enqueue(callback);
  }

  public void getAssignmentCollection(ArrayList<String> filter, int cursor_id,
      int limit, boolean meta, Callback<AssignmentCollection> callback) {
    // Two fixed "true" strings and a fixed true flag go ahead of the caller's filters and paging,
    // so only filter, cursor, limit and meta vary.
    api.getAssignmentsFiltered("true", "true", filter, cursor_id, limit, true, meta)
        .enqueue(callback);
  }

  public void getAssignmentCollectionByIds(ArrayList<String> filter, int batchId, int offSet, boolean pagination, Callback<AssignmentCollection> callback) {
    // Paging here is by batchId and offset with a pagination flag, instead of the cursor used by
    // the other assignment lists.
    api.getAssignmentsByState(filter, batchId, offSet, pagination, RestApiConstant.assignmentCardFields).enqueue(callback);
  }

  public void getAssignmentCollection(int userId, int batchId, ArrayList<String> sort_by, String dueDate,
      String endDate, String startDate, String state, String type, Callback<AssignmentCollection> callback) {
    // A fixed true flag always follows the card field list. The sort keys come from sort_by as
    // given.
    api.getAssignments(userId, batchId, sort_by, dueDate, endDate, startDate, state, type,
        RestApiConstant.assignmentCardFields, true).enqueue(callback);
  }

  public void getAssignment(String key, Callback<Assignment> callBack) {
    api.startCard(key).enqueue(callBack);
  }

  /**
   * Update assignment by card key.
   *
   * @param key :  key of an assignment.
   * @param state : the state for an assignment.
   * @param callBack : callback which handles success and failure responses.
   */
  public void updateAssignmentState(String key, String state, Callback<Assignment> callBack) {
    // Only state is set on the body. Any other UpdateAssignmentParameter field keeps its default.
    UpdateAssignmentParameter updateAssignment = new UpdateAssignmentParameter();
    updateAssignment.state = state;
    api.completeAssignment(key, updateAssignment).enqueue(callBack);
  }

  public void dismissById(int id, Callback<ResponseResult> callBack) {
    api.dismissAssignment(id).enqueue(callBack);
  }

  public void getManagerAssignments(String state, ArrayList<String> filters, String query,
      Callback<ManagerAssignmentModel> callback) {
    // Manager lists are always ordered by UPDATED_AT_SORT with DESC_SORT. state, filters and query
    // narrow the result.
    api.getManagerAssignmentsDue(RestApiConstant.assignmentSummaryFields, UPDATED_AT_SORT, DESC_SORT,
        state, filters, query).enqueue(callback);
  }

  public void getManagerConsumptionAssignments(ManagerDashboardConsumptionParameter parameter,
      Callback<ManagerAssignmentModel> callback) {
    // parameter must be non-null. Its startDate, endDate, dateScope and tz are read one by one and
    // sent as separate arguments.
    api.getManagerAssignments(RestApiConstant.assignmentSummaryFields, UPDATED_AT_SORT,
        DESC_SORT, parameter.startDate, parameter.endDate, parameter.dateScope, parameter.tz)
        .enqueue(callback);
  }

  public void getManagerUserAssignments(String userId, String state, ArrayList<String> filters,
      String query, String type, Callback<ManagerAssignmentModel> callback) {
    api.getTeamLearningHistory(RestApiConstant.assignmentDetailFields, UPDATED_AT_SORT,
        DESC_SORT, userId, state, filters, query, type).enqueue(callback);
  }

  public void getManagerDashboard(ManagerDashboardConsumptionParameter parameter,
      Callback<ManagerDashboardModel> callback) {
    // Sends startDate, endDate, tz and version from the parameter. Unlike the consumption
    // assignments call, dateScope is not sent.
    api.getManagerDashboard(parameter.startDate, parameter.endDate, parameter.tz,
        parameter.version).enqueue(callback);
  }

  public void getNotificationSettings(Callback<NotificationSettings> callBack) {
    api.getNotificationSettings().enqueue(callBack);
  }

  public void getNotifications(int id, int type, Callback<Notification> callBack) {
    api.getNotifications(id, type).enqueue(callBack);
  }

  /**
   * Call for update notification preference.
   *
   * @param updateNotificationSettings : updating notification preference.
   */
  public void updateNotificationSettings(UpdateNotificationSettings updateNotificationSettings,
      Callback<NotificationSettingsConfig> callback) {
    api.updateNotificationSettings(updateNotificationSettings).enqueue(callback);
  }

  public void getOccupations(Callback<HashMap<String, List<Occupation>>> callback) {
    api.getOccupations().enqueue(callback);
  }

  public void getMkpCourseEvents(String id, Callback<MKPCourseEvents> callback) {
    api.getCourseEnrolledEvents(id).enqueue(callback);
  }

  public void deleteSkillUser(int resId, Callback<ResponseResult> callBack) {
    api.deleteSkillUser(resId).enqueue(callBack);
  }

  public void markContentComplete(String key, UserContentCompletion markAsComplete,
      boolean mark_as_complete, String card_type, String card_subtype,
      Callback<MarkAsComplete> callBack) {
    // The completion record is the body, and the flag and type strings go as arguments.
    // markAsCompleteByKey sends the same arguments with no body, to a reset endpoint.
    api.markAsComplete(key, mark_as_complete, card_type, card_subtype, markAsComplete).enqueue(callBack);
  }

  public void markAsCompleteByKey(String key, boolean mark_as_complete, String card_type,
      String card_subtype, Callback<MarkAsComplete> callback) {
    api.resetMarkAsComplete(key, mark_as_complete, card_type, card_subtype).enqueue(callback);
  }

  public void unfollowChannel(int id, Callback<ResponseResult> callback) {
    api.unfollowChannel(id).enqueue(callback);
  }

  public void unfollowUser(int id, Callback<ResponseResult> callback) {
    api.unfollowUser(id).enqueue(callback);
  }

  public void followChannel(int id, Callback<ResponseResult> callback) {
    api.followChannel(id).enqueue(callback);
  }

  public void followUser(int id, Callback<ResponseResult> callback) {
    api.followUser(id).enqueue(callback);
  }

  /**
   * add changes in the order of card of particular channel.
   *
   * @param id : the channel id.
   * @param cardOrderParameter : change in order of cards data.
   * @param callback This will return that it is successful or not
   */
  public void reorderCards(String id, CustomOrderCardParameter cardOrderParameter,
      Callback<ResponseResult> callback) {
    api.setCustomCardOrder(id, cardOrderParameter).enqueue(callback);
  }

  public void getInsightsByUrl(String feedParams, int limit, int offset, Callback<Insight> callBack) {
    // appends the query start, offset and limit parameters the feed path lacks
    if (!feedParams.contains(RestApiConstant.queryStart)) {
      // feedParams must be non-null. Each check is a substring match, so a parameter name that
      // appears anywhere in the string, even inside a value, counts as already present.
      feedParams += RestApiConstant.queryStart;
    }
    if (!feedParams.contains(RestApiConstant.offsetParam)) {
      // The offset is added whenever its name is missing, even when it is 0.
      feedParams += "&" + RestApiConstant.offsetParam + "=" + offset;
    }
    // A limit of 0 or less leaves the limit parameter off.
    if (!feedParams.contains(RestApiConstant.limitParam) && limit > 0) {
      feedParams += "&" + RestApiConstant.limitParam + "=" + limit;
    }

    // Example: for path "p" with offset 20 and limit 10, and none of the names already present,
    // the result is baseUrl + "p" + queryStart + "&" + offsetParam + "=20&" + limitParam + "=10".
    // The strings are joined directly, so any slash between baseUrl and the path has to come from
    // one of them.
    String url = this.getBaseUrl() + feedParams;
    api.getInsightByUrl(url, RestApiConstant.allCardFields).enqueue(callBack);
  }

  public void getInsightsByString(String mimeType, String query, int limit, int offset,
      Callback<Insight> callback) {
    api.getInsightCards(mimeType, query, limit, offset).enqueue(callback);
  }

  public void getInsightsByQuery(String query, int limit, int offset, Callback<Insight> callback) {
    api.getDuplicateCards(query, limit, offset).enqueue(callback);
  }

  public void getInsightsByIndex(int unitId, int channelUnits, String mimeType,
      Callback<Insight> callback) {
    api.getCompletionsSummary(unitId, channelUnits, mimeType, RestApiConstant.allCardFields).enqueue(callback);
  }

  public void getInsightsByTime(String mimeType, int unitId,
      int channelUnits, boolean isGuest, ArrayList<String> channelTokens, boolean bias,
      boolean profileCurate, long publicRadio, Callback<Insight> callback) {
    // Results are sorted by CREATED_AT_SORT with DESC_SORT. publicRadio is a long forwarded as
    // given, together with the channel tokens and the two flags.
    api.searchContentInsights(RestApiConstant.allCardFields, mimeType, unitId, channelUnits,
        isGuest, CREATED_AT_SORT, DESC_SORT, publicRadio, channelTokens, bias, profileCurate)
        .enqueue(callback);
  }

  public void submitList(List<String> list, Callback<ResponseResult> callBack) {
    api.requestTopics(list).enqueue(callBack);
  }

  public void createCustomTopic(List<String> topic, int token, Callback<CustomTopic> callBack) {
    // The topic list is sent with the int token. getCustomTopics reverses the shapes, taking one
    // topic string and a list of tokens.
    api.getCustomTopicRequests(topic, token).enqueue(callBack);
  }

  public void getCustomTopics(String topic, List<String> token, Callback<CustomTopic> callBack) {
    api.searchTopicRequests(topic, token).enqueue(callBack);
  }

  public void getStructuredItems(List<String> order, boolean isInfinte,
      Callback<Map<String, Map<String, StructuredItems>>> callBack) {
    // The result is nested by key, and each inner map holds StructuredItems. collectionFields is
    // always requested.
    api.getStructuredItemsEntities(order, RestApiConstant.collectionFields, isInfinte)
        .enqueue(callBack);
  }

  public void searchTopics(String base, String code, String sort, ArrayList<String> keys,
      String order, Callback<SearchTopicInnerModel> callback) {
    // Taxonomy search runs on the host in base through a new proxy, with channelSummaryFields
    // appended to the caller's arguments.
    buildApi(base).searchTaxonomyTopics(code, sort, keys, order, RestApiConstant.channelSummaryFields).enqueue(callback);
  }

  public void addCurators(ArrayList<Integer> items, int itemType, Callback<ResponseResult> callBack) {
    // addCurators and removeCurators send itemType first, then the id list, which is the reverse
    // of their own parameter order.
    api.addCurators(itemType, items).enqueue(callBack);
  }

  public void removeCurators(ArrayList<Integer> items, int itemType, Callback<ResponseResult> callBack) {
    api.removeCurators(itemType, items).enqueue(callBack);
  }

  public void removeChannelCards(int itemType, List<String> items, Callback<ResponseResult> callBack) {
    api.removeChannelCards(itemType, items).enqueue(callBack);
  }

  public void removeChannelTeams(int itemType, List<Integer> items,
      Callback<ResponseResult> callBack) {
    api.removeChannelTeams(itemType, items).enqueue(callBack);
  }

  public void removeCollaborators(ArrayList<Integer> items, int itemType, boolean isCollaborator,
      Callback<ResponseResult> callBack) {
    // isCollaborator is passed through, so removeCollaborators and addCollaborators serve both
    // roles through one pair of endpoints.
    api.removeCollaborators(itemType, items, isCollaborator).enqueue(callBack);
  }

  public void addCollaborators(ArrayList<Integer> items, int itemType, boolean isCollaborator,
      Callback<ResponseResult> callBack) {
    api.addCollaborators(itemType, items, isCollaborator).enqueue(callBack);
  }

  public void removeTeamUsers(ArrayList<Integer> tokens, int teamId,
      boolean isCollaborator, Callback<ResponseResult> callBack) {
    api.removeTeamUsers(teamId, tokens, isCollaborator).enqueue(callBack);
  }

  public void getChannel(String id, Callback<Channel> callback) {
    api.getChannel(id, RestApiConstant.collectionFields).enqueue(callback);
  }

  public void getChannelCardsByChannel(int id, ArrayList<String> fields, int limit, int offset,
      Callback<Channel> callBack) {
    // Channel cards are always sorted by CREATED_SORT, with the caller's field list and paging.
    api.getChannelCardsByChannel(id, fields, CREATED_SORT, limit, offset).enqueue(callBack);
  }

  public void markNotificationRead(int channelId, Callback<ResponseResult> callback) {
    api.markNotificationRead(channelId).enqueue(callback);
  }

  /**
   * Fetch Pubnub Channel details
   */
  public void getPubnubChannel(Callback<PubnubChannel> callback) {
    api.getPubnubChannels().enqueue(callback);
  }

  public void removeTeamCard(int teamId, int cardId, Callback<ResponseResult> callback) {
    api.removeTeamCard(teamId, cardId).enqueue(callback);
  }

  public void removeTeamMember(int teamId, int userId, Callback<ResponseResult> callback) {
    api.removeTeamMember(teamId, userId).enqueue(callback);
  }

  public void getTeamByName(String groupId, Callback<TeamListItem> callback) {
    api.getTeam(groupId).enqueue(callback);
  }

  public void getTeamsById(int groupId, int access_token, Callback<TeamsAndIndividuals> callback) {
    // access_token is an int here, sent together with a fixed true flag.
    api.getTeamsAll(groupId, access_token, true).enqueue(callback);
  }

  public void createGroup(PostCreateGroupParameter postCreateGroupParameter,
      Callback<TeamListItem> callBack) {
    api.createTeam(postCreateGroupParameter).enqueue(callBack);
  }

  public void updateGroup(int teamId, PostCreateGroupParameter postCreateGroupParameter,
      Callback<TeamListItem> callBack) {
    api.updateTeam(teamId, postCreateGroupParameter).enqueue(callBack);
  }

  public void inviteUsersToGroup(InviteUserGroup inviteUserGroup, int teamId,
      Callback<ResponseResult> callBack) {
    api.inviteToTeam(teamId, inviteUserGroup).enqueue(callBack);
  }

  public void deleteLeader(int teamId, LeaderAdminDeleteParam leaderAdminDeleteParam,
      Callback<ResponseResult> callback) {
    api.removeTeamsType(teamId, leaderAdminDeleteParam).enqueue(callback);
  }

  public void retranscodeVideo(int teamId, Callback<Void> callback) {
    // Callback<Void> means the response body is not parsed. Only success or failure reaches the
    // caller.
    api.retranscodeVideo(teamId).enqueue(callback);
  }

  public void getGroupMembers(int teamId, int pageSize, int pageCount, String filters,
      Callback<GroupMemberList> callback) {
    // filters is a single string here, passed as given with the page size and page number.
    api.getTeamMembers(teamId, pageSize, pageCount, filters).enqueue(callback);
  }

  public void getForumPosts(int teamId, int skill_id, int pageCount,
      Callback<List<ForumPost>> callback) {
    api.getGroupPosts(teamId, skill_id, pageCount).enqueue(callback);
  }

  public void getInsightsByFilter(int id, int pageSize, int pageCount, ArrayList<String> meta_data,
      ArrayList<String> filters, ArrayList<String> authors, String duration,
      boolean pageCompletedCount, Callback<Insight> callback) {
    // allCardFields is always added after the caller's filters, authors and duration.
    api.getCardsByAuthor(id, meta_data, pageSize, pageCount, filters, authors, duration,
        pageCompletedCount, RestApiConstant.allCardFields).enqueue(callback);
  }

  public void getTeamsAndIndividualsByFlag(int groupId, int pageSize, String query,
      boolean team_type, boolean state, Callback<TeamsAndIndividuals> callback) {
    // When team_type is true, the query search is used and state is ignored. When false, the
    // writable-teams endpoint is used and state is sent with it.
    if (team_type) {
      api.searchTeamsByQuery(groupId, pageSize, query).enqueue(callback);
    } else {
      api.getWritableTeams(groupId, pageSize, query, state).enqueue(callback);
    }
  }

  public void getTeamsAndIndividualsV2(int groupId, int pageSize, String query,
      Callback<TeamsAndIndividuals> callback) {
    // The same request as getTeamsAndIndividualsByFlag with team_type true.
    api.searchTeamsByQuery(groupId, pageSize, query).enqueue(callback);
  }

  public void getShareableTeamsAndIndividuals(int offset, int limit, String query, String scope,
      boolean searchShareable, boolean shared, boolean filtered,
      Callback<TeamsAndIndividuals> callback) {
    if (searchShareable) {
      // query and shared are not sent on this branch. filtered false sends null for the filter
      // argument, and true sends trueValue. The last argument is trueValue only when scope equals
      // RestApiConstant.allFilter ignoring case; any other scope, or null, gives null.
      api.getTeams(scope, offset, limit,
          !filtered ? null : RestApiConstant.trueValue,
          scope != null && scope.equalsIgnoreCase(RestApiConstant.allFilter)
              ? RestApiConstant.trueValue : null).enqueue(callback);
    } else {
      // This branch ignores scope and sends the query with the shared and filtered flags.
      api.searchTeamsPending(offset, limit, query, shared, filtered).enqueue(callback);
    }
  }

  public void getLeaderBoard(String organizationToken, String group, String organization,
      ArrayList<String> users, boolean filterByRank, String scope, int page, int pageSize,
      String period, Callback<LeaderBoard> callback) {
    // A non-null organizationToken wins, and group and organization are then not sent. With a null
    // token, the group and organization leaderboard is used instead.
    if (organizationToken != null) {
      api.getOrganizationLeaderboard(organizationToken, users, filterByRank, scope, page, pageSize,
          period).enqueue(callback);
    } else {
      api.getLeaderboard(group, organization, users, filterByRank, scope, page, pageSize, period)
          .enqueue(callback);
    }
  }

  public void getSkillsPassportCollection(int page, Callback<SkillsPassportCollection> callback) {
    // Skills are always sorted by CREATED_AT_SORT with DESC_SORT. The caller picks only the page.
    api.getUserSkills(page, DESC_SORT, CREATED_AT_SORT).enqueue(callback);
  }

  public void getUsersByParams(String sort, int page, int page_count, int user_id,
      Callback<UsersModel> callback) {
    // user_id is a single id here, while getUsersByFilter takes a list of ids to exclude.
    api.searchUsersExcludingTeam(RestApiConstant.userFields, sort, page, page_count, user_id)
        .enqueue(callback);
  }

  public void getUsersByFilter(String sort, int page, int page_count,
      ArrayList<Integer> user_id, Callback<UsersModel> callback) {
    api.searchUsersExcluding(sort, page, page_count, RestApiConstant.userSummaryFields, user_id).enqueue(callback);
  }

  public void searchUsers(String query, int offset, int limit, boolean includeMeta,
      ArrayList<String> teamTokens, boolean shared, boolean compact, ArrayList<String> traitTokens,
      Callback<UsersModel> callback) {
    // userFields is always requested. Every filter is forwarded in the same order.
    api.searchUsers(RestApiConstant.userFields, query, offset, limit, includeMeta, teamTokens,
        shared, compact, traitTokens).enqueue(callback);
  }

  public void searchUsersWithRole(String query, int offset, int limit, boolean includeMeta,
      String role, ArrayList<Integer> excludedIds, Callback<UsersModel> callback) {
    api.searchContributableUsers(RestApiConstant.userFields, query, offset, limit, includeMeta, role,
        excludedIds).enqueue(callback);
  }

  public void getUsers(String query, String role, int offset, int limit,
      Callback<List<User>> callback) {
    api.getCardMetricUsers(query, role, offset, limit).enqueue(callback);
  }

  public void publishCard(String teamId, Callback<ResponseResult> callback) {
    api.publishCard(teamId).enqueue(callback);
  }

  public void assignManager(int cardId, Callback<ResponseResult> callback) {
    api.assignManager(cardId).enqueue(callback);
  }

  /**
   * Fetch multiple topic entity.
   */
  public void getTaxonomyTopics(String base, String q, int page, String randomChannelLabel,
      int perPage, Callback<List<TaxonomyTopics>> callback) {
    // The taxonomy tree is read from the host in base through a new proxy.
    buildApi(base).getTaxonomyTree(q, page, randomChannelLabel, perPage).enqueue(callback);
  }

  public void getDiscoverVideoStreams(int limit, int offset, boolean includeMeta,
      Callback<DiscoverVideoStreamModel> callback) {
    // Discover videos come with allCardFields. The field list goes before the meta flag.
    api.getDiscoverVideos(limit, offset, RestApiConstant.allCardFields, includeMeta)
        .enqueue(callback);
  }

  public void getAgoraDetails(Callback<AgoraDetails> callback) {
    api.getAgoraDetails().enqueue(callback);
  }

  public void getPwcRecords(int userId, Callback<PwcRecordsData> callback) {
    api.getPwcRecords(userId).enqueue(callback);
  }

  public void getJciSumTotalAccessTokenInfo(String baseUrl, String userId, String role,
      String firstName, String lastName, String sha,
      Callback<JciSumTotalAccessTokenInfo> callBack) {
    // The baseUrl parameter shadows the field, so it names the host directly, and null falls back
    // to the field inside buildApi. The identity values and sha are sent as given.
    buildApi(baseUrl).requestJciAccessToken(userId, role, firstName, lastName, sha).enqueue(callBack);
  }

  public void getJciSumTotalActivityDetail(String base, String contentId,
      Callback<JciSumTotalActivityDetail> callback) {
    buildApi(base).getJciActivityDetail(contentId).enqueue(callback);
  }

  public void getEnrolledCoursesAsync(String endPoint, Callback<EnrolledCourses> callback) {
    // The same request as getEnrolledCourses, but enqueued here instead of returned.
    buildApi(endPoint).getEnrolledCoursesByLocale(ALL_FILTER).enqueue(callback);
  }

  public void enrollInline(String offeringKey, String platform,
      Callback<InlineEnrollment> callback) {
    api.enrollLearner(offeringKey, platform).enqueue(callback);
  }

  public void getTrainingRegistrations(int cardId, int offset, String state,
      Callback<RegistrationData> callback) {
    // Sends the card id, offset and state to the registration-state endpoint and reads the reply
    // as RegistrationData.
    api.updateRegistrationState(cardId, offset, state).enqueue(callback);
  }

  public void getAttendees(int cardId, int offset, int limit, Callback<AttendeesData> callback) {
    api.getTrainingRegistrations(cardId, offset, limit).enqueue(callback);
  }

  public void getMkpEventsByKey(String token, Callback<MKPCourseEvents> callback) {
    api.getScheduledCourseEvents(token).enqueue(callback);
  }

  public void getPromotionalCourses(String endPoint, boolean meta, int drop, int page,
      Callback<List<PromotionalCourse>> callback) {
    // Promotional courses come from the host in endPoint, paged by drop and page.
    buildApi(endPoint).getPromotionalCourses(meta, drop, page).enqueue(callback);
  }

  public void searchPromotionalCourses(String endPoint, String query, int offset, int limit,
      Callback<SearchPromotionalCourse> callback) {
    buildApi(endPoint).searchPromotionalCourses(query, offset, limit).enqueue(callback);
  }

  public void enrollPromotionalCourse(String endPoint, int card_id, EnrollPromotionalCourseParameters meta,
      Callback<EnrollPromotionalCourseParameters> callback) {
    // The same EnrollPromotionalCourseParameters type serves as the request body and the reply.
    buildApi(endPoint).enrollPromotionalCourse(card_id, meta).enqueue(callback);
  }

  public void createProgramRegistration(ProgramRegistration programRegistration,
      Callback<ProgramRegistration> callback) {
    // Create, update and get all use the ProgramRegistration type for body and reply. Update sends
    // the whole object again, not just the changed fields.
    api.createAadhaarInformation(programRegistration).enqueue(callback);
  }

  public void updateProgramRegistration(ProgramRegistration programRegistration,
      Callback<ProgramRegistration> callback) {
    api.updateAadhaarInformation(programRegistration).enqueue(callback);
  }

  public void getProgramRegistrations(Callback<ProgramRegistration> callback) {
    api.getAadhaarInformation().enqueue(callback);
  }

  public void checkWebRisk(String url, String platform, String url2, String platform2,
      Callback<WebRiskResponse> callback) {
    // url picks the host. url2 and platform2 travel as request arguments alongside platform.
    buildApi(url).searchWebRiskUris(platform, url2, platform2).enqueue(callback);
  }

  public void getResponseBody(Callback<ResponseBody> callback) {
    // The reply is a raw ResponseBody, which the consumer must close once read so that OkHttp can
    // release the connection.
    api.getTranscript().enqueue(callback);
  }

  public void fetchResource(String url, Callback<ResponseBody> callback) {
    // url goes to downloadStream on the shared proxy. The raw body must be closed after reading,
    // as with every ResponseBody reply here.
    api.downloadStream(url).enqueue(callback);
  }

  public void setViaCardKey(String cardKey, boolean promote_card, Callback<ResponseResult> callback) {
    if (promote_card) {
      // promote_card true promotes the card; false unpromotes it.
      api.promoteCard(cardKey).enqueue(callback);
    } else {
      api.unpromoteCard(cardKey).enqueue(callback);
    }
  }

  public void enrollInCourse(int cardId, Callback<ResponseResult> callback) {
    api.enrollCourse(cardId).enqueue(callback);
  }

  public void getFileResource(int cardId, Callback<FileResource> callback) {
    api.getFileResource(cardId).enqueue(callback);
  }

  public void getFilestack(String bucket, Callback<Filestack> callback) {
    api.getFilestack(bucket).enqueue(callback);
  }

  public void updateProfile(Parameters parameters, Callback<ResponseResult> callback) {
    api.updateOnboarding(parameters).enqueue(callback);
  }

  public void emailOptimisticLogin(String email, Callback<ResponseResult> callback) {
    api.emailOptimisticLogin(email).enqueue(callback);
  }

  public void loginWithProviderOTPSendRequest(String emailWithToken, Callback<ResponseResult> callback) {
    // The email and token travel together in one string, sent as given.
    api.loginWithProviderOTPSendEmail(emailWithToken).enqueue(callback);
  }

  public void submitProject(ProjectSubmissionRequest projectSubmissionRequest,
      Callback<ProjectSubmission> callback) {
    api.createProjectSubmission(projectSubmissionRequest).enqueue(callback);
  }

  public void getProjectSubmissionDetail(int cardId, int offset, int limit,
      Callback<ProjectSubmissionDetail> callback) {
    api.getProjectSubmissions(cardId, offset, limit).enqueue(callback);
  }

  /**
   * Grade project card.
   *
   * @param submissionId card submission id.
   * @param projectGradeData project grading parameter.
   * @param callback This will return that it is successful or not
   */
  public void gradeProject(int submissionId, ProjectGradeData projectGradeData,
      Callback<ResponseResult> callback) {
    api.gradeProjectSubmission(submissionId, projectGradeData).enqueue(callback);
  }

  public void getAssignableTeams(String token, String agentTeam, int offset, int perPage,
      String user, Callback<AssignableTeamAndIndividual> callback) {
    // The paging and user filters are sent as given.
    api.getAssignableTeams(token, agentTeam, offset, perPage, user).enqueue(callback);
  }

  public void getRelatedOrganizationToken(String token, Callback<RelatedOrganizationToken> callback) {
    api.getSwitchingOrganizationUrl(token).enqueue(callback);
  }

  public void getUserByName(String urlPath, boolean user_creation, Callback<User> callback) {
    // urlPath is passed with the user_creation flag to the shared proxy.
    api.getUser(urlPath, user_creation).enqueue(callback);
  }

  public void getExternalLmsCourses(String baseUrl, String searchParams, int searchType, int offset,
      int perPage, String authId, String accessToken, Callback<ExternalLMSCourseList> callback) {
    // Searches the external course host in baseUrl. authId and accessToken are sent as request
    // arguments.
    buildApi(baseUrl).getExternalLmsCourses(searchParams, searchType, offset, perPage, authId, accessToken).enqueue(callback);
  }

  /**
   * Get the last accessed module item in a course offering.
   */
  public void getLastAccessedCourseItem(String baseUrl, int offeringId,
      Callback<LastAccessedCourseItem> callback) {
    buildApi(baseUrl).getLastAccessedCourseItem(offeringId).enqueue(callback);
  }

  /**
   * Save the last accessed module item in a course offering.
   */
  public void getLastAccessedCourseByModule(String baseUrl, int offeringId, String last_module_id,
      Callback<LastAccessedCourseItem> callback) {
    LastAccessedCourseItemParameter lastAccessedCourseItemParameter = new LastAccessedCourseItemParameter();
    // Only last_module_id is set on the body. The method writes the position despite its get
    // prefix.
    lastAccessedCourseItemParameter.last_module_id = last_module_id;
    buildApi(baseUrl).updateLastAccessedCourseItem(offeringId, lastAccessedCourseItemParameter).enqueue(callback);
  }

  /**
   * Gets the course structure details from the passed offering id.
   *
   * @param offeringId : offering id of the the course.
   * @param baseUrl : base web url.
   * @param callback This will return that it is successful or not
   */
  public void getCourseStructure(String baseUrl, int offeringId, Callback<CourseStructure> callback) {
    buildApi(baseUrl).getOfferingCourseBlocks(offeringId).enqueue(callback);
  }

  /**
   * Gets the course completion details from the passed offering id.
   *
   * @param offeringId : offering id of the the course.
   * @param baseUrl : base web url.
   */
  public Call<CourseCompleted> getOfferingCourseProgress(String baseUrl, int offeringId) {
    // Returns an unstarted Call so callers can run it synchronously. loadCourseCompleted enqueues
    // the same request.
    return buildApi(baseUrl).getOfferingCourseProgress(offeringId);
  }

  /**
   * Gets the course completion details from the passed offering id.
   *
   * @param offeringId : offering id of the the course.
   * @param baseUrl : base web url.
   * @param callback This will return that it is successful or not
   */
  public void loadCourseCompleted(String baseUrl, int offeringId, Callback<CourseCompleted> callback) {
    // Each call builds a new proxy through getOfferingCourseProgress.
    getOfferingCourseProgress(baseUrl, offeringId).enqueue(callback);
  }

  public void updateCourseBlockStatus(String baseUrl, int id, CourseBlockStatusParameter blockActivity,
      Callback<ResponseBody> callback) {
    // The reply is a raw ResponseBody and must be closed by whoever handles it.
    buildApi(baseUrl).saveCourseBlockState(id, blockActivity).enqueue(callback);
  }

  public void getBadge(String id, boolean isMine, Callback<Badge> callback) {
    // isMine is forwarded so one endpoint serves both the user's own badges and others' badges.
    api.getBadges(id, isMine).enqueue(callback);
  }

  public void getCustomBadge(BucketInfoModel bucketInfoModel, Callback<CustomBadgeModel> callback) {
    api.getS3Content(bucketInfoModel).enqueue(callback);
  }

  public void shareBadge(String type, Callback<ResponseResult> callback) {
    api.shareBadge(type).enqueue(callback);
  }

  public void getBadgeById(int userId, String user, int cursor, int limit, Callback<Badge> callback) {
    api.getUserBadges(userId, user, cursor, limit).enqueue(callback);
  }

  public void updateUserBadges(UserBadges userBadges, Callback<UserBadges> callback) {
    api.postUserBadges(userBadges).enqueue(callback);
  }

  public void postMobileVerification(PostMobileVerificationModel postMobileVerificationModel,
      Callback<MobileVerificationResponse> callback) {
    // Confirms the code in the model, while verifyMobile asks for a code to be sent. Both take the
    // same model type.
    api.verifyOtp(postMobileVerificationModel).enqueue(callback);
  }

  public void verifyMobile(PostMobileVerificationModel postMobileVerificationModel,
      Callback<MobileVerificationResponse> callback) {
    api.sendOtp(postMobileVerificationModel).enqueue(callback);
  }

  public void getWalletBalance(Callback<WalletBalance> callback) {
    api.getWalletBalance().enqueue(callback);
  }

  public void getWalletRecharge(Callback<WalletRecharge> callback) {
    api.getWalletRecharges().enqueue(callback);
  }

  public void getPaymentSummary(int cursor, int cursorFilter,
      Callback<PaymentTransactionSummary> callback) {
    // The cursor and cursorFilter pair pages through wallet transactions.
    api.getWalletTransactions(cursor, cursorFilter).enqueue(callback);
  }

  public void createPayment(String webAmount, String receipt, String receiptId,
      Callback<PaymentNewTransaction> callback) {
    // createPayment and createPaymentV2 send the same three values but target separate purchase
    // endpoints.
    api.createPurchase(webAmount, receipt, receiptId).enqueue(callback);
  }

  public void createPaymentV2(String webAmount, String receipt, String receiptId,
      Callback<PaymentNewTransaction> callback) {
    api.createWalletPurchase(webAmount, receipt, receiptId).enqueue(callback);
  }

  public void getPaymentByName(String receiptId, Callback<PaymentNewTransaction> callback) {
    // Completes a wallet purchase by receiptId alone, while getPaymentByKeys completes the other
    // purchase flow with a currency code and receipt.
    api.completeWalletPurchase(receiptId).enqueue(callback);
  }

  public void getPaymentByKeys(String currencyCode, String receipt, String receiptId,
      Callback<PaymentNewTransaction> callback) {
    api.completePurchase(currencyCode, receipt, receiptId).enqueue(callback);
  }

  public void cancelPaymentByKey(String receiptId, Callback<Void> callback) {
    // Cancels by receiptId. With Callback<Void> the body is not parsed.
    api.cancelPurchase(receiptId).enqueue(callback);
  }

  public void removeHistoryItem(int cardId, Callback<ResponseResult> callback) {
    api.deleteActivity(cardId).enqueue(callback);
  }

  public void reportItem(int cardId, String name, Callback<ResponseResult> callback) {
    // Sends the same request as reportComment.
    api.reportComment(cardId, name).enqueue(callback);
  }

  public void reportComment(int id, String type, Callback<ResponseResult> callback) {
    api.reportComment(id, type).enqueue(callback);
  }

  public void updateCommentById(int cardId, String name, Callback<ResponseResult> callback) {
    api.skipChannelCard(cardId, name).enqueue(callback);
  }

  public void getFspEligibility(Callback<PostFspEligibilityResponse> callback) {
    api.getDbtEligibilityDetails().enqueue(callback);
  }

  public void postFspEligibility(PostFspEligibility postFspEligibility,
      Callback<PostFspEligibilityResponse> callback) {
    // The FSP eligibility check and the read share one reply type.
    api.checkFspEligibility(postFspEligibility).enqueue(callback);
  }

  public void deleteTeam(int cardId, Callback<ResponseResult> callback) {
    api.deleteTeam(cardId).enqueue(callback);
  }

  public void fetchRawBody(String base, String id, Callback<ResponseBody> callBack) {
    // Reads the activity content from the host in base. The raw body must be closed after use.
    buildApi(base).getActivityContent(id).enqueue(callBack);
  }

  public void getCloudRecordingConfig(int id, Callback<CloudRecordingConfigResponse> callback) {
    // The stream config is fetched by id here. getCloudRecordingConfigAll calls a separate config
    // endpoint with no id.
    api.getVideoStream(id).enqueue(callback);
  }

  public void getCloudRecordingConfigAll(Callback<CloudRecordingConfigResponse> callback) {
    api.getCloudRecordingConfig().enqueue(callback);
  }

  public void startCloudRecording(String baseUrl, String uid,
      CloudRecordingParameter requestPayload, Callback<CloudRecordingResponse> callback) {
    // Cloud recording runs as acquire (this method), start (updateCloudRecording), query
    // (queryCloudRecordingStatus) and stop (stopCloudRecordingV2). Each step takes its own
    // baseUrl, and the class stores no ids, so the caller carries the resource and other ids
    // between steps.
    buildApi(baseUrl).acquireCloudRecording(uid, requestPayload).enqueue(callback);
  }

  public void startVideoStream(int videoId, Callback<ResponseResult> callback) {
    api.startVideoStream(videoId).enqueue(callback);
  }

  public void getVideoStreamPreSignedUrl(int streamId, Callback<VideoStreamPreSigned> callback) {
    api.getPresignedPostUrl(streamId).enqueue(callback);
  }

  public void getVideoStreamViewers(int streamId, int offset, int limit,
      Callback<VideoStreamViewer> callback) {
    api.getVideoStreamViewers(streamId, offset, limit).enqueue(callback);
  }

  public void updateAgoraToken(String channelName, AgoraTokenDetails requestPayload,
      Callback<AgoraTokenDetails> callback) {
    // The channel name goes as an argument and the token details as the body. The reply comes back
    // in the same type.
    api.requestVideoRtcToken(channelName, requestPayload).enqueue(callback);
  }

  public void updateCloudRecording(String baseUrl, String channel, String cname, String resource,
      CloudRecordingParameter requestInfo, Callback<CloudRecordingResponse> callback) {
    // Starts recording with the resource id that the acquire step returned.
    buildApi(baseUrl).startCloudRecording(channel, cname, resource, requestInfo).enqueue(callback);
  }

  public void requestRtmToken(String totalPages, AgoraTokenDetails rtmRequest,
      Callback<AgoraTokenDetails> callback) {
    api.requestRtmToken(totalPages, rtmRequest).enqueue(callback);
  }

  public void queryCloudRecordingStatus(String baseUrl, String channelName,
      String cname, String resourceId, String uid, Callback<CloudRecordingResponse> callback) {
    // Queries the status with the resource id and uid from the earlier steps.
    buildApi(baseUrl).queryCloudRecording(channelName, cname, resourceId, uid).enqueue(callback);
  }

  public void stopCloudRecordingV2(String baseUrl, String recordingId, String channel, String cname,
      String resource, CloudRecordingParameter stopRecordingRequest,
      Callback<CloudRecordingResponse> callback) {
    // Stops a recording using the ids collected by the earlier steps and a stop request body.
    buildApi(baseUrl).stopCloudRecording(recordingId, channel, cname, resource, stopRecordingRequest).enqueue(callback);
  }

  public void videoStreamAction(int id, String slug, Callback<ResponseResult> callback) {
    api.videoStreamAction(id, slug).enqueue(callback);
  }

  public void joinOrLeaveTeam(int cardId, boolean isJoin, Callback<ResponseResult> callback) {
    // isJoin true joins the team; false leaves it.
    if (isJoin) {
      api.joinTeam(cardId).enqueue(callback);
    } else {
      api.leaveTeam(cardId).enqueue(callback);
    }
  }

  public void joinTeam(int cardId, Callback<ResponseResult> callback) {
    // The same request as joinOrLeaveTeam with isJoin true.
    api.joinTeam(cardId).enqueue(callback);
  }

  public void respondToTeamInvite(int cardId, boolean isAccept, Callback<ResponseResult> callback) {
    if (isAccept) {
      // isAccept true accepts the invite; false declines it.
      api.acceptTeamInvite(cardId).enqueue(callback);
    } else {
      api.declineTeamInvite(cardId).enqueue(callback);
    }
  }

  public void setFavoriteById(int id, boolean isFavourite, Callback<ResponseResult> callback) {
    if (isFavourite) {
      // isFavourite true subscribes to the channel; false unsubscribes.
      api.subscribeChannel(id).enqueue(callback);
    } else {
      api.unsubscribeChannel(id).enqueue(callback);
    }
  }

  public void loginWithProvider(String accessToken, LoginProvider provider, Callback<User> callback) {
    // A null provider throws NullPointerException from the switch. Each provider uses its own
    // endpoint.
    switch (provider) {
      case GOOGLE:
        // Google logins always report a sign-up from mobile.
        boolean signedUpFromMobile = true;
        Timber.d("GalvatroService: login with Google");
        api.loginWithGoogle(accessToken, signedUpFromMobile).enqueue(callback);
        break;
      case LINKEDIN:
        Timber.d("GalvatroService: login with Linkedin");
        api.loginWithLinkedin(accessToken).enqueue(callback);
        break;
      case FACEBOOK:
        Timber.d("GalvatroService: login with Facebook");
        api.loginWithFacebook(accessToken).enqueue(callback);
        break;
      case OFFICE365:
        // Office365 sends the token inside an AccessToken body, while the other providers pass it
        // as a plain argument. This case writes no log line.
        AccessToken token = new AccessToken();
        token.accessToken = accessToken;
        api.loginWithOffice365(token).enqueue(callback);
        break;
    }
  }

  public void signUpWithProvider(String key, LoginProvider provider, Callback<User> callback) {
    // There is no OFFICE365 case, so that provider makes no request and the callback is never
    // called.
    switch (provider) {
      case LINKEDIN:
        Timber.d("GalvatroService: signup with Linkedin");
        api.loginWithLinkedinSecondary(key).enqueue(callback);
        break;
      case FACEBOOK:
        Timber.d("GalvatroService: signup with Facebook");
        api.loginWithFacebookSecondary(key).enqueue(callback);
        break;
      case GOOGLE:
        Timber.d("GalvatroService: signup with Google");
        // As with login, the Google secondary call sends a fixed true flag.
        api.loginWithGoogleSecondary(key, true).enqueue(callback);
        break;
    }
  }

  public void getQuizReport(String key, Callback<ResponseResult> callback) {
    api.getQuizReport(key).enqueue(callback);
  }

  public void sendReminder(SendReminderParameter sendReminderParameter,
      Callback<ResponseResult> callback) {
    // The reminder parameter is sent as the body, unchanged.
    api.sendAssignmentReminder(sendReminderParameter).enqueue(callback);
  }

  public void requestMagicLink(String email, Callback<ResponseResult> callback) {
    api.requestMagicLink(email).enqueue(callback);
  }

  public void getGroupMember(int groupId, String userId, Callback<GroupMember> callback) {
    api.getProjectUsers(groupId, userId).enqueue(callback);
  }

  public Call<EnrolledCourses> getEnrolledCourses(String rootDomain) {
    // Returns an unstarted Call for the host in rootDomain. getEnrolledCoursesAsync is the
    // enqueued form.
    return buildApi(rootDomain).getEnrolledCoursesByLocale(ALL_FILTER);
  }

  public void getUserProfile(Callback<UserProfile> callback) {
    api.getUserProfile().enqueue(callback);
  }

  public void getUserCourse(int cardId, Callback<UserCourseModel> callBack) {
    api.getUserCourses(cardId).enqueue(callBack);
  }

  public void getSmartBiteScore(int levelId, Callback<SmartBiteScore> callback) {
    api.getUserLevelMetrics().enqueue(callback);
  }

  public void removeSmartcardFromPathway(String id, RemoveSmartCardToPathway pathwayCard,
      Callback<ResponseResult> callback) {
    // removeSmartcardFromPathway and addSmartcardToPathway both address the pathway by string id
    // with their own body types.
    api.removeCardsFromPathway(id, pathwayCard).enqueue(callback);
  }

  public void addSearchHistory(AddSearchHistoryParameter addSearchHistoryParameter,
      Callback<AddSearchHistoryResult> callback) {
    api.addSearchHistory(addSearchHistoryParameter).enqueue(callback);
  }

  public void getProjectCardMetric(int id, Callback<ProjectCardMetricInfo> callback) {
    api.getProjectCardMetric(id).enqueue(callback);
  }

  public void getPinCodes(String sort, String page_count, int offset, int drop,
      Callback<List<PinCodeModel>> callBack) {
    // page_count is a String here and goes first, ahead of sort.
    api.searchPincodes(page_count, sort, offset, drop).enqueue(callBack);
  }

  public void getProfileAdditionalInfo(Callback<ProfileAdditionalInformation> callback) {
    api.getAdditionalProfileInfo().enqueue(callback);
  }

  public void postProfileAdditionalInfo(
      PostProfileAdditionalInformation postProfileAdditionalInformation,
      Callback<ResponseResult> callback) {
    api.collectAdditionalInfo(postProfileAdditionalInformation).enqueue(callback);
  }

  public void postPersonalDetails(PostPersonalDetails postPersonalDetails,
      Callback<PostPersonalDetailsResponse> callback) {
    api.postPersonalDetails(postPersonalDetails).enqueue(callback);
  }

  public void getPersonalDetails(Callback<PostPersonalDetailsResponse> callback) {
    api.getPersonalDetails().enqueue(callback);
  }

  public void addSmartBiteToPathway(String pathwayKay,
      AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameter,
      Callback<AddToPathwayModel> callback) {
    // Adds a single smartbite to the pathway named by key. addSmartcardToPathway adds cards by id.
    api.addCardToPathway(pathwayKay, addSmartBiteToPathwayParameter).enqueue(callback);
  }

  public void getFspInfo(Callback<FspInfoModel> callback) {
    api.getFspInfo().enqueue(callback);
  }

  public void addSmartcardToPathway(String id, AddSmartcardToPathway addSmartcardToPathway,
      Callback<ResponseResult> callback) {
    api.addCardsToPathway(id, addSmartcardToPathway).enqueue(callback);
  }

  public void loadReporters(Callback<ReportersModel> callback) {
    // Always asks for the reportersField list.
    api.getReportersInfo(RestApiConstant.reportersField).enqueue(callback);
  }

  public void getContentAnalyticCount(String key, Callback<ContentAnalyticCount> callback) {
    api.getCardMetric(key).enqueue(callback);
  }

  public void updateSkillCredential(int id,
      PostSkillsPassportCredentialModel postSkillsPassportCredentialModel,
      Callback<PostSkillsPassportCredentialDataModel> callBack) {
    api.updateSkillCredential(id, postSkillsPassportCredentialModel).enqueue(callBack);
  }

  public void deleteCredential(int id, Callback<ResponseResult> callBack) {
    // Sends the same request as deleteSkillUser.
    api.deleteSkillUser(id).enqueue(callBack);
  }

  public void postSkillCredential(
      PostSkillsPassportCredentialModel postSkillsPassportCredentialModel,
      Callback<PostSkillsPassportCredentialDataModel> callBack) {
    api.postSkillCredential(postSkillsPassportCredentialModel).enqueue(callBack);
  }

  public void getSkillsPassportCredential(int id, String type, int page_size, int page_count,
      Callback<SkillsPassportCredentialModel> callback) {
    // A null type fetches every credential and ignores the paging values. A non-null type filters
    // by type and pages.
    if (type == null) {
      api.getUserSkillCredentialsAll(id).enqueue(callback);
    } else {
      api.getUserSkillCredentials(id, type, page_count, page_size).enqueue(callback);
    }
  }

  public void getUserByKey(String key, Callback<User> userCallback) {
    api.getPublicProfile(key).enqueue(userCallback);
  }

  public void getUserById(String id, Callback<User> userCallback) {
    api.confirmUser(id).enqueue(userCallback);
  }

  public void addUserSkill(AddAndUpdateUserSkillsItem skill, Callback<SkillModel> callback) {
    // The skill item is wrapped as AddAndUpdateUserSkill.skill, which is the body shape the add
    // endpoint takes.
    AddAndUpdateUserSkill addAndUpdateUserSkill = new AddAndUpdateUserSkill();
    addAndUpdateUserSkill.skill = skill;
    api.addSkill(addAndUpdateUserSkill).enqueue(callback);
  }

  public void updateLearningTopics(int id, AddAndUpdateUserSkillsItem postParam,
      Callback<ResponseResult> callBack) {
    // Uses the same wrapper as addUserSkill, addressed by skill id for an update.
    AddAndUpdateUserSkill addAndUpdateUserSkill = new AddAndUpdateUserSkill();
    addAndUpdateUserSkill.skill = postParam;
    api.updateSkill(id, addAndUpdateUserSkill).enqueue(callBack);
  }

  public void bulkChannelCardCuratable(int teamId, BulkChannelCurate bulkChannelCurate,
      Callback<SubmitCurateContent> callback) {
    api.bulkCurateChannel(teamId, bulkChannelCurate).enqueue(callback);
  }

  public void updateChannelName(int id, String body, Callback<ResponseResult> callback) {
    api.curateChannelCard(id, body).enqueue(callback);
  }

  public void bookmarkCard(BookmarkCardParameter bookmarkValue,
      Callback<ResponseResult> callback) {
    api.addBookmark(bookmarkValue).enqueue(callback);
  }

  public void getFollowers(int userId, int count, int page_count, Callback<Followers> callback) {
    // userId is the channel whose followers are listed, with userFields and the caller's paging.
    api.getChannelFollowers(userId, RestApiConstant.userFields, count, page_count).enqueue(callback);
  }

  public void assignCard(AssignCardParameter assignCardParameter, Callback<ResponseResult> callback) {
    api.assignCard(assignCardParameter).enqueue(callback);
  }

  public void unpin(String cardId, Callback<ResponseResult> callback) {
    api.unpin(cardId).enqueue(callback);
  }

  public void getContinuousLearningCredits(Callback<ContinuousLearningCredits> callback) {
    api.getContinuousLearningCredits().enqueue(callback);
  }

  public void getRecentSearches(Callback<RecentSearchModel> callback) {
    api.getSearchHistory().enqueue(callback);
  }

  public void clearSearchHistory(Callback<ResponseResult> callback) {
    api.clearSearchHistory().enqueue(callback);
  }

  public void deleteSearchHistory(String id, Callback<ResponseResult> callback) {
    api.deleteSearchHistory(id).enqueue(callback);
  }

  public void getDefaultSourceEnable(String baseUrl, Callback<DefaultSourceEnable> callback) {
    // Reads the default-source setting from the host in baseUrl.
    buildApi(baseUrl).getDefaultSourceEnabled().enqueue(callback);
  }

  public void getLaunchDarklyFlags(String baseUrl, String key, Callback<LaunchDarklyFlags> callback) {
    // Fetches flags for key from the host in baseUrl through a new proxy.
    buildApi(baseUrl).getLaunchDarklyFlags(key).enqueue(callback);
  }

  public void getPremiumContent(String baseUrl, int limit, int offset, boolean includeMeta,
      ArrayList<Integer> sourceIds, Callback<PremiumContentData> callback) {
    // A fixed true flag always goes with the source ids. getPremiumContentByList takes string ids
    // and no flags.
    buildApi(baseUrl).getPremiumSources(limit, offset, includeMeta, true, sourceIds)
        .enqueue(callback);
  }

  public void getPremiumContentByList(String baseUrl, int limit, int offset,
      ArrayList<String> sourceIds, Callback<PremiumContentData> callback) {
    buildApi(baseUrl).getPremiumSourcesByIds(limit, offset, sourceIds).enqueue(callback);
  }

  public void addChannelToGroup(int id, AddChannelInGroupModel addChannelInGroupModel,
      Callback<ResponseResult> callback) {
    api.addChannelsToTeam(id, addChannelInGroupModel).enqueue(callback);
  }

  public void getNewAssignmentCount(Callback<NewAssignmentCount> callBack) {
    api.getNewAssignmentCount().enqueue(callBack);
  }

  public void uploadVideoStream(UploadVideoStreamParameters uploadVideoStreamParameters,
      Callback<ResponseBody> callback) {
    // The File only names the path. OkHttp reads the file when it writes the request body, so a
    // missing file reaches callback.onFailure instead of throwing here.
    File video = new File(uploadVideoStreamParameters.filePath);
    // All form fields come before the file part, because S3 POST uploads read the policy fields
    // before the file. Content-Type is fixed to video/mp4, both as a form field and as the file
    // part's media type.
    MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("key", uploadVideoStreamParameters.key)
        .addFormDataPart("acl", uploadVideoStreamParameters.acl)
        .addFormDataPart("AWSAccessKeyId", uploadVideoStreamParameters.AWSAccessKeyId)
        .addFormDataPart("policy", uploadVideoStreamParameters.policy)
        .addFormDataPart("signature", uploadVideoStreamParameters.signature)
        .addFormDataPart("success_action_status",
            String.valueOf(uploadVideoStreamParameters.success_action_status))
        .addFormDataPart("Content-Type", "video/mp4")
        .addFormDataPart("file", video.getName(),
            RequestBody.create(MediaType.parse("video/mp4"), video))
        .build();
    // The upload url becomes the base URL of a new proxy. The raw ResponseBody reply must be
    // closed after reading.
    buildApi(uploadVideoStreamParameters.url).postRawBody(requestBody).enqueue(callback);
  }

  public void uploadVideoToS3(UploadVideoStreamParameters uploadVideoStreamParameters, boolean video,
      Callback<UploadVideoToS3BucketResponse> callback) {
    File video1 = new File(uploadVideoStreamParameters.filePath);
    // These four fields go into every upload. Credential fields that not every signing form uses
    // are added below only when present.
    MultipartBody.Builder requestBodyField =
        new MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("key", uploadVideoStreamParameters.key)
            .addFormDataPart("success_action_status", String.valueOf(
                uploadVideoStreamParameters.success_action_status))
            .addFormDataPart("acl", uploadVideoStreamParameters.acl)
            .addFormDataPart("policy", uploadVideoStreamParameters.policy);
    // A legacy access key and the x-amz credential, algorithm and date fields are each added only
    // when non-null, so one method serves both signing forms.
    if (uploadVideoStreamParameters.AWSAccessKeyId != null) {
      requestBodyField.addFormDataPart("AWSAccessKeyId",
          uploadVideoStreamParameters.AWSAccessKeyId);
    }
    if (uploadVideoStreamParameters.credential != null) {
      requestBodyField.addFormDataPart("x-amz-credential", uploadVideoStreamParameters.credential);
    }
    if (uploadVideoStreamParameters.algorithm != null) {
      requestBodyField.addFormDataPart("x-amz-algorithm", uploadVideoStreamParameters.algorithm);
    }
    if (uploadVideoStreamParameters.date != null) {
      requestBodyField.addFormDataPart("x-amz-date", uploadVideoStreamParameters.date);
    }
    // signature field name depends on whether a legacy access key is used
    requestBodyField.addFormDataPart(
        uploadVideoStreamParameters.AWSAccessKeyId != null ? "signature" : "x-amz-signature",
        uploadVideoStreamParameters.signature);
    // video true gives video/mp4 for both this field and the file part; false gives image/jpeg for
    // both.
    requestBodyField.addFormDataPart("Content-Type", video ? "video/mp4" : "image/jpeg");
    // The file part is added last, after every policy field.
    requestBodyField.addFormDataPart("file", video1.getName(),
        RequestBody.create(MediaType.parse(video ? "video/mp4" : "image/jpeg"), video1));
    MultipartBody requestBody = requestBodyField.build();
    buildApi(uploadVideoStreamParameters.url).uploadVideoToS3(requestBody).enqueue(callback);
  }

  public void uploadImage(String stackUrl, Callback<FileResource> callBack) {
    Map<String, RequestBody> fileRequestMap = new HashMap<>();
    // stackUrl is used as a local file path, and the part is always typed image/jpeg whatever the
    // file holds.
    File file = new File(stackUrl);
    RequestBody requestFile =
        RequestBody.create(MediaType.parse("image/jpeg"), file);
    // the part name carries the file name for the multipart content disposition
    fileRequestMap.put("file\"; filename=\"" + file.getName(), requestFile);
    // The map holds one entry, whose key carries both the part name and the file name.
    api.uploadFileResource(fileRequestMap).enqueue(callBack);
  }

  public void getInitialSearchResult(Callback<InitialSearchResult> callBack) {
    api.getInitialSearchState().enqueue(callBack);
  }

  public void smartSearch(String base, SmartSearchParameter smartSearchParameter,
      Callback<SearchV3Item> callback) {
    buildApi(base).searchV3Content(smartSearchParameter).enqueue(callback);
  }

  public void openSearch(String base, SmartSearchParameter smartSearchParameter,
      Callback<SmartSearchItem> callback) {
    buildApi(base).searchOpenContent(smartSearchParameter).enqueue(callback);
  }

  public void smartSearchCards(String base, SmartSearchParameter smartSearchParameter,
      Callback<SmartSearchItem> callback) {
    buildApi(base).searchInternalContent(smartSearchParameter).enqueue(callback);
  }

  public void searchChannelCards(int channelId, String query, int limit, int offset,
      List<String> types, List<String> subtypes, List<Long> ids, List<String> sources,
      List<String> fromDates, List<String> tillDates, boolean includeMeta, boolean standardTypes,
      Callback<SearchChannelCardItem> callback) {
    // type and date range filters are appended to the path as repeated query parameters
    StringBuilder builder = new StringBuilder("api/v2/channels/" + channelId + "/search_cards?");
    // Declared outside the loop, so the date loop starts from 0 by this initialiser.
    int dateIndex = 0;
    if (types != null) {
      // In the non-standard branch, subtypes must have at least as many entries as types, matched
      // by index. Values are appended without URL encoding, so they must already be valid in a
      // query string.
      for (int typeIndex = 0; typeIndex < types.size(); typeIndex++) {
        if (!standardTypes) {
          builder.append("content_type[][card_type]=");
          builder.append(types.get(typeIndex));
          builder.append("&content_type[][card_subtype]=");
          builder.append(subtypes.get(typeIndex));
        } else {
          builder.append("standard_type[]=");
          builder.append(types.get(typeIndex));
        }
        // Puts an ampersand between type entries but not after the last one.
        if (typeIndex < types.size() - 1) {
          builder.append("&");
        }
      }
    }
    if (fromDates != null) {
      for (; dateIndex < fromDates.size(); dateIndex++) {
        // An ampersand separates the first date pair from the type entries only when types is
        // non-empty. Otherwise the first date follows "?" directly.
        if (types != null && types.size() > 0) {
          builder.append("&");
        }
        builder.append("date_range[][from_date]=");
        builder.append(fromDates.get(dateIndex));
        builder.append("&date_range[][till_date]=");
        // tillDates must have at least as many entries as fromDates, paired by index.
        builder.append(tillDates.get(dateIndex));
        if (dateIndex < tillDates.size() - 1) {
          builder.append("&");
        }
      }
    }
    // Example: channel 7, standardTypes true, types ["video"], fromDates ["f1"] and tillDates
    // ["t1"] build
    // "api/v2/channels/7/search_cards?standard_type[]=video&date_range[][from_date]=f1&date_range[][till_date]=t1".
    // query, paging, ids, sources and meta go as separate arguments.
    api.searchChannelCardsByUrl(builder.toString(), query, limit, offset, ids, sources, includeMeta)
        .enqueue(callback);
  }

  public void getPeople(int id, int page, Callback<People> callback) {
    // getPeople lists followers and getPeopleV2 lists following, both with userFields and page.
    api.getFollowers(RestApiConstant.userFields, id, page).enqueue(callback);
  }

  public void getPeopleV2(int id, int page, Callback<People> callback) {
    api.getFollowing(RestApiConstant.userFields, id, page).enqueue(callback);
  }

  public void getTeamsAndIndividualsByStrings(String search, String filter, int lastVisit,
      int isDesc, Callback<TeamsAndIndividuals> callback) {
    // search is sent as both of the first two arguments. lastVisit and isDesc are ints passed as
    // given.
    api.getSharedCardTeams(search, search, filter, lastVisit, isDesc).enqueue(callback);
  }

  public void getCardTeams(String cardKey, String query, int offset, int limit,
      Callback<TeamsAndIndividuals> callback) {
    api.getAssignedTeams(cardKey, query, offset, limit).enqueue(callback);
  }

  public void shareToGroup(String key, ShareToGroupBodyParameter shareValue,
      Callback<ShareGroup> callback) {
    api.shareCard(key, shareValue).enqueue(callback);
  }

  public void getManager(Callback<Manager> callback) {
    api.getManagerInfo(RestApiConstant.managerFields).enqueue(callback);
  }

  public void getAnnouncements(boolean replied, int offset, String type, int from_time,
      int till_time, Callback<AnnouncementDataModel> callback) {
    api.getAnnouncements(replied, offset, type).enqueue(callback);
  }

  public void getTeamsByParams(String query, int offset, int limit, boolean sortBy,
      String teamName, ArrayList<String> tokens, ArrayList<String> content,
      Callback<TeamsAndIndividuals> callback) {
    // teamDetailFields is always requested. The token and content lists are forwarded unchanged.
    api.searchTeams(RestApiConstant.teamDetailFields, query, offset, limit, sortBy, teamName, tokens,
        content).enqueue(callback);
  }

  public void searchTeamsByType(String query, int offset, int limit, String type,
      Callback<TeamsAndIndividuals> callback) {
    // The writable-team search uses teamSummaryFields, a shorter list than getTeamsByParams.
    api.searchTeamsWritable(query, offset, limit, RestApiConstant.teamSummaryFields, type)
        .enqueue(callback);
  }

  /**
   * Pings the live video stream with this id, marking it as still running.
   */
  public void deleteBookmarkById(int streamId, Callback<ResponseResult> callback) {
    api.pingVideoStream(streamId).enqueue(callback);
  }

  /**
   * Stops the video stream with this id and returns the stopped stream.
   */
  public void getVideoStreamById(int videoStreamId, Callback<VideoStream> callback) {
    api.stopVideoStream(videoStreamId).enqueue(callback);
  }

  public void deleteUserSkill(int userId, int skillId, Callback<ResponseResult> callback) {
    // Removes a skill by user id and skill id, unlike deleteSkillUser, which uses one id.
    api.removeSkill(userId, skillId).enqueue(callback);
  }

  /**
   * Removes the user's vote (like) on the card.
   */
  public void unlinkAccount(String cardId, String cardType, Callback<ResponseResult> callback) {
    api.deleteVote(cardId, cardType).enqueue(callback);
  }

  /**
   * Dismisses the card with this id for the user.
   */
  public void removeAccess(String cardId, Callback<ResponseResult> callback) {
    api.dismissCard(cardId).enqueue(callback);
  }

  /**
   * Sends the join link's welcome token: to login_landing when the link has that path, else to join_url_mobile.
   */
  public void updateByName(String welcomeToken, boolean loginLanding, Callback<ResponseResult> callback) {
    (loginLanding ? api.loginLanding(welcomeToken) : api.getJoinUrlMobile(welcomeToken)).enqueue(callback);
  }

  /**
   * The unsubscribe link is a full URL, requested as given.
   */
  public void unsubscribeAllNotification(String url, Callback<ResponseResult> callback) {
    api.fetchUrl(url).enqueue(callback);
  }

  public void getScormLaunchUrl(String cardId, Callback<ResponseBody> callback) {
    // The launch URL comes back as a raw ResponseBody, which the caller reads and closes.
    api.getScormLaunchUrl(cardId).enqueue(callback);
  }
}
