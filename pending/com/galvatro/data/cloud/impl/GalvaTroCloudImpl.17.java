package com.galvatro.data.cloud.impl;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.model.BucketInfoModel;
import com.galvatro.model.Card;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.CustomBadgeModel;
import com.galvatro.model.LeaderAdminDeleteParam;
import com.galvatro.model.MKPCourseEvents;
import com.galvatro.model.MarkAsComplete;
import com.galvatro.model.Parameters;
import com.galvatro.model.PaymentTransactionSummary;
import com.galvatro.model.ProfileAdditionalInformation;
import com.galvatro.model.PubnubChannel;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.StructureItemInnerModel;
import com.galvatro.model.UserProfile;
import com.galvatro.model.WebRiskResponse;
import com.galvatro.restapi.GalvatroService;
import java.util.ArrayList;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Data-layer implementation of Cloud. Each private request method starts one asynchronous call on
 * galvatroService and turns its callback into exactly one onSuccess or onError on the given
 * SingleSubscriber. Three failure paths are handled the same way throughout: a non-2xx response
 * becomes an exception built from the HTTP code and the parsed error text, a transport failure
 * passes its Throwable on unchanged, and an exception thrown while the call is being started is
 * caught here and sent to onError.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

    private static final String JOIN = "join";

    private GalvatroService galvatroService;

    /**
     * Deletes a project card submission by id and forwards whatever body the server returns.
     */
    private void requestDeleteProjectCardSubmission(int submissionId, SingleSubscriber subscriber) {
        try {
            galvatroService.removeEntity(submissionId,new Callback<ResponseResult>() {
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
            galvatroService.createCustomBadge(params, new Callback<CustomBadgeModel>() {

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
            galvatroService.updateItems(collaboratorIds, cardId, isChannel, new Callback<ResponseResult>() {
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
            galvatroService.removeLinkById(credentialId,new Callback<ResponseResult>() {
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
            galvatroService.updateListById(curatorIds, streamId, new Callback<ResponseResult>() {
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
            galvatroService.deleteChannelItem(groupId, commentId, new Callback<ResponseResult>() {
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
}
