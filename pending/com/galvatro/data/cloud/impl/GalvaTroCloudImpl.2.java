package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.Card;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.CourseCompleted;
import com.galvatro.model.CourseStructure;
import com.galvatro.model.EditSmartbiteParameters;
import com.galvatro.model.ForumPost;
import com.galvatro.model.GroupMember;
import com.galvatro.model.PaymentNewTransaction;
import com.galvatro.model.People;
import com.galvatro.model.PostCreateGroupParameter;
import com.galvatro.model.ProjectSubmissionDetail;
import com.galvatro.model.PromotionalCourse;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.SearchChannelCardItem;
import com.galvatro.model.TeamListItem;
import com.galvatro.model.User;
import com.galvatro.model.UsersModel;
import com.galvatro.model.VideoStreamViewer;
import com.galvatro.model.WalletBalance;
import com.galvatro.model.WalletRecharge;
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
 * Adapts Retrofit callbacks from GalvatroService into RxJava subscribers. A single instance is
 * shared, so `context` and `galvatroService` are shared by every request it makes.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

    /**
     * Read only by the network checks before the public profile, follower, following and
     * promotional course requests. It must be set before any of those runs.
     */
    public Context context;
    private GalvatroService galvatroService;
    private static final String joinAction = "join";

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

        galvatroService.removeTopic(courseId, new Callback<ResponseResult>() {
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
            galvatroService.editSmartbiteByKey(slug, parameter, new Callback<Card>() {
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
            galvatroService.getVideoStreamViewer(id, page, per_page, new Callback<VideoStreamViewer>() {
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
        implementation.getRtmHistoricalMessages(observer, channelUuid, beforeTime, afterTime, sortOrder);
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
                                    List<Integer> excludeTopicIds, List<Integer> excludeChannelIds,
                                    List<Integer> topicIds, List<Integer> channelIds,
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
        implementation.getChannelFollowers4(observer, subjectIds, limit, channelId, nextPage);
    }

    /**
     * Static wrapper around `markCompletedItems` that returns whatever it produces for the given
     * structure and completion data.
     */
    public static CourseStructure withCourseCompleted(CourseStructure courseStructure,
                                                      CourseCompleted courseCompleted) {
        return markCompletedItems(courseStructure, courseCompleted);
    }
}
