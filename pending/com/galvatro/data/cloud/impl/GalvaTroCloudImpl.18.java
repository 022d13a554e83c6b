package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.Badge;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.CardVoteParameters;
import com.galvatro.model.Comment;
import com.galvatro.model.CourseChapter;
import com.galvatro.model.CourseCompleted;
import com.galvatro.model.CourseContentItem;
import com.galvatro.model.CourseSequential;
import com.galvatro.model.CourseStructure;
import com.galvatro.model.CourseVertical;
import com.galvatro.model.CustomTopic;
import com.galvatro.model.EnrolledCourses;
import com.galvatro.model.ExternalLMSCourseList;
import com.galvatro.model.Feed;
import com.galvatro.model.InitialSearchResult;
import com.galvatro.model.Insight;
import com.galvatro.model.JciSumTotalAccessTokenInfo;
import com.galvatro.model.LastAccessedCourseItem;
import com.galvatro.model.MobileVerificationResponse;
import com.galvatro.model.PostMobileVerificationModel;
import com.galvatro.model.PostPersonalDetailsResponse;
import com.galvatro.model.PremiumContentData;
import com.galvatro.model.ProjectGradeData;
import com.galvatro.model.RegisterUserForVILT;
import com.galvatro.model.RegistrationData;
import com.galvatro.model.RemoveSmartCardToPathway;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.Search;
import com.galvatro.model.SkillsPassportCollection;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.model.UploadVideoStreamParameters;
import com.galvatro.model.UploadVideoToS3BucketResponse;
import com.galvatro.model.User;
import com.galvatro.model.UsersModel;
import com.galvatro.restapi.GalvatroService;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

@Singleton
public class GalvaTroCloudImpl implements Cloud {

    private static final String joinAction = "join";

    public Context context;

    private GalvatroService galvatroService;

    /**
     * Succeeds with a freshly built ResponseResult whose status is "success", not the response
     * body. Callers only learn that the call succeeded.
     */
    private void deleteTeamFeedComment(final int commentId, final SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            // The callback runs later. The catch below only covers exceptions thrown while the
            // request is being issued.
            galvatroService.deleteTeamFeedComment(commentId, new Callback<ResponseResult>() {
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
            galvatroService.getUsers(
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
            galvatroService.getExternalLMSCourseCard(api, source, page, size, userId, status, query, new Callback<ExternalLMSCourseList>() {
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
                galvatroService.getPostComments(postId, page, size, new Callback<List<Comment>>() {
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
                galvatroService.getUserSkillsInfo(userId, new Callback<SkillsPassportCollection>() {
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
    private void removeUserFromGroup(final ArrayList<String> userIds, final int groupId, final boolean isAdmin,
                                     final SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            galvatroService.removeUserFromGroup(userIds, groupId, isAdmin, new Callback<ResponseResult>() {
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
                                                                        item.status = EdDataConstant.courseItemCompletedStatus;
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
    public Single<ResponseResult> sendRatingResponse(final int cardId, final int rating) {
        // The card id and rating are passed to requestDeleteSubComment, in that order.
        return Single.create(subscriber -> requestDeleteSubComment(cardId, rating, subscriber));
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
    public Single<UploadVideoToS3BucketResponse> uploadVideoToS3Bucket(final UploadVideoStreamParameters obj,
                                                                       final boolean isVideoStream) {
        return Single.create(subscriber -> uploadVideoStream(obj, isVideoStream, subscriber));
    }

    @Override
    public Single<LastAccessedCourseItem> fetchLastAccessedCourse(final String api,
                                                                  final int id,
                                                                  final String userId) {
        return Single.create(subscriber -> setCourseLastAccess(api, id, userId, subscriber));
    }

    @Override
    public Single<Feed> fetchFeed(final int x, final int id, final boolean y) {
        return Single.create(subscriber -> getFeedEntityList(x, id, y, subscriber));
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
    public Single<ResponseResult> submitProjectGrade(final int id, final ProjectGradeData obj) {
        return Single.create(subscriber -> postProjectCardSubmissionGrade(id, obj, subscriber));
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
        return Single.create(subscriber -> postCustomTopic(arrData, usersId, subscriber));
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
}
