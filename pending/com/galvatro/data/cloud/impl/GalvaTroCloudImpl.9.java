package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.service.GalvaTroRestfulService;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.CandidatesKey;
import com.galvatro.model.Card;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.CardReportIt;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.Comment;
import com.galvatro.model.LedgerIncentive;
import com.galvatro.model.LedgerIncentiveAmount;
import com.galvatro.model.LedgerList;
import com.galvatro.model.MultiQuizCard;
import com.galvatro.model.PostFspEligibility;
import com.galvatro.model.PostFspEligibilityResponse;
import com.galvatro.model.PostNewCommentParameters;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.SubmittedAnswer;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.model.UsersModel;
import com.galvatro.model.VideoStream;
import com.galvatro.model.agora.CloudRecordingParameter;
import com.galvatro.model.agora.CloudRecordingResponse;
import com.galvatro.restapi.GalvatroService;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

/**
 * this class implements all the methods
 * defined in Cloud interface
 * It basically makes calls to Retrofit which
 * fetches data from the REST API.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

    public Context context;

    private GalvaTroRestfulService restfulService;

    private GalvatroService galvatroService;

    private static final String joinAction = "join";
    private static final String LEAVE_ACTION = "leave";

    /**
     * Sends one stop request for a cloud recording under the header override given by user. The
     * result goes to the subscriber exactly once: the response body on a 2xx code, or an exception
     * built from the code and error text otherwise.
     */
    private void stopAgoraCloudRecording(String user, String channelName, String recordIdParam
            , String resourceId, String recordType, String sid, final CloudRecordingParameter cloudRecordingParameter
            , final SingleSubscriber<CloudRecordingResponse> subscriber) {
        try {
            // The override is set on the shared interceptor before the request goes out, so it
            // applies to this call. Each exit path below clears it again; leaving it set would
            // carry this user's header into later requests.
            DefaultInterceptor.getInstance(context).setHeaderOverride(user);
            galvatroService.stopCloudRecording(channelName, recordIdParam, resourceId, recordType, sid, cloudRecordingParameter, new Callback<CloudRecordingResponse>() {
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
                        if (EdDataConstant.LOG_ENABLED) {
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
                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.e("Stop Agora Cloud Recording API Response Failure ==>> %s", t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });

        } catch (Exception e) {
            // Covers a throw from setting up or enqueuing the call, when neither callback will
            // ever run and so cannot clear the override.
            DefaultInterceptor.getInstance(context).clearHeaderOverride();
            if (EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception caught in stopAgoraCloudRecording ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * The endpoint returns no body, so success is reported as a plain true and any non-2xx code
     * becomes an error.
     */
    private void cancelPayment(String paymentIntentId, final SingleSubscriber<Boolean> subscriber) {
        try {
            galvatroService.fetchVoidByName(paymentIntentId, new Callback<Void>() {
                @Override
                public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(true);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.LOG_ENABLED) {
                            Timber.e("Failed to cancelPayment ==>> %s", error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.e("cancelPayment API Response Failure ==>> %s", t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception caught in cancelPayment ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Fetches the candidates key. A 2xx body, even a null one, goes to onSuccess; any other code
     * becomes an exception built from the status code and error text.
     */
    private void getCandidatesKey(final SingleSubscriber<CandidatesKey> subscriber) {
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
                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.e("Error while hitting getCandidatesKey API %s", t.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception caught in getCandidatesKey ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Looks up one ledger incentive by id, using the same success and error mapping as the other
     * single-value calls.
     */
    private void getLedgerIncentive(final int id, final SingleSubscriber<LedgerIncentiveAmount> subscriber) {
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
                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.e("Error while hitting getLedgerIncentive API"
                                + t.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            // This catch path only logs when logging is on, so the subscriber receives no signal
            // from it.
            if (EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception inside getLedgerIncentive : " + e.getMessage());
            }
        }
    }

    /**
     * The query string goes to the channel search endpoint as given; an empty or null value is not
     * checked here.
     */
    private void getSmartSearchChannel(String queryString, final SingleSubscriber<ChannelInnerModel> subscriber) {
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
                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.e("Error while hitting getSmartSearchChannel API ==>> %s", t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception caught in getSmartSearchChannel ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Posts the eligibility payload. A 2xx body is forwarded as is, and a non-2xx code becomes an
     * exception built from the code.
     */
    private void postDbtEligibilityDetails(PostFspEligibility eligibility, final SingleSubscriber<PostFspEligibilityResponse> subscriber) {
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
                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.e("Error while hitting postDbtEligibilityDetails API"
                                + t.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            // This catch path only logs, so the subscriber receives no signal from it.
            if (EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception inside postDbtEligibilityDetails : " + e.getMessage());
            }
        }
    }

    /**
     * Uses the multi-event Subscriber contract: on success it emits one onNext and then
     * onCompleted. On failure it emits onError only, with no completion after it.
     */
    private void stopVideoStreaming(int videoStreamId, final Subscriber<VideoStream> subscriber) {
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
                        if (EdDataConstant.LOG_ENABLED) {
                            Timber.e("Failed to stop the current videostreaming ==>> %s", error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<VideoStream> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.e("Failed to stop videostream API, Response Failure ==>> %s", t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.LOG_ENABLED) {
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
    private void cardPromoteRequest(String cid, final SingleSubscriber<ResponseResult> subscriber) {
        try {
            galvatroService.deleteItemByKey(cid, new Callback<ResponseResult>() {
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
                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.e("Error while hitting cardPromoteRequest API %s", t.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception caught in cardPromoteRequest ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Fetches a single card by cid. A 2xx body is forwarded even when it is null.
     */
    private void getCard(final String cid, final SingleSubscriber<Card> subscriber) {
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
                        if (EdDataConstant.LOG_ENABLED) {
                            Timber.e("Failed to get card ==>> %s", error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.e("Get Card API Response Failure ==>> %s", t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception caught in getCard ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Fetches the full incentive list. The list from a 2xx body is forwarded as given and may be
     * empty or null.
     */
    private void getLedgerIncentiveList(final SingleSubscriber<List<LedgerIncentive>> subscriber) {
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

                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.e("Error while hitting getLedgerIncentiveList API"
                                + t.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            // This catch path only logs, so the subscriber receives no signal from it.
            if (EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception inside getLedgerIncentiveList : " + e.getMessage());
            }
        }
    }

    /**
     * offset and limit are passed to the endpoint unchanged. For example, offset 20 with limit 10
     * asks for the third page of ten results. Neither value is checked here for being negative or
     * zero.
     */
    private void getSmartSearchGroupList(int offset, int limit, String query, final SingleSubscriber<TeamsAndIndividuals> subscriber) {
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
                        if (EdDataConstant.LOG_ENABLED) {
                            Timber.e("Failed to get getSmartSearchGroupList ==>> %s", error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.e("getSmartSearchGroupList API Response Failure ==>> %s", t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception caught in getSmartSearchGroupList ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Like stopVideoStreaming, this emits one item followed by completion, or a single onError.
     */
    private void postForumComment(int forumId, PostNewCommentParameters commentParameters, final Subscriber<Comment> subscriber) {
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
                        if (EdDataConstant.LOG_ENABLED) {
                            Timber.e("Failed to post forum comment ==>> %s"
                                    , errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException
                                (response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Comment> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.e("Post Forum Comment API RESPONSE FAILURE");
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception caught in postForumComment ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Submits one quiz answer along with the client flag and optional impression and assessment
     * ids.
     */
    private void submitQuiz2(String id, SubmittedAnswer submittedAnswer, boolean isNativeClient, String impressionId, String jobSeekerAssessmentId, final SingleSubscriber<MultiQuizCard> subscriber) {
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
                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.e("Error while hitting submitQuiz API %s", t.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.LOG_ENABLED) {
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
    private void cardReportIt(CardReportIt cardReportIt, final SingleSubscriber<Boolean> subscriber) {
        try {
            galvatroService.reportCard(cardReportIt, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    // isSuccessful already requires 200 to 299, so the code check narrows the true
                    // case down to exactly 200.
                    subscriber.onSuccess(
                            response.isSuccessful() && response.code() == 200
                    );

                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    subscriber.onError(t);

                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.e("Error while hitting cardReportIt API" +
                                t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception caught in cardReportIt ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Checks network state before building a request. When offline, the subscriber gets an
     * OfflineException at once and no call is made.
     */
    private void getChannelCardContent(int channelId, ArrayList<String> contentTypesFilter, ArrayList<String> sortOrder, int offset, int limit, boolean cardView, final SingleSubscriber<CardInnerModel> subscriber) {
        // Relies on context being set; this check and the interceptor are the places in this class
        // that read it.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                // The filter and sort lists and the paging values go to the endpoint unchanged.
                // Null or empty lists are not replaced here.
                galvatroService.getCardInnerByLists(channelId, contentTypesFilter, sortOrder, offset, limit, cardView, new Callback<CardInnerModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CardInnerModel> call,
                                           @NonNull Response<CardInnerModel> response) {
                        if (response.isSuccessful()) {
                            CardInnerModel videoStreams = response.body();
                            subscriber.onSuccess(videoStreams);
                        } else {
                            String error = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.LOG_ENABLED) {
                                Timber.e("Failed to get following channels videoStreams==>> %s", error);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                        if (EdDataConstant.LOG_ENABLED) {
                            Timber.e("Get Following Channels videoStreams API Response Failure ==>> %s", t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.LOG_ENABLED) {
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
    private void getLedgersList(SingleSubscriber<LedgerList> subscriber) {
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
                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.e("Error while hitting getLedgersList API"
                                + t.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            // This catch path only logs, so the subscriber receives no signal from it.
            if (EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception inside getLedgersList : " + e.getMessage());
            }
        }
    }

    /**
     * All search parameters go to the endpoint unchanged, including campaignId and the followed-by
     * id list, which may be null.
     */
    private void getSmartSearchUser(String queryString, int offset, int limit, boolean showBlockedUsersOnly, String campaignId, ArrayList<Integer> userFollowedBy, final SingleSubscriber<UsersModel> subscriber) {
        try {
            galvatroService.getUsersByString(queryString, offset, limit, showBlockedUsersOnly, campaignId, userFollowedBy, new Callback<UsersModel>() {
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
                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.e("Error while hitting getSmartSearchUser API"
                                + t.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception caught in getSmartSearchUser ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Posts a comment to a feed item within a group. The created comment from a 2xx body is
     * forwarded; a non-2xx code becomes an exception built from the code and error text.
     */
    private void postGroupFeedComment(int feedId, PostNewCommentParameters commentParameters, int groupId, final SingleSubscriber<Comment> subscriber) {
        try {
            galvatroService.postComment(feedId, commentParameters, groupId, new Callback<Comment>() {
                @Override
                public void onResponse(@NonNull Call<Comment> call, @NonNull Response<Comment> response) {
                    if (response.isSuccessful()) {
                        Comment comment = response.body();
                        subscriber.onSuccess(comment);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.LOG_ENABLED) {
                            Timber.e("Failed to get postGroupFeedComment ==>> %s", error);
                        }
                        // The exception carries the HTTP status, so callers can tell codes apart
                        // after the error text has been logged.
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Comment> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.e("postGroupFeedComment API Response Failure ==>> %s", t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception caught in postGroupFeedComment ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

}
