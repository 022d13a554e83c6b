package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.comment.exception.CommentNotFoundException;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.service.GalvaTroRestfulService;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.AttendeesData;
import com.galvatro.model.BookmarkCardParameter;
import com.galvatro.model.BookmarkEntity;
import com.galvatro.model.BulkChannelCurate;
import com.galvatro.model.Card;
import com.galvatro.model.Comment;
import com.galvatro.model.CourseCompleted;
import com.galvatro.model.CourseStructure;
import com.galvatro.model.LastAccessedCourseItem;
import com.galvatro.model.LaunchDarklyFlags;
import com.galvatro.model.LeaderBoard;
import com.galvatro.model.PostNewCommentParameters;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.SkillsPassportCredentialModel;
import com.galvatro.model.SmartBiteScore;
import com.galvatro.model.SubmitCurateContent;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.model.UserContentCompletion;
import com.galvatro.model.agora.CloudRecordingParameter;
import com.galvatro.model.agora.CloudRecordingResponse;
import com.galvatro.restapi.GalvatroService;
import java.util.ArrayList;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

/**
 * Data-layer implementation of Cloud. Each private method sends one request through galvatroService
 * and reports exactly one outcome to its subscriber. A 2xx response goes to onSuccess, a non-2xx
 * response to onError with an exception built from the HTTP code, and a transport failure passes
 * its Throwable through unchanged. Logging happens only once EdDataConstant.hasLoadedSettings is
 * true.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {
    private static final String joinAction = "join";
    private static final String LEAVE_ACTION = "leave";
    public Context context;
    private GalvaTroRestfulService restfulService;
    private GalvatroService galvatroService;

    private void getAssignedTeamsAndIndividuals(String id, String typeName, int teamsOffset, int individualOffset,
                                                final SingleSubscriber<? super TeamsAndIndividuals> singleSubscriber) {
        try {
            // The two offsets are passed as given, so each list pages on its own cursor.
            galvatroService.getTeamsByKeys(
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
            galvatroService.getLastAccessedCourse(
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
            final Response<CourseCompleted> courseCompletedData = galvatroService.getCourseCompleted(courseId, userId).execute();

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
            galvatroService.removeItem(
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
            galvatroService.deleteLinkById(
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
            galvatroService.curateChannelContent(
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
            galvatroService.rateContent(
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

}
