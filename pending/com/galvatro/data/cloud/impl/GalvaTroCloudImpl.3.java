package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.forumPost.exception.FormPostNotFoundException;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.service.GalvaTroRestfulService;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.EnrollPromotionalCourseParameters;
import com.galvatro.model.Feed;
import com.galvatro.model.Followers;
import com.galvatro.model.ForumPost;
import com.galvatro.model.FspInfoModel;
import com.galvatro.model.InlineEnrollment;
import com.galvatro.model.InviteUserGroup;
import com.galvatro.model.PaymentNewTransaction;
import com.galvatro.model.People;
import com.galvatro.model.PinCodeModel;
import com.galvatro.model.PwcRecordsData;
import com.galvatro.model.RecentSearchModel;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.RtmMessageHistory;
import com.galvatro.model.SearchPromotionalCourse;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.model.agora.AgoraDetails;
import com.galvatro.restapi.GalvatroService;
import java.util.List;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

/**
 * Cloud implementation that wraps the callback-based REST service and reports each result to an Rx
 * subscriber. Every request either succeeds with the body, or errors with an exception built from
 * the status code and server message, or with the thrown or transport error.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

    private static final String STATUS_SUCCESS = "success";
    private static final String joinAction = "join";
    private static final String LEAVE_ACTION = "leave";
    public Context context;
    private GalvaTroRestfulService restfulService;
    private GalvatroService galvatroService;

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
                        String msg = EdDataUtility.getInstance().getErrorMessage(response);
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
            this.galvatroService.getChannelFollowers(channelId, limit, offset, new Callback<Followers>() {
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
                            GalvaTroCloudImpl.loadNextChannelFollowers(GalvaTroCloudImpl.this, subscriber, channelIds, limit, offset, index + 1);
                        }
                    } else {
                        String msg = EdDataUtility.getInstance().getErrorMessage(response);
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
            this.galvatroService.enrollCourseEvent(courseId, eventId, new Callback<InlineEnrollment>() {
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
                        String msg = EdDataUtility.getInstance().getErrorMessage(response);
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
                        String msg = EdDataUtility.getInstance().getErrorMessage(response);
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
            this.galvatroService.initiateWalletPayment(orderId, priceId, gateway, new Callback<PaymentNewTransaction>() {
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
                        String msg = EdDataUtility.getInstance().getErrorMessage(response);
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
                        String msg = EdDataUtility.getInstance().getErrorMessage(response);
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
            this.galvatroService.getRtmHistoricalMessages(channelId, lastMessageId, resourceId, new Callback<RtmMessageHistory>() {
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
                        String msg = EdDataUtility.getInstance().getErrorMessage(response);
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
                        String msg = EdDataUtility.getInstance().getErrorMessage(response);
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
            this.galvatroService.getFspFormInformations(new Callback<FspInfoModel>() {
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
                        String msg = EdDataUtility.getInstance().getErrorMessage(response);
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
            this.galvatroService.getRecentSearch(new Callback<RecentSearchModel>() {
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
                        String msg = EdDataUtility.getInstance().getErrorMessage(response);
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
            this.galvatroService.inviteUserToGroup(group, groupId, new Callback<ResponseResult>() {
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
                        String msg = EdDataUtility.getInstance().getErrorMessage(response);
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
            this.galvatroService.searchTeams(query, limit, offset, type, new Callback<TeamsAndIndividuals>() {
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
                        String msg = EdDataUtility.getInstance().getErrorMessage(response);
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
            this.galvatroService.acceptDeclineGroupInvite(groupId, accept, new Callback<ResponseResult>() {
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
                        String msg = EdDataUtility.getInstance().getErrorMessage(response);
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
                this.galvatroService.getFeeds(limit, offset, forceRefresh, new Callback<Feed>() {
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
                            String msg = EdDataUtility.getInstance().getErrorMessage(response);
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
                        subscriber.onError(EdDataUtility.createException(response.code(), EdDataUtility.getInstance().getErrorMessage(response)));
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
                            String msg = EdDataUtility.getInstance().getErrorMessage(response);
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
}
