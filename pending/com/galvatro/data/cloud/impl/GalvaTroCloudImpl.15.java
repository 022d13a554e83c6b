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
import com.galvatro.model.AddAndUpdateUserSkillsItem;
import com.galvatro.model.AssignmentCollection;
import com.galvatro.model.Badge;
import com.galvatro.model.Card;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.ChannelUser;
import com.galvatro.model.ContentAnalytics;
import com.galvatro.model.CustomOrderCardParameter;
import com.galvatro.model.FileResource;
import com.galvatro.model.InfluxEvent;
import com.galvatro.model.NotificationSettings;
import com.galvatro.model.Occupation;
import com.galvatro.model.OccupationCollection;
import com.galvatro.model.OnBoardingInitialData;
import com.galvatro.model.PostNewInsightParameters;
import com.galvatro.model.ProfileAttributes;
import com.galvatro.model.RegisterUserForVILT;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.User;
import com.galvatro.model.UserInfo;
import com.galvatro.restapi.GalvatroService;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

/**
 * Each private method wraps one asynchronous service call and ends it with exactly one terminal
 * signal. Single-style methods call onSuccess or onError on a SingleSubscriber; stream-style
 * methods call onNext then onCompleted, or onError, on a Subscriber. A non-2xx response becomes an
 * exception built from its status code and parsed error text. A transport failure passes its
 * Throwable through unchanged. Most methods also catch anything thrown synchronously while the
 * request is being enqueued.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {
    public Context context;
    private GalvaTroRestfulService restfulService;
    private GalvatroService galvatroService;
    private static final String joinAction = "join";
    private static final String LEAVE_ACTION = "leave";
    private static final String CREATED_ACTION = "created";

    /**
     * The curated channel list is requested without an offline pre-check, so network loss is
     * reported through onFailure or the catch below.
     */
    private void getCuratedChannelList(final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.getChannelList(new Callback<ChannelInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<ChannelInnerModel> call, @NonNull Response<ChannelInnerModel> response) {
                    // A 2xx reply with an empty body is treated as an error here. It goes through
                    // createException with the 2xx code, unlike most other methods, which pass a
                    // null body straight to onSuccess.
                    if (response.isSuccessful() && response.body() != null) {
                        ChannelInnerModel curatedChannelInnerModel = response.body();
                        singleSubscriber.onSuccess(curatedChannelInnerModel);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        // Logging is skipped until settings have loaded, but the subscriber is
                        // always notified either way.
                        if(EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get getCuratedChannelList ==>> " +  error);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable t) {
                    // The error is delivered before logging, so the subscriber is notified even if
                    // building the log message throws.
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getCuratedChannelList API " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // A synchronous failure, for example while building the request, is routed to the
            // subscriber, so the caller still gets exactly one terminal signal.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getCuratedChannelList ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }


    /**
     * Failed replies here are turned into exceptions but not logged; only transport failures and
     * enqueue exceptions are logged.
     */
    private void getNotificationSettingsConfig(final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.getNotificationSettings(new Callback<NotificationSettings>() {
                @Override
                public void onResponse(@NonNull Call<NotificationSettings> call, @NonNull Response<NotificationSettings> response) {
                    NotificationSettings notificationSettings;
                    if (response.isSuccessful()) {
                        // On a 2xx reply the body is passed on even when it is null; callers
                        // receive null settings rather than an error.
                        notificationSettings = response.body();
                        singleSubscriber.onSuccess(notificationSettings);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<NotificationSettings> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getNotificationSettingsConfig API " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getNotificationSettingsConfig ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * flushCache is passed through to the service unchanged; this method adds no caching of its
     * own.
     */
    private void getUser(String userName, boolean flushCache, final SingleSubscriber singleSubscriber) {
        try {
            // The connectivity check fails fast with OfflineException, and no request is made.
            // Callers can tell "no network" apart from server and transport errors.
            if (!EdDomainUtility.isNetworkAvailable(context)) {
                singleSubscriber.onError(new OfflineException());
            } else {
                galvatroService.getUserByName(userName, flushCache, new Callback<User>() {
                    @Override
                    public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                        if (response.isSuccessful()) {
                            // The user body is forwarded without a null check, so a 2xx reply with
                            // an empty body reaches onSuccess as null.
                            User user = response.body();
                            singleSubscriber.onSuccess(user);
                        } else {
                            String error = EdDataUtility.getInstance().generateRestApiError(response);
                            if(EdDataConstant.hasLoadedSettings) {
                                Timber.d("Failed to get user ==>> " +  error);
                            }
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }
                    @Override
                    public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                        if(EdDataConstant.hasLoadedSettings) {
                            Timber.e("Get User API Response Failure ==>> " + t.getMessage());
                        }
                        singleSubscriber.onError(t);
                    }
                });
            }
        } catch (Exception ex) {
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getUser ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }
    
    /**
     * eventAction and influxUrl are forwarded as given, with no checks, alongside the event
     * payload.
     */
    private void recordInfluxEvent(String eventAction, String influxUrl, InfluxEvent influxEvent,final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.sendInfluxEvent(eventAction, influxUrl, influxEvent, new Callback<ResponseResult>() {
                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The result object is created here with status "success"; any body the
                        // server returns is ignored.
                        ResponseResult sendInfluxEventResponse = new ResponseResult();
                        sendInfluxEventResponse.status = "success";
                        singleSubscriber.onSuccess(sendInfluxEventResponse);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting recordInfluxEvent API" + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Timber.e("Exception inside recordInfluxEvent : " + e.getMessage());
        }
    }
    private void updateUserTimeZone(final String timeZone, final SingleSubscriber singleSubscriber) {
        try {
            // The request carries a UserInfo with only profileAttributes.timeZone filled in. The
            // rest of the object keeps its default values.
            UserInfo userInfo = new UserInfo();
            userInfo.profileAttributes = new ProfileAttributes();
            userInfo.profileAttributes.timeZone = timeZone;
            galvatroService.updateUserInfo(userInfo, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The reply body is discarded. Any 2xx status counts as the time zone
                        // having been saved.
                        ResponseResult serviceResponse = new ResponseResult();
                        serviceResponse.status = "success";
                        singleSubscriber.onSuccess(serviceResponse);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if(EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to set the User TimeZone  ==>> " +  error);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if(EdDataConstant.hasLoadedSettings) {
                        Timber.e("Set User TimeZone API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in updateUserProfileAttributes ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    private void createVideoStream(final PostNewInsightParameters postNewInsightParameters, final Subscriber observer) {
        try {
            // The insight parameters are sent as is; the returned Card is the created item.
            galvatroService.createInsightWithFlag(postNewInsightParameters, new Callback<Card>() {

                @Override
                public void onResponse(@NonNull Call<Card> call, @NonNull Response<Card> response) {
                    if (response.isSuccessful()) {
                        Card result = response.body();
                        // The created card is emitted as the single item, followed immediately by
                        // completion.
                        observer.onNext(result);
                        observer.onCompleted();
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if(EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to Start new videostream ==>> " +  error);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable t) {
                    if(EdDataConstant.hasLoadedSettings) {
                        Timber.e("Failed to Start new videostream API, Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception ex) {
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in createVideoStream ==>> %s ", ex.getMessage());
            }
            observer.onError(ex);
        }
    }


    private void getCurators(int id, int size, final SingleSubscriber singleSubscriber) {
        try {
            // id and size are forwarded unchanged to select the channel and the number of users
            // returned.
            galvatroService.getChannelUser(id, size, new Callback<ChannelUser>() {
                @Override
                public void onResponse(Call<ChannelUser> call, Response<ChannelUser> response) {
                    if (response.isSuccessful()) {
                        ChannelUser channelUser = response.body();
                        // A 2xx reply with no body fails with a plain Exception carrying the
                        // status code and HTTP message, not the createException mapping. Callers
                        // matching on exception type will not see the usual mapped kinds for this
                        // case.
                        if (channelUser != null) {
                            // Only the curators list is delivered, not the whole ChannelUser body;
                            // that list may itself be null.
                            singleSubscriber.onSuccess(channelUser.curators);
                        } else {
                            singleSubscriber.onError(new Exception("Error code:  " + response.code() + " Message:  " + response.message()));
                        }
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if(EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to getCurators ==>> " +  error);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(Call<ChannelUser> call, Throwable t) {
                    if(EdDomainConstant.isCacheEnabled) {
                        Timber.e("getCurators API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getCurators ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    private void getOccupationCollection(final SingleSubscriber singleSubscriber) {

        // This connectivity check sits outside the try. An exception from the check itself reaches
        // the caller instead of the subscriber.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            // The offline error is delivered synchronously on the calling thread, before any
            // callback thread is involved.
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getOccupations(new Callback<HashMap<String, List<Occupation>>>() {
                    @Override
                    public void onResponse(Call<HashMap<String, List<Occupation>>> call, Response<HashMap<String, List<Occupation>>> response) {
                        if (response.isSuccessful()) {
                            // The wrapper is always created on a 2xx reply. If the body is null,
                            // occupationMap is null rather than an empty map, so callers must
                            // check it.
                            OccupationCollection occupationCollection = new OccupationCollection();
                            occupationCollection.occupationMap = response.body();
                            singleSubscriber.onSuccess(occupationCollection);
                        } else {
                            String error = EdDataUtility.getInstance().generateRestApiError(response);
                            if(EdDataConstant.hasLoadedSettings) {
                                Timber.e("Failed to getOccupationCollection ==>> " +  error);
                            }
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }

                    @Override
                    public void onFailure(Call<HashMap<String, List<Occupation>>> call, Throwable t) {
                        if(EdDataConstant.hasLoadedSettings) {
                            Timber.e("getOccupationCollection API Response Failure ==>> " + t.getMessage());
                        }
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception ex) {
                if(EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in getOccupationCollection ==>> %s ", ex.getMessage());
                }
                singleSubscriber.onError(ex);
            }
        }
    }

    /**
     * states is a raw list passed through unchanged. offset and limit page the results, and
     * expiredAssignment chooses whether expired assignments are requested.
     */
    private void getUserAssignments(ArrayList states, int offset, int limit, boolean expiredAssignment, final SingleSubscriber singleSubscriber) {

        // The offline check runs before the try, as in getOccupationCollection, so only the
        // enqueue step is guarded.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getAssignmentCollection(states, offset, limit, expiredAssignment, new Callback<AssignmentCollection>() {
                    @Override
                    public void onResponse(@NonNull Call<AssignmentCollection> call, @NonNull Response<AssignmentCollection> response) {
                        if (response.isSuccessful()) {
                            AssignmentCollection assignmentCollection = response.body();
                            singleSubscriber.onSuccess(assignmentCollection);
                        } else {
                            String error = EdDataUtility.getInstance().generateRestApiError(response);
                            if(EdDataConstant.hasLoadedSettings) {
                                Timber.e("Failed to User Assignment List ==>> " + error);
                            }
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AssignmentCollection> call, @NonNull Throwable t) {
                        if(EdDataConstant.hasLoadedSettings) {
                            Timber.e("User Assignment List API Response Failure ==>> " + t.getMessage());
                        }
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception ex) {
                if(EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in getUserAssignments ==>> %s ", ex.getMessage());
                }
                singleSubscriber.onError(ex);
            }
        }
    }
    private void recordSearchAnalytics(ContentAnalytics contentAnalytics, final SingleSubscriber singleSubscriber) {
        // No analytics request is attempted while offline; the event is reported as failed with
        // OfflineException, not queued.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.postContentAnalytics(contentAnalytics, new Callback<ResponseResult>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                        if (response.isSuccessful()) {
                            // Success is signalled with a fresh "success" result whatever the
                            // server body holds.
                            ResponseResult responseResult = new ResponseResult();
                            responseResult.status = "success";
                            singleSubscriber.onSuccess(responseResult);
                        } else {
                            String error = EdDataUtility.getInstance().generateRestApiError(response);
                            if(EdDataConstant.hasLoadedSettings) {
                                Timber.e("Failed to recordSearchAnalytics ==>> " + error);
                            }
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                        if(EdDataConstant.hasLoadedSettings) {
                            Timber.e("Record Search Visit Analytics API Response Failure ==>> " + t.getMessage());
                        }
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception ex) {
                if(EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in recordSearchAnalytics ==>> %s ", ex.getMessage());
                }
                singleSubscriber.onError(ex);
            }
        }
    }

    private void updateUserSkills(int userId, AddAndUpdateUserSkillsItem addAndUpdateUserSkillsItem, final SingleSubscriber singleSubscriber) {
        // The skill update is refused offline with OfflineException before the payload is sent.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.updateUserSkill(userId, addAndUpdateUserSkillsItem, new Callback<ResponseResult>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                        if (response.isSuccessful()) {
                            // Any 2xx reply is taken as the skills having been updated; the body
                            // is not inspected.
                            ResponseResult responseResult = new ResponseResult();
                            responseResult.status = "success";
                            singleSubscriber.onSuccess(responseResult);
                        } else {
                            String error = EdDataUtility.getInstance().generateRestApiError(response);
                            if(EdDataConstant.hasLoadedSettings) {
                                Timber.d("Failed to Update User Skills Info==>> " + error);
                            }
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                        if(EdDataConstant.hasLoadedSettings) {
                            Timber.e("Update User Skills Info Response Failure ==>> " + t.getMessage());
                        }
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception ex) {
                if(EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in updateUserSkills ==>> %s ", ex.getMessage());
                }
                singleSubscriber.onError(ex);
            }
        }
    }

    private void customOrderCardToPathway(String pathwayId, final CustomOrderCardParameter customOrderCardParameter, final SingleSubscriber singleSubscriber) {
        // There is no try/catch in this method. An exception thrown while enqueuing reaches the
        // caller directly instead of going to singleSubscriber.onError.
        galvatroService.reorderCards(pathwayId, customOrderCardParameter, new Callback<ResponseResult>() {
            @Override
            public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                // Success is reported with a locally built result. The server body is never read,
                // so its content does not affect the outcome.
                if (response.isSuccessful()) {
                    ResponseResult responseResult = new ResponseResult();
                    responseResult.status = "success";
                    singleSubscriber.onSuccess(responseResult);
                } else {
                    String error = EdDataUtility.getInstance().generateRestApiError(response);
                    if(EdDomainConstant.isCacheEnabled) {
                        Timber.e("Failed to customOrderCardToPathway ==>> " + error);
                    }
                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                if(EdDomainConstant.isCacheEnabled) {
                    Timber.e("Exception Caught in customOrderCardToPathway ==>> " + t.getMessage());
                }
                singleSubscriber.onError(t);
            }
        });
    }
    /**
     * This fetches the signed-in user without a connectivity pre-check, so being offline shows up
     * as a transport failure in onFailure.
     */
    private void getCurrentUser(final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.getUserInfo(new Callback<User>() {
                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        // As in getUser, a 2xx reply without a body yields onSuccess(null).
                        User user = response.body();
                        singleSubscriber.onSuccess(user);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if(EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get current user ==>> " + error);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                    if(EdDataConstant.hasLoadedSettings) {
                        Timber.e("Get Current User API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getCurrentUser ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    /**
     * There is no offline pre-check here either; connectivity problems arrive through onFailure.
     */
    private void getOnBoardingInitialData(final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.getOnBoardingData(new Callback<OnBoardingInitialData>() {
                @Override
                public void onResponse(@NonNull Call<OnBoardingInitialData> call, @NonNull Response<OnBoardingInitialData> response) {
                    if (response.isSuccessful()) {
                        OnBoardingInitialData onBoardingInitialData = response.body();
                        singleSubscriber.onSuccess(onBoardingInitialData);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if(EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get OnBoarding Initial Data ==>> " + error);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<OnBoardingInitialData> call, @NonNull Throwable t) {
                    if(EdDataConstant.hasLoadedSettings) {
                        Timber.e("Get OnBoarding Initial Data API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getOnBoardingInitialData ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    /**
     * next is the paging cursor passed through unchanged, alongside size and others; none are
     * validated here.
     */
    private void getUserBadgeList(int userId, String next, int size,int others, final SingleSubscriber singleSubscriber) {
        // The badge request is skipped offline with OfflineException; paging arguments are not
        // checked.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getBadgeById(userId, next, size,others, new Callback<Badge>() {
                    @Override
                    public void onResponse(@NonNull Call<Badge> call, @NonNull Response<Badge> response) {
                        if (response.isSuccessful()) {
                            Badge badge = response.body();
                            singleSubscriber.onSuccess(badge);
                        } else {
                            String error = EdDataUtility.getInstance().generateRestApiError(response);
                            if(EdDataConstant.hasLoadedSettings) {
                                Timber.e("Failed to get User badges ==>> " + error);
                            }
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Badge> call, @NonNull Throwable t) {
                        if(EdDataConstant.hasLoadedSettings) {
                            Timber.e("Get User badges API Response Failure ==>> " + t.getMessage());
                        }
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception ex) {
                if(EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in getUserBadgeList ==>> %s ", ex.getMessage());
                }
                singleSubscriber.onError(ex);
            }
        }
    }

    /**
     * The registration parameter is sent as a plain string with the event id. A non-2xx reply is
     * mapped to an exception without being logged.
     */
    private void registerUserWithVILT(int liveEventId, String registerUserForVILTParam, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.registerForVilt(liveEventId, registerUserForVILTParam, new Callback<RegisterUserForVILT>() {
                @Override
                public void onResponse(@NonNull Call<RegisterUserForVILT> call, @NonNull Response<RegisterUserForVILT> response) {
                    if (response.isSuccessful()) {
                        RegisterUserForVILT registerUserForVILTResponse = response.body();
                        singleSubscriber.onSuccess(registerUserForVILTResponse);
                    } else {
                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<RegisterUserForVILT> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting registerUserWithVILT API " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in registerUserWithVILT ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * This method emits through a Subscriber instead of a SingleSubscriber, so success is two
     * calls, onNext then onCompleted, while failure is a single onError.
     */
    private void uploadImage(String fileName, final Subscriber observer) {
        try {
            // The interceptor is put into upload mode for this request and reset on every outcome.
            DefaultInterceptor.getInstance(context).beginFileUpload();
            galvatroService.uploadImage(fileName, new Callback<FileResource>() {
                @Override
                public void onResponse(@NonNull Call<FileResource> call, @NonNull Response<FileResource> response) {
                    // Upload mode is switched off before the observer is notified. Any request
                    // started from onNext, onCompleted or onError then runs through the
                    // interceptor in its normal mode rather than upload mode.
                    DefaultInterceptor.getInstance(context).endFileUpload();
                    if (response.isSuccessful()) {
                        FileResource fileProcessResource = response.body();
                        // One FileResource is emitted and the stream is completed at once. The
                        // body may be null on a 2xx reply and is emitted as is.
                        observer.onNext(fileProcessResource);
                        observer.onCompleted();
                    } else {

                        String error = EdDataUtility.getInstance().generateRestApiError(response);
                        if(EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to Upload Image ==>> " + error);
                        }
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<FileResource> call, @NonNull Throwable t) {
                    // Upload mode is also cleared on transport failure, so a dropped connection
                    // cannot leave later requests in upload mode.
                    DefaultInterceptor.getInstance(context).endFileUpload();
                    if(EdDataConstant.hasLoadedSettings) {
                        Timber.e("Failed to get upload image Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception ex) {
            // This reset is still needed here. If uploadImage throws before enqueuing, neither
            // callback will run, and without it the interceptor would stay in upload mode for
            // later requests.
            DefaultInterceptor.getInstance(context).endFileUpload();
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in uploadImage ==>> %s ", ex.getMessage());
            }
            observer.onError(ex);
        }
    }

}
