package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.service.GalvaTroRestfulService;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.AddChannelInGroupModel;
import com.galvatro.model.AssignmentCollection;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.ProgramRegistration;
import com.galvatro.model.ReportersModel;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.SearchTopicInnerModel;
import com.galvatro.model.UsersModel;
import com.galvatro.model.agora.AgoraTokenDetails;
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
 * Uses a singleton scope, so the context and service references held here are shared by every
 * caller of this instance.
 */
@Singleton
public class GalvaTroCloudImpl implements  Cloud{


    public Context context;


    private GalvatroService galvatroService;


    private GalvaTroRestfulService restfulService;

    /**
     * These are action values sent to updateByStringId. Their exact text is what tells the server
     * whether to join or to leave.
     */
    private static final String LEAVE_ACTION = "leave";
    private static final String joinAction = "join";







    /**
     * The isJoin flag is passed straight through, so a single request covers both joining and
     * leaving. The subscriber receives either a status-only result or exactly one error.
     */
    private void joinLeaveGroup(final int cardId, final boolean isJoin, final SingleSubscriber singleSubscriber) {

        try {

            galvatroService.setBookmarkById(cardId,isJoin, new Callback<ResponseResult>() {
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
                        String message = EdDataUtility.getInstance().getErrorMessage(response);

                        // an already accepted request is reported as a result, not as an error
                        if(message != null && message.contains("already accepted")){
                            ResponseResult responseResult = new ResponseResult();
                            responseResult.status = "already accepted";
                            singleSubscriber.onSuccess(responseResult);
                        }else {
                            if (EdDataConstant.isLoggingEnabled) {
                                Timber.e("Failed to group join/leave group ==>> " + message);
                            }
                            // The HTTP status code is kept together with the server message, so
                            // callers can branch on the code.
                            singleSubscriber.onError(EdDataUtility.getInstance().createError(response.code(), message));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull final Call<ResponseResult> call, @NonNull final Throwable e) {
                    if (EdDataConstant.isLoggingEnabled) {
                        Timber.e("joinLeaveGroup API Response Failure ==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.isLoggingEnabled) {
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

                        String message = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.isLoggingEnabled) {
                            Timber.e("Failed to get search topics ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createError(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull final Call<SearchTopicInnerModel> call, @NonNull final Throwable e) {
                    if (EdDataConstant.isLoggingEnabled) {
                        Timber.e("Get search topics API Response Failure ==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.isLoggingEnabled) {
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

                        String message = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.isLoggingEnabled) {
                            Timber.e("Failed to Acquire Recording Resource ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createError(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull final Call<CloudRecordingResponse> call, @NonNull final Throwable e) {

                    // A transport failure clears the header too; without this, a dropped
                    // connection would leave the header attached to later requests.
                    DefaultInterceptor.getInstance(context).clearTemporaryHeader();
                    if (EdDataConstant.isLoggingEnabled) {

                        Timber.e("Acquire Recording Resource API Response Failure ==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            });
        } catch (Exception e) {
            // Covers a failure while the call is being set up, where neither callback ever runs
            // and would otherwise be the only place to clear the header.
            DefaultInterceptor.getInstance(context).clearTemporaryHeader();
            if (EdDataConstant.isLoggingEnabled) {
                Timber.e("Exception caught in acquireRecordingResource ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Calls dismissById with the given id and passes the server body through on success.
     */
    private void followChannel(final int cardId, final SingleSubscriber singleSubscriber) {
        try {

            galvatroService.dismissById(cardId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull final Call<ResponseResult> call, @NonNull final Response<ResponseResult> response) {

                    if (response.isSuccessful()) {

                        singleSubscriber.onSuccess(response.body());
                    } else {

                        String message = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.isLoggingEnabled) {
                            Timber.e("Failed to Follow a Channel ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createError(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull final Call<ResponseResult> call, @NonNull final Throwable e) {
                    if (EdDataConstant.isLoggingEnabled) {
                        Timber.e("Follow Channel API Response Failure ==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.isLoggingEnabled) {
                Timber.e("Exception caught in followChannel ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Calls dismissNotificationById with the given id. The "already accepted" rule below matches
     * the one used in joinLeaveGroup.
     */
    private void getGroupAcceptInvitation(final int cardId, final SingleSubscriber singleSubscriber) {

        try {

            galvatroService.dismissNotificationById(cardId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull final Call<ResponseResult> call, @NonNull final Response<ResponseResult> response) {

                    if (response.isSuccessful()) {

                        // As with the join and leave calls, a successful response is turned into a
                        // locally built "success" result and the response body is discarded.
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        singleSubscriber.onSuccess(responseResult);
                    } else {

                        String message = EdDataUtility.getInstance().getErrorMessage(response);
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
                            if (EdDataConstant.isLoggingEnabled) {
                                Timber.e("Failed to group accept invite ==>> " + message);
                            }
                            singleSubscriber.onError(EdDataUtility.getInstance().createError(response.code(), message));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull final Call<ResponseResult> call, @NonNull final Throwable e) {
                    if (EdDataConstant.isLoggingEnabled) {
                        Timber.e("GroupAcceptInvitation API Response Failure ==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.isLoggingEnabled) {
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

            galvatroService.getReporters(new Callback<ReportersModel>() {
                @Override
                public void onResponse(@NonNull Call<ReportersModel> call, @NonNull Response<ReportersModel> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().getErrorMessage(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createError(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ReportersModel> call, @NonNull Throwable e) {
                    // The subscriber is notified before the failure is logged, so turning logging
                    // on or off never changes the order of delivery.
                    singleSubscriber.onError(e);
                    if (EdDataConstant.isLoggingEnabled) {
                        Timber.e("Error while hitting getReporters API" + e.getMessage() );
                    }
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.isLoggingEnabled) {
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
        galvatroService.updateByStringId(cardId, joinAction, new Callback<ResponseResult>() {
            @Override
            public void onResponse(@NonNull final Call<ResponseResult> call, @NonNull final Response<ResponseResult> response) {

                if (response.isSuccessful()) {
                    ResponseResult responseResult = new ResponseResult();
                    responseResult.status = "success";
                    subscriber.onNext(responseResult);
                    subscriber.onCompleted();
                } else {

                    String message = EdDataUtility.getInstance().getErrorMessage(response);
                    if (EdDataConstant.isLoggingEnabled) {
                        Timber.d("Failed to Join VideoStream ==>> " + message);
                    }
                    subscriber.onError(EdDataUtility.getInstance().createError(response.code(), message));
                }
            }

            @Override
            public void onFailure(@NonNull final Call<ResponseResult> call, @NonNull final Throwable e) {
                if (EdDataConstant.isLoggingEnabled) {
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
    private void searchUsers(final String searchUserQuery, final int offset, final int limit, final ArrayList<String> ofRole, final SingleSubscriber singleSubscriber){
        try {

            galvatroService.getUsersByFilter(searchUserQuery, offset, limit, ofRole, new Callback<UsersModel>() {
                @Override
                public void onResponse(@NonNull Call<UsersModel> call, @NonNull Response<UsersModel> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String message = EdDataUtility.getInstance().getErrorMessage(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createError(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UsersModel> call, @NonNull Throwable e) {
                    singleSubscriber.onError(e);
                    if (EdDataConstant.isLoggingEnabled) {
                        Timber.e("Error while hitting searchUsers API" + e.getMessage() );
                    }
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.isLoggingEnabled) {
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
                        String message = EdDataUtility.getInstance().getErrorMessage(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createError(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable e) {
                    singleSubscriber.onError(e);
                    if (EdDataConstant.isLoggingEnabled) {
                        Timber.e("Error while hitting addChannelInGroupModel API " + e.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.isLoggingEnabled) {
                Timber.e("Exception caught in addChannelInGroupModel ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Calls getDetailsById with the given user id and passes the server body through on success.
     */
    private void followUser(final int userId, final SingleSubscriber singleSubscriber) {

        try {

            galvatroService.getDetailsById(userId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull final Call<ResponseResult> call, @NonNull final Response<ResponseResult> response) {

                    if (response.isSuccessful()) {

                        singleSubscriber.onSuccess(response.body());
                    } else {

                        String message = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.isLoggingEnabled) {
                            Timber.d("Failed to Follow a User ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createError(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull final Call<ResponseResult> call, @NonNull final Throwable e) {
                    if (EdDataConstant.isLoggingEnabled) {
                        Timber.e("Follow User API Response Failure ==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.isLoggingEnabled) {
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

                        String message = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.isLoggingEnabled) {
                            Timber.e("Failed to get getGroupCardList ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createError(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull final Call<CardInnerModel> call, @NonNull final Throwable e) {
                    if (EdDataConstant.isLoggingEnabled) {
                        Timber.e("getGroupCardList API Response Failure ==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.isLoggingEnabled) {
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
                                    String message = EdDataUtility.getInstance().getErrorMessage(response);
                                    singleSubscriber.onError(EdDataUtility.getInstance().createError(response.code(), message));
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<AssignmentCollection> call, @NonNull Throwable t) {
                                if (EdDataConstant.isLoggingEnabled) {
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
        galvatroService.updateByStringId(cardId, LEAVE_ACTION, new Callback<ResponseResult>() {
            @Override
            public void onResponse(@NonNull final Call<ResponseResult> call, @NonNull final Response<ResponseResult> response) {

                if (response.isSuccessful()) {
                    ResponseResult responseResult = new ResponseResult();
                    responseResult.status = "success";
                    subscriber.onNext(responseResult);
                    subscriber.onCompleted();
                } else {

                    String message = EdDataUtility.getInstance().getErrorMessage(response);
                    if (EdDataConstant.isLoggingEnabled) {
                        Timber.d("Failed to Leave VideoStream ==>> " + message);
                    }
                    subscriber.onError(EdDataUtility.getInstance().createError(response.code(), message));
                }
            }

            @Override
            public void onFailure(@NonNull final Call<ResponseResult> call, @NonNull final Throwable e) {
                if (EdDataConstant.isLoggingEnabled) {
                    Timber.e("Leave VideoStream API Response Failure ==>> " + e.getMessage());
                }
                subscriber.onError(e);
            }
        });
    }

    /**
     * Calls deleteByString with the given email id. The callback logging here is gated on the
     * domain debug flag, while the catch block uses the data logging flag.
     */
    private void sendMagicLinkToLogin(final String emailId, final SingleSubscriber singleSubscriber) {

        try {

            galvatroService.deleteByString(emailId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull final Call<ResponseResult> call, @NonNull final Response<ResponseResult> response) {

                    if (response.isSuccessful()) {

                        singleSubscriber.onSuccess(response.body());
                    } else {

                        String message = EdDataUtility.getInstance().getErrorMessage(response);
                        // This check uses EdDomainConstant.isDebugLoggingEnabled, not the
                        // data-layer flag used by the other calls, so the two flags control
                        // logging separately.
                        if (EdDomainConstant.isDebugLoggingEnabled) {
                            Timber.e("Failed to get sendMagicLinkToLogin ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createError(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull final Call<ResponseResult> call, @NonNull final Throwable e) {
                    if (EdDomainConstant.isDebugLoggingEnabled) {
                        Timber.e("sendMagicLinkToLogin API Response Failure ==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.isLoggingEnabled) {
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

            galvatroService.addToGroupByIds(userIds,entityId, withGroupCommunicationText,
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

                                String message = EdDataUtility.getInstance().getErrorMessage(response);
                                if (EdDataConstant.isLoggingEnabled) {
                                    Timber.e("Failed to addCollaborators ==>> " + message);
                                }
                                singleSubscriber.onError(EdDataUtility.getInstance().createError(response.code(), message));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull final Call<ResponseResult> call, @NonNull final Throwable e) {
                            if (EdDataConstant.isLoggingEnabled) {
                                Timber.e("addCollaborators API Response Failure ==>> " + e.getMessage());
                            }
                            singleSubscriber.onError(e);
                        }
                    });

        } catch (Exception e) {
            if (EdDataConstant.isLoggingEnabled) {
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
                        String message = EdDataUtility.getInstance().getErrorMessage(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createError(response.code(), message));
                    }
                }

                @Override
                public void onFailure(Call<ProgramRegistration> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.isLoggingEnabled) {
                        Timber.e("Error while hitting getAadhaarInformation API" + t.getMessage() );
                    }
                }
            });

        }catch (Exception e){
            if (EdDataConstant.isLoggingEnabled) {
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

                        String message = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.isLoggingEnabled) {
                            Timber.e("Failed to get getGroupChannelList ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createError(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull final Call<ChannelInnerModel> call, @NonNull final Throwable e) {
                    if (EdDataConstant.isLoggingEnabled) {
                        Timber.e("getGroupChannelList API Response Failure ==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.isLoggingEnabled) {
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
                    // also routed to the error path. In that case createError receives the
                    // successful status code together with whatever message getErrorMessage
                    // extracts.
                    if(response.isSuccessful() && response.body() != null){
                        singleSubscriber.onSuccess(response.body());
                    }else {
                        String message = EdDataUtility.getInstance().getErrorMessage(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createError(response.code(),message));
                    }
                }

                @Override
                public void onFailure(Call<AgoraTokenDetails> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.isLoggingEnabled) {
                        Timber.e("Exception caught in getRtcToken onFailure ==>> "+ t.getMessage());
                    }

                }
            });
        }catch (Exception e){
            if (EdDataConstant.isLoggingEnabled) {
                Timber.e("Exception caught in getRtcToken ==>> "+ e.getMessage());
            }


        }

    }

    }
