package com.galvatro.data.cloud.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.comment.exception.CommentNotFoundException;
import com.galvatro.data.feature.forumPost.exception.FormPostNotFoundException;
import com.galvatro.data.feature.onboarding.entity.mapper.OnBoardingEntityDataMapper;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.service.GalvaTroRestfulService;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.util.EdDomainUtility;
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
import com.galvatro.model.ChannelUser;
import com.galvatro.model.CloudRecordingConfigResponse;
import com.galvatro.model.Comment;
import com.galvatro.model.CommentsBody;
import com.galvatro.model.ContentAnalyticCount;
import com.galvatro.model.ContentAnalytics;
import com.galvatro.model.ContinuousLearningCredits;
import com.galvatro.model.CourseBlockStatusParameter;
import com.galvatro.model.CourseChapter;
import com.galvatro.model.CourseCompleted;
import com.galvatro.model.CourseContentItem;
import com.galvatro.model.CourseSequential;
import com.galvatro.model.CourseStructure;
import com.galvatro.model.CourseVertical;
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
import com.galvatro.model.InlineEnrollment;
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
import com.galvatro.model.Occupation;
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
import com.galvatro.model.ProfileAttributes;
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
import com.galvatro.model.Resource;
import com.galvatro.model.ResourceParameters;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.RtmMessageHistory;
import com.galvatro.model.RtmMessageHistoryResource;
import com.galvatro.model.RtmMessageHistoryResourceAPIParameters;
import com.galvatro.model.RtmMessageHistoryResourceFilterParams;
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
import com.galvatro.model.UpdateNotificationSettings;
import com.galvatro.model.UploadVideoStreamParameters;
import com.galvatro.model.UploadVideoToS3BucketResponse;
import com.galvatro.model.User;
import com.galvatro.model.UserBadges;
import com.galvatro.model.UserContentCompletion;
import com.galvatro.model.UserCourseModel;
import com.galvatro.model.UserEnrolledCourses;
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
import com.galvatro.restapi.GalvatroService;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;
import okhttp3.Headers;
import okhttp3.ResponseBody;

import java.io.IOException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

/**
 * @desc Implementation Class For Cloud Interface
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

    /**
     * The suppression keeps the inspection from flagging these constants, some of which are not
     * used in the methods below.
     */
    @SuppressWarnings("FieldCanBeLocal")

    private static final String STATUS_SUCCESS = "success";
    private static final String joinAction = "join";
    private static final String LEAVE_ACTION = "leave";
    private static final String CREATED_ACTION = "created";

    /**
     * The context is kept for the network availability checks made before the feed and premium
     * requests.
     */
    public Context context;
    private GalvatroService galvatroService;
    private GalvaTroRestfulService restfulService;

    @Inject
    public GalvaTroCloudImpl(Context context) {
        // Logging across this class is gated on the settings flag, so nothing is written to the
        // log until the settings have loaded.
        if (EdDataConstant.hasLoadedSettings)
            Timber.d("Start GalvaTro Cloud Service Impl!");

        this.context = context;
        // The REST service is taken as a shared instance built from this context, and the endpoint
        // interface comes from it, so every call in this class goes through the same configured
        // client.
        this.restfulService = GalvaTroRestfulService.getInstance(context);
        this.galvatroService = this.restfulService.getGalvatroService();
    }

    /**
     * Cancels an assignment by id. A 2xx response passes the server's ResponseResult through as
     * is, which may be null for an empty body. Any other status becomes an exception built from
     * the HTTP code and the parsed error JSON.
     */
    private void dismissAssignment(int assignId, final SingleSubscriber callback) {
        try {
            galvatroService.dismissById(assignId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        callback.onSuccess(response.body());
                    } else {
                        String jsonError = EdDataUtility.getInstance().generateRestApiError(response);
                        callback.onError(EdDataUtility.createException(response.code(), jsonError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    callback.onError(t);
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Error while hitting dismissAssignment API " + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in dismissAssignment==>> %s ", e.getMessage());
            callback.onError(e);
        }
    }

    /**
     * Fetches one page of the feed for a tab. The connectivity check comes first, so an offline
     * device gets an OfflineException without any request being made.
     */
    private void getFeaturedCardList(int tabId, int page, boolean isProjectTab, boolean hiddenContent, final SingleSubscriber callback) {

        boolean available = EdDomainUtility.isNetworkAvailable(context);

        // The early return matters: without it an offline device would get both the
        // OfflineException and whatever error the request produces.
        if (!available) {
            callback.onError(new OfflineException());
            return;
        }

        try {
            galvatroService.getFeed(tabId, page, isProjectTab, hiddenContent, new Callback<Feed>() {
                @Override
                public void onResponse(@NonNull Call<Feed> call, @NonNull Response<Feed> response) {
                    if (response.isSuccessful()) {
                        Feed featured = response.body();
                        callback.onSuccess(featured);
                    } else {
                        String jsonError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to get Featured Cards ==>> " + jsonError);
                        callback.onError(EdDataUtility.createException(response.code(), jsonError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Feed> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Get Featured Cards API Response Failure ==>> " + t.getMessage());
                    callback.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getFeaturedCardList ==>> %s ", e.getMessage());
            callback.onError(e);
        }
    }

    /**
     * Fetches premium content for a variant. The user's team ids are loaded first, so that the
     * content request can be narrowed to those teams.
     */
    private void getPremiumContent(String userId, String variant_id, int offset, int limit, boolean hiddenContent, final SingleSubscriber callback) {

        boolean available = EdDomainUtility.isNetworkAvailable(context);

        if (!available) {
            callback.onError(new OfflineException());
            return;
        }

        try {

            // This stays null when the team lookup fails or returns no body. The premium request
            // is still sent in that case, just without team ids.
            ArrayList<Integer> topicIdList = null;

            // The team lookup has its own catch, so a failure there is only logged. It never
            // reaches the subscriber and does not stop the premium request.
            try {

                Call<TeamsAndIndividuals> teamsAndIndividualsCall = galvatroService.getTeamsAndIndividuals(userId);
                // This execute call is synchronous and blocks the calling thread until the team
                // lookup finishes. It runs before the asynchronous premium request is enqueued.
                Response<TeamsAndIndividuals> response = teamsAndIndividualsCall.execute();
                if (response != null) {
                    TeamsAndIndividuals teamsAndIndividuals = response.body();
                    if (teamsAndIndividuals != null) {
                        // The list is created before the loop runs. If teams is null, the loop
                        // throws, that exception is caught below, and the list is left empty
                        // rather than null. A user with no teams also ends up with an empty list.
                        topicIdList = new ArrayList<>();
                        for (TeamListItem teamListItem : teamsAndIndividuals.teams) {
                            topicIdList.add(teamListItem.id);
                        }
                    }
                }

            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception caught in getUserTeamsList method ==>> " + e.getMessage());
            }

            galvatroService.getPremiumContent(variant_id, offset, limit, hiddenContent, topicIdList, new Callback<PremiumContentData>() {
                @Override
                public void onResponse(@NonNull Call<PremiumContentData> call, @NonNull Response<PremiumContentData> response) {
                    if (response.isSuccessful()) {
                        PremiumContentData premiumContentData = response.body();
                        callback.onSuccess(premiumContentData);
                    } else {
                        String jsonError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to getPremiumContent ==>> " + jsonError);
                        callback.onError(EdDataUtility.createException(response.code(), jsonError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PremiumContentData> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Get getPremiumContent API Response Failure ==>> " + t.getMessage());
                    callback.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getPremiumContent ==>> %s ", e.getMessage());
            callback.onError(e);
        }
    }

    /**
     * Delivers the transcript as a raw byte stream taken from the response body. The stream is
     * handed over without being read, so whoever receives it has to read and close it.
     */
    private void getUserTranscript(final SingleSubscriber callback) {
        try {
            galvatroService.getResponseBody(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        // Problems while reading the body are reported as success with a null
                        // value, not as an error. Subscribers should therefore treat null as "no
                        // transcript" rather than expect onError.
                        try {
                            if (response.body() != null && response.body().byteStream() != null)
                                callback.onSuccess(response.body().byteStream());
                            else callback.onSuccess(null);
                        } catch (Exception e) {
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.e("Failed to getUserTranscript ==>> " + e.getMessage());

                            callback.onSuccess(null);
                        }
                    } else {
                        String jsonError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to getUserTranscript ==>> " + jsonError);

                        callback.onError(EdDataUtility.createException(response.code(), jsonError));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("getUserTranscript API Response Failure ==>> " + t.getMessage());

                    callback.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getUserTranscript ==>> %s ", e.getMessage());
            callback.onError(e);
        }
    }

    /**
     * On a 2xx response the server body is ignored and a new ResponseResult marked "success" is
     * sent instead. Callers always see the same status value, whatever the server returned.
     */
    private void resetNotificationCount(String userId, final SingleSubscriber callback) {
        try {
            galvatroService.resetNotificationCount(userId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = STATUS_SUCCESS;
                        callback.onSuccess(responseResult);
                    } else {
                        String jsonError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to reset notification count ==>> " + jsonError);
                        callback.onError(EdDataUtility.createException(response.code(), jsonError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("ResetNotificationCount API Response Failure ==>> " + t.getMessage());
                    callback.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in resetNotificationCount ==>> %s ", e.getMessage());
            callback.onError(e);
        }
    }

    /**
     * This method follows the same success convention as the notification reset: a fixed "success"
     * result on any 2xx, and the error built from the code on other statuses.
     */
    private void dismissSmartBite(String userId, final SingleSubscriber callback) {
        try {
            galvatroService.removeAccess(userId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = STATUS_SUCCESS;
                        callback.onSuccess(responseResult);
                    } else {
                        String jsonError = EdDataUtility.getInstance().generateRestApiError(response);
                        // Here the log line depends on the cache flag instead of the settings
                        // flag, so it follows whatever that flag is set to.
                        if (EdDomainConstant.isCacheEnabled)
                            Timber.e("Failed to dismissSmartBite ==>> " + jsonError);
                        callback.onError(EdDataUtility.createException(response.code(), jsonError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDomainConstant.isCacheEnabled)
                        Timber.e("dismissSmartBite API Response Failure ==>> " + t.getMessage());
                    callback.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in dismissSmartBite ==>> %s ", e.getMessage());
            callback.onError(e);
        }
    }

    /**
     * Loads a custom feed tab from a caller-supplied URL, paged by page number and page size.
     * There is no connectivity check, so an offline device fails through onFailure.
     */
    private void getFeedCustomTabCardList(String url, int page, int pageSize, final SingleSubscriber callback) {
        try {

            galvatroService.getInsightsByUrl(url, page, pageSize, new Callback<Insight>() {
                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    if (response.isSuccessful()) {
                        Insight featured = response.body();
                        callback.onSuccess(featured);
                    } else {
                        String jsonError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to get Feed Custom Tab CardList==>> " + jsonError);
                        callback.onError(EdDataUtility.createException(response.code(), jsonError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Failed to get Feed Custom Tab CardList API Response Failure ==>> " + t.getMessage());
                    callback.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getFeedCustomTabCardList ==>> %s ", e.getMessage());
            callback.onError(e);
        }
    }

    /**
     * Loads the user's cards that have changed since updatedSince. The type list and the flags are
     * passed straight through as request parameters.
     */
    private void getPrivateCards(String userId, int offset, int limit, boolean isUserPri, ArrayList<String> type
            , boolean hiddenContent, boolean showAssign, long updatedSince, final SingleSubscriber callback) {
        try {
            galvatroService.getInsightsByTime(userId, offset, limit, isUserPri, type, hiddenContent, showAssign, updatedSince, new Callback<Insight>() {
                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    if (response.isSuccessful()) {
                        Insight insight = response.body();
                        callback.onSuccess(insight);
                    } else {
                        String jsonError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.d("Failed to getPrivateCards ==>> " + jsonError);
                        callback.onError(EdDataUtility.createException(response.code(), jsonError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Failed to getPrivateCards API Response Failure ==>> " + t.getMessage());
                    callback.onError(t);
                }


            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getPrivateCards ==>> %s ", e.getMessage());
            callback.onError(e);
        }
    }

    /**
     * Pages through the channels the user can write to, using offset and limit.
     */
    private void getUserWritablesChannel(int offset, int limit, final SingleSubscriber callback) {
        try {
            galvatroService.getChannelInnerModel(offset, limit, new Callback<ChannelInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<ChannelInnerModel> call, @NonNull Response<ChannelInnerModel> response) {
                    if (response.isSuccessful()) {
                        ChannelInnerModel channelInnerModel = response.body();
                        callback.onSuccess(channelInnerModel);
                    } else {
                        String jsonError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to get User WritablesChannel ==>> " + jsonError);
                        callback.onError(EdDataUtility.createException(response.code(), jsonError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Get User WritablesChannel API Response Failure ==>> " + t.getMessage());
                    callback.onError(t);
                }

            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getUserWritablesChannel ==>> %s ", e.getMessage());
            callback.onError(e);
        }
    }

    /**
     * Updates a course block's status. On success it emits the module id from the parameter that
     * was sent, not anything from the response.
     */
    private void updateBlockStatus(String userId, int courseId, final CourseBlockStatusParameter blockStatus, final SingleSubscriber callback) {
        // Unlike the other methods here, this call is not wrapped in try/catch, so any exception
        // thrown while enqueuing reaches the caller directly.
        galvatroService.updateCourseBlockStatus(userId, courseId, blockStatus, new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(blockStatus.moduleId);

                } else {
                    callback.onError(EdDataUtility.getInstance().createException(response.code(), EdDataUtility.getInstance().generateRestApiError(response)));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.d("inside block status API failure : " + t.toString());
                callback.onError(t);
            }
        });
    }

    /**
     * Calls the quiz report endpoint for the given user id. On any 2xx response it emits a
     * fixed "success" result.
     */
    private void downloadReport3(String xUserId, final SingleSubscriber singleSubscriber) {

        try {
            galvatroService.getQuizReport(xUserId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult resultData = new ResponseResult();
                        resultData.status = STATUS_SUCCESS;
                        singleSubscriber.onSuccess(resultData);

                    } else {
                        String jsonError = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), jsonError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Error while hitting downloadReport API " + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in downloadReport() ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Fetches a file resource by id. The body is passed through as is and may be null on an empty
     * 2xx response.
     */
    private void getFileResource(int id, final SingleSubscriber callback) {
        try {
            galvatroService.getFileResource(id, new Callback<FileResource>() {
                @Override
                public void onResponse(@NonNull Call<FileResource> call, @NonNull Response<FileResource> response) {
                    if (response.isSuccessful()) {
                        callback.onSuccess(response.body());
                    } else {
                        String jsonError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to get FileResource ==>> " + jsonError);
                        callback.onError(EdDataUtility.createException(response.code(), jsonError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<FileResource> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("FileResource API Response Failure ==>> " + t.getMessage());
                    callback.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getFileResource ==>> %s ", e.getMessage());
            callback.onError(e);
        }
    }

    /**
     * Fetches metrics for a project card. Error responses are not logged here; only transport
     * failures are.
     */
    private void getProjectCardMetricDetail(int cardId, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.getProjectCardMetric(cardId, new Callback<ProjectCardMetricInfo>() {
                @Override
                public void onResponse(@NonNull Call<ProjectCardMetricInfo> call, @NonNull Response<ProjectCardMetricInfo> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String jsonError = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), jsonError));
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ProjectCardMetricInfo> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Error while hitting getProjectCardMetricDetail API " + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getProjectCardMetricDetail ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * This method takes a plain Subscriber rather than a SingleSubscriber, so success has to be
     * signalled as onNext followed by onCompleted. Leaving out onCompleted would leave the stream
     * open.
     */
    private void getVideoStreamPreSigned(int id, final Subscriber callback) {
        try {
            galvatroService.getVideoStreamPreSignedUrl(id, new Callback<VideoStreamPreSigned>() {
                @Override
                public void onResponse(@NonNull Call<VideoStreamPreSigned> call, @NonNull Response<VideoStreamPreSigned> response) {
                    if (response.isSuccessful()) {
                        VideoStreamPreSigned videoSlugSignedUrl = response.body();
                        callback.onNext(videoSlugSignedUrl);
                        callback.onCompleted();

                    } else {
                        String jsonError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to get videoStreamPreSigned ==>> " + jsonError);
                        callback.onError(EdDataUtility.createException(response.code(), jsonError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<VideoStreamPreSigned> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Failed to get videoStreamPreSigned API, Response Failure ==>> " + t.getMessage());
                    callback.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getVideoStreamPreSigned ==>> %s ", e.getMessage());
            callback.onError(e);
        }
    }

    /**
     * Runs a search with filters. Every argument is passed through unchanged as a request
     * parameter. offset and limit do the paging.
     */
    private void search(String query, ArrayList<String> channelIds, int offset, int limit, ArrayList<String> types, String strOrder, boolean recurringEventSearch, ArrayList<String> tag, ArrayList<String> skillTag, String filterDate, String filterType, final SingleSubscriber callback) {
        try {
            galvatroService.searchContent(query, channelIds, offset, limit, types, strOrder, recurringEventSearch, tag, skillTag, filterDate, filterType, new Callback<Search>() {
                @Override
                public void onResponse(@NonNull Call<Search> call, @NonNull Response<Search> response) {
                    if (response.isSuccessful()) {
                        Search search = response.body();
                        callback.onSuccess(search);
                    } else {
                        String jsonError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to Search ==>> " + jsonError);
                        callback.onError(EdDataUtility.createException(response.code(), jsonError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Search> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Search API Response Failure ==>> " + t.getMessage());
                    callback.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in search ==>> %s ", e.getMessage());
            callback.onError(e);
        }
    }

    /**
     * Downloads the speed test file and reports the body's declared content length in bytes. It
     * does not time the download, so the number is a size, not a rate.
     */
    private void downloadSpeedTestFile(String speedTestUrl, final SingleSubscriber<? super Long> callback) {
        try {
            galvatroService.fetchResource(speedTestUrl, new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();

                        // -1 is sent when there is no body or when the length is not positive.
                        // OkHttp reports an unknown length as -1, so a chunked response also gives
                        // -1. A response declaring 2048 bytes gives 2048.
                        long networkBandwidth = -1;
                        if (body != null && body.contentLength() > 0) {
                            networkBandwidth = body.contentLength();
                        }
                        callback.onSuccess(networkBandwidth);
                    } else {
                        String jsonError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDomainConstant.isCacheEnabled)
                            Timber.e("Failed to downloadSpeedTestFile ==>> " + jsonError);
                        callback.onError(EdDataUtility.createException(response.code(), jsonError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("downloadSpeedTestFile API Response Failure ==>> " + t.getMessage());
                    callback.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in downloadSpeedTestFile ==>> %s ", e.getMessage());
            callback.onError(e);
        }
    }

    /**
     * Loads Filestack metadata from the given URL.
     */
    private void getFileStackMetadata2(String metaDataUrl, final SingleSubscriber singleSubscriber) {

        try {
            galvatroService.getFilestack(metaDataUrl, new Callback<Filestack>() {
                @Override
                public void onResponse(Call<Filestack> call, Response<Filestack> response) {
                    // A 2xx response with a null body counts as an error here. The exception then
                    // carries the 2xx code together with whatever error text can be parsed.
                    if (response.isSuccessful() && response.body() != null) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String jsonError = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), jsonError));
                    }
                }

                @Override
                public void onFailure(Call<Filestack> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Error while hitting getFileStackMetadata API" + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception inside getFileStackMetadata() : " + e.getMessage());
        }
    }

    /**
     * Fetches wallet recharges. Calls `observer.onSuccess` with the body on a 2xx response and
     * `observer.onError` on any other outcome, so exactly one terminal signal goes out per
     * request.
     */
    private void getWalletRecharges(final SingleSubscriber observer) {
        try {
            galvatroService.getWalletRecharge(new Callback<WalletRecharge>() {
                @Override
                public void onResponse(@NonNull Call<WalletRecharge> call, @NonNull Response<WalletRecharge> response) {
                    // On a 2xx response with no content, such as 204, Retrofit gives a null body,
                    // and that null is passed to `onSuccess` unchanged.
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        // Non-2xx responses are turned into an exception that carries the HTTP
                        // status code, so subscribers can branch on the code rather than parse the
                        // message.
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        // Error logging runs only after settings are loaded. Before that, failures
                        // still reach the subscriber, just without a log line.
                        if (EdDataConstant.hasLoadedSettings){
                            Timber.e("Failed to getWalletRecharges ==>> " + errorMessage);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<WalletRecharge> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.hasLoadedSettings){
                        Timber.e("getWalletRecharges API Response Failure ==>> " + throwable.getMessage());
                    }
                    observer.onError(throwable);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings){
                Timber.e("Exception caught in getWalletRecharges ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Same contract as `getWalletRecharges`: the body on 2xx, otherwise an exception carrying the
     * status code, or the transport throwable.
     */
    private void getWalletBalance(final SingleSubscriber observer) {
        try {
            galvatroService.getWalletBalance(new Callback<WalletBalance>() {
                @Override
                public void onResponse(@NonNull Call<WalletBalance> call, @NonNull Response<WalletBalance> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings){
                            Timber.e("Failed to getWalletBalance ==>> " + errorMessage);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<WalletBalance> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.hasLoadedSettings){
                        Timber.e("getWalletBalance API Response Failure ==>> " + throwable.getMessage());
                    }
                    observer.onError(throwable);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings){
                Timber.e("Exception caught in getWalletBalance ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }


    /**
     * Sends the update for `groupId` and emits the returned TeamListItem. Non-2xx responses are
     * not logged here; they only reach the subscriber.
     */
    private void editGroup(int groupId, PostCreateGroupParameter parameter, SingleSubscriber observer) {
        try {
            galvatroService.updateGroup(groupId, parameter, new Callback<TeamListItem>() {
                @Override
                public void onResponse(@NonNull Call<TeamListItem> call, @NonNull Response<TeamListItem> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamListItem> call, @NonNull Throwable throwable) {
                    // The subscriber is notified before the log line, so the log does not hold up
                    // error delivery.
                    observer.onError(throwable);
                    if (EdDataConstant.hasLoadedSettings){
                        Timber.e("Error while hitting editGroup API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings){
                Timber.e("Exception caught in editGroup ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * `page` is passed through as given, with no range check. Paging rules are left to the
     * service.
     */
    private void getProjectCardSubmissions(
            int cardId, int communityId, int page, SingleSubscriber observer) {
        try {
            galvatroService.getProjectSubmissionDetail(cardId, communityId, page, new Callback<ProjectSubmissionDetail>() {
                @Override
                public void onResponse(@NonNull Call<ProjectSubmissionDetail> call, @NonNull Response<ProjectSubmissionDetail> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ProjectSubmissionDetail> call, @NonNull Throwable throwable) {
                    observer.onError(throwable);
                    if (EdDataConstant.hasLoadedSettings){
                        Timber.e("Error while hitting getProjectCardSubmissions API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings){
                Timber.e("Exception caught in getProjectCardSubmissions ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * When the network check fails, this emits OfflineException and sends no request, so callers
     * must handle that type separately from HTTP errors.
     */
    private void getPublicProfileInfo(String userKey, SingleSubscriber observer) {
        try {
            // Relies on `context` being non-null. If it is null, any exception thrown by the check
            // is caught below and sent to `onError`.
            if (!EdDomainUtility.isNetworkAvailable(context)) {
                observer.onError(new OfflineException());
            } else {
                galvatroService.getUserByKey(userKey, new Callback<User>() {
                    @Override
                    public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                        if (response.isSuccessful()) {
                            observer.onSuccess(response.body());
                        } else {
                            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.hasLoadedSettings){
                                Timber.e("Failed to get Public Profile ==>> %s ", errorMessage);
                            }
                            observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<User> call, @NonNull Throwable throwable) {
                        if (EdDataConstant.hasLoadedSettings){
                            Timber.e("Get Public Profile API Response Failure ==>> %s ", throwable.getMessage());
                        }
                        observer.onError(throwable);
                    }
                });
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings){
                Timber.e("Exception caught in getPublicProfileInfo ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Uses the stream-style Subscriber, so success is `onNext` followed by `onCompleted`. Offline
     * and failure paths end with `onError` alone.
     */
    private void getFollowersUsers(int userId, int limit, Subscriber observer) {
        // The offline check runs outside the try block, so an exception thrown by the check itself
        // propagates to the caller instead of reaching `onError`.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            observer.onError(new OfflineException());
        } else {
            try {
                galvatroService.getPeople(userId, limit,new Callback<People>() {
                    @Override
                    public void onResponse(@NonNull Call<People> call, @NonNull Response<People> response) {
                        if (response.isSuccessful()) {
                            // `onNext` must come before `onCompleted`, because a subscriber
                            // ignores items that arrive after completion.
                            observer.onNext(response.body());
                            observer.onCompleted();
                        } else {
                            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.hasLoadedSettings){
                                Timber.e("Failed to get Following User List ==>> " + errorMessage);
                            }
                            observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<People> call, @NonNull Throwable throwable) {
                        if (EdDataConstant.hasLoadedSettings){
                            Timber.e("Failed to get Following User List API Response Failure ==>> " + throwable.getMessage());
                        }
                        observer.onError(throwable);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings){
                    Timber.e("Exception caught in getFollowersUsers ==>> %s ", e.getMessage());
                }
                observer.onError(e);
            }
        }
    }

    /**
     * Same shape as `getFollowersUsers`, but pages through the V2 people endpoint using `nextpage`
     * instead of a limit.
     */
    private void getFollowingUsers(int userId, int nextpage, Subscriber observer){
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            observer.onError(new OfflineException());
        } else {
            try {
                galvatroService.getPeopleV2(userId, nextpage, new Callback<People>() {
                    @Override
                    public void onResponse(@NonNull Call<People> call, @NonNull Response<People> response) {
                        if (response.isSuccessful()) {
                            observer.onNext(response.body());
                            observer.onCompleted();
                        } else {
                            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.hasLoadedSettings){
                                Timber.d("Failed to get Following User List ==>> " + errorMessage);
                            }
                            observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<People> call, @NonNull Throwable throwable) {
                        if (EdDataConstant.hasLoadedSettings){
                            Timber.e("Failed to get Following User List API Response Failure ==>> " + throwable.getMessage());
                        }
                        observer.onError(throwable);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings){
                    Timber.e("Exception caught in getFollowingUsers ==>> %s ", e.getMessage());
                }
                observer.onError(e);
            }
        }
    }

    /**
     * `content` is forwarded unchanged alongside `cardId`. An empty or null string is passed to
     * the service as is.
     */
    private void getProjectCardUserList(int cardId, String content, SingleSubscriber observer) {
        try {
            galvatroService.getGroupMember(cardId, content, new Callback<GroupMember>() {
                @Override
                public void onResponse(@NonNull Call<GroupMember> call, @NonNull Response<GroupMember> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<GroupMember> call, @NonNull Throwable throwable) {
                    observer.onError(throwable);
                    if (EdDataConstant.hasLoadedSettings){
                        Timber.e("Error while hitting getProjectCardUserList API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings){
                Timber.e("Exception caught in getProjectCardUserList ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Has no try/catch, so an exception thrown while the call is being set up reaches the caller
     * directly instead of the subscriber.
     */
    private void enrollCourse(int courseId, final SingleSubscriber observer) {

        galvatroService.enrollInCourse(courseId, new Callback<ResponseResult>() {
            @Override
            public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                // The response body is discarded. Success is reported as a new ResponseResult
                // whose status is the literal "success", so callers should check only that field.
                if (response.isSuccessful()) {
                    ResponseResult responseResult = new ResponseResult();
                    responseResult.status = "success";
                    observer.onSuccess(responseResult);
                } else {
                    String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                    // Logging here depends on `EdDomainConstant.isCacheEnabled`, not on the
                    // settings flag the other methods use.
                    if (EdDomainConstant.isCacheEnabled){
                        Timber.e("Failed to Enroll course ==>> " + errorMessage);
                    }
                    observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable throwable) {
                if (EdDomainConstant.isCacheEnabled){
                    Timber.e("Exception Caught in Enroll Course ==>> " + throwable.getMessage());
                }
                observer.onError(throwable);
            }
        });
    }

    /**
     * `amount` travels as a String, so its format is whatever the caller supplies. No parsing or
     * validation happens here.
     */
    private void initiatePayment(String info, String amount, String paymentOption, SingleSubscriber observer) {
        try {
            galvatroService.createPayment(info, amount, paymentOption, new Callback<PaymentNewTransaction>() {
                @Override
                public void onResponse(@NonNull Call<PaymentNewTransaction> call, @NonNull Response<PaymentNewTransaction> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings){
                            Timber.e("Failed to initiatePayment ==>> " + errorMessage);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PaymentNewTransaction> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.hasLoadedSettings){
                        Timber.e("initiatePayment API Response Failure ==>> " + throwable.getMessage());
                    }
                    observer.onError(throwable);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings){
                Timber.e("Exception caught in initiatePayment ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Looks up the card by `slug` and applies `parameter`. On success, the updated Card from the
     * response is emitted.
     */
    private void editSmartbite(String slug, EditSmartbiteParameters parameter, SingleSubscriber observer) {
        try {
            galvatroService.editSmartBiteByKey(slug, parameter, new Callback<Card>() {
                @Override
                public void onResponse(@NonNull Call<Card> call, @NonNull Response<Card> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings){
                            Timber.e("Failed to edit smartbite ==>> " + errorMessage);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable throwable) {
                    // The failure log omits the throwable message, which is still passed to
                    // `onError` below.
                    if (EdDataConstant.hasLoadedSettings){
                        Timber.e("Edit Smartbite API RESPONSE FAILURE");
                    }
                    observer.onError(throwable);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings){
                Timber.e("Exception caught in editSmartbite ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * `page` and `per_page` are passed through without checks. Success emits one item and then
     * completes.
     */
    private void getVideoStreamViewers(int id, int page, int per_page, Subscriber observer) {
        try {
            galvatroService.getVideoStreamViewers(id, page, per_page, new Callback<VideoStreamViewer>() {
                @Override
                public void onResponse(@NonNull Call<VideoStreamViewer> call, @NonNull Response<VideoStreamViewer> response) {
                    // Delivers one VideoStreamViewer page and then completes, so subscribers must
                    // request further pages with a new call.
                    if (response.isSuccessful()) {
                        observer.onNext(response.body());
                        observer.onCompleted();
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings){
                            Timber.d("Failed to get Stream Viewers ==>> " + errorMessage);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<VideoStreamViewer> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.hasLoadedSettings){
                        Timber.e("Failed to getVideoStreamViewers API... Response Failure ==>> " + throwable.getMessage());
                    }
                    observer.onError(throwable);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings){
                Timber.e("Exception caught in getVideoStreamViewers ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Emits the ForumPost for `postId`, or an exception carrying the status code when the response
     * is non-2xx.
     */
    private void getForumPostDetail(int postId, SingleSubscriber observer) {
        try {
            galvatroService.getForumPost(postId, new Callback<ForumPost>() {
                @Override
                public void onResponse(@NonNull Call<ForumPost> call, @NonNull Response<ForumPost> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings){
                            Timber.e("Failed to get forum post ==>> " + errorMessage);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ForumPost> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.hasLoadedSettings){
                        Timber.e("Get Forum Post API Response Failure ==>> " + throwable.getMessage());
                    }
                    observer.onError(throwable);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings){
                Timber.e("Exception caught in getForumPostDetail ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Static entry point that forwards every argument unchanged to the given instance.
     * `implementation` must not be null.
     */
    public static void fetchRtmMessageHistory(GalvaTroCloudImpl implementation, SingleSubscriber observer,
                                              String channelUuid, String beforeTime, String afterTime,
                                              String sortOrder) {
        implementation.requestRtmHistoricalMessages(observer, channelUuid, beforeTime, afterTime, sortOrder);
    }

    /**
     * Checks connectivity first. When offline, it emits OfflineException and sends no request.
     */
    private void getPromotionalCourses(String keyword, boolean status, int limit, int page,
                                       SingleSubscriber observer) {
        if(!EdDomainUtility.isNetworkAvailable(context)){
            observer.onError(new OfflineException());
        }else{
            try {
                // The body is a list, and an empty list is still a success and is emitted as is.
                galvatroService.getPromotionalCourses(keyword, status, limit, page, new Callback<List<PromotionalCourse>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<PromotionalCourse>> call, @NonNull Response<List<PromotionalCourse>> response) {
                        if (response.isSuccessful()) {
                            observer.onSuccess(response.body());
                        } else {
                            final String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
                            // The error goes to the subscriber before logging, so the log line
                            // does not hold up delivery.
                            observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMsg));
                            if (EdDataConstant.hasLoadedSettings){
                                Timber.e("Failed to get Promotional courses ==>> " + errorMsg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<PromotionalCourse>> call, @NonNull Throwable throwable) {
                        if (EdDataConstant.hasLoadedSettings){
                            Timber.e("Get Promotional Courses API Response Failure ==>> " + throwable.getMessage());
                        }
                        observer.onError(throwable);
                    }
                });
            } catch (Exception exception){
                if (EdDataConstant.hasLoadedSettings){
                    Timber.e("Exception caught in getPromotionalCourses ==>> %s ", exception.getMessage());
                }
                observer.onError(exception);
            }
        }
    }

    /**
     * `organizationId` is passed as a String with the other query parameters. `query` and `limit`
     * are final but are only forwarded.
     */
    private void searchChannels(final String query, final int limit, int page, String organizationId,
                                SingleSubscriber observer) {
        try {
            galvatroService.getChannelInnerByType(query, limit, page,organizationId, new Callback<ChannelInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<ChannelInnerModel> call, @NonNull Response<ChannelInnerModel> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        final String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable throwable) {
                    observer.onError(throwable);
                    if (EdDataConstant.hasLoadedSettings){
                        Timber.e("Error while hitting searchChannels API" + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings){
                Timber.e("Exception caught in searchChannels ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Searches for users matching `query` in the context of `groupId`, paged by `limit` and
     * `page`.
     */
    private void searchInviteUserForGroup(String query, int groupId, int limit, int page, SingleSubscriber observer) {
        try {
            galvatroService.getUsersByParams(query, groupId, limit, page, new Callback<UsersModel>() {
                @Override
                public void onResponse(@NonNull Call<UsersModel> call, @NonNull Response<UsersModel> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UsersModel> call, @NonNull Throwable throwable) {
                    observer.onError(throwable);
                    if (EdDataConstant.hasLoadedSettings){
                        Timber.e("Error while hitting searchInviteUserForGroup API" + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings){
                Timber.e("Exception caught in searchInviteUserForGroup ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * All filter lists are forwarded unchanged. Whether a null or empty list means "no filter" is
     * decided by the service.
     */
    private void searchChannelCards(int channel_id, final String query, int limit, int page, List<String> mime_type,
                                    List<String> excludeTopicIds, List<Long> excludeChannelIds,
                                    List<String> topicIds, List<String> channelIds,
                                    List<String> source, boolean isAuthorize, boolean followingOnly,
                                    final SingleSubscriber observer) {
        try {
            galvatroService.searchChannelCards(channel_id, query, limit, page, mime_type, excludeTopicIds,
                    excludeChannelIds, topicIds, channelIds, source, isAuthorize, followingOnly,
                    new Callback<SearchChannelCardItem>() {
                        @Override
                        public void onResponse(@NonNull Call<SearchChannelCardItem> call,
                                               @NonNull Response<SearchChannelCardItem> response) {
                            if (response.isSuccessful()) {
                                observer.onSuccess(response.body());
                            } else {
                                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.hasLoadedSettings){
                                    Timber.e("Failed to get searchChannelCards ==>> " + errorMessage);
                                }
                                observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<SearchChannelCardItem> call,
                                              @NonNull Throwable throwable) {
                            if (EdDataConstant.hasLoadedSettings){
                                Timber.e("searchChannelCards API Response Failure ==>> " + throwable.getMessage());
                            }
                            observer.onError(throwable);
                        }
                    });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings){
                Timber.e("Exception caught in searchChannelCards ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }



    /**
     * Static delegate that forwards the follower paging arguments unchanged to the instance.
     */
    public static void fetchFollowers(GalvaTroCloudImpl implementation, Subscriber observer,
                                      List<Integer> subjectIds, int limit, int channelId, int nextPage) {
        implementation.requestChannelFollowers(observer, subjectIds, limit, channelId, nextPage);
    }

    /**
     * Static wrapper around `markCompletedItems` that returns whatever it produces for the given
     * structure and completion data.
     */
    public static CourseStructure withCourseCompleted(CourseStructure courseStructure,
                                                      CourseCompleted courseCompleted) {
        return markCompletedItems(courseStructure, courseCompleted);
    }

    /**
     * Searches pin codes in a country page by page; a successful response passes the body on as
     * is, including null.
     */
    private void requestPinCodeSearch(String country, String searchKey, int limit, int offset, SingleSubscriber subscriber) {
        try {
            this.galvatroService.getPinCodes(country, searchKey, limit, offset, new Callback<List<PinCodeModel>>() {
                @Override
                public void onFailure(Call<List<PinCodeModel>> call, Throwable t) {
                    subscriber.onError(t);
                }

                @Override
                public void onResponse(Call<List<PinCodeModel>> call, Response<List<PinCodeModel>> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String msg = EdDataUtility.getInstance().generateRestApiError(response);
                        // Logging is done only once settings have loaded; the error is delivered
                        // to the subscriber either way.
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to searchPinCode ==>> " + msg);
                        }
                        EdDataUtility.getInstance();
                        subscriber.onError(EdDataUtility.createException(response.code(), msg));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in searchPinCode ==>> %s ", e.getMessage());
            }
            // A throw while queuing the call is delivered as an error, so the subscriber still
            // gets exactly one outcome.
            subscriber.onError(e);
        }
    }

    // Fetches the followers of each channel in turn, starting at index, and completes after the last one.
    private void requestChannelFollowers(Subscriber<? super Followers> subscriber, List<Integer> channelIds, int limit, int offset, int index) {
        if (channelIds != null && index < channelIds.size()) {
            int channelId = channelIds.get(index).intValue();
            this.galvatroService.getFollowers(channelId, limit, offset, new Callback<Followers>() {
                @Override
                public void onResponse(Call<Followers> call, Response<Followers> response) {
                    if (response.isSuccessful()) {
                        Followers followers = response.body();
                        if (followers != null) {
                            // The channel id is copied onto each page because the body alone does
                            // not say which channel it came from; the subscriber may see null when
                            // the body is empty.
                            followers.channelId = channelId;
                        }
                        subscriber.onNext(followers);
                        // Completion is signalled only after the item for the last index has been
                        // emitted. For ids [4, 9] the subscriber gets two onNext calls, then
                        // onCompleted.
                        if (index == channelIds.size() - 1) {
                            subscriber.onCompleted();
                        } else {
                            // Recurses with index + 1 and the same limit and offset, so every
                            // channel is paged from the same offset.
                            requestChannelFollowers(subscriber, channelIds, limit, offset, index + 1);
                        }
                    } else {
                        String msg = EdDataUtility.getInstance().generateRestApiError(response);
                        EdDataUtility.getInstance();
                        // An error response ends the whole chain; channels after this index are
                        // never requested.
                        subscriber.onError(EdDataUtility.createException(response.code(), msg));
                    }
                }

                @Override
                public void onFailure(Call<Followers> call, Throwable t) {
                    // A transport failure likewise stops the chain at the current channel.
                    subscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getChannelFollowers API " + t.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Enrolls in a course event and delivers only the server's message string.
     */
    private void requestEnrollCourseEvent(String courseId, String eventId, SingleSubscriber subscriber) {
        try {
            this.galvatroService.enrollInline(courseId, eventId, new Callback<InlineEnrollment>() {
                @Override
                public void onFailure(Call<InlineEnrollment> call, Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting enrollCourseEvent API" + t.getMessage());
                    }
                }

                @Override
                public void onResponse(Call<InlineEnrollment> call, Response<InlineEnrollment> response) {
                    // Here a successful status with a null body is treated as an error, since the
                    // message is read from the body.
                    if (response.isSuccessful() && response.body() != null) {
                        subscriber.onSuccess(response.body().message);
                    } else {
                        String msg = EdDataUtility.getInstance().generateRestApiError(response);
                        EdDataUtility.getInstance();
                        subscriber.onError(EdDataUtility.createException(response.code(), msg));
                    }
                }
            });
        } catch (Exception e) {
            Timber.e("Exception inside enrollCourseEvent : " + e.getMessage());
        }
    }

    private void requestForumPosts(int groupId, int limit, int offset, SingleSubscriber subscriber) {
        // Without a network, fails at once with OfflineException and makes no request.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                this.galvatroService.getForumPosts(groupId, limit, offset, new Callback<List<ForumPost>>() {
                    @Override
                    public void onFailure(@NonNull Call<List<ForumPost>> call, @NonNull Throwable t) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Forum Posts API RESPONSE FAILURE");
                        }
                        subscriber.onError(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<List<ForumPost>> call,
                            @NonNull Response<List<ForumPost>> response) {
                        if (response.isSuccessful()) {
                            // A null body is passed to the subscriber as a successful null list.
                            List<ForumPost> list = response.body();
                            subscriber.onSuccess(list);
                        } else {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Error code: " + response.code());
                                Timber.e("Failed to get Forum Posts!");
                            }
                            // Unlike the other requests, a failed forum-post response is reported
                            // as FormPostNotFoundException carrying the status code and HTTP
                            // message, not the parsed server error message.
                            subscriber.onError(new FormPostNotFoundException("Error code:  " + response.code() + " Message:  "
                                    + response.message()));
                        }
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in getForumPosts ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }
        }
    }

    /**
     * Fetches the records for one user; the body is passed on unchanged.
     */
    private void requestPwcRecords(int userId, SingleSubscriber subscriber) {
        try {
            this.galvatroService.getPwcRecords(userId, new Callback<PwcRecordsData>() {
                @Override
                public void onFailure(@NonNull Call<PwcRecordsData> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("getPwcRecords API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<PwcRecordsData> call, @NonNull Response<PwcRecordsData> response) {
                    if (response.isSuccessful()) {
                        PwcRecordsData data = response.body();
                        subscriber.onSuccess(data);
                    } else {
                        String msg = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to getPwcRecords ==>> " + msg);
                        }
                        EdDataUtility.getInstance();
                        subscriber.onError(EdDataUtility.createException(response.code(), msg));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getPwcRecords ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Starts a wallet payment for an order and price through the given gateway and delivers the
     * new transaction.
     */
    private void requestWalletPayment(String orderId, String priceId, String gateway, SingleSubscriber subscriber) {
        try {
            this.galvatroService.createPaymentV2(orderId, priceId, gateway, new Callback<PaymentNewTransaction>() {
                @Override
                public void onFailure(@NonNull Call<PaymentNewTransaction> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("initiateWalletPayment API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<PaymentNewTransaction> call,
                        @NonNull Response<PaymentNewTransaction> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String msg = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to initiateWalletPayment ==>> " + msg);
                        }
                        EdDataUtility.getInstance();
                        subscriber.onError(EdDataUtility.createException(response.code(), msg));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in initiateWalletPayment ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Searches promotional courses by query and type, one page per call.
     */
    private void requestPromotionalCourseSearch(String query, String type, int limit, int offset, SingleSubscriber subscriber) {
        try {
            this.galvatroService.searchPromotionalCourses(query, type, limit, offset, new Callback<SearchPromotionalCourse>() {
                @Override
                public void onFailure(@NonNull Call<SearchPromotionalCourse> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Search Promotional Courses API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<SearchPromotionalCourse> call,
                        @NonNull Response<SearchPromotionalCourse> response) {
                    if (response.isSuccessful()) {
                        SearchPromotionalCourse course = response.body();
                        subscriber.onSuccess(course);
                    } else {
                        String msg = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to Search Promotional Courses ==>> " + msg);
                        }
                        EdDataUtility.getInstance();
                        subscriber.onError(EdDataUtility.createException(response.code(), msg));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in searchPromotionalCourses ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    // The token is set on the interceptor for this call only and cleared again on every outcome.
    private void requestRtmHistoricalMessages(SingleSubscriber<? super RtmMessageHistory> subscriber, String channelId, String lastMessageId, String token, String resourceId) {
        try {
            // The token must be set before the request is queued so the interceptor attaches it to
            // this call; it stays set until one of the three clear calls below runs.
            DefaultInterceptor.getInstance(context).setTemporaryToken(token);
            this.galvatroService.getRtmMessageHistory(channelId, lastMessageId, resourceId, new Callback<RtmMessageHistory>() {
                @Override
                public void onResponse(@NonNull Call<RtmMessageHistory> call,
                        @NonNull Response<RtmMessageHistory> response) {
                    // Cleared first, before the body is read, so the token never leaks into
                    // requests made afterwards, whether this response succeeds or not.
                    DefaultInterceptor.getInstance(GalvaTroCloudImpl.this.context).clearTemporaryToken();
                    if (response.isSuccessful()) {
                        RtmMessageHistory history = response.body();
                        if (history != null) {
                            // The response does not identify which resource it belongs to, so the
                            // caller's resourceId is copied in; a null body is passed on as null.
                            history.resourceId = resourceId;
                        }
                        subscriber.onSuccess(history);
                    } else {
                        String msg = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to Get Historical Messages ==>> " + msg);
                        }
                        EdDataUtility.getInstance();
                        subscriber.onError(EdDataUtility.createException(response.code(), msg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<RtmMessageHistory> call, @NonNull Throwable t) {
                    // A transport failure also has to clear the token, or every later request
                    // through the same interceptor would carry it.
                    DefaultInterceptor.getInstance(GalvaTroCloudImpl.this.context).clearTemporaryToken();
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Get Historical Messages API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            // Covers a throw before any callback runs; without this the token would stay on the
            // interceptor because neither callback fires.
            DefaultInterceptor.getInstance(context).clearTemporaryToken();
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in handleRtmHistoricalMessagesResourceResponse ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Enrolls in a promotional course with a provider, delivering only the message returned by the
     * server.
     */
    private void requestEnrollPromotionalCourse(String provider, int courseId, EnrollPromotionalCourseParameters parameters, SingleSubscriber subscriber) {
        try {
            this.galvatroService.enrollPromotionalCourse(provider, courseId, parameters, new Callback<EnrollPromotionalCourseParameters>() {
                @Override
                public void onFailure(@NonNull Call<EnrollPromotionalCourseParameters> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Enroll Promotional Course API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<EnrollPromotionalCourseParameters> call,
                        @NonNull Response<EnrollPromotionalCourseParameters> response) {
                    if (response.isSuccessful()) {
                        EnrollPromotionalCourseParameters result = response.body();
                        // A successful response with an empty body still succeeds, with a null
                        // message.
                        String message = result != null ? result.message : null;
                        subscriber.onSuccess(message);
                    } else {
                        String msg = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to Enroll Promotional Course ==>> " + msg);
                        }
                        EdDataUtility.getInstance();
                        subscriber.onError(EdDataUtility.createException(response.code(), msg));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in enrollPromotionalCourse ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Fetches the form information; the body is passed on unchanged, including null.
     */
    private void requestFspFormInformations(SingleSubscriber subscriber) {
        try {
            this.galvatroService.getFspInfo(new Callback<FspInfoModel>() {
                @Override
                public void onFailure(Call<FspInfoModel> call, Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getFspFormInformations API" + t.getMessage());
                    }
                }

                @Override
                public void onResponse(Call<FspInfoModel> call, Response<FspInfoModel> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String msg = EdDataUtility.getInstance().generateRestApiError(response);
                        EdDataUtility.getInstance();
                        subscriber.onError(EdDataUtility.createException(response.code(), msg));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside getFspFormInformations : " + e.getMessage());
            }
        }
    }

    /**
     * Fetches the user's recent searches; the body is passed on unchanged.
     */
    private void requestRecentSearch(SingleSubscriber subscriber) {
        try {
            this.galvatroService.getRecentSearches(new Callback<RecentSearchModel>() {
                @Override
                public void onFailure(@NonNull Call<RecentSearchModel> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getRecentSearch API" + t.getMessage());
                    }
                }

                @Override
                public void onResponse(@NonNull Call<RecentSearchModel> call,
                        @NonNull Response<RecentSearchModel> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String msg = EdDataUtility.getInstance().generateRestApiError(response);
                        EdDataUtility.getInstance();
                        subscriber.onError(EdDataUtility.createException(response.code(), msg));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getRecentSearch ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Invites users to a group; success is reported as a fixed status, not as the server body.
     */
    private void requestInviteUserToGroup(InviteUserGroup group, int groupId, SingleSubscriber subscriber) {
        try {
            this.galvatroService.inviteUsersToGroup(group, groupId, new Callback<ResponseResult>() {
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("inviteUserToGroup API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The body is ignored; any successful status code yields a new result
                        // whose status is "success".
                        ResponseResult result = new ResponseResult();
                        result.status = "success";
                        subscriber.onSuccess(result);
                    } else {
                        String msg = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to invite ==>> " + msg);
                        }
                        EdDataUtility.getInstance();
                        subscriber.onError(EdDataUtility.createException(response.code(), msg));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in inviteUserToGroup ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Searches teams and individuals by query and type, one page per call.
     */
    private void requestTeamSearch(String query, int limit, int offset, String type, SingleSubscriber subscriber) {
        try {
            this.galvatroService.searchTeamsByType(query, limit, offset, type, new Callback<TeamsAndIndividuals>() {
                @Override
                public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("searchTeams API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<TeamsAndIndividuals> call,
                        @NonNull Response<TeamsAndIndividuals> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String msg = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get searchTeams ==>> " + msg);
                        }
                        EdDataUtility.getInstance();
                        subscriber.onError(EdDataUtility.createException(response.code(), msg));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in searchTeams ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Accepts or declines a group invite depending on accept; an invite already accepted still
     * counts as success.
     */
    private void requestAcceptDeclineGroupInvite(int groupId, boolean accept, SingleSubscriber subscriber) {
        try {
            this.galvatroService.respondToTeamInvite(groupId, accept, new Callback<ResponseResult>() {
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("acceptDeclineGroupInvite API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The body is ignored; any successful status code yields a new result
                        // whose status is "success".
                        ResponseResult result = new ResponseResult();
                        result.status = "success";
                        subscriber.onSuccess(result);
                    } else {
                        String msg = EdDataUtility.getInstance().generateRestApiError(response);
                        // An invite that was already accepted is reported as a result, not as an error.
                        if (msg != null && msg.contains("already accepted")) {
                            ResponseResult result = new ResponseResult();
                            result.status = "already accepted";
                            subscriber.onSuccess(result);
                        } else {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Failed to group accept/decline invite ==>> " + msg);
                            }
                            EdDataUtility.getInstance();
                            subscriber.onError(EdDataUtility.createException(response.code(), msg));
                        }
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in acceptDeclineGroupInvite ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Fetches one page of the feed; forceRefresh is passed through to the service call.
     */
    private void requestFeedEntityList(int limit, int offset, boolean forceRefresh, SingleSubscriber subscriber) {
        // Without a network, fails at once with OfflineException and makes no request.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                this.galvatroService.getFeedByChannel(limit, offset, forceRefresh, new Callback<Feed>() {
                    @Override
                    public void onFailure(@NonNull Call<Feed> call, @NonNull Throwable t) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Get Feeds API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<Feed> call, @NonNull Response<Feed> response) {
                        if (response.isSuccessful()) {
                            Feed feed = response.body();
                            subscriber.onSuccess(feed);
                        } else {
                            String msg = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Failed to get feeds ==>> " + msg);
                            }
                            EdDataUtility.getInstance();
                            subscriber.onError(EdDataUtility.createException(response.code(), msg));
                        }
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in feedEntityList ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }
        }
    }

    /**
     * Fetches the video call details; the body is passed on unchanged.
     */
    private void requestAgoraDetails(SingleSubscriber subscriber) {
        try {
            this.galvatroService.getAgoraDetails(new Callback<AgoraDetails>() {
                @Override
                public void onFailure(@NonNull Call<AgoraDetails> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getGetAgoraDetails API " + t.getMessage());
                    }
                }

                @Override
                public void onResponse(@NonNull Call<AgoraDetails> call, @NonNull Response<AgoraDetails> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        EdDataUtility.getInstance();
                        subscriber.onError(EdDataUtility.createException(response.code(), EdDataUtility.getInstance().generateRestApiError(response)));
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getGetAgoraDetails ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Fetches one page of recommended people; forceRefresh is passed through to the service call.
     */
    private void requestRecommendedUsers(int limit, int offset, boolean forceRefresh, SingleSubscriber subscriber) {
        // Without a network, fails at once with OfflineException and makes no request.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                this.galvatroService.getPeopleByFlag(limit, offset, forceRefresh, new Callback<People>() {
                    @Override
                    public void onFailure(@NonNull Call<People> call, @NonNull Throwable t) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("FileResource API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<People> call, @NonNull Response<People> response) {
                        if (response.isSuccessful()) {
                            subscriber.onSuccess(response.body());
                        } else {
                            String msg = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.hasLoadedSettings) {
                                // Logged at a different level from the other failures in this
                                // class; the error is still delivered below.
                                Timber.d("Failed to get Recommended EdCasters List ==>> " + msg);
                            }
                            EdDataUtility.getInstance();
                            subscriber.onError(EdDataUtility.createException(response.code(), msg));
                        }
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in getRecommendedUsers ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }
        }
    }







    /**
     * The isJoin flag is passed straight through, so a single request covers both joining and
     * leaving. The subscriber receives either a status-only result or exactly one error.
     */
    private void joinLeaveGroup(final int cardId, final boolean isJoin, final SingleSubscriber singleSubscriber) {

        try {

            galvatroService.joinOrLeaveTeam(cardId,isJoin, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull final Call<ResponseResult> call, @NonNull final Response<ResponseResult> response) {

                    if (response.isSuccessful()) {

                        // The server body is not passed on here. A fresh result with status
                        // "success" is built instead, so callers depend only on the status field
                        // and not on what the server returned.
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        singleSubscriber.onSuccess(responseResult);
                    } else {


                        // The error text is parsed from the response before deciding the outcome,
                        // because the "already accepted" case below is detected only from this
                        // message.
                        String message = EdDataUtility.getInstance().generateRestApiError(response);

                        // an already accepted request is reported as a result, not as an error
                        if(message != null && message.contains("already accepted")){
                            ResponseResult responseResult = new ResponseResult();
                            responseResult.status = "already accepted";
                            singleSubscriber.onSuccess(responseResult);
                        }else {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Failed to group join/leave group ==>> " + message);
                            }
                            // The HTTP status code is kept together with the server message, so
                            // callers can branch on the code.
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull final Call<ResponseResult> call, @NonNull final Throwable e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("joinLeaveGroup API Response Failure ==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in joinLeaveGroup ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }



    /**
     * Searches topics using the given filter, limit, offset and language list. On success, the
     * response body is passed through unchanged and may be null.
     */
    private void searchTopics(final String cardId, final String searchFilter, final String limit, ArrayList<String> languages,final String offset, final SingleSubscriber singleSubscriber) {

        try {

            galvatroService.searchTopics(cardId,searchFilter,limit,languages,offset, new Callback<SearchTopicInnerModel>() {
                @Override
                public void onResponse(@NonNull final Call<SearchTopicInnerModel> call, @NonNull final Response<SearchTopicInnerModel> response) {

                    if (response.isSuccessful()) {

                        // Forwards the body as is, so callers must handle a null body on a
                        // successful response.
                        singleSubscriber.onSuccess(response.body());
                    } else {

                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get search topics ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull final Call<SearchTopicInnerModel> call, @NonNull final Throwable e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Get search topics API Response Failure ==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in searchTopics ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }



    /**
     * Sets a one-off header on the shared interceptor before the recording call is enqueued, so
     * the header is present when this request goes out. Because the interceptor is reached through
     * a single instance, any other request that leaves before one of the clear calls below runs
     * can also carry this header.
     */
    private void acquireRecordingResource(String headerValue, String channelName, String token, CloudRecordingParameter cloudRecordingParameter, SingleSubscriber singleSubscriber) {
        try {

            // the header only applies to this request and is cleared again on every outcome
            DefaultInterceptor.getInstance(context).setTemporaryHeader(headerValue);

            galvatroService.startCloudRecording(channelName, token, cloudRecordingParameter, new Callback<CloudRecordingResponse>() {
                @Override
                public void onResponse(@NonNull final Call<CloudRecordingResponse> call, @NonNull final Response<CloudRecordingResponse> response) {

                    // Cleared first, before the result is inspected, so the header is gone whether
                    // the response succeeds or not and before the subscriber is notified.
                    DefaultInterceptor.getInstance(context).clearTemporaryHeader();

                    if (response.isSuccessful()) {

                        singleSubscriber.onSuccess(response.body());
                    } else {

                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to Acquire Recording Resource ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull final Call<CloudRecordingResponse> call, @NonNull final Throwable e) {

                    // A transport failure clears the header too; without this, a dropped
                    // connection would leave the header attached to later requests.
                    DefaultInterceptor.getInstance(context).clearTemporaryHeader();
                    if (EdDataConstant.hasLoadedSettings) {

                        Timber.e("Acquire Recording Resource API Response Failure ==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            });
        } catch (Exception e) {
            // Covers a failure while the call is being set up, where neither callback ever runs
            // and would otherwise be the only place to clear the header.
            DefaultInterceptor.getInstance(context).clearTemporaryHeader();
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in acquireRecordingResource ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Calls followChannel with the given id and passes the server body through on success.
     */
    private void followChannel(final int cardId, final SingleSubscriber singleSubscriber) {
        try {

            galvatroService.followChannel(cardId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull final Call<ResponseResult> call, @NonNull final Response<ResponseResult> response) {

                    if (response.isSuccessful()) {

                        singleSubscriber.onSuccess(response.body());
                    } else {

                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to Follow a Channel ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull final Call<ResponseResult> call, @NonNull final Throwable e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Follow Channel API Response Failure ==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in followChannel ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Calls respondToTeamInvite (accept) with the given id. The "already accepted" rule below matches
     * the one used in joinLeaveGroup.
     */
    private void getGroupAcceptInvitation(final int cardId, final SingleSubscriber singleSubscriber) {

        try {

            galvatroService.respondToTeamInvite(cardId, true, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull final Call<ResponseResult> call, @NonNull final Response<ResponseResult> response) {

                    if (response.isSuccessful()) {

                        // As with the join and leave calls, a successful response is turned into a
                        // locally built "success" result and the response body is discarded.
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        singleSubscriber.onSuccess(responseResult);
                    } else {

                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        // A response that is not successful is still treated as success when the
                        // server message contains "already accepted". The subscriber then gets a
                        // result whose status is "already accepted" instead of "success", so
                        // callers can tell the two apart. A null message always falls through to
                        // the error path.
                        if(message != null && message.contains("already accepted")){
                            ResponseResult responseResult = new ResponseResult();
                            responseResult.status = "already accepted";
                            singleSubscriber.onSuccess(responseResult);
                        }else {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Failed to group accept invite ==>> " + message);
                            }
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull final Call<ResponseResult> call, @NonNull final Throwable e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("GroupAcceptInvitation API Response Failure ==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getGroupAcceptInvitation ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * This call takes no parameters. Error responses are reported without logging, and only
     * transport failures are logged.
     */
    private void getReporters(final SingleSubscriber singleSubscriber){
        try {

            galvatroService.loadReporters(new Callback<ReportersModel>() {
                @Override
                public void onResponse(@NonNull Call<ReportersModel> call, @NonNull Response<ReportersModel> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ReportersModel> call, @NonNull Throwable e) {
                    // The subscriber is notified before the failure is logged, so turning logging
                    // on or off never changes the order of delivery.
                    singleSubscriber.onError(e);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getReporters API" + e.getMessage() );
                    }
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getReporters ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }


    /**
     * Uses the plain Subscriber contract rather than SingleSubscriber. On success it emits one
     * result and then completes, so callers observe onNext followed by onCompleted. Any failure is
     * delivered through onError instead.
     */
    private void joinVideoStream(final int cardId, final Subscriber subscriber) {
        // Join and leave share the same endpoint and differ only in the action string passed,
        // "join" here and "leave" in leaveVideoStream.
        galvatroService.videoStreamAction(cardId, joinAction, new Callback<ResponseResult>() {
            @Override
            public void onResponse(@NonNull final Call<ResponseResult> call, @NonNull final Response<ResponseResult> response) {

                if (response.isSuccessful()) {
                    ResponseResult responseResult = new ResponseResult();
                    responseResult.status = "success";
                    subscriber.onNext(responseResult);
                    subscriber.onCompleted();
                } else {

                    String message = EdDataUtility.getInstance().generateRestApiError(response);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.d("Failed to Join VideoStream ==>> " + message);
                    }
                    subscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                }
            }

            @Override
            public void onFailure(@NonNull final Call<ResponseResult> call, @NonNull final Throwable e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Join VideoStream API Response Failure ==>> " + e.getMessage());
                }
                subscriber.onError(e);
            }
        });

    }

    /**
     * Forwards the query, paging values and role filter to getUsersByFilter. On success the body
     * is passed through unchanged.
     */
    private void searchUsers(final String searchUserQuery, final int offset, final int limit, final ArrayList<Integer> ofRole, final SingleSubscriber singleSubscriber){
        try {

            galvatroService.getUsersByFilter(searchUserQuery, offset, limit, ofRole, new Callback<UsersModel>() {
                @Override
                public void onResponse(@NonNull Call<UsersModel> call, @NonNull Response<UsersModel> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UsersModel> call, @NonNull Throwable e) {
                    singleSubscriber.onError(e);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting searchUsers API" + e.getMessage() );
                    }
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in searchUsers ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Sends the model for the given channel id and returns the server body on success.
     */
    private void addChannelInGroup(final int channelId, final AddChannelInGroupModel addChannelInGroupModel, final SingleSubscriber singleSubscriber){
        try {

            galvatroService.addChannelToGroup(channelId, addChannelInGroupModel, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable e) {
                    singleSubscriber.onError(e);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting addChannelInGroupModel API " + e.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in addChannelInGroupModel ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Calls followUser with the given user id and passes the server body through on success.
     */
    private void followUser(final int userId, final SingleSubscriber singleSubscriber) {

        try {

            galvatroService.followUser(userId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull final Call<ResponseResult> call, @NonNull final Response<ResponseResult> response) {

                    if (response.isSuccessful()) {

                        singleSubscriber.onSuccess(response.body());
                    } else {

                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("Failed to Follow a User ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull final Call<ResponseResult> call, @NonNull final Throwable e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Follow User API Response Failure ==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in followUser ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Fetches a page of cards for a group using the filter, offset and limit. On success the body
     * is forwarded and may be null.
     */
    private void getGroupCardList(final int groupId,final String filter,final int offset,final int limit, final boolean withGroupText, final SingleSubscriber singleSubscriber) {

        try {

            galvatroService.getCardInnerByName(groupId,filter,offset,limit,withGroupText, new Callback<CardInnerModel>() {
                @Override
                public void onResponse(@NonNull final Call<CardInnerModel> call, @NonNull final Response<CardInnerModel> response) {

                    if (response.isSuccessful()) {

                        CardInnerModel cardInnerModel = response.body();
                        singleSubscriber.onSuccess(cardInnerModel);
                    } else {

                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get getGroupCardList ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull final Call<CardInnerModel> call, @NonNull final Throwable e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("getGroupCardList API Response Failure ==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getGroupCardList ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }


    /**
     * Fetches assignments for the given states, page and reviewer flag. Error responses are not
     * logged here, and only transport failures are.
     */
    private void getRequiredTabAssignmentsList(final ArrayList<String> states,final int offset,final int limit,final boolean withReviewerResponse, SingleSubscriber singleSubscriber) {

        // Checks connectivity up front and fails fast with an OfflineException, so no request is
        // enqueued while the device is offline. The subscriber receives exactly one error and no
        // callback is registered.
        if(!EdDomainUtility.isNetworkAvailable(context)) {
           singleSubscriber.onError(new OfflineException());
        }else {
            try {
                galvatroService.getAssignmentCollectionByIds(states, offset, limit,
                        withReviewerResponse, new Callback<AssignmentCollection>() {
                            @Override
                            public void onResponse(@NonNull Call<AssignmentCollection> call, @NonNull Response<AssignmentCollection> response) {
                                if (response.isSuccessful()) {
                                    AssignmentCollection assignmentCollections = response.body();
                                    singleSubscriber.onSuccess(assignmentCollections);
                                } else {
                                    String message = EdDataUtility.getInstance().generateRestApiError(response);
                                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<AssignmentCollection> call, @NonNull Throwable t) {
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Exception caught in getRequiredTabAssignmentsList : %s", t.getMessage());
                                }
                                singleSubscriber.onError(t);
                            }
                        });
            } catch (Exception e) {
                singleSubscriber.onError(e);
            }
        }

    }

    /**
     * This is the mirror of joinVideoStream and uses the "leave" action. It emits one "success"
     * result and then completes, or reports exactly one error.
     */
    private void leaveVideoStream(final int cardId, final Subscriber subscriber) {
        galvatroService.videoStreamAction(cardId, LEAVE_ACTION, new Callback<ResponseResult>() {
            @Override
            public void onResponse(@NonNull final Call<ResponseResult> call, @NonNull final Response<ResponseResult> response) {

                if (response.isSuccessful()) {
                    ResponseResult responseResult = new ResponseResult();
                    responseResult.status = "success";
                    subscriber.onNext(responseResult);
                    subscriber.onCompleted();
                } else {

                    String message = EdDataUtility.getInstance().generateRestApiError(response);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.d("Failed to Leave VideoStream ==>> " + message);
                    }
                    subscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                }
            }

            @Override
            public void onFailure(@NonNull final Call<ResponseResult> call, @NonNull final Throwable e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Leave VideoStream API Response Failure ==>> " + e.getMessage());
                }
                subscriber.onError(e);
            }
        });
    }

    /**
     * Calls requestMagicLink with the given email id. The callback logging here is gated on the
     * domain debug flag, while the catch block uses the data logging flag.
     */
    private void sendMagicLinkToLogin(final String emailId, final SingleSubscriber singleSubscriber) {

        try {

            galvatroService.requestMagicLink(emailId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull final Call<ResponseResult> call, @NonNull final Response<ResponseResult> response) {

                    if (response.isSuccessful()) {

                        singleSubscriber.onSuccess(response.body());
                    } else {

                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        // This check uses EdDomainConstant.DEBUG_INTERACTOR, not the
                        // data-layer flag used by the other calls, so the two flags control
                        // logging separately.
                        if (EdDomainConstant.DEBUG_INTERACTOR) {
                            Timber.e("Failed to get sendMagicLinkToLogin ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull final Call<ResponseResult> call, @NonNull final Throwable e) {
                    if (EdDomainConstant.DEBUG_INTERACTOR) {
                        Timber.e("sendMagicLinkToLogin API Response Failure ==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in sendMagicLinkToLogin ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Sends the list of user ids for the entity together with the communication-text flag.
     */
    private void addCollaborators(final ArrayList<Integer> userIds, final int entityId, final boolean withGroupCommunicationText, final SingleSubscriber singleSubscriber) {

        try {

            galvatroService.addCollaborators(userIds,entityId, withGroupCommunicationText,
                    new Callback<ResponseResult>() {
                        @Override
                        public void onResponse(@NonNull final Call<ResponseResult> call, @NonNull final Response<ResponseResult> response) {

                            if (response.isSuccessful()) {
                                // Success is reported through a locally built result with status
                                // "success". Any body the server sends back is never read.
                                ResponseResult responseResult = new ResponseResult();
                                responseResult.status = "success";
                                singleSubscriber.onSuccess(responseResult);
                            } else {

                                String message = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Failed to addCollaborators ==>> " + message);
                                }
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull final Call<ResponseResult> call, @NonNull final Throwable e) {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("addCollaborators API Response Failure ==>> " + e.getMessage());
                            }
                            singleSubscriber.onError(e);
                        }
                    });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in addCollaborators ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }


    /**
     * Calls getProgramRegistrations and passes the body through on success.
     */
    private void getAadhaarInformation(final SingleSubscriber singleSubscriber){
        try{
            galvatroService.getProgramRegistrations(new Callback<ProgramRegistration>() {
                @Override
                public void onResponse(Call<ProgramRegistration> call, Response<ProgramRegistration> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(Call<ProgramRegistration> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getAadhaarInformation API" + t.getMessage() );
                    }
                }
            });

        }catch (Exception e){
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getAadhaarInformation ==> " + e.getMessage() );
            }
            singleSubscriber.onError(e);
        }
    }



    /**
     * Fetches a page of channels for a group and forwards the body on success.
     */
    private void getGroupChannelList(final int groupId,final int offset,final int limit, final SingleSubscriber singleSubscriber) {

        try {

            galvatroService.getChannelInner(groupId,offset,limit, new Callback<ChannelInnerModel>() {
                @Override
                public void onResponse(@NonNull final Call<ChannelInnerModel> call, @NonNull final Response<ChannelInnerModel> response) {

                    if (response.isSuccessful()) {

                        ChannelInnerModel channelInnerModel = response.body();
                        singleSubscriber.onSuccess(channelInnerModel);
                    } else {

                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get getGroupChannelList ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull final Call<ChannelInnerModel> call, @NonNull final Throwable e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("getGroupChannelList API Response Failure ==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getGroupChannelList ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Requests a token for the given channel name, sending the supplied token details, and emits
     * the returned details to the subscriber.
     */
    private void getRtcToken(final String channelName,final AgoraTokenDetails agoraTokenDetails, final SingleSubscriber singleSubscriber){

        try {
            // The same token details object is sent in the request and is also the type of the
            // response.
            galvatroService.updateAgoraToken(channelName,agoraTokenDetails,new Callback<AgoraTokenDetails>() {
                @Override
                public void onResponse(Call<AgoraTokenDetails> call, Response<AgoraTokenDetails> response) {
                    // Unlike the other calls here, a successful response with an empty body is
                    // also routed to the error path. In that case createException receives the
                    // successful status code together with whatever message generateRestApiError
                    // extracts.
                    if(response.isSuccessful() && response.body() != null){
                        singleSubscriber.onSuccess(response.body());
                    }else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(),message));
                    }
                }

                @Override
                public void onFailure(Call<AgoraTokenDetails> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Exception caught in getRtcToken onFailure ==>> "+ t.getMessage());
                    }

                }
            });
        }catch (Exception e){
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getRtcToken ==>> "+ e.getMessage());
            }


        }

    }

    /**
     * Votes on a card. On success the server body is ignored and a fresh result with status
     * "success" is sent instead, so callers only learn that the call succeeded.
     */
    private void likeCard(CardVoteParameters cardVoteParameters,final SingleSubscriber observer) {
        try {
            galvatroService.voteOnCard(cardVoteParameters,new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        observer.onSuccess(responseResult);
                    } else {
                        // Non-2xx responses are turned into an exception that keeps the HTTP
                        // status code, so callers can tell error kinds apart by code.
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        // Logging happens only once settings have loaded. The observer is still
                        // notified either way.
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to Like a Card ==>> " + errorMessage);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Like Card API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in likeCard ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Sends the mobile verification request and passes the server response body through unchanged.
     */
    private void sendOtp(PostMobileVerificationModel postMobileVerificationModel, SingleSubscriber observer) {
        try {
            galvatroService.verifyMobile(postMobileVerificationModel,new Callback<MobileVerificationResponse>() {

                @Override
                public void onResponse(Call<MobileVerificationResponse> call, Response<MobileVerificationResponse> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to sendOtp ==>> " + errorMessage);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(Call<MobileVerificationResponse> call, Throwable t) {
                    // Network failures on this call are passed on without being logged.
                    observer.onError(t);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in sendOtp ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Sends the id list with curatorId. On success a locally built "success" result replaces the
     * server body.
     */
    private void addCurators(ArrayList idList, int curatorId, SingleSubscriber observer) {
        try {
            galvatroService.addCurators(idList, curatorId,new Callback<ResponseResult>() {

                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        observer.onSuccess(responseResult);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to addCurators ==>> " + errorMessage);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("addCurators API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in addCurators ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }


    /**
     * Sends the join request and hands the observer the raw Set-Cookie header value for the
     * session cookie. The observer gets null when no matching cookie is present; that case is
     * still reported as success, not as an error.
     */
    private void getAccessFromJoinUrl(String password, boolean inviterGroup, SingleSubscriber observer) {
        try {
            galvatroService.updateByName(password,inviterGroup,new Callback<ResponseResult>() {

                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        String cookies = null;

                        //We need to search in all the headers for set-cookie
                        Headers headers = response.headers();
                        // Header names are scanned and compared ignoring case, because servers may
                        // send "set-cookie" in any letter case.
                        for (String key : headers.names()) {
                            if (key != null && key.equalsIgnoreCase("Set-Cookie")) {
                                // headers.get returns only the last value for a name. If several
                                // Set-Cookie headers are sent, only that last one is examined for
                                // this name.
                                String cookie = headers.get(key);
                                if (cookie != null && TextUtils.getTrimmedLength(cookie) > 0
                                        && cookie.contains("_galvatro_session")) { // Only the session cookie is wanted.
                                    cookies = cookie;
                                    break;
                                }
                            }
                        }
                        observer.onSuccess(cookies);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get Access From Join Url ==>> " + errorMessage);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Get Access From Join Url API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getAccessFromJoinUrl ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Looks up a team by the given token and passes the team item on. The body may be null on a
     * bodiless 2xx response.
     */
    private void getGroupDetails(String authToken, SingleSubscriber observer) {
        try {
            galvatroService.getTeamByName(authToken,new Callback<TeamListItem>() {

                @Override
                public void onResponse(@NonNull Call<TeamListItem> call, @NonNull Response<TeamListItem> response) {
                    if (response.isSuccessful()) {
                        TeamListItem teamListItem = response.body();
                        observer.onSuccess(teamListItem);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get getGroupDetails ==>> " + errorMessage);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamListItem> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("getGroupDetails API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getGroupDetails ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Fetches stored RTM message history for a channel in one of two ways. If the parameters
     * already carry a filter resource id, that resource is read directly; otherwise a history
     * resource is requested first and its id is taken from the returned location.
     */
    private void getRtmHistoricalMessages(RtmMessageHistoryResourceAPIParameters aPIParameters,String authToken, String agoraProductId,  String channelId, SingleSubscriber observer) {
        try {
            // Each link of the chain is null-checked, so a null parameter object or a missing
            // filter falls through to the request path instead of throwing.
            if(aPIParameters!=null && aPIParameters.filter!=null && aPIParameters.filter.resourceId!=null){
                requestRtmHistoricalMessages(observer,authToken,agoraProductId,channelId,aPIParameters.filter.resourceId);
                // This return keeps the channel id from being set on the interceptor. That is
                // correct here, because the clearing calls only exist on the request path below.
                return;
            }
            // The channel id is placed on the shared interceptor before the request goes out.
            // Every exit of this path (response, failure, or thrown exception) clears it again, so
            // the id should not stay attached to later, unrelated requests.
            DefaultInterceptor.getInstance(context).setRtmChannelId(channelId);

            galvatroService.getRtmMessageResource(authToken,agoraProductId,aPIParameters,new Callback<RtmMessageHistoryResource>() {

                @Override
                public void onResponse(@NonNull Call<RtmMessageHistoryResource> call, @NonNull Response<RtmMessageHistoryResource> response) {
                    // The channel id is cleared first, before any branching, so that success,
                    // error and the follow-up fetch all run without the stale id.
                    DefaultInterceptor.getInstance(context).clearRtmChannelId();
                    if (response.isSuccessful()) {
                        RtmMessageHistoryResource rtmMessageHistoryResource =  response.body();
                        // A 2xx status alone is not enough. The body must be present and its
                        // result must equal "success", ignoring case. Anything else ends in the
                        // generic "Request Failed" error below.
                        if (rtmMessageHistoryResource != null && rtmMessageHistoryResource.result!=null && rtmMessageHistoryResource.result.equalsIgnoreCase("success")){
                            // A null location becomes an empty string so that Uri.parse gets a
                            // non-null argument.
                            String location = rtmMessageHistoryResource.location!=null?rtmMessageHistoryResource.location:"";
                            Uri uri = Uri.parse(location);
                            // The resource id is the last path segment of the location. For
                            // example, ".../history/abc123" gives "abc123". An empty location has
                            // no path segments, so this yields null and the request is reported as
                            // an error.
                            String resourceId = uri.getLastPathSegment();
                            if(resourceId!=null){
                                // The follow-up fetch takes over the observer, so this callback
                                // must return without signalling it again.
                                GalvaTroCloudImpl.fetchRtmMessageHistory(GalvaTroCloudImpl.this, observer, authToken, agoraProductId, channelId, resourceId);
                                return;
                            }
                            // The error message here is the server's own result text, which is
                            // "success", because the location did not contain a usable id.
                            observer.onError(EdDataUtility.getInstance().createException(response.code(), rtmMessageHistoryResource.result));
                            return;
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), "Request Failed"));
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to Get Historical Messages Resource ==>> " + errorMessage);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<RtmMessageHistoryResource> call, @NonNull Throwable t) {
                    // Cleared here as well, so a network failure does not leave the channel id on
                    // the interceptor.
                    DefaultInterceptor.getInstance(context).clearRtmChannelId();
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Get Historical Messages Resource API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception e) {
            // Covers a synchronous throw from the service call. Without this the id could stay
            // set, because neither callback would run.
            DefaultInterceptor.getInstance(context).clearRtmChannelId();
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getRtmHistoricalMessages ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Logs in with a provider token. The network is checked first, so offline callers get an
     * OfflineException and no request is sent.
     */
    private void loginWithToken(String token, GalvatroService.LoginProvider provider, SingleSubscriber observer) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            observer.onError(new OfflineException());
            return;
        }

        try {
            galvatroService.loginWithProvider(token,provider,new Callback<User>() {

                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        // The user body is passed on as is; it may be null on a bodiless 2xx
                        // response.
                        observer.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to login with token ==>> " + errorMessage);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Login with token API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });


        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in login ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Sends a reminder. Error responses are not logged here; only transport failures and
     * synchronous exceptions are.
     */
    private void sendReminder(SendReminderParameter sendReminderParameter, SingleSubscriber observer) {
        try {
            galvatroService.sendReminder(sendReminderParameter,new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    // The observer is notified before the log line, so logging cannot hold up or
                    // block delivery of the error.
                    observer.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting sendReminder API" + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in sendReminder ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Calls assignManager with userCardId. A successful response yields a locally built "success"
     * result.
     */
    private void addManager(int userCardId, SingleSubscriber observer) {

        try {
            galvatroService.assignManager(userCardId, new Callback<ResponseResult>() {

                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        observer.onSuccess(responseResult);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    observer.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting addManager API" + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in addManager ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Requests a new access token. Whatever the outcome, the interceptor is told the request has
     * finished.
     */
    private void getAccessToken2(SingleSubscriber observer) {
        try {
            galvatroService.requestAccessToken(new Callback<AccessToken>() {

                @Override
                public void onResponse(@NonNull Call<AccessToken> call, @NonNull Response<AccessToken> response) {
                    // This call runs before the success check, so the interceptor is notified on
                    // error responses too. It is not called from onFailure or from the catch
                    // block.
                    DefaultInterceptor.getInstance(context).onAccessTokenReceived();
                    if (response.isSuccessful()) {
                        AccessToken accessToken = response.body();
                        observer.onSuccess(accessToken);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get Access Token ==>> " + errorMessage);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AccessToken> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Get Access Token API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getAccessToken ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Loads one page of a group feed and passes on only the activity streams from the body.
     */
    private void getGroupFeedList(int page, int limit, int mTeamId, boolean mIsLeaderboard, SingleSubscriber observer) {
        try {
            galvatroService.getCommentsByIds(page,limit,mTeamId,mIsLeaderboard,new Callback<CommentsBody>() {


                @Override
                public void onResponse(@NonNull Call<CommentsBody> call, @NonNull Response<CommentsBody> response) {
                    if (response.isSuccessful()) {
                        CommentsBody commentsBody = response.body();
                        // A successful response with no body is turned into
                        // CommentNotFoundException, which carries the HTTP code and message,
                        // instead of being passed on as null success.
                        if (commentsBody != null) {
                            observer.onSuccess(commentsBody.activityStreams);
                        } else {
                            observer.onError(new CommentNotFoundException("Error code:  " + response.code() + " Message:  " + response.message()));
                        }
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get getGroupFeedList ==>> " + errorMessage);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CommentsBody> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("getGroupFeedList API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getGroupFeedList ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Requests an RTM token for the channel. Success needs both a 2xx status and a non-null body;
     * a 2xx response with an empty body goes through the error path.
     */
    private void getRtmToken(String channelId,AgoraTokenDetails agoraTokenDetails,SingleSubscriber observer) {

        try {
            galvatroService.requestRtmToken(channelId,agoraTokenDetails,new Callback<AgoraTokenDetails>() {

                @Override
                public void onResponse(Call<AgoraTokenDetails> call, Response<AgoraTokenDetails> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        observer.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(Call<AgoraTokenDetails> call, Throwable t) {
                    observer.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Exception caught in getRtmToken onFailure ==>> " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getRtmToken ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Signs in with email and password. As with the token login, an offline device fails fast with
     * an OfflineException.
     */
    private void loginWithEmailAndPassword(String email, String password, boolean status, SingleSubscriber observer) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            observer.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.signUpUser(email,password,status,new Callback<User>() {

                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to login with email and password ==>> " + errorMessage);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Login with Email and Password API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in loginWithEmailAndPassword ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Posts a card-visit analytics event. The network is checked up front, so an offline device
     * gets an OfflineException without any request being made.
     */
    private void setCardDetailVisitAnalytics(ContentAnalytics contentAnalytics, SingleSubscriber observer) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            observer.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.postContentAnalyticsV2(contentAnalytics,new Callback<ResponseResult>() {

                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    // Any HTTP response, whatever its status, is passed on as success with the
                    // body. The body may be null.
                    ResponseResult result = response.body();
                    observer.onSuccess(result);
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Detail Card Visit Analytics API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setCardDetailVisitAnalytics ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Records a search history entry and passes the server result body through on success.
     */
    private void addSearchHistory(AddSearchHistoryParameter addSearchHistoryParameter, SingleSubscriber observer) {

        try {
            galvatroService.addSearchHistory(addSearchHistoryParameter,new Callback<AddSearchHistoryResult>() {

                @Override
                public void onResponse(@NonNull Call<AddSearchHistoryResult> call, @NonNull Response<AddSearchHistoryResult> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AddSearchHistoryResult> call, @NonNull Throwable t) {
                    observer.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting addSearchHistory API" + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in addSearchHistory ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Loads cards for the addable pathway list. The caller always gets a non-null list on success,
     * and an empty list when the body or its cards are missing.
     */
    private void getAddablePathwayList(String auth_token, int userId, int max_records, String doRecommendedSearch, String topicName,boolean fromSearch,String searchTerm, SingleSubscriber observer) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            observer.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.getCardInnerByParams(auth_token,userId,max_records,doRecommendedSearch,topicName,fromSearch,searchTerm,new Callback<CardInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
                    if (response.isSuccessful()) {
                        CardInnerModel cardInnerModel = response.body();
                        // Starts empty so that a missing body or card list produces an empty list
                        // instead of null.
                        List<Card> mList = new ArrayList<>();
                        if (cardInnerModel != null && cardInnerModel.cards != null) {
                            // The server's list is handed on as is, not copied.
                            mList = cardInnerModel.cards;
                        }
                        observer.onSuccess(mList);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get Addable Pathway List list ==>> " + errorMessage);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Addable Pathway List API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getAddablePathwayList ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }


    /**
     * Executes the request for searching groups from API
     *
     * @param query           This string param holds the search query given by the user
     * @param page            Page Number
     * @param limit           Number of Items to be fetched (Page Size)
     * @param isArchived      This flag contains a value for archive roles that should be shown
     * @param scope           Scope of the search result
     * @param excludeIds      Ids of the users who are to be excluded when searching
     * @param followableTypes Followable Type
     * @param singleSubscriber Callback to be called when API receives response
     */
    private void searchGroups(String query, int page, int limit, boolean isArchived, String scope, ArrayList excludeIds, ArrayList followableTypes, final SingleSubscriber singleSubscriber) {
        try {
            // Ids in excludeIds are left out of the search results by the server.
            galvatroService.getTeamsByParams(query, page, limit, isArchived, scope, excludeIds, followableTypes, new Callback<TeamsAndIndividuals>() {
                @Override
                public void onResponse(@NonNull Call<TeamsAndIndividuals> call, @NonNull Response<TeamsAndIndividuals> response) {
                    if (response.isSuccessful()) {
                        TeamsAndIndividuals groupSearch = response.body();
                        // The body is passed on as is; an empty 2xx body reaches the subscriber as
                        // null.
                        singleSubscriber.onSuccess(groupSearch);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        // Errors are only logged once settings have loaded; the subscriber is
                        // notified either way.
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get getGroupSearch ==>> " + message);
                        }
                        // Non-2xx answers are turned into an exception carrying the HTTP code and
                        // the message extracted from the error body, so callers can tell error
                        // kinds apart by code.
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("getGroupSearch API Response Failure ==>> " + t.getMessage());
                    }
                    // Transport failures such as timeouts or no connection are passed on
                    // unchanged.
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getGroupSearch ==>> %s ", e.getMessage());
            }
            // Covers exceptions thrown while the request is being set up, so the subscriber is
            // notified even when no callback ever runs.
            singleSubscriber.onError(e);
        }
    }


    /**
     * Executes the request for logging out the user from API
     *
     * @param singleSubscriber Callback to be called when API receives response
     */
    private void logoutUserRemotely(final SingleSubscriber singleSubscriber) {
        try {
            // Both outcomes report true, so callers always see logout as completed once the server
            // has answered or the request has failed. Only an exception thrown by the subscriber
            // itself becomes an error.
            Callback<ResponseResult> callback = new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    try {
                        // The response status is not checked: a 4xx or 5xx answer still counts as
                        // a completed logout.
                        singleSubscriber.onSuccess(true);
                    } catch (Exception e) {
                        Timber.e(e.getMessage());
                        singleSubscriber.onError(e);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    // Logout is reported as done even when the request fails
                    try {
                        singleSubscriber.onSuccess(true);
                    } catch (Exception e) {
                        Timber.e(e.getMessage());
                        singleSubscriber.onError(e);
                    }
                }
            };

            // Logout is carried out by the server's sign-out; the result body is never read.
            galvatroService.signOut(callback);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in logoutUser ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Sends the token, module id and user id and passes the server's last-accessed course item to
     * the subscriber.
     */
    private void setCourseLastAccess(String token, int moduleId, String userId, final SingleSubscriber singleSubscriber) {
        try {
            // A null body on a 2xx reply reaches the subscriber as null; only non-2xx codes become
            // errors.
            galvatroService.getLastAccessedCourseByModule(token, moduleId, userId, new Callback<LastAccessedCourseItem>() {
                @Override
                public void onResponse(@NonNull Call<LastAccessedCourseItem> call, @NonNull Response<LastAccessedCourseItem> response) {
                    if (response.isSuccessful()) {
                        LastAccessedCourseItem model = response.body();
                        singleSubscriber.onSuccess(model);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to set course last access ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LastAccessedCourseItem> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Set course last access API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setLastAccessedCourseItem ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Adds a SmartBite to a pathway using the given token and passes the resulting pathway model
     * to the subscriber.
     */
    private void addSmartBiteToPathway(String token, AddSmartBiteToPathwayParameter pathway, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.addSmartBiteToPathway(token, pathway, new Callback<AddToPathwayModel>() {
                @Override
                public void onResponse(@NonNull Call<AddToPathwayModel> call, @NonNull Response<AddToPathwayModel> response) {
                    if (response.isSuccessful()) {
                        AddToPathwayModel model = response.body();
                        singleSubscriber.onSuccess(model);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get AddSmartBiteToPathway ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AddToPathwayModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("AddSmartBiteToPathway API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in addSmartBiteToPathway ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Executes the request for getting status of Cloud Recording from API
     *
     * @param authorization Token Key
     * @param appId         Application ID
     * @param cname         The name of the channel
     * @param uid           The user id of the recording
     * @param resourceId    The resourceId of the recording
     * @param sid           The sid of the recording
     * @param singleSubscriber callback to be called when API receives response
     */
    private void getAgoraCloudRecordingStatus(String authorization, String appId, String cname, String uid, String resourceId, String sid, final SingleSubscriber singleSubscriber) {
        try {
            // The token is placed on the shared interceptor before the call so that this request
            // carries it; every exit path below (response, failure and the synchronous exception)
            // clears it again, so later requests from the same interceptor do not reuse it.
            DefaultInterceptor.getInstance(context).setAuthorization(authorization);

            galvatroService.queryCloudRecordingStatus(appId, cname, uid, resourceId, sid, new Callback<CloudRecordingResponse>() {
                @Override
                public void onResponse(@NonNull Call<CloudRecordingResponse> call, @NonNull Response<CloudRecordingResponse> response) {
                    // Cleared first, before the subscriber is notified, so the token is already
                    // gone by the time any follow-up request is made from the success or error
                    // handler.
                    DefaultInterceptor.getInstance(context).clearAuthorization();

                    if (response.isSuccessful()) {
                        CloudRecordingResponse model = response.body();
                        singleSubscriber.onSuccess(model);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to Get Agora Cloud Recording Status ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CloudRecordingResponse> call, @NonNull Throwable t) {
                    // Cleared on transport failure as well, matching the response path, so the
                    // interceptor never keeps the token once this call has finished.
                    DefaultInterceptor.getInstance(context).clearAuthorization();
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Get Agora Cloud Recording Status API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            // The call may throw before any callback runs; clearing here keeps the rule that the
            // token is removed whichever way this method ends.
            DefaultInterceptor.getInstance(context).clearAuthorization();
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getAgoraCloudRecordingStatus ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Executes the request for getting Groups List from API
     *
     * @param page            Page Number
     * @param limit           Number of Items to be fetched (Page Size)
     * @param order           Order of the response
     * @param query           This string param holds the search query given by the user
     * @param isMember        This boolean param holds the String value <i>true</i> if user is member otherwise <i>false</i>
     * @param isOpen          This boolean param holds the String value <i>true</i> for public group, else <i>false</i> for private group
     * @param isArchived      This boolean param holds the String value <i>true</i> for Archived roles that should be shown, otherwise <i>false</i> for non archived roles
     * @param singleSubscriber callback to be called when API receives response
     */
    private void getGroups(int page, int limit, String order, String query, boolean isMember, boolean isOpen, boolean isArchived, final SingleSubscriber singleSubscriber) {
        try {
            // Filters are passed straight to the server; membership, open and archived flags
            // narrow the returned groups.
            galvatroService.getShareableTeamsAndIndividuals(page, limit, order, query, isMember, isOpen, isArchived, new Callback<TeamsAndIndividuals>() {
                @Override
                public void onResponse(@NonNull Call<TeamsAndIndividuals> call, @NonNull Response<TeamsAndIndividuals> response) {
                    if (response.isSuccessful()) {
                        TeamsAndIndividuals model = response.body();
                        singleSubscriber.onSuccess(model);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get getGroupList ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("getGroups API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getGroups ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }


    /**
     * Executes the request for fetching Schedule Course Events from API
     *
     * @param key              Key of the course whose events are fetched
     * @param singleSubscriber Callback to be called when API receives response
     */
    private void fetchScheduleCourseEvents(final String key,
                                           final SingleSubscriber singleSubscriber) {
        try {
            // The key picks the course whose scheduled events are fetched.
            galvatroService.getMkpEventsByKey(key, new Callback<MKPCourseEvents>() {
                @Override
                public void onResponse(Call<MKPCourseEvents> call, Response<MKPCourseEvents> response) {
                    if (response.isSuccessful()) {
                        MKPCourseEvents mkpCourseEvent = response.body();
                        singleSubscriber.onSuccess(mkpCourseEvent);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(Call<MKPCourseEvents> call, Throwable t) {
                    // The subscriber is notified before logging, so a slow or failing log call
                    // does not hold up the error.
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getScheduleCourseEvents API" + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Timber.e("Exception inside getScheduleCourseEvent : " + e.getMessage());
        }
    }

    /**
     * Pins or unpins the object described by the request and reports a "success" result on any 2xx
     * reply.
     */
    private void makeObjectPinnedUnPinned(PinRequest pin, boolean isUnpin, final SingleSubscriber singleSubscriber) {
        try {
            // The same endpoint handles both directions; isUnpin selects whether the object is
            // pinned or unpinned.
            galvatroService.requestPin(pin, isUnpin, new Callback<ResponseResult>() {
                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The server body is not read; a fresh result marked "success" is built so
                        // callers get the same object whatever the server returns on success.
                        ResponseResult message = new ResponseResult();
                        message.status ="success";
                        singleSubscriber.onSuccess(message);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {
                    // The subscriber is told of the failure before the log line is written.
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting makeObjectPinnedUnPinned API " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in makeObjectPinnedUnPinned ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Executes the request for getting AWS S3 Bucket Configurations from API
     *
     * @param singleSubscriber Callback to be called when API receives response
     */
    private void fetchS3BucketConfiguration(final SingleSubscriber singleSubscriber) {
        // Checked before building the request, so when there is no connection the subscriber gets
        // an OfflineException and no call is made.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getS3BucketConfig(new Callback<S3BucketConfiguration>() {
                    @Override
                    public void onResponse(@NonNull Call<S3BucketConfiguration> call, @NonNull Response<S3BucketConfiguration> response) {
                        if (response.isSuccessful()) {
                            S3BucketConfiguration model = response.body();
                            singleSubscriber.onSuccess(model);
                        } else {
                            String message = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Failed to get S3 Bucket Configuration ==>> " + message);
                            }
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<S3BucketConfiguration> call, @NonNull Throwable t) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Get S3 Bucket Configuration API Response Failure ==>> " + t.getMessage());
                        }
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in getS3BucketConfiguration ==>> %s ", e.getMessage());
                }
                singleSubscriber.onError(e);
            }
        }
    }

    /**
     * Executes the request for sharing a Smartcard to groups from API
     *
     * @param cardId           Card ID
     * @param pinModel         request body for sharing the smartcard to groups
     * @param singleSubscriber Callback to be called when API receives response
     */
    private void shareToGroup(String cardId, ShareToGroupBodyParameter pinModel, final SingleSubscriber singleSubscriber) {
        // With no network the request is never sent and the caller receives an OfflineException
        // instead.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {

                galvatroService.shareToGroup(cardId, pinModel, new Callback<ShareGroup>() {
                    @Override
                    public void onResponse(@NonNull Call<ShareGroup> call, @NonNull Response<ShareGroup> response) {
                        if (response.isSuccessful()) {
                            ShareGroup model = response.body();
                            // A successful status with an empty body is reported as an error
                            // carrying the HTTP code and status message, so callers never receive
                            // a null card.
                            if (model != null) {
                                // Only the card inside the ShareGroup wrapper is handed on, not
                                // the whole response.
                                singleSubscriber.onSuccess(model.card);
                            } else {
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), response.message()));
                            }
                        } else {
                            String message = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Failed to shareToGroup ==>> " + message);
                            }
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ShareGroup> call, @NonNull Throwable t) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Share to Group API Response Failure ==>> " + t.getMessage());
                        }
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in shareToGroup ==>> %s ", e.getMessage());
                }
                singleSubscriber.onError(e);
            }
        }
    }

    /**
     * Adds a smartcard to a pathway with the given token and reports a "success" result on any 2xx
     * reply.
     */
    private void addSmartCardToPathway(String token, AddSmartcardToPathway pathway, final SingleSubscriber singleSubscriber) {
        galvatroService.addSmartcardToPathway(token, pathway, new Callback<ResponseResult>() {
            @Override
            public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                if (response.isSuccessful()) {
                    // The response body is ignored; on any 2xx status the subscriber receives a
                    // new result with status "success".
                    ResponseResult message = new ResponseResult();
                    message.status ="success";
                    singleSubscriber.onSuccess(message);
                } else {
                    String message = EdDataUtility.getInstance().generateRestApiError(response);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Failed to addSmartCardToPathway ==>> " + message);
                    }
                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception Caught in addSmartCardToPathway ==>> " + t.getMessage());
                }
                singleSubscriber.onError(t);
            }
        });
    }

    /**
     * Executes the request for getting List of all Public Channels from API
     *
     * @param page             Page Number
     * @param limit            Number of Items to be fetched (Page Size)
     * @param order            Order of the response
     * @param query            This string param holds the search query given by the user
     * @param singleSubscriber Callback to be called when API receives response
     */
    private void getAllChannels2(int page, int limit, String order, String query, final SingleSubscriber singleSubscriber) {
        // Fails fast with OfflineException when there is no connection, so no request is sent.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                // Page, limit, order and query are passed unchanged to the server.
                galvatroService.getCardInnerByIds(page, limit, order, query, new Callback<ChannelInnerModel>() {
                    @Override
                    public void onResponse(@NonNull Call<ChannelInnerModel> call, @NonNull Response<ChannelInnerModel> response) {
                        if (response.isSuccessful()) {
                            ChannelInnerModel model = response.body();
                            singleSubscriber.onSuccess(model);
                        } else {
                            String message = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Failed to getAllChannels ==>> " + message);
                            }
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable t) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("getAllChannels() API Response Failure ==>> " + t.getMessage());
                        }
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in getAllChannels ==>> %s ", e.getMessage());
                }
                singleSubscriber.onError(e);
            }
        }
    }

    /**
     * Executes the request for getting List of Insight Items from API against Card Subtype
     *
     * @param id               Card ID
     * @param cardSubType      Card Sub Type
     * @param page             Page Number
     * @param limit            Number of Items to be fetched (Page Size)
     * @param singleSubscriber Callback to be called when API receives response
     */
    private void getInsightOfCardSubType2(String id, String cardSubType, int page, int limit, final SingleSubscriber singleSubscriber) {
        try {
            // Page and limit set the paging of the insights returned for this card and subtype.
            galvatroService.getInsightsByString(id, cardSubType, page, limit, new Callback<Insight>() {
                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    if (response.isSuccessful()) {
                        Insight insight = response.body();
                        singleSubscriber.onSuccess(insight);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("Failed inside getInsightOfCardSubType() ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Failed inside getInsightOfCardSubType() ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getInsightOfCardSubType() ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Executes the request for getting Schedule Streams Configurations
     *
     * @param configId         ID of the scheduled stream configuration
     * @param singleSubscriber Callback to be called when API receives response
     */
    private void getScheduledStreamConfig(int configId, final SingleSubscriber singleSubscriber) {
        try {
            // The configuration id selects which scheduled stream configuration is returned.
            galvatroService.getCloudRecordingConfig(configId, new Callback<CloudRecordingConfigResponse>() {
                @Override
                public void onResponse(@NonNull Call<CloudRecordingConfigResponse> call, @NonNull Response<CloudRecordingConfigResponse> response) {
                    if (response.isSuccessful()) {
                        CloudRecordingConfigResponse model = response.body();
                        singleSubscriber.onSuccess(model);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to Get Scheduled Stream Config ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CloudRecordingConfigResponse> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Get Scheduled Stream Config API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getScheduledStreamConfig ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Executes the request for Opening a Search Result
     *
     * @param id               Search ID
     * @param hit              SmartSearch Hit Model
     * @param singleSubscriber Callback to be called when API receives response
     */
    private void openSmartSearchContentItems(String id, SmartSearchParameter hit, final SingleSubscriber singleSubscriber) {

        // The callback is built outside the try so that only the request call itself is guarded by
        // the catch below.
        Callback<SmartSearchItem> smartSearchContentItem = new Callback<SmartSearchItem>() {
            @Override
            public void onResponse(@NonNull Call<SmartSearchItem> call, @NonNull Response<SmartSearchItem> response) {
                if (response.isSuccessful()) {
                    SmartSearchItem model = response.body();
                    singleSubscriber.onSuccess(model);
                } else {
                    String message = EdDataUtility.getInstance().generateRestApiError(response);
                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                }
            }

            @Override
            public void onFailure(@NonNull Call<SmartSearchItem> call, @NonNull Throwable t) {
                // Notifies the subscriber first, then logs only when settings have loaded.
                singleSubscriber.onError(t);
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Error while hitting openSmartSearchContentItems API " + t.getMessage());
                }
            }
        };

        try {
            galvatroService.openSearch(id, hit, smartSearchContentItem);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in openSmartSearchContentItems ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Executes the request for sending Email confirmation Token to the API
     *
     * @param token            Email Confirmation Token
     * @param singleSubscriber Callback to be called when API receives response
     */
    private void signUpEmailAuthenticateToken(String token, final SingleSubscriber singleSubscriber) {
        try {
            // The email confirmation token is sent and the user returned by the server is passed
            // to the subscriber.
            galvatroService.getUserById(token, new Callback<User>() {
                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        User user = response.body();
                        singleSubscriber.onSuccess(user);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("Failed to send sign up email confirmation token ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("SignUp Email Confirmation Token API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in signUpEmailAuthenticateToken ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Executes the request for sending AddUserSkills to the API
     *
     * @param email            Skills item to be added
     * @param singleSubscriber Callback to be called when API receives response
     */
    private void addUserSkills(AddAndUpdateUserSkillsItem email, final SingleSubscriber singleSubscriber) {
        // No request is made while offline; the subscriber receives an OfflineException.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                // The skills item is sent to the server and the saved SkillModel is returned to
                // the subscriber.
                galvatroService.addUserSkill(email, new Callback<SkillModel>() {
                    @Override
                    public void onFailure(@NonNull Call<SkillModel> call, @NonNull Throwable t) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Add User Skills Info Response Failure ==>> " + t.getMessage());
                        }
                        singleSubscriber.onError(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<SkillModel> call, @NonNull Response<SkillModel> response) {
                        if (response.isSuccessful()) {
                            SkillModel skillModel = response.body();
                            singleSubscriber.onSuccess(skillModel);
                        } else {
                            String message = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.d("Failed to addUserSkills Info==>> " + message);
                            }
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                        }
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in addUserSkills ==>> %s ", e.getMessage());
                }
                singleSubscriber.onError(e);
            }
        }
    }


    /**
     * Loads teams and individuals that can be shared with, paged by offset and limit. The two
     * flags choose whether users, groups or both are searched, and execute_checks is forwarded to
     * the service unchanged.
     */
    private void getSharableGroupList(int offset, int limit, String execute_checks, boolean userSearch, boolean groupSearch, SingleSubscriber singleSubscriber) {

        try {
            // The service runs the call and reports back through this callback, so the subscriber
            // is notified later rather than before this method returns.
            galvatroService.getTeamsAndIndividualsByFlag(offset, limit, execute_checks, userSearch, groupSearch, new Callback<TeamsAndIndividuals>() {
                @Override
                public void onResponse(@NonNull Call<TeamsAndIndividuals> call, @NonNull Response<TeamsAndIndividuals> response) {
                    if (response.isSuccessful()) {
                        // A successful status can still carry an empty body, in which case the
                        // subscriber receives null.
                        TeamsAndIndividuals teamsList = response.body();
                        singleSubscriber.onSuccess(teamsList);
                    } else {
                        // The error text is built from the failed response and then wrapped with
                        // the status code, so subscribers can tell failures apart by code.
                        String mError = EdDataUtility.getInstance().generateRestApiError(response);
                        // Logging is gated on the settings flag here and throughout the class; the
                        // subscriber is told of the error either way.
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to get getSharableGroupList ==>> " + mError);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), mError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("getSharableGroupList API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getSharableGroupList ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Loads teams and individuals a card can be assigned to, sorted by orderBy in the given order,
     * paged by limit and page, and filtered by the query q.
     */
    private void getAssignableTeamAndIndividual(String orderBy, String order, int limit, int page, String q, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.getAssignableTeams(orderBy, order, limit, page, q, new Callback<AssignableTeamAndIndividual>() {
                @Override
                public void onResponse(@NonNull Call<AssignableTeamAndIndividual> call, @NonNull Response<AssignableTeamAndIndividual> response) {
                    if (response.isSuccessful()) {
                        AssignableTeamAndIndividual teamsList = response.body();
                        singleSubscriber.onSuccess(teamsList);
                    } else {
                        String mError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to getAssignableTeamAndIndividual ==>> " + mError);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), mError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AssignableTeamAndIndividual> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("getAssignableTeamAndIndividual API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getAssignableTeamAndIndividual ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Loads groups paged by offset and limit.
     */
    private void getAllGroups(int offset, int limit, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.getTeamsById(offset, limit, new Callback<TeamsAndIndividuals>() {
                @Override
                public void onResponse(@NonNull Call<TeamsAndIndividuals> call, @NonNull Response<TeamsAndIndividuals> response) {
                    if (response.isSuccessful()) {
                        TeamsAndIndividuals teamsList = response.body();
                        singleSubscriber.onSuccess(teamsList);
                    } else {
                        String mError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to get getAllGroups ==>> " + mError);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), mError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("getAllGroups API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getAllGroups ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Loads shared teams and individuals matching q, sorted by order, starting at offser and
     * returning at most limit entries.
     */
    private void getSharedTeamsAndIndividuals(String q, String order, int offser, int limit, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.getTeamsAndIndividualsByStrings(q, order, offser, limit, new Callback<TeamsAndIndividuals>() {
                @Override
                public void onResponse(@NonNull Call<TeamsAndIndividuals> call, @NonNull Response<TeamsAndIndividuals> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String mError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to get getSharedTeamsAndIndividuals ==>> " + mError);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), mError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("getSharedTeamsAndIndividuals API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getSharedTeamsAndIndividuals ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Assigns a card using the given parameters and reports only whether the request succeeded.
     */
    private void assignCard(AssignCardParameter assignCardParameter, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.assignCard(assignCardParameter, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The body is ignored; success is reported with a fixed status
                        ResponseResult roleResult = new ResponseResult();
                        roleResult.status = "success";
                        singleSubscriber.onSuccess(roleResult);
                    } else {
                        String mError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) Timber.e("Failed to assignCard ==>> " + mError);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), mError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("assignCard API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in assignCard ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Sends the channel id and card id to the card skip endpoint and passes the returned result on.
     */
    private void skipCardCurationRequest(int cardId, String action, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.updateCommentById(cardId, action, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult responseBody = response.body();
                        singleSubscriber.onSuccess(responseBody);

                    } else {
                        // Error statuses from this request are reported without logging.
                        String errorStr = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), errorStr));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    // The subscriber is notified before logging, so a slow or failing log call
                    // cannot delay the error.
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Error while hitting skipCardCurationRequest API " + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in skipCardCurationRequest ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Loads cards for the given team, at most limit of them, sorted by orderBy.
     */
    private void getSharedCards(int teamId, int limit, String orderBy, SingleSubscriber singleSubscriber) {

        try {
            galvatroService.getInsightsById(teamId, limit, orderBy, new Callback<Insight>() {
                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    if (response.isSuccessful()) {
                        Insight body = response.body();
                        singleSubscriber.onSuccess(body);
                    } else {
                        String mError = EdDataUtility.getInstance().generateRestApiError(response);
                        // This failure is written at a different log level from the rest of the
                        // class; the subscriber still receives the error.
                        if (EdDataConstant.hasLoadedSettings) Timber.d("Failed to getSharedCards ==>> " + mError);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), mError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Failed to getSharedCards API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getSharedCards ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Runs a search for q with the given parameters and passes on the result without changing it.
     */
    private void getInternalSearchContentItems(String q, SmartSearchParameter smartSearchParameter, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.smartSearch(q, smartSearchParameter, new Callback<SearchV3Item>() {
                @Override
                public void onResponse(@NonNull Call<SearchV3Item> call, @NonNull Response<SearchV3Item> response) {
                    if (response.isSuccessful()) {
                        SearchV3Item searchV2Item = response.body();
                        singleSubscriber.onSuccess(searchV2Item);
                    } else {
                        String errorStr = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), errorStr));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SearchV3Item> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Error while hitting getInternalSearchContentItems API " + t.getMessage());
                }
            });


        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getInternalSearchContentItems ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Runs a card search for q with the given parameters; it differs from the search above only in
     * the endpoint and result type.
     */
    private void orgSmartSearchContentItems(String q, SmartSearchParameter smartSearchParameter, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.smartSearchCards(q, smartSearchParameter, new Callback<SmartSearchItem>() {
                @Override
                public void onResponse(@NonNull Call<SmartSearchItem> call, @NonNull Response<SmartSearchItem> response) {
                    if (response.isSuccessful()) {
                        SmartSearchItem smartSearchItem = response.body();
                        singleSubscriber.onSuccess(smartSearchItem);
                    } else {
                        String errorStr = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), errorStr));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SmartSearchItem> call, @NonNull Throwable t) {

                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Error while hitting orgSmartSearchContentItems API " + t.getMessage());
                }
            });


        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in orgSmartSearchContentItems ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Loads the inner card content named by idType and idValue, paged by offset and limit; all is
     * forwarded to the service.
     */
    private void getJourneySectionDetail2(String idType, String idValue, int offset, int limit, boolean all, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.getCardInnerByKeys(idType, idValue, offset, limit, all, new Callback<CardInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
                    if (response.isSuccessful()) {
                        CardInnerModel cardInnerModel = response.body();
                        singleSubscriber.onSuccess(cardInnerModel);
                    } else {
                        String mError = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), mError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("getJourneySectionDetail() API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getJourneySectionDetail() ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Signs a user up with a token from the given provider; the created user is returned on
     * success.
     */
    private void signUpUser(String token, GalvatroService.LoginProvider provider, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.signUpWithProvider(token, provider, new Callback<User>() {
                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        User signForFreeUser = response.body();
                        singleSubscriber.onSuccess(signForFreeUser);
                    } else {
                        String mError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) Timber.d("Failed to SignUp ==>> " + mError);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), mError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("SignUp API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in signUpUser ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Requests a sign-up confirmation email for the address and returns the user from the response
     * body.
     */
    private void signUpSendConfirmationEmail(String email, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.signUpEmail(email, new Callback<User>() {
                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        // The header dump below runs only once settings have loaded, and it logs
                        // every header name and value of the response before the body is handed
                        // on.
                        Headers headers = response.headers();
                        if (EdDataConstant.hasLoadedSettings) {
                            // Header names are read from the returned set and each value is looked
                            // up by name, so a header repeated in the response is logged once,
                            // with the single value the lookup gives back.
                            Set<String> set = headers.names();
                            for (String key : set) {
                                String value = headers.get(key);
                                Timber.d(key + " : " + value);
                            }
                        }
                        User signForFreeUser = response.body();
                        singleSubscriber.onSuccess(signForFreeUser);
                    } else {
                        String mError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.d("Failed to send sign up confirmation email ==>> " + mError);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), mError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("SignUp Send Confirmation Email API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in signUpSendConfirmationEmail ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Sends a request for the stream with this id and emits one item followed by completion.
     */
    private void pingVideoStream(int streamId, Subscriber subscriber) {
        try {
            galvatroService.deleteBookmarkById(streamId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    // This method works with a stream subscriber rather than a single one, so
                    // success needs both onNext and onCompleted; leaving out onCompleted would
                    // keep the subscriber waiting for more items.
                    if (response.isSuccessful()) {
                        // The body is passed on as is and may be null when the server returns a
                        // success status with no content.
                        subscriber.onNext(response.body());
                        subscriber.onCompleted();
                    } else {
                        String mError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to ping the server for current streaming ==>> " + mError);
                        subscriber.onError(EdDataUtility.createException(response.code(), mError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Failed to ping the server for current streaming API, Response Failure ==>> " + t.getMessage());
                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in pingVideoStream ==>> %s ", ex.getMessage());
            subscriber.onError(ex);
        }
    }

    /**
     * Loads the initial search result; the request takes no parameters.
     */
    private void getIntialSearchResult(SingleSubscriber singleSubscriber) {
        try {
            galvatroService.getInitialSearchResult(new Callback<InitialSearchResult>() {
                @Override
                public void onResponse(@NonNull Call<InitialSearchResult> call, @NonNull Response<InitialSearchResult> response) {
                    if (response.isSuccessful()) {
                        InitialSearchResult initialSearchResult = response.body();
                        singleSubscriber.onSuccess(initialSearchResult);
                    } else {
                        String mError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to get Intial Search Result ==>> " + mError);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), mError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<InitialSearchResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Intial Search Result API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getIntialSearchResult ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Loads announcements filtered by payload_type, paged by limit, offset and cursor; all is
     * forwarded to the service.
     */
    private void getAnnouncements(boolean all, int limit, String payload_type, int offset, int cursor, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.getAnnouncements(all, limit, payload_type, offset, cursor, new Callback<AnnouncementDataModel>() {
                @Override
                public void onResponse(Call<AnnouncementDataModel> call, Response<AnnouncementDataModel> response) {
                    if (response.isSuccessful()) {
                        AnnouncementDataModel announcementDataModel = response.body();
                        singleSubscriber.onSuccess(announcementDataModel);
                    } else {
                        String errorStr = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), errorStr));
                    }
                }

                @Override
                public void onFailure(Call<AnnouncementDataModel> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Error while hitting getAnnouncements API" + t.getMessage());

                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception inside getAnnouncements : " + e.getMessage());
        }
    }

    /**
     * Sends the analyse data for the given action and returns the result when the body is present.
     */
    private void analyse2(String action, Analyse analyse, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.verifySha(action, analyse, new Callback<RequiredHomeKeyResult>() {
                @Override
                public void onResponse(Call<RequiredHomeKeyResult> call, Response<RequiredHomeKeyResult> response) {
                    // A successful status with an empty body is routed to the error branch here,
                    // so subscribers of this call never receive a null result on success, unlike
                    // the other requests in this class.
                    if (response.isSuccessful() && response.body() != null) {
                        RequiredHomeKeyResult requiredHomeKeyResult = response.body();
                        singleSubscriber.onSuccess(requiredHomeKeyResult);
                    } else {
                        String errorStr = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), errorStr));
                    }

                }

                @Override
                public void onFailure(Call<RequiredHomeKeyResult> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Error while hitting analyse API" + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception inside analyse() : " + e.getMessage());
        }
    }

    /**
     * Applies for the incentive of the ledger with this id (POST apply_dbt) and emits the amount
     * the server returns.
     */
    private void applyGOI(int ledgerId, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.getLedgerIncentiveAmount(ledgerId, new Callback<LedgerIncentiveAmount>() {
                @Override
                public void onResponse(Call<LedgerIncentiveAmount> call, Response<LedgerIncentiveAmount> response) {
                    if (response.isSuccessful()) {
                        LedgerIncentiveAmount ledgerIncentiveAmount = response.body();
                        singleSubscriber.onSuccess(ledgerIncentiveAmount);
                    } else {
                        String errorStr = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), errorStr));
                    }
                }

                @Override
                public void onFailure(Call<LedgerIncentiveAmount> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Error while hitting applyGOI API" + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception inside applyGOI : " + e.getMessage());
        }
    }

    /**
     * Sends the registration data and returns the registration from the response body.
     */
    private void postAadhaarInformation(ProgramRegistration programRegistration, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.updateProgramRegistration(programRegistration, new Callback<ProgramRegistration>() {
                @Override
                public void onResponse(Call<ProgramRegistration> call, Response<ProgramRegistration> response) {
                    if (response.isSuccessful()) {
                        ProgramRegistration registration = response.body();
                        singleSubscriber.onSuccess(registration);
                    } else {
                        String errorStr = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), errorStr));
                    }
                }

                @Override
                public void onFailure(Call<ProgramRegistration> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Error while hitting postAadhaarInformation API" + t.getMessage());
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in postAadhaarInformation ==> " + e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void getAssignedTeamsAndIndividuals(String id, String typeName, int teamsOffset, int individualOffset,
                                                final SingleSubscriber<? super TeamsAndIndividuals> singleSubscriber) {
        try {
            // The two offsets are passed as given, so each list pages on its own cursor.
            galvatroService.getCardTeams(
                    id,
                    typeName,
                    teamsOffset,
                    individualOffset,
                    new Callback<TeamsAndIndividuals>() {
                        @Override
                        public void onResponse(@NonNull Call<TeamsAndIndividuals> call, @NonNull Response<TeamsAndIndividuals> response) {
                            // isSuccessful covers only 2xx codes; a non-2xx response still arrives
                            // here, not in onFailure.
                            if (response.isSuccessful()) {
                                singleSubscriber.onSuccess(response.body());
                            } else {
                                // generateRestApiError builds the message from the error response,
                                // and createException maps the HTTP code together with that
                                // message to the reported exception.
                                String error = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.hasLoadedSettings)
                                    Timber.e("Failed to get getAssignedTeamsAndIndividuals ==>> " + error);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable t) {
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.e("getAssignedTeamsAndIndividuals API Response Failure ==>> " + t.getMessage());
                            singleSubscriber.onError(t);
                        }
                    }
            );
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getAssignedTeamsAndIndividuals ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Get last accessed course item from API.
     */
    private void getLastAccessedCourseItem(String courseId, int userId, final SingleSubscriber<? super LastAccessedCourseItem> singleSubscriber) {
        try {
            // The course id and user id are forwarded without checks; invalid values surface as a
            // non-2xx response in onResponse.
            galvatroService.getLastAccessedCourseItem(
                    courseId, userId,
                    new Callback<LastAccessedCourseItem>() {
                        @Override
                        public void onResponse(@NonNull Call<LastAccessedCourseItem> call, @NonNull Response<LastAccessedCourseItem> response) {
                            if (response.isSuccessful()) {
                                LastAccessedCourseItem lastAccessedCourseItem = response.body();
                                singleSubscriber.onSuccess(lastAccessedCourseItem);
                            } else {
                                String error = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.hasLoadedSettings)
                                    Timber.e("Failed to get course last access id ==>> " + error);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<LastAccessedCourseItem> call, @NonNull Throwable t) {
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.e("Get course last access API Response Failure ==>> " + t.getMessage());
                            singleSubscriber.onError(t);
                        }
                    }
            );
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getLastAccessedCourseItem ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void getSimplifiedCourseStructure(String courseId, int userId, final SingleSubscriber<? super CourseStructure> singleSubscriber) {
        try {
            // This call runs synchronously with execute(), before the asynchronous structure
            // request is queued, so it blocks the calling thread. On Android that thread must not
            // be the main thread. If it throws, the catch below reports the error and the
            // structure request is never sent.
            final Response<CourseCompleted> courseCompletedData = galvatroService.getOfferingCourseProgress(courseId, userId).execute();

            // The completion response is already held here, so the callback can combine both
            // results without a second round trip.
            galvatroService.getCourseStructure(
                    courseId, userId,

                    new Callback<CourseStructure>() {
                        @Override
                        public void onResponse(@NonNull Call<CourseStructure> call, @NonNull Response<CourseStructure> response) {
                            if (response.isSuccessful()) {
                                CourseStructure courseStructure;
                                courseStructure = response.body();

                                // A failed completion request does not fail the whole operation.
                                // The structure is still delivered, just without completion data
                                // merged in.
                                if (courseCompletedData.isSuccessful()) {
                                    CourseCompleted courseCompletedModel = courseCompletedData.body();
                                    // withCourseCompleted returns the object that gets delivered,
                                    // so the result must be reassigned rather than ignored.
                                    courseStructure = withCourseCompleted(courseStructure, courseCompletedModel);
                                }

                                singleSubscriber.onSuccess(courseStructure);
                            } else {
                                String error = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.hasLoadedSettings)
                                    Timber.e("Failed to get Simplified Course Structure ==>> " + error);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<CourseStructure> call, @NonNull Throwable t) {
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.e("Get Simplified Course Structure API Response Failure ==>> " + t.getMessage());
                            singleSubscriber.onError(t);
                        }
                    }
            );
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getSimplifiedCourseStructure ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void postAnalyticsShareBadge(String key, final SingleSubscriber<? super ResponseResult> singleSubscriber) {
        try {
            // A 2xx body is delivered as it is, including null.
            galvatroService.shareBadge(
                    key,
                    new Callback<ResponseResult>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                            if (response.isSuccessful()) {
                                singleSubscriber.onSuccess(response.body());
                            } else {
                                String error = EdDataUtility.getInstance().generateRestApiError(response);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                            }

                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                            // The subscriber is notified before logging, so a logging problem
                            // cannot stop the error from reaching it.
                            singleSubscriber.onError(t);
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.e("Error while hitting postAnalyticsShareBadge API " + t.getMessage());
                        }
                    }
            );
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in postAnalyticsShareBadge ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void startAgoraCloudRecording(String baseUrl, String authToken, String cName, String uid, String sid,
                                          CloudRecordingParameter recordingParameter,
                                          final SingleSubscriber<? super CloudRecordingResponse> singleSubscriber) {
        try {
            // The base URL is switched on the interceptor obtained through getInstance before the
            // request is queued. Every exit path resets it: onResponse, onFailure and the catch
            // block. A new exit path must reset it too, or later requests keep the overridden URL.
            DefaultInterceptor.getInstance(this.context).setBaseUrl(baseUrl);

            galvatroService.updateCloudRecording(
                    authToken, cName, uid, sid, recordingParameter,
                    new Callback<CloudRecordingResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<CloudRecordingResponse> call, @NonNull Response<CloudRecordingResponse> response) {
                            // The reset comes first so it happens whether the response succeeded
                            // or not.
                            DefaultInterceptor.getInstance(GalvaTroCloudImpl.this.context).resetBaseUrl();
                            if (response.isSuccessful()) {
                                singleSubscriber.onSuccess(response.body());
                            } else {
                                String error = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.hasLoadedSettings)
                                    Timber.e("Failed to Start Agora Cloud Recording ==>> " + error);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<CloudRecordingResponse> call, @NonNull Throwable t) {
                            DefaultInterceptor.getInstance(GalvaTroCloudImpl.this.context).resetBaseUrl();
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.e("Start Agora Cloud Recording API Response Failure ==>> " + t.getMessage());
                            singleSubscriber.onError(t);
                        }
                    }
            );
        } catch (Exception e) {
            // If queuing the request throws, neither callback runs, so the URL override must be
            // undone here as well.
            DefaultInterceptor.getInstance(this.context).resetBaseUrl();
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in startAgoraCloudRecording ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Bookmarks a card; a successful response is reported as a "success" result.
     */
    private void bookmarkCard(BookmarkCardParameter cardParameter, final SingleSubscriber<? super ResponseResult> singleSubscriber) {
        try {
            galvatroService.bookmarkCard(
                    cardParameter,
                    new Callback<ResponseResult>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                            if (response.isSuccessful()) {
                                // The response body is ignored. Callers always receive a fresh
                                // ResponseResult whose status is "success" on any 2xx response,
                                // even an empty one.
                                ResponseResult responseResult = new ResponseResult();
                                responseResult.status = "success";
                                singleSubscriber.onSuccess(responseResult);
                            } else {
                                String error = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.hasLoadedSettings)
                                    Timber.e("Failed to Bookmark a Card ==>> " + error);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.e("Bookmark Card API Response Failure ==>> " + t.getMessage());
                            singleSubscriber.onError(t);
                        }
                    }
            );
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in bookmarkCard ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void getAttendeesData(int eventId, int pageNumber, int pageSize, final SingleSubscriber<? super AttendeesData> singleSubscriber) {

        try {
            // pageNumber and pageSize are forwarded as given; paging rules are applied by the
            // server.
            galvatroService.getAttendees(eventId, pageNumber, pageSize,
                    new Callback<AttendeesData>() {
                        @Override
                        public void onResponse(@NonNull Call<AttendeesData> call, @NonNull Response<AttendeesData> response) {
                            if (response.isSuccessful()) {
                                singleSubscriber.onSuccess(response.body());
                            } else {
                                String error = EdDataUtility.getInstance().generateRestApiError(response);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<AttendeesData> call, @NonNull Throwable t) {
                            // The subscriber is notified first and the failure is logged
                            // afterwards.
                            singleSubscriber.onError(t);
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.e("Error while hitting getAttendeesData API " + t.getMessage());
                        }
                    }
            );
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getAttendeesData ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void getLaunchDarklyFlagsList(String baseUrl, String Authorization, String clientTime,
                                          final SingleSubscriber<? super LaunchDarklyFlags> singleSubscriber) {
        try {
            // Same rule as the recording request: the base URL set here is reset on every exit
            // path below.
            DefaultInterceptor.getInstance(this.context).setBaseUrl(baseUrl);
            galvatroService.getLaunchDarklyFlags(
                    Authorization, clientTime,
                    new Callback<LaunchDarklyFlags>() {
                        @Override
                        public void onResponse(@NonNull Call<LaunchDarklyFlags> call, @NonNull Response<LaunchDarklyFlags> response) {
                            // The reset happens before the result is examined, so it covers both
                            // branches.
                            DefaultInterceptor.getInstance(GalvaTroCloudImpl.this.context).resetBaseUrl();
                            if (response.isSuccessful()) {
                                LaunchDarklyFlags launchDarklyFlagsList = response.body();
                                singleSubscriber.onSuccess(launchDarklyFlagsList);
                            } else {
                                String error = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.hasLoadedSettings)
                                    Timber.e("Failed to getLaunchDarklyFlagsList ==>> " + error);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<LaunchDarklyFlags> call, @NonNull Throwable t) {
                            DefaultInterceptor.getInstance(GalvaTroCloudImpl.this.context).resetBaseUrl();
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.e("getLaunchDarklyFlagsList API Response Failure ==>> " + t.getMessage());
                            singleSubscriber.onError(t);
                        }
                    }
            );
        } catch (Exception e) {
            // This reset covers an exception before either callback could run.
            DefaultInterceptor.getInstance(this.context).resetBaseUrl();
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getLaunchDarklyFlagsList ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void getSkillsPassportCredentialList2(int userId, String cursor, int offset, int limit,
                                                 final SingleSubscriber<? super SkillsPassportCredentialModel> singleSubscriber) {
        try {
            // Both cursor and offset are sent, and the server decides which one applies.
            galvatroService.getSkillsPassportCredential(userId, cursor, offset, limit,
                    new Callback<SkillsPassportCredentialModel>() {
                        @Override
                        public void onResponse(Call<SkillsPassportCredentialModel> call, Response<SkillsPassportCredentialModel> response) {
                            // A 2xx response with a null body is treated as an error here, unlike
                            // in the other methods, which pass a null body through to onSuccess.
                            // The error is then built from a response that Retrofit reports as
                            // successful.
                            if (response.isSuccessful() && response.body() != null) {
                                singleSubscriber.onSuccess(response.body());
                            } else {
                                String error = EdDataUtility.getInstance().generateRestApiError(response);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                            }
                        }

                        @Override
                        public void onFailure(Call<SkillsPassportCredentialModel> call, Throwable t) {
                            singleSubscriber.onError(t);
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.e("Error while hitting getSkillsPassportCredentialList API" + t.getMessage());
                        }
                    }
            );
        } catch (Exception e) {
            // This catch only logs; it does not notify the subscriber.
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception inside getSkillsPassportCredentialList() : " + e.getMessage());
        }
    }

    private void postCardComment(String slug, PostNewCommentParameters parameters,
                                 final SingleSubscriber<? super Comment> singleSubscriber) {
        try {
            galvatroService.postCommentByKey(
                    slug,
                    parameters,
                    new Callback<Comment>() {
                        @Override
                        public void onResponse(@NonNull Call<Comment> call, @NonNull Response<Comment> response) {
                            if (response.isSuccessful()) {
                                Comment NewCommentData = response.body();
                                singleSubscriber.onSuccess(NewCommentData);
                            } else {
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Error code: " + response.code());
                                    Timber.e("Failed to Post Card Comment!");
                                }
                                // The error here is always a CommentNotFoundException, whatever
                                // the HTTP code, and it carries both the code and the HTTP status
                                // message. For example, a 500 response yields "Error code:  500
                                // Message:  " followed by the server's status text.
                                singleSubscriber.onError(new CommentNotFoundException("Error code:  " + response.code() + " Message:  " + response.message()));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<Comment> call, @NonNull Throwable t) {
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.e("Post Card Comment API RESPONSE FAILURE");
                            singleSubscriber.onError(t);
                        }
                    }
            );
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in postCardComment ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * The only method here that uses a multi-value Subscriber rather than a SingleSubscriber. On
     * success it emits one item and then completes.
     */
    private void startVideoStream(int id, final Subscriber<? super ResponseResult> subscriber) {
        try {
            galvatroService.startVideoStream(
                    id,
                    new Callback<ResponseResult>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                            if (response.isSuccessful()) {
                                ResponseResult responseResult = response.body();
                                // onNext must come before onCompleted, because items emitted after
                                // completion are not delivered.
                                subscriber.onNext(responseResult);
                                subscriber.onCompleted();
                            } else {
                                String error = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.hasLoadedSettings)
                                    Timber.e("Failed to start the stream ==>> " + error);
                                subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.e("Failed to start the stream for current streaming API, Response Failure ==>> " + t.getMessage());
                            subscriber.onError(t);
                        }
                    }
            );
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in startVideoStream ==>> %s ", e.getMessage());
            subscriber.onError(e);
        }
    }

    private void bulkCurateChannelCardRequest(int channelID, BulkChannelCurate parameters,
                                              final SingleSubscriber<? super SubmitCurateContent> singleSubscriber) {
        try {
            // The channel id goes in the path and the parameters in the body; a 2xx body is
            // delivered as it is.
            galvatroService.bulkChannelCardCuratable(
                    channelID, parameters,
                    new Callback<SubmitCurateContent>() {
                        @Override
                        public void onResponse(@NonNull Call<SubmitCurateContent> call, @NonNull Response<SubmitCurateContent> response) {
                            if (response.isSuccessful()) {
                                SubmitCurateContent submitCurateContent = response.body();
                                singleSubscriber.onSuccess(submitCurateContent);
                            } else {
                                String error = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.hasLoadedSettings)
                                    Timber.e("Failed to get bulkCurateChannelCardRequest ==>> " + error);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<SubmitCurateContent> call, @NonNull Throwable t) {
                            // Error delivery precedes logging here as well.
                            singleSubscriber.onError(t);
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.e("Error while hitting bulkCurateChannelCardRequest API " + t.getMessage());
                        }
                    }
            );
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in bulkCurateChannelCardRequest ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void getBookmarkedSmartbites(int userId, int offset, ArrayList includes,
                                         final SingleSubscriber<? super BookmarkEntity> singleSubscriber) {
        // Connectivity is checked before any request. When offline, the subscriber gets an
        // OfflineException and the service is never called.
        if (!EdDomainUtility.isNetworkAvailable(this.context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                // includes is a raw ArrayList and is passed to the service unchanged.
                galvatroService.getBookmarkEntity(
                        userId, offset, includes,
                        new Callback<BookmarkEntity>() {
                            @Override
                            public void onResponse(@NonNull Call<BookmarkEntity> call, @NonNull Response<BookmarkEntity> response) {
                                if (response.isSuccessful()) {
                                    BookmarkEntity bookmarkEntity = response.body();
                                    singleSubscriber.onSuccess(bookmarkEntity);
                                } else {
                                    String error = EdDataUtility.getInstance().generateRestApiError(response);
                                    if (EdDataConstant.hasLoadedSettings)
                                        Timber.e("Failed to get Bookmark Smartbites ==>> " + error);
                                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<BookmarkEntity> call, @NonNull Throwable t) {
                                if (EdDataConstant.hasLoadedSettings)
                                    Timber.e("Get Bookmark Smartbites API Response Failure ==>> " + t.getMessage());
                                singleSubscriber.onError(t);
                            }
                        }
                );
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception caught in getBookmarkedSmartbites ==>> %s ", e.getMessage());
                singleSubscriber.onError(e);
            }
        }
    }

    private void getLeaderBoard(String type_category, String slug, String organization, ArrayList includes,
                                boolean shouldGetUserRank, String range, int offset, int limit, String order,
                                final SingleSubscriber<? super LeaderBoard> singleSubscriber) {

        // Same offline short-circuit as the bookmark request: no request is made without a
        // network.
        if (!EdDomainUtility.isNetworkAvailable(this.context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {

                // All nine query values are passed through in the order shown, so the argument
                // order must match the service method's parameter order.
                galvatroService.getLeaderBoard(
                        type_category, slug, organization, includes,
                        shouldGetUserRank, range, offset, limit, order,
                        new Callback<LeaderBoard>() {
                            @Override
                            public void onResponse(@NonNull Call<LeaderBoard> call, @NonNull Response<LeaderBoard> response) {
                                if (response.isSuccessful()) {
                                    LeaderBoard leaderBoard = response.body();
                                    singleSubscriber.onSuccess(leaderBoard);
                                } else {
                                    String error = EdDataUtility.getInstance().generateRestApiError(response);
                                    if (EdDataConstant.hasLoadedSettings)
                                        Timber.e("Failed to get LeaderBoard List ==>> " + error);
                                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<LeaderBoard> call, @NonNull Throwable t) {
                                if (EdDataConstant.hasLoadedSettings)
                                    Timber.e("Get LeaderBoard API Response Failure ==>> " + t.getMessage());
                                singleSubscriber.onError(t);
                            }
                        }
                );
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception caught in getLeaderBoard ==>> %s ", e.getMessage());
                singleSubscriber.onError(e);
            }
        }
    }

    private void getSmartBiteScore(int id, final SingleSubscriber<? super SmartBiteScore> singleSubscriber) {
        try {
            // A 2xx body is delivered as it is, including null.
            galvatroService.getSmartBiteScore(
                    id,
                    new Callback<SmartBiteScore>() {
                        @Override
                        public void onResponse(@NonNull Call<SmartBiteScore> call, @NonNull Response<SmartBiteScore> response) {
                            if (response.isSuccessful()) {
                                SmartBiteScore smartBiteScore = response.body();
                                singleSubscriber.onSuccess(smartBiteScore);
                            } else {
                                String error = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.hasLoadedSettings)
                                    Timber.e("Failed to GetSmartBiteScore ==>> " + error);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<SmartBiteScore> call, @NonNull Throwable t) {
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.e("GetSmartBiteScore API Response Failure ==>> " + t.getMessage());
                            singleSubscriber.onError(t);
                        }
                    }
            );
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getSmartBiteScore ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    private void postContentRating(UserContentCompletion parameters, SingleSubscriber<? super Card> singleSubscriber) {
        try {
            // A null parameters object throws here, before any request is sent. The catch then
            // reports the exception to the subscriber.
            galvatroService.rateCard(
                    parameters.completable_id,
                    parameters.contentRatingItem,
                    new Callback<Card>() {
                        @Override
                        public void onResponse(@NonNull Call<Card> call, @NonNull Response<Card> response) {
                            // On a 2xx response the body may be null, and it is passed to
                            // onSuccess as it is.
                            if (response.isSuccessful()) {
                                Card userContentCompletions = response.body();
                                singleSubscriber.onSuccess(userContentCompletions);
                            } else {
                                String error = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.hasLoadedSettings)
                                    Timber.e("Failed to User Content Completions ==>> " + error);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<Card> call, @NonNull Throwable t) {
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.e("UserContentCompletions API Response Failure ==>> " + t.getMessage());
                            singleSubscriber.onError(t);
                        }
                    }
            );
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in postContentRating ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Sends one stop request for a cloud recording under the header override given by user. The
     * result goes to the subscriber exactly once: the response body on a 2xx code, or an exception
     * built from the code and error text otherwise.
     */
    private void stopAgoraCloudRecording(String user, String channelName, String recordIdParam
            , String resourceId, String recordType, String sid, final CloudRecordingParameter cloudRecordingParameter
            , final SingleSubscriber<? super CloudRecordingResponse> subscriber) {
        try {
            // The override is set on the shared interceptor before the request goes out, so it
            // applies to this call. Each exit path below clears it again; leaving it set would
            // carry this user's header into later requests.
            DefaultInterceptor.getInstance(context).setHeaderOverride(user);
            galvatroService.stopCloudRecordingV2(channelName, recordIdParam, resourceId, recordType, sid, cloudRecordingParameter, new Callback<CloudRecordingResponse>() {
                @Override
                public void onResponse(@NonNull Call<CloudRecordingResponse> call,
                                       @NonNull Response<CloudRecordingResponse> response) {
                    // Cleared first, before the subscriber is told anything, so code reacting to
                    // the result already sees the interceptor back in its default state.
                    DefaultInterceptor.getInstance(context).clearHeaderOverride();
                    if (response.isSuccessful()) {
                        // A 2xx response may still carry a null body; it is passed on unchanged.
                        CloudRecordingResponse cloudRecordingResponse = response.body();
                        subscriber.onSuccess(cloudRecordingResponse);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to Stop Agora Cloud Recording ==>> %s", error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CloudRecordingResponse> call, @NonNull Throwable t) {
                    // Cleared on a transport failure as well, since onResponse never runs in that
                    // case.
                    DefaultInterceptor.getInstance(context).clearHeaderOverride();
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Stop Agora Cloud Recording API Response Failure ==>> %s", t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });

        } catch (Exception e) {
            // Covers a throw from setting up or enqueuing the call, when neither callback will
            // ever run and so cannot clear the override.
            DefaultInterceptor.getInstance(context).clearHeaderOverride();
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in stopAgoraCloudRecording ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * The endpoint returns no body, so success is reported as a plain true and any non-2xx code
     * becomes an error.
     */
    private void cancelPayment(String paymentIntentId, final SingleSubscriber<? super Boolean> subscriber) {
        try {
            galvatroService.cancelPaymentByKey(paymentIntentId, new Callback<Void>() {
                @Override
                public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(true);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to cancelPayment ==>> %s", error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("cancelPayment API Response Failure ==>> %s", t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in cancelPayment ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Fetches the candidates key. A 2xx body, even a null one, goes to onSuccess; any other code
     * becomes an exception built from the status code and error text.
     */
    private void getCandidatesKey(final SingleSubscriber<? super CandidatesKey> subscriber) {
        try {
            galvatroService.getCandidatesKey(new Callback<CandidatesKey>() {
                @Override
                public void onResponse(@NonNull Call<CandidatesKey> call,
                                       @NonNull Response<CandidatesKey> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CandidatesKey> call, @NonNull Throwable t) {
                    // The subscriber is told before the log line is written, so logging never
                    // delays the error.
                    subscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getCandidatesKey API %s", t.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getCandidatesKey ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Looks up one ledger incentive by id, using the same success and error mapping as the other
     * single-value calls.
     */
    private void getLedgerIncentive(final int id, final SingleSubscriber<? super LedgerIncentiveAmount> subscriber) {
        try {
            galvatroService.getLedgerIncentiveById(id, new Callback<LedgerIncentiveAmount>() {
                @Override
                public void onResponse(Call<LedgerIncentiveAmount> call, Response<LedgerIncentiveAmount> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(Call<LedgerIncentiveAmount> call, Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getLedgerIncentive API"
                                + t.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            // This catch path only logs when logging is on, so the subscriber receives no signal
            // from it.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside getLedgerIncentive : " + e.getMessage());
            }
        }
    }

    /**
     * The query string goes to the channel search endpoint as given; an empty or null value is not
     * checked here.
     */
    private void getSmartSearchChannel(String queryString, final SingleSubscriber<? super ChannelInnerModel> subscriber) {
        try {
            galvatroService.getChannelInnerByString(queryString, new Callback<ChannelInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<ChannelInnerModel> call,
                                       @NonNull Response<ChannelInnerModel> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getSmartSearchChannel API ==>> %s", t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getSmartSearchChannel ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Posts the eligibility payload. A 2xx body is forwarded as is, and a non-2xx code becomes an
     * exception built from the code.
     */
    private void postDbtEligibilityDetails(PostFspEligibility eligibility, final SingleSubscriber<? super PostFspEligibilityResponse> subscriber) {
        try {
            galvatroService.postFspEligibility(eligibility, new Callback<PostFspEligibilityResponse>() {
                @Override
                public void onResponse(Call<PostFspEligibilityResponse> call, Response<PostFspEligibilityResponse> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(Call<PostFspEligibilityResponse> call, Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting postDbtEligibilityDetails API"
                                + t.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            // This catch path only logs, so the subscriber receives no signal from it.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside postDbtEligibilityDetails : " + e.getMessage());
            }
        }
    }

    /**
     * Uses the multi-event Subscriber contract: on success it emits one onNext and then
     * onCompleted. On failure it emits onError only, with no completion after it.
     */
    private void stopVideoStreaming(int videoStreamId, final Subscriber<? super VideoStream> subscriber) {
        try {

            galvatroService.getVideoStreamById(videoStreamId, new Callback<VideoStream>() {
                @Override
                public void onResponse(@NonNull Call<VideoStream> call,
                                       @NonNull Response<VideoStream> response) {
                    if (response.isSuccessful()) {
                        VideoStream videoStream = response.body();
                        // onNext must come before onCompleted; once the subscriber has completed
                        // it ignores further items.
                        subscriber.onNext(videoStream);
                        subscriber.onCompleted();
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to stop the current videostreaming ==>> %s", error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<VideoStream> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Failed to stop videostream API, Response Failure ==>> %s", t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in stopVideoStreaming ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * The response body is never read. On any 2xx code the subscriber gets a fresh ResponseResult
     * whose only set field is status "success". Callers must not expect other fields from the
     * server to be filled in.
     */
    private void cardPromoteRequest(String cid, final SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            galvatroService.setViaCardKey(cid, true, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult card = new ResponseResult();
                        card.status = "success";
                        subscriber.onSuccess(card);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting cardPromoteRequest API %s", t.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in cardPromoteRequest ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Fetches a single card by cid. A 2xx body is forwarded even when it is null.
     */
    private void getCard(final String cid, final SingleSubscriber<? super Card> subscriber) {
        try {
            galvatroService.getCardByName(cid, new Callback<Card>() {

                @Override
                public void onResponse(@NonNull Call<Card> call,
                                       @NonNull Response<Card> response) {
                    if (response.isSuccessful()) {
                        Card card = response.body();
                        subscriber.onSuccess(card);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get card ==>> %s", error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Get Card API Response Failure ==>> %s", t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getCard ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Fetches the full incentive list. The list from a 2xx body is forwarded as given and may be
     * empty or null.
     */
    private void getLedgerIncentiveList(final SingleSubscriber<? super List<LedgerIncentive>> subscriber) {
        try {
            galvatroService.getLedgerIncentives(new Callback<List<LedgerIncentive>>() {
                @Override
                public void onResponse(Call<List<LedgerIncentive>> call, Response<List<LedgerIncentive>> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(Call<List<LedgerIncentive>> call, Throwable t) {
                    subscriber.onError(t);

                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getLedgerIncentiveList API"
                                + t.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            // This catch path only logs, so the subscriber receives no signal from it.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside getLedgerIncentiveList : " + e.getMessage());
            }
        }
    }

    /**
     * offset and limit are passed to the endpoint unchanged. For example, offset 20 with limit 10
     * asks for the third page of ten results. Neither value is checked here for being negative or
     * zero.
     */
    private void getSmartSearchGroupList(int offset, int limit, String query, final SingleSubscriber<? super TeamsAndIndividuals> subscriber) {
        try {
            galvatroService.getTeamsAndIndividualsV2(offset, limit, query, new Callback<TeamsAndIndividuals>() {
                @Override
                public void onResponse(@NonNull Call<TeamsAndIndividuals> call,
                                       @NonNull Response<TeamsAndIndividuals> response) {
                    if (response.isSuccessful()) {
                        TeamsAndIndividuals teamsAndIndividuals = response.body();
                        subscriber.onSuccess(teamsAndIndividuals);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get getSmartSearchGroupList ==>> %s", error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("getSmartSearchGroupList API Response Failure ==>> %s", t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getSmartSearchGroupList ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Like stopVideoStreaming, this emits one item followed by completion, or a single onError.
     */
    private void postForumComment(int forumId, PostNewCommentParameters commentParameters, final Subscriber<? super Comment> subscriber) {
        try {
            galvatroService.postCommentById(forumId, commentParameters, new Callback<Comment>() {
                @Override
                public void onResponse(@NonNull Call<Comment> call, @NonNull Response<Comment> response) {
                    if (response.isSuccessful()) {
                        Comment comment = response.body();
                        subscriber.onNext(comment);
                        subscriber.onCompleted();
                    } else {

                        String errorMessage = EdDataUtility.getInstance().
                                generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to post forum comment ==>> %s"
                                    , errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException
                                (response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Comment> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Post Forum Comment API RESPONSE FAILURE");
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in postForumComment ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Submits one quiz answer along with the client flag and optional impression and assessment
     * ids.
     */
    private void submitQuiz2(String id, SubmittedAnswer submittedAnswer, boolean isNativeClient, String impressionId, String jobSeekerAssessmentId, final SingleSubscriber<? super MultiQuizCard> subscriber) {
        try {
            galvatroService.submitQuizAnswer(id, submittedAnswer, isNativeClient, impressionId, jobSeekerAssessmentId, new Callback<MultiQuizCard>() {
                @Override
                public void onResponse(@NonNull Call<MultiQuizCard> call, @NonNull Response<MultiQuizCard> response) {
                    // Unlike the other calls, a 2xx response with a null body counts as a failure
                    // here. It goes to onError with the response code, so onSuccess never receives
                    // null.
                    if (response.isSuccessful() && response.body() != null) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<MultiQuizCard> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting submitQuiz API %s", t.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in submitQuiz() ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }


    /**
     * Reports the outcome as a Boolean, never as an error, once a response arrives. Only a 2xx
     * response with code exactly 200 yields true. For example, 201 or 204 yields false, and so
     * does a 404. Only a transport failure or a throw during setup reaches onError.
     */
    private void cardReportIt(CardReportIt cardReportIt, final SingleSubscriber<? super Boolean> subscriber) {
        try {
            galvatroService.reportCard(cardReportIt, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    // isSuccessful already requires 200 to 299, so the code check narrows the true
                    // case down to exactly 200.
                    subscriber.onSuccess(
                            response.isSuccessful() && response.code() == HttpURLConnection.HTTP_OK
                    );

                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    subscriber.onError(t);

                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting cardReportIt API" +
                                t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in cardReportIt ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Checks network state before building a request. When offline, the subscriber gets an
     * OfflineException at once and no call is made.
     */
    private void getChannelCardContent(int channelId, ArrayList<String> contentTypesFilter, ArrayList<String> sortOrder, int offset, int limit, boolean cardView, final SingleSubscriber<? super CardInnerModel> subscriber) {
        // Relies on context being set; this check and the interceptor are the places in this class
        // that read it.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                // The filter and sort lists and the paging values go to the endpoint unchanged.
                // Null or empty lists are not replaced here.
                galvatroService.getCardInnerByFlags(channelId, contentTypesFilter, sortOrder, offset, limit, cardView, new Callback<CardInnerModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CardInnerModel> call,
                                           @NonNull Response<CardInnerModel> response) {
                        if (response.isSuccessful()) {
                            CardInnerModel videoStreams = response.body();
                            subscriber.onSuccess(videoStreams);
                        } else {
                            String error = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Failed to get following channels videoStreams==>> %s", error);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Get Following Channels videoStreams API Response Failure ==>> %s", t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in getChannelCardContent ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }
        }
    }

    /**
     * Fetches the ledger list. A 2xx body is forwarded as is, and any other code becomes an
     * exception built from the status code.
     */
    private void getLedgersList(SingleSubscriber<? super LedgerList> subscriber) {
        try {
            galvatroService.getLedgerList(new Callback<LedgerList>() {
                @Override
                public void onResponse(Call<LedgerList> call, Response<LedgerList> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(Call<LedgerList> call, Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getLedgersList API"
                                + t.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            // This catch path only logs, so the subscriber receives no signal from it.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside getLedgersList : " + e.getMessage());
            }
        }
    }

    /**
     * All search parameters go to the endpoint unchanged, including campaignId and the followed-by
     * id list, which may be null.
     */
    private void getSmartSearchUser(String queryString, int offset, int limit, boolean showBlockedUsersOnly, String campaignId, ArrayList<Integer> userFollowedBy, final SingleSubscriber<? super UsersModel> subscriber) {
        try {
            galvatroService.searchUsersWithRole(queryString, offset, limit, showBlockedUsersOnly, campaignId, userFollowedBy, new Callback<UsersModel>() {
                @Override
                public void onResponse(@NonNull Call<UsersModel> call, @NonNull Response<UsersModel> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UsersModel> call, @NonNull Throwable t) {
                    // The error is delivered before logging, matching the other search calls.
                    subscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getSmartSearchUser API"
                                + t.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getSmartSearchUser ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Posts a comment to a feed item within a group. The created comment from a 2xx body is
     * forwarded; a non-2xx code becomes an exception built from the code and error text.
     */
    private void postGroupFeedComment(int feedId, PostNewCommentParameters commentParameters, int groupId, final SingleSubscriber<? super Comment> subscriber) {
        try {
            galvatroService.postComment(feedId, commentParameters, groupId, new Callback<Comment>() {
                @Override
                public void onResponse(@NonNull Call<Comment> call, @NonNull Response<Comment> response) {
                    if (response.isSuccessful()) {
                        Comment comment = response.body();
                        subscriber.onSuccess(comment);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get postGroupFeedComment ==>> %s", error);
                        }
                        // The exception carries the HTTP status, so callers can tell codes apart
                        // after the error text has been logged.
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Comment> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("postGroupFeedComment API Response Failure ==>> %s", t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in postGroupFeedComment ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Fetches the today's learning search results for one page. When offline it fails at once with
     * OfflineException and makes no request. A successful response may pass a null body to
     * onSuccess.
     */
    private void getTodaysLearning(int limit, int page, boolean fetchPersonalised, boolean includeAuthorProfile, SingleSubscriber<? super Search> singleSubscriber) {
        // This network check runs before any request, so the callback is never registered when
        // offline.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                // The request is asynchronous. The result reaches the subscriber from the Retrofit
                // callback, and only a synchronous exception is handled by the catch below.
                galvatroService.getSearchResults(limit,
                        page,
                        fetchPersonalised,
                        includeAuthorProfile,
                        new Callback<Search>() {
                            @Override
                            public void onResponse(@NonNull Call<Search> call, @NonNull Response<Search> response) {
                                if (response.isSuccessful()) {
                                    Search todaysLearning = response.body();
                                    singleSubscriber.onSuccess(todaysLearning);
                                } else {
                                    // A non-2xx response becomes an exception that carries the
                                    // HTTP code, so callers can tell status failures apart from
                                    // transport failures.
                                    String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                                    // Logging happens only after settings have loaded. The error
                                    // is passed on to the subscriber either way.
                                    if (EdDataConstant.hasLoadedSettings) {
                                        Timber.e("Failed to get todaysLearning ==>> " + errMsg);
                                    }
                                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<Search> call, @NonNull Throwable t) {
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Get Today's Learning API Response Failure ==>> " + t.getMessage());
                                }
                                singleSubscriber.onError(t);
                            }
                        });
            } catch (Exception ex) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in todaysLearning ==>> %s ", ex.getMessage());
                }
                singleSubscriber.onError(ex);
            }
        }
    }

    /**
     * Reports whether the card assignment is in the "started" state. It makes no offline check, so
     * an offline device fails through onFailure instead of through OfflineException.
     */
    private void isCardStarted(final String cardId, final SingleSubscriber<? super Boolean> singleSubscriber) {
        try {
            galvatroService.getAssignment(cardId,
                    new Callback<Assignment>() {
                        @Override
                        public void onResponse(@NonNull Call<Assignment> call, @NonNull Response<Assignment> response) {
                            if (response.isSuccessful()) {
                                Assignment assignment = response.body();
                                //CHECK FIRST WHETHER THE CARD IS ASSIGNED TO USER THEN CHECK ISSTARTED STATUS
                                boolean started = (assignment != null && "started".equalsIgnoreCase(assignment.state));
                                singleSubscriber.onSuccess(started);
                            } else {
                                // Any non-successful HTTP status is reported as "not started"
                                // instead of as an error. Only a transport failure or a thrown
                                // exception reaches onError.
                                singleSubscriber.onSuccess(false);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<Assignment> call, @NonNull Throwable t) {
                            if( EdDataConstant.hasLoadedSettings) {
                                Timber.e("inside onError of cardStarted API : " + t.getMessage());
                            }
                            singleSubscriber.onError(t);
                        }
                    });
        } catch (Exception ex) {
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in cardStarted ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    /**
     * Loads one page of channel cards, using offset and limit. There is no offline precheck here.
     */
    private void getChannelCards(int channelId,
                                 ArrayList channelList,
                                 int offset,
                                 int limit,
                                 SingleSubscriber<? super Channel> singleSubscriber) {
        try {
            galvatroService.getChannelCardsByChannel(channelId,
                    channelList,
                    offset,
                    limit,
                    new Callback<Channel>() {
                        @Override
                        public void onResponse(@NonNull Call<Channel> call,
                                               @NonNull Response<Channel> response) {
                            if (response.isSuccessful()) {
                                Channel channel = response.body();
                                singleSubscriber.onSuccess(channel);
                            } else {
                                String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Failed to get Channel Card List ==>> " + errMsg);
                                }
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<Channel> call,
                                              @NonNull Throwable t) {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Get Channel Card List API Response Failure ==>> " + t.getMessage());
                            }
                            singleSubscriber.onError(t);
                        }
                    });
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getChannelCards ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    /**
     * Requests an access token for the given client id. The body is passed through unchanged and
     * may be null.
     */
    private void getLinkedInAccessToken(
            String clientId,
            SingleSubscriber<? super AccessToken> singleSubscriber
    ) {
        try {
            galvatroService.getAccessTokenByName(
                    clientId,
                    new Callback<AccessToken>() {
                        @Override
                        public void onResponse(
                                @NonNull Call<AccessToken> call,
                                @NonNull Response<AccessToken> response) {
                            if (response.isSuccessful()) {
                                AccessToken accessToken = response.body();
                                singleSubscriber.onSuccess(accessToken);
                            } else {
                                String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                                // This logging is gated on EdDomainConstant.isCacheEnabled rather
                                // than hasLoadedSettings, unlike the rest of this class. The catch
                                // block below uses hasLoadedSettings.
                                if (EdDomainConstant.isCacheEnabled) {
                                    Timber.e("Failed to get getLinkedInAccessToken ==>> " + errMsg);
                                }
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                            }
                        }

                        @Override
                        public void onFailure(
                                @NonNull Call<AccessToken> call,
                                @NonNull Throwable t
                        ) {
                            if (EdDomainConstant.isCacheEnabled) {
                                Timber.e("getLinkedInAccessToken API Response Failure ==>> " + t.getMessage());
                            }
                            singleSubscriber.onError(t);
                        }
                    });
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getLinkedInAccessToken ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    /**
     * Loads premium content for a source. When offline it fails at once with OfflineException.
     */
    private void getSourcesContent(String sourceId, int offset, int limit,
                                   ArrayList sources, SingleSubscriber<? super PremiumContentData> singleSubscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getPremiumContentByList(sourceId, offset, limit, sources,
                        new Callback<PremiumContentData>() {
                            @Override
                            public void onResponse(@NonNull Call<PremiumContentData> call,
                                                   @NonNull Response<PremiumContentData> response) {
                                if (response.isSuccessful()) {
                                    PremiumContentData content = response.body();
                                    singleSubscriber.onSuccess(content);
                                } else {
                                    String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                                    if (EdDataConstant.hasLoadedSettings) {
                                        Timber.e("Failed to getSourcesContent ==>> " + errMsg);
                                    }
                                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<PremiumContentData> call, @NonNull Throwable t) {
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Get getSourcesContent API Response Failure ==>> " + t.getMessage());
                                }
                                singleSubscriber.onError(t);
                            }
                        });
            } catch (Exception ex) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in getSourcesContent ==>> %s ", ex.getMessage());
                }
                singleSubscriber.onError(ex);
            }
        }
    }

    /**
     * Creates an insight. A non-2xx response is not logged, only reported to the subscriber.
     */
    private void postInsight(PostNewInsightParameters postNewInsightParameters,
                             SingleSubscriber<? super Card> singleSubscriber) {
        try {
            galvatroService.createInsight(postNewInsightParameters, new Callback<Card>() {
                @Override
                public void onResponse(@NonNull Call<Card> call, @NonNull Response<Card> response) {
                    if (response.isSuccessful()) {
                        Card cardModel = response.body();
                        singleSubscriber.onSuccess(cardModel);
                    } else {
                        String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                        // This message is built by concatenation, so the literal %s markers stay
                        // in the text. For code 400 it reads "Error code: %s 400 Message: %s"
                        // followed by errMsg.
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(),
                                "Error code: %s " + (response.code()) + " Message: %s" + errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Post Insight API RESPONSE FAILURE");
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in postInsight ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    /**
     * Sends impression analytics. A failure reaches the subscriber whatever the logging settings
     * are.
     */
    private void trackImpressionAnalytics(ImpressionAnalytics impressionAnalytics,
                                          SingleSubscriber<? super ResponseResult> singleSubscriber) {
        try {
            galvatroService.postImpressionAnalytics(impressionAnalytics, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    // The subscriber is signalled before the log line, so the error reaches the
                    // subscriber even if logging throws.
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting trackImpressionAnalytics API " + t.getMessage());
                    }
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in trackImpressionAnalytics ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    /**
     * Requests removal of the promoted card by id. It succeeds with a locally built result rather
     * than the server's.
     */
    private void requestCardUnPromote(String cardId, SingleSubscriber<? super ResponseResult> singleSubscriber) {

        try {
            galvatroService.setViaCardKey(
                    cardId, false,
                    new Callback<ResponseResult>() {
                        @Override
                        public void onResponse(
                                @NonNull Call<ResponseResult> call,
                                @NonNull Response<ResponseResult> response
                        ) {
                            if (response.isSuccessful()) {
                                // The server body is ignored. A fresh ResponseResult with status
                                // "success" is emitted, so callers only see that status field.
                                ResponseResult responseResult = new ResponseResult();
                                responseResult.status = "success";
                                singleSubscriber.onSuccess(responseResult);
                            } else {
                                String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                            singleSubscriber.onError(t);
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Error while hitting cardUnPromoteRequest API " + t.getMessage());
                            }
                        }
                    }
            );
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in cardUnPromoteRequest ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    /**
     * Loads the featured cards of a channel. When offline it fails at once with OfflineException.
     */
    private void getChannelFeaturedCards(int channelId,
                                         String featuredCards,
                                         SingleSubscriber<? super CardInnerModel> singleSubscriber) {
        if(!(EdDomainUtility.isNetworkAvailable(context))) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getCardInnerByIdAndName(channelId,
                        featuredCards,
                        new Callback<CardInnerModel>() {
                            @Override
                            public void onResponse(@NonNull Call<CardInnerModel> call,
                                                   @NonNull Response<CardInnerModel> response) {
                                if (response.isSuccessful()) {
                                    CardInnerModel cardInnerModel = response.body();
                                    singleSubscriber.onSuccess(cardInnerModel);
                                } else {
                                    String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                                    if (EdDataConstant.hasLoadedSettings) {
                                        Timber.e("Failed to get following Channel Featured Card" +
                                                "==>> " + errMsg);
                                    }
                                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Get Following Channel Featured Card API Response" +
                                            " Failure ==>> " + t.getMessage());
                                }
                                singleSubscriber.onError(t);
                            }
                        });
            } catch (Exception ex) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in getChannelFeaturedCards ==>> %s ", ex.getMessage());
                }
                singleSubscriber.onError(ex);
            }
        }
    }

    /**
     * Loads one page of group members, sorted by sortField. The body is forwarded as is.
     */
    private void getListOfAllGroupMembers(
            int groupId,
            int limit,
            int offset,
            String sortField,
            SingleSubscriber<? super GroupMemberList> singleSubscriber
    ) {
        try {
            galvatroService.getGroupMembers(
                    groupId,
                    limit,
                    offset,
                    sortField,
                    new Callback<GroupMemberList>() {
                        @Override
                        public void onResponse(
                                @NonNull Call<GroupMemberList> call,
                                @NonNull Response<GroupMemberList> response
                        ) {
                            if (response.isSuccessful()) {
                                singleSubscriber.onSuccess(response.body());
                            } else {
                                String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Failed to get getListOfAllGroupMember ==>> " + errMsg);
                                }
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                            }
                        }
                        @Override
                        public void onFailure(
                                @NonNull Call<GroupMemberList> call,
                                @NonNull Throwable t
                        ) {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("getListOfAllGroupMember API Response Failure ==>> " + t.getMessage());
                            }
                            singleSubscriber.onError(t);
                        }
                    }
            );
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getListOfAllGroupMember ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    /**
     * Loads structured items for the given card ids. The result is nested by two string keys,
     * exactly as the server returns it.
     */
    private void loadStructuredItemsByIds(
            List cardIds,
            boolean includeTags,
            SingleSubscriber<? super Map<String, Map<String, StructuredItems>>> singleSubscriber
    ) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getStructuredItems(cardIds, includeTags, new Callback<Map<String, Map<String, StructuredItems>>>() {
                    @Override
                    public void onResponse(Call<Map<String, Map<String, StructuredItems>>> call, Response<Map<String, Map<String, StructuredItems>>> response) {
                        if (response.isSuccessful()) {
                            singleSubscriber.onSuccess(response.body());
                        } else {
                            String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Failed to getStructuredItemsByIds ==>> " + errMsg);
                            }
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                        }
                    }

                    @Override
                    public void onFailure(Call<Map<String, Map<String, StructuredItems>>> call, Throwable t) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("getStructuredItemsByIds() API Response Failure ==>> " + t.getMessage());
                        }
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception ex) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in getStructuredItemsByIds ==>> %s ", ex.getMessage());
                }
                singleSubscriber.onError(ex);
            }
        }
    }

    /**
     * Posts the user badges. When offline it fails at once with OfflineException.
     */
    private void postPathwayCustomBadge(final UserBadges userBadges,
                                        SingleSubscriber<? super UserBadges> singleSubscriber

    ) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.updateUserBadges(userBadges, new Callback<UserBadges>() {
                    @Override
                    public void onResponse(@NonNull Call<UserBadges> call,
                                           @NonNull Response<UserBadges> response) {
                        if (response.isSuccessful()) {
                            singleSubscriber.onSuccess(response.body());
                        } else {
                            String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Failed to post pathway custom badges ==>> " + errMsg);
                            }
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<UserBadges> call, @NonNull Throwable t) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("post pathway custom badges API Response Failure ==>> " + t.getMessage());
                        }
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception ex) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in postPathwayCustomBadge ==>> %s ", ex.getMessage());
                }
                singleSubscriber.onError(ex);
            }
        }

    }

    /**
     * Removes a bookmark using the card id and card type taken from the parameter.
     */
    private void unBookmarkCard(BookmarkCardParameter bookmarkCardParameter,
                                SingleSubscriber<? super ResponseResult> singleSubscriber) {
        try {
            // The bookmark field of the parameter is dereferenced here. If it is null, the
            // exception is caught below and passed to the subscriber.
            galvatroService.deleteBookmark(
                    bookmarkCardParameter.bookmark.cardId,
                    bookmarkCardParameter.bookmark.cardType,
                    new Callback<ResponseResult>() {
                        @Override
                        public void onResponse(
                                @NonNull Call<ResponseResult> call,
                                @NonNull Response<ResponseResult> response
                        ) {
                            if (response.isSuccessful()) {
                                // As with unpromote, the response body is discarded and a
                                // synthetic "success" result is emitted.
                                ResponseResult responseResult = new ResponseResult();
                                responseResult.status = "success";
                                singleSubscriber.onSuccess(responseResult);
                            } else {
                                String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Failed to UnBookmark a Card ==>> " + errMsg);
                                }
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                            }
                        }
                        @Override
                        public void onFailure(
                                @NonNull Call<ResponseResult> call,
                                @NonNull Throwable t
                        ) {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("UnBookmark Card API Response Failure ==>> " + t.getMessage());
                            }
                            singleSubscriber.onError(t);
                        }
                    }
            );
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in unBookmarkCard ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }

    }

    /**
     * Emits true when the server reports at least one custom topic for the locale and languages.
     */
    private void hasCustomTopics(String locale, List languages,
                                 SingleSubscriber<? super Boolean> singleSubscriber
    ) {
        // There is no offline check and no try/catch here, so a synchronous exception from the
        // service call propagates to the caller instead of reaching the subscriber.
        galvatroService.getCustomTopics(locale, languages,  new Callback<CustomTopic>() {

            @Override
            public void onResponse(@NonNull Call<CustomTopic> call, @NonNull Response<CustomTopic> response) {
                if (response.isSuccessful()) {
                    CustomTopic topic = response.body();
                    // A missing body or a total of zero or less counts as no custom topics. Only a
                    // total of at least one yields true.
                    boolean hasTopic = (topic != null && topic.total > 0);
                    singleSubscriber.onSuccess(hasTopic);
                } else {
                    String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CustomTopic> call, @NonNull Throwable t) {
                singleSubscriber.onError(t);
            }
        });
    }

    /**
     * Loads one page of channel followers, using limit and offset.
     */
    private void loadChannelFollowers(int channelId, int limit, int offset,
                                      final SingleSubscriber<? super Followers> singleSubscriber) {
        try {
            galvatroService.getFollowers(channelId, limit, offset, new Callback<Followers>() {
                @Override
                public void onResponse(Call<Followers> call, Response<Followers> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(Call<Followers> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getChannelFollowers API " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside getChannelFollowers() Error ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Fetches the whole cloud recording configuration in a single request.
     */
    private void getLiveStreamConfig(SingleSubscriber<? super CloudRecordingConfigResponse> singleSubscriber) {
        try {
            galvatroService.getCloudRecordingConfigAll(
                    new Callback<CloudRecordingConfigResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<CloudRecordingConfigResponse> call,
                                               @NonNull Response<CloudRecordingConfigResponse> response) {
                            if (response.isSuccessful()) {
                                singleSubscriber.onSuccess(response.body());
                            } else {
                                String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Failed to Get LiveStream Config ==>> " + errMsg);
                                }
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                            }
                        }
                        @Override
                        public void onFailure(@NonNull Call<CloudRecordingConfigResponse> call, @NonNull Throwable t) {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Get LiveStream Config API Response Failure ==>> " +
                                        t.getMessage());
                            }
                            singleSubscriber.onError(t);
                        }
                    }
            );
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                // The catch here logs but never calls onError, so a synchronous failure leaves the
                // subscriber with no result and the Single never completes.
                Timber.e("Exception caught in getLiveStreamConfig ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    /**
     * Loads suggested channels. When offline it fails at once with OfflineException. The exclude
     * and sortField strings are sent to the server unchanged.
     */
    private void getSuggestedChannels(
            int limit,
            int offset,
            boolean includeChannel,
            boolean followStatus,
            String exclude,
            String sortField,
            SingleSubscriber<? super ChannelInnerModel> singleSubscriber
    ) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getChannelInnerFlags(
                        limit,
                        offset,
                        includeChannel,
                        followStatus,
                        exclude,
                        sortField,
                        new Callback<ChannelInnerModel>() {
                            @Override
                            public void onResponse(
                                    @NonNull Call<ChannelInnerModel> call,
                                    @NonNull Response<ChannelInnerModel> response
                            ) {
                                if (response.isSuccessful()) {
                                    ChannelInnerModel channelInnerModel = response.body();
                                    singleSubscriber.onSuccess(channelInnerModel);
                                } else {
                                    String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                                    if (EdDataConstant.hasLoadedSettings) {
                                        Timber.e("Failed to get Suggested Channels ==>> " + errMsg);
                                    }
                                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                                }
                            }

                            @Override
                            public void onFailure(
                                    @NonNull Call<ChannelInnerModel> call,
                                    @NonNull Throwable t
                            ) {
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Get Suggested Channels API Response Failure ==>> " + t.getMessage());
                                }
                                singleSubscriber.onError(t);
                            }
                        });
            } catch (Exception ex) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in getSuggestedChannels ==>> %s ", ex.getMessage());
                }
                singleSubscriber.onError(ex);
            }
        }
    }


    /**
     * Posts personal details. It emits only a non-null response body.
     */
    private void sendPersonalDetails(final PostPersonalDetails postPersonalDetails,
                                     SingleSubscriber<? super PostPersonalDetailsResponse> singleSubscriber
    ) {
        try {
            galvatroService.postPersonalDetails(postPersonalDetails,
                    new Callback<PostPersonalDetailsResponse>() {
                        @Override
                        public void onResponse(Call<PostPersonalDetailsResponse> call, Response<PostPersonalDetailsResponse> response) {
                            // Unlike the other calls, a successful response with an empty body is
                            // treated as an error and goes through createException with the
                            // response code.
                            if ((response.isSuccessful()) && (response.body() != null) ) {
                                singleSubscriber.onSuccess(response.body());
                            } else {
                                String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                            }
                        }
                        @Override
                        public void onFailure(Call<PostPersonalDetailsResponse> call, Throwable t) {
                            singleSubscriber.onError(t);
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Error while hitting postPersonalDetails API" + t.getMessage());
                            }
                        }
                    });
        } catch (Exception ex) {
            // As in loadChannelFollowers, a synchronous exception is only logged and the
            // subscriber is never signalled.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside postPersonalDetails() : " + ex.getMessage());
            }
        }
    }

    /**
     * Each path below signals the subscriber exactly once: success, a mapped API error, a
     * transport failure, or a synchronous exception thrown while queuing the call.
     */
    private void unfollowChannel(int id, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.unfollowChannel(id, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        // These two server messages are treated as an outcome rather than a
                        // failure. The message is passed through in ResponseResult.status and
                        // delivered through onSuccess, so the caller must check status to tell
                        // this case from a real unfollow. The match ignores case but must
                        // otherwise be exact, trailing period included, so any rewording on the
                        // server side turns it back into an error.
                        if ("Unable to Unfollow because you are a member of the group that is following this channel".equalsIgnoreCase(errorMessage) ||
                                "You can't Unfollow this channel because you are a member of the group that is following this channel.".equalsIgnoreCase(errorMessage)) {
                            // This result is built locally rather than taken from the response
                            // body, and only status is set on it.
                            ResponseResult responseResult = new ResponseResult();
                            responseResult.status = errorMessage;
                            singleSubscriber.onSuccess(responseResult);
                        } else {
                            // Logging is gated on hasLoadedSettings, so errors that happen before
                            // settings load are not logged but are still delivered to the
                            // subscriber.
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Failed to UnFollow a Channel ==>> " + errorMessage);
                            }
                            // createException maps the HTTP code and the parsed error text into
                            // the exception type callers receive.
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("UnFollow Channel API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in unFollowChannel ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * The response is delivered as the raw Insight body. A 2xx response with no body reaches
     * onSuccess as null.
     */
    private void checkForDuplicateUrl2(final String url, final int limit, final int offset, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.getInsightsByQuery(url, limit, offset, new Callback<Insight>() {
                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("Failed inside checkForDuplicateUrl() ==>> " + errorMessage);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Failed inside checkForDuplicateUrl() ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in checkForDuplicateUrl() ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }

    }

    private void getChannelFollowers2(List<Integer> channels, int count, int offset, Subscriber subscriber) {
        // A null channel list returns without signalling the subscriber at all, so nothing is
        // emitted and it never completes.
        if (channels != null) {
            try {
                // Paging starts at the trailing 0 argument. count and offset are passed through
                // unchanged.
                requestChannelFollowers(subscriber, channels, count, offset, 0);
            } catch (Exception exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception inside getChannelFollowers with Observable -> Error : " + exception.getMessage());
                }
                subscriber.onError(exception);
            }
        }
    }

    private void getMLPAssignmentList(int limit,int offset,ArrayList<String> sources, String sortBy,String dueDate,String listType,String startDate,String query, SingleSubscriber singleSubscriber){
        // The connectivity check runs first so that, with no network, the subscriber fails at once
        // with OfflineException and no request is queued.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getAssignmentCollection(limit,offset,sources,sortBy,dueDate,listType,startDate,query,new Callback<AssignmentCollection>() {
                    @Override
                    public void onResponse(@NonNull Call<AssignmentCollection> call, @NonNull Response<AssignmentCollection> response) {
                        if (response.isSuccessful()) {
                            singleSubscriber.onSuccess(response.body());
                        } else {
                            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.d("Failed to getMLPAssignmentList ==>> " + errorMessage);
                            }
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AssignmentCollection> call, @NonNull Throwable t) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("getMLPAssignmentList Failure ==>> "+t.getMessage());
                        }
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in getMLPAssignmentList ==>> %s ", exception.getMessage());
                }
                singleSubscriber.onError(exception);
            }
        }
    }
    private void getSuggestedStreams(int offset, int limit, boolean exclude_filter_channels, final SingleSubscriber singleSubscriber) {
        // Offline is reported through OfflineException before any request is built.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getDiscoverVideoStreams(offset, limit, exclude_filter_channels, new Callback<DiscoverVideoStreamModel>() {
                    @Override
                    public void onResponse(@NonNull Call<DiscoverVideoStreamModel> call, @NonNull Response<DiscoverVideoStreamModel> response) {
                        if (response.isSuccessful()) {
                            singleSubscriber.onSuccess(response.body());
                        } else {
                            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Failed to get Suggested Stream ==>> " + errorMessage);
                            }
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<DiscoverVideoStreamModel> call, @NonNull Throwable t) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Get Suggested Stream API Response Failure ==>> " + t.getMessage());
                        }
                        singleSubscriber.onError(t);
                    }
                });

            } catch (Exception exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in getSuggestedStreams ==>> %s ", exception.getMessage());
                }
                singleSubscriber.onError(exception);
            }
        }
    }

    /**
     * The authenticate, method and userId values are forwarded unchanged to markPollAsComplete.
     * The result is the MarkAsComplete body on success.
     */
    private void postPollCardOption(String pollCardId, PollOptionResponse pollOptionResponse, boolean authenticate, String method, String userId, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.markPollAsComplete(pollCardId, pollOptionResponse, authenticate, method, userId, new Callback<MarkAsComplete>() {
                @Override
                public void onResponse(@NonNull Call<MarkAsComplete> call, @NonNull Response<MarkAsComplete> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Error code: " + response.code());
                        }
                        // Any non-2xx status becomes FormPostNotFoundException, built from the
                        // HTTP code and reason phrase rather than from the parsed API error body.
                        singleSubscriber.onError(new FormPostNotFoundException("Error code:  " + response.code() + " Message:  " + response.message()));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<MarkAsComplete> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Post Poll Card Option API RESPONSE FAILURE");
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in postPollCardOption ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    /**
     * This Function is responsible for unfollowing the user.
     *
     * @param followingUserId       this defines the id of User
     * @param singleSubscriber this defines the subscriber notified of the result
     */
    private void unFollowUser(int followingUserId, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.unfollowUser(followingUserId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("Failed to UnFollow a User ==>> " + errorMessage);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {

                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("UnFollow User API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in unFollowUser ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    private void clearRecentSearch(SingleSubscriber singleSubscriber) {
        try {
            galvatroService.clearSearchHistory(new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The response body is ignored. A fixed "success" status is emitted for
                        // any 2xx response, even one with no body.
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        singleSubscriber.onSuccess(responseResult);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    // Here the subscriber is notified before logging, so a log failure cannot stop
                    // delivery of the error.
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting clearRecentSearch API" + t.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in clearRecentSearch ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    private void getChannelInfo(String url, SingleSubscriber singleSubscriber) {
        try {

            // The url argument is passed to getChannel unchanged.
            galvatroService.getChannel(url, new Callback<Channel>() {
                @Override
                public void onResponse(@NonNull Call<Channel> call, @NonNull Response<Channel> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get a Channel Info ==>> " + errorMessage);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Channel> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("get Channel info API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });

        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getChannelInfo ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }
    private void getMLPCompletedAssignmentList(int limit,int offset,String starred,String dueDate,String startDate,ArrayList<String> sources,SingleSubscriber singleSubscriber){
        // With no network this fails fast with OfflineException and never touches galvatroService.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getInsightsList(limit,offset,starred,dueDate,startDate,sources,new Callback<Insight>() {
                    @Override
                    public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                        if (response.isSuccessful()) {
                            singleSubscriber.onSuccess(response.body());
                        } else {
                            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.d("Failed to getMLPCompletedAssignmentList ==>> " + errorMessage);
                            }
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("getMLPCompletedAssignmentList Failure ==>> "+t.getMessage());
                        }
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in getMLPCompletedAssignmentList ==>> %s ", exception.getMessage());
                }
                singleSubscriber.onError(exception);
            }
        }
    }

    private void getSumTotalAccessTokenResult2(String clientId, String authResponse, String authenticity_token, String validateOn, String remember_me, String commit, SingleSubscriber singleSubscriber){
        try {
            galvatroService.getJciSumTotalAccessTokenInfo(clientId,authResponse,authenticity_token,validateOn,remember_me,commit,new Callback<JciSumTotalAccessTokenInfo>() {
                @Override
                public void onResponse(Call<JciSumTotalAccessTokenInfo> call, Response<JciSumTotalAccessTokenInfo> response) {
                    // A 2xx response with a null body takes the error branch here, so onSuccess is
                    // never given null in this method.
                    if (response.isSuccessful() && response.body() != null) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(Call<JciSumTotalAccessTokenInfo> call, Throwable t) {
                    // The error is delivered first and logged afterwards.
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getSumTotalAccessTokenResult API" + t.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside getSumTotalAccessTokenResult() : " + exception.getMessage());
            }
        }
    }
    /**
     * The submission request is sent as given, and the ProjectSubmission body from the server is
     * emitted on success.
     */
    private void postProjectCardSubmission(ProjectSubmissionRequest map, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.submitProject(map, new Callback<ProjectSubmission>() {
                @Override
                public void onResponse(@NonNull Call<ProjectSubmission> call, @NonNull Response<ProjectSubmission> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ProjectSubmission> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting postProjectCardSubmission API " + t.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in postProjectCardSubmission ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    private void unLikeCard(CardVoteParameters cardVoteParameters, SingleSubscriber singleSubscriber) {
        try {
            // The card id and type are read from cardVoteParameters.vote, so a null vote throws
            // here and is reported through the catch below.
            galvatroService.unlinkAccount(cardVoteParameters.vote.cardId, cardVoteParameters.vote.cardType, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The response body is discarded and a fixed "success" result is emitted,
                        // so callers never see server-side fields on success.
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        singleSubscriber.onSuccess(responseResult);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to UnLike a Card ==>> " + errorMessage);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("UnLike Card API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in unLikeCard ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    private void getCardComments(String id, int offset, int limit, SingleSubscriber singleSubscriber) {

        // The network check comes first, so offline callers get OfflineException rather than a
        // transport failure from onFailure.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getCommentsByKey(id, offset, limit, new Callback<CommentsBody>() {
                    @Override
                    public void onResponse(@NonNull Call<CommentsBody> call, @NonNull Response<CommentsBody> response) {
                        if (response.isSuccessful()) {
                            // A successful call with an empty body is reported as
                            // CommentNotFoundException, carrying the HTTP code and message, rather
                            // than as success with null.
                            CommentsBody comments = response.body();
                            if (comments != null) {
                                // Only the inner comments list is emitted, not the CommentsBody
                                // wrapper, so subscribers receive the list type.
                                singleSubscriber.onSuccess(comments.comments);
                            } else {
                                singleSubscriber.onError(new CommentNotFoundException("Error code:  " + response.code() + " Message:  " + response.message()));
                            }
                        } else {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Failed to get Card Comments! Error code: " + response.code());
                            }
                            // Every non-2xx status is mapped to CommentNotFoundException, whatever
                            // the code, unlike the other calls here, which go through
                            // createException.
                            singleSubscriber.onError(new CommentNotFoundException("Error code:  " + response.code() + " Message:  " + response.message()));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CommentsBody> call, @NonNull Throwable t) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Card Comments API RESPONSE FAILURE");
                        }
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in commentEntityList ==>> %s ", e.getMessage());
                }
                singleSubscriber.onError(e);
            }
        }
    }

    private void getChannelSearch(String query, int limit, int offset, boolean cards_filter, Boolean exclude_filter_channels, ArrayList<String> search_in, ArrayList<String> filter_by_domain_ids, Boolean include_private_channels, SingleSubscriber singleSubscriber) {
        try {
            // Boxed Boolean flags may be null and are passed through as-is, while cards_filter is
            // a primitive and is always sent.
            galvatroService.getChannelInnerByFlags(query, limit, offset, cards_filter, exclude_filter_channels, search_in, filter_by_domain_ids, include_private_channels, new Callback<ChannelInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<ChannelInnerModel> call, @NonNull Response<ChannelInnerModel> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getChannelSearch API ==>> %s", t.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getChannelSearch ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }

    }
    private void getManager2(SingleSubscriber singleSubscriber){
        try {
            // No network check happens here, so offline failures surface through onFailure instead
            // of OfflineException.
            galvatroService.getManager(new Callback<Manager>() {
                @Override
                public void onResponse(@NonNull Call<Manager> call, @NonNull Response<Manager> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Manager> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getManager API" + t.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getManager ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }
    private void getSumTotalActivityContent2(String cookie,String path, String host, SingleSubscriber singleSubscriber){
        try {
            // The cookie is set on the shared interceptor before the request is queued, so this
            // call carries it; the cookie held before is put back when the call ends.
            final String previousCookies = DefaultInterceptor.getInstance(context).getCookies();
            DefaultInterceptor.getInstance(context).setCookies(cookie);
            galvatroService.fetchRawBody(path, host, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    DefaultInterceptor.getInstance(context).setCookies(previousCookies);
                    if (response.isSuccessful()) {
                        // The body is read as a stream and handed to the subscriber, which then
                        // owns it and must read and close it. Reading it here as well would
                        // consume the stream before the subscriber sees it.
                        if (response.body() != null && response.body().byteStream() != null) {
                            singleSubscriber.onSuccess(response.body().byteStream());
                        } else {
                            // A successful status with no usable body is still reported as an
                            // error. For 401 the fixed invalid-token message replaces whatever the
                            // server sent, so callers can match on it.
                            String errorMessage = response.code() == EdDomainConstant.HTTP_UNAUTHORIZED ? EdDataConstant.invalidAuthTokenMessage :
                                    EdDataUtility.getInstance().generateRestApiError(response);
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to getSumTotalActivityContent ==>> " + errorMessage);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    DefaultInterceptor.getInstance(context).setCookies(previousCookies);
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getSumTotalActivityContent API" + t.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            // This catch logs the exception but does not signal the subscriber.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside getSumTotalActivityContent() : " + exception.getMessage());
            }
        }
    }

    private void postProjectCardSubmissionGrade(int projectCardId, ProjectGradeData data, SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            galvatroService.gradeProject(projectCardId, data, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        // createException receives both the HTTP code and the parsed error text,
                        // so callers can branch on the status code as well as read the message.
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), EdDataUtility.getInstance().generateRestApiError(response)));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable error) {
                    // The error is sent before logging, so the subscriber is notified even if
                    // building the log message throws.
                    subscriber.onError(error);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting postProjectCardSubmissionGrade API " + error.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            // Catches exceptions thrown while building or queuing the request. Those never reach
            // the callback, so the subscriber is told here instead.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in postProjectCardSubmissionGrade ==>> %s ", exception.getMessage());
            }
            subscriber.onError(exception);
        }
    }

    private void unsubscribeAllNotification(String pushNotificationToken, SingleSubscriber<? super ResponseResult> singleSubscriber) {

        try {

            galvatroService.unsubscribeAllNotification(pushNotificationToken, new Callback<ResponseResult>() {
                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The server body is ignored on success, and a fresh result with status
                        // "success" is built instead. Callers therefore always get a non-null
                        // result whose status they can check.
                        ResponseResult result = new ResponseResult();
                        result.status = "success";
                        singleSubscriber.onSuccess(result);
                    } else {
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), EdDataUtility.getInstance().generateRestApiError(response)));
                    }
                }

                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting unsubscribeAllNotification API" + t.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside unsubscribeAllNotification : " + e.getMessage());
            }
        }
    }

    private void commentReporting(int cardId, String commentId, SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            galvatroService.reportComment(cardId, commentId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // As in unsubscribeAllNotification, a synthetic "success" result replaces
                        // whatever the server returned, so the subscriber sees the same shape on
                        // every successful report.
                        ResponseResult result = new ResponseResult();
                        result.status = "success";
                        subscriber.onSuccess(result);
                    } else {
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), EdDataUtility.getInstance().generateRestApiError(response)));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable error) {
                    subscriber.onError(error);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting commentReporting API " + error.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in commentReporting==>> %s ", exception.getMessage());
            }
            subscriber.onError(exception);
        }
    }

    private void getClcData(SingleSubscriber<? super ContinuousLearningCredits> singleSubscriber) {
        // Fails fast with OfflineException before any request is built, so no call is queued while
        // the device has no network.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.getContinuousLearningCredits(new Callback<ContinuousLearningCredits>() {
                @Override
                public void onResponse(@NonNull Call<ContinuousLearningCredits> call, @NonNull Response<ContinuousLearningCredits> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        // The error body is parsed once into this string and used both for the log
                        // line and for the exception. Reading the error body a second time may not
                        // give the same text again.
                        String erorString = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to getClcData ==>> " + erorString);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), erorString));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ContinuousLearningCredits> call, @NonNull Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Get ClC data API Response Failure ==>> " + error.getMessage());
                    }
                    singleSubscriber.onError(error);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getCLCData ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    /**
     * userIds goes straight to the service as the list of users whose assignments are requested,
     * together with the state and the label format.
     */
    private void getManagerAssignmentDetails(String assignmentState, ArrayList<String> userIds, String preferredLabelFormat, SingleSubscriber<? super ManagerAssignmentModel> singleSubscriber) {
        try {
            galvatroService.getManagerAssignments(assignmentState, userIds, preferredLabelFormat, new Callback<ManagerAssignmentModel>() {
                @Override
                public void onResponse(@NonNull Call<ManagerAssignmentModel> call, @NonNull Response<ManagerAssignmentModel> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), EdDataUtility.getInstance().generateRestApiError(response)));
                    }
                }
                @Override
                public void onFailure(@NonNull Call<ManagerAssignmentModel> call, @NonNull Throwable error) {
                    singleSubscriber.onError(error);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getManagerAssignmentDetails API" + error.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getManagerAssignmentDetails ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Sets the token on the shared interceptor before the request is queued, so the interceptor
     * carries it on this call; every exit path clears it again, so later requests do not reuse it.
     */
    private void getSumTotalActivityDetailResult2(String token, String host, final String slug, final SingleSubscriber<? super JciSumTotalActivityDetail> singleSubscriber) {
        try {
            // The interceptor attaches this token to the following request
            DefaultInterceptor.getInstance(context).setAuthorization(token);

            galvatroService.getJciSumTotalActivityDetail(host, slug, new Callback<JciSumTotalActivityDetail>() {
                @Override
                public void onResponse(Call<JciSumTotalActivityDetail> call, Response<JciSumTotalActivityDetail> response) {
                    DefaultInterceptor.getInstance(context).clearAuthorization();
                    // A successful status with an empty body is sent down the error path, so the
                    // subscriber never gets a null result from this call.
                    if (response.isSuccessful() && response.body() != null) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage;
                        // A 401 is reported with the fixed invalid-token message rather than the
                        // parsed error body. Callers can then tell an expired or rejected token
                        // apart from other failures by its text.
                        if (response.code() == EdDomainConstant.HTTP_UNAUTHORIZED) {
                            errorMessage = EdDataConstant.invalidAuthTokenMessage;
                        } else {
                            errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(Call<JciSumTotalActivityDetail> call, Throwable t) {
                    DefaultInterceptor.getInstance(context).clearAuthorization();
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getSumTotalActivityDetailResult API" + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            DefaultInterceptor.getInstance(context).clearAuthorization();
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside getSumTotalActivityDetailResult() : " + e.getMessage());
            }
        }
    }

    /**
     * Posts a credential to the skills passport and passes back the created data model.
     */
    private void postSkillsPassportCredential3(PostSkillsPassportCredentialModel data, SingleSubscriber<? super PostSkillsPassportCredentialDataModel> singleSubscriber) {

        try {

            galvatroService.postSkillCredential(data, new Callback<PostSkillsPassportCredentialDataModel>() {
                @Override
                public void onResponse(Call<PostSkillsPassportCredentialDataModel> call, Response<PostSkillsPassportCredentialDataModel> response) {
                    // As with the activity-detail call, a successful status with no body counts as
                    // an error here, not as a null success.
                    if (response.isSuccessful() && response.body() != null) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), EdDataUtility.getInstance().generateRestApiError(response)));
                    }
                }

                @Override
                public void onFailure(Call<PostSkillsPassportCredentialDataModel> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting postSkillsPassportCredential API" + t.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside postSkillsPassportCredential() : " + e.getMessage());
            }
        }

    }

    private void updateAssignmentStatus(String assignment_id, String status, SingleSubscriber<? super Assignment> singleSubscriber) {
        // Same offline check as getClcData: the subscriber gets an OfflineException right away,
        // and the assignment status is not sent.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.updateAssignmentState(assignment_id, status, new Callback<Assignment>() {
                @Override
                public void onResponse(@NonNull Call<Assignment> call, @NonNull Response<Assignment> response) {
                    if (response.isSuccessful()) {
                        // Retrofit gives a null body for an empty successful response, so the id
                        // is only stamped when there is an object to stamp.
                        Assignment assignment = response.body();
                        if (assignment != null)
                            assignment.assignableId = assignment_id;
                        singleSubscriber.onSuccess(assignment);
                    } else {
                        String erorString = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to Update Assignment Status  ==>> " + erorString);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), erorString));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Assignment> call, @NonNull Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Update Assignment Status  API Response Failure ==>> " + error.getMessage());
                    }
                    singleSubscriber.onError(error);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in updateAssignmentStatus ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Finalises a purchase using the source, the transaction id and the SKU. A 2xx response is
     * passed on even if its body is null.
     */
    private void completePayment(String source, String transactionId, String sku, SingleSubscriber<? super PaymentNewTransaction> singleSubscriber) {
        try {
            galvatroService.getPaymentByKeys(source, transactionId, sku, new Callback<PaymentNewTransaction>() {
                @Override
                public void onResponse(@NonNull Call<PaymentNewTransaction> call, @NonNull Response<PaymentNewTransaction> response) {
                    if (response.isSuccessful())
                        singleSubscriber.onSuccess(response.body());
                    else {
                        String erorString = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to completePayment ==>> " + erorString);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), erorString));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PaymentNewTransaction> call, @NonNull Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("completePayment API Response Failure ==>> " + error.getMessage());
                    }
                    singleSubscriber.onError(error);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in completePayment ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    /**
     * offset is a String while limit is an int; both are passed to the service unchanged for
     * paging.
     */
    private void getCompletedCards(final int userId, final int limit, final String offset, final SingleSubscriber<? super Insight> singleSubscriber) {
        try {
            galvatroService.getInsightsByIndex(userId, limit, offset, new Callback<Insight>() {
                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    if (response.isSuccessful()) {
                        // The body may be null on a successful empty response, and it is forwarded
                        // as is.
                        final Insight insight = response.body();
                        singleSubscriber.onSuccess(insight);
                    } else {
                        String errorString = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("Failed to getCompletedCards ==>> " + errorString);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorString));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Failed to getCompletedCards API Response Failure ==>> " + error.getMessage());
                    }
                    singleSubscriber.onError(error);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getCompletedCards ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    private void getManagerDashboardAssignmentsDetails(ManagerDashboardConsumptionParameter managerDashboardConsumptionParameter, SingleSubscriber<? super ManagerAssignmentModel> singleSubscriber) {
        try {
            galvatroService.getManagerConsumptionAssignments(managerDashboardConsumptionParameter, new Callback<ManagerAssignmentModel>() {
                @Override
                public void onResponse(@NonNull Call<ManagerAssignmentModel> call, @NonNull Response<ManagerAssignmentModel> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), EdDataUtility.getInstance().generateRestApiError(response)));
                    }
                }
                @Override
                public void onFailure(@NonNull Call<ManagerAssignmentModel> call, @NonNull Throwable error) {
                    singleSubscriber.onError(error);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getManagerDashboardAssignmentsDetails API" + error.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getManagerDashboardAssignmentsDetails ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Paged lookup: limit and offset are passed to the service unchanged, and the list from the
     * body is returned as is, which may be null on an empty response.
     */
    private void getTaxonomyTopics(String queryTypeName, String parentSource, int limit, String parentType, int offset, SingleSubscriber<? super List<TaxonomyTopics>> subscriber) {
        try {
            galvatroService.getTaxonomyTopics(queryTypeName, parentSource, limit, parentType, offset, new Callback<List<TaxonomyTopics>>() {
                @Override
                public void onResponse(@NonNull Call<List<TaxonomyTopics>> call, @NonNull Response<List<TaxonomyTopics>> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorString = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to getTaxonomyTopics ==>> " + errorString);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorString));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<TaxonomyTopics>> call, @NonNull Throwable error) {
                    // Unlike the other calls, this failure path does not log anything; it only
                    // forwards the error.
                    subscriber.onError(error);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getTaxonomyTopics ==>> %s ", exception.getMessage());
            }
            subscriber.onError(exception);
        }
    }

    /**
     * Publishes a card to a channel with the given smartbite edits, and returns the card sent back
     * by the server.
     */
    private void postToChannel(String cardId, EditSmartbiteParameters editSmartbiteParameters, SingleSubscriber<? super Card> singleSubscriber) {
        try {
            galvatroService.editSmartBiteById((cardId), editSmartbiteParameters, new Callback<Card>() {
                @Override
                public void onResponse(@NonNull Call<Card> call, @NonNull Response<Card> response) {
                    if (response.isSuccessful()) {
                        Card card = response.body();
                        singleSubscriber.onSuccess(card);
                    } else {
                        String erorString = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to Post to Channel ==>> " + erorString);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), erorString));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Post to channel API RESPONSE FAILURE");
                    }
                    singleSubscriber.onError(error);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in postToChannel ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Sends the channel edits for channelId and forwards the updated channel returned in the body.
     */
    private void updateChannel(int channelId, CreateOrEditChannelParameters editChannelParameters, SingleSubscriber<? super Channel> singleSubscriber) {
        try {
            galvatroService.updateChannel(channelId, editChannelParameters, new Callback<Channel>() {
                @Override
                public void onResponse(@NonNull Call<Channel> call, @NonNull Response<Channel> response) {
                    if (response.isSuccessful())
                        singleSubscriber.onSuccess(response.body());
                    else {
                        String erorString = EdDataUtility.getInstance().generateRestApiError(response);
                        // Logging in this method depends on EdDomainConstant.isCacheEnabled rather
                        // than on hasLoadedSettings, so these lines follow a different switch from
                        // the rest of the class.
                        if (EdDomainConstant.isCacheEnabled) {
                            Timber.e("Failed to get updateChannel ==>> " + erorString);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), erorString));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Channel> call, @NonNull Throwable error) {
                    if (EdDomainConstant.isCacheEnabled) {
                        Timber.e("updateChannel API Response Failure ==>> " + error.getMessage());
                    }
                    singleSubscriber.onError(error);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in updateChannel ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Wallet purchase needs only the SKU. The transaction details come back in the body.
     */
    private void completeWalletPayment(final String sku, final SingleSubscriber<? super PaymentNewTransaction> singleSubscriber) {
        try {
            galvatroService.getPaymentByName(sku, new Callback<PaymentNewTransaction>() {
                @Override
                public void onResponse(@NonNull Call<PaymentNewTransaction> call, @NonNull Response<PaymentNewTransaction> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorString = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to completeWalletPayment ==>> " + errorString);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorString));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PaymentNewTransaction> call, @NonNull Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("completeWalletPayment API Response Failure ==>> " + error.getMessage());
                    }
                    singleSubscriber.onError(error);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in completeWalletPayment ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Paged by both offset and page_no/count; all of these values are sent to the service as
     * given.
     */
    private void getContentAnalytics(String contentId, String offset, int page_no, int count, SingleSubscriber<? super List<User>> singleSubscriber) {
        try {
            galvatroService.getUsers(contentId, offset, page_no, count, new Callback<List<User>>() {
                @Override
                public void onResponse(@NonNull Call<List<User>> call, @NonNull Response<List<User>> response) {
                    if (response.isSuccessful())
                        singleSubscriber.onSuccess(response.body());
                    else {
                        String errorString = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get contentAnalytic List ==>> " + errorString);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorString));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<User>> call, @NonNull Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Get contentAnalytic List API Response Failure ==>> " + error.getMessage());
                    }
                    singleSubscriber.onError(error);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getContentAnalytics ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Same request parameter type as the assignments dashboard call, but this one returns the
     * summary dashboard model.
     */
    private void getManagerDashboardDetails(ManagerDashboardConsumptionParameter dashboardConsumptionParameter, SingleSubscriber<? super ManagerDashboardModel> singleSubscriber) {
        try {
            galvatroService.getManagerDashboard(dashboardConsumptionParameter, new Callback<ManagerDashboardModel>() {
                @Override
                public void onResponse(@NonNull Call<ManagerDashboardModel> call, @NonNull Response<ManagerDashboardModel> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), EdDataUtility.getInstance().generateRestApiError(response)));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ManagerDashboardModel> call, @NonNull Throwable error) {
                    singleSubscriber.onError(error);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting gerManagerDashboardDetails API" + error.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in gerManagerDashboardDetails ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    /**
     * limit caps how many activity entries the server returns from offset on.
     */
    private void getTeamActivityList(int offset, int limit, SingleSubscriber<? super TeamActivity> singleSubscriber) {
        try {
            galvatroService.getTeamActivity(limit, offset, new Callback<TeamActivity>() {
                @Override
                public void onResponse(@NonNull Call<TeamActivity> call, @NonNull Response<TeamActivity> response) {
                    if (response.isSuccessful()) {
                        TeamActivity activity = response.body();
                        singleSubscriber.onSuccess(activity);
                    } else {
                        String errorString = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get TeamActivityList ==>> " + errorString);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorString));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamActivity> call, @NonNull Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Get TeamActivityList API Response Failure ==>> " + error.getMessage());
                    }
                    singleSubscriber.onError(error);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getTeamActivityList ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

  /**
   * Posts the channel parameters and emits the created Channel on success; an unsuccessful HTTP
   * status is turned into an exception built from the status code and the parsed error body.
   */
  private void createChannel(final CreateOrEditChannelParameters parameters, final SingleSubscriber observer) {
    // The try only covers building and starting the request; anything thrown later inside the
    // callbacks is not caught here.
    try {
      galvatroService.createChannel(parameters, new Callback<Channel>() {
        @Override
        public void onResponse(@NonNull Call<Channel> call, @NonNull Response<Channel> response) {
          Channel channel;
          if (response.isSuccessful()) {
            channel = response.body();
            observer.onSuccess(channel);
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            // Logging on this path is gated by EdDomainConstant.isCacheEnabled, while most other
            // paths in this class use EdDataConstant.hasLoadedSettings, so the two flags decide
            // independently whether messages appear.
            if (EdDomainConstant.isCacheEnabled)
              Timber.e("Failed to get createChannel ==>> " + errorMessage);
            observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
          }
        }

        @Override
        public void onFailure(@NonNull Call<Channel> call, @NonNull Throwable t) {
          if (EdDomainConstant.isCacheEnabled)
            Timber.e("createChannel API Response Failure ==>> " + t.getMessage());
          observer.onError(t);
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings)
        Timber.e("Exception caught in createChannel ==>> %s ", e.getMessage());
      observer.onError(e);
    }
  }

  /**
   * Sets the favorite state of a channel by id; isFavorite picks the subscribe or the unsubscribe
   * endpoint, and the server's ResponseResult is passed on unchanged.
   */
  private void channelSubscribeUnSubscribe(final int channelId, final boolean isFavorite, final SingleSubscriber observer) {
    try {
      galvatroService.setFavoriteById(channelId, isFavorite, new Callback<ResponseResult>() {
        @Override
        public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
          ResponseResult subscribeResponse;
          if (response.isSuccessful()) {
            subscribeResponse = response.body();
            observer.onSuccess(subscribeResponse);
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
          }
        }

        @Override
        public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
          // The observer is notified before the failure is logged, so a subscriber that throws in
          // onError keeps this log line from being written.
          observer.onError(t);
          if (EdDataConstant.hasLoadedSettings)
            Timber.e("Error while hitting proceedToChannelSubscribeUnSubscribe API "+t.getMessage());
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings)
        Timber.e("Exception caught in proceedToChannelSubscribeUnSubscribe ==>> %s ", e.getMessage());
      observer.onError(e);
    }
  }

  /**
   * Queries manager assignments for a team over a date range; all filter values are forwarded as
   * given, and no null or empty check is made on them here.
   */
  private void getTeamLeaningHistoryDetails(String startDate, String endDate, ArrayList teamId,
                                            String contentType, String assignmentJourneyFilter,
                                            final SingleSubscriber observer) {
    try {
      galvatroService.getManagerUserAssignments(startDate, endDate, teamId, contentType,assignmentJourneyFilter, new Callback<ManagerAssignmentModel>() {
        @Override
        public void onResponse(@NonNull Call<ManagerAssignmentModel> call, @NonNull Response<ManagerAssignmentModel> response) {
          if (response.isSuccessful()) {
            observer.onSuccess(response.body());
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
          }
        }

        @Override
        public void onFailure(@NonNull Call<ManagerAssignmentModel> call, @NonNull Throwable t) {
          observer.onError(t);
          if (EdDataConstant.hasLoadedSettings)
            Timber.e("Error while hitting getTeamLeaningHistoryDetails API"+t.getMessage());
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings)
        Timber.e("Exception caught in getTeamLeaningHistoryDetails ==>> %s ", e.getMessage());
      observer.onError(e);
    }

  }

  /**
   * Sends the channel id and card id to the card curate endpoint and emits the raw ResponseResult
   * body.
   */
  private void publishCardCurationRequest(int collectionId,String mCollectionTitle, final SingleSubscriber observer) {
    try {
      galvatroService.updateChannelName(collectionId,mCollectionTitle,new Callback<ResponseResult>() {
        @Override
        public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
          if (response.isSuccessful()) {
            observer.onSuccess(response.body());
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
          }
        }

        @Override
        public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
          observer.onError(t);
          if (EdDataConstant.hasLoadedSettings)
            Timber.e("Error while hitting publishCardCurationRequest API "+t.getMessage());
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings)
        Timber.e("exception inside publishCardCurationRequest API "+e.getMessage());
      observer.onError(e);
    }

  }

  /**
   * Updates the image of a link card identified by id; the body of a successful response may be
   * null and is still emitted as is.
   */
  private void updateLinkCardImage(int id, LinkImageUpdate updateImage, final SingleSubscriber observer) {
    try {
      galvatroService.updateLinkImage(id,updateImage, new Callback<ResponseResult>() {
        @Override
        public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
          ResponseResult linkImageUpdateResponse;
          if (response.isSuccessful()) {
            linkImageUpdateResponse = response.body();
            observer.onSuccess(linkImageUpdateResponse);
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            if (EdDataConstant.hasLoadedSettings)
              Timber.e("Failed to updateLinkCardImage ==>> " + errorMessage);
            observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
          }
        }

        @Override
        public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
          if (EdDataConstant.hasLoadedSettings)
            Timber.e("updateLinkCardImage API Response Failure ==>> " + t.getMessage());
          observer.onError(t);
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings)
        Timber.e("Exception caught in updateLinkCardImage ==>> %s ", e.getMessage());
      observer.onError(e);
    }

  }

  /**
   * Sends the new notification settings and emits the NotificationSettingsConfig the server
   * returns.
   */
  private void updateNotificationSetting(UpdateNotificationSettings notificationSettings, final SingleSubscriber observer) {
    try {
      galvatroService.updateNotificationSettings(notificationSettings, new Callback<NotificationSettingsConfig>() {
        @Override
        public void onResponse(@NonNull Call<NotificationSettingsConfig> call, @NonNull Response<NotificationSettingsConfig> response) {
          NotificationSettingsConfig notificationSettingsConfig;
          if (response.isSuccessful()) {
            notificationSettingsConfig = response.body();
            observer.onSuccess(notificationSettingsConfig);
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
          }
        }

        @Override
        public void onFailure(@NonNull Call<NotificationSettingsConfig> call, @NonNull Throwable t) {
          observer.onError(t);
          if (EdDataConstant.hasLoadedSettings)
            Timber.e("Error while hitting updateNotificationSetting API "+t.getMessage());
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings)
        Timber.e("Exception caught in updateNotificationSetting ==>> %s ", e.getMessage());
      observer.onError(e);
    }

  }

  /**
   * Unlike the other calls, this one has no try/catch, so an exception thrown while starting the
   * request reaches the caller instead of the observer.
   */
  private void submitItemList(final List<String> cardId, final SingleSubscriber observer) {
    galvatroService.submitList(cardId, new Callback<ResponseResult>() {
      @Override
      public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
        // A 2xx status other than 200, such as 204, is treated as an error here.
        if (response.isSuccessful() && response.code()==HttpURLConnection.HTTP_OK) {
          // Emits the submitted id list rather than the response body, so the subscriber receives
          // exactly what it sent in.
          observer.onSuccess(cardId);
        } else {
          String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
          observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
        }
      }

      @Override
      public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
        observer.onError(t);
      }
    });
  }

  /**
   * Fetches analytic counts for one content id; a successful response is emitted even when its
   * body is null.
   */
  private void getContentAnalyticsCount(String id, final SingleSubscriber observer) {
    try {
      galvatroService.getContentAnalyticCount(id, new Callback<ContentAnalyticCount>() {
        @Override
        public void onResponse(@NonNull Call<ContentAnalyticCount> call, @NonNull Response<ContentAnalyticCount> response) {
          ContentAnalyticCount analyticCount;
          if (response.isSuccessful()) {
            analyticCount = response.body();
            observer.onSuccess(analyticCount);
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            if (EdDataConstant.hasLoadedSettings)
              Timber.e("Failed to get contentAnalytic Count ==>> " + errorMessage);
            observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
          }
        }


        @Override
        public void onFailure(@NonNull Call<ContentAnalyticCount> call, @NonNull Throwable t) {
          if (EdDataConstant.hasLoadedSettings)
            Timber.e("Get contentAnalytic Count API Response Failure ==>> " + t.getMessage());
          observer.onError(t);
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings)
        Timber.e("Exception caught in getContentAnalyticsCount ==>> %s ", e.getMessage());
      observer.onError(e);
    }
  }

  /**
   * Loads channel users with a limit and emits only the authors field of the result.
   */
  private void getContributors(int id, int limit, final SingleSubscriber observer) {
    try {
      galvatroService.getChannelUserById(id, limit, new Callback<ChannelUser>() {
        @Override
        public void onResponse(Call<ChannelUser> call, Response<ChannelUser> response) {
          ChannelUser channelUser;
          if (response.isSuccessful()) {
            channelUser = response.body();
            // A successful status with a null body is turned into an error carrying the status
            // code and HTTP message, instead of emitting null.
            if (channelUser != null)
              observer.onSuccess(channelUser.authors);
            else
              observer.onError(new Exception("Error code:  " +
                  response.code() +
                  " Message:  " + response.message()));
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            if (EdDataConstant.hasLoadedSettings)
              Timber.e("Failed to getContributors ==>> " + errorMessage);
            observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
          }
        }

        @Override
        public void onFailure(Call<ChannelUser> call, Throwable t) {
          if (EdDomainConstant.isCacheEnabled)
            Timber.e("getContributors API Response Failure ==>> " + t.getMessage());
          observer.onError(t);
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings)
        Timber.e("Exception caught in getContributors ==>> %s ", e.getMessage());
      observer.onError(e);
    }
  }

  /**
   * Mirrors getContributors but goes through updateChannelUser with paging values and emits the
   * notAuthors field.
   */
  private void getNotContributors(int id, String fields,int limit,int offset, boolean myRoles, final SingleSubscriber observer) {
    try {
      galvatroService.updateChannelUser(id, fields,limit,offset,myRoles,new Callback<ChannelUser>() {
        @Override
        public void onResponse(Call<ChannelUser> call, Response<ChannelUser> response) {
          ChannelUser channelUser;
          if (response.isSuccessful()) {
            channelUser = response.body();
            if (channelUser != null)
              observer.onSuccess(channelUser.notAuthors);
            else
              observer.onError(new Exception("Error code:  " +
                  response.code() +
                  " Message:  " + response.message()));
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            if (EdDataConstant.hasLoadedSettings)
              Timber.e("Failed to getNotContributors ==>> " + errorMessage);
            observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
          }
        }

        @Override
        public void onFailure(Call<ChannelUser> call, Throwable t) {
          if (EdDomainConstant.isCacheEnabled)
            Timber.e("getNotContributors API Response Failure ==>> " + t.getMessage());
          observer.onError(t);
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings)
        Timber.e("Exception caught in getNotContributors ==>> %s ", e.getMessage());
      observer.onError(e);
    }
  }


  /**
   * The network is checked before the request is built; when offline, the observer gets an
   * OfflineException and no request is made.
   */
  private void getMyChannelsSubCategoryList2(int id, int limit, Boolean isMy, Boolean isExpertTopics, String parent, String sortBy, final SingleSubscriber observer) {
    if (!EdDomainUtility.isNetworkAvailable(context)) {
      observer.onError(new OfflineException());
    } else {
      try {
        // The Boolean arguments are boxed and may be null; they are passed through without
        // conversion.
        galvatroService.getChannels(id, limit, isMy,isExpertTopics,parent,sortBy,new Callback<ChannelInnerModel>() {
          @Override
          public void onResponse(@NonNull Call<ChannelInnerModel> call, @NonNull Response<ChannelInnerModel> response) {
            ChannelInnerModel channelInnerModel;
            if (response.isSuccessful()) {
              channelInnerModel = response.body();

              observer.onSuccess(channelInnerModel);
            } else {
              String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
              if (EdDataConstant.hasLoadedSettings)
                Timber.e("Failed to getMyChannelsSubCategoryList ==>> " + errorMessage);
              observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
            }
          }

          @Override
          public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable t) {
            if (EdDataConstant.hasLoadedSettings)
              Timber.e("getMyChannelsSubCategoryList() API Response Failure ==>> " + t.getMessage());
            observer.onError(t);
          }
        });
      } catch (Exception e) {
        if (EdDataConstant.hasLoadedSettings)
          Timber.e("Exception caught in getMyChannelsSubCategoryList ==>> %s ", e.getMessage());
        observer.onError(e);
      }
    }
  }

  /**
   * Has no offline pre-check, unlike getTrendingJourneys, so a missing connection surfaces through
   * onFailure instead of as an OfflineException.
   */
  private void getTrendingCards(int limit, int offset, boolean promotedFirst, final SingleSubscriber observer) {
    try {
      galvatroService.getCardInner(limit, offset,promotedFirst, new Callback<CardInnerModel>() {
        @Override
        public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
          CardInnerModel cardInnerModel;
          if (response.isSuccessful()) {
            cardInnerModel = response.body();
            observer.onSuccess(cardInnerModel);
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            if (EdDataConstant.hasLoadedSettings)
              Timber.d("Failed to get Trending Cards ==>> " + errorMessage);
            observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
          }
        }

        @Override
        public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
          if (EdDataConstant.hasLoadedSettings)
            Timber.e("Failed to get Trending Cards API Response Failure ==>> " + t.getMessage());
          observer.onError(t);
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings)
        Timber.e("Exception caught in getTrendingCards ==>> %s ", e.getMessage());
      observer.onError(e);
    }

  }

  /**
   * Emits a plain card list instead of the wrapper model, after the same offline pre-check used by
   * getMyChannelsSubCategoryList2.
   */
  private void getTrendingJourneys(int limit, int offset, boolean promotedFirst, final SingleSubscriber observer) {
    if (!EdDomainUtility.isNetworkAvailable(context)) {
      observer.onError(new OfflineException());
    } else {
      try {
        galvatroService.getCardInnerByType(limit, offset, promotedFirst, new Callback<CardInnerModel>() {
          @Override
          public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
            CardInnerModel cardInnerModel;
            // Starts as an empty list so that a null body or a null cards field yields an empty
            // result rather than null.
            List<Card> cardList = new ArrayList<>();
            if (response.isSuccessful()) {
              cardInnerModel = response.body();
              if (cardInnerModel != null && cardInnerModel.cards != null)
                cardList = cardInnerModel.cards;
              observer.onSuccess(cardList);
            } else {
              String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
              if (EdDataConstant.hasLoadedSettings)
                Timber.e("Failed to get getTrendingJourneys ==>> " + errorMessage);
              observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
            }
          }

          @Override
          public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
            if (EdDataConstant.hasLoadedSettings)
              Timber.e("getTrendingJourneys API Response Failure ==>> " + t.getMessage());
            observer.onError(t);
          }
        });
      } catch (Exception e) {
        if (EdDataConstant.hasLoadedSettings)
          Timber.e("Exception caught in getTrendingJourneys ==>> %s ", e.getMessage());
        observer.onError(e);
      }
    }
  }

  /**
   * Calls publishCard with the card id; on success the server body is ignored and a new
   * ResponseResult with status "success" is emitted.
   */
  private void publishPathwayCard(String cardId, final SingleSubscriber observer) {
    galvatroService.publishCard(cardId, new Callback<ResponseResult>() {
      @Override
      public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
        ResponseResult responseResult;
        if (response.isSuccessful()) {
          // Building the result locally means the subscriber sees the same success object even
          // when the response has no body.
          responseResult = new ResponseResult();
          responseResult.status = "success";
          observer.onSuccess(responseResult);
        } else {
          String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
          if (EdDomainConstant.isCacheEnabled)
            Timber.e("Failed to Publish Pathway Card ==>> " + errorMessage);
          observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
        }
      }

      @Override
      public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
        if (EdDomainConstant.isCacheEnabled)
          Timber.e("Exception Caught in Publish Pathway Card ==>> " + t.getMessage());
        observer.onError(t);
      }
    });
  }

  /**
   * Has no try/catch, so an exception raised while starting the request reaches the caller instead
   * of the observer.
   */
  private void getCourseProgress(String courseId, int userId, final SingleSubscriber<? super CourseCompleted> observer) {
    galvatroService.loadCourseCompleted(courseId, userId, new Callback<CourseCompleted>() {
      @Override
      public void onResponse(@NonNull Call<CourseCompleted> call, @NonNull Response<CourseCompleted> response) {
        if (response.isSuccessful()) {
          observer.onSuccess(response.body());
        } else {
          String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
          observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
        }
      }

      @Override
      public void onFailure(@NonNull Call<CourseCompleted> call, @NonNull Throwable t) {
        if (EdDataConstant.hasLoadedSettings)
          Timber.e("Error inside getCourseProgress API : " + t.toString());
        observer.onError(t);
      }
    });
  }

  /**
   * Emits just the token string for the given client id; a null body on a successful status is
   * handled on the error path.
   */
  private void getNewAccessTokenForRelatedOrganizationSwitch2(String clientId, final SingleSubscriber<? super String> observer) {
    try {
      galvatroService.getRelatedOrganizationToken(clientId, new Callback<RelatedOrganizationToken>() {
        @Override
        public void onResponse(Call<RelatedOrganizationToken> call, Response<RelatedOrganizationToken> response) {
          // The null check on the body keeps a successful but empty response from causing a
          // NullPointerException when the token field is read.
          if (response.isSuccessful() && response.body() != null) {
            observer.onSuccess(response.body().token);
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
          }
        }

        @Override
        public void onFailure(Call<RelatedOrganizationToken> call, Throwable t) {
          observer.onError(t);
          if (EdDataConstant.hasLoadedSettings)
            Timber.e("Error while hitting getNewAccessTokenForRelatedOrganizationSwitch API"+t.getMessage());
        }
      });
    } catch (Exception exception) {
      // Here the catch only logs, so an exception thrown while starting the request leaves the
      // observer with no terminal call.
      if (EdDataConstant.hasLoadedSettings)
        Timber.e("Exception inside getNewAccessTokenForRelatedOrganizationSwitch() : " + exception.getMessage());
    }
  }

  /**
   * Sends the given parameters for the user id through the updateUserPassword endpoint and emits
   * the User the server returns.
   */
  private void updateProfileInfo(int userId, Parameters parameters, final SingleSubscriber observer) {
    try {
      galvatroService.updateUserPassword(userId, parameters, new Callback<User>() {
        @Override
        public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
          User user;
          if (response.isSuccessful()) {
            user = response.body();
            observer.onSuccess(user);
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            if (EdDataConstant.hasLoadedSettings)
              Timber.e("Failed to set the User information ==>> " + errorMessage);
            observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
          }
        }

        @Override
        public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
          if (EdDataConstant.hasLoadedSettings)
            Timber.e("Set User Information API Response Failure ==>> " + t.getMessage());
          observer.onError(t);
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings)
        Timber.e("Exception caught in updateProfileInfo ==>> %s ", e.getMessage());
      observer.onError(e);
    }
  }

  /**
   * Uses a stream Subscriber rather than a SingleSubscriber, so success must call onNext followed
   * by onCompleted.
   */
  private void createForumPost(int cardId, PostForumPost postForumPost, final Subscriber observer) {
    try {
      galvatroService.createForumPost(cardId, postForumPost, new Callback<ForumPost>() {
        @Override
        public void onResponse(@NonNull Call<ForumPost> call, @NonNull Response<ForumPost> response) {
          ForumPost forumPost;
          if (response.isSuccessful()) {
            forumPost = response.body();
            // Emits the created post body as returned by the server, which may be null.
            observer.onNext(forumPost);
            // The subscriber is completed only after the post has been emitted; moving onCompleted
            // before onNext would drop the value.
            observer.onCompleted();
          } else {
            if (EdDataConstant.hasLoadedSettings) {
              Timber.e("Error code: " + response.code());
              Timber.e("Failed to get Forum Posts!");
            }
            // An unsuccessful status is reported as FormPostNotFoundException for every error
            // code, and the response error body is not parsed here.
            observer.onError(new FormPostNotFoundException("Error code:  " +
                response.code() +
                " Message:  " + response.message()));
          }
        }

        @Override
        public void onFailure(@NonNull Call<ForumPost> call, @NonNull Throwable t) {
          if (EdDataConstant.hasLoadedSettings)
            Timber.e("Forum Posts API RESPONSE FAILURE");
          observer.onError(t);
        }
      });

    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings)
        Timber.e("Exception caught in createForumPost ==>> %s ", e.getMessage());
      observer.onError(e);
    }
  }

    /**
     * Sends a credential update for one user and reports the result once to the single subscriber.
     * Success requires both a 2xx status and a non-null body, so an empty 2xx body is reported as
     * an error built from the response code rather than as a null success.
     */
    private void updateSkillsPassportCredential(final int userId, PostSkillsPassportCredentialModel postSkillsPassportCredentialModel, final SingleSubscriber<? super PostSkillsPassportCredentialDataModel> observer) {
        // If the service call throws before the callback is registered, the exception is only
        // logged here and the observer is never notified, so a subscriber waiting on this method
        // can hang. The other methods in this class forward such exceptions with onError.
        try {
            galvatroService.updateSkillCredential(userId, postSkillsPassportCredentialModel, new Callback<PostSkillsPassportCredentialDataModel>() {

                @Override
                public void onResponse(Call<PostSkillsPassportCredentialDataModel> call, Response<PostSkillsPassportCredentialDataModel> response) {
                    // Both checks are needed. A successful status with no body would otherwise
                    // pass null to onSuccess.
                    if (response.isSuccessful() && response.body() != null) {
                        observer.onSuccess(response.body());
                    } else {
                        String apiError = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), apiError));
                    }
                }

                @Override
                public void onFailure(Call<PostSkillsPassportCredentialDataModel> call, Throwable t) {
                    // The observer is notified before logging, so a failure while logging cannot
                    // stop the error from reaching the subscriber.
                    observer.onError(t);
                    // Logging is gated on settings having been loaded. Before that point failures
                    // still reach the observer but leave no log entry.
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting updateSkillsPassportCredential API" + t.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside updateSkillsPassportCredential() : " + e.getMessage());
            }
        }
    }

    /**
     * Creates a group and emits the created item. Unlike the credential update, a 2xx response
     * with an empty body is passed on as a null success.
     */
    private void createGroup(PostCreateGroupParameter postCreateGroupParameter, final SingleSubscriber<? super TeamListItem> observer) {
        try {
            galvatroService.createGroup(postCreateGroupParameter, new Callback<TeamListItem>() {
                @Override
                public void onResponse(@NonNull Call<TeamListItem> call, @NonNull Response<TeamListItem> response) {
                    if (response.isSuccessful()) {
                        TeamListItem teamListItem = response.body();
                        observer.onSuccess(teamListItem);
                    } else {
                        String apiError = EdDataUtility.getInstance().generateRestApiError(response);
                        int errorCode = response.code();
                        observer.onError(EdDataUtility.getInstance().createException(errorCode, apiError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamListItem> call, @NonNull Throwable t) {
                    observer.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting createGroup API " + t.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in createGroup ==>> %s ", exception.getMessage());
            }
            // Forwarding the exception here guarantees the subscriber ends with exactly one
            // terminal event even when the call cannot be issued.
            observer.onError(exception);
        }
    }

    /**
     * Combines two requests into one result. The enrolled courses for the site are fetched first,
     * then the user's courses are fetched asynchronously, and both go into a single
     * UserEnrolledCourses object.
     */
    private void getCourses(String site, int id, final SingleSubscriber<? super UserEnrolledCourses> observer) {
        try {
            // The enrolled courses are fetched synchronously before the user courses call
            Response<EnrolledCourses> response = galvatroService.getEnrolledCourses(site).execute();
            // execute() blocks the calling thread, so this method must not run on the main thread.
            // A null response or null body leaves the enrolled part null, but the second request
            // still runs. Only the second request's outcome decides between success and error, so
            // if the first request fails with a non-2xx status, a success is still emitted with a
            // null enrolled part.
            final EnrolledCourses courseEntity = response != null ?
                    response.body() : null;
            // courseEntity is captured by the callback, so it must stay final and be assigned
            // before this call.
            galvatroService.getUserCourse(id, new Callback<UserCourseModel>() {
                @Override
                public void onResponse(@NonNull Call<UserCourseModel> call, @NonNull Response<UserCourseModel> response) {
                    if (response.isSuccessful()) {
                        UserCourseModel userCourseModel = response.body();
                        UserEnrolledCourses userEnrolledCourses = new UserEnrolledCourses();
                        userEnrolledCourses.userCourse = userCourseModel;
                        // The enrolled courses from the first request are stored under this field,
                        // next to the user course model from this response.
                        userEnrolledCourses.savannahEnrolledCourses = courseEntity;
                        observer.onSuccess(userEnrolledCourses);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get courses ==>> " + errorMessage);
                        }
                        int errorCode = response.code();
                        observer.onError(EdDataUtility.getInstance().createException(errorCode, errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserCourseModel> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Get Courses API Response Failure ==>> " + throwable.getMessage());
                    }
                    observer.onError(throwable);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getCourses ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Pages through channel users by offset and limit and emits only the notCurators list, which
     * is passed on as-is and may itself be null.
     */
    private void getNotCurators(int id, String offset, int limit, int viewType, final SingleSubscriber<? super List<User>> observer) {
        try {
            galvatroService.getChannelUserByName(id, offset, limit, viewType, new Callback<ChannelUser>() {
                @Override
                public void onResponse(Call<ChannelUser> call, Response<ChannelUser> response) {
                    if (response.isSuccessful()) {
                        ChannelUser channelUser = response.body();
                        // A 2xx response with no body is turned into an error carrying the HTTP
                        // code and message, so subscribers never receive a null from a missing
                        // body.
                        if (channelUser != null) {
                            observer.onSuccess(channelUser.notCurators);
                        } else {
                            observer.onError(new Exception("Error code:  " + response.code() + " Message:  "
                                    + response.message()));
                        }
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to getNotCurators ==>> " + errorMessage);
                        }
                        int errorCode = response.code();
                        observer.onError(EdDataUtility.getInstance().createException(errorCode, errorMessage));
                    }
                }

                @Override
                public void onFailure(Call<ChannelUser> call, Throwable throwable) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("getNotCurators API Response Failure ==>> " + throwable.getMessage());
                    }
                    observer.onError(throwable);

                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getNotCurators ==>> %s ", exception.getMessage());
            }
            observer.onError(exception);
        }
    }

    /**
     * Returns cards for the given page and page size. A missing body or missing card list becomes
     * an empty list, never null.
     */
    private void getTrendingPathways(int page, int perPage, boolean include, final SingleSubscriber<? super List<Card>> observer) {
        // When the device is offline the request is never sent. The subscriber gets
        // OfflineException right away, which callers can tell apart from HTTP errors.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            observer.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.getCardInnerByCategory(page, perPage, include, new Callback<CardInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
                    if (response.isSuccessful()) {
                        CardInnerModel cardInner = response.body();
                        // Starts as an empty list so that either missing level of the response
                        // still yields a non-null result.
                        List<Card> mCards = new ArrayList<>();
                        if (cardInner != null && cardInner.cards != null) {
                            mCards = cardInner.cards;
                        }
                        observer.onSuccess(mCards);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get getTrendingPathways ==>> " + errorMessage);
                        }
                        int errorCode = response.code();
                        observer.onError(EdDataUtility.getInstance().createException(errorCode, errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("getTrendingPathways API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getTrendingPathways ==>> %s ", exception.getMessage());
            }
            observer.onError(exception);
        }
    }

    /**
     * This is a plain Subscriber, not a SingleSubscriber. Success is reported as onNext(null)
     * followed by onCompleted, and that happens only for status 200.
     */
    private void putVideoStreamRetranscode(int id, final Subscriber<? super Void> observer) {
        try {
            galvatroService.retranscodeVideo(id, new Callback<Void>() {
                @Override
                public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                    if (response.isSuccessful()) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("putVideoStreamRetranscode API response =====>");
                        }
                        // Other 2xx codes, such as 204, count as successful at the transport level
                        // but are treated as errors here, with the response code passed to
                        // createException.
                        if (response.code() == HttpURLConnection.HTTP_OK) {
                            observer.onNext(null);
                            observer.onCompleted();
                        } else {
                            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e(" putVideoStreamRetranscode response code is ==>> " + response.code() + " and error message is" + errorMessage);
                            }
                            int errorCode = response.code();
                            observer.onError(EdDataUtility.getInstance().createException(errorCode, errorMessage));
                        }
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get putVideoStreamRetranscode ==>> " + errorMessage);
                        }
                        int errorCode = response.code();
                        observer.onError(EdDataUtility.getInstance().createException(errorCode, errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Void> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("dismissSmartBite API Response Failure ==>> " + throwable.getMessage());
                        Timber.e("Failed to get putVideoStreamRetranscode API, Response Failure ==>> " + throwable.getMessage());
                    }
                    observer.onError(throwable);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in putVideoStreamRetranscode ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Builds the onboarding update request. The user object is attached only when at least one
     * profile field is set. Otherwise only the id and step are sent, with user left null.
     */
    private void updateUserInfoOnBoarding(UpdateProfileParameters mParameter, int updateId, final SingleSubscriber<? super ResponseResult> observer) {
        try {
            Parameters parameters = new Parameters();
            UserInfo userInfo = null;
            // clearAvatar, pictureUrl and jobRoleAttributes do not take part in this check. If
            // only they are set, they are dropped because no user object is built.
            if (mParameter.firstName != null || mParameter.lastName != null || mParameter.password != null
                    || mParameter.handle != null || mParameter.bio != null
                    || mParameter.userInterests != null || mParameter.websites != null || mParameter.profileAttributes != null) {
                userInfo = new UserInfo();
                userInfo.firstName = mParameter.firstName;
                userInfo.lastName = mParameter.lastName;
                userInfo.password = mParameter.password;
                userInfo.handle = mParameter.handle;
                userInfo.bio = mParameter.bio;
                userInfo.userInterests = mParameter.userInterests;
                userInfo.websites = mParameter.websites;
                // The mapper calls run only inside this branch, so they are never invoked when
                // every checked field is null.
                userInfo.profileAttributes = OnBoardingEntityDataMapper.mapProfileAttributes(mParameter.profileAttributes);
                userInfo.jobRole = OnBoardingEntityDataMapper.mapJobRole(mParameter.jobRoleAttributes);
                userInfo.clearAvatar = mParameter.clearAvatar;
                userInfo.pictureUrl = mParameter.pictureUrl;
            }
            parameters.id = updateId;
            parameters.step = mParameter.step;
            parameters.user = userInfo;
            galvatroService.updateProfile(parameters, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The body is ignored. Any 2xx response produces a new result whose status
                        // is "success", so server-side details in the response never reach the
                        // subscriber.
                        ResponseResult setProfileResponseEntity = new ResponseResult();
                        setProfileResponseEntity.status = "success";
                        observer.onSuccess(setProfileResponseEntity);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to set the User information ==>> " + errorMessage);
                        }
                        int errorCode = response.code();
                        observer.onError(EdDataUtility.getInstance().createException(errorCode, errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Set User Information API Response Failure ==>> " + throwable.getMessage());
                    }
                    observer.onError(throwable);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in updateUserInfoOnBoarding ==>> %s ", exception.getMessage());
            }
            observer.onError(exception);
        }
    }

    /**
     * Creates a resource from the given parameters. It fails fast with OfflineException when there
     * is no network, and otherwise emits the body, which may be null.
     */
    private void createNewResource(ResourceParameters params, final SingleSubscriber<? super Resource> observer) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            observer.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.createResource(params, new Callback<Resource>() {
                @Override
                public void onResponse(@NonNull Call<Resource> call, @NonNull Response<Resource> response) {
                    if (response.isSuccessful()) {
                        Resource resource = response.body();
                        observer.onSuccess(resource);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to create New Resource ==>> " + errorMessage);
                        }
                        int errorCode = response.code();
                        observer.onError(EdDataUtility.getInstance().createException(errorCode, errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Resource> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Create New resource API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in createNewResource ==>> %s ", exception.getMessage());
            }
            observer.onError(exception);
        }
    }

    /**
     * Fetches one page of channel cards filtered by cardsFilter and emits the body unchanged.
     * isOnlyCard is passed through to the service as-is.
     */
    private void getCuratedCardListByFilter(int channelId, int page, int limit, boolean isOnlyCard, String cardsFilter, final SingleSubscriber<? super ChannelCardsData> observer) {
        try {
            galvatroService.getChannelCards(channelId, page, limit, isOnlyCard, cardsFilter, new Callback<ChannelCardsData>() {
                @Override
                public void onResponse(@NonNull Call<ChannelCardsData> call, @NonNull Response<ChannelCardsData> response) {
                    if (response.isSuccessful()) {
                        ChannelCardsData channelCardsData = response.body();
                        observer.onSuccess(channelCardsData);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get getCuratedCardListByFilter ==>> " + errorMessage);
                        }
                        int errorCode = response.code();
                        observer.onError(EdDataUtility.getInstance().createException(errorCode, errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChannelCardsData> call, @NonNull Throwable throwable) {
                    observer.onError(throwable);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getCuratedCardListByFilter API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getCuratedCardListByFilter ==>> %s ", exception.getMessage());
            }
            observer.onError(exception);
        }
    }

    /**
     * Fetches one notification by entity id and type, with an early offline check like the other
     * network-guarded calls in this class.
     */
    private void getNotificationEntity(int entityId, int notificationType, final SingleSubscriber<? super Notification> observer) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            observer.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.getNotifications(entityId, notificationType, new Callback<Notification>() {
                @Override
                public void onResponse(@NonNull Call<Notification> call, @NonNull Response<Notification> response) {
                    if (response.isSuccessful()) {
                        Notification notification = response.body();
                        observer.onSuccess(notification);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get Notifications ==>> " + errorMessage);
                        }
                        int errorCode = response.code();
                        observer.onError(EdDataUtility.getInstance().createException(errorCode, errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Notification> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Get Notifications API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getNotificationEntity ==>> %s ", exception.getMessage());
            }
            observer.onError(exception);
        }
    }

    /**
     * Emits the trustedCollaborators list from the channel user page. A 2xx response with an empty
     * body becomes an error carrying the code and message.
     */
    private void getTrustedCollaborators(int id, int limit, final SingleSubscriber<? super List<User>> observer) {
        try {
            galvatroService.getChannelUsersPage(id, limit, new Callback<ChannelUser>() {
                @Override
                public void onResponse(Call<ChannelUser> call, Response<ChannelUser> response) {
                    if (response.isSuccessful()) {
                        ChannelUser channelUser = response.body();
                        if (channelUser != null) {
                            observer.onSuccess(channelUser.trustedCollaborators);
                        } else {
                            observer.onError(new Exception("Error code:  " + response.code() + " Message:  "
                                    + response.message()));
                        }
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to getTrustedCollaborators ==>> " + errorMessage);
                        }
                        int errorCode = response.code();
                        observer.onError(EdDataUtility.getInstance().createException(errorCode, errorMessage));
                    }
                }

                @Override
                public void onFailure(Call<ChannelUser> call, Throwable throwable) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("getTrustedCollaborators API Response Failure ==>> " + throwable.getMessage());
                    }
                    observer.onError(throwable);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getTrustedCollaborators ==>> %s ", exception.getMessage());
            }
            observer.onError(exception);
        }
    }

    /**
     * Requires network access and emits the server's result body as-is, including null when the
     * body is empty.
     */
    private void readNotification(int id, final SingleSubscriber<? super ResponseResult> observer) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            observer.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.markNotificationRead(id, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult responseResult = response.body();
                        observer.onSuccess(responseResult);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Read Notification API failed ==>> " + errorMessage);
                        }
                        int errorCode = response.code();
                        observer.onError(EdDataUtility.getInstance().createException(errorCode, errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Read Notification API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in readNotification ==>> %s ", exception.getMessage());
            }
            observer.onError(exception);
        }
    }

    /**
     * Posts additional profile information. Like the onboarding update, any 2xx response yields a
     * new result with status "success", whatever the body holds.
     */
    private void updateUserProfileAttributes(PostProfileAdditionalInformation parameter, final SingleSubscriber<? super ResponseResult> observer) {
        try {
            galvatroService.postProfileAdditionalInfo(parameter, new Callback<ResponseResult>() {
                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult setProfileResponseEntity = new ResponseResult();
                        setProfileResponseEntity.status = "success";
                        observer.onSuccess(setProfileResponseEntity);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to set the additional info  ==>> " + errorMessage);
                        }
                        int errorCode = response.code();
                        observer.onError(EdDataUtility.getInstance().createException(errorCode, errorMessage));
                    }
                }

                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Post Additional Info API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in updateUserProfileAttributes ==>> %s ", exception.getMessage());
            }
            observer.onError(exception);
        }
    }

    /**
     * There is no try/catch here, so an exception thrown while issuing the request reaches the
     * caller directly instead of the observer.
     */
    private void createPollCard(CreatePollCardParameter createPollCardParameter, final SingleSubscriber<? super Card> observer) {
        galvatroService.createPollCard(createPollCardParameter, new Callback<Card>() {
            @Override
            public void onResponse(@NonNull Call<Card> call, @NonNull Response<Card> response) {
                if (response.isSuccessful()) {
                    Card card = response.body();
                    observer.onSuccess(card);
                } else {
                    String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Failed to Create Poll Card ==>> " + errorMessage);
                    }
                    int errorCode = response.code();
                    observer.onError(EdDataUtility.getInstance().createException(errorCode, errorMessage));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Card> call, @NonNull Throwable e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in createPollCard ==>> %s ", e.getMessage());
                }
                observer.onError(e);
            }
        });
    }


    /**
     * Submits a program registration and emits the body the server returns. A 2xx response with no
     * body is passed on as a null success.
     */
    private void postAadhaarInformation2(final ProgramRegistration mUpdateUserInformationParameters,
                                         final SingleSubscriber<? super ProgramRegistration> observer) {
        try {
            galvatroService.createProgramRegistration(mUpdateUserInformationParameters, new Callback<ProgramRegistration>() {

                @Override
                public void onResponse(Call<ProgramRegistration> call, Response<ProgramRegistration> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        // The error message is built from the response before the exception is
                        // created, so the subscriber receives both the HTTP code and the parsed
                        // API error text.
                        observer.onError(EdDataUtility.getInstance().createException(response.code(),
                                EdDataUtility.getInstance().generateRestApiError(response)));
                    }
                }

                @Override
                public void onFailure(Call<ProgramRegistration> call, Throwable t) {
                    observer.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting postAadhaarInformation API" + t.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in postAadhaarInformation ==> " + e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * The curated channel list is requested without an offline pre-check, so network loss is
     * reported through onFailure or the catch below.
     */
    private void getCuratedChannelList(final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.getChannelList(new Callback<ChannelInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<ChannelInnerModel> call, @NonNull Response<ChannelInnerModel> response) {
                    // A 2xx reply with an empty body is treated as an error here. It goes through
                    // createException with the 2xx code, unlike most other methods, which pass a
                    // null body straight to onSuccess.
                    if (response.isSuccessful() && response.body() != null) {
                        ChannelInnerModel curatedChannelInnerModel = response.body();
                        singleSubscriber.onSuccess(curatedChannelInnerModel);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        // Logging is skipped until settings have loaded, but the subscriber is
                        // always notified either way.
                        if(EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get getCuratedChannelList ==>> " +  error);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable t) {
                    // The error is delivered before logging, so the subscriber is notified even if
                    // building the log message throws.
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getCuratedChannelList API " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // A synchronous failure, for example while building the request, is routed to the
            // subscriber, so the caller still gets exactly one terminal signal.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getCuratedChannelList ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }


    /**
     * Failed replies here are turned into exceptions but not logged; only transport failures and
     * enqueue exceptions are logged.
     */
    private void getNotificationSettingsConfig(final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.getNotificationSettings(new Callback<NotificationSettings>() {
                @Override
                public void onResponse(@NonNull Call<NotificationSettings> call, @NonNull Response<NotificationSettings> response) {
                    NotificationSettings notificationSettings;
                    if (response.isSuccessful()) {
                        // On a 2xx reply the body is passed on even when it is null; callers
                        // receive null settings rather than an error.
                        notificationSettings = response.body();
                        singleSubscriber.onSuccess(notificationSettings);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<NotificationSettings> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getNotificationSettingsConfig API " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getNotificationSettingsConfig ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * flushCache is passed through to the service unchanged; this method adds no caching of its
     * own.
     */
    private void getUser(String userName, boolean flushCache, final SingleSubscriber singleSubscriber) {
        try {
            // The connectivity check fails fast with OfflineException, and no request is made.
            // Callers can tell "no network" apart from server and transport errors.
            if (!EdDomainUtility.isNetworkAvailable(context)) {
                singleSubscriber.onError(new OfflineException());
            } else {
                galvatroService.getUserByName(userName, flushCache, new Callback<User>() {
                    @Override
                    public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                        if (response.isSuccessful()) {
                            // The user body is forwarded without a null check, so a 2xx reply with
                            // an empty body reaches onSuccess as null.
                            User user = response.body();
                            singleSubscriber.onSuccess(user);
                        } else {
                            String error = EdDataUtility.getInstance().generateRestApiError(response);
                            if(EdDataConstant.hasLoadedSettings) {
                                Timber.d("Failed to get user ==>> " +  error);
                            }
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }
                    @Override
                    public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                        if(EdDataConstant.hasLoadedSettings) {
                            Timber.e("Get User API Response Failure ==>> " + t.getMessage());
                        }
                        singleSubscriber.onError(t);
                    }
                });
            }
        } catch (Exception ex) {
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getUser ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }
    
    /**
     * eventAction and influxUrl are forwarded as given, with no checks, alongside the event
     * payload.
     */
    private void recordInfluxEvent(String eventAction, String influxUrl, InfluxEvent influxEvent,final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.sendInfluxEvent(eventAction, influxUrl, influxEvent, new Callback<ResponseResult>() {
                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The result object is created here with status "success"; any body the
                        // server returns is ignored.
                        ResponseResult sendInfluxEventResponse = new ResponseResult();
                        sendInfluxEventResponse.status = "success";
                        singleSubscriber.onSuccess(sendInfluxEventResponse);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting recordInfluxEvent API" + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Timber.e("Exception inside recordInfluxEvent : " + e.getMessage());
        }
    }
    private void updateUserTimeZone(final String timeZone, final SingleSubscriber singleSubscriber) {
        try {
            // The request carries a UserInfo with only profileAttributes.timeZone filled in. The
            // rest of the object keeps its default values.
            UserInfo userInfo = new UserInfo();
            userInfo.profileAttributes = new ProfileAttributes();
            userInfo.profileAttributes.timeZone = timeZone;
            galvatroService.updateUserInfo(userInfo, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The reply body is discarded. Any 2xx status counts as the time zone
                        // having been saved.
                        ResponseResult serviceResponse = new ResponseResult();
                        serviceResponse.status = "success";
                        singleSubscriber.onSuccess(serviceResponse);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if(EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to set the User TimeZone  ==>> " +  error);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if(EdDataConstant.hasLoadedSettings) {
                        Timber.e("Set User TimeZone API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in updateUserProfileAttributes ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    private void createVideoStream(final PostNewInsightParameters postNewInsightParameters, final Subscriber observer) {
        try {
            // The insight parameters are sent as is; the returned Card is the created item.
            galvatroService.createInsightWithFlag(postNewInsightParameters, new Callback<Card>() {

                @Override
                public void onResponse(@NonNull Call<Card> call, @NonNull Response<Card> response) {
                    if (response.isSuccessful()) {
                        Card result = response.body();
                        // The created card is emitted as the single item, followed immediately by
                        // completion.
                        observer.onNext(result);
                        observer.onCompleted();
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if(EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to Start new videostream ==>> " +  error);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable t) {
                    if(EdDataConstant.hasLoadedSettings) {
                        Timber.e("Failed to Start new videostream API, Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception ex) {
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in createVideoStream ==>> %s ", ex.getMessage());
            }
            observer.onError(ex);
        }
    }


    private void getCurators(int id, int size, final SingleSubscriber singleSubscriber) {
        try {
            // id and size are forwarded unchanged to select the channel and the number of users
            // returned.
            galvatroService.getChannelUser(id, size, new Callback<ChannelUser>() {
                @Override
                public void onResponse(Call<ChannelUser> call, Response<ChannelUser> response) {
                    if (response.isSuccessful()) {
                        ChannelUser channelUser = response.body();
                        // A 2xx reply with no body fails with a plain Exception carrying the
                        // status code and HTTP message, not the createException mapping. Callers
                        // matching on exception type will not see the usual mapped kinds for this
                        // case.
                        if (channelUser != null) {
                            // Only the curators list is delivered, not the whole ChannelUser body;
                            // that list may itself be null.
                            singleSubscriber.onSuccess(channelUser.curators);
                        } else {
                            singleSubscriber.onError(new Exception("Error code:  " + response.code() + " Message:  " + response.message()));
                        }
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if(EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to getCurators ==>> " +  error);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(Call<ChannelUser> call, Throwable t) {
                    if(EdDomainConstant.isCacheEnabled) {
                        Timber.e("getCurators API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getCurators ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    private void getOccupationCollection(final SingleSubscriber singleSubscriber) {

        // This connectivity check sits outside the try. An exception from the check itself reaches
        // the caller instead of the subscriber.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            // The offline error is delivered synchronously on the calling thread, before any
            // callback thread is involved.
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getOccupations(new Callback<HashMap<String, List<Occupation>>>() {
                    @Override
                    public void onResponse(Call<HashMap<String, List<Occupation>>> call, Response<HashMap<String, List<Occupation>>> response) {
                        if (response.isSuccessful()) {
                            // The wrapper is always created on a 2xx reply. If the body is null,
                            // occupationMap is null rather than an empty map, so callers must
                            // check it.
                            OccupationCollection occupationCollection = new OccupationCollection();
                            occupationCollection.occupationMap = response.body();
                            singleSubscriber.onSuccess(occupationCollection);
                        } else {
                            String error = EdDataUtility.getInstance().generateRestApiError(response);
                            if(EdDataConstant.hasLoadedSettings) {
                                Timber.e("Failed to getOccupationCollection ==>> " +  error);
                            }
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }

                    @Override
                    public void onFailure(Call<HashMap<String, List<Occupation>>> call, Throwable t) {
                        if(EdDataConstant.hasLoadedSettings) {
                            Timber.e("getOccupationCollection API Response Failure ==>> " + t.getMessage());
                        }
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception ex) {
                if(EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in getOccupationCollection ==>> %s ", ex.getMessage());
                }
                singleSubscriber.onError(ex);
            }
        }
    }

    /**
     * states is a raw list passed through unchanged. offset and limit page the results, and
     * expiredAssignment chooses whether expired assignments are requested.
     */
    private void getUserAssignments(ArrayList states, int offset, int limit, boolean expiredAssignment, final SingleSubscriber singleSubscriber) {

        // The offline check runs before the try, as in getOccupationCollection, so only the
        // enqueue step is guarded.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getAssignmentCollection(states, offset, limit, expiredAssignment, new Callback<AssignmentCollection>() {
                    @Override
                    public void onResponse(@NonNull Call<AssignmentCollection> call, @NonNull Response<AssignmentCollection> response) {
                        if (response.isSuccessful()) {
                            AssignmentCollection assignmentCollection = response.body();
                            singleSubscriber.onSuccess(assignmentCollection);
                        } else {
                            String error = EdDataUtility.getInstance().generateRestApiError(response);
                            if(EdDataConstant.hasLoadedSettings) {
                                Timber.e("Failed to User Assignment List ==>> " + error);
                            }
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AssignmentCollection> call, @NonNull Throwable t) {
                        if(EdDataConstant.hasLoadedSettings) {
                            Timber.e("User Assignment List API Response Failure ==>> " + t.getMessage());
                        }
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception ex) {
                if(EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in getUserAssignments ==>> %s ", ex.getMessage());
                }
                singleSubscriber.onError(ex);
            }
        }
    }
    private void recordSearchAnalytics(ContentAnalytics contentAnalytics, final SingleSubscriber singleSubscriber) {
        // No analytics request is attempted while offline; the event is reported as failed with
        // OfflineException, not queued.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.postContentAnalytics(contentAnalytics, new Callback<ResponseResult>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                        if (response.isSuccessful()) {
                            // Success is signalled with a fresh "success" result whatever the
                            // server body holds.
                            ResponseResult responseResult = new ResponseResult();
                            responseResult.status = "success";
                            singleSubscriber.onSuccess(responseResult);
                        } else {
                            String error = EdDataUtility.getInstance().generateRestApiError(response);
                            if(EdDataConstant.hasLoadedSettings) {
                                Timber.e("Failed to recordSearchAnalytics ==>> " + error);
                            }
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                        if(EdDataConstant.hasLoadedSettings) {
                            Timber.e("Record Search Visit Analytics API Response Failure ==>> " + t.getMessage());
                        }
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception ex) {
                if(EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in recordSearchAnalytics ==>> %s ", ex.getMessage());
                }
                singleSubscriber.onError(ex);
            }
        }
    }

    private void updateUserSkills(int userId, AddAndUpdateUserSkillsItem addAndUpdateUserSkillsItem, final SingleSubscriber singleSubscriber) {
        // The skill update is refused offline with OfflineException before the payload is sent.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.updateLearningTopics(userId, addAndUpdateUserSkillsItem, new Callback<ResponseResult>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                        if (response.isSuccessful()) {
                            // Any 2xx reply is taken as the skills having been updated; the body
                            // is not inspected.
                            ResponseResult responseResult = new ResponseResult();
                            responseResult.status = "success";
                            singleSubscriber.onSuccess(responseResult);
                        } else {
                            String error = EdDataUtility.getInstance().generateRestApiError(response);
                            if(EdDataConstant.hasLoadedSettings) {
                                Timber.d("Failed to Update User Skills Info==>> " + error);
                            }
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                        if(EdDataConstant.hasLoadedSettings) {
                            Timber.e("Update User Skills Info Response Failure ==>> " + t.getMessage());
                        }
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception ex) {
                if(EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in updateUserSkills ==>> %s ", ex.getMessage());
                }
                singleSubscriber.onError(ex);
            }
        }
    }

    private void customOrderCardToPathway(String pathwayId, final CustomOrderCardParameter customOrderCardParameter, final SingleSubscriber singleSubscriber) {
        // There is no try/catch in this method. An exception thrown while enqueuing reaches the
        // caller directly instead of going to singleSubscriber.onError.
        galvatroService.reorderCards(pathwayId, customOrderCardParameter, new Callback<ResponseResult>() {
            @Override
            public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                // Success is reported with a locally built result. The server body is never read,
                // so its content does not affect the outcome.
                if (response.isSuccessful()) {
                    ResponseResult responseResult = new ResponseResult();
                    responseResult.status = "success";
                    singleSubscriber.onSuccess(responseResult);
                } else {
                    String error = EdDataUtility.getInstance().generateRestApiError(response);
                    if(EdDomainConstant.isCacheEnabled) {
                        Timber.e("Failed to customOrderCardToPathway ==>> " + error);
                    }
                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                if(EdDomainConstant.isCacheEnabled) {
                    Timber.e("Exception Caught in customOrderCardToPathway ==>> " + t.getMessage());
                }
                singleSubscriber.onError(t);
            }
        });
    }
    /**
     * This fetches the signed-in user without a connectivity pre-check, so being offline shows up
     * as a transport failure in onFailure.
     */
    private void getCurrentUser(final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.getUserInfo(new Callback<User>() {
                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        // As in getUser, a 2xx reply without a body yields onSuccess(null).
                        User user = response.body();
                        singleSubscriber.onSuccess(user);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if(EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get current user ==>> " + error);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                    if(EdDataConstant.hasLoadedSettings) {
                        Timber.e("Get Current User API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getCurrentUser ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    /**
     * There is no offline pre-check here either; connectivity problems arrive through onFailure.
     */
    private void getOnBoardingInitialData(final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.getOnBoardData(new Callback<OnBoardingInitialData>() {
                @Override
                public void onResponse(@NonNull Call<OnBoardingInitialData> call, @NonNull Response<OnBoardingInitialData> response) {
                    if (response.isSuccessful()) {
                        OnBoardingInitialData onBoardingInitialData = response.body();
                        singleSubscriber.onSuccess(onBoardingInitialData);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if(EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get OnBoarding Initial Data ==>> " + error);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<OnBoardingInitialData> call, @NonNull Throwable t) {
                    if(EdDataConstant.hasLoadedSettings) {
                        Timber.e("Get OnBoarding Initial Data API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getOnBoardingInitialData ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    /**
     * next is the paging cursor passed through unchanged, alongside size and others; none are
     * validated here.
     */
    private void getUserBadgeList(int userId, String next, int size,int others, final SingleSubscriber singleSubscriber) {
        // The badge request is skipped offline with OfflineException; paging arguments are not
        // checked.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getBadgeById(userId, next, size,others, new Callback<Badge>() {
                    @Override
                    public void onResponse(@NonNull Call<Badge> call, @NonNull Response<Badge> response) {
                        if (response.isSuccessful()) {
                            Badge badge = response.body();
                            singleSubscriber.onSuccess(badge);
                        } else {
                            String error = EdDataUtility.getInstance().generateRestApiError(response);
                            if(EdDataConstant.hasLoadedSettings) {
                                Timber.e("Failed to get User badges ==>> " + error);
                            }
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Badge> call, @NonNull Throwable t) {
                        if(EdDataConstant.hasLoadedSettings) {
                            Timber.e("Get User badges API Response Failure ==>> " + t.getMessage());
                        }
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception ex) {
                if(EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in getUserBadgeList ==>> %s ", ex.getMessage());
                }
                singleSubscriber.onError(ex);
            }
        }
    }

    /**
     * The registration parameter is sent as a plain string with the event id. A non-2xx reply is
     * mapped to an exception without being logged.
     */
    private void registerUserWithVILT(int liveEventId, String registerUserForVILTParam, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.registerForVilt(liveEventId, registerUserForVILTParam, new Callback<RegisterUserForVILT>() {
                @Override
                public void onResponse(@NonNull Call<RegisterUserForVILT> call, @NonNull Response<RegisterUserForVILT> response) {
                    if (response.isSuccessful()) {
                        RegisterUserForVILT registerUserForVILTResponse = response.body();
                        singleSubscriber.onSuccess(registerUserForVILTResponse);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<RegisterUserForVILT> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting registerUserWithVILT API " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in registerUserWithVILT ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * This method emits through a Subscriber instead of a SingleSubscriber, so success is two
     * calls, onNext then onCompleted, while failure is a single onError.
     */
    private void uploadImage(String fileName, final Subscriber observer) {
        try {
            // The interceptor is put into upload mode for this request and reset on every outcome.
            DefaultInterceptor.getInstance(context).beginFileUpload();
            galvatroService.uploadImage(fileName, new Callback<FileResource>() {
                @Override
                public void onResponse(@NonNull Call<FileResource> call, @NonNull Response<FileResource> response) {
                    // Upload mode is switched off before the observer is notified. Any request
                    // started from onNext, onCompleted or onError then runs through the
                    // interceptor in its normal mode rather than upload mode.
                    DefaultInterceptor.getInstance(context).endFileUpload();
                    if (response.isSuccessful()) {
                        FileResource fileProcessResource = response.body();
                        // One FileResource is emitted and the stream is completed at once. The
                        // body may be null on a 2xx reply and is emitted as is.
                        observer.onNext(fileProcessResource);
                        observer.onCompleted();
                    } else {

                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if(EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to Upload Image ==>> " + error);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<FileResource> call, @NonNull Throwable t) {
                    // Upload mode is also cleared on transport failure, so a dropped connection
                    // cannot leave later requests in upload mode.
                    DefaultInterceptor.getInstance(context).endFileUpload();
                    if(EdDataConstant.hasLoadedSettings) {
                        Timber.e("Failed to get upload image Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception ex) {
            // This reset is still needed here. If uploadImage throws before enqueuing, neither
            // callback will run, and without it the interceptor would stay in upload mode for
            // later requests.
            DefaultInterceptor.getInstance(context).endFileUpload();
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in uploadImage ==>> %s ", ex.getMessage());
            }
            observer.onError(ex);
        }
    }

    /**
     * Deletes a card by id and reports the result through a single onSuccess or onError. A failed
     * HTTP status becomes an exception built from the status code and message. The only exception
     * is the not-found case below, which is turned into a success.
     */
    private void deleteCard(String cardId, final SingleSubscriber observer) {
        try {
            galvatroService.deleteCard(cardId, new retrofit2.Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull Throwable t) {
                    // Logging happens only once settings have loaded. The observer is notified
                    // either way, so this flag must never gate the onError call.
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Delete Card API Response Failure ==>> " + t.getMessage());
                    observer.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    if (response.isSuccessful()) {
                        ResponseResult responseResult = new ResponseResult();
                        // On success the response body is never read. The caller always gets a new
                        // ResponseResult whose status is "success", so a server body has no effect
                        // here.
                        responseResult.status = "success";
                        observer.onSuccess(responseResult);
                    } else {
                        String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
                        // A card that is already gone is reported as a result, not as an error
                        if ("Record not found".equalsIgnoreCase(errorMsg)) {
                            final ResponseResult responseResult = new ResponseResult();
                            // Callers can tell "already gone" from "deleted now" only by this
                            // status string. Keep it in step with any code that compares against
                            // it.
                            responseResult.status = "Record not found";
                            observer.onSuccess(responseResult);
                        } else {
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.e("Failed to delete card ==>> " + errorMsg);
                            observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMsg));
                        }
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e(
                        "Exception caught in deleteCard ==>> %s ",
                        e.getMessage());
            observer.onError(e);
        }
    }

    /**
     * Unlike the other methods, this one has no try/catch. An exception thrown while building the
     * request goes straight to the caller instead of to the observer.
     */
    private void createCustomTopic(List topicList, int topicCommonId, final SingleSubscriber observer) {
        galvatroService.createCustomTopic(topicList, topicCommonId, new Callback<CustomTopic>() {
            @Override
            public void onResponse(@NonNull Call<CustomTopic> call, @NonNull Response<CustomTopic> response) {
                // A successful status with an empty body is treated as an error here. The error is
                // built from the response code and the message generated from it.
                if (response.isSuccessful() && response.body() != null) {
                    observer.onSuccess(response.body());
                } else {
                    String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                    observer.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CustomTopic> call, @NonNull Throwable t) {
                observer.onError(t);
            }
        });
    }

    /**
     * Fetches topics by organization id through getTopicsById. A successful empty list, or a null
     * body, is passed to onSuccess as-is.
     */
    private void getOnboardingSuggestedInterests(final int organizationId, final SingleSubscriber observer) {
        try {
            galvatroService.getTopicsById(organizationId, new Callback<List<Topic>>() {
                @Override
                public void onResponse(@NonNull Call<List<Topic>> call, @NonNull Response<List<Topic>> response) {
                    if (response.isSuccessful()) {
                        List<Topic> topicList = response.body();
                        observer.onSuccess(topicList);
                    } else {
                        String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to get OnBoarding Suggested Interests ==>> " + errorMsg);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<Topic>> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Get OnBoarding Suggested Interests API Response Failure ==>> " + t.getMessage());
                    observer.onError(t);
                }

            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e(
                        "Exception caught in getOnBoardingSuggestedInterests ==>> %s ",
                        e.getMessage());
            observer.onError(e);
        }
    }


    /**
     * Fetches the same kind of topic list as getOnboardingSuggestedInterests, but through
     * getTopicsByIdV2. Both the success and error handling are identical.
     */
    private void getUserExpertise(int organizationId, final SingleSubscriber observer) {
        try {
            galvatroService.getTopicsByIdV2(organizationId, new Callback<List<Topic>>() {
                @Override
                public void onResponse(@NonNull Call<List<Topic>> call, @NonNull Response<List<Topic>> response) {
                    if (response.isSuccessful()) {
                        List<Topic> topicList = response.body();
                        observer.onSuccess(topicList);
                    } else {
                        String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to get User Expertise ==>> " + errorMsg);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<Topic>> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Get User Expertise API Response Failure ==>> " + t.getMessage());
                    observer.onError(t);
                }

            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e(
                        "Exception caught in getUserExpertise ==>> %s ",
                        e.getMessage());
            observer.onError(e);
        }
    }

    /**
     * Sends the decision for userId, recorded against approvedByUserId, and returns the
     * RegistrationData body. decisionType is forwarded unchecked.
     */
    private void registerUserApprovedOrDeniedState(int userId, int approvedByUserId, String decisionType, final SingleSubscriber observer) {
        try {
            galvatroService.getTrainingRegistrations(userId, approvedByUserId, decisionType, new Callback<RegistrationData>() {
                @Override
                public void onResponse(@NonNull Call<RegistrationData> call, @NonNull Response<RegistrationData> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<RegistrationData> call, @NonNull Throwable t) {
                    // The observer is notified before the failure is logged.
                    observer.onError(t);
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Error while hitting registerUserApprovedOrDeniedState API " + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e(
                        "Exception caught in registerUserApprovedOrDeniedState ==>> %s ",
                        e.getMessage());
            observer.onError(e);
        }
    }

    /**
     * This uses a multi-emission Subscriber rather than a SingleSubscriber. On success it emits a
     * single null item and then completes, so downstream code must accept a null onNext.
     */
    private void uploadVideoStreamToAWS(UploadVideoStreamParameters uploadVideoStreamParameters,
                                        final Subscriber observer) {
        try {
            galvatroService.uploadVideoStream(uploadVideoStreamParameters, new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.d("putVideoStreamRetranscode API response =====>");
                        // The null stands for "done" because the response body carries nothing the
                        // caller needs. Removing onCompleted would leave the stream open.
                        observer.onNext(null);
                        observer.onCompleted();
                    } else {
                        String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e(" uploadVideoStreamToAWS response code is ==>> " + response.code() + " and  message is" + errorMsg);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("uploadVideoStreamToAWS API Response Failure ==>> " + t.getMessage());
                    observer.onError(t);
                }

            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e(
                        "Exception caught in uploadVideoStreamToAWS ==>> %s ",
                        e.getMessage());
            observer.onError(e);
        }
    }

    /**
     * Checks the network before making any call. When the device is offline, the observer gets an
     * OfflineException and no request is made.
     */
    private void deleteCardComment(final String cardId, int commentId, final SingleSubscriber observer) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            // Callers can catch OfflineException on its own to tell "no connection" apart from a
            // server error.
            observer.onError(new OfflineException());
        } else {
            try {
                // The card id and comment id both go to deleteComment. Success is reported with a
                // new ResponseResult whose status is "success", and the response body is ignored.
                galvatroService.deleteComment(cardId, commentId, new Callback<ResponseResult>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseResult> call,
                                           @NonNull Response<ResponseResult> response) {
                        if (response.isSuccessful()) {
                            ResponseResult responseResult = new ResponseResult();
                            responseResult.status = "success";
                            observer.onSuccess(responseResult);
                        } else {
                            String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.e("Failed to deleteCardComment ==>> " + errorMsg);
                            observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMsg));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("deleteCardComment API RESPONSE FAILURE");
                        observer.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e(
                            "Exception caught in deleteCardComment ==>> %s ",
                            e.getMessage());
                observer.onError(e);
            }
        }
    }

    /**
     * Fetches the eligibility details through getFspEligibility and passes the body on unchanged,
     * which may be null.
     */
    private void getDbtEligibilityDetails(final SingleSubscriber observer) {
        try {
            galvatroService.getFspEligibility(new Callback<PostFspEligibilityResponse>() {
                @Override
                public void onResponse(Call<PostFspEligibilityResponse> call, Response<PostFspEligibilityResponse> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(Call<PostFspEligibilityResponse> call, Throwable t) {
                    // Here the observer is notified before the log line. The log therefore still
                    // runs even if the observer's handler is slow.
                    observer.onError(t);
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Error while hitting getDbtEligibilityDetails API" + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception inside getDbtEligibilityDetails : " + e.getMessage());
        }
    }

    /**
     * Fails fast with OfflineException when there is no network. Otherwise it returns the
     * Organization body, which may be null on an empty 2xx.
     */
    private void getOrganizationDetail(final SingleSubscriber observer) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            observer.onError(new OfflineException());
        } else {
            try {
                galvatroService.getOrganization(new Callback<Organization>() {
                    @Override
                    public void onResponse(@NonNull Call<Organization> call, @NonNull Response<Organization> response) {
                        if (response.isSuccessful()) {
                            observer.onSuccess(response.body());
                        } else {
                            String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.e("Failed to Validate the Organization name ==>> " + errorMsg);
                            observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMsg));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Organization> call, @NonNull Throwable t) {
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("getOrganizationDetail API Response Failure ==>> " + t.getMessage());
                        observer.onError(t);
                    }

                });
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e(
                            "Exception caught in getOrganizationDetail ==>> %s ",
                            e.getMessage());
                observer.onError(e);
            }
        }
    }

    /**
     * Loads one page of insights, starting at offset and returning up to limit items. The sort key
     * is fixed to "created", so callers cannot change the order through this method.
     */
    private void getUserInsights(int offset, int limit, int insightListId, ArrayList skillIds, ArrayList topicIds, ArrayList userIds, boolean isVoterList, final SingleSubscriber observer) {
        try {
            // The skill, topic and user id lists are passed to the service unchanged. Whether an
            // empty list means "no filter" depends on the service.
            galvatroService.getInsightsByFilter(offset, limit, insightListId, skillIds, topicIds, userIds, "created", isVoterList,
                    new Callback<Insight>() {
                        @Override
                        public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                            if (response.isSuccessful()) {
                                Insight insights = response.body();
                                observer.onSuccess(insights);
                            } else {
                                String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.hasLoadedSettings)
                                    Timber.d("Failed to get User Insights ==>> " + errorMsg);
                                observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMsg));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.e("Failed to get User Insights API Response Failure ==>> " + t.getMessage());
                            observer.onError(t);
                        }

                    });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e(
                        "Exception caught in getUserInsights ==>> %s ",
                        e.getMessage());
            observer.onError(e);
        }
    }

    /**
     * The group channel id and the item list go to removeChannelCards. Success returns a new
     * ResponseResult whose status is "success", and nothing from the server body is used.
     */
    private void removeCardFromChannel(int groupChannelId, List addItems, final SingleSubscriber observer) {
        try {
            galvatroService.removeChannelCards(groupChannelId, addItems, new Callback<ResponseResult>() {
                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        observer.onSuccess(responseResult);
                    } else {
                        String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {
                    observer.onError(t);
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Error while hitting removeCardFromChannel API " + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e(
                        "Exception caught in removeCardFromChannel ==>> %s ",
                        e.getMessage());
            observer.onError(e);
        }
    }

    /**
     * Uploads with the given parameters and passes isVideoStream through to the service. It fails
     * fast with OfflineException when there is no network, before any call is made.
     */
    private void uploadVideoToS3Bucket(UploadVideoStreamParameters uploadVideoStreamParameters, boolean isVideoStream,
                                       final SingleSubscriber observer) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            observer.onError(new OfflineException());
        } else {
            try {
                galvatroService.uploadVideoToS3(uploadVideoStreamParameters, isVideoStream,
                        new Callback<UploadVideoToS3BucketResponse>() {
                            @Override
                            public void onResponse(@NonNull Call<UploadVideoToS3BucketResponse> call,
                                                   @NonNull Response<UploadVideoToS3BucketResponse> response) {
                                if (response.isSuccessful()) {
                                    UploadVideoToS3BucketResponse uploadVideoToS3BucketResponse = response.body();
                                    // The body is handed over as-is. A successful status with an
                                    // empty body reaches the caller as null.
                                    observer.onSuccess(uploadVideoToS3BucketResponse);
                                } else {
                                    String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
                                    if (EdDataConstant.hasLoadedSettings)
                                        Timber.e("inside Failed to upload video to S3 Bucket ==>> " + errorMsg);
                                    observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMsg));
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<UploadVideoToS3BucketResponse> call, @NonNull Throwable t) {
                                if (EdDataConstant.hasLoadedSettings)
                                    Timber.e("inside Upload video to S3 Bucket API Response Failure ==>> " + t.getMessage());
                                observer.onError(t);
                            }

                        });
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e(
                            "inside Exception caught in uploadVideoToS3Bucket ==>> %s ",
                            e.getMessage());
                observer.onError(e);
            }
        }
    }

    /**
     * The group id goes to deleteTeam. Any 2xx counts as success, and the body is never read.
     */
    private void deleteGroup(int groupId, final SingleSubscriber observer) {
        try {
            galvatroService.deleteTeam(groupId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        observer.onSuccess(responseResult);
                    } else {
                        String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    observer.onError(t);
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Error while hitting deleteGroup API " + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e(
                        "Exception caught in deleteGroup ==>> %s ",
                        e.getMessage());
            observer.onError(e);
        }
    }

    /**
     * userId is passed as a String without checks. An offline device gets OfflineException before
     * any request is made.
     */
    private void getDefaultSourceEnable(String userId, final SingleSubscriber observer) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            observer.onError(new OfflineException());
        } else {
            try {
                galvatroService.getDefaultSourceEnable(userId, new Callback<DefaultSourceEnable>() {
                    @Override
                    public void onResponse(@NonNull Call<DefaultSourceEnable> call, @NonNull Response<DefaultSourceEnable> response) {
                        if (response.isSuccessful()) {
                            observer.onSuccess(response.body());
                        } else {
                            String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.e("Failed to getDefaultSourceEnable ==>> " + errorMsg);
                            observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMsg));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<DefaultSourceEnable> call, @NonNull Throwable t) {
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Get getDefaultSourceEnable API Response Failure ==>> " + t.getMessage());
                        observer.onError(t);
                    }

                });
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e(
                            "Exception caught in getDefaultSourceEnable ==>> %s ",
                            e.getMessage());
                observer.onError(e);
            }
        }
    }

    /**
     * isJourney is passed to getBadge to choose between badge sets. Offline devices fail fast with
     * OfflineException.
     */
    private void getPathwayBadgeList(String userId, boolean isJourney, final SingleSubscriber observer) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            observer.onError(new OfflineException());
        } else {
            try {
                galvatroService.getBadge(userId, isJourney, new Callback<Badge>() {
                    @Override
                    public void onResponse(@NonNull Call<Badge> call, @NonNull Response<Badge> response) {
                        if (response.isSuccessful()) {
                            observer.onSuccess(response.body());
                        } else {
                            String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.e("Failed to get Pathway badges ==>> " + errorMsg);
                            observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMsg));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Badge> call, @NonNull Throwable t) {
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Get Pathway badges API Response Failure ==>> " + t.getMessage());
                        observer.onError(t);
                    }

                });
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e(
                            "Exception caught in getPathwayBadgeList ==>> %s ",
                            e.getMessage());
                observer.onError(e);
            }
        }
    }

    /**
     * Takes no arguments and returns the count body as-is. Errors are built from the HTTP code,
     * and transport failures pass the Throwable through unchanged.
     */
    private void getUserNewAssignmentCount(final SingleSubscriber observer) {
        try {
            galvatroService.getNewAssignmentCount(new Callback<NewAssignmentCount>() {
                @Override
                public void onResponse(@NonNull Call<NewAssignmentCount> call, @NonNull Response<NewAssignmentCount> response) {
                    if (response.isSuccessful()) {
                        NewAssignmentCount newAssignmentCount = response.body();
                        observer.onSuccess(newAssignmentCount);
                    } else {
                        String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to get getUserNewAssignmentCount ==>> " + errorMsg);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<NewAssignmentCount> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("getUserNewAssignmentCount API Response Failure ==>> " + t.getMessage());
                    observer.onError(t);
                }

            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e(
                        "Exception caught in getUserNewAssignmentCount ==>> %s ",
                        e.getMessage());
            observer.onError(e);
        }
    }

    /**
     * The ids in deleteChannel are sent through removeChannelTeams for the given group. The result
     * follows the same pattern: a "success" status on a 2xx, otherwise an exception built from the
     * code.
     */
    private void removeChannelFromGroup(int groupid, List deleteChannel, final SingleSubscriber observer) {
        try {
            galvatroService.removeChannelTeams(groupid, deleteChannel, new Callback<ResponseResult>() {
                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        observer.onSuccess(responseResult);
                    } else {
                        String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to remove removeChannelFromGroup ==>> " + errorMsg);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMsg));
                    }
                }

                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("removeChannelFromGroup API Response Failure ==>> " + t.getMessage());
                    observer.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e(
                        "Exception caught in removeChannelFromGroup " +
                                e.getMessage());
            observer.onError(e);
        }
    }

    /**
     * The completable id is read from userContentCompletion before the call. A null
     * userContentCompletion therefore throws here and is passed to onError by the catch below.
     */
    private void userContentCompletions(UserContentCompletion userContentCompletion, boolean isCompleted, String completableType
            , String contentId, final SingleSubscriber observer) {
        try {
            // The same object is sent both as its id and as the request body. completableType and
            // contentId are passed through unchanged.
            galvatroService.markContentComplete(userContentCompletion.completable_id, userContentCompletion, isCompleted, completableType
                    , contentId, new Callback<MarkAsComplete>() {
                        @Override
                        public void onResponse(@NonNull Call<MarkAsComplete> call, @NonNull Response<MarkAsComplete> response) {
                            if (response.isSuccessful()) {
                                MarkAsComplete markAsComplete = response.body();
                                observer.onSuccess(markAsComplete);
                            } else {
                                String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.hasLoadedSettings)
                                    Timber.e("Failed to User Content Completions ==>> " + errorMsg);
                                observer.onError(EdDataUtility.getInstance().createException(response.code(), errorMsg));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<MarkAsComplete> call, @NonNull Throwable t) {
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.e("UserContentCompletions API Response Failure ==>> " + t.getMessage());
                            observer.onError(t);
                        }

                    });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e(
                        "Exception caught in userContentCompletions ==>> %s ",
                        e.getMessage());
            observer.onError(e);
        }
    }

    private static final String JOIN = "join";

    /**
     * Deletes a project card submission by id and forwards whatever body the server returns.
     */
    private void requestDeleteProjectCardSubmission(int submissionId, SingleSubscriber subscriber) {
        try {
            galvatroService.deleteProjectSubmission(submissionId,new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    // On success the body is passed on as-is, and Retrofit may give a null body,
                    // for example for a 204 response, so subscribers should allow for null.
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                        return;
                    }
                    subscriber.onError(EdDataUtility.getInstance().createException(response.code(), EdDataUtility.getInstance().generateRestApiError(response)));
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    // Logging in this class happens only once EdDataConstant.hasLoadedSettings is
                    // true; the subscriber is notified either way, so the flag never changes what
                    // callers receive.
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting deleteProjectCardSubmission API " + t.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in deleteProjectCardSubmission ==>> %s ", exception.getMessage());
            }
            subscriber.onError(exception);
        }
    }

    private void requestDiscoverCarouselCards(final String userId, int offset, int limit, boolean equivalentId, final SingleSubscriber subscriber) {
        try {
            // Requests one page of cards, starting at offset and holding at most limit items.
            // equivalentId is sent to the service unchanged.
            galvatroService.getCardInnerByKey(userId, offset, limit, equivalentId, new Callback<CardInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
                    if (response.isSuccessful()) {
                        CardInnerModel cardInnerModel = response.body();
                        subscriber.onSuccess(cardInnerModel);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("Failed to get Trending Cards ==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Failed to get Trending Cards API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getDiscoverCarouselCards ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Posts the bucket info to create a custom badge and passes the returned CustomBadgeModel on
     * unchanged.
     */
    private void requestPathwayCustomBadges(BucketInfoModel params, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.getCustomBadge(params, new Callback<CustomBadgeModel>() {

                @Override
                public void onResponse(@NonNull Call<CustomBadgeModel> call, @NonNull Response<CustomBadgeModel> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                        return;
                    }
                    String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                }

                @Override
                public void onFailure(@NonNull Call<CustomBadgeModel> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getPathwayCustomBadges API " + t.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getPathwayCustomBadges==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Loads the current user's profile; there are no parameters, so the service decides which user
     * is meant.
     */
    private void requestUserProfile(SingleSubscriber singleSubscriber) {
        try {
            galvatroService.getUserProfile(new Callback<UserProfile>() {
                @Override
                public void onResponse(@NonNull Call<UserProfile> call, @NonNull Response<UserProfile> response) {
                    if (response.isSuccessful()) {
                        UserProfile userProfile = response.body();
                        singleSubscriber.onSuccess(userProfile);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserProfile> call, @NonNull Throwable t) {
                    // Transport failures here are passed on without logging, unlike most other
                    // calls in this class.
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getUserProfile ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Removes the listed collaborators from the card or channel identified by cardId; isChannel
     * tells the service which kind of item the id refers to.
     */
    private void requestRemoveCollaborators(ArrayList collaboratorIds, int cardId, boolean isChannel, SingleSubscriber subscriber) {
        try {
            galvatroService.removeCollaborators(collaboratorIds, cardId, isChannel, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    // On success the response body is ignored and a fresh ResponseResult with
                    // status "success" is sent instead, so callers never see the server's payload
                    // for this call.
                    if (response.isSuccessful()) {
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        subscriber.onSuccess(responseResult);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to removeCollaborators ==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("removeCollaborators API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in removeCollaborators ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Sends a completion request for the given course and user. equivalentId and contentType go to
     * the service unchanged, and the MarkAsComplete body is returned as-is.
     */
    private void requestUserContentCompletions(String courseId, boolean equivalentId, String contentType, String userId, SingleSubscriber subscriber) {
        try {
            galvatroService.markAsCompleteByKey(courseId, equivalentId, contentType, userId, new Callback<MarkAsComplete>() {
                @Override
                public void onResponse(@NonNull Call<MarkAsComplete> call, @NonNull Response<MarkAsComplete> response) {
                    if (response.isSuccessful()) {
                        MarkAsComplete markAsComplete = response.body();
                        subscriber.onSuccess(markAsComplete);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to User Content Incompletions ==>> " + message);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<MarkAsComplete> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("UserContentInCompletions API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in userContentCompletions ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Deletes a skills-passport credential by id and forwards the server body on success.
     */
    private void requestDeleteSkillsPassportCredential(int credentialId, SingleSubscriber subscriber) {
        try {
            galvatroService.deleteSkillUser(credentialId,new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                        return;
                    }
                    subscriber.onError(EdDataUtility.getInstance().createException(response.code(), EdDataUtility.getInstance().generateRestApiError(response)));
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting deleteSkillsPassportCredential API " + t.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in deleteSkillsPassportCredential ==>> %s ", exception.getMessage());
            }
            subscriber.onError(exception);
        }
    }

    /**
     * Like requestDiscoverCarouselCards but for channel carousels, with an extra userContext value
     * sent unchanged.
     */
    private void requestDiscoverCarouselChannels(final String userId, int offset, int limit, String userContext, boolean equivalentId, final SingleSubscriber subscriber) {
        try {
            galvatroService.getStructureItems(userId, offset, limit, userContext, equivalentId, new Callback<StructureItemInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<StructureItemInnerModel> call, @NonNull Response<StructureItemInnerModel> response) {
                    if (response.isSuccessful()) {
                        StructureItemInnerModel structureItemInnerModel = response.body();
                        subscriber.onSuccess(structureItemInnerModel);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("Failed to get Carousel Channel ==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<StructureItemInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Failed to get Carousel Channel API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getDiscoverCarouselChannels ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Fetches a single pathway card by id. A "Record not found" error is not passed on as a
     * failure: the subscriber instead gets a placeholder Card whose message is "Record not found"
     * and whose id is the requested pathwayId, so callers must check the message field to tell a
     * missing pathway from a loaded one.
     */
    private void requestPathwayDetail(final String pathwayId, SingleSubscriber subscriber) {
        try {
            galvatroService.getCardForKey(pathwayId, new Callback<Card>() {
                @Override
                public void onResponse(@NonNull Call<Card> call, @NonNull Response<Card> response) {
                    if (response.isSuccessful()) {
                        Card channel = response.body();
                        subscriber.onSuccess(channel);

                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        // The comparison ignores case but must match the whole message, so a
                        // longer server message that only contains these words still goes to
                        // onError. Putting the constant first keeps this from throwing when
                        // generateRestApiError returns null.
                        if (("Record not found").equalsIgnoreCase(errorMessage)) {
                            Card dummyModel = new Card();
                            dummyModel.message = "Record not found";
                            // The placeholder takes the requested id so the caller can still match
                            // the result to the pathway it asked for.
                            dummyModel.id = pathwayId;
                            subscriber.onSuccess(dummyModel);
                        } else {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Failed to get getPathwayDetail ==>> " + errorMessage);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("getPathwayDetail API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getPathwayDetail ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Loads the extra profile details for the current user and forwards the body unchanged.
     */
    private void requestUserProfileAdditionalInfo(SingleSubscriber singleSubscriber) {
        try {
            galvatroService.getProfileAdditionalInfo(new Callback<ProfileAdditionalInformation>() {
                @Override
                public void onResponse(
                        Call<ProfileAdditionalInformation> call,
                        Response<ProfileAdditionalInformation> response) {

                    if (response.isSuccessful()) {
                        ProfileAdditionalInformation channel = response.body();
                        singleSubscriber.onSuccess(channel);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to getUserProfileAdditionalInfo ==>> " + errorMessage);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(Call<ProfileAdditionalInformation> call, Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("getUserProfileAdditionalInfo API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getUserProfileAdditionalInfo ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Removes the listed curators from the stream identified by streamId.
     */
    private void requestRemoveCurators(ArrayList curatorIds, int streamId, SingleSubscriber subscriber) {
        try {
            galvatroService.removeCurators(curatorIds, streamId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // As with removing collaborators, the body is discarded and the subscriber
                        // only gets a result whose status is "success".
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        subscriber.onSuccess(responseResult);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to removeCurators ==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("removeCurators API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in removeCurators ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Submits an email sign-up. Both a real success and the "already taken" case reach onSuccess,
     * and they differ only in ResponseResult.status, so callers must read status and not treat
     * onSuccess alone as a new account.
     */
    private void requestUserSignupViaEmail(Parameters params, SingleSubscriber subscriber) {
        try {
            galvatroService.submitParameters(params, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // Success here reports a fixed "success" status and not the server body.
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        subscriber.onSuccess(responseResult);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        // The null check is needed because contains would throw on a null message.
                        // contains, not equals, is used, so the phrase may appear anywhere in the
                        // server message and is matched case-sensitively.
                        if (errorMessage != null && errorMessage.contains("Email has already been taken")) {
                            ResponseResult responseResult = new ResponseResult();
                            // The status carries the server phrase itself rather than "success",
                            // which is how callers tell this outcome apart.
                            responseResult.status = "Email has already been taken";
                            subscriber.onSuccess(responseResult);
                        } else {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Failed to user Signup Via Email ==>> " + errorMessage);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("user Signup Via Email API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in userSignupViaEmail ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Deletes the comment commentId that belongs to groupId. Both ids are needed to address the
     * item.
     */
    private void requestDeleteSubComment(int groupId, int commentId, SingleSubscriber subscriber) {
        try {
            galvatroService.deleteSubComment(groupId, commentId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The server body is dropped; the subscriber only gets a "success" status.
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        subscriber.onSuccess(responseResult);
                        return;
                    }
                    String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                    subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting deleteSubComment API " + t.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in deleteSubComment==>> %s ", exception.getMessage());
            }
            subscriber.onError(exception);
        }
    }

    /**
     * Unlike the other request methods, an exception thrown while starting this call is only
     * logged, always, regardless of hasLoadedSettings, and the subscriber is not notified from
     * this path.
     */
    private void requestEnrolledCourseEvents(String courseId, SingleSubscriber subscriber) {
        try {
            galvatroService.getMkpCourseEvents(courseId, new Callback<MKPCourseEvents>() {
                @Override
                public void onResponse(Call<MKPCourseEvents> call, Response<MKPCourseEvents> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                        return;
                    }
                    String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                    subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                }

                @Override
                public void onFailure(Call<MKPCourseEvents> call, Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getEnrolledCourseEvents API" + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Timber.e("Exception inside getEnrolledCourseEvents : " + e.getMessage());
        }
    }

    /**
     * Loads one page of payment transactions for the given user. page is sent unchanged, so any
     * range it must fall in is set by the service.
     */
    private void requestPaymentTransactionSummary(int admittedUserId, int page, SingleSubscriber subscriber) {
        try {
            galvatroService.getPaymentSummary(admittedUserId, page, new Callback<PaymentTransactionSummary>() {
                @Override
                public void onResponse(@NonNull Call<PaymentTransactionSummary> call, @NonNull Response<PaymentTransactionSummary> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to getPaymentTransactionSummary ==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PaymentTransactionSummary> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("getPaymentTransactionSummary API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getPaymentTransactionSummary ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Loads the user's Pubnub channel list and passes the body on unchanged.
     */
    private void requestUserPubnubChannelList(SingleSubscriber subscriber) {
        try {
            galvatroService.getPubnubChannel(new Callback<PubnubChannel>() {
                @Override
                public void onResponse(@NonNull Call<PubnubChannel> call, @NonNull Response<PubnubChannel> response) {
                    if (response.isSuccessful()) {
                        PubnubChannel pubnubChannel = response.body();
                        subscriber.onSuccess(pubnubChannel);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get User WritablesChannel ==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PubnubChannel> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Get User WritablesChannel API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getUserPubnubChannelList ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Removes a leader or admin from groupId. Which member is removed is carried in param.
     */
    private void requestRemoveLeaderOrAdminFromGroup(int groupId, LeaderAdminDeleteParam param, SingleSubscriber subscriber) {
        try {
            galvatroService.deleteLeader(groupId, param, new Callback<ResponseResult>() {
                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // Success reports a fixed "success" status; the body of the response is
                        // not read.
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        subscriber.onSuccess(responseResult);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to remove removeLeaderOrAdminFromGroup ==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("removeLeaderOrAdminFromGroup API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in removeLeaderOrAdminFromGroup " + e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Sends a link to the service's web-risk check and reports a Boolean to the subscriber. A
     * successful HTTP response with an empty body also yields true, so only a threat field that is
     * present gives false. HTTP errors and transport failures go to onError and produce no Boolean
     * at all.
     */
    private void requestValidateLink(String link, String webrisk, String v2Format, String type, SingleSubscriber subscriber) {
        try {
            galvatroService.checkWebRisk(link, webrisk, v2Format, type, new Callback<WebRiskResponse>() {
                @Override
                public void onResponse(@NonNull Call<WebRiskResponse> call, @NonNull Response<WebRiskResponse> response) {
                    if (response.isSuccessful()) {
                        WebRiskResponse riskResponse = response.body();
                        // The link counts as safe when no threat is reported
                        subscriber.onSuccess(riskResponse == null || riskResponse.threat == null);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get validateLink() ==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<WebRiskResponse> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("validateLink() API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in validateLink() ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Succeeds with a freshly built ResponseResult whose status is "success", not the response
     * body. Callers only learn that the call succeeded.
     */
    private void deleteTeamFeedComment(final int commentId, final SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            // The callback runs later. The catch below only covers exceptions thrown while the
            // request is being issued.
            galvatroService.removeHistoryItem(commentId, new Callback<ResponseResult>() {
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    // Logging happens only once settings have loaded; the subscriber is notified
                    // either way.
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("deleteTeamFeedComment API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        subscriber.onSuccess(responseResult);
                    } else {
                        // Non-2xx responses become an exception built from the HTTP code and the
                        // parsed error text. Callers can branch on that code.
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to delete comment in deleteTeamFeedComment ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in deleteTeamFeedComment ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }

    /**
     * The url is passed straight to the service, so the caller picks the endpoint.
     */
    private void getEnrolledCourses(final String url, final SingleSubscriber<? super EnrolledCourses> subscriber) {
        try {
            galvatroService.getEnrolledCoursesAsync(url, new Callback<EnrolledCourses>() {

                @Override
                public void onFailure(@NonNull Call<EnrolledCourses> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Get Enrolled Courses API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<EnrolledCourses> call, @NonNull Response<EnrolledCourses> response) {

                    // A successful response may still carry a null body, and that null is passed
                    // on to the subscriber as is.
                    if (response.isSuccessful()) {
                        EnrolledCourses enrolledCourses = response.body();
                        subscriber.onSuccess(enrolledCourses);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        // The subscriber is told before the log line runs, so downstream handling
                        // does not wait on logging.
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get Enrolled courses ==>> " + error);
                        }
                    }
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getEnrolledCourses ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }


    private void getPersonalDetailsData2(final SingleSubscriber<? super PostPersonalDetailsResponse> subscriber) {
        try {
            galvatroService.getPersonalDetails(new Callback<PostPersonalDetailsResponse>() {
                @Override
                public void onResponse(Call<PostPersonalDetailsResponse> call, Response<PostPersonalDetailsResponse> response) {
                    // Unlike the sibling calls, an empty 2xx body is routed to the error path
                    // here, so subscribers never receive null.
                    if (response.isSuccessful() && response.body() != null) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));

                    }
                }

                @Override
                public void onFailure(Call<PostPersonalDetailsResponse> call, Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getPersonalDetailsData API" + t.getMessage());
                    }
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside getPersonalDetailsData() : " + ex.getMessage());
            }
        }
    }

    /**
     * All search options are forwarded unchanged; paging and filtering are done by the service.
     */
    private void getUserSearch(final String queries,
                               final int page,
                               final int perPage,
                               final boolean sortByBrandOrder,
                               final ArrayList<String> includeQueries,
                               final boolean isTopics,
                               final boolean includeInvisibleTopics,
                               final ArrayList<String> excludeQueries,
                               final SingleSubscriber<? super UsersModel> subscriber) {
        try {
            galvatroService.searchUsers(
                    queries,
                    page,
                    perPage,
                    sortByBrandOrder,
                    includeQueries,
                    isTopics,
                    includeInvisibleTopics,
                    excludeQueries,
                    new Callback<UsersModel>() {
                        @Override
                        public void onResponse(@NonNull Call<UsersModel> call, @NonNull Response<UsersModel> response) {
                            if (response.isSuccessful()) {
                                subscriber.onSuccess(response.body());
                            } else {
                                String error = EdDataUtility.getInstance().generateRestApiError(response);
                                subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<UsersModel> call, @NonNull Throwable t) {
                            subscriber.onError(t);
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Error while hitting getUserSearch API" + t.getMessage());
                            }
                        }
                    });
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getUserSearch ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }

    /**
     * There is no try/catch here, so an exception thrown while issuing the request reaches the
     * caller of Single.create.
     */
    private void removeSmartCardToPathway(String pathwayCardId, RemoveSmartCardToPathway cardToPathway, final SingleSubscriber<? super ResponseResult> subscriber) {
        galvatroService.removeSmartcardFromPathway(pathwayCardId,
                cardToPathway,
                new Callback<ResponseResult>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                        if (response.isSuccessful()) {
                            ResponseResult responseResult = new ResponseResult();
                            responseResult.status = "success";
                            subscriber.onSuccess(responseResult);
                        } else {
                            String error = EdDataUtility.getInstance().generateRestApiError(response);
                            // These log lines are gated on the cache flag instead of the settings
                            // flag used elsewhere.
                            if (EdDomainConstant.isCacheEnabled) {
                                Timber.e("Failed to removeSmartCardToPathway ==>> " + error);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                        if (EdDomainConstant.isCacheEnabled) {
                            Timber.e("Exception Caught in removeSmartCardToPathway ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
    }

    /**
     * The body of a successful reply is passed through unchecked, so it may be null.
     */
    private void verifyOtp(PostMobileVerificationModel postMobileVerificationModel, final SingleSubscriber<?super MobileVerificationResponse> subscriber) {

        try {
            galvatroService.postMobileVerification(postMobileVerificationModel, new Callback<MobileVerificationResponse>() {
                @Override
                public void onFailure(Call<MobileVerificationResponse> call, Throwable t) {
                    subscriber.onError(t);
                }

                @Override
                public void onResponse(Call<MobileVerificationResponse> call, Response<MobileVerificationResponse> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());

                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to verifyOtp ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in verifyOtp ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }

    }

    /**
     * Offline is detected before any request is made, and the subscriber gets an OfflineException.
     * Callers can tell "no network" from a server error.
     */
    private void deleteUserSkills(final int userId, final int skillId, final SingleSubscriber<? super ResponseResult> subscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.deleteUserSkill(userId, skillId, new Callback<ResponseResult>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Delete User Skills Info Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseResult> call,
                                           @NonNull Response<ResponseResult> response) {
                        if (response.isSuccessful()) {
                            ResponseResult responseResult = new ResponseResult();
                            responseResult.status = "success";
                            subscriber.onSuccess(responseResult);
                        } else {
                            String error = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.hasLoadedSettings) {
                                // This failure is logged through Timber.b, not Timber.e.
                                Timber.d("Failed to Delete User Skills Info==>> " + error);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }
                });
            } catch (Exception ex) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in deleteUserSkills ==>> %s ", ex.getMessage());
                }
                subscriber.onError(ex);
            }
        }
    }

    /**
     * The api argument picks the endpoint. Paging, user, status and query are forwarded unchanged.
     */
    private void getExternalLMSCourseCard(final String api,
                                          final String source,
                                          final int page,
                                          final int size,
                                          final int userId,
                                          final String status,
                                          final String query,
                                          final SingleSubscriber<? super ExternalLMSCourseList> subscriber) {
        try {
            galvatroService.getExternalLmsCourses(api, source, page, size, userId, status, query, new Callback<ExternalLMSCourseList>() {
                @Override
                public void onFailure(@NonNull Call<ExternalLMSCourseList> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Get ExternalLMSCourse Card API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<ExternalLMSCourseList> call,
                                       @NonNull Response<ExternalLMSCourseList> response) {
                    if (response.isSuccessful()) {
                        ExternalLMSCourseList courseList = response.body();
                        subscriber.onSuccess(courseList);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get ExternalLMSCourse Card ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getExternalLMSCourseCard ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }

    /**
     * The network check runs first, so no request is queued while offline.
     */
    private void getPostComments(final int postId, final int page, final int size, final SingleSubscriber<? super List<Comment>> subscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getComments(postId, page, size, new Callback<List<Comment>>() {
                    @Override
                    public void onFailure(@NonNull Call<List<Comment>> call, @NonNull Throwable t) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get post comment List API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<List<Comment>> call, @NonNull Response<List<Comment>> response) {
                        if (response.isSuccessful()) {
                            List<Comment> comments = response.body();
                            subscriber.onSuccess(comments);
                        } else {
                            String error = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Failed to get post comment List ==>> " + error);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }
                });
            } catch (Exception ex) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in getPostComments ==>> %s ", ex.getMessage());
                }
                subscriber.onError(ex);
            }
        }
    }

    private void getUserSkillsInfo(final int userId, final SingleSubscriber<? super SkillsPassportCollection> subscriber) {
        try {
            // The offline check sits inside the try, so an exception from the check itself also
            // reaches the subscriber.
            if (!EdDomainUtility.isNetworkAvailable(context)) {
                subscriber.onError(new OfflineException());
            } else {
                galvatroService.getSkillsPassportCollection(userId, new Callback<SkillsPassportCollection>() {
                    @Override
                    public void onFailure(@NonNull Call<SkillsPassportCollection> call, @NonNull Throwable t) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Get User Skills Info Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<SkillsPassportCollection> call,
                                           @NonNull Response<SkillsPassportCollection> response) {
                        if (response.isSuccessful()) {
                            subscriber.onSuccess(response.body());
                        } else {
                            String error = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.d("Failed to get User Skills Info==>> " + error);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }
                });
            }
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getUserSkillsInfo ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }

    /**
     * The isAdmin flag is forwarded to the service along with the whole list of user ids, in one
     * request.
     */
    private void removeUserFromGroup(final ArrayList<Integer> userIds, final int groupId, final boolean isAdmin,
                                     final SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            galvatroService.removeTeamUsers(userIds, groupId, isAdmin, new Callback<ResponseResult>() {
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("removeUserFromGroup API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }

                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    // The server body is discarded and replaced with a "success" marker.
                    if (response.isSuccessful()) {
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        subscriber.onSuccess(responseResult);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to remove member from group ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in removeUserFromGroup ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }

    /**
     * Marks every content item whose id contains the suffix (from the last '@') of a completed
     * module as completed.
     */
    private static CourseStructure markCompletedItems(CourseStructure structure, CourseCompleted completed) {
        if (structure != null && completed != null) {
            List<String> completedModule = completed.completedModule;
            if (completedModule != null) {
                for (String module : completedModule) {
                    String moduleSuffix;
                    // Modules without an '@' have no suffix and are skipped, so they never mark
                    // anything as completed.
                    if (module.lastIndexOf("@") > -1) {
                        // The suffix keeps the '@' itself. For example, "a@b@c12" gives "@c12",
                        // and any item id containing "@c12" is marked. The '@' in the suffix stops
                        // matches on a bare "c12" found elsewhere in an id.
                        moduleSuffix = module.substring(module.lastIndexOf("@"));
                    } else {
                        moduleSuffix = null;
                    }
                    if (moduleSuffix != null) {
                        List<CourseChapter> chapters = structure.chapters;
                        if (chapters != null) {
                            for (CourseChapter chapter : chapters) {
                                if (chapter != null) {
                                    List<CourseSequential> sequentials = chapter.sequentials;
                                    // Empty or null lists at any level are skipped, so a partly
                                    // filled structure is walked without failing.
                                    if (sequentials != null && sequentials.size() > 0) {
                                        for (CourseSequential sequential : chapter.sequentials) {
                                            if (sequential != null) {
                                                List<CourseVertical> verticals = sequential.verticals;
                                                if (verticals != null && verticals.size() > 0) {
                                                    for (CourseVertical vertical : sequential.verticals) {
                                                        if (vertical != null) {
                                                            List<CourseContentItem> contentItems = vertical.contentItems;
                                                            if (contentItems != null && contentItems.size() > 0) {
                                                                for (CourseContentItem item : vertical.contentItems) {
                                                                    String id = item.id;
                                                                    // A plain substring test, so one completed module
                                                                    // can mark several items whose ids share the same
                                                                    // suffix.
                                                                    if (id != null && id.contains(moduleSuffix)) {
                                                                        // Only ever sets the completed status and never
                                                                        // clears it, so repeated or duplicate modules leave
                                                                        // the result unchanged.
                                                                        item.status = EdDataConstant.completedStatus;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return structure;
    }

    /**
     * The interface methods below wrap callback-style private helpers in Singles. Each request
     * starts only when the Single is subscribed to, and starts again on every new subscription.
     */
    @Override
    public Single<Boolean> checkAccountExists(final String remoteUserId) {
        // The remote user id is handed to cancelPayment, and whatever that helper emits becomes
        // the Boolean result.
        return Single.create(subscriber -> cancelPayment(remoteUserId, subscriber));
    }

    @Override
    public Single<User> fetchUserByUsername(final String userName, boolean isJwt) {
        return Single.create(subscriber -> getUser(userName, isJwt, subscriber));
    }

    @Override
    public Single<RegisterUserForVILT> registerUserForVilt(final int id, final String data) {
        return Single.create(subscriber -> registerUserWithVILT(id, data, subscriber));
    }

    @Override
    public Single<Search> searchContent(final String query, final ArrayList<String> contentTypeList,
                                        final int page, final int perPage,
                                        final ArrayList<String> cardTypesList,
                                        final String publishFrom, final boolean sortByLabel,
                                        final ArrayList<String> tagsList,
                                        final ArrayList<String> channelIds,
                                        final String searchPreference,
                                        final String sortBy) {
        return Single.create(subscriber -> search(query, contentTypeList,
                page, perPage, cardTypesList, publishFrom, sortByLabel, tagsList, channelIds, searchPreference, sortBy, subscriber));
    }

    @Override
    public Single<TeamsAndIndividuals> fetchTeamsAndIndividuals(final int page,
                                                                final int size,
                                                                final String type,
                                                                final String domainName,
                                                                final String query,
                                                                final boolean fetchCurrentUser,
                                                                final boolean includeUnreferenced,
                                                                final boolean includeMembersCount) {
        // The query argument is accepted but not passed to getGroups.
        return Single.create(subscriber -> getGroups(page, size, type, domainName, fetchCurrentUser,
                includeUnreferenced, includeMembersCount, subscriber));
    }

    @Override
    public Single<List<Comment>> fetchComments(final String identifier, final int page, final int size) {
        return Single.create(subscriber -> getCardComments(identifier, page, size, subscriber));
    }

    @Override
    public Single<ResponseResult> deleteSubComment(final int commentId, final int subCommentId) {
        // The comment id and sub-comment id are passed to requestDeleteSubComment, in that order.
        return Single.create(subscriber -> requestDeleteSubComment(commentId, subCommentId, subscriber));
    }

    @Override
    public Single<Insight> fetchInsight(final String insightApi,
                                        final String cardSubType,
                                        final int id, final int tagId) {
        return Single.create(subscriber -> getInsightOfCardSubType2(insightApi, cardSubType, id, tagId, subscriber));
    }

    @Override
    public Single<RegistrationData> fetchRegistrationData(final int page, final int size, final String service) {
        return Single.create(subscriber -> registerUserApprovedOrDeniedState(page, size, service, subscriber));
    }

    @Override
    public Single<UploadVideoToS3BucketResponse> uploadVideoToS3Bucket(final UploadVideoStreamParameters parameters,
                                                                       final boolean isVideoStream) {
        return Single.create(subscriber -> uploadVideoToS3Bucket(parameters, isVideoStream, subscriber));
    }

    @Override
    public Single<LastAccessedCourseItem> fetchLastAccessedCourse(final String api,
                                                                  final int id,
                                                                  final String userId) {
        return Single.create(subscriber -> setCourseLastAccess(api, id, userId, subscriber));
    }

    @Override
    public Single<Feed> fetchFeed(final int x, final int id, final boolean y) {
        return Single.create(subscriber -> requestFeedEntityList(x, id, y, subscriber));
    }

    @Override
    public Single<InitialSearchResult> fetchInitialSearch() {
        // A method reference works here because getIntialSearchResult takes only the subscriber.
        return Single.create(this::getIntialSearchResult);
    }

    @Override
    public Single<List<User>> fetchUsersPage(final int page, final int user) {
        return Single.create(subscriber -> getCurators(page, user, subscriber));
    }

    @Override
    public Single<JciSumTotalAccessTokenInfo> fetchJciSumTotalAccessToken(String v, String w, String x, String y, String z, String otpToken) {
        return Single.create(subscriber -> getSumTotalAccessTokenResult2(v, w, x, y, z, otpToken, subscriber));
    }

    @Override
    public Single<ResponseResult> submitProjectGrade(final int id, final ProjectGradeData projectGradeData) {
        return Single.create(subscriber -> postProjectCardSubmissionGrade(id, projectGradeData, subscriber));
    }

    @Override
    public Single<PremiumContentData> fetchPremiumContent(final String type, final int card,
                                                          final int page, final boolean refresh,
                                                          final String api) {
        // The argument order differs from this method's signature: api comes first in the helper.
        return Single.create(subscriber -> getPremiumContent(api, type, card, page, refresh, subscriber));
    }

    @Override
    public Single<Badge> fetchBadge(final int user,
                                    final String api,
                                    final int page,
                                    final int size) {
        return Single.create(subscriber -> getUserBadgeList(user, api, page, size, subscriber));
    }

    @Override
    public Observable<ResponseResult> observeCardAction(final int id) {
        // Unlike the other methods, this returns an Observable, so it can emit more than once.
        return Observable.create(subscriber -> startVideoStream(id, subscriber));
    }

    @Override
    public Single<String> getDownloadUrl(final String api) {
        // The download url's api value is passed to
        // getNewAccessTokenForRelatedOrganizationSwitch2, which produces the String result.
        return Single.create(subscriber -> getNewAccessTokenForRelatedOrganizationSwitch2(api, subscriber));
    }

    @Override
    public Single<CustomTopic> createCustomTopic(List<String> arrData, int usersId) {
        return Single.create(subscriber -> createCustomTopic(arrData, usersId, subscriber));
    }

    @Override
    public Single<ResponseResult> voteOnCard(CardVoteParameters cardVoteParameters) {
        // Voting parameters are passed through whole; the result reports the vote outcome only.
        return Single.create(subscriber -> likeCard(cardVoteParameters, subscriber));
    }

    @Override
    public Single<CourseStructure> fetchCourseStructure(String courseIdentifier, int userId) {
        return Single.create(subscriber -> getSimplifiedCourseStructure(courseIdentifier, userId, subscriber));
    }

    @Override
    public Single<CardInnerModel> fetchCardDetails(final int x, final String api, final int page,
                                                   final int size, final boolean isCache) {
        return Single.create(subscriber -> getGroupCardList(x, api, page, size, isCache, subscriber));
    }

    @Override
    public Single<Boolean> checkMembership(String userId, final List<String> identifier) {
        // The user id and identifier list go to hasCustomTopics, which supplies the Boolean.
        return Single.create(subscriber -> hasCustomTopics(userId, identifier, subscriber));
    }

    @Override
    public Single<List<User>> fetchFollowingUsers(int users, int myId) {
        return Single.create(subscriber -> getTrustedCollaborators(users, myId, subscriber));
    }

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
        // observeDismissCard, postForumPost, observeJoinVideoStream) use Observable.F0 rather than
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
        return Single.create((subscriber) -> requestForumPosts(groupId, limit, offset, subscriber));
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
        return Single.create((subscriber) -> sendPersonalDetails(postPersonalDetails, subscriber));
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
        return Single.create((subscriber) -> editSmartbite(id, parameters, subscriber));
    }

    @Override
    public Single<ResponseResult> downloadReport(String id) {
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
        return Single.create(subscriber -> assignCard(parameter, subscriber));
    }

    @Override
    public Single<ManagerAssignmentModel> fetchManagerAssignments(ManagerDashboardConsumptionParameter managerDashboardConsumptionParameter) {
        return Single.create(subscriber -> getManagerDashboardAssignmentsDetails(managerDashboardConsumptionParameter,subscriber));
    }

    @Override
    public Single<Assignment> updateAssignmentStatus(String assignmentId, String status) {
        return Single.create(subscriber -> updateAssignmentStatus(assignmentId, status, subscriber));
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
        return Single.create(subscriber -> requestAgoraDetails(subscriber));
    }

    @Override
    public Single<User> fetchUserByHandle(String userFoundKey) {
        return Single.create(subscriber -> signUpSendConfirmationEmail(userFoundKey, subscriber));
    }

    @Override
    public Single<SearchPromotionalCourse> searchPromotionalCourses(String entityType, String searchType, int entityId, int teamId) {
        return Single.create(subscriber -> requestPromotionalCourseSearch(entityType, searchType, entityId, teamId, subscriber));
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
        return Single.create(subscriber -> loadStructuredItemsByIds(ids,isPathway, subscriber));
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
    public Single<ResponseResult> resetNotificationCount(String seenAt) {
        return Single.create(subscriber -> resetNotificationCount(seenAt, subscriber));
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
    public Single<ResponseResult> unsubscribeAllNotifications(String url) {
        return Single.create(subscriber -> unsubscribeAllNotification(url, subscriber));
    }

    @Override
    public Observable<ResponseResult> observeJoinVideoStream(int cardId) {
       // Like observeDismissCard, this takes only cardId and produces an Observable through
       // Observable.F0.
       return Observable.create((subscriber) -> joinVideoStream(cardId, subscriber));
    }

    @Override
    public Single<Boolean> logoutUser() {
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
        return Single.create(subscriber -> requestFspFormInformations(subscriber));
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
            sendReminder(sendReminderParameter, singleSubscriber);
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
            requestWalletPayment(cardId, slug, cardPrice, singleSubscriber);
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
        return Single.create(singleSubscriber -> requestPwcRecords(cardId, singleSubscriber));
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
        return Single.create(subscriber -> getClcData(subscriber));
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
        return Single.create(singleSubscriber -> postInsight(postNewInsightParameters, singleSubscriber));
    }

    @Override
    public Single<LedgerIncentiveAmount> applyGOI(int ledgerId) {
        // The ledger id is the only input forwarded with the subscriber.
        return Single.create(singleSubscriber -> applyGOI(ledgerId, singleSubscriber));

    }

    @Override
    public Single<ResponseResult> logoutSession(String sessionId) {
        return Single.create(singleSubscriber -> deleteCard(sessionId, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> setItemActive(int userId, boolean isAccept) {
        return Single.create(singleSubscriber -> requestAcceptDeclineGroupInvite(userId, isAccept, singleSubscriber));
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
        return Single.create(singleSubscriber -> requestPinCodeSearch(searchWord, token, page, limit, singleSubscriber));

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
        return Single.create(singleSubscriber -> bookmarkCard(bookmarkTopicsCardParameters, singleSubscriber));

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
    public Single<ResponseResult> reportComment(int commentId, String reason) {
        return Single.create(singleSubscriber -> commentReporting(commentId, reason, singleSubscriber));
    }

    @Override
    public Single<UsersModel> searchUsersByIds(String searchWord, int offset, int limit, boolean includeDisabled, String userTypeQuery, ArrayList<Integer> ids) {
        // The id list is forwarded as given, so an empty or null list reaches the request
        // unchanged.
        return Single.create(singleSubscriber -> getSmartSearchUser(searchWord, offset, limit, includeDisabled, userTypeQuery, ids, singleSubscriber));

    }

    @Override
    public Single<AddSearchHistoryResult> addSearchHistory(AddSearchHistoryParameter searchParameter) {
        return Single.create(singleSubscriber -> addSearchHistory(searchParameter, singleSubscriber));
    }

    @Override
    public Single<Insight> fetchInsightSummary(int userId, int limit, String userName) {
        return Single.create(singleSubscriber -> getSharedCards(userId, limit, userName, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> inviteUsersToGroup(InviteUserGroup inviteUserGroup, int id) {
        return Single.create(singleSubscriber -> requestInviteUserToGroup(inviteUserGroup, id, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> rejectRequest(int notificationId) {
        return Single.create(singleSubscriber -> requestDeleteSkillsPassportCredential(notificationId, singleSubscriber));

    }

    @Override
    public Single<ResponseResult> markNotificationRead(int notificationId) {
        return Single.create(singleSubscriber -> readNotification(notificationId, singleSubscriber));

    }

    @Override
    public Single<SearchTopicInnerModel> searchTopics(String token, String searchWord, String lastCursor, String mode, ArrayList<String> supportedContentTypes) {
        // The last two arguments swap places: supportedContentTypes goes ahead of mode. The types
        // differ, so a mismatch here would fail to compile rather than pass silently.
        return Single.create(singleSubscriber -> searchTopics(token, searchWord, lastCursor, supportedContentTypes, mode, singleSubscriber));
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
        return Single.create(singleSubscriber -> requestTeamSearch(searchWord, page, limit, cards, singleSubscriber));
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
        return Single.create(singleSubscriber -> updateSkillsPassportCredential(acquisitionId, postSkillsPassportCredentialModel, singleSubscriber));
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
        return Single.create(singleSubscriber -> requestRecommendedUsers(page, perPage, shouldExcludeAlreadyFollowed, singleSubscriber));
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
        return Single.create(singleSubscriber -> requestEnrollCourseEvent(cardId, key, singleSubscriber));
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

    /**
     * Returns an Observable rather than a Single, so the posting helper may emit more than one
     * Comment before it completes.
     */
    @Override
    public Observable<Comment> observeComments(int cardId, PostNewCommentParameters parameters)
    {
        return Observable.create(subscriber -> postForumComment(cardId, parameters, subscriber));
    }

    @Override
    public Single<SkillModel> updateUserSkill(AddAndUpdateUserSkillsItem item)
    {
        return Single.create(subscriber -> addUserSkills(item, subscriber));
    }

    @Override
    public Single<List<LedgerIncentive>> fetchLedgerIncentives()
    {
        return Single.create(subscriber -> getLedgerIncentiveList(subscriber));
    }

    /**
     * Delegates to sendMagicLinkToLogin for the given email address.
     */
    @Override
    public Single<ResponseResult> requestMagicLink(String email)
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
        return Observable.create(subscriber -> uploadVideoStreamToAWS(parameters, subscriber));
    }

    @Override
    public Single<AddToPathwayModel> addSmartBiteToPathway(String pathwayId, AddSmartBiteToPathwayParameter parameter)
    {
        return Single.create(subscriber -> addSmartBiteToPathway(pathwayId, parameter, subscriber));
    }

    @Override
    public Single<MarkAsComplete> markContentComplete(UserContentCompletion completion, boolean isCompleted, String state, String source)
    {
        return Single.create(subscriber -> userContentCompletions(completion, isCompleted, state, source, subscriber));
    }

    @Override
    public Single<ProjectCardMetricInfo> fetchProjectCardMetrics(int cardId)
    {
        return Single.create(subscriber -> getProjectCardMetricDetail(cardId, subscriber));
    }

    @Override
    public Single<EnrolledCourses> fetchEnrolledCoursesByUser(String apiEndpoint)
    {
        return Single.create(subscriber -> getEnrolledCourses(apiEndpoint, subscriber));
    }

    /**
     * The helper takes activityId before userId, the reverse of this method's own parameter order.
     * Keep that order if either signature changes, since both are Strings and a swap would still
     * compile.
     */
    @Override
    public Single<JciSumTotalActivityDetail> fetchJciActivityDetail(String userId, String activityId, String activityType)
    {
        return Single.create(subscriber -> getSumTotalActivityDetailResult2(activityId, userId, activityType, subscriber));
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
        return Single.create(subscriber -> postAadhaarInformation2(registration, subscriber));
    }

    @Override
    public Single<SmartSearchItem> searchSmartItems(String query, SmartSearchParameter parameter)
    {
        return Single.create(subscriber -> openSmartSearchContentItems(query, parameter, subscriber));
    }

    /**
     * Uses a raw Observable, so callers get no element type and must cast whatever the completion
     * helper emits.
     */
    @Override
    public Observable observeCompletion(int id)
    {
        return Observable.create(subscriber -> putVideoStreamRetranscode(id, subscriber));
    }

    @Override
    public Single<MarkAsComplete> markCourseComplete(String contentId, boolean isCompleted, String state, String source)
    {
        return Single.create(subscriber -> requestUserContentCompletions(contentId, isCompleted, state, source, subscriber));
    }

    @Override
    public Single<User> fetchCurrentUser()
    {
        return Single.create(subscriber -> getCurrentUser(subscriber));
    }

    @Override
    public Single<ChannelInnerModel> fetchChannelByTag(int page, int limit, String tag, String sortBy)
    {
        return Single.create(subscriber -> getAllChannels2(page, limit, tag, sortBy, subscriber));
    }

    @Override
    public Single<LedgerList> fetchLedgerList()
    {
        return Single.create(subscriber -> getLedgersList(subscriber));
    }

    @Override
    public Single<ChannelInnerModel> fetchChannelByFlags(int page, int limit, Boolean firstFlag, Boolean secondFlag, String query, String sortBy)
    {
        return Single.create(subscriber -> getMyChannelsSubCategoryList2(page, limit, firstFlag, secondFlag, query, sortBy, subscriber));
    }

    @Override
    public Single<ResponseResult> promoteCard(String cardId)
    {
        return Single.create(subscriber -> cardPromoteRequest(cardId, subscriber));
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
        return Single.create(subscriber -> searchChannelCards(channelId, query, page, limit, contentTypes, sources, ids, providers, levels, tags, firstFlag, secondFlag, subscriber));
    }

    @Override
    public Single<List<GroupActivityStreams>> fetchGroupActivity(int groupId, int page, int limit, boolean sort)
    {
        return Single.create(subscriber -> getGroupFeedList(groupId, page, limit, sort, subscriber));
    }

    @Override
    public Single<ProjectSubmission> submitProject(ProjectSubmissionRequest request)
    {
        return Single.create(subscriber -> postProjectCardSubmission(request, subscriber));
    }

    @Override
    public Single<Badge> fetchBadgeByName(String badgeType, boolean isPathwayBadge)
    {
        return Single.create(subscriber -> getPathwayBadgeList(badgeType, isPathwayBadge, subscriber));
    }

    @Override
    public Observable<VideoStream> observeVideoStream(int streamId)
    {
        return Observable.create(subscriber -> stopVideoStreaming(streamId, subscriber));
    }

    @Override
    public Single<WalletRecharge> fetchWalletRecharge()
    {
        return Single.create(subscriber -> getWalletRecharges(subscriber));
    }

    @Override
    public Single<ResponseResult> curateChannelCard(int id, String cardId)
    {
        return Single.create(subscriber -> publishCardCurationRequest(id, cardId, subscriber));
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
        return Single.create(subscriber -> createGroup(parameter, subscriber));
    }

    @Override
    public Single<PubnubChannel> fetchPubnubChannel()
    {
        return Single.create(subscriber -> requestUserPubnubChannelList(subscriber));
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
     * Sends the "leave" action for the video stream with this id.
     */
    @Override
    public Observable<ResponseResult> observeLeaveVideoStream(int id)
    {
        return Observable.create(subscriber -> leaveVideoStream(id, subscriber));
    }

    @Override
    public Single<Card> updateSmartbiteCard(String cardId, EditSmartbiteParameters parameters)
    {
        return Single.create(subscriber -> postToChannel(cardId, parameters, subscriber));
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
        return Single.create(subscriber -> getProjectCardSubmissions(cardId, page, perPage, subscriber));
    }

    @Override
    public Single<PaymentNewTransaction> createPaymentIntent(String cardId, String amount, String currency)
    {
        return Single.create(subscriber -> completePayment(cardId, amount, currency, subscriber));
    }

    @Override
    public Single<Followers> fetchFollowers(int userId, int page, int limit)
    {
        return Single.create(subscriber -> loadChannelFollowers(userId, page, limit, subscriber));
    }

    @Override
    public Single<Card> shareToGroup(String cardId, ShareToGroupBodyParameter parameter)
    {
        return Single.create(subscriber -> shareToGroup(cardId, parameter, subscriber));
    }

    @Override
    public Single<TeamListItem> updateGroup(int groupId, PostCreateGroupParameter parameter)
    {
        return Single.create(subscriber -> editGroup(groupId, parameter, subscriber));
    }

    @Override
    public Single<MultiQuizCard> submitQuizAnswer(String cardId, SubmittedAnswer answer, boolean isCompleted, String state, String source)
    {
        return Single.create(subscriber -> submitQuiz2(cardId, answer, isCompleted, state, source, subscriber));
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
        return Single.create(subscriber -> getChannelSearch(query, page, limit, refresh, firstFlag, types, sources, secondFlag, subscriber));
    }

    @Override
    public Single<ProgramRegistration> updateProgramRegistration(ProgramRegistration registration)
    {
        return Single.create(subscriber -> postAadhaarInformation(registration, subscriber));
    }

    @Override
    public Single<UserBadges> updateUserBadges(UserBadges badges)
    {
        return Single.create(subscriber -> postPathwayCustomBadge(badges, subscriber));
    }

    @Override
    public Single<DiscoverVideoStreamModel> fetchDiscoverStreams(int page, int perPage, boolean suggestionOnly)
    {
        return Single.create(subscriber -> getSuggestedStreams(page, perPage, suggestionOnly, subscriber));
    }

    @Override
    public Single<RecentSearchModel> fetchRecentSearches()
    {
        return Single.create(subscriber -> requestRecentSearch(subscriber));
    }

    @Override
    public Single<AssignableTeamAndIndividual> fetchAssignableTeams(String query, String type, int page, int limit, String cardId)
    {
        return Single.create(subscriber -> getAssignableTeamAndIndividual(query, type, page, limit, cardId, subscriber));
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
        return Single.create(subscriber -> submitItemList(values, subscriber));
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
        return Single.create(subscriber -> updateLinkCardImage(id, update, subscriber));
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
        return Single.create(subscriber -> addSmartCardToPathway(pathwayId, pathway, subscriber));
    }

    @Override
    public Single<BookmarkEntity> fetchBookmark(int page, int limit, ArrayList<String> types)
    {
        return Single.create(subscriber -> getBookmarkedSmartbites(page, limit, types, subscriber));
    }

    /**
     * Delegates to unBookmarkCard, which removes the bookmark for the card id and card type in the
     * parameter.
     */
    @Override
    public Single<ResponseResult> removeBookmark(BookmarkCardParameter parameter)
    {
        return Single.create(subscriber -> unBookmarkCard(parameter, subscriber));
    }

    @Override
    public Single<GroupMember> fetchGroupMember(int groupId, String userId)
    {
        return Single.create(subscriber -> getProjectCardUserList(groupId, userId, subscriber));
    }

    /**
     * Delegates to deleteCardComment for the given card and comment ids.
     */
    @Override
    public Single<ResponseResult> deleteCardComment(String smartcardId, int commentId)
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
        return Single.create(subscriber -> getSumTotalActivityContent2(reportId, reportType, format, subscriber));
    }

    @Override
    public Single<TeamsAndIndividuals> fetchTeamsAndUsers(int page, int limit)
    {
        return Single.create(subscriber -> getAllGroups(page, limit, subscriber));
    }

    @Override
    public Single<ResponseResult> removeSmartcardFromPathway(String pathwayId, RemoveSmartCardToPathway pathway)
    {
        return Single.create(subscriber -> removeSmartCardToPathway(pathwayId, pathway, subscriber));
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

    @Override
    public Single<String> fetchScormContent(String contentId) {
        return Single.create(singleSubscriber -> getScormLaunchUrl(contentId, singleSubscriber));
    }

    private void getScormLaunchUrl(String cardId, final SingleSubscriber<? super String> singleSubscriber) {
        galvatroService.getScormLaunchUrl(cardId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        singleSubscriber.onSuccess(response.body().string().trim());
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                } catch (IOException e) {
                    singleSubscriber.onError(e);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                singleSubscriber.onError(t);
            }
        });
    }
}
