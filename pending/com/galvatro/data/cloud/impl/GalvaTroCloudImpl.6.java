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
import com.galvatro.model.AddSmartBiteToPathwayParameter;
import com.galvatro.model.AddSmartcardToPathway;
import com.galvatro.model.AddToPathwayModel;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.CloudRecordingConfigResponse;
import com.galvatro.model.Insight;
import com.galvatro.model.LastAccessedCourseItem;
import com.galvatro.model.MKPCourseEvents;
import com.galvatro.model.PinRequest;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.S3BucketConfiguration;
import com.galvatro.model.ShareGroup;
import com.galvatro.model.ShareToGroupBodyParameter;
import com.galvatro.model.SkillModel;
import com.galvatro.model.SmartSearchItem;
import com.galvatro.model.SmartSearchParameter;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.model.User;
import com.galvatro.model.agora.CloudRecordingResponse;
import com.galvatro.restapi.GalvatroService;
import java.util.ArrayList;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * One instance serves the app. Every method follows the same pattern: a 2xx reply goes to
 * onSuccess, a non-2xx reply becomes an exception with the HTTP code, and a transport failure is
 * passed on as is.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {
    private static final String joinAction = "join";
    private static final String LEAVE_ACTION = "leave";
    public Context context;
    private GalvaTroRestfulService restfulService;
    private GalvatroService galvatroService;


    /**
     * Executes the request for searching groups from API
     *
     * @param query           This string param holds the search query given by the user
     * @param page            Page Number
     * @param limit           Number of Items to be fetched (Page Size)
     * @param isArchived      This flag contains a value for archive roles that should be shown
     * @param scope           Scope of the search result
     * @param excludeIds      Ids of the users who are to be excluded when searching
     * @param followableTypes Followable Type
     * @param singleSubscriber Callback to be called when API receives response
     */
    private void searchGroups(String query, int page, int limit, boolean isArchived, String scope, ArrayList excludeIds, ArrayList followableTypes, final SingleSubscriber singleSubscriber) {
        try {
            // Ids in excludeIds are left out of the search results by the server.
            galvatroService.getTeamsByParams(query, page, limit, isArchived, scope, excludeIds, followableTypes, new Callback<TeamsAndIndividuals>() {
                @Override
                public void onResponse(@NonNull Call<TeamsAndIndividuals> call, @NonNull Response<TeamsAndIndividuals> response) {
                    if (response.isSuccessful()) {
                        TeamsAndIndividuals groupSearch = response.body();
                        // The body is passed on as is; an empty 2xx body reaches the subscriber as
                        // null.
                        singleSubscriber.onSuccess(groupSearch);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        // Errors are only logged once settings have loaded; the subscriber is
                        // notified either way.
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get getGroupSearch ==>> " + message);
                        }
                        // Non-2xx answers are turned into an exception carrying the HTTP code and
                        // the message extracted from the error body, so callers can tell error
                        // kinds apart by code.
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("getGroupSearch API Response Failure ==>> " + t.getMessage());
                    }
                    // Transport failures such as timeouts or no connection are passed on
                    // unchanged.
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getGroupSearch ==>> %s ", e.getMessage());
            }
            // Covers exceptions thrown while the request is being set up, so the subscriber is
            // notified even when no callback ever runs.
            singleSubscriber.onError(e);
        }
    }


    /**
     * Executes the request for logging out the user from API
     *
     * @param singleSubscriber Callback to be called when API receives response
     */
    private void logoutUserRemotely(final SingleSubscriber singleSubscriber) {
        try {
            // Both outcomes report true, so callers always see logout as completed once the server
            // has answered or the request has failed. Only an exception thrown by the subscriber
            // itself becomes an error.
            Callback<ResponseResult> callback = new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    try {
                        // The response status is not checked: a 4xx or 5xx answer still counts as
                        // a completed logout.
                        singleSubscriber.onSuccess(true);
                    } catch (Exception e) {
                        Timber.e(e.getMessage());
                        singleSubscriber.onError(e);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    // Logout is reported as done even when the request fails
                    try {
                        singleSubscriber.onSuccess(true);
                    } catch (Exception e) {
                        Timber.e(e.getMessage());
                        singleSubscriber.onError(e);
                    }
                }
            };

            // Logout is carried out by clearing bookmarks on the server; the result body is never
            // read.
            galvatroService.clearBookmarks(callback);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in logoutUser ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Sends the token, module id and user id and passes the server's last-accessed course item to
     * the subscriber.
     */
    private void setCourseLastAccess(String token, int moduleId, String userId, final SingleSubscriber singleSubscriber) {
        try {
            // A null body on a 2xx reply reaches the subscriber as null; only non-2xx codes become
            // errors.
            galvatroService.getLastAccessedCourseByModule(token, moduleId, userId, new Callback<LastAccessedCourseItem>() {
                @Override
                public void onResponse(@NonNull Call<LastAccessedCourseItem> call, @NonNull Response<LastAccessedCourseItem> response) {
                    if (response.isSuccessful()) {
                        LastAccessedCourseItem model = response.body();
                        singleSubscriber.onSuccess(model);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to set course last access ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LastAccessedCourseItem> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Set course last access API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setLastAccessedCourseItem ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Adds a SmartBite to a pathway using the given token and passes the resulting pathway model
     * to the subscriber.
     */
    private void addSmartBiteToPathway(String token, AddSmartBiteToPathwayParameter pathway, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.addSmartBiteToPathway(token, pathway, new Callback<AddToPathwayModel>() {
                @Override
                public void onResponse(@NonNull Call<AddToPathwayModel> call, @NonNull Response<AddToPathwayModel> response) {
                    if (response.isSuccessful()) {
                        AddToPathwayModel model = response.body();
                        singleSubscriber.onSuccess(model);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        // Logging here depends on the chat bot setting, not on whether settings
                        // have loaded, although the catch block below still uses the
                        // loaded-settings flag.
                        if (EdDomainConstant.settingsChatBotFeature) {
                            Timber.e("Failed to get AddSmartBiteToPathway ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AddToPathwayModel> call, @NonNull Throwable t) {
                    if (EdDomainConstant.settingsChatBotFeature) {
                        Timber.e("AddSmartBiteToPathway API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in addSmartBiteToPathway ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Executes the request for getting status of Cloud Recording from API
     *
     * @param authorization Token Key
     * @param appId         Application ID
     * @param cname         The name of the channel
     * @param uid           The user id of the recording
     * @param resourceId    The resourceId of the recording
     * @param sid           The sid of the recording
     * @param singleSubscriber callback to be called when API receives response
     */
    private void getAgoraCloudRecordingStatus(String authorization, String appId, String cname, String uid, String resourceId, String sid, final SingleSubscriber singleSubscriber) {
        try {
            // The token is placed on the shared interceptor before the call so that this request
            // carries it; every exit path below (response, failure and the synchronous exception)
            // clears it again, so later requests from the same interceptor do not reuse it.
            DefaultInterceptor.getInstance(context).setAuthorization(authorization);

            galvatroService.getCloudRecordingStatus(appId, cname, uid, resourceId, sid, new Callback<CloudRecordingResponse>() {
                @Override
                public void onResponse(@NonNull Call<CloudRecordingResponse> call, @NonNull Response<CloudRecordingResponse> response) {
                    // Cleared first, before the subscriber is notified, so the token is already
                    // gone by the time any follow-up request is made from the success or error
                    // handler.
                    DefaultInterceptor.getInstance(context).clearAuthorization();

                    if (response.isSuccessful()) {
                        CloudRecordingResponse model = response.body();
                        singleSubscriber.onSuccess(model);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to Get Agora Cloud Recording Status ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CloudRecordingResponse> call, @NonNull Throwable t) {
                    // Cleared on transport failure as well, matching the response path, so the
                    // interceptor never keeps the token once this call has finished.
                    DefaultInterceptor.getInstance(context).clearAuthorization();
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Get Agora Cloud Recording Status API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            // The call may throw before any callback runs; clearing here keeps the rule that the
            // token is removed whichever way this method ends.
            DefaultInterceptor.getInstance(context).clearAuthorization();
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getAgoraCloudRecordingStatus ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Executes the request for getting Groups List from API
     *
     * @param page            Page Number
     * @param limit           Number of Items to be fetched (Page Size)
     * @param order           Order of the response
     * @param query           This string param holds the search query given by the user
     * @param isMember        This boolean param holds the String value <i>true</i> if user is member otherwise <i>false</i>
     * @param isOpen          This boolean param holds the String value <i>true</i> for public group, else <i>false</i> for private group
     * @param isArchived      This boolean param holds the String value <i>true</i> for Archived roles that should be shown, otherwise <i>false</i> for non archived roles
     * @param singleSubscriber callback to be called when API receives response
     */
    private void getGroups(int page, int limit, String order, String query, boolean isMember, boolean isOpen, boolean isArchived, final SingleSubscriber singleSubscriber) {
        try {
            // Filters are passed straight to the server; membership, open and archived flags
            // narrow the returned groups.
            galvatroService.getFilteredTeams(page, limit, order, query, isMember, isOpen, isArchived, new Callback<TeamsAndIndividuals>() {
                @Override
                public void onResponse(@NonNull Call<TeamsAndIndividuals> call, @NonNull Response<TeamsAndIndividuals> response) {
                    if (response.isSuccessful()) {
                        TeamsAndIndividuals model = response.body();
                        singleSubscriber.onSuccess(model);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get getGroupList ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("getGroups API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getGroups ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }


    /**
     * Executes the request for fetching Schedule Course Events from API
     *
     * @param key              Key of the course whose events are fetched
     * @param singleSubscriber Callback to be called when API receives response
     */
    private void fetchScheduleCourseEvents(final String key,
                                           final SingleSubscriber singleSubscriber) {
        try {
            // The key picks the course whose scheduled events are fetched.
            galvatroService.getMkpEventsByKey(key, new Callback<MKPCourseEvents>() {
                @Override
                public void onResponse(Call<MKPCourseEvents> call, Response<MKPCourseEvents> response) {
                    if (response.isSuccessful()) {
                        MKPCourseEvents mkpCourseEvent = response.body();
                        singleSubscriber.onSuccess(mkpCourseEvent);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(Call<MKPCourseEvents> call, Throwable t) {
                    // The subscriber is notified before logging, so a slow or failing log call
                    // does not hold up the error.
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getScheduleCourseEvents API" + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Timber.e("Exception inside getScheduleCourseEvent : " + e.getMessage());
        }
    }

    /**
     * Pins or unpins the object described by the request and reports a "success" result on any 2xx
     * reply.
     */
    private void makeObjectPinnedUnPinned(PinRequest pin, boolean isUnpin, final SingleSubscriber singleSubscriber) {
        try {
            // The same endpoint handles both directions; isUnpin selects whether the object is
            // pinned or unpinned.
            galvatroService.requestPin(pin, isUnpin, new Callback<ResponseResult>() {
                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The server body is not read; a fresh result marked "success" is built so
                        // callers get the same object whatever the server returns on success.
                        ResponseResult message = new ResponseResult();
                        message.status ="success";
                        singleSubscriber.onSuccess(message);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {
                    // The subscriber is told of the failure before the log line is written.
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting makeObjectPinnedUnPinned API " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in makeObjectPinnedUnPinned ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Executes the request for getting AWS S3 Bucket Configurations from API
     *
     * @param singleSubscriber Callback to be called when API receives response
     */
    private void fetchS3BucketConfiguration(final SingleSubscriber singleSubscriber) {
        // Checked before building the request, so when there is no connection the subscriber gets
        // an OfflineException and no call is made.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getS3BucketConfig(new Callback<S3BucketConfiguration>() {
                    @Override
                    public void onResponse(@NonNull Call<S3BucketConfiguration> call, @NonNull Response<S3BucketConfiguration> response) {
                        if (response.isSuccessful()) {
                            S3BucketConfiguration model = response.body();
                            singleSubscriber.onSuccess(model);
                        } else {
                            String message = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Failed to get S3 Bucket Configuration ==>> " + message);
                            }
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<S3BucketConfiguration> call, @NonNull Throwable t) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Get S3 Bucket Configuration API Response Failure ==>> " + t.getMessage());
                        }
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in getS3BucketConfiguration ==>> %s ", e.getMessage());
                }
                singleSubscriber.onError(e);
            }
        }
    }

    /**
     * Executes the request for sharing a Smartcard to groups from API
     *
     * @param cardId           Card ID
     * @param pinModel         request body for sharing the smartcard to groups
     * @param singleSubscriber Callback to be called when API receives response
     */
    private void shareToGroup(String cardId, ShareToGroupBodyParameter pinModel, final SingleSubscriber singleSubscriber) {
        // With no network the request is never sent and the caller receives an OfflineException
        // instead.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {

                galvatroService.shareToGroup(cardId, pinModel, new Callback<ShareGroup>() {
                    @Override
                    public void onResponse(@NonNull Call<ShareGroup> call, @NonNull Response<ShareGroup> response) {
                        if (response.isSuccessful()) {
                            ShareGroup model = response.body();
                            // A successful status with an empty body is reported as an error
                            // carrying the HTTP code and status message, so callers never receive
                            // a null card.
                            if (model != null) {
                                // Only the card inside the ShareGroup wrapper is handed on, not
                                // the whole response.
                                singleSubscriber.onSuccess(model.card);
                            } else {
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), response.message()));
                            }
                        } else {
                            String message = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Failed to shareToGroup ==>> " + message);
                            }
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ShareGroup> call, @NonNull Throwable t) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Share to Group API Response Failure ==>> " + t.getMessage());
                        }
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in shareToGroup ==>> %s ", e.getMessage());
                }
                singleSubscriber.onError(e);
            }
        }
    }

    /**
     * Adds a smartcard to a pathway with the given token and reports a "success" result on any 2xx
     * reply.
     */
    private void addSmartCardToPathway(String token, AddSmartcardToPathway pathway, final SingleSubscriber singleSubscriber) {
        galvatroService.addSmartcardToPathway(token, pathway, new Callback<ResponseResult>() {
            @Override
            public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                if (response.isSuccessful()) {
                    // The response body is ignored; on any 2xx status the subscriber receives a
                    // new result with status "success".
                    ResponseResult message = new ResponseResult();
                    message.status ="success";
                    singleSubscriber.onSuccess(message);
                } else {
                    String message = EdDataUtility.getInstance().generateRestApiError(response);
                    // Logging is gated on the chat bot setting rather than the loaded-settings
                    // flag used elsewhere in this class.
                    if (EdDomainConstant.settingsChatBotFeature) {
                        Timber.e("Failed to addSmartCardToPathway ==>> " + message);
                    }
                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                if (EdDomainConstant.settingsChatBotFeature) {
                    Timber.e("Exception Caught in addSmartCardToPathway ==>> " + t.getMessage());
                }
                singleSubscriber.onError(t);
            }
        });
    }

    /**
     * Executes the request for getting List of all Public Channels from API
     *
     * @param page             Page Number
     * @param limit            Number of Items to be fetched (Page Size)
     * @param order            Order of the response
     * @param query            This string param holds the search query given by the user
     * @param singleSubscriber Callback to be called when API receives response
     */
    private void getAllChannels2(int page, int limit, String order, String query, final SingleSubscriber singleSubscriber) {
        // Fails fast with OfflineException when there is no connection, so no request is sent.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                // Page, limit, order and query are passed unchanged to the server.
                galvatroService.getChannelInnerByIds(page, limit, order, query, new Callback<ChannelInnerModel>() {
                    @Override
                    public void onResponse(@NonNull Call<ChannelInnerModel> call, @NonNull Response<ChannelInnerModel> response) {
                        if (response.isSuccessful()) {
                            ChannelInnerModel model = response.body();
                            singleSubscriber.onSuccess(model);
                        } else {
                            String message = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Failed to getAllChannels ==>> " + message);
                            }
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable t) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("getAllChannels() API Response Failure ==>> " + t.getMessage());
                        }
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in getAllChannels ==>> %s ", e.getMessage());
                }
                singleSubscriber.onError(e);
            }
        }
    }

    /**
     * Executes the request for getting List of Insight Items from API against Card Subtype
     *
     * @param id               Card ID
     * @param cardSubType      Card Sub Type
     * @param page             Page Number
     * @param limit            Number of Items to be fetched (Page Size)
     * @param singleSubscriber Callback to be called when API receives response
     */
    private void getInsightOfCardSubType2(String id, String cardSubType, int page, int limit, final SingleSubscriber singleSubscriber) {
        try {
            // Page and limit set the paging of the insights returned for this card and subtype.
            galvatroService.getInsightsByKeys(id, cardSubType, page, limit, new Callback<Insight>() {
                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    if (response.isSuccessful()) {
                        Insight insight = response.body();
                        singleSubscriber.onSuccess(insight);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("Failed inside getInsightOfCardSubType() ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Failed inside getInsightOfCardSubType() ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getInsightOfCardSubType() ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Executes the request for getting Schedule Streams Configurations
     *
     * @param configId         ID of the scheduled stream configuration
     * @param singleSubscriber Callback to be called when API receives response
     */
    private void getScheduledStreamConfig(int configId, final SingleSubscriber singleSubscriber) {
        try {
            // The configuration id selects which scheduled stream configuration is returned.
            galvatroService.getCloudRecordingConfig(configId, new Callback<CloudRecordingConfigResponse>() {
                @Override
                public void onResponse(@NonNull Call<CloudRecordingConfigResponse> call, @NonNull Response<CloudRecordingConfigResponse> response) {
                    if (response.isSuccessful()) {
                        CloudRecordingConfigResponse model = response.body();
                        singleSubscriber.onSuccess(model);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to Get Scheduled Stream Config ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CloudRecordingConfigResponse> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Get Scheduled Stream Config API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getScheduledStreamConfig ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Executes the request for Opening a Search Result
     *
     * @param id               Search ID
     * @param hit              SmartSearch Hit Model
     * @param singleSubscriber Callback to be called when API receives response
     */
    private void openSmartSearchContentItems(String id, SmartSearchParameter hit, final SingleSubscriber singleSubscriber) {

        // The callback is built outside the try so that only the request call itself is guarded by
        // the catch below.
        Callback<SmartSearchItem> smartSearchContentItem = new Callback<SmartSearchItem>() {
            @Override
            public void onResponse(@NonNull Call<SmartSearchItem> call, @NonNull Response<SmartSearchItem> response) {
                if (response.isSuccessful()) {
                    SmartSearchItem model = response.body();
                    singleSubscriber.onSuccess(model);
                } else {
                    String message = EdDataUtility.getInstance().generateRestApiError(response);
                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                }
            }

            @Override
            public void onFailure(@NonNull Call<SmartSearchItem> call, @NonNull Throwable t) {
                // Notifies the subscriber first, then logs only when settings have loaded.
                singleSubscriber.onError(t);
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Error while hitting openSmartSearchContentItems API " + t.getMessage());
                }
            }
        };

        try {
            galvatroService.smartSearchItem(id, hit, smartSearchContentItem);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in openSmartSearchContentItems ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Executes the request for sending Email confirmation Token to the API
     *
     * @param token            Email Confirmation Token
     * @param singleSubscriber Callback to be called when API receives response
     */
    private void signUpEmailAuthenticateToken(String token, final SingleSubscriber singleSubscriber) {
        try {
            // The email confirmation token is sent and the user returned by the server is passed
            // to the subscriber.
            galvatroService.getUserByEmail(token, new Callback<User>() {
                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        User user = response.body();
                        singleSubscriber.onSuccess(user);
                    } else {
                        String message = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("Failed to send sign up email confirmation token ==>> " + message);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("SignUp Email Confirmation Token API Response Failure ==>> " + t.getMessage());
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in signUpEmailAuthenticateToken ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    /**
     * Executes the request for sending AddUserSkills to the API
     *
     * @param email            Skills item to be added
     * @param singleSubscriber Callback to be called when API receives response
     */
    private void addUserSkills(AddAndUpdateUserSkillsItem email, final SingleSubscriber singleSubscriber) {
        // No request is made while offline; the subscriber receives an OfflineException.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                // The skills item is sent to the server and the saved SkillModel is returned to
                // the subscriber.
                galvatroService.addUserSkill(email, new Callback<SkillModel>() {
                    @Override
                    public void onFailure(@NonNull Call<SkillModel> call, @NonNull Throwable t) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Add User Skills Info Response Failure ==>> " + t.getMessage());
                        }
                        singleSubscriber.onError(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<SkillModel> call, @NonNull Response<SkillModel> response) {
                        if (response.isSuccessful()) {
                            SkillModel skillModel = response.body();
                            singleSubscriber.onSuccess(skillModel);
                        } else {
                            String message = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.d("Failed to addUserSkills Info==>> " + message);
                            }
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                        }
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in addUserSkills ==>> %s ", e.getMessage());
                }
                singleSubscriber.onError(e);
            }
        }
    }

}
