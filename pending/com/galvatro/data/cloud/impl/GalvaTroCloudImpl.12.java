package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.Assignment;
import com.galvatro.model.Card;
import com.galvatro.model.Channel;
import com.galvatro.model.ContinuousLearningCredits;
import com.galvatro.model.CreateOrEditChannelParameters;
import com.galvatro.model.EditSmartbiteParameters;
import com.galvatro.model.Insight;
import com.galvatro.model.JciSumTotalActivityDetail;
import com.galvatro.model.ManagerAssignmentModel;
import com.galvatro.model.ManagerDashboardConsumptionParameter;
import com.galvatro.model.ManagerDashboardModel;
import com.galvatro.model.PaymentNewTransaction;
import com.galvatro.model.PostSkillsPassportCredentialDataModel;
import com.galvatro.model.PostSkillsPassportCredentialModel;
import com.galvatro.model.ProjectGradeData;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.TaxonomyTopics;
import com.galvatro.model.TeamActivity;
import com.galvatro.model.User;
import com.galvatro.restapi.GalvatroService;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Remote data source backed by GalvatroService. Each private method wraps one asynchronous Retrofit
 * call and turns it into exactly one SingleSubscriber signal. On a 2xx response the body goes to
 * onSuccess. On a non-2xx response the subscriber gets an exception built from the status code and
 * the parsed error text. On a transport failure the Throwable is passed through as is. Logging is
 * gated on EdDataConstant.hasLoadedSettings, so nothing is logged before settings are loaded.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

    private static final String joinAction = "join";
    /**
     * Used for the network-availability checks and to get the shared DefaultInterceptor. It must
     * be set before those methods run.
     */
    public Context context;
    private GalvatroService galvatroService;

    private void postProjectCardSubmissionGrade(int projectCardId, ProjectGradeData data, SingleSubscriber<ResponseResult> subscriber) {
        try {
            galvatroService.postProjectCardSubmissionGrade(projectCardId, data, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        // createException receives both the HTTP code and the parsed error text,
                        // so callers can branch on the status code as well as read the message.
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), EdDataUtility.getInstance().generateRestApiError(response)));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable error) {
                    // The error is sent before logging, so the subscriber is notified even if
                    // building the log message throws.
                    subscriber.onError(error);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting postProjectCardSubmissionGrade API " + error.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            // Catches exceptions thrown while building or queuing the request. Those never reach
            // the callback, so the subscriber is told here instead.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in postProjectCardSubmissionGrade ==>> %s ", exception.getMessage());
            }
            subscriber.onError(exception);
        }
    }

    private void unsubscribeAllNotification(String pushNotificationToken, SingleSubscriber<ResponseResult> singleSubscriber) {

        try {

            galvatroService.unsubscribeAllNotification(pushNotificationToken, new Callback<ResponseResult>() {
                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The server body is ignored on success, and a fresh result with status
                        // "success" is built instead. Callers therefore always get a non-null
                        // result whose status they can check.
                        ResponseResult result = new ResponseResult();
                        result.status = "success";
                        singleSubscriber.onSuccess(result);
                    } else {
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), EdDataUtility.getInstance().generateRestApiError(response)));
                    }
                }

                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting unsubscribeAllNotification API" + t.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside unsubscribeAllNotification : " + e.getMessage());
            }
        }
    }

    private void commentReporting(int cardId, String commentId, SingleSubscriber<ResponseResult> subscriber) {
        try {
            galvatroService.reportComment(cardId, commentId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // As in unsubscribeAllNotification, a synthetic "success" result replaces
                        // whatever the server returned, so the subscriber sees the same shape on
                        // every successful report.
                        ResponseResult result = new ResponseResult();
                        result.status = "success";
                        subscriber.onSuccess(result);
                    } else {
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), EdDataUtility.getInstance().generateRestApiError(response)));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable error) {
                    subscriber.onError(error);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting commentReporting API " + error.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in commentReporting==>> %s ", exception.getMessage());
            }
            subscriber.onError(exception);
        }
    }

    private void getClcData(SingleSubscriber<ContinuousLearningCredits> singleSubscriber) {
        // Fails fast with OfflineException before any request is built, so no call is queued while
        // the device has no network.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.getContinuousLearningCredits(new Callback<ContinuousLearningCredits>() {
                @Override
                public void onResponse(@NonNull Call<ContinuousLearningCredits> call, @NonNull Response<ContinuousLearningCredits> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        // The error body is parsed once into this string and used both for the log
                        // line and for the exception. Reading the error body a second time may not
                        // give the same text again.
                        String erorString = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to getClcData ==>> " + erorString);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), erorString));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ContinuousLearningCredits> call, @NonNull Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Get ClC data API Response Failure ==>> " + error.getMessage());
                    }
                    singleSubscriber.onError(error);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getCLCData ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    /**
     * userIds goes straight to the service as the list of users whose assignments are requested,
     * together with the state and the label format.
     */
    private void getManagerAssignmentDetails(String assignmentState, ArrayList<Integer> userIds, String preferredLabelFormat, SingleSubscriber<ManagerAssignmentModel> singleSubscriber) {
        try {
            galvatroService.getManagerAssignmentDetails(assignmentState, userIds, preferredLabelFormat, new Callback<ManagerAssignmentModel>() {
                @Override
                public void onResponse(@NonNull Call<ManagerAssignmentModel> call, @NonNull Response<ManagerAssignmentModel> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), EdDataUtility.getInstance().generateRestApiError(response)));
                    }
                }
                @Override
                public void onFailure(@NonNull Call<ManagerAssignmentModel> call, @NonNull Throwable error) {
                    singleSubscriber.onError(error);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getManagerAssignmentDetails API" + error.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getManagerAssignmentDetails ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Sets the token on the shared interceptor before the request is queued, so the interceptor
     * carries it on this call. Because the interceptor is shared, a token set here stays in place
     * for any request made afterwards until something else replaces it.
     */
    private void getSumTotalActivityDetailResult2(String token, String host, final String slug, final SingleSubscriber<JciSumTotalActivityDetail> singleSubscriber) {
        try {
            // The interceptor attaches this token to the following request
            DefaultInterceptor.getInstance(context).setToken(token);

            galvatroService.getSumTotalActivityDetail(host, slug, new Callback<JciSumTotalActivityDetail>() {
                @Override
                public void onResponse(Call<JciSumTotalActivityDetail> call, Response<JciSumTotalActivityDetail> response) {
                    // A successful status with an empty body is sent down the error path, so the
                    // subscriber never gets a null result from this call.
                    if (response.isSuccessful() && response.body() != null) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage;
                        // A 401 is reported with the fixed invalid-token message rather than the
                        // parsed error body. Callers can then tell an expired or rejected token
                        // apart from other failures by its text.
                        if (response.code() == 401) {
                            errorMessage = EdDataConstant.invalidAuthTokenMessage;
                        } else {
                            errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(Call<JciSumTotalActivityDetail> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getSumTotalActivityDetailResult API" + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside getSumTotalActivityDetailResult() : " + e.getMessage());
            }
        }
    }

    /**
     * Posts a credential to the skills passport and passes back the created data model.
     */
    private void postSkillsPassportCredential3(PostSkillsPassportCredentialModel data, SingleSubscriber<PostSkillsPassportCredentialDataModel> singleSubscriber) {

        try {

            galvatroService.postSkillsPassportCredential(data, new Callback<PostSkillsPassportCredentialDataModel>() {
                @Override
                public void onResponse(Call<PostSkillsPassportCredentialDataModel> call, Response<PostSkillsPassportCredentialDataModel> response) {
                    // As with the activity-detail call, a successful status with no body counts as
                    // an error here, not as a null success.
                    if (response.isSuccessful() && response.body() != null) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), EdDataUtility.getInstance().generateRestApiError(response)));
                    }
                }

                @Override
                public void onFailure(Call<PostSkillsPassportCredentialDataModel> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting postSkillsPassportCredential API" + t.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside postSkillsPassportCredential() : " + e.getMessage());
            }
        }

    }

    private void updateAssignmentStatus(String assignment_id, String status, SingleSubscriber<Assignment> singleSubscriber) {
        // Same offline check as getClcData: the subscriber gets an OfflineException right away,
        // and the assignment status is not sent.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.updateAssignmentStatus(assignment_id, status, new Callback<Assignment>() {
                @Override
                public void onResponse(@NonNull Call<Assignment> call, @NonNull Response<Assignment> response) {
                    if (response.isSuccessful()) {
                        // Retrofit gives a null body for an empty successful response, so the id
                        // is only stamped when there is an object to stamp.
                        Assignment assignment = response.body();
                        if (assignment != null)
                            assignment.assignableId = assignment_id;
                        singleSubscriber.onSuccess(assignment);
                    } else {
                        String erorString = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to Update Assignment Status  ==>> " + erorString);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), erorString));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Assignment> call, @NonNull Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Update Assignment Status  API Response Failure ==>> " + error.getMessage());
                    }
                    singleSubscriber.onError(error);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in updateAssignmentStatus ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Finalises a purchase using the source, the transaction id and the SKU. A 2xx response is
     * passed on even if its body is null.
     */
    private void completePayment(String source, String transactionId, String sku, SingleSubscriber<PaymentNewTransaction> singleSubscriber) {
        try {
            galvatroService.completePayment(source, transactionId, sku, new Callback<PaymentNewTransaction>() {
                @Override
                public void onResponse(@NonNull Call<PaymentNewTransaction> call, @NonNull Response<PaymentNewTransaction> response) {
                    if (response.isSuccessful())
                        singleSubscriber.onSuccess(response.body());
                    else {
                        String erorString = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to completePayment ==>> " + erorString);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), erorString));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PaymentNewTransaction> call, @NonNull Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("completePayment API Response Failure ==>> " + error.getMessage());
                    }
                    singleSubscriber.onError(error);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in completePayment ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    /**
     * offset is a String while limit is an int; both are passed to the service unchanged for
     * paging.
     */
    private void getCompletedCards(final int userId, final int limit, final String offset, final SingleSubscriber<Insight> singleSubscriber) {
        try {
            galvatroService.getCompletedCards(userId, limit, offset, new Callback<Insight>() {
                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    if (response.isSuccessful()) {
                        // The body may be null on a successful empty response, and it is forwarded
                        // as is.
                        final Insight insight = response.body();
                        singleSubscriber.onSuccess(insight);
                    } else {
                        String errorString = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("Failed to getCompletedCards ==>> " + errorString);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorString));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Failed to getCompletedCards API Response Failure ==>> " + error.getMessage());
                    }
                    singleSubscriber.onError(error);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getCompletedCards ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    private void getManagerDashboardAssignmentsDetails(ManagerDashboardConsumptionParameter managerDashboardConsumptionParameter, SingleSubscriber<ManagerAssignmentModel> singleSubscriber) {
        try {
            galvatroService.getManagerDashboardAssignmentsDetails(managerDashboardConsumptionParameter, new Callback<ManagerAssignmentModel>() {
                @Override
                public void onResponse(@NonNull Call<ManagerAssignmentModel> call, @NonNull Response<ManagerAssignmentModel> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), EdDataUtility.getInstance().generateRestApiError(response)));
                    }
                }
                @Override
                public void onFailure(@NonNull Call<ManagerAssignmentModel> call, @NonNull Throwable error) {
                    singleSubscriber.onError(error);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getManagerDashboardAssignmentsDetails API" + error.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getManagerDashboardAssignmentsDetails ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Paged lookup: limit and offset are passed to the service unchanged, and the list from the
     * body is returned as is, which may be null on an empty response.
     */
    private void getTaxonomyTopics(String queryTypeName, String parentSource, int limit, String parentType, int offset, SingleSubscriber<List<TaxonomyTopics>> subscriber) {
        try {
            galvatroService.getTaxonomyTopics(queryTypeName, parentSource, limit, parentType, offset, new Callback<List<TaxonomyTopics>>() {
                @Override
                public void onResponse(@NonNull Call<List<TaxonomyTopics>> call, @NonNull Response<List<TaxonomyTopics>> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorString = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to getTaxonomyTopics ==>> " + errorString);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorString));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<TaxonomyTopics>> call, @NonNull Throwable error) {
                    // Unlike the other calls, this failure path does not log anything; it only
                    // forwards the error.
                    subscriber.onError(error);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getTaxonomyTopics ==>> %s ", exception.getMessage());
            }
            subscriber.onError(exception);
        }
    }

    /**
     * Publishes a card to a channel with the given smartbite edits, and returns the card sent back
     * by the server.
     */
    private void postToChannel(String cardId, EditSmartbiteParameters editSmartbiteParameters, SingleSubscriber<Card> singleSubscriber) {
        try {
            galvatroService.postToChannel((cardId), editSmartbiteParameters, new Callback<Card>() {
                @Override
                public void onResponse(@NonNull Call<Card> call, @NonNull Response<Card> response) {
                    if (response.isSuccessful()) {
                        Card card = response.body();
                        singleSubscriber.onSuccess(card);
                    } else {
                        String erorString = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to Post to Channel ==>> " + erorString);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), erorString));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Post to channel API RESPONSE FAILURE");
                    }
                    singleSubscriber.onError(error);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in postToChannel ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Sends the channel edits for channelId and forwards the updated channel returned in the body.
     */
    private void updateChannel(int channelId, CreateOrEditChannelParameters editChannelParameters, SingleSubscriber<Channel> singleSubscriber) {
        try {
            galvatroService.updateChannel(channelId, editChannelParameters, new Callback<Channel>() {
                @Override
                public void onResponse(@NonNull Call<Channel> call, @NonNull Response<Channel> response) {
                    if (response.isSuccessful())
                        singleSubscriber.onSuccess(response.body());
                    else {
                        String erorString = EdDataUtility.getInstance().generateRestApiError(response);
                        // Logging in this method depends on EdDomainConstant.isCacheEnabled rather
                        // than on hasLoadedSettings, so these lines follow a different switch from
                        // the rest of the class.
                        if (EdDomainConstant.isCacheEnabled) {
                            Timber.e("Failed to get updateChannel ==>> " + erorString);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), erorString));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Channel> call, @NonNull Throwable error) {
                    if (EdDomainConstant.isCacheEnabled) {
                        Timber.e("updateChannel API Response Failure ==>> " + error.getMessage());
                    }
                    singleSubscriber.onError(error);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in updateChannel ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Wallet purchase needs only the SKU. The transaction details come back in the body.
     */
    private void completeWalletPayment(final String sku, final SingleSubscriber<PaymentNewTransaction> singleSubscriber) {
        try {
            galvatroService.completeWalletPayment(sku, new Callback<PaymentNewTransaction>() {
                @Override
                public void onResponse(@NonNull Call<PaymentNewTransaction> call, @NonNull Response<PaymentNewTransaction> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorString = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to completeWalletPayment ==>> " + errorString);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorString));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PaymentNewTransaction> call, @NonNull Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("completeWalletPayment API Response Failure ==>> " + error.getMessage());
                    }
                    singleSubscriber.onError(error);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in completeWalletPayment ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Paged by both offset and page_no/count; all of these values are sent to the service as
     * given.
     */
    private void getContentAnalytics(String contentId, String offset, int page_no, int count, SingleSubscriber<List<User>> singleSubscriber) {
        try {
            galvatroService.getContentAnalytics(contentId, offset, page_no, count, new Callback<List<User>>() {
                @Override
                public void onResponse(@NonNull Call<List<User>> call, @NonNull Response<List<User>> response) {
                    if (response.isSuccessful())
                        singleSubscriber.onSuccess(response.body());
                    else {
                        String errorString = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get contentAnalytic List ==>> " + errorString);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorString));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<User>> call, @NonNull Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Get contentAnalytic List API Response Failure ==>> " + error.getMessage());
                    }
                    singleSubscriber.onError(error);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getContentAnalytics ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    /**
     * Same request parameter type as the assignments dashboard call, but this one returns the
     * summary dashboard model.
     */
    private void getManagerDashboardDetails(ManagerDashboardConsumptionParameter dashboardConsumptionParameter, SingleSubscriber<ManagerDashboardModel> singleSubscriber) {
        try {
            galvatroService.getManagerDashboardDetails(dashboardConsumptionParameter, new Callback<ManagerDashboardModel>() {
                @Override
                public void onResponse(@NonNull Call<ManagerDashboardModel> call, @NonNull Response<ManagerDashboardModel> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), EdDataUtility.getInstance().generateRestApiError(response)));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ManagerDashboardModel> call, @NonNull Throwable error) {
                    singleSubscriber.onError(error);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting gerManagerDashboardDetails API" + error.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in gerManagerDashboardDetails ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

    /**
     * limit caps how many activity entries the server returns for the team.
     */
    private void getTeamActivityList(int teamId, int limit, SingleSubscriber<TeamActivity> singleSubscriber) {
        try {
            galvatroService.getTeamActivityList(teamId, limit, new Callback<TeamActivity>() {
                @Override
                public void onResponse(@NonNull Call<TeamActivity> call, @NonNull Response<TeamActivity> response) {
                    if (response.isSuccessful()) {
                        TeamActivity activity = response.body();
                        singleSubscriber.onSuccess(activity);
                    } else {
                        String errorString = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get TeamActivityList ==>> " + errorString);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorString));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamActivity> call, @NonNull Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Get TeamActivityList API Response Failure ==>> " + error.getMessage());
                    }
                    singleSubscriber.onError(error);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getTeamActivityList ==>> %s ", exception.getMessage());
            }
            singleSubscriber.onError(exception);
        }
    }

}
