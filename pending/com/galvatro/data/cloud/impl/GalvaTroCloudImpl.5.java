package com.galvatro.data.cloud.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.comment.exception.CommentNotFoundException;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.service.GalvaTroRestfulService;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.AccessToken;
import com.galvatro.model.AddSearchHistoryParameter;
import com.galvatro.model.AddSearchHistoryResult;
import com.galvatro.model.Card;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.CardVoteParameters;
import com.galvatro.model.CommentsBody;
import com.galvatro.model.ContentAnalytics;
import com.galvatro.model.MobileVerificationResponse;
import com.galvatro.model.PostMobileVerificationModel;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.RtmMessageHistoryResource;
import com.galvatro.model.RtmMessageHistoryResourceAPIParameters;
import com.galvatro.model.RtmMessageHistoryResourceFilterParams;
import com.galvatro.model.SendReminderParameter;
import com.galvatro.model.TeamListItem;
import com.galvatro.model.User;
import com.galvatro.model.agora.AgoraTokenDetails;
import com.galvatro.restapi.GalvatroService;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.SingleSubscriber;

import timber.log.Timber;

@Singleton
public class GalvaTroCloudImpl implements Cloud {

    /**
     * String constant for the join action, kept next to the leave action.
     */
    private static final String joinAction = "join";
    private static final String LEAVE_ACTION = "leave";
    public Context context;
    private GalvatroService galvatroService;

    private GalvaTroRestfulService restfulService;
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
            galvatroService.addListToItems(idList, curatorId,new Callback<ResponseResult>() {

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
                fetchRtmHistoryByResourceId(observer,authToken,agoraProductId,channelId,aPIParameters.filter.resourceId);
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
     * Calls deleteCardById with userCardId. A successful response yields a locally built "success"
     * result.
     */
    private void addManager(int userCardId, SingleSubscriber observer) {

        try {
            galvatroService.deleteCardById(userCardId, new Callback<ResponseResult>() {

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
            galvatroService.getAccessToken3(new Callback<AccessToken>() {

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
            galvatroService.updateAgoraTokenV2(channelId,agoraTokenDetails,new Callback<AgoraTokenDetails>() {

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


}
