package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.Badge;
import com.galvatro.model.CustomTopic;
import com.galvatro.model.DefaultSourceEnable;
import com.galvatro.model.Insight;
import com.galvatro.model.MarkAsComplete;
import com.galvatro.model.NewAssignmentCount;
import com.galvatro.model.Organization;
import com.galvatro.model.PostFspEligibilityResponse;
import com.galvatro.model.RegistrationData;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.Topic;
import com.galvatro.model.UploadVideoStreamParameters;
import com.galvatro.model.UploadVideoToS3BucketResponse;
import com.galvatro.model.UserContentCompletion;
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
     * Holds the action string "join". No method here reads it.
     */
    private static final String joinAction = "join";
    /**
     * Every method here calls through this service, so it must be set before any of them runs.
     */
    private GalvatroService galvatroService;
    /**
     * Needed only by the methods that check the network first. A null context would fail inside
     * isNetworkAvailable before any request is made.
     */
    public Context context;

    /**
     * Deletes a card by id and reports the result through a single onSuccess or onError. A failed
     * HTTP status becomes an exception built from the status code and message. The only exception
     * is the not-found case below, which is turned into a success.
     */
    private void deleteCard(String cardId, final SingleSubscriber observer) {
        try {
            galvatroService.deleteItemByName(cardId, new retrofit2.Callback() {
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
            galvatroService.getRegistrationData(userId, approvedByUserId, decisionType, new Callback<RegistrationData>() {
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
                // The card id and comment id both go to updateCount. Success is reported with a
                // new ResponseResult whose status is "success", and the response body is ignored.
                galvatroService.updateCount(cardId, commentId, new Callback<ResponseResult>() {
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
            galvatroService.getFilteredInsights(offset, limit, insightListId, skillIds, topicIds, userIds, "created", isVoterList,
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
     * The group channel id and the item list go to addListItems. Success returns a new
     * ResponseResult whose status is "success", and nothing from the server body is used.
     */
    private void removeCardFromChannel(int groupChannelId, List addItems, final SingleSubscriber observer) {
        try {
            galvatroService.addListItems(groupChannelId, addItems, new Callback<ResponseResult>() {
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
     * The group id goes to fetchStatus. Any 2xx counts as success, and the body is never read.
     */
    private void deleteGroup(int groupId, final SingleSubscriber observer) {
        try {
            galvatroService.fetchStatus(groupId, new Callback<ResponseResult>() {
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
     * The ids in deleteChannel are sent through addIntegerItems for the given group. The result
     * follows the same pattern: a "success" status on a 2xx, otherwise an exception built from the
     * code.
     */
    private void removeChannelFromGroup(int groupid, List deleteChannel, final SingleSubscriber observer) {
        try {
            galvatroService.addIntegerItems(groupid, deleteChannel, new Callback<ResponseResult>() {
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
}
