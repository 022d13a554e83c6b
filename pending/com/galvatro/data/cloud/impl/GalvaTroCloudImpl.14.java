package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.onboarding.entity.mapper.OnBoardingEntityDataMapper;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.Card;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.ChannelCardsData;
import com.galvatro.model.ChannelUser;
import com.galvatro.model.CreatePollCardParameter;
import com.galvatro.model.EnrolledCourses;
import com.galvatro.model.Notification;
import com.galvatro.model.Parameters;
import com.galvatro.model.PostCreateGroupParameter;
import com.galvatro.model.PostProfileAdditionalInformation;
import com.galvatro.model.PostSkillsPassportCredentialDataModel;
import com.galvatro.model.PostSkillsPassportCredentialModel;
import com.galvatro.model.ProgramRegistration;
import com.galvatro.model.Resource;
import com.galvatro.model.ResourceParameters;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.TeamListItem;
import com.galvatro.model.UserCourseModel;
import com.galvatro.model.UserEnrolledCourses;
import com.galvatro.model.UserInfo;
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
 * the GalvaTro implementation of Cloud interface,which is responsible for HTTP communication
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

    private GalvatroService galvatroService;

    private static final String joinAction = "join";
    public Context context;

    /**
     * Sends a credential update for one user and reports the result once to the single subscriber.
     * Success requires both a 2xx status and a non-null body, so an empty 2xx body is reported as
     * an error built from the response code rather than as a null success.
     */
    private void updateSkillsPassportCredential(final int userId, PostSkillsPassportCredentialModel postSkillsPassportCredentialModel, final SingleSubscriber<? super PostSkillsPassportCredentialDataModel> observer) {
        // If the service call throws before the callback is registered, the exception is only
        // logged here and the observer is never notified, so a subscriber waiting on this method
        // can hang. The other methods in this class forward such exceptions with onError.
        try {
            galvatroService.updateSkillsPassportCredential(userId, postSkillsPassportCredentialModel, new Callback<PostSkillsPassportCredentialDataModel>() {

                @Override
                public void onResponse(Call<PostSkillsPassportCredentialDataModel> call, Response<PostSkillsPassportCredentialDataModel> response) {
                    // Both checks are needed. A successful status with no body would otherwise
                    // pass null to onSuccess.
                    if (response.isSuccessful() && response.body() != null) {
                        observer.onSuccess(response.body());
                    } else {
                        String apiError = EdDataUtility.getInstance().generateRestApiError(response);
                        observer.onError(EdDataUtility.getInstance().createException(response.code(), apiError));
                    }
                }

                @Override
                public void onFailure(Call<PostSkillsPassportCredentialDataModel> call, Throwable t) {
                    // The observer is notified before logging, so a failure while logging cannot
                    // stop the error from reaching the subscriber.
                    observer.onError(t);
                    // Logging is gated on settings having been loaded. Before that point failures
                    // still reach the observer but leave no log entry.
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting updateSkillsPassportCredential API" + t.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside updateSkillsPassportCredential() : " + e.getMessage());
            }
        }
    }

    /**
     * Creates a group and emits the created item. Unlike the credential update, a 2xx response
     * with an empty body is passed on as a null success.
     */
    private void createGroup(PostCreateGroupParameter postCreateGroupParameter, final SingleSubscriber<? super TeamListItem> observer) {
        try {
            galvatroService.createGroup(postCreateGroupParameter, new Callback<TeamListItem>() {
                @Override
                public void onResponse(@NonNull Call<TeamListItem> call, @NonNull Response<TeamListItem> response) {
                    if (response.isSuccessful()) {
                        TeamListItem teamListItem = response.body();
                        observer.onSuccess(teamListItem);
                    } else {
                        String apiError = EdDataUtility.getInstance().generateRestApiError(response);
                        int errorCode = response.code();
                        observer.onError(EdDataUtility.getInstance().createException(errorCode, apiError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamListItem> call, @NonNull Throwable t) {
                    observer.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting createGroup API " + t.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in createGroup ==>> %s ", exception.getMessage());
            }
            // Forwarding the exception here guarantees the subscriber ends with exactly one
            // terminal event even when the call cannot be issued.
            observer.onError(exception);
        }
    }

    /**
     * Combines two requests into one result. The enrolled courses for the site are fetched first,
     * then the user's courses are fetched asynchronously, and both go into a single
     * UserEnrolledCourses object.
     */
    private void getCourses(String site, int id, final SingleSubscriber<? super UserEnrolledCourses> observer) {
        try {
            // The enrolled courses are fetched synchronously before the user courses call
            Response<EnrolledCourses> response = galvatroService.getEnrolledCourses(site).execute();
            // execute() blocks the calling thread, so this method must not run on the main thread.
            // A null response or null body leaves the enrolled part null, but the second request
            // still runs. Only the second request's outcome decides between success and error, so
            // if the first request fails with a non-2xx status, a success is still emitted with a
            // null enrolled part.
            final EnrolledCourses courseEntity = response != null ?
                    response.body() : null;
            // courseEntity is captured by the callback, so it must stay final and be assigned
            // before this call.
            galvatroService.getUserCourse(id, new Callback<UserCourseModel>() {
                @Override
                public void onResponse(@NonNull Call<UserCourseModel> call, @NonNull Response<UserCourseModel> response) {
                    if (response.isSuccessful()) {
                        UserCourseModel userCourseModel = response.body();
                        UserEnrolledCourses userEnrolledCourses = new UserEnrolledCourses();
                        userEnrolledCourses.userCourse = userCourseModel;
                        // The enrolled courses from the first request are stored under this field,
                        // next to the user course model from this response.
                        userEnrolledCourses.savannahEnrolledCourses = courseEntity;
                        observer.onSuccess(userEnrolledCourses);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get courses ==>> " + errorMessage);
                        }
                        int errorCode = response.code();
                        observer.onError(EdDataUtility.getInstance().createException(errorCode, errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserCourseModel> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Get Courses API Response Failure ==>> " + throwable.getMessage());
                    }
                    observer.onError(throwable);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getCourses ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Pages through channel users by offset and limit and emits only the notCurators list, which
     * is passed on as-is and may itself be null.
     */
    private void getNotCurators(int id, String offset, int limit, int viewType, final SingleSubscriber<? super List<UserInfo>> observer) {
        try {
            galvatroService.getChannelUserByName(id, offset, limit, viewType, new Callback<ChannelUser>() {
                @Override
                public void onResponse(Call<ChannelUser> call, Response<ChannelUser> response) {
                    if (response.isSuccessful()) {
                        ChannelUser channelUser = response.body();
                        // A 2xx response with no body is turned into an error carrying the HTTP
                        // code and message, so subscribers never receive a null from a missing
                        // body.
                        if (channelUser != null) {
                            observer.onSuccess(channelUser.notCurators);
                        } else {
                            observer.onError(new Exception("Error code:  " + response.code() + " Message:  "
                                    + response.message()));
                        }
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to getNotCurators ==>> " + errorMessage);
                        }
                        int errorCode = response.code();
                        observer.onError(EdDataUtility.getInstance().createException(errorCode, errorMessage));
                    }
                }

                @Override
                public void onFailure(Call<ChannelUser> call, Throwable throwable) {
                    // The failure log here is gated on a different flag than the rest of the
                    // class. The error itself is always forwarded.
                    if (EdDomainConstant.settingsChatBotFeature) {
                        Timber.e("getNotCurators API Response Failure ==>> " + throwable.getMessage());
                    }
                    observer.onError(throwable);

                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getNotCurators ==>> %s ", exception.getMessage());
            }
            observer.onError(exception);
        }
    }

    /**
     * Returns cards for the given page and page size. A missing body or missing card list becomes
     * an empty list, never null.
     */
    private void getTrendingPathways(int page, int perPage, boolean include, final SingleSubscriber<? super List<Card>> observer) {
        // When the device is offline the request is never sent. The subscriber gets
        // OfflineException right away, which callers can tell apart from HTTP errors.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            observer.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.getCardInnerByCategory(page, perPage, include, new Callback<CardInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
                    if (response.isSuccessful()) {
                        CardInnerModel cardInner = response.body();
                        // Starts as an empty list so that either missing level of the response
                        // still yields a non-null result.
                        List<Card> mCards = new ArrayList<>();
                        if (cardInner != null && cardInner.cards != null) {
                            mCards = cardInner.cards;
                        }
                        observer.onSuccess(mCards);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get getTrendingPathways ==>> " + errorMessage);
                        }
                        int errorCode = response.code();
                        observer.onError(EdDataUtility.getInstance().createException(errorCode, errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("getTrendingPathways API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getTrendingPathways ==>> %s ", exception.getMessage());
            }
            observer.onError(exception);
        }
    }

    /**
     * This is a plain Subscriber, not a SingleSubscriber. Success is reported as onNext(null)
     * followed by onCompleted, and that happens only for status 200.
     */
    private void putVideoStreamRetranscode(int id, final Subscriber<? super Void> observer) {
        try {
            galvatroService.deleteUserById(id, new Callback<Void>() {
                @Override
                public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                    if (response.isSuccessful()) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("putVideoStreamRetranscode API response =====>");
                        }
                        // Other 2xx codes, such as 204, count as successful at the transport level
                        // but are treated as errors here, with the response code passed to
                        // createException.
                        if (response.code() == 200) {
                            observer.onNext(null);
                            observer.onCompleted();
                        } else {
                            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e(" putVideoStreamRetranscode response code is ==>> " + response.code() + " and error message is" + errorMessage);
                            }
                            int errorCode = response.code();
                            observer.onError(EdDataUtility.getInstance().createException(errorCode, errorMessage));
                        }
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get putVideoStreamRetranscode ==>> " + errorMessage);
                        }
                        int errorCode = response.code();
                        observer.onError(EdDataUtility.getInstance().createException(errorCode, errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Void> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("dismissSmartBite API Response Failure ==>> " + throwable.getMessage());
                        Timber.e("Failed to get putVideoStreamRetranscode API, Response Failure ==>> " + throwable.getMessage());
                    }
                    observer.onError(throwable);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in putVideoStreamRetranscode ==>> %s ", e.getMessage());
            }
            observer.onError(e);
        }
    }

    /**
     * Builds the onboarding update request. The user object is attached only when at least one
     * profile field is set. Otherwise only the id and step are sent, with user left null.
     */
    private void updateUserInfoOnBoarding(UpdateProfileParameters mParameter, int updateId, final SingleSubscriber<? super ResponseResult> observer) {
        try {
            Parameters parameters = new Parameters();
            UserInfo userInfo = null;
            // clearAvatar, pictureUrl and jobRoleAttributes do not take part in this check. If
            // only they are set, they are dropped because no user object is built.
            if (mParameter.firstName != null || mParameter.lastName != null || mParameter.password != null
                    || mParameter.handle != null || mParameter.bio != null
                    || mParameter.userInterests != null || mParameter.websites != null || mParameter.profileAttributes != null) {
                userInfo = new UserInfo();
                userInfo.firstName = mParameter.firstName;
                userInfo.lastName = mParameter.lastName;
                userInfo.password = mParameter.password;
                userInfo.handle = mParameter.handle;
                userInfo.bio = mParameter.bio;
                userInfo.userInterests = mParameter.userInterests;
                userInfo.websites = mParameter.websites;
                // The mapper calls run only inside this branch, so they are never invoked when
                // every checked field is null.
                userInfo.profileAttributes = OnBoardingEntityDataMapper.mapProfileAttributes(mParameter.profileAttributes);
                userInfo.jobRole = OnBoardingEntityDataMapper.mapJobRole(mParameter.jobRoleAttributes);
                userInfo.clearAvatar = mParameter.clearAvatar;
                userInfo.pictureUrl = mParameter.pictureUrl;
            }
            parameters.id = updateId;
            parameters.step = mParameter.step;
            parameters.user = userInfo;
            galvatroService.updateProfile(parameters, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The body is ignored. Any 2xx response produces a new result whose status
                        // is "success", so server-side details in the response never reach the
                        // subscriber.
                        ResponseResult setProfileResponseEntity = new ResponseResult();
                        setProfileResponseEntity.status = "success";
                        observer.onSuccess(setProfileResponseEntity);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to set the User information ==>> " + errorMessage);
                        }
                        int errorCode = response.code();
                        observer.onError(EdDataUtility.getInstance().createException(errorCode, errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Set User Information API Response Failure ==>> " + throwable.getMessage());
                    }
                    observer.onError(throwable);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in updateUserInfoOnBoarding ==>> %s ", exception.getMessage());
            }
            observer.onError(exception);
        }
    }

    /**
     * Creates a resource from the given parameters. It fails fast with OfflineException when there
     * is no network, and otherwise emits the body, which may be null.
     */
    private void createNewResource(ResourceParameters params, final SingleSubscriber<? super Resource> observer) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            observer.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.createResource(params, new Callback<Resource>() {
                @Override
                public void onResponse(@NonNull Call<Resource> call, @NonNull Response<Resource> response) {
                    if (response.isSuccessful()) {
                        Resource resource = response.body();
                        observer.onSuccess(resource);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to create New Resource ==>> " + errorMessage);
                        }
                        int errorCode = response.code();
                        observer.onError(EdDataUtility.getInstance().createException(errorCode, errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Resource> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Create New resource API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in createNewResource ==>> %s ", exception.getMessage());
            }
            observer.onError(exception);
        }
    }

    /**
     * Fetches one page of channel cards filtered by cardsFilter and emits the body unchanged.
     * isOnlyCard is passed through to the service as-is.
     */
    private void getCuratedCardListByFilter(int channelId, int page, int limit, boolean isOnlyCard, String cardsFilter, final SingleSubscriber<? super ChannelCardsData> observer) {
        try {
            galvatroService.getChannelCards(channelId, page, limit, isOnlyCard, cardsFilter, new Callback<ChannelCardsData>() {
                @Override
                public void onResponse(@NonNull Call<ChannelCardsData> call, @NonNull Response<ChannelCardsData> response) {
                    if (response.isSuccessful()) {
                        ChannelCardsData channelCardsData = response.body();
                        observer.onSuccess(channelCardsData);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get getCuratedCardListByFilter ==>> " + errorMessage);
                        }
                        int errorCode = response.code();
                        observer.onError(EdDataUtility.getInstance().createException(errorCode, errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChannelCardsData> call, @NonNull Throwable throwable) {
                    observer.onError(throwable);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getCuratedCardListByFilter API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getCuratedCardListByFilter ==>> %s ", exception.getMessage());
            }
            observer.onError(exception);
        }
    }

    /**
     * Fetches one notification by entity id and type, with an early offline check like the other
     * network-guarded calls in this class.
     */
    private void getNotificationEntity(int entityId, int notificationType, final SingleSubscriber<? super Notification> observer) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            observer.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.getNotificationsByIds(entityId, notificationType, new Callback<Notification>() {
                @Override
                public void onResponse(@NonNull Call<Notification> call, @NonNull Response<Notification> response) {
                    if (response.isSuccessful()) {
                        Notification notification = response.body();
                        observer.onSuccess(notification);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to get Notifications ==>> " + errorMessage);
                        }
                        int errorCode = response.code();
                        observer.onError(EdDataUtility.getInstance().createException(errorCode, errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Notification> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Get Notifications API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getNotificationEntity ==>> %s ", exception.getMessage());
            }
            observer.onError(exception);
        }
    }

    /**
     * Emits the trustedCollaborators list from the channel user page. A 2xx response with an empty
     * body becomes an error carrying the code and message.
     */
    private void getTrustedCollaborators(int id, int limit, final SingleSubscriber<? super List<UserInfo>> observer) {
        try {
            galvatroService.getChannelUsersPage(id, limit, new Callback<ChannelUser>() {
                @Override
                public void onResponse(Call<ChannelUser> call, Response<ChannelUser> response) {
                    if (response.isSuccessful()) {
                        ChannelUser channelUser = response.body();
                        if (channelUser != null) {
                            observer.onSuccess(channelUser.trustedCollaborators);
                        } else {
                            observer.onError(new Exception("Error code:  " + response.code() + " Message:  "
                                    + response.message()));
                        }
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to getTrustedCollaborators ==>> " + errorMessage);
                        }
                        int errorCode = response.code();
                        observer.onError(EdDataUtility.getInstance().createException(errorCode, errorMessage));
                    }
                }

                @Override
                public void onFailure(Call<ChannelUser> call, Throwable throwable) {
                    if (EdDomainConstant.settingsChatBotFeature) {
                        Timber.e("getTrustedCollaborators API Response Failure ==>> " + throwable.getMessage());
                    }
                    observer.onError(throwable);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getTrustedCollaborators ==>> %s ", exception.getMessage());
            }
            observer.onError(exception);
        }
    }

    /**
     * Requires network access and emits the server's result body as-is, including null when the
     * body is empty.
     */
    private void readNotification(int id, final SingleSubscriber<? super ResponseResult> observer) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            observer.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.deleteChannelById(id, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult responseResult = response.body();
                        observer.onSuccess(responseResult);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Read Notification API failed ==>> " + errorMessage);
                        }
                        int errorCode = response.code();
                        observer.onError(EdDataUtility.getInstance().createException(errorCode, errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Read Notification API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in readNotification ==>> %s ", exception.getMessage());
            }
            observer.onError(exception);
        }
    }

    /**
     * Posts additional profile information. Like the onboarding update, any 2xx response yields a
     * new result with status "success", whatever the body holds.
     */
    private void updateUserProfileAttributes(PostProfileAdditionalInformation parameter, final SingleSubscriber<? super ResponseResult> observer) {
        try {
            galvatroService.postProfileInfo(parameter, new Callback<ResponseResult>() {
                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult setProfileResponseEntity = new ResponseResult();
                        setProfileResponseEntity.status = "success";
                        observer.onSuccess(setProfileResponseEntity);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Failed to set the additional info  ==>> " + errorMessage);
                        }
                        int errorCode = response.code();
                        observer.onError(EdDataUtility.getInstance().createException(errorCode, errorMessage));
                    }
                }

                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Post Additional Info API Response Failure ==>> " + t.getMessage());
                    }
                    observer.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in updateUserProfileAttributes ==>> %s ", exception.getMessage());
            }
            observer.onError(exception);
        }
    }

    /**
     * There is no try/catch here, so an exception thrown while issuing the request reaches the
     * caller directly instead of the observer.
     */
    private void createPollCard(CreatePollCardParameter createPollCardParameter, final SingleSubscriber<? super Card> observer) {
        galvatroService.createPollCard(createPollCardParameter, new Callback<Card>() {
            @Override
            public void onResponse(@NonNull Call<Card> call, @NonNull Response<Card> response) {
                if (response.isSuccessful()) {
                    Card card = response.body();
                    observer.onSuccess(card);
                } else {
                    String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                    // The error log is gated on a different flag than the failure log below. Both
                    // paths still forward the error.
                    if (EdDomainConstant.settingsChatBotFeature) {
                        Timber.e("Failed to Create Poll Card ==>> " + errorMessage);
                    }
                    int errorCode = response.code();
                    observer.onError(EdDataUtility.getInstance().createException(errorCode, errorMessage));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Card> call, @NonNull Throwable e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in createPollCard ==>> %s ", e.getMessage());
                }
                observer.onError(e);
            }
        });
    }


    /**
     * Submits a program registration and emits the body the server returns. A 2xx response with no
     * body is passed on as a null success.
     */
    private void postAadhaarInformation2(final ProgramRegistration mUpdateUserInformationParameters,
                                         final SingleSubscriber<? super ProgramRegistration> observer) {
        try {
            galvatroService.createProgramRegistration(mUpdateUserInformationParameters, new Callback<ProgramRegistration>() {

                @Override
                public void onResponse(Call<ProgramRegistration> call, Response<ProgramRegistration> response) {
                    if (response.isSuccessful()) {
                        observer.onSuccess(response.body());
                    } else {
                        // The error message is built from the response before the exception is
                        // created, so the subscriber receives both the HTTP code and the parsed
                        // API error text.
                        observer.onError(EdDataUtility.getInstance().createException(response.code(),
                                EdDataUtility.getInstance().generateRestApiError(response)));
                    }
                }

                @Override
                public void onFailure(Call<ProgramRegistration> call, Throwable t) {
                    observer.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting postAadhaarInformation API" + t.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in postAadhaarInformation ==> " + e.getMessage());
            }
            observer.onError(e);
        }
    }

}
