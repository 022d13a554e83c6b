package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.comment.exception.CommentNotFoundException;
import com.galvatro.data.feature.forumPost.exception.FormPostNotFoundException;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.AssignmentCollection;
import com.galvatro.model.CardVoteParameters;
import com.galvatro.model.Channel;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.CommentsBody;
import com.galvatro.model.DiscoverVideoStreamModel;
import com.galvatro.model.Insight;
import com.galvatro.model.JciSumTotalAccessTokenInfo;
import com.galvatro.model.Manager;
import com.galvatro.model.MarkAsComplete;
import com.galvatro.model.PollOptionResponse;
import com.galvatro.model.ProjectSubmission;
import com.galvatro.model.ProjectSubmissionRequest;
import com.galvatro.model.ResponseResult;
import com.galvatro.restapi.GalvatroService;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

@Singleton
public class GalvaTroCloudImpl implements Cloud {
    /**
     * "join" is the action string for joining.
     */
    private static final String joinAction = "join";
    public Context context;
    private GalvatroService galvatroService;

    /**
     * Each path below signals the subscriber exactly once: success, a mapped API error, a
     * transport failure, or a synchronous exception thrown while queuing the call.
     */
    private void unfollowChannel(int id, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.sendRequestById(id, new Callback<ResponseResult>() {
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
            galvatroService.getInsightsByString(url, limit, offset, new Callback<Insight>() {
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
                getChannelFollowers4(subscriber, channels, count, offset, 0);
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
                galvatroService.getAssignmentCollectionV2(limit,offset,sources,sortBy,dueDate,listType,startDate,query,new Callback<AssignmentCollection>() {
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
            galvatroService.fetchResponseById(followingUserId, new Callback<ResponseResult>() {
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
            galvatroService.getAllNotifications(new Callback<ResponseResult>() {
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

            // The url argument is passed to getChannelByName unchanged.
            galvatroService.getChannelByName(url, new Callback<Channel>() {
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
            // call carries it. It stays set for later requests that go through the same
            // interceptor.
            DefaultInterceptor.getInstance(context).setCookie(cookie);
            galvatroService.fetchRawBody(path, host, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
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
                            String errorMessage = response.code() == 401 ? EdDataConstant.invalidAuthTokenMessage :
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


}
