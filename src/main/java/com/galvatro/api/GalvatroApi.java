/*
 * Declares the Retrofit service interface for the learning platform's HTTP API. Each abstract
 * method describes one request through its annotations: verb, path, path segments, query
 * parameters, form fields or body. Each returns an unexecuted Call that the caller runs with
 * execute or enqueue. Retrofit builds the implementation at runtime, and the Retrofit instance it
 * is created from supplies the base URL and the converters that turn bodies into the
 * com.galvatro.model types. Paths starting with a slash replace any path on the base URL, while
 * the few without one are appended to it. The interface keeps no state; a Call can be executed
 * only once, and clone() gives a fresh copy for a retry.
 */
package com.galvatro.api;

import com.galvatro.converter.Json;
import com.galvatro.converter.Xml;
import com.galvatro.model.AccessToken;
import com.galvatro.model.AddAndUpdateUserSkill;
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
import com.galvatro.model.UpdatePasswordParameters;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Maps to the GalvaTro API.
 */
public interface GalvatroApi {

    /**
     * Sends code and native as an application/x-www-form-urlencoded body, with Retrofit writing
     * isNative as the text true or false. The response body is converted to User by the converter
     * registered on the Retrofit instance.
     */
    @FormUrlEncoded
    @POST("/auth/google/callback")
    Call<User> loginWithGoogle(
            @Field("code") String code,
            @Field("native") boolean isNative);

    /**
     * Builds exactly the same request as loginWithGoogle: same verb, path and form fields. Any
     * difference between the two calls can only come from the Retrofit instance each one is
     * invoked on.
     */
    @FormUrlEncoded
    @POST("/auth/google/callback")
    Call<User> loginWithGoogleSecondary(
            @Field("code") String code,
            @Field("native") boolean isNative);

    @FormUrlEncoded
    @POST("/auth/linkedin_access_token/callback")
    Call<User> loginWithLinkedin(@Field("access_token") String authToken);

    /**
     * Same request as loginWithLinkedin under a second method name, mirroring the Google pair
     * above.
     */
    @FormUrlEncoded
    @POST("/auth/linkedin_access_token/callback")
    Call<User> loginWithLinkedinSecondary(@Field("access_token") String authToken);

    /**
     * Same one-field form shape as the LinkedIn login, posted to the facebook_access_token
     * callback path instead.
     */
    @FormUrlEncoded
    @POST("/auth/facebook_access_token/callback")
    Call<User> loginWithFacebook(@Field("access_token") String authToken);

    /**
     * Duplicate of loginWithFacebook's request; as with the other Secondary methods, only the
     * instance it runs on can change the outcome.
     */
    @FormUrlEncoded
    @POST("/auth/facebook_access_token/callback")
    Call<User> loginWithFacebookSecondary(@Field("access_token") String authToken);

    /**
     * Unlike the other provider logins, this one is not form-encoded: the whole AccessToken object
     * is serialised as the request body by the body converter.
     */
    @POST("/auth/office365/callback")
    Call<User> loginWithOffice365(@Body AccessToken accessToken);

    @GET
    Call<AccessToken> getAccessTokenFromUrl(@Url String url);

    /**
     * Parameterless GET. The method itself adds no credentials or query, so the request carries
     * only what the HTTP client adds to every call.
     */
    @GET("/sign_out")
    Call<ResponseResult> signOut();

    /**
     * The generic Parameters body is also sent by signIn, updatePassword, signUpWithEmail,
     * updateUser and updateOnboarding, so which of its fields matter is decided by the path it is
     * posted to.
     */
    @POST("/auth/users")
    Call<User> signUpUser(@Body Parameters parameters);

    /**
     * On an HTTP error status Retrofit still completes the Call. In that case Response.body() is
     * null and the server's payload is only readable through errorBody(), so callers must check
     * isSuccessful before using the User.
     */
    @POST("/auth/users/sign_in")
    Call<User> signIn(@Body Parameters parameters);

    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's path instead of
     * replacing it. With a base URL ending in /v1/ the request goes to
     * /v1/api/v2/users/join_url_mobile; with a bare host it matches the slash form.
     */
    @GET("api/v2/users/join_url_mobile")
    Call<ResponseResult> getJoinUrlMobile(@Query("welcome_token") String param);

    /**
     * Shares its verb and path with updatePasswordFromForm; this variant serialises the generic
     * Parameters object as the body.
     */
    @PUT("/api/v2/users/update_password")
    Call<User> updatePassword(@Body Parameters updatePasswordParameters);

    /**
     * Same PUT as updatePassword, but the body keys come from the UpdatePasswordParameters model
     * rather than from Parameters.
     */
    @PUT("/api/v2/users/update_password")
    Call<User> updatePasswordFromForm(@Body UpdatePasswordParameters updatePasswordParameters);

    /**
     * Sign-up variant whose response is converted to ResponseResult, so the caller receives a
     * result object here rather than a User as signUpUser returns.
     */
    @POST("/api/v2/users/email_signup")
    Call<ResponseResult> signUpWithEmail(@Body Parameters updatePasswordParameters);

    /**
     * Relative path, resolved under the base URL's path as described for getJoinUrlMobile. The
     * token travels as a query parameter on a GET.
     */
    @GET("api/v2/users/login_landing")
    Call<ResponseResult> loginLanding(@Query("token") String token);

    /**
     * A null confirmationToken makes Retrofit drop the confirmation_token parameter entirely
     * instead of sending it empty.
     */
    @GET("/auth/users/confirmation")
    Call<User> confirmUser(@Query("confirmation_token") String confirmationToken);

    /**
     * Form-encoded token exchange using the OAuth 2.0 authorization-code field names. The five
     * fields are written in declaration order, and any null argument is left out of the form. The
     * path sits outside /api, so it resolves only against a base URL whose host serves it.
     */
    @FormUrlEncoded
    @POST("/apisecurity/connect/token")
    Call<JciSumTotalAccessTokenInfo> requestJciAccessToken(
            @Field("client_id") String clientIdForJci,
            @Field("redirect_uri") String redirectUriForJci,
            @Field("code") String code,
            @Field("grant_type") String grantType,
            @Field("client_secret") String clientSecretForJci
    );

    /**
     * No parameters at all; the result depends solely on what the client sends with every request.
     */
    @GET("/api/v2/organizations/details")
    Call<Organization> getOrganizationDetails();

    /**
     * The token is sent as a query parameter, and the answer is mapped to RelatedOrganizationToken
     * rather than to Organization.
     */
    @GET("/api/v2/switching_organization_url")
    Call<RelatedOrganizationToken> getSwitchingOrganizationUrl(@Query("token") String token);

    /**
     * Only the email is sent; passing null omits the parameter, leaving a bare GET on the path.
     */
    @GET("/api/v2/users/magic_link")
    Call<ResponseResult> requestMagicLink(@Query("email") String enteredEmail);

    //Auth APIs
    @GET("/api/users/token")
    Call<AccessToken> getAccessToken();

    /**
     * Offset and limit paging: successive pages move offset by limit, so limit 10 reads offsets 0,
     * 10 and 20. filter_by_language is a primitive and is therefore always sent, false included.
     * The fields string is passed through unchanged.
     */
    @GET("/api/v2/feed")
    Call<Feed> getFeed(
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("filter_by_language") boolean filterByLanguage,
            @Query("fields") String fields
    );

    @GET
    Call<Insight> getInsightByUrl(
            @Url String url,
            @Query("fields") String fields
    );

    /**
     * new_response is a primitive boolean, so it appears in every request, including
     * new_response=false.
     */
    @POST("/api/v2/cards")
    Call<Card> createInsightCard(
            @Body PostNewInsightParameters postNewInsightParameters,
            @Query("new_response") boolean newResponse
    );

    /**
     * Produces the same request as createInsightCard; only the method name differs.
     */
    @POST("/api/v2/cards")
    Call<Card> createInsightCardV2(
            @Body PostNewInsightParameters postNewInsightParameters,
            @Query("new_response") boolean newResponse
    );

    /**
     * The card id is used twice through two independent arguments: mCardId fills the {id} path
     * segment and cardId fills the id query parameter. Retrofit sends whatever each argument
     * holds, even if the two differ.
     */
    @GET("/api/v2/cards/{id}/shared")
    Call<TeamsAndIndividuals> getSharedCardTeams(@Path("id") String mCardId, @Query("id") String cardId, @Query("q") String query, @Query("limit") int mLimit, @Query("offset") int offset);

    /**
     * Relative path with a .json suffix on the last segment. With a base URL ending in /x/, a card
     * id of 9 is sent to /x/api/v2/cards/9/rate.json.
     */
    @PUT("api/v2/cards/{id}/rate.json")
    Call<Card> rateCard(
            @Path("id") String id,
            @Body ContentRatingItem contentRatingItem,
            @Query("new_response") boolean newResponse
    );

    /**
     * Retrofit URL-encodes path values before substituting them. An id containing a space is sent
     * as %20 rather than breaking the path.
     */
    @DELETE("/api/v2/cards/{id}")
    Call<ResponseResult> deleteCard(@Path("id") String id);

    /**
     * The two path segments take different types: the card id as a String and the comment id as an
     * int, converted with String.valueOf.
     */
    @DELETE("/api/v2/cards/{card_id}/comments/{comment_id}")
    Call<ResponseResult> deleteComment(
            @Path("card_id") String id,
            @Path("comment_id") int commentId
    );

    /**
     * PUT carrying EditSmartbiteParameters; postToChannel sends the same body type to a different
     * path.
     */
    @PUT("/api/v2/cards/{id}")
    Call<Card> updateCard(
            @Path("id") String id,
            @Body EditSmartbiteParameters editSmartbiteParameters,
            @Query("new_response") boolean newResponse
    );

    @POST("/api/v2/cards/{id}/publish")
    Call<ResponseResult> publishCard(@Path("id") String cardId);

    /**
     * Same empty-body POST shape as publishCard, differing only in the final segment.
     */
    @POST("/api/v2/cards/{id}/dismiss")
    Call<ResponseResult> dismissCard(@Path("id") String cardId);

    /**
     * ShareToGroupBodyParameter is serialised as the body. The reply is mapped to ShareGroup
     * rather than the ResponseResult most card actions return.
     */
    @POST("/api/v2/cards/{id}/share")
    Call<ShareGroup> shareCard(
            @Path("id") String cardId,
            @Body ShareToGroupBodyParameter shareToGroupBodyParameter
    );

    /**
     * The ordering data travels in the CustomOrderCardParameter body; the path only identifies the
     * card.
     */
    @POST("/api/v2/cards/{id}/custom_order")
    Call<ResponseResult> setCustomCardOrder(
            @Path("id") String cardId,
            @Body CustomOrderCardParameter customOrderCardParameter
    );

    /**
     * The int id is converted with String.valueOf before substitution, so 42 requests
     * /api/v2/video_streams/42.
     */
    @GET("/api/v2/video_streams/{id}")
    Call<CloudRecordingConfigResponse> getVideoStream(@Path("id") int id);

    /**
     * Literal uuid segment. getVideoStream can never produce this path because its {id} comes from
     * an int, so the two do not collide.
     */
    @GET("/api/v2/video_streams/uuid")
    Call<CloudRecordingConfigResponse> getCloudRecordingConfig();

    /**
     * videoStreamAction(id, "start") builds this same request. This method is the fixed-name form
     * of it.
     */
    @POST("/api/v2/video_streams/{id}/start")
    Call<ResponseResult> startVideoStream(@Path("id") int id);

    /**
     * Each ArrayList becomes one repeated parameter per element. For example, sourcesList [a, b]
     * sends source_id[]=a and source_id[]=b, while an empty or null list adds nothing. A null
     * fromDate or tillDate is omitted rather than sent empty.
     */
    @GET("/api/v2/search")
    Call<Search> searchContent(
            @Query("q") String query,
            @Query("source_id[]") ArrayList<String> sourcesList,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("content_type[]") ArrayList<String> contentTypes,
            @Query("query_type") String queryType,
            @Query("segregate_pathways") boolean segregatePathways,
            @Query("rating[]") ArrayList<String> contentRating,
            @Query("level[]") ArrayList<String> levelsSelected,
            @Query("from_date") String fromDate,
            @Query("till_date") String tillDate
    );

    /**
     * Shares /api/v2/search with searchContent but deserialises into Insight. lastTimeMillis is
     * written as the decimal text of the long. loadTags and loadMentions are primitives and are
     * always present.
     */
    @GET("/api/v2/search")
    Call<Insight> searchContentInsights(
            @Query("fields") String insightsCardFields,
            @Query("q") String query,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("only_private") boolean onlyPrivate,
            @Query("sort_attr") String sortAttr,
            @Query("sort_order") String sortOrder,
            @Query("last_access_at") long lastTimeMillis,
            @Query("content_type[]") ArrayList<String> insightsCardTypes,
            @Query("load_tags") boolean loadTags,
            @Query("load_mentions") boolean loadMentions
    );

    /**
     * writables is a String here, so the caller controls the exact text. getWritableChannels sends
     * the same parameter from a boolean as true or false.
     */
    @GET("/api/v2/channels")
    Call<ChannelInnerModel> searchChannels(
            @Query("q") String query,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("fields") String fields,
            @Query("writables") String writables
    );

    /**
     * No parameters, so no paging: the whole reply is one ChannelInnerModel.
     */
    @GET("/api/v2/channels/as_curator")
    Call<ChannelInnerModel> getChannelsAsCurator();

    /**
     * isPrivate is a boxed Boolean. Null omits is_private altogether, while TRUE or FALSE sends
     * the text. The two name lists become repeated collaborators_names[] and curators_names[]
     * parameters, one per element.
     */
    @GET("/api/v2/channels/search")
    Call<ChannelInnerModel> searchChannelsAdvanced(
            @Query("fields") String fields,
            @Query("q") String query,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("skip_aggs") boolean skipAggs,
            @Query("is_private") Boolean isPrivate,
            @Query("collaborators_names[]") ArrayList<String> collaboratorNames,
            @Query("curators_names[]") ArrayList<String> curatorNames
    );

    /**
     * Smallest use of the channel search path, sending only q. searchChannelsAdvanced and
     * searchChannelsWithCollaborators add fields, paging and name filters to the same endpoint.
     */
    @GET("/api/v2/channels/search")
    Call<ChannelInnerModel> searchChannelsByQuery(@Query("q") String query);

    // Fetch search channel cards from the given URL
    @GET
    Call<SearchChannelCardItem> searchChannelCardsByUrl(
            @Url String url,
            @Query("q") String query,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("author_id[]") List<Long> authorIds,
            @Query("source_display_name[]") List<String> displayNames,
            @Query("filter_by_language") boolean filterByLanguage
    );

    // Search Channel Cards
    @GET("/api/v2/cards")
    Call<Channel> getChannelCardsByChannel(
            @Query("channel_id[]") int channelId,
            @Query("card_type[]") ArrayList<String> list,
            @Query("sort") String mSortBy,
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    /**
     * int team id plus a .json suffix. Offset and limit page through the team's channels.
     */
    @GET("/api/v2/teams/{id}/channels.json")
    Call<ChannelInnerModel> getTeamChannels(
            @Path("id") int id,
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    /**
     * Parameterless GET mapped to InitialSearchResult.
     */
    @GET("/api/v2/search/initial_state")
    Call<InitialSearchResult> getInitialSearchState();

    /**
     * uuid is a String and is omitted when null. limit, offset and filter_by_language are
     * primitives and always sent.
     */
    @GET("/api/v2/discover/carousel_content")
    Call<CardInnerModel> getDiscoverCarousel(
            @Query("uuid") String uid,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("filter_by_language") boolean filterByLanguage
    );

    /**
     * Four discover methods (carousel, trending cards, trending pathways and trending journeys)
     * map to CardInnerModel; this one sends no fields selector.
     */
    @GET("/api/v2/discover/trending_cards")
    Call<CardInnerModel> getTrendingCards(
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("filter_by_language") boolean filterByLanguage
    );

    /**
     * Same parameter set as getTrendingJourneys; only the final path segment differs.
     */
    @GET("/api/v2/discover/trending_pathways")
    Call<CardInnerModel> getTrendingPathways(
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("fields") String fields,
            @Query("filter_by_language") boolean filterByLanguage
    );

    /**
     * Identical parameters to getTrendingPathways, posted to the journeys segment.
     */
    @GET("/api/v2/discover/trending_journeys")
    Call<CardInnerModel> getTrendingJourneys(
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("fields") String fields,
            @Query("filter_by_language") boolean filterByLanguage
    );

    /**
     * Same parameters as the trending pathways and journeys calls, but the reply is mapped to
     * DiscoverVideoStreamModel instead of CardInnerModel.
     */
    @GET("/api/v2/discover/videos")
    Call<DiscoverVideoStreamModel> getDiscoverVideos(
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("fields") String fields,
            @Query("filter_by_language") boolean filterByLanguage
    );

    /**
     * The only discover call here without filter_by_language; it sends just limit and offset.
     */
    @GET("/api/v2/discover/channels")
    Call<ChannelInnerModel> getDiscoverChannels(@Query("limit") int limit, @Query("offset") int offset);

    /**
     * Shares its parameter set and Search response type with searchDailyLearnings; only the path
     * differs.
     */
    @GET("/api/v2/user_daily_learnings")
    Call<Search> getDailyLearnings(
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("filter_by_language") boolean filterByLanguage
    );

    /**
     * Same three parameters as getDailyLearnings, under the search_user_daily_learnings sub-path.
     */
    @GET("/api/v2/user_daily_learnings/search_user_daily_learnings")
    Call<Search> searchDailyLearnings(
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("filter_by_language") boolean filterByLanguage
    );

    /**
     * The ContentAnalytics body type is also used by recordSearchEvent, which posts it to a
     * different analytics path.
     */
    @POST("/api/v2/analytics/visit")
    Call<ResponseResult> recordVisit(@Body ContentAnalytics contentAnalytics);

    /**
     * The channel id is an int here, while getChannel takes a String. Both are substituted as
     * text, so 7 and "7" produce the same path.
     */
    @PUT("/api/v2/channels/{id}")
    Call<Channel> updateChannel(
            @Path("id") int channelId,
            @Body CreateOrEditChannelParameters createOrEditChannelParameters
    );

    /**
     * Uses the same CreateOrEditChannelParameters body as updateChannel, posted to the collection
     * path instead of a channel id.
     */
    @POST("/api/v2/channels")
    Call<Channel> createChannel(@Body CreateOrEditChannelParameters createOrEditChannelParameters);

    /**
     * A null fields value drops the query, so the request is just the channel path.
     */
    @GET("/api/v2/channels/{id}")
    Call<Channel> getChannel(
            @Path("id") String channelId,
            @Query("fields") String fields
    );

    /**
     * Bodyless POST; followChannel and unfollowChannel differ only in their final segment.
     */
    @POST("/api/v2/channels/{id}/follow")
    Call<ResponseResult> followChannel(@Path("id") int channelId);

    /**
     * Counterpart of followChannel with the same empty-body POST shape.
     */
    @POST("/api/v2/channels/{id}/unfollow")
    Call<ResponseResult> unfollowChannel(@Path("id") int channelId);

    /**
     * DELETE whose team ids travel as repeated query parameters, not a body. For example, [3, 4]
     * sends ids=3&ids=4, with no brackets on the name, unlike the user_ids[] lists elsewhere.
     */
    @DELETE("/api/v2/channels/{id}/teams")
    Call<ResponseResult> removeChannelTeams(@Path("id") int channelId, @Query("ids") List<Integer> teamIds);

    /**
     * Path under /api without the v2 segment, unlike most card calls.
     */
    @POST("/api/poll_cards")
    Call<Card> createPollCard(@Body CreatePollCardParameter pollCardParameter);

    /**
     * Two path segments: the card id and the event sku, each URL-encoded by Retrofit.
     */
    @POST("/api/v2/cards/{card_id}/course_events/{event_sku}/enroll_learner")
    Call<InlineEnrollment> enrollLearner(@Path("card_id") String mCardId, @Path("event_sku") String sku);

    /**
     * The argument named courseEnrollment fills the {event_sku} segment. The InfluxEvent object is
     * serialised as the body.
     */
    @POST("/api/v2/cards/{card_id}/course_events/{event_sku}/record_event")
    Call<ResponseResult> recordCourseEvent(@Path("card_id") String mCardId, @Path("event_sku") String courseEnrollment, @Body InfluxEvent influxEvent);

    /**
     * isNewResponse is always sent as new_response, even when false.
     */
    @GET("/api/v2/cards/{id}")
    Call<Card> getCard(@Path("id") String insightCardID, @Query("new_response") boolean isNewResponse);

    @PUT("/api/v2/cards/{card_id}/start")
    Call<Assignment> startCard(@Path("card_id") String cardId);

    /**
     * Equivalent to videoStreamAction(id, "ping").
     */
    @POST("/api/v2/video_streams/{id}/ping")
    Call<ResponseResult> pingVideoStream(@Path("id") int id);

    /**
     * videoStreamAction(id, "stop") builds the same request but maps the reply to ResponseResult;
     * this method maps it to VideoStream instead.
     */
    @POST("/api/v2/video_streams/{id}/stop")
    Call<VideoStream> stopVideoStream(@Path("id") int id);

    /**
     * Generic form of the start, ping and stop POSTs, with action filling the last segment. For
     * example, action "stop" with id 5 requests /api/v2/video_streams/5/stop, the same request
     * stopVideoStream makes.
     */
    @POST("/api/v2/video_streams/{id}/{actionName}")
    Call<ResponseResult> videoStreamAction(
            @Path("id") int videoStreamId,
            @Path("actionName") String action
    );

    /**
     * Offset and limit paging over the viewers of one stream.
     */
    @GET("/api/v2/video_streams/{id}/viewers")
    Call<VideoStreamViewer> getVideoStreamViewers(
            @Path("id") int videoStreamId,
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    /**
     * action_type selects which metric's users are listed. The reply is a list body converted
     * straight to List<User> rather than a wrapper model.
     */
    @GET("/api/v2/cards/{card_id}/metric_users")
    Call<List<User>> getCardMetricUsers(
            @Path("card_id") String cardId,
            @Query("action_type") String likesKey,
            @Query("limit") int LIMIT,
            @Query("offset") int offset
    );

    /**
     * Counts come back in a ContentAnalyticCount for the card in the path.
     */
    @GET("/api/v2/cards/{card_id}/metric")
    Call<ContentAnalyticCount> getCardMetric(@Path("card_id") String insightCardId);

    /**
     * Parameterless apart from the int stream id; the reply is mapped to VideoStreamPreSigned.
     */
    @GET("/api/v2/video_streams/{id}/presigned_post_url")
    Call<VideoStreamPreSigned> getPresignedPostUrl(@Path("id") int id);

    @Xml
    @POST("/")
    Call<UploadVideoToS3BucketResponse> uploadVideoToS3(@Body RequestBody uploadRequestBody);

    /**
     * Same root POST as uploadVideoToS3, but the response is left as a raw ResponseBody. The
     * caller must read and close it to release the connection.
     */
    @POST("/")
    Call<ResponseBody> postRawBody(@Body RequestBody bodyPart);

    /**
     * Reuses PostNewInsightParameters, the body type of createInsightCard, under the quizzes path.
     */
    @POST("/api/v2/quizzes")
    Call<Card> createQuiz(@Body PostNewInsightParameters postNewInsightParameters);

    /**
     * The quiz id is a String substituted into the path; the report comes back as a
     * ResponseResult.
     */
    @GET("/api/v2/quizzes/{id}/report")
    Call<ResponseResult> getQuizReport(@Path("id") String quizID);

    /**
     * GET counterpart of checkFspEligibility: same path and same PostFspEligibilityResponse type.
     */
    @GET("/api/v2/dbt_eligibility_details")
    Call<PostFspEligibilityResponse> getDbtEligibilityDetails();

    /**
     * GET half of the personal_details pair; postPersonalDetails writes to the same path.
     */
    @GET("/api/v2/personal_details")
    Call<PostPersonalDetailsResponse> getPersonalDetails();

    /**
     * POST to the path read by getPersonalDetails, answered with the same response type.
     */
    @POST("/api/v2/personal_details")
    Call<PostPersonalDetailsResponse> postPersonalDetails(@Body PostPersonalDetails postPersonalDetails);

    /**
     * Posts PostFspEligibility to the path that getDbtEligibilityDetails reads.
     */
    @POST("/api/v2/dbt_eligibility_details")
    Call<PostFspEligibilityResponse> checkFspEligibility(@Body PostFspEligibility postFspEligibility);

    /**
     * Path outside /api, so it resolves against whichever base URL the instance has. Retrofit
     * percent-encodes the uri value, so any % already present in encodedUrl is sent as %25.
     */
    @GET("/v1beta1/uris:search")
    Call<WebRiskResponse> searchWebRiskUris(
            @Query("key") String phishingKey,
            @Query("threatTypes") String threatTypes,
            @Query("uri") String encodedUrl
    );

    /**
     * states becomes repeated state[] parameters. The int userId is always sent, 0 included.
     */
    @GET("/api/v2/topic_requests")
    Call<CustomTopic> getCustomTopicRequests(
            @Query("state[]") List<String> states,
            @Query("requestor_id") int userId
    );

    /**
     * Same endpoint as getCustomTopicRequests, filtered by text instead of requestor.
     */
    @GET("/api/v2/topic_requests")
    Call<CustomTopic> searchTopicRequests(
            @Query("q") String query,
            @Query("state[]") List<String> states
    );

    /**
     * POST whose topics travel as repeated topics[] query parameters, one per element. The body is
     * empty, and an empty list sends no topics at all.
     */
    @POST("/api/v2/topic_requests/batch_create")
    Call<ResponseResult> requestTopics(@Query("topics[]") List<String> topics);

    /**
     * POST half of the additional-info pair; the read side uses the additional_info path.
     */
    @POST("/api/v2/user_profile/collect_additional_info")
    Call<ResponseResult> collectAdditionalInfo(@Body PostProfileAdditionalInformation postProfileAdditionalInformation);

    /**
     * Parameterless read mapped to ProfileAdditionalInformation.
     */
    @GET("/api/v2/user_profile/additional_info")
    Call<ProfileAdditionalInformation> getAdditionalProfileInfo();

    /**
     * The Analyse object is serialised as the body; the reply is mapped to RequiredHomeKeyResult.
     */
    @POST("/api/v2/users/verify_sha")
    Call<RequiredHomeKeyResult> verifySha(@Body Analyse analyse);

    /**
     * Date range, state tabs, scope and timezone all go into the query. Null Strings are omitted
     * and selectedTab becomes repeated state[] parameters.
     */
    @GET("/api/v2/managers/team_learning_history")
    Call<ManagerAssignmentModel> getTeamLearningHistory(
            @Query("fields") String fieldManagerAssignments,
            @Query("sort") String sortManagerAssignments,
            @Query("order") String orderManagerAssignments,
            @Query("start_date") String startDate,
            @Query("end_date") String endDate,
            @Query("state[]") ArrayList<String> selectedTab,
            @Query("date_scope") String scope,
            @Query("tz") String timezone
    );

    /**
     * Same path as getManagerAssignmentsDue; this variant filters by a start and end range with
     * date_scope instead of due_at and states.
     */
    @GET("/api/v2/managers/assignments")
    Call<ManagerAssignmentModel> getManagerAssignments(
            @Query("fields") String fieldManagerAssignments,
            @Query("sort") String sortManagerAssignments,
            @Query("order") String orderManagerAssignments,
            @Query("start_date") String startDate,
            @Query("end_date") String endDate,
            @Query("date_scope") String scope,
            @Query("tz") String timezone
    );

    /**
     * Reuses the assignments path with due_at. Note that the argument named endDate fills due_at.
     */
    @GET("/api/v2/managers/assignments")
    Call<ManagerAssignmentModel> getManagerAssignmentsDue(
            @Query("fields") String fieldManagerAssignments,
            @Query("sort") String sortManagerAssignments,
            @Query("order") String orderManagerAssignments,
            @Query("due_at") String endDate,
            @Query("state[]") ArrayList<String> selectedTab,
            @Query("tz") String timezone
    );

    /**
     * version travels as a plain query String next to the date range and timezone.
     */
    @GET("/api/v2/managers/dashboard")
    Call<ManagerDashboardModel> getManagerDashboard(
            @Query("start_date") String startDate,
            @Query("end_date") String endDate,
            @Query("tz") String timezone,
            @Query("version") String version
    );

    /**
     * /api/v2/users/info is also requested by getReportersInfo and getCurrentUserInfo. Each maps
     * the reply to its own type, with the fields string deciding the content.
     */
    @GET("/api/v2/users/info")
    Call<Manager> getManagerInfo(@Query("fields") String managerInfoFields);

    @PUT("/api/v2/users/managers/{id}/assign")
    Call<ResponseResult> assignManager(@Path("id") int managerId);

    /**
     * Same path as getManagerInfo, converted to ReportersModel instead of Manager.
     */
    @GET("/api/v2/users/info")
    Call<ReportersModel> getReportersInfo(@Query("fields") String reportersFields);

    /**
     * Creates a bookmark from a body. deleteBookmark removes one with query parameters instead.
     */
    @POST("/api/v2/bookmarks")
    Call<ResponseResult> addBookmark(@Body BookmarkCardParameter bookmarkCardParameter);

    /**
     * POST used for a read: the BucketInfoModel body selects the content, and the reply is
     * converted to CustomBadgeModel.
     */
    @POST("/api/s3_bucket/get_content")
    Call<CustomBadgeModel> getS3Content(@Body BucketInfoModel bucketInfoModel);

    @Json
    @GET("/api/s3_uploads/configuration")
    Call<S3BucketConfiguration> getS3UploadConfiguration();

    /**
     * DELETE identified by two nested-key query parameters rather than a path id. A null argument
     * drops its parameter.
     */
    @DELETE("/api/v2/bookmarks")
    Call<ResponseResult> deleteBookmark(
            @Query("bookmark[content_id]") String contentId,
            @Query("bookmark[content_type]") String contentType
    );

    /**
     * Assignment details travel in the AssignCardParameter body.
     */
    @POST("/api/v2/assignments")
    Call<ResponseResult> assignCard(@Body AssignCardParameter assignCardParameter);

    /**
     * content_id and search_type are Strings, omitted when null; limit and offset page the result.
     */
    @GET("/api/v2/assignments/assigned")
    Call<TeamsAndIndividuals> getAssignedTeams(
            @Query("content_id") String cardId,
            @Query("search_type") String searchType,
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    /**
     * The SendReminderParameter body carries the reminder; the path holds no ids.
     */
    @POST("/api/v2/assignments/notify")
    Call<ResponseResult> sendAssignmentReminder(@Body SendReminderParameter sendReminderParameter);

    /**
     * Offset paging plus filters. assignmentState becomes repeated state[] parameters, null
     * Strings are omitted, and new_response is always sent.
     */
    @GET("/api/v2/assignments")
    Call<AssignmentCollection> getAssignments(
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("state[]") ArrayList<String> assignmentState,
            @Query("year_filter") String year,
            @Query("query") String query,
            @Query("order") String order,
            @Query("sort") String sort,
            @Query("mlp_period") String selectedMlpPeriod,
            @Query("fields") String assignmentsFields,
            @Query("new_response") boolean isNewLdpCard
    );

    /**
     * detailed_assignable and include_completed_assignments are Strings, so the exact text, such
     * as true, comes from the caller. Both booleans are always present.
     */
    @GET("/api/v2/assignments")
    Call<AssignmentCollection> getAssignmentsFiltered(
            @Query("detailed_assignable") String detailedAssignable,
            @Query("include_completed_assignments") String addCompleted,
            @Query("state[]") ArrayList<String> state,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("new_response") boolean isNewLdpCard,
            @Query("filter_by_language") boolean filterByLanguage
    );

    /**
     * Smallest of the three assignment list calls on this path: states, paging, language and
     * fields.
     */
    @GET("/api/v2/assignments")
    Call<AssignmentCollection> getAssignmentsByState(
            @Query("state[]") ArrayList<String> state,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("filter_by_language") boolean filterByLanguage,
            @Query("fields") String fields
    );

    /**
     * Parameterless GET mapped to NewAssignmentCount.
     */
    @GET("/api/v2/assignments/notice")
    Call<NewAssignmentCount> getNewAssignmentCount();

    /**
     * /api/v2/cards read as a Feed. is_official and filter_by_language are primitives and always
     * sent.
     */
    @GET("/api/v2/cards")
    Call<Feed> getCardFeed(
            @Query("is_official") boolean isOfficial,
            @Query("sort") String sort,
            @Query("limit") int LIMIT,
            @Query("offset") int offset,
            @Query("filter_by_language") boolean filterByLanguage,
            @Query("fields") String cardFields
    );

    /**
     * The same cards path read as Insight. The three ArrayLists become repeated card_type[],
     * state[] and card_subtype[] parameters, and author_id is always sent, 0 included.
     */
    @GET("/api/v2/cards")
    Call<Insight> getCardsByAuthor(
            @Query("author_id") int userId,
            @Query("card_type[]") ArrayList<String> cards,
            @Query("limit") int LIMIT,
            @Query("offset") int offset,
            @Query("state[]") ArrayList<String> cardState,
            @Query("card_subtype[]") ArrayList<String> mSubCardType,
            @Query("sort") String sort,
            @Query("filter_by_language") boolean filterByLanguage,
            @Query("fields") String cardFields
    );

    /**
     * Completions filtered by one state String, year, query and repeated card_types[]; null
     * Strings are omitted.
     */
    @GET("/api/v2/user_content_completions")
    Call<Insight> getCompletions(
            @Query("limit") int LIMIT,
            @Query("offset") int offset,
            @Query("state") String state,
            @Query("year_filter") String year,
            @Query("query") String query,
            @Query("card_types[]") ArrayList<String> cards,
            @Query("fields") String cardFields
    );

    /**
     * Same path as getCompletions without year, query or card type filters.
     */
    @GET("/api/v2/user_content_completions")
    Call<Insight> getCompletionsSummary(
            @Query("limit") int LIMIT,
            @Query("offset") int offset,
            @Query("state") String state,
            @Query("fields") String cardFields
    );

    /**
     * shared_type is a String and is omitted when null.
     */
    @GET("/api/v2/users/shared_cards")
    Call<Insight> getSharedCards(
            @Query("limit") int LIMIT,
            @Query("offset") int offset,
            @Query("shared_type") String shared
    );

    /**
     * Arguments fill parameters by position: the one named sortAscending fills sort and createdAt
     * fills order. q is omitted when null.
     */
    @GET("/api/v2/cards/{id}/addable_pathways")
    Call<CardInnerModel> getAddablePathways(@Path("id") String mCardId, @Query("limit") int limit, @Query("offset") int offset, @Query("sort") String sortAscending, @Query("order") String createdAt, @Query("new_response") boolean newResponse, @Query("q") String query);

    /**
     * The reply is a list body converted directly to List<PinCodeModel>.
     */
    @GET("/api/v2/pincodes/search")
    Call<List<PinCodeModel>> searchPincodes(
            @Query("pincode") String enteredPin,
            @Query("country_code") String countryCode,
            @Query("limit") int LIMIT,
            @Query("offset") int offset
    );

    /**
     * Sends writables as a boolean, unlike searchChannels' String form of the same parameter.
     */
    @GET("/api/v2/channels")
    Call<ChannelInnerModel> getWritableChannels(
            @Query("writables") boolean writables,
            @Query("limit") int LIMIT,
            @Query("offset") int offset
    );

    /**
     * isAuthor and isCurator are boxed Booleans. Null omits is_author or is_curator, so neither
     * filter is applied unless a value is passed.
     */
    @GET("/api/v2/channels")
    Call<ChannelInnerModel> getChannels(
            @Query("limit") int LIMIT,
            @Query("offset") int offset,
            @Query("is_author") Boolean isAuthor,
            @Query("is_curator") Boolean isCurator,
            @Query("order_label") String orderLabel,
            @Query("sort") String sort
    );

    /**
     * is_following is a primitive here and always sent, including is_following=false.
     */
    @GET("/api/v2/channels")
    Call<ChannelInnerModel> getFollowingChannels(
            @Query("limit") int LIMIT,
            @Query("offset") int offset,
            @Query("is_following") boolean isFollowing,
            @Query("order_label") String orderLabel,
            @Query("sort") String sort
    );

    /**
     * Channel listing with only paging and ordering on the shared /api/v2/channels path.
     */
    @GET("/api/v2/channels")
    Call<ChannelInnerModel> getChannelsOrdered(
            @Query("limit") int LIMIT,
            @Query("offset") int offset,
            @Query("order_label") String orderLabel,
            @Query("sort") String sort
    );

    /**
     * Offset is declared before limit, so it appears first in the query; followerFields is omitted
     * when null.
     */
    @GET("/api/v2/channels/{id}/followers")
    Call<Followers> getChannelFollowers(
            @Path("id") int id,
            @Query("fields") String followerFields,
            @Query("offset") int offset,
            @Query("limit") int LIMIT
    );

    /**
     * Pages by offset and also passes last_card_id. A null lastCardId omits that parameter and
     * leaves only offset and limit.
     */
    @GET("/api/v2/channels/{channel_id}/curatable_cards")
    Call<ChannelCardsData> getCuratableCards(
            @Path("channel_id") int channelId,
            @Query("limit") int LIMIT,
            @Query("offset") int offset,
            @Query("user_posted_content") boolean isClc,
            @Query("last_card_id") String lastCardId
    );

    /**
     * Limit only, with no offset, so a single page of curators is requested.
     */
    @GET("/api/v2/channels/{id}/curators")
    Call<ChannelUser> getChannelCurators(
            @Path("id") int channelId,
            @Query("limit") int limit
    );

    /**
     * Limit-only read like getChannelCurators, on the trusted_collaborators segment.
     */
    @GET("/api/v2/channels/{id}/trusted_collaborators")
    Call<ChannelUser> getTrustedCollaborators(
            @Path("id") int channelId,
            @Query("limit") int limit
    );

    /**
     * Same limit-only shape as the curator and trusted collaborator reads.
     */
    @GET("/api/v2/channels/{id}/contributors")
    Call<ChannelUser> getChannelContributors(
            @Path("id") int channelId,
            @Query("limit") int limit
    );

    /**
     * Searches users not yet contributing, paging by offset; a null searchTerm is omitted.
     */
    @GET("/api/v2/channels/{id}/not_contributors")
    Call<ChannelUser> getNotContributorsList(
            @Path("id") int channelId,
            @Query("search_term") String searchTerm,
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    /**
     * Same endpoint as getNotContributorsList, plus the always-sent trusted flag.
     */
    @GET("/api/v2/channels/{id}/not_contributors")
    Call<ChannelUser> getNotContributors(
            @Path("id") int channelId,
            @Query("search_term") String searchTerm,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("trusted") boolean trusted
    );

    /**
     * Same shape as getNotContributorsList, on the not_curators segment.
     */
    @GET("/api/v2/channels/{id}/not_curators")
    Call<ChannelUser> getNotCurators(
            @Path("id") int channelId,
            @Query("search_term") String searchTerm,
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    @PUT("/api/v2/channels/{id}/subscribe")
    Call<ResponseResult> subscribeChannel(@Path("id") int id);

    /**
     * Mirror of subscribeChannel on the unsubscribe segment.
     */
    @PUT("/api/v2/channels/{id}/unsubscribe")
    Call<ResponseResult> unsubscribeChannel(@Path("id") int id);

    /**
     * Selected user ids travel as repeated query parameters on a PUT. For example, [12, 15] sends
     * user_ids[]=12 and user_ids[]=15, and the body is empty.
     */
    @PUT("/api/v2/channels/{id}/add_curators")
    Call<ResponseResult> addCurators(
            @Path("id") int channelId,
            @Query("user_ids[]") ArrayList<Integer> trustedSelected
    );

    /**
     * Same list encoding as addCurators, plus the always-sent trusted flag.
     */
    @PUT("/api/v2/channels/{id}/add_collaborators")
    Call<ResponseResult> addCollaborators(
            @Path("id") int channelId,
            @Query("user_ids[]") ArrayList<Integer> trustedSelected,
            @Query("trusted") boolean trustedCollaborator
    );

    /**
     * Removal uses PUT with a query list rather than DELETE.
     */
    @PUT("/api/v2/channels/{id}/remove_curators")
    Call<ResponseResult> removeCurators(
            @Path("id") int channelId,
            @Query("user_ids[]") ArrayList<Integer> usersSelected
    );

    /**
     * Removal counterpart of addCollaborators with the same trusted flag.
     */
    @PUT("/api/v2/channels/{id}/remove_collaborators")
    Call<ResponseResult> removeCollaborators(
            @Path("id") int channelId,
            @Query("user_ids[]") ArrayList<Integer> trustedSelected,
            @Query("trusted") boolean trusted
    );

    /**
     * Path under /groups rather than /api. The argument named channelId fills the group id.
     */
    @POST("/groups/{id}/posts")
    Call<ForumPost> postForumPost(
            @Path("id") int channelId,
            @Body PostForumPost postForumPost
    );

    /**
     * Root-level /posts path, outside /api.
     */
    @GET("/posts/{id}")
    Call<ForumPost> getForumPost(@Path("id") int postId);

    /**
     * Pages by page number rather than offset: limit 20 with page 3 asks for the third block of
     * twenty.
     */
    @GET("/groups/{id}/posts")
    Call<List<ForumPost>> getGroupPosts(
            @Path("id") int id,
            @Query("limit") int limit,
            @Query("page") int page
    );

    /**
     * Comment list on the /api/posts path. The reply is converted straight to List<Comment>.
     */
    @GET("/api/posts/{postId}/comments")
    Call<List<Comment>> getPostComments(
            @Path("postId") int postId,
            @Query("limit") int limit,
            @Query("order") String order
    );

    /**
     * Same endpoint as getPostComments. The int argument named nextUrl fills first_item_id,
     * anchoring the page at a given comment.
     */
    @GET("/api/posts/{postId}/comments")
    Call<List<Comment>> getPostCommentsAfter(
            @Path("postId") int postId,
            @Query("first_item_id") int nextUrl,
            @Query("limit") int limit,
            @Query("order") String order
    );

    /**
     * PostNewCommentParameters is also posted by postCardComment, postTeamComment and
     * postActivityComment to their own paths.
     */
    @POST("/api/posts/{postId}/comments")
    Call<Comment> postComment(
            @Path("postId") int postID,
            @Body PostNewCommentParameters newCommentParameters
    );

    /**
     * Card comments use a String card id, while post comments use an int post id.
     */
    @POST("/api/v2/cards/{card_id}/comments")
    Call<Comment> postCardComment(
            @Path("card_id") String cardId,
            @Body PostNewCommentParameters newCommentParameters
    );

    /**
     * Offset paging with order and fields; null Strings are omitted.
     */
    @GET("/api/v2/cards/{card_id}/comments")
    Call<CommentsBody> getCardComments(
            @Path("card_id") String cardId,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("order") String order,
            @Query("fields") String fields
    );

    /**
     * Fetches one file resource by its int id.
     */
    @GET("/api/v2/file_resources/{id}")
    Call<FileResource> getFileResource(@Path("id") int id);

    /**
     * Multipart POST in which each map entry becomes one part named by its key. Retrofit throws
     * IllegalArgumentException when the request is built if the map holds a null key or value.
     */
    @Multipart
    @POST("/api/v2/file_resources")
    Call<FileResource> uploadFileResource(@PartMap Map<String, RequestBody> content);

    @GET
    Call<Filestack> getFilestack(@Url String fileId);

    @GET
    @Streaming
    Call<ResponseBody> downloadStream(@Url String url);

    /**
     * Parameterless GET mapped to PubnubChannel.
     */
    @GET("/api/v2/users/pubnub_channels")
    Call<PubnubChannel> getPubnubChannels();

    /**
     * profile_visited is a primitive, so every lookup sends it, true or false.
     */
    @GET("/api/v2/users/{id}")
    Call<User> getUser(
            @Path("id") String userId,
            @Query("profile_visited") boolean hitProfileApi
    );

    /**
     * Relative path, so it is appended to the base URL's path rather than replacing it.
     */
    @GET("api/v2/users/{id}/courses")
    Call<UserCourseModel> getUserCourses(@Path("id") int resumeProfileId);

    /**
     * Third reader of /api/v2/users/info, mapping the reply to User.
     */
    @GET("/api/v2/users/info")
    Call<User> getCurrentUserInfo(@Query("fields") String fields);

    /**
     * /api/v2/users/search is also used by searchContributableUsers, searchUsersExcluding and
     * searchUsersExcludingTeam. This variant adds repeated search_by[] and expertises_names[]
     * filters and two always-sent flags.
     */
    @GET("/api/v2/users/search")
    Call<UsersModel> searchUsers(
            @Query("fields") String fields,
            @Query("q") String query,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("skip_aggs") boolean skipAggs,
            @Query("search_by[]") ArrayList<String> searchBy,
            @Query("followers") boolean followers,
            @Query("following") boolean following,
            @Query("expertises_names[]") ArrayList<String> expertiseNames
    );

    /**
     * exclude_user_ids[] is repeated once per id. An empty list excludes nobody, because no
     * parameter is sent.
     */
    @GET("/api/v2/users/search")
    Call<UsersModel> searchContributableUsers(
            @Query("fields") String fields,
            @Query("q") String query,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("user_teams") boolean userTeams,
            @Query("contributable_entity") String contributableEntity,
            @Query("exclude_user_ids[]") ArrayList<Integer> excludeUserIds
    );

    /**
     * Slimmer exclusion search: query, paging, fields and the repeated id list.
     */
    @GET("/api/v2/users/search")
    Call<UsersModel> searchUsersExcluding(
            @Query("q") String query,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("fields") String fields,
            @Query("exclude_user_ids[]") ArrayList<Integer> excludeUserIds
    );

    /**
     * Excludes a single team; the int is always sent, 0 included.
     */
    @GET("/api/v2/users/search")
    Call<UsersModel> searchUsersExcludingTeam(
            @Query("fields") String fields,
            @Query("q") String query,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("exclude_team_id") int excludeTeamId
    );

    /**
     * Empty-body POST, paired with unfollowUser.
     */
    @POST("/api/v2/users/{id}/follow")
    Call<ResponseResult> followUser(@Path("id") int userId);

    /**
     * Mirror of followUser on the unfollow segment.
     */
    @POST("/api/v2/users/{id}/unfollow")
    Call<ResponseResult> unfollowUser(@Path("id") int userId);

    /**
     * Parameterless GET mapped to WalletBalance.
     */
    @GET("/api/v2/users/wallet_balance")
    Call<WalletBalance> getWalletBalance();

    /**
     * The team id is a String here, while most team calls take an int.
     */
    @GET("/api/v2/teams/{id}")
    Call<TeamListItem> getTeam(@Path("id") String teamId);

    /**
     * Reply mapped to CommentsBody, the same type getCardComments returns. only_conversations is
     * always sent.
     */
    @GET("/api/v2/teams/{id}/activity_streams")
    Call<CommentsBody> getTeamActivity(
            @Path("id") int groupId,
            @Query("limit") int LIMIT,
            @Query("offset") int offset,
            @Query("only_conversations") boolean onlyConversations
    );

    /**
     * Relative path, so it resolves under the base URL's path.
     */
    @POST("api/v2/teams/{id}/comments")
    Call<Comment> postTeamComment(
            @Path("id") int groupId,
            @Body PostNewCommentParameters newCommentParameters
    );

    /**
     * Relative path like postTeamComment. The argument named groupId fills the activity stream id.
     */
    @POST("api/v2/activity_streams/{id}/comments")
    Call<Comment> postActivityComment(
            @Path("id") int groupId,
            @Body PostNewCommentParameters newCommentParameters
    );

    /**
     * pending and all are Strings. getTeamsAll sends all as a boolean instead, and a null here
     * omits the parameter.
     */
    @GET("/api/v2/teams")
    Call<TeamsAndIndividuals> getTeams(
            @Query("role") String role,
            @Query("limit") int LIMIT,
            @Query("offset") int offset,
            @Query("pending") String pending,
            @Query("all") String all
    );

    /**
     * Text search on the teams search path, sending limit, offset and q only.
     */
    @GET("/api/v2/teams/search")
    Call<TeamsAndIndividuals> searchTeamsByQuery(
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("q") String query
    );

    /**
     * Filters the plain /api/v2/teams listing with search_term and two always-sent booleans,
     * instead of using the search path.
     */
    @GET("/api/v2/teams")
    Call<TeamsAndIndividuals> searchTeamsPending(
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("search_term") String query,
            @Query("writables") boolean writables,
            @Query("pending") boolean pending
    );

    /**
     * Relative path. Otherwise the same as searchTeamsPending without the pending flag.
     */
    @GET("api/v2/teams")
    Call<TeamsAndIndividuals> getWritableTeams(
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("search_term") String query,
            @Query("writables") boolean writables
    );

    /**
     * The argument named group fills fields, and writables is sent as a String.
     */
    @GET("/api/v2/teams/search")
    Call<TeamsAndIndividuals> searchTeamsWritable(
            @Query("q") String query,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("fields") String group,
            @Query("writables") String writables
    );

    /**
     * is_private is a String here. The admin and leader filters become repeated admins_names[] and
     * leaders_names[] parameters.
     */
    @GET("/api/v2/teams/search")
    Call<TeamsAndIndividuals> searchTeams(
            @Query("fields") String teamFields,
            @Query("q") String query,
            @Query("limit") int LIMIT,
            @Query("offset") int offset,
            @Query("skip_aggs") boolean skipAggs,
            @Query("is_private") String isPrivate,
            @Query("admins_names[]") ArrayList<String> adminFilter,
            @Query("leaders_names[]") ArrayList<String> leaderFilter
    );

    /**
     * The same PostCreateGroupParameter body is reused by updateTeam.
     */
    @POST("/api/v2/teams")
    Call<TeamListItem> createTeam(@Body PostCreateGroupParameter postCreateGroupParameter);

    /**
     * Updates the team in the path with the same body type createTeam posts.
     */
    @PUT("/api/v2/teams/{id}")
    Call<TeamListItem> updateTeam(
            @Path("id") int Id,
            @Body PostCreateGroupParameter postCreateGroupParameter
    );

    /**
     * The InviteUserGroup body lists who to invite.
     */
    @POST("/api/v2/teams/{id}/invite")
    Call<ResponseResult> inviteToTeam(
            @Path("id") int teamId,
            @Body InviteUserGroup inviteUserGroup
    );

    /**
     * DELETE for several users at once via repeated user_ids[]; removeTeamMember removes one user
     * by path instead.
     */
    @DELETE("/api/v2/teams/{id}/users")
    Call<ResponseResult> removeTeamUsers(
            @Path("id") int teamId,
            @Query("user_ids[]") ArrayList<Integer> mGroupMemberSelected,
            @Query("is_pending") boolean isPending
    );

    @HTTP(hasBody = true, method = "DELETE", path = "/api/v2/teams/{id}/remove_teams_type")
    Call<ResponseResult> removeTeamsType(
            @Path("id") int teamId,
            @Body LeaderAdminDeleteParam leaderAdmin
    );

    /**
     * The leave segment distinguishes this from deleteTeam, which sends DELETE to the bare team
     * path.
     */
    @DELETE("/api/v2/teams/{id}/leave")
    Call<ResponseResult> leaveTeam(@Path("id") int teamId);

    /**
     * DELETE on the team path itself, with no suffix.
     */
    @DELETE("/api/v2/teams/{id}")
    Call<ResponseResult> deleteTeam(@Path("id") int teamId);

    /**
     * Empty-body POST, like accept_invite and decline_invite.
     */
    @POST("/api/v2/teams/{id}/join")
    Call<ResponseResult> joinTeam(@Path("id") int teamId);

    /**
     * Same empty-body POST shape as joinTeam.
     */
    @POST("/api/v2/teams/{id}/accept_invite")
    Call<ResponseResult> acceptTeamInvite(@Path("id") int teamId);

    /**
     * Counterpart of acceptTeamInvite.
     */
    @POST("/api/v2/teams/{id}/decline_invite")
    Call<ResponseResult> declineTeamInvite(@Path("id") int teamId);

    /**
     * user_type filters the member list and is omitted when null, leaving it unfiltered.
     */
    @GET("/api/v2/teams/{id}/users")
    Call<GroupMemberList> getTeamMembers(
            @Path("id") int id,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("user_type") String filterType
    );

    /**
     * The AddChannelInGroupModel body carries the channels to link.
     */
    @POST("/api/v2/teams/{id}/teams_channels")
    Call<ResponseResult> addChannelsToTeam(
            @Path("id") int teamId,
            @Body AddChannelInGroupModel addChannelInGroupModel
    );

    /**
     * The card id is an int here, unlike the String card ids in most card paths.
     */
    @GET("/api/v2/project_cards/{card_id}/users")
    Call<GroupMember> getProjectUsers(
            @Path("card_id") int cardId,
            @Query("user_type") String type
    );

    /**
     * Path outside /api. topic_ids[] repeats once per selected id, and null Strings are omitted.
     */
    @GET("/taxonomy_keywords/search_topics")
    Call<SearchTopicInnerModel> searchTaxonomyTopics(
            @Query("query") String query,
            @Query("language") String locale,
            @Query("topic_ids[]") ArrayList<String> selectedTopicIds,
            @Query("kind") String kindParamForTopicsSearch,
            @Query("fields") String fields);

    /**
     * getCardStructuredItems and getStructuredItemsForUser use the same
     * /api/v2/structures/{x}/structured_items shape. They differ only in the fields parameter
     * name: channel_fields, cards_fields or user_fields.
     */
    @GET("/api/v2/structures/{channel_id}/structured_items")
    Call<StructureItemInnerModel> getChannelStructuredItems(
            @Path("channel_id") String channelId,
            @Query("channel_fields") String teamFields,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("filter_by_language") boolean filterByLanguage
    );

    /**
     * The converter must read a two-level object into Map<String, Map<String, StructuredItems>>.
     * structure_ids[] repeats once per id.
     */
    @GET("/api/v2/structured_items/entities_data")
    Call<Map<String, Map<String, StructuredItems>>> getStructuredItemsEntities(
            @Query("structure_ids[]") List<String> structureIds,
            @Query("channel_fields") String entityFields,
            @Query("filter_by_language") boolean filterByLanguage
    );

    /**
     * Same shape as getChannelStructuredItems but sends cards_fields.
     */
    @GET("/api/v2/structures/{card_id}/structured_items")
    Call<StructureItemInnerModel> getCardStructuredItems(
            @Path("card_id") String cardId,
            @Query("cards_fields") String cardsFields,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("filter_by_language") boolean filterByLanguage
    );

    /**
     * The argument named searchTerm fills channel_card_state, and ugc is always sent.
     */
    @GET("/api/v2/channels/{id}/cards")
    Call<ChannelCardsData> getChannelCards(
            @Path("id") int channelId,
            @Query("limit") int LIMIT,
            @Query("offset") int offset,
            @Query("ugc") boolean ugc,
            @Query("channel_card_state") String searchTerm
    );

    /**
     * cardTypes and states become repeated card_type[] and state[] parameters.
     */
    @GET("/api/v2/channels/{channel_id}/cards")
    Call<CardInnerModel> getChannelCardsByType(
            @Path("channel_id") int channelId,
            @Query("card_type[]") ArrayList<String> cardTypes,
            @Query("state[]") ArrayList<String> states,
            @Query("sort") String sort,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("filter_by_language") boolean filterByLanguage
    );

    /**
     * card_ids repeats without brackets, one parameter per id, on a DELETE with no body.
     */
    @DELETE("/api/v2/channels/{id}/remove_cards")
    Call<ResponseResult> removeChannelCards(@Path("id") int channelId, @Query("card_ids") List<String> cardIds);

    /**
     * PUT with no body; curateChannelCard uses the same two-segment path ending in curate.
     */
    @PUT("/api/v2/channels/{channel_id}/cards/{card_id}/skip")
    Call<ResponseResult> skipChannelCard(
            @Path("channel_id") int channelId,
            @Path("card_id") String cardId
    );

    /**
     * Sibling of skipChannelCard, differing only in the last segment.
     */
    @PUT("/api/v2/channels/{channel_id}/cards/{card_id}/curate")
    Call<ResponseResult> curateChannelCard(@Path("channel_id") int channelId, @Path("card_id") String cardId);

    /**
     * The BulkChannelCurate body carries the batch, and the reply is mapped to
     * SubmitCurateContent.
     */
    @POST("/api/v2/channels/{channel_id}/bulk_curate")
    Call<SubmitCurateContent> bulkCurateChannel(
            @Path("channel_id") int channelId,
            @Body BulkChannelCurate storyCuration
    );

    /**
     * POST whose int argument named assignmentId fills content_id in the query; the body is empty.
     */
    @POST("/api/v2/assignments/dismiss")
    Call<ResponseResult> dismissAssignment(@Query("content_id") int assignmentId);

    /**
     * Relative path with appId, resourceId, sourceId and mode segments; the base URL this
     * interface is built against decides which host receives it, so this call only works on a
     * Retrofit instance pointed at the recording service rather than the GalvaTro host.
     */
    @GET("/v1/apps/{appId}/cloud_recording/resourceid/{resourceId}/sid/{sourceId}/mode/{mode}/query")
    Call<CloudRecordingResponse> queryCloudRecording(
            @Path("appId") String appId,
            @Path("resourceId") String resourceId,
            @Path("sourceId") String sourceId,
            @Path("mode") String mode
    );

    /**
     * Unlike query and stop, this path has no sid segment. The CloudRecordingParameter body
     * carries the settings.
     */
    @POST("/v1/apps/{appId}/cloud_recording/resourceid/{resourceId}/mode/{mode}/start")
    Call<CloudRecordingResponse> startCloudRecording(
            @Path("appId") String appId,
            @Path("resourceId") String resourceId,
            @Path("mode") String mode,
            @Body CloudRecordingParameter cloudRecordingParameter
    );

    /**
     * Same path shape as the query call but POSTed with a body, ending in stop.
     */
    @POST("/v1/apps/{appId}/cloud_recording/resourceid/{resourceId}/sid/{sourceId}/mode/{mode}/stop")
    Call<CloudRecordingResponse> stopCloudRecording(
            @Path("appId") String appId,
            @Path("resourceId") String resourceId,
            @Path("sourceId") String sourceId,
            @Path("mode") String mode,
            @Body CloudRecordingParameter cloudRecordingParameter
    );

    /**
     * Needs only the app id in the path, unlike start, query and stop.
     */
    @POST("/v1/apps/{appId}/cloud_recording/acquire")
    Call<CloudRecordingResponse> acquireCloudRecording(
            @Path("appId") String appId,
            @Body CloudRecordingParameter cloudRecordingParameter
    );

    /**
     * Parameterless GET mapped to CandidatesKey.
     */
    @GET("/api/v2/users/accessible_candidates")
    Call<CandidatesKey> getAccessibleCandidates();

    /**
     * Reads the history that addSearchHistory, clearSearchHistory and deleteSearchHistory change.
     */
    @GET("/api/v2/search/history")
    Call<RecentSearchModel> getSearchHistory();

    /**
     * Bodyless POST; Retrofit supplies an empty body.
     */
    @POST("/api/v2/search/clear_history")
    Call<ResponseResult> clearSearchHistory();

    /**
     * The trailing slash in the path is kept as written. Pages are chosen by page and per_page.
     */
    @GET("/api/offerings/all/")
    Call<List<PromotionalCourse>> getPromotionalCourses(
            @Query("include_enrolled") boolean includeEnrolled,
            @Query("page") int pageNum,
            @Query("per_page") int itemsPerPage
    );

    /**
     * This endpoint's page-size parameter is named perpage, not per_page as in
     * getPromotionalCourses.
     */
    @GET("/api/offerings/all/search")
    Call<SearchPromotionalCourse> searchPromotionalCourses(
            @Query("q") String query,
            @Query("page") int pageNum,
            @Query("perpage") int itemsPerPage
    );

    /**
     * The same EnrollPromotionalCourseParameters type is used for both the body and the reply.
     */
    @POST("/api/offerings/{promotionalCourseId}/enroll/")
    Call<EnrollPromotionalCourseParameters> enrollPromotionalCourse(@Path("promotionalCourseId") int promotionalCourseId,
                                                                    @Body EnrollPromotionalCourseParameters enrollPromotionalCourseParameters);

    /**
     * Relative path, so it is appended to the base URL's path. format, course_type and status are
     * omitted when null.
     */
    @GET("api/v1/user_courses")
    Call<ExternalLMSCourseList> getExternalLmsCourses(
            @Query("format") String format,
            @Query("user_id") int userId,
            @Query("page") int pageNum,
            @Query("per_page") int itemsPerPage,
            @Query("course_type") String courseType,
            @Query("status") String status
    );

    /**
     * Empty-body POST on the course id.
     */
    @POST("/api/courses/{id}/enroll")
    Call<ResponseResult> enrollCourse(@Path("id") int courseId);

    /**
     * The four offering calls key on one int offering id; this one reads the course block
     * structure.
     */
    @GET("/api/offerings/{id}/course_blocks")
    Call<CourseStructure> getOfferingCourseBlocks(@Path("id") int mOfferingId);

    /**
     * Progress for the same offering id used by the course block calls.
     */
    @GET("/api/offerings/{id}/course_progress")
    Call<CourseCompleted> getOfferingCourseProgress(@Path("id") int mOfferingId);

    /**
     * Read half of last_accessed; updateLastAccessedCourseItem PUTs to the same path.
     */
    @GET("/api/offerings/{id}/last_accessed")
    Call<LastAccessedCourseItem> getLastAccessedCourseItem(@Path("id") int offeringId);

    /**
     * Writes the LastAccessedCourseItemParameter body to the path getLastAccessedCourseItem reads.
     */
    @PUT("/api/offerings/{id}/last_accessed")
    Call<LastAccessedCourseItem> updateLastAccessedCourseItem(@Path("id") int offeringId, @Body LastAccessedCourseItemParameter params);

    /**
     * The argument named mSortBy fills type, and filter_by_language is always sent.
     */
    @GET("/api/v2/teams/{id}/cards")
    Call<CardInnerModel> getTeamCards(
            @Path("id") int id,
            @Query("limit") int LIMIT,
            @Query("offset") int offset,
            @Query("type") String mSortBy,
            @Query("filter_by_language") boolean filterByLanguage
    );

    /**
     * is_standalone_page is always sent; fields comes from the argument named teamFields.
     */
    @GET("/api/v2/pathways/{id}")
    Call<Card> getPathway(
            @Path("id") String insightCardID,
            @Query("is_standalone_page") boolean standAlone,
            @Query("fields") String teamFields
    );

    /**
     * Relative path with a raw ResponseBody reply, which the caller must close.
     */
    @POST("api/offerings/{id}/save_user_state")
    Call<ResponseBody> saveCourseBlockState(@Path("id") int offeringId, @Body CourseBlockStatusParameter params);

    /**
     * Relative path; the reply is mapped to AgoraDetails.
     */
    @GET("api/v2/video_streams/agora_details")
    Call<AgoraDetails> getAgoraDetails();

    /**
     * Body-based add; the reply is mapped to AddSearchHistoryResult.
     */
    @POST("/api/v2/search/add_to_history")
    Call<AddSearchHistoryResult> addSearchHistory(@Body AddSearchHistoryParameter addSearchHistoryParameter);

    /**
     * Path under /apis. The raw ResponseBody is returned unconverted and must be closed.
     */
    @GET("/apis/api/v1/activities/{id}/content")
    Call<ResponseBody> getActivityContent(@Path("id") String activityId);

    /**
     * Same /apis prefix as getActivityContent, converted to JciSumTotalActivityDetail.
     */
    @GET("/apis/api/v2/learner/activities/{id}")
    Call<JciSumTotalActivityDetail> getJciActivityDetail(@Path("id") String activityId);

    /**
     * The boolean argument named allKey fills my_teams_users and is always sent.
     */
    @GET("/api/v2/users/recommended_users")
    Call<People> getRecommendedUsers(
            @Query("limit") int LIMIT,
            @Query("offset") int offset,
            @Query("my_teams_users") boolean allKey,
            @Query("fields") String userFields
    );

    /**
     * Relative path; sends the same EditSmartbiteParameters body as updateCard.
     */
    @POST("api/v2/cards/{id}/post_to_channel")
    Call<Card> postToChannel(
            @Path("id") String insightCardID,
            @Body EditSmartbiteParameters editSmartbiteParameters
    );

    /**
     * Same parameters as getFollowers, on the following segment.
     */
    @GET("/api/v2/users/following")
    Call<People> getFollowing(
            @Query("fields") String followSuggestionsFields,
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    /**
     * Mirror of getFollowing on the followers segment.
     */
    @GET("/api/v2/users/followers")
    Call<People> getFollowers(
            @Query("fields") String followSuggestionsFields,
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    /**
     * POSTs a UserBadges object to the path getBadges reads, and maps the reply to the same type.
     */
    @POST("/api/v2/organizations/badges")
    Call<UserBadges> postUserBadges(@Body UserBadges badgesResponse);

    /**
     * type is omitted when null; limit and offset page the user's badges.
     */
    @GET("/api/v2/users/{id}/badges")
    Call<Badge> getUserBadges(
            @Path("id") int userId,
            @Query("type") String type,
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    /**
     * is_default is a primitive and always sent.
     */
    @GET("/api/v2/organizations/badges")
    Call<Badge> getBadges(
            @Query("type") String fetchBadgesKey,
            @Query("is_default") boolean isDefaultKey
    );

    /**
     * The badge identifier goes into the path; the body is empty.
     */
    @POST("/api/v2/analytics/share_badge/{badge_identifier}")
    Call<ResponseResult> shareBadge(@Path("badge_identifier") String badgeIdentifier);

    /**
     * Ranges by from_date and to_date. getOrganizationLeaderboard uses a single period instead,
     * and null dates are omitted.
     */
    @GET("/api/v2/organizations/leaderboard")
    Call<LeaderBoard> getLeaderboard(
            @Query("from_date") String startDate,
            @Query("to_date") String endDate,
            @Query("group_ids[]") ArrayList<String> selectedGroupIds,
            @Query("show_my_result") boolean showMyOwnResult,
            @Query("order_attr") String orderAttr,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("version") String version
    );

    /**
     * Same path as getLeaderboard but selects the range with period. group_ids[] repeats once per
     * group.
     */
    @GET("/api/v2/organizations/leaderboard")
    Call<LeaderBoard> getOrganizationLeaderboard(
            @Query("period") String durationKey,
            @Query("group_ids[]") ArrayList<String> selectedGroupIds,
            @Query("show_my_result") boolean showMyOwnResult,
            @Query("order_attr") String orderAttr,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("version") String version
    );

    /**
     * Pins with a PinRequest body; unpinCard removes one with the same body type.
     */
    @POST("/api/v2/pin")
    Call<ResponseResult> pinCard(@Body PinRequest pinRequest);

    /**
     * Both pin keys are nested-key query parameters, and the int id is always sent.
     */
    @GET("/api/v2/pins")
    Call<CardInnerModel> getPinsForContent(
            @Query("pin[pinnable_id]") int contentId,
            @Query("pin[pinnable_type]") String contentType
    );

    @HTTP(hasBody = true, method = "DELETE", path = "/api/v2/unpin")
    Call<ResponseResult> unpinCard(@Body PinRequest pinRequest);

    /**
     * scope_id is a primitive int, so 0 is sent as pronouncement[scope_id]=0 rather than omitted.
     */
    @GET("/api/v2/pronouncements")
    Call<AnnouncementDataModel> getAnnouncements(
            @Query("pronouncement[is_active]") boolean isActive,
            @Query("pronouncement[scope_id]") int scopeId,
            @Query("pronouncement[scope_type]") String scopeType
    );

    /**
     * card_type[] repeats once per element; an empty list applies no type filter.
     */
    @GET("/api/v2/bookmarks")
    Call<BookmarkEntity> getBookmarks(
            @Query("limit") int LIMIT,
            @Query("offset") int offset,
            @Query("card_type[]") ArrayList<String> cardType,
            @Query("fields") String insightsCardFields
    );

    /**
     * The reply is a list body converted directly to List<Topic>.
     */
    @GET("/api/v2/users/{user_id}/expert_topics")
    Call<List<Topic>> getExpertTopics(@Path("user_id") int userId);

    /**
     * Same List<Topic> reply shape as getExpertTopics, on learning_topics.
     */
    @GET("/api/v2/users/{id}/learning_topics")
    Call<List<Topic>> getLearningTopics(@Path("id") int userId);

    /**
     * Adds the card in the path to the pathways listed in the body. The reply is mapped to
     * AddToPathwayModel.
     */
    @POST("/api/v2/cards/{id}/add_to_pathways")
    Call<AddToPathwayModel> addCardToPathway(
            @Path("id") String mCardId,
            @Body AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameter
    );

    /**
     * batch_add on the card path, with the cards to add in the AddSmartcardToPathway body.
     */
    @POST("/api/v2/cards/{id}/batch_add")
    Call<ResponseResult> addCardsToPathway(
            @Path("id") String mCardId,
            @Body AddSmartcardToPathway addSmartcardToPathway
    );

    /**
     * Removal goes through the pathways path, unlike the two add calls that use the cards path.
     */
    @POST("/api/v2/pathways/{id}/cards/batch_remove")
    Call<ResponseResult> removeCardsFromPathway(
            @Path("id") String mCardId,
            @Body RemoveSmartCardToPathway removeSmartCardToPathway
    );

    /**
     * Filtered, paged form; getUserSkillCredentialsAll sends no query at all.
     */
    @GET("/api/v2/users/skills_users/{user_id}/credentials")
    Call<SkillsPassportCredentialModel> getUserSkillCredentials(
            @Path("user_id") int userId,
            @Query("credential_type") String type,
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    /**
     * Same path as getUserSkillCredentials without type or paging, so the server's defaults apply.
     */
    @GET("/api/v2/users/skills_users/{user_id}/credentials")
    Call<SkillsPassportCredentialModel> getUserSkillCredentialsAll(@Path("user_id") int userId);

    /**
     * Create; updateSkillCredential PUTs the same body type to a specific id.
     */
    @POST("/api/v2/users/skills_users")
    Call<PostSkillsPassportCredentialDataModel> postSkillCredential(@Body PostSkillsPassportCredentialModel postSkillsPassportCredentialModel);

    /**
     * Reuses PostSkillsPassportCredentialModel for the update body.
     */
    @PUT("/api/v2/users/skills_users/{id}")
    Call<PostSkillsPassportCredentialDataModel> updateSkillCredential(
            @Path("id") int id,
            @Body PostSkillsPassportCredentialModel postSkillsPassportCredentialModel
    );

    /**
     * Deletes by the skills_users record id, not the user id.
     */
    @DELETE("/api/v2/users/skills_users/{id}")
    Call<ResponseResult> deleteSkillUser(@Path("id") int skills_user_id);

    /**
     * PUT with no body; unpromoteCard is its mirror.
     */
    @PUT("/api/v2/cards/{id}/promote")
    Call<ResponseResult> promoteCard(@Path("id") String cardId);

    /**
     * Mirror of promoteCard.
     */
    @PUT("/api/v2/cards/{id}/unpromote")
    Call<ResponseResult> unpromoteCard(@Path("id") String cardId);

    /**
     * Offset and limit paging over registrations for one training id.
     */
    @GET("/api/v2/trainings/{trainingId}/registrations")
    Call<AttendeesData> getTrainingRegistrations(
            @Path("trainingId") int trainingId,
            @Query("limit") int LIMIT,
            @Query("offset") int offset
    );

    /**
     * Register is a POST while unregister is a PUT; both send empty bodies.
     */
    @POST("/api/v2/trainings/{trainingId}/register")
    Call<RegisterUserForVILT> registerForTraining(@Path("trainingId") int trainingObjectId);

    /**
     * PUT counterpart of registerForTraining.
     */
    @PUT("/api/v2/trainings/{trainingId}/unregister")
    Call<RegisterUserForVILT> unregisterFromTraining(@Path("trainingId") int trainingObjectId);

    /**
     * The state String becomes the final path segment, so state approved for training 3 and
     * registration 8 yields /api/v2/trainings/3/registrations/8/approved.
     */
    @PUT("/api/v2/trainings/{trainingId}/registrations/{regId}/{state}")
    Call<RegistrationData> updateRegistrationState(
            @Path("trainingId") int trainingId,
            @Path("regId") int registrationId,
            @Path("state") String state
    );

    /**
     * The reply is converted into HashMap<String, List<Occupation>>, keyed by group name.
     */
    @GET("/api/v2/organizations/occupations")
    Call<HashMap<String, List<Occupation>>> getOccupations();

    /**
     * Offset and limit paging over notifications.
     */
    @GET("/api/v2/notifications")
    Call<Notification> getNotifications(
            @Query("limit") int LIMIT,
            @Query("offset") int offset
    );

    /**
     * Marks one notification by id, with an empty body.
     */
    @POST("/api/v2/notifications/{id}/read")
    Call<ResponseResult> markNotificationRead(@Path("id") int notificationId);

    /**
     * The ResetNotificationCount body is posted to seen_at.
     */
    @POST("/api/v2/notifications/seen_at")
    Call<ResponseResult> markNotificationsSeen(@Body ResetNotificationCount resetNotificationCount);

    /**
     * Read returns NotificationSettings, while the update on the same path returns
     * NotificationSettingsConfig.
     */
    @GET("/api/v2/users/notification_config")
    Call<NotificationSettings> getNotificationSettings();

    /**
     * PUT on the path getNotificationSettings reads, with a different reply type.
     */
    @PUT("/api/v2/users/notification_config")
    Call<NotificationSettingsConfig> updateNotificationSettings(@Body UpdateNotificationSettings updateNotificationSettings);

    /**
     * Relative path, so it is appended to the base URL's path.
     */
    @DELETE("api/v2/activity_streams/{id}")
    Call<ResponseResult> deleteActivity(@Path("id") int id);

    /**
     * Relative path with two int segments, the stream comment and the sub comment.
     */
    @DELETE("api/v2/activity_streams/{comment_id}/comments/{sub_comment_id}")
    Call<ResponseResult> deleteSubComment(@Path("comment_id") int commentId, @Path("sub_comment_id") int commentsId);

    /**
     * Offset and limit paging over the activity stream.
     */
    @GET("/api/v2/activity_streams")
    Call<TeamActivity> getActivityStream(
            @Query("limit") int limit,
            @Query("offset") int offsett
    );

    /**
     * Raw ResponseBody; the caller must read and close it.
     */
    @GET("/api/v2/users/transcript")
    Call<ResponseBody> getTranscript();

    /**
     * Parameterless GET mapped to ContinuousLearningCredits.
     */
    @GET("/api/v2/users/clc")
    Call<ContinuousLearningCredits> getContinuousLearningCredits();

    /**
     * Parameterless GET mapped to SmartBiteScore.
     */
    @GET("/api/v2/user_level_metrics")
    Call<SmartBiteScore> getUserLevelMetrics();

    /**
     * Relative path. card_type[] is bound to a single String, so at most one value is sent, and
     * card_subtype has no brackets here.
     */
    @GET("api/v2/cards")
    Call<Insight> getInsightCards(
            @Query("card_type[]") String cardType,
            @Query("card_subtype") String cardSubtype,
            @Query("limit") int limit,
            @Query("offset") int offset);

    /**
     * Arguments fill parameters by position: the one named teams fills order and userId fills
     * sort.
     */
    @GET("/api/v2/users/{id}/skills")
    Call<SkillsPassportCollection> getUserSkills(@Path("id") int mUserId,@Query("order") String teams,
                                                 @Query("sort") String userId);

    /**
     * submitQuizAnswer, markAsComplete and resetMarkAsComplete send the same
     * use_mark_as_complete_v2, context_type and context_id parameters. A null context String is
     * omitted.
     */
    @POST("/api/v2/cards/{id}/responses")
    Call<MarkAsComplete> submitPollResponse(
            @Path("id") String mCardId,
            @Query("use_mark_as_complete_v2") boolean markAsCompleteV2,
            @Query("context_type") String contextType,
            @Query("context_id") String contextId,
            @Body PollOptionResponse postPollCardResponse
    );

    /**
     * Same context parameters as submitPollResponse. The reply is mapped to MultiQuizCard.
     */
    @POST("/api/v2/quizzes/{id}/answer")
    Call<MultiQuizCard> submitQuizAnswer(
            @Path("id") String mCardId,
            @Query("use_mark_as_complete_v2") boolean markAllAsCompleteV2,
            @Query("context_type") String contextType,
            @Query("context_id") String contextId,
            @Body SubmittedAnswer mQuizAnswerPost
    );

    /**
     * Sends the generic Parameters body; the argument name is kept from updatePassword.
     */
    @PUT("/api/v2/users/{id}")
    Call<User> updateUser(
            @Path("id") int id,
            @Body Parameters updatePasswordParameters
    );

    /**
     * sendOtp and verifyOtp post the same body type to sibling paths.
     */
    @POST("/api/v2/users/mobile_verifications/send_otp")
    Call<MobileVerificationResponse> sendOtp(@Body PostMobileVerificationModel postMobileVerificationModel);

    /**
     * Verifying side of the OTP pair, with the same body type as sendOtp.
     */
    @POST("/api/v2/users/mobile_verifications/verify_otp")
    Call<MobileVerificationResponse> verifyOtp(@Body PostMobileVerificationModel postMobileVerificationModel);

    /**
     * Parameterless GET mapped to FspInfoModel.
     */
    @GET("/api/v2/mobile_dbt_informations")
    Call<FspInfoModel> getFspInfo();

    /**
     * GET, POST and PUT on one path share the ProgramRegistration type for body and reply.
     */
    @GET("/api/v2/aadhaar_informations")
    Call<ProgramRegistration> getAadhaarInformation();

    /**
     * Creates the record that the GET reads.
     */
    @POST("/api/v2/aadhaar_informations")
    Call<ProgramRegistration> createAadhaarInformation(@Body ProgramRegistration postAadhaarInfoModel);

    /**
     * Updates with the same type it is answered with.
     */
    @PUT("/api/v2/aadhaar_informations")
    Call<ProgramRegistration> updateAadhaarInformation(@Body ProgramRegistration postAadhaarInfoModel);

    /**
     * Parameterless GET mapped to LedgerList.
     */
    @GET("/api/v2/ledgers")
    Call<LedgerList> getLedgers();

    /**
     * List body converted directly to List<LedgerIncentive>.
     */
    @GET("/api/v2/ledgers/incentive_details")
    Call<List<LedgerIncentive>> getLedgerIncentives();

    /**
     * One ledger's incentive, keyed by int id.
     */
    @GET("/api/v2/ledgers/{id}/incentive")
    Call<LedgerIncentiveAmount> getLedgerIncentive(@Path("id") int ledgerId);

    /**
     * POST with no body on the same ledger id; the reply shares the LedgerIncentiveAmount type.
     */
    @POST("/api/v2/ledgers/{id}/apply_dbt")
    Call<LedgerIncentiveAmount> applyDbtIncentive(@Path("id") int ledgerId);

    /**
     * The argument named typeKey fills type; q is omitted when null.
     */
    @GET("/api/v2/cards/{id}/assignable ")
    Call<AssignableTeamAndIndividual> getAssignableTeams(
            @Path("id") String mCardId,
            @Query("q") String query,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("type") String typeKey
    );

    /**
     * Retrofit percent-encodes resource_url, so any reserved characters in the link are escaped in
     * the query.
     */
    @GET("/api/v2/duplicate_cards")
    Call<Insight> getDuplicateCards(
            @Query("resource_url") String timelyTopicLink,
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    /**
     * Path under /dev/v2/project, outside /api. It reads one history query result by resource id.
     */
    @GET("/dev/v2/project/{appId}/rtm/message/history/query/{resourceId}")
    Call<RtmMessageHistory> getRtmMessageHistory(
            @Path("appId") String appId,
            @Path("resourceId") String resourceId
    );

    /**
     * POST to the same prefix without a resource id. The reply is mapped to
     * RtmMessageHistoryResource.
     */
    @POST("/dev/v2/project/{appId}/rtm/message/history/query")
    Call<RtmMessageHistoryResource> queryRtmMessageHistory(
            @Path("appId") String appId,
            @Body RtmMessageHistoryResourceAPIParameters queryRtmMessageHistoryParams
    );

    /**
     * filter_visible and maxdepth are primitive ints and always sent, 0 included.
     */
    @GET("/taxonomy_tree")
    Call<List<TaxonomyTopics>> getTaxonomyTree(
            @Query("taxo_id") String categoryName,
            @Query("filter_visible") int filterVisible,
            @Query("node_id") String nodeId,
            @Query("maxdepth") int maxDepth
    );

    /**
     * Same endpoint as searchChannelsAdvanced without the is_private filter.
     */
    @GET("/api/v2/channels/search")
    Call<ChannelInnerModel> searchChannelsWithCollaborators(
            @Query("fields") String fields,
            @Query("q") String query,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("skip_aggs") boolean skipAggs,
            @Query("collaborators_names[]") ArrayList<String> collaboratorNames,
            @Query("curators_names[]") ArrayList<String> curatorNames
    );

    /**
     * Offset and limit paging over submissions for an int card id.
     */
    @GET("/api/v2/cards/{card_id}/project_card_submissions")
    Call<ProjectSubmissionDetail> getProjectSubmissions(@Path("card_id") int cardId, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Create; the reply is mapped to ProjectSubmission.
     */
    @POST("/api/v2/project_card_submissions")
    Call<ProjectSubmission> createProjectSubmission(@Body ProjectSubmissionRequest projectSubmissionRequest);

    /**
     * Grades one submission with a ProjectGradeData body.
     */
    @PUT("/api/v2/project_card_submissions/{submission_id}/grading")
    Call<ResponseResult> gradeProjectSubmission(
            @Path("submission_id") int submissionId,
            @Body ProjectGradeData projectGradeData
    );

    /**
     * DELETE on the submission id.
     */
    @DELETE("/api/v2/project_card_submissions/{submission_id}")
    Call<ResponseResult> deleteProjectSubmission(@Path("submission_id") int submissionId);

    /**
     * Metric read for the same int card id used by getProjectSubmissions.
     */
    @GET("/api/v2/project_cards/{card_id}/project_card_metric")
    Call<ProjectCardMetricInfo> getProjectCardMetric(@Path("card_id") int cardId);

    @GET
    Call<ResponseResult> fetchUrl(@Url String leaderBoardUrl);

    /**
     * Keyed by int user id.
     */
    @GET("/api/v2/users/{id}/pwc_records")
    Call<PwcRecordsData> getPwcRecords(@Path("id") int userId);

    /**
     * Parameterless GET mapped to UserProfile.
     */
    @GET("/api/v2/users/profile")
    Call<UserProfile> getUserProfile();

    /**
     * Relative path; locale is omitted when null.
     */
    @GET("api/users/courses")
    Call<EnrolledCourses> getEnrolledCoursesByLocale(@Query("locale") String code);

    /**
     * SmartSearchParameter is also the body of searchInternalContent and searchV3Content.
     */
    @POST("/open_search_content_items")
    Call<SmartSearchItem> searchOpenContent(@Body SmartSearchParameter searchQuery);

    /**
     * Same body type as searchOpenContent, posted to the org path.
     */
    @POST("/org_search_content_items")
    Call<SmartSearchItem> searchInternalContent(@Body SmartSearchParameter searchQuery);

    /**
     * Unvote by nested-key query parameters; voteOnCard creates a vote with a body.
     */
    @DELETE("/api/v2/votes")
    Call<ResponseResult> deleteVote(
            @Query("vote[content_id]") String insightsCardId,
            @Query("vote[content_type]") String cardTypeKey
    );

    /**
     * The CardVoteParameters body carries the vote.
     */
    @POST("/api/v2/votes")
    Call<ResponseResult> voteOnCard(@Body CardVoteParameters voteParams);

    /**
     * ImpressionAnalytics body, unlike the ContentAnalytics bodies used for visits and search
     * events.
     */
    @POST("/api/v2/analytics/impression")
    Call<ResponseResult> recordImpression(@Body ImpressionAnalytics impressionRequest);

    /**
     * Same ContentAnalytics body as recordVisit, posted to record_search_event.
     */
    @POST("/api/v2/analytics/record_search_event")
    Call<ResponseResult> recordSearchEvent(@Body ContentAnalytics searchAnalytics);

    /**
     * The handle String fills the path and is URL-encoded by Retrofit.
     */
    @GET("/api/v2/public_profile/{handle}")
    Call<User> getPublicProfile(@Path("handle") String userHandle);

    /**
     * PUT of the generic Parameters body; getOnboardingStatus reads a separate path.
     */
    @PUT("/api/v2/users/onboarding")
    Call<ResponseResult> updateOnboarding(@Body Parameters onboardingParameters);

    /**
     * Parameterless GET mapped to OnBoardingInitialData.
     */
    @GET("/api/v2/users/onboarding_status")
    Call<OnBoardingInitialData> getOnboardingStatus();

    /**
     * POST with no body. The argument named mentionsKey fills reason, and the int comment id is
     * always sent.
     */
    @POST("/api/v2/comment_reportings")
    Call<ResponseResult> reportComment(@Query("comment_id") int id, @Query("reason") String mentionsKey);

    /**
     * Offset and limit paging over wallet transactions.
     */
    @GET("/api/v2/users/wallet_transactions")
    Call<PaymentTransactionSummary> getWalletTransactions(@Query("limit") int LIMIT, @Query("offset") int offset);

    /**
     * Opens a purchase from three query Strings. The reply token is what cancelPurchase and
     * completePurchase take as token.
     */
    @POST("/api/v2/purchase/new")
    Call<PaymentNewTransaction> createPurchase(
            @Query("orderable_id") String orderableId,
            @Query("orderable_type") String orderableType,
            @Query("price_id") String priceId
    );

    /**
     * Call<Void> discards the reply body. The argument named paymentId fills token.
     */
    @POST("/api/v2/purchase/cancel")
    Call<Void> cancelPurchase(@Query("token") String paymentId);

    /**
     * Completes with a payment nonce, the token and a gateway name, all as query parameters on an
     * empty-body POST.
     */
    @POST("/api/v2/purchase/complete")
    Call<PaymentNewTransaction> completePurchase(
            @Query("payment_method_nonce") String nonce,
            @Query("token") String paymentId,
            @Query("gateway") String purchaseGateway
    );

    /**
     * Same three parameters as createPurchase, under wallet_purchase.
     */
    @POST("/api/v2/wallet_purchase/new")
    Call<PaymentNewTransaction> createWalletPurchase(
            @Query("orderable_id") String orderableId,
            @Query("orderable_type") String orderableType,
            @Query("price_id") String priceId
    );

    /**
     * Only the token is needed to finish a wallet purchase.
     */
    @POST("/api/v2/wallet_purchase/complete")
    Call<PaymentNewTransaction> completeWalletPurchase(@Query("token") String paymentId);

    /**
     * Parameterless GET mapped to WalletRecharge.
     */
    @GET("/api/v2/wallet/recharges")
    Call<WalletRecharge> getWalletRecharges();

    /**
     * Path under /msdk, outside /api. The argument named usercode fills {token}.
     */
    @GET("/msdk/eval/users/{token}")
    Call<LaunchDarklyFlags> getLaunchDarklyFlags(@Path("token") String usercode);

    /**
     * POST of a UserInfo body; the reply is a ResponseResult rather than the updated user.
     */
    @POST("/api/v2/user_profile")
    Call<ResponseResult> updateUserProfile(@Body UserInfo userInfo);

    /**
     * Parameterless GET under /api/v1, mapped to DefaultSourceEnable.
     */
    @GET("/api/v1/ecl_settings/default_source_enabled")
    Call<DefaultSourceEnable> getDefaultSourceEnabled();

    /**
     * team_ids[] repeats once per id; is_featured and is_enabled are always sent.
     */
    @GET("/api/v1/sources")
    Call<PremiumContentData> getPremiumSources(
            @Query("limit") int LIMIT,
            @Query("offset") int offset,
            @Query("is_featured") boolean featured,
            @Query("is_enabled") boolean isEnabled,
            @Query("team_ids[]") ArrayList<Integer> adminTeamIds
    );

    /**
     * Same path as getPremiumSources, selecting specific sources through repeated source_ids[].
     */
    @GET("/api/v1/sources")
    Call<PremiumContentData> getPremiumSourcesByIds(
            @Query("limit") int LIMIT,
            @Query("offset") int offset,
            @Query("source_ids[]") ArrayList<String> list
    );

    /**
     * Relative path, while markAsComplete uses the absolute form of the same text. With the base
     * URL at the host root both hit /api/v2/cards/{id}/complete; with a base path such as /v1/
     * this one goes to /v1/api/v2/cards/{id}/complete.
     */
    @POST("api/v2/cards/{id}/complete")
    Call<Assignment> completeAssignment(
            @Path("id") String id,
            @Body UpdateAssignmentParameter params
    );

    /**
     * Sends all as a boolean, unlike getTeams' String form.
     */
    @GET("/api/v2/teams")
    Call<TeamsAndIndividuals> getTeamsAll(
            @Query("limit") int LIMIT,
            @Query("offset") int offset,
            @Query("all") boolean allKey
    );

    /**
     * Passes access_token as a query parameter along with fields and limit.
     */
    @GET("/api/v2/teams")
    Call<TeamsAndIndividuals> getTeamsByToken(
            @Query("fields") String teamsField,
            @Query("access_token") String token,
            @Query("limit") int LIMIT
    );

    /**
     * Reports a card with a body, while reportComment uses query parameters.
     */
    @POST("/api/v2/card_reportings")
    Call<ResponseResult> reportCard(@Body CardReportIt cardReportIt);

    /**
     * User form of the structures path, sending user_fields.
     */
    @GET("/api/v2/structures/{user_id}/structured_items")
    Call<StructureItemInnerModel> getStructuredItemsForUser(
            @Path("user_id") String userId,
            @Query("user_fields") String userFields,
            @Query("limit") int LIMIT,
            @Query("offset") int offset,
            @Query("filter_by_language") boolean filterByLanguage
    );

    /**
     * Create answers with SkillModel, while updateSkill on the same resource answers with
     * ResponseResult.
     */
    @POST("/api/v2/skills")
    Call<SkillModel> addSkill(@Body AddAndUpdateUserSkill addNewSkillModels);

    /**
     * PUT with the same AddAndUpdateUserSkill body as addSkill.
     */
    @PUT("/api/v2/skills/{id}")
    Call<ResponseResult> updateSkill(
            @Path("id") int skillId,
            @Body AddAndUpdateUserSkill addAndUpdateUserSkill
    );

    /**
     * DELETE under the user path, identifying the entry with the skills_user_id query.
     */
    @DELETE("/api/v2/users/{id}/remove_skill")
    Call<ResponseResult> removeSkill(
            @Path("id") int mUserId,
            @Query("skills_user_id") int itemId
    );

    /**
     * Create answers with Resource; the update below answers with ResponseResult.
     */
    @POST("/api/v2/resources")
    Call<Resource> createResource(@Body ResourceParameters resourceParameters);

    /**
     * The int argument named cardResource fills the resource id.
     */
    @PUT("/api/v2/resources/{id}")
    Call<ResponseResult> updateResourceLink(
            @Path("id") int cardResource,
            @Body LinkImageUpdate linkImageUpdate
    );

    /**
     * The video stream id is a String here, unlike the int ids in the other video stream calls.
     * AgoraTokenDetails is used for both body and reply.
     */
    @POST("/api/v2/video_streams/{id}/rtc_token")
    Call<AgoraTokenDetails> requestVideoRtcToken(
            @Path("id") String videoStreamId,
            @Body AgoraTokenDetails videoTokenBody
    );

    /**
     * Same shape as requestVideoRtcToken, on the rtm_token segment.
     */
    @POST("/api/v2/video_streams/{id}/rtm_token")
    Call<AgoraTokenDetails> requestRtmToken(
            @Path("id") String videoStreamId,
            @Body AgoraTokenDetails videoTokenBody
    );

    /**
     * PUT with no body, and Call<Void> discards any reply.
     */
    @PUT("/api/v2/video_streams/{id}/retranscode")
    Call<Void> retranscodeVideo(@Path("id") int videoId);

    /**
     * Relative path under api/v3, reusing the SmartSearchParameter body.
     */
    @POST("api/v3/content_items/internal_contents_search")
    Call<SearchV3Item> searchV3Content(@Body SmartSearchParameter searchQuery);

    /**
     * The card id in the path selects the course, with no query.
     */
    @GET("/api/v2/cards/{id}/course_events/scheduled_events")
    Call<MKPCourseEvents> getScheduledCourseEvents(@Path("id") String courseId);

    /**
     * Offset is declared before limit. is_standalone_page is always sent, and fields comes from
     * the argument named teamsField.
     */
    @GET("/api/v2/journeys/{id}/pathway_cards")
    Call<CardInnerModel> getJourneyPathwayCards(
            @Path("id") String mJourneyId,
            @Query("pathway_id") String pathwayId,
            @Query("offset") int offset,
            @Query("limit") int LIMIT,
            @Query("is_standalone_page") boolean standAlone,
            @Query("fields") String teamsField
    );

    /**
     * Same single-path-id shape as getScheduledCourseEvents, on enrolled_events.
     */
    @GET("/api/v2/cards/{id}/course_events/enrolled_events")
    Call<MKPCourseEvents> getCourseEnrolledEvents(@Path("id") String mCardActionId);

    /**
     * Absolute-path counterpart of completeAssignment, with a different body type and reply type.
     */
    @POST("/api/v2/cards/{id}/complete")
    Call<MarkAsComplete> markAsComplete(
            @Path("id") String id,
            @Query("use_mark_as_complete_v2") boolean markAsCompleteV2,
            @Query("context_type") String contextType,
            @Query("context_id") String contextId,
            @Body UserContentCompletion userContentCompletion
    );

    /**
     * No body. It shares the context parameters of markAsComplete.
     */
    @POST("/api/v2/cards/{id}/uncomplete")
    Call<MarkAsComplete> resetMarkAsComplete(
            @Path("id") String id,
            @Query("use_mark_as_complete_v2") boolean markAsCompleteV2,
            @Query("context_type") String contextType,
            @Query("context_id") String contextId
    );

    /**
     * The email goes into the query of a GET.
     */
    @GET("/api/v2/users/email_optimistic_login")
    Call<ResponseResult> emailOptimisticLogin(@Query("email") String email);

    /**
     * The argument named emailWithToken fills email.
     */
    @GET("/api/v2/users/login_with_provider_otp")
    Call<ResponseResult> loginWithProviderOTPSendEmail(@Query("email") String emailWithToken);

    /**
     * Removes a pin by path id, while unpinCard sends a body to a different path.
     */
    @DELETE("/api/v2/pins/{id}")
    Call<ResponseResult> unpin(@Path("id") String cardId);

    @DELETE("/api/v2/search/history/{id}")
    Call<ResponseResult> deleteSearchHistory(@Path("id") String searchHistoryId);

    /**
     * Two int segments: the team id and the card id.
     */
    @DELETE("/api/v2/teams/{id}/cards/{card_id}")
    Call<ResponseResult> removeTeamCard(@Path("id") int teamId, @Path("card_id") int cardId);

    /**
     * Single-user removal; removeTeamUsers handles a list with query parameters.
     */
    @DELETE("/api/v2/teams/{id}/users/{user_id}")
    Call<ResponseResult> removeTeamMember(@Path("id") int teamId, @Path("user_id") int userId);

    /** The launch URL of a SCORM card, as plain text. */
    @GET("/api/v2/cards/{id}/scorm_launch_url")
    Call<ResponseBody> getScormLaunchUrl(@Path("id") String cardId);
}
