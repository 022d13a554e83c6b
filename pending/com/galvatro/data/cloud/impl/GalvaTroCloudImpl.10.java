package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.AccessToken;
import com.galvatro.model.Assignment;
import com.galvatro.model.BookmarkCardParameter;
import com.galvatro.model.Card;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.Channel;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.CloudRecordingConfigResponse;
import com.galvatro.model.CustomTopic;
import com.galvatro.model.Followers;
import com.galvatro.model.GroupMemberList;
import com.galvatro.model.ImpressionAnalytics;
import com.galvatro.model.PostNewInsightParameters;
import com.galvatro.model.PostPersonalDetails;
import com.galvatro.model.PostPersonalDetailsResponse;
import com.galvatro.model.PremiumContentData;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.Search;
import com.galvatro.model.StructuredItems;
import com.galvatro.model.UserBadges;
import com.galvatro.restapi.GalvatroService;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * GalvaTroCloudImpl class contains an implementation of Cloud interface.
 * It will communicate with the {@link GalvatroService}
 * to support Cloud interface.
 */

@Singleton
public class GalvaTroCloudImpl implements Cloud {

    public Context context;
    private GalvatroService galvatroService;
    private static final String joinAction = "join";
    /**
     * Fetches the today's learning search results for one page. When offline it fails at once with
     * OfflineException and makes no request. A successful response may pass a null body to
     * onSuccess.
     */
    private void getTodaysLearning(int limit, int page, boolean fetchPersonalised, boolean includeAuthorProfile, SingleSubscriber<Search> singleSubscriber) {
        // This network check runs before any request, so the callback is never registered when
        // offline.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                // The request is asynchronous. The result reaches the subscriber from the Retrofit
                // callback, and only a synchronous exception is handled by the catch below.
                galvatroService.getSearchResults(limit,
                        page,
                        fetchPersonalised,
                        includeAuthorProfile,
                        new Callback<Search>() {
                            @Override
                            public void onResponse(@NonNull Call<Search> call, @NonNull Response<Search> response) {
                                if (response.isSuccessful()) {
                                    Search todaysLearning = response.body();
                                    singleSubscriber.onSuccess(todaysLearning);
                                } else {
                                    // A non-2xx response becomes an exception that carries the
                                    // HTTP code, so callers can tell status failures apart from
                                    // transport failures.
                                    String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                                    // Logging happens only after settings have loaded. The error
                                    // is passed on to the subscriber either way.
                                    if (EdDataConstant.hasLoadedSettings) {
                                        Timber.e("Failed to get todaysLearning ==>> " + errMsg);
                                    }
                                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<Search> call, @NonNull Throwable t) {
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Get Today's Learning API Response Failure ==>> " + t.getMessage());
                                }
                                singleSubscriber.onError(t);
                            }
                        });
            } catch (Exception ex) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in todaysLearning ==>> %s ", ex.getMessage());
                }
                singleSubscriber.onError(ex);
            }
        }
    }

    /**
     * Reports whether the card assignment is in the "started" state. It makes no offline check, so
     * an offline device fails through onFailure instead of through OfflineException.
     */
    private void isCardStarted(final String cardId, final SingleSubscriber<Boolean> singleSubscriber) {
        try {
            galvatroService.getAssignment(cardId,
                    new Callback<Assignment>() {
                        @Override
                        public void onResponse(@NonNull Call<Assignment> call, @NonNull Response<Assignment> response) {
                            if (response.isSuccessful()) {
                                Assignment assignment = response.body();
                                //CHECK FIRST WHETHER THE CARD IS ASSIGNED TO USER THEN CHECK ISSTARTED STATUS
                                boolean started = (assignment != null && "started".equalsIgnoreCase(assignment.state));
                                singleSubscriber.onSuccess(started);
                            } else {
                                // Any non-successful HTTP status is reported as "not started"
                                // instead of as an error. Only a transport failure or a thrown
                                // exception reaches onError.
                                singleSubscriber.onSuccess(false);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<Assignment> call, @NonNull Throwable t) {
                            if( EdDataConstant.hasLoadedSettings) {
                                Timber.e("inside onError of cardStarted API : " + t.getMessage());
                            }
                            singleSubscriber.onError(t);
                        }
                    });
        } catch (Exception ex) {
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in cardStarted ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    /**
     * Loads one page of channel cards, using offset and limit. There is no offline precheck here.
     */
    private void getChannelCards(int channelId,
                                 ArrayList channelList,
                                 int offset,
                                 int limit,
                                 SingleSubscriber<Channel> singleSubscriber) {
        try {
            galvatroService.getChannels(channelId,
                    channelList,
                    offset,
                    limit,
                    new Callback<Channel>() {
                        @Override
                        public void onResponse(@NonNull Call<Channel> call,
                                               @NonNull Response<Channel> response) {
                            if (response.isSuccessful()) {
                                Channel channel = response.body();
                                singleSubscriber.onSuccess(channel);
                            } else {
                                String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Failed to get Channel Card List ==>> " + errMsg);
                                }
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<Channel> call,
                                              @NonNull Throwable t) {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Get Channel Card List API Response Failure ==>> " + t.getMessage());
                            }
                            singleSubscriber.onError(t);
                        }
                    });
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getChannelCards ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    /**
     * Requests an access token for the given client id. The body is passed through unchanged and
     * may be null.
     */
    private void getLinkedInAccessToken(
            String clientId,
            SingleSubscriber<AccessToken> singleSubscriber
    ) {
        try {
            galvatroService.getAccessTokenByName(
                    clientId,
                    new Callback<AccessToken>() {
                        @Override
                        public void onResponse(
                                @NonNull Call<AccessToken> call,
                                @NonNull Response<AccessToken> response) {
                            if (response.isSuccessful()) {
                                AccessToken accessToken = response.body();
                                singleSubscriber.onSuccess(accessToken);
                            } else {
                                String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                                // This logging is gated on EdDomainConstant.isCacheEnabled rather
                                // than hasLoadedSettings, unlike the rest of this class. The catch
                                // block below uses hasLoadedSettings.
                                if (EdDomainConstant.isCacheEnabled) {
                                    Timber.e("Failed to get getLinkedInAccessToken ==>> " + errMsg);
                                }
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                            }
                        }

                        @Override
                        public void onFailure(
                                @NonNull Call<AccessToken> call,
                                @NonNull Throwable t
                        ) {
                            if (EdDomainConstant.isCacheEnabled) {
                                Timber.e("getLinkedInAccessToken API Response Failure ==>> " + t.getMessage());
                            }
                            singleSubscriber.onError(t);
                        }
                    });
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getLinkedInAccessToken ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    /**
     * Loads premium content for a source. When offline it fails at once with OfflineException.
     */
    private void getSourcesContent(String sourceId, int offset, int limit,
                                   ArrayList sources, SingleSubscriber<PremiumContentData> singleSubscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getPremiumContentByList(sourceId, offset, limit, sources,
                        new Callback<PremiumContentData>() {
                            @Override
                            public void onResponse(@NonNull Call<PremiumContentData> call,
                                                   @NonNull Response<PremiumContentData> response) {
                                if (response.isSuccessful()) {
                                    PremiumContentData content = response.body();
                                    singleSubscriber.onSuccess(content);
                                } else {
                                    String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                                    if (EdDataConstant.hasLoadedSettings) {
                                        Timber.e("Failed to getSourcesContent ==>> " + errMsg);
                                    }
                                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<PremiumContentData> call, @NonNull Throwable t) {
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Get getSourcesContent API Response Failure ==>> " + t.getMessage());
                                }
                                singleSubscriber.onError(t);
                            }
                        });
            } catch (Exception ex) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in getSourcesContent ==>> %s ", ex.getMessage());
                }
                singleSubscriber.onError(ex);
            }
        }
    }

    /**
     * Creates an insight. A non-2xx response is not logged, only reported to the subscriber.
     */
    private void postInsight(PostNewInsightParameters postNewInsightParameters,
                             SingleSubscriber<Card> singleSubscriber) {
        try {
            galvatroService.createInsight(postNewInsightParameters, new Callback<Card>() {
                @Override
                public void onResponse(@NonNull Call<Card> call, @NonNull Response<Card> response) {
                    if (response.isSuccessful()) {
                        Card cardModel = response.body();
                        singleSubscriber.onSuccess(cardModel);
                    } else {
                        String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                        // This message is built by concatenation, so the literal %s markers stay
                        // in the text. For code 400 it reads "Error code: %s 400 Message: %s"
                        // followed by errMsg.
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(),
                                "Error code: %s " + (response.code()) + " Message: %s" + errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Post Insight API RESPONSE FAILURE");
                    }
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in postInsight ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    /**
     * Sends impression analytics. A failure reaches the subscriber whatever the logging settings
     * are.
     */
    private void trackImpressionAnalytics(ImpressionAnalytics impressionAnalytics,
                                          SingleSubscriber<ResponseResult> singleSubscriber) {
        try {
            galvatroService.postImpressionAnalytics(impressionAnalytics, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    // The subscriber is signalled before the log line, so the error reaches the
                    // subscriber even if logging throws.
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting trackImpressionAnalytics API " + t.getMessage());
                    }
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in trackImpressionAnalytics ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    /**
     * Requests removal of the promoted card by id. It succeeds with a locally built result rather
     * than the server's.
     */
    private void requestCardUnPromote(String cardId, SingleSubscriber<ResponseResult> singleSubscriber) {

        try {
            galvatroService.removeItemByName(
                    cardId,
                    new Callback<ResponseResult>() {
                        @Override
                        public void onResponse(
                                @NonNull Call<ResponseResult> call,
                                @NonNull Response<ResponseResult> response
                        ) {
                            if (response.isSuccessful()) {
                                // The server body is ignored. A fresh ResponseResult with status
                                // "success" is emitted, so callers only see that status field.
                                ResponseResult responseResult = new ResponseResult();
                                responseResult.status = "success";
                                singleSubscriber.onSuccess(responseResult);
                            } else {
                                String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                            singleSubscriber.onError(t);
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Error while hitting cardUnPromoteRequest API " + t.getMessage());
                            }
                        }
                    }
            );
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in cardUnPromoteRequest ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    /**
     * Loads the featured cards of a channel. When offline it fails at once with OfflineException.
     */
    private void getChannelFeaturedCards(int channelId,
                                         String featuredCards,
                                         SingleSubscriber<CardInnerModel> singleSubscriber) {
        if(!(EdDomainUtility.isNetworkAvailable(context))) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getCardInnerByIdAndName(channelId,
                        featuredCards,
                        new Callback<CardInnerModel>() {
                            @Override
                            public void onResponse(@NonNull Call<CardInnerModel> call,
                                                   @NonNull Response<CardInnerModel> response) {
                                if (response.isSuccessful()) {
                                    CardInnerModel cardInnerModel = response.body();
                                    singleSubscriber.onSuccess(cardInnerModel);
                                } else {
                                    String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                                    if (EdDataConstant.hasLoadedSettings) {
                                        Timber.e("Failed to get following Channel Featured Card" +
                                                "==>> " + errMsg);
                                    }
                                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Get Following Channel Featured Card API Response" +
                                            " Failure ==>> " + t.getMessage());
                                }
                                singleSubscriber.onError(t);
                            }
                        });
            } catch (Exception ex) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in getChannelFeaturedCards ==>> %s ", ex.getMessage());
                }
                singleSubscriber.onError(ex);
            }
        }
    }

    /**
     * Loads one page of group members, sorted by sortField. The body is forwarded as is.
     */
    private void getListOfAllGroupMembers(
            int groupId,
            int limit,
            int offset,
            String sortField,
            SingleSubscriber<GroupMemberList> singleSubscriber
    ) {
        try {
            galvatroService.getGroupMembers(
                    groupId,
                    limit,
                    offset,
                    sortField,
                    new Callback<GroupMemberList>() {
                        @Override
                        public void onResponse(
                                @NonNull Call<GroupMemberList> call,
                                @NonNull Response<GroupMemberList> response
                        ) {
                            if (response.isSuccessful()) {
                                singleSubscriber.onSuccess(response.body());
                            } else {
                                String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Failed to get getListOfAllGroupMember ==>> " + errMsg);
                                }
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                            }
                        }
                        @Override
                        public void onFailure(
                                @NonNull Call<GroupMemberList> call,
                                @NonNull Throwable t
                        ) {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("getListOfAllGroupMember API Response Failure ==>> " + t.getMessage());
                            }
                            singleSubscriber.onError(t);
                        }
                    }
            );
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getListOfAllGroupMember ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    /**
     * Loads structured items for the given card ids. The result is nested by two string keys,
     * exactly as the server returns it.
     */
    private void loadStructuredItemsByIds(
            List cardIds,
            boolean includeTags,
            SingleSubscriber<Map<String, Map<String, StructuredItems>>> singleSubscriber
    ) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getStructuredItems(cardIds, includeTags, new Callback<Map<String, Map<String, StructuredItems>>>() {
                    @Override
                    public void onResponse(Call<Map<String, Map<String, StructuredItems>>> call, Response<Map<String, Map<String, StructuredItems>>> response) {
                        if (response.isSuccessful()) {
                            singleSubscriber.onSuccess(response.body());
                        } else {
                            String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Failed to getStructuredItemsByIds ==>> " + errMsg);
                            }
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                        }
                    }

                    @Override
                    public void onFailure(Call<Map<String, Map<String, StructuredItems>>> call, Throwable t) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("getStructuredItemsByIds() API Response Failure ==>> " + t.getMessage());
                        }
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception ex) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in getStructuredItemsByIds ==>> %s ", ex.getMessage());
                }
                singleSubscriber.onError(ex);
            }
        }
    }

    /**
     * Posts the user badges. When offline it fails at once with OfflineException.
     */
    private void postPathwayCustomBadge(final UserBadges userBadges,
                                        SingleSubscriber<UserBadges> singleSubscriber

    ) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.updateUserBadges(userBadges, new Callback<UserBadges>() {
                    @Override
                    public void onResponse(@NonNull Call<UserBadges> call,
                                           @NonNull Response<UserBadges> response) {
                        if (response.isSuccessful()) {
                            singleSubscriber.onSuccess(response.body());
                        } else {
                            String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Failed to post pathway custom badges ==>> " + errMsg);
                            }
                            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<UserBadges> call, @NonNull Throwable t) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("post pathway custom badges API Response Failure ==>> " + t.getMessage());
                        }
                        singleSubscriber.onError(t);
                    }
                });
            } catch (Exception ex) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in postPathwayCustomBadge ==>> %s ", ex.getMessage());
                }
                singleSubscriber.onError(ex);
            }
        }

    }

    /**
     * Removes a bookmark using the card id and card type taken from the parameter.
     */
    private void unBookmarkCard(BookmarkCardParameter bookmarkCardParameter,
                                SingleSubscriber<ResponseResult> singleSubscriber) {
        try {
            // The bookmark field of the parameter is dereferenced here. If it is null, the
            // exception is caught below and passed to the subscriber.
            galvatroService.updateStatusByKey(
                    bookmarkCardParameter.bookmark.cardId,
                    bookmarkCardParameter.bookmark.cardType,
                    new Callback<ResponseResult>() {
                        @Override
                        public void onResponse(
                                @NonNull Call<ResponseResult> call,
                                @NonNull Response<ResponseResult> response
                        ) {
                            if (response.isSuccessful()) {
                                // As with unpromote, the response body is discarded and a
                                // synthetic "success" result is emitted.
                                ResponseResult responseResult = new ResponseResult();
                                responseResult.status = "success";
                                singleSubscriber.onSuccess(responseResult);
                            } else {
                                String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Failed to UnBookmark a Card ==>> " + errMsg);
                                }
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                            }
                        }
                        @Override
                        public void onFailure(
                                @NonNull Call<ResponseResult> call,
                                @NonNull Throwable t
                        ) {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("UnBookmark Card API Response Failure ==>> " + t.getMessage());
                            }
                            singleSubscriber.onError(t);
                        }
                    }
            );
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in unBookmarkCard ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }

    }

    /**
     * Emits true when the server reports at least one custom topic for the locale and languages.
     */
    private void hasCustomTopics(String locale, List languages,
                                 SingleSubscriber<Boolean> singleSubscriber
    ) {
        // There is no offline check and no try/catch here, so a synchronous exception from the
        // service call propagates to the caller instead of reaching the subscriber.
        galvatroService.getCustomTopics(locale, languages,  new Callback<CustomTopic>() {

            @Override
            public void onResponse(@NonNull Call<CustomTopic> call, @NonNull Response<CustomTopic> response) {
                if (response.isSuccessful()) {
                    CustomTopic topic = response.body();
                    // A missing body or a total of zero or less counts as no custom topics. Only a
                    // total of at least one yields true.
                    boolean hasTopic = (topic != null && topic.total > 0);
                    singleSubscriber.onSuccess(hasTopic);
                } else {
                    String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CustomTopic> call, @NonNull Throwable t) {
                singleSubscriber.onError(t);
            }
        });
    }

    /**
     * Loads one page of channel followers, using limit and offset.
     */
    private void loadChannelFollowers(int channelId, int limit, int offset,
                                      final SingleSubscriber<Followers> singleSubscriber) {
        try {
            galvatroService.getFollowers(channelId, limit, offset, new Callback<Followers>() {
                @Override
                public void onResponse(Call<Followers> call, Response<Followers> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(Call<Followers> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while hitting getChannelFollowers API " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside getChannelFollowers() Error ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Fetches the whole cloud recording configuration in a single request.
     */
    private void getLiveStreamConfig(SingleSubscriber<CloudRecordingConfigResponse> singleSubscriber) {
        try {
            galvatroService.getCloudRecordingConfigAll(
                    new Callback<CloudRecordingConfigResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<CloudRecordingConfigResponse> call,
                                               @NonNull Response<CloudRecordingConfigResponse> response) {
                            if (response.isSuccessful()) {
                                singleSubscriber.onSuccess(response.body());
                            } else {
                                String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Failed to Get LiveStream Config ==>> " + errMsg);
                                }
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                            }
                        }
                        @Override
                        public void onFailure(@NonNull Call<CloudRecordingConfigResponse> call, @NonNull Throwable t) {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Get LiveStream Config API Response Failure ==>> " +
                                        t.getMessage());
                            }
                            singleSubscriber.onError(t);
                        }
                    }
            );
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                // The catch here logs but never calls onError, so a synchronous failure leaves the
                // subscriber with no result and the Single never completes.
                Timber.e("Exception caught in getLiveStreamConfig ==>> %s ", ex.getMessage());
            }
            singleSubscriber.onError(ex);
        }
    }

    /**
     * Loads suggested channels. When offline it fails at once with OfflineException. The exclude
     * and sortField strings are sent to the server unchanged.
     */
    private void getSuggestedChannels(
            int limit,
            int offset,
            boolean includeChannel,
            boolean followStatus,
            String exclude,
            String sortField,
            SingleSubscriber<ChannelInnerModel> singleSubscriber
    ) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            singleSubscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getChannelInnerFlags(
                        limit,
                        offset,
                        includeChannel,
                        followStatus,
                        exclude,
                        sortField,
                        new Callback<ChannelInnerModel>() {
                            @Override
                            public void onResponse(
                                    @NonNull Call<ChannelInnerModel> call,
                                    @NonNull Response<ChannelInnerModel> response
                            ) {
                                if (response.isSuccessful()) {
                                    ChannelInnerModel channelInnerModel = response.body();
                                    singleSubscriber.onSuccess(channelInnerModel);
                                } else {
                                    String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                                    if (EdDataConstant.hasLoadedSettings) {
                                        Timber.e("Failed to get Suggested Channels ==>> " + errMsg);
                                    }
                                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                                }
                            }

                            @Override
                            public void onFailure(
                                    @NonNull Call<ChannelInnerModel> call,
                                    @NonNull Throwable t
                            ) {
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Get Suggested Channels API Response Failure ==>> " + t.getMessage());
                                }
                                singleSubscriber.onError(t);
                            }
                        });
            } catch (Exception ex) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in getSuggestedChannels ==>> %s ", ex.getMessage());
                }
                singleSubscriber.onError(ex);
            }
        }
    }


    /**
     * Posts personal details. It emits only a non-null response body.
     */
    private void sendPersonalDetails(final PostPersonalDetails postPersonalDetails,
                                     SingleSubscriber<PostPersonalDetailsResponse> singleSubscriber
    ) {
        try {
            galvatroService.postPersonalDetails(postPersonalDetails,
                    new Callback<PostPersonalDetailsResponse>() {
                        @Override
                        public void onResponse(Call<PostPersonalDetailsResponse> call, Response<PostPersonalDetailsResponse> response) {
                            // Unlike the other calls, a successful response with an empty body is
                            // treated as an error and goes through createException with the
                            // response code.
                            if ((response.isSuccessful()) && (response.body() != null) ) {
                                singleSubscriber.onSuccess(response.body());
                            } else {
                                String errMsg = EdDataUtility.getInstance().generateRestApiError(response);
                                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                            }
                        }
                        @Override
                        public void onFailure(Call<PostPersonalDetailsResponse> call, Throwable t) {
                            singleSubscriber.onError(t);
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Error while hitting postPersonalDetails API" + t.getMessage());
                            }
                        }
                    });
        } catch (Exception ex) {
            // As in loadChannelFollowers, a synchronous exception is only logged and the
            // subscriber is never signalled.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside postPersonalDetails() : " + ex.getMessage());
            }
        }
    }

}
