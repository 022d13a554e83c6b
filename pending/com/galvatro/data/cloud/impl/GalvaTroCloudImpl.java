package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.service.GalvaTroRestfulService;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.CourseBlockStatusParameter;
import com.galvatro.model.Feed;
import com.galvatro.model.FileResource;
import com.galvatro.model.Filestack;
import com.galvatro.model.Insight;
import com.galvatro.model.PremiumContentData;
import com.galvatro.model.ProjectCardMetricInfo;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.Search;
import com.galvatro.model.TeamListItem;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.model.VideoStreamPreSigned;
import com.galvatro.restapi.GalvatroService;
import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

/**
 * @desc Implementation Class For Cloud Interface
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

    /**
     * The suppression keeps the inspection from flagging these constants, some of which are not
     * used in the methods below.
     */
    @SuppressWarnings("FieldCanBeLocal")

    private static final String STATUS_SUCCESS = "success";
    private static final String joinAction = "join";
    private static final String LEAVE_ACTION = "leave";
    private static final String CREATED_ACTION = "created";

    /**
     * The context is kept for the network availability checks made before the feed and premium
     * requests.
     */
    public Context context;
    private GalvatroService galvatroService;
    private GalvaTroRestfulService restfulService;

    @Inject
    public GalvaTroCloudImpl(Context context) {
        // Logging across this class is gated on the settings flag, so nothing is written to the
        // log until the settings have loaded.
        if (EdDataConstant.hasLoadedSettings)
            Timber.d("Start GalvaTro Cloud Service Impl!");

        this.context = context;
        // The REST service is taken as a shared instance built from this context, and the endpoint
        // interface comes from it, so every call in this class goes through the same configured
        // client.
        this.restfulService = GalvaTroRestfulService.getInstance(context);
        this.galvatroService = this.restfulService.getGalvatroService();
    }

    /**
     * Cancels an assignment by id. A 2xx response passes the server's ResponseResult through as
     * is, which may be null for an empty body. Any other status becomes an exception built from
     * the HTTP code and the parsed error JSON.
     */
    private void dismissAssignment(int assignId, final SingleSubscriber callback) {
        try {
            galvatroService.cancelById(assignId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        callback.onSuccess(response.body());
                    } else {
                        String jsonError = EdDataUtility.getInstance().generateRestApiError(response);
                        callback.onError(EdDataUtility.createException(response.code(), jsonError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    callback.onError(t);
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Error while hitting dismissAssignment API " + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in dismissAssignment==>> %s ", e.getMessage());
            callback.onError(e);
        }
    }

    /**
     * Fetches one page of the feed for a tab. The connectivity check comes first, so an offline
     * device gets an OfflineException without any request being made.
     */
    private void getFeaturedCardList(int tabId, int page, boolean isProjectTab, boolean hiddenContent, final SingleSubscriber callback) {

        boolean available = EdDomainUtility.isNetworkAvailable(context);

        // The early return matters: without it an offline device would get both the
        // OfflineException and whatever error the request produces.
        if (!available) {
            callback.onError(new OfflineException());
            return;
        }

        try {
            galvatroService.getFeed(tabId, page, isProjectTab, hiddenContent, new Callback<Feed>() {
                @Override
                public void onResponse(@NonNull Call<Feed> call, @NonNull Response<Feed> response) {
                    if (response.isSuccessful()) {
                        Feed featured = response.body();
                        callback.onSuccess(featured);
                    } else {
                        String jsonError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to get Featured Cards ==>> " + jsonError);
                        callback.onError(EdDataUtility.createException(response.code(), jsonError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Feed> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Get Featured Cards API Response Failure ==>> " + t.getMessage());
                    callback.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getFeaturedCardList ==>> %s ", e.getMessage());
            callback.onError(e);
        }
    }

    /**
     * Fetches premium content for a variant. The user's team ids are loaded first, so that the
     * content request can be narrowed to those teams.
     */
    private void getPremiumContent(String userId, String variant_id, int offset, int limit, boolean hiddenContent, final SingleSubscriber callback) {

        boolean available = EdDomainUtility.isNetworkAvailable(context);

        if (!available) {
            callback.onError(new OfflineException());
            return;
        }

        try {

            // This stays null when the team lookup fails or returns no body. The premium request
            // is still sent in that case, just without team ids.
            ArrayList<Integer> topicIdList = null;

            // The team lookup has its own catch, so a failure there is only logged. It never
            // reaches the subscriber and does not stop the premium request.
            try {

                Call<TeamsAndIndividuals> teamsAndIndividualsCall = galvatroService.getTeamsAndIndividuals(userId);
                // This execute call is synchronous and blocks the calling thread until the team
                // lookup finishes. It runs before the asynchronous premium request is enqueued.
                Response<TeamsAndIndividuals> response = teamsAndIndividualsCall.execute();
                if (response != null) {
                    TeamsAndIndividuals teamsAndIndividuals = response.body();
                    if (teamsAndIndividuals != null) {
                        // The list is created before the loop runs. If teams is null, the loop
                        // throws, that exception is caught below, and the list is left empty
                        // rather than null. A user with no teams also ends up with an empty list.
                        topicIdList = new ArrayList<>();
                        for (TeamListItem teamListItem : teamsAndIndividuals.teams) {
                            topicIdList.add(teamListItem.id);
                        }
                    }
                }

            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception caught in getUserTeamsList method ==>> " + e.getMessage());
            }

            galvatroService.getPremiumContent(variant_id, offset, limit, hiddenContent, topicIdList, new Callback<PremiumContentData>() {
                @Override
                public void onResponse(@NonNull Call<PremiumContentData> call, @NonNull Response<PremiumContentData> response) {
                    if (response.isSuccessful()) {
                        PremiumContentData premiumContentData = response.body();
                        callback.onSuccess(premiumContentData);
                    } else {
                        String jsonError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to getPremiumContent ==>> " + jsonError);
                        callback.onError(EdDataUtility.createException(response.code(), jsonError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PremiumContentData> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Get getPremiumContent API Response Failure ==>> " + t.getMessage());
                    callback.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getPremiumContent ==>> %s ", e.getMessage());
            callback.onError(e);
        }
    }

    /**
     * Delivers the transcript as a raw byte stream taken from the response body. The stream is
     * handed over without being read, so whoever receives it has to read and close it.
     */
    private void getUserTranscript(final SingleSubscriber callback) {
        try {
            galvatroService.getResponseBody(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        // Problems while reading the body are reported as success with a null
                        // value, not as an error. Subscribers should therefore treat null as "no
                        // transcript" rather than expect onError.
                        try {
                            if (response.body() != null && response.body().byteStream() != null)
                                callback.onSuccess(response.body().byteStream());
                            else callback.onSuccess(null);
                        } catch (Exception e) {
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.e("Failed to getUserTranscript ==>> " + e.getMessage());

                            callback.onSuccess(null);
                        }
                    } else {
                        String jsonError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to getUserTranscript ==>> " + jsonError);

                        callback.onError(EdDataUtility.createException(response.code(), jsonError));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("getUserTranscript API Response Failure ==>> " + t.getMessage());

                    callback.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getUserTranscript ==>> %s ", e.getMessage());
            callback.onError(e);
        }
    }

    /**
     * On a 2xx response the server body is ignored and a new ResponseResult marked "success" is
     * sent instead. Callers always see the same status value, whatever the server returned.
     */
    private void resetNotificationCount(String userId, final SingleSubscriber callback) {
        try {
            galvatroService.resetNotificationCount(userId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = STATUS_SUCCESS;
                        callback.onSuccess(responseResult);
                    } else {
                        String jsonError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to reset notification count ==>> " + jsonError);
                        callback.onError(EdDataUtility.createException(response.code(), jsonError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("ResetNotificationCount API Response Failure ==>> " + t.getMessage());
                    callback.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in resetNotificationCount ==>> %s ", e.getMessage());
            callback.onError(e);
        }
    }

    /**
     * This method follows the same success convention as the notification reset: a fixed "success"
     * result on any 2xx, and the error built from the code on other statuses.
     */
    private void dismissSmartBite(String userId, final SingleSubscriber callback) {
        try {
            galvatroService.removeAccess(userId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = STATUS_SUCCESS;
                        callback.onSuccess(responseResult);
                    } else {
                        String jsonError = EdDataUtility.getInstance().generateRestApiError(response);
                        // Here the log line depends on the cache flag instead of the settings
                        // flag, so it follows whatever that flag is set to.
                        if (EdDomainConstant.isCacheEnabled)
                            Timber.e("Failed to dismissSmartBite ==>> " + jsonError);
                        callback.onError(EdDataUtility.createException(response.code(), jsonError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDomainConstant.isCacheEnabled)
                        Timber.e("dismissSmartBite API Response Failure ==>> " + t.getMessage());
                    callback.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in dismissSmartBite ==>> %s ", e.getMessage());
            callback.onError(e);
        }
    }

    /**
     * Loads a custom feed tab from a caller-supplied URL, paged by page number and page size.
     * There is no connectivity check, so an offline device fails through onFailure.
     */
    private void getFeedCustomTabCardList(String url, int page, int pageSize, final SingleSubscriber callback) {
        try {

            galvatroService.getInsightByUrl(url, page, pageSize, new Callback<Insight>() {
                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    if (response.isSuccessful()) {
                        Insight featured = response.body();
                        callback.onSuccess(featured);
                    } else {
                        String jsonError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to get Feed Custom Tab CardList==>> " + jsonError);
                        callback.onError(EdDataUtility.createException(response.code(), jsonError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Failed to get Feed Custom Tab CardList API Response Failure ==>> " + t.getMessage());
                    callback.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getFeedCustomTabCardList ==>> %s ", e.getMessage());
            callback.onError(e);
        }
    }

    /**
     * Loads the user's cards that have changed since updatedSince. The type list and the flags are
     * passed straight through as request parameters.
     */
    private void getPrivateCards(String userId, int offset, int limit, boolean isUserPri, ArrayList<String> type
            , boolean hiddenContent, boolean showAssign, long updatedSince, final SingleSubscriber callback) {
        try {
            galvatroService.getInsightsByTime(userId, offset, limit, isUserPri, type, hiddenContent, showAssign, updatedSince, new Callback<Insight>() {
                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    if (response.isSuccessful()) {
                        Insight insight = response.body();
                        callback.onSuccess(insight);
                    } else {
                        String jsonError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.d("Failed to getPrivateCards ==>> " + jsonError);
                        callback.onError(EdDataUtility.createException(response.code(), jsonError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Failed to getPrivateCards API Response Failure ==>> " + t.getMessage());
                    callback.onError(t);
                }


            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getPrivateCards ==>> %s ", e.getMessage());
            callback.onError(e);
        }
    }

    /**
     * Pages through the channels the user can write to, using offset and limit.
     */
    private void getUserWritablesChannel(int offset, int limit, final SingleSubscriber callback) {
        try {
            galvatroService.getChannelInnerModel(offset, limit, new Callback<ChannelInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<ChannelInnerModel> call, @NonNull Response<ChannelInnerModel> response) {
                    if (response.isSuccessful()) {
                        ChannelInnerModel channelInnerModel = response.body();
                        callback.onSuccess(channelInnerModel);
                    } else {
                        String jsonError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to get User WritablesChannel ==>> " + jsonError);
                        callback.onError(EdDataUtility.createException(response.code(), jsonError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Get User WritablesChannel API Response Failure ==>> " + t.getMessage());
                    callback.onError(t);
                }

            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getUserWritablesChannel ==>> %s ", e.getMessage());
            callback.onError(e);
        }
    }

    /**
     * Updates a course block's status. On success it emits the module id from the parameter that
     * was sent, not anything from the response.
     */
    private void updateBlockStatus(String userId, int courseId, final CourseBlockStatusParameter blockStatus, final SingleSubscriber callback) {
        // Unlike the other methods here, this call is not wrapped in try/catch, so any exception
        // thrown while enqueuing reaches the caller directly.
        galvatroService.updateCourseBlockStatus(userId, courseId, blockStatus, new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(blockStatus.moduleId);

                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.d("inside block status API failure : " + t.toString());
                callback.onError(t);
            }
        });
    }

    /**
     * Calls the remove-user-item endpoint for the given user id. On any 2xx response it emits a
     * fixed "success" result.
     */
    private void downloadReport3(String xUserId, final SingleSubscriber singleSubscriber) {

        try {
            galvatroService.removeUserItem(xUserId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult resultData = new ResponseResult();
                        resultData.status = STATUS_SUCCESS;
                        singleSubscriber.onSuccess(resultData);

                    } else {
                        String jsonError = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), jsonError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Error while hitting downloadReport API " + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in downloadReport() ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Fetches a file resource by id. The body is passed through as is and may be null on an empty
     * 2xx response.
     */
    private void getFileResource(int id, final SingleSubscriber callback) {
        try {
            galvatroService.getFileResource(id, new Callback<FileResource>() {
                @Override
                public void onResponse(@NonNull Call<FileResource> call, @NonNull Response<FileResource> response) {
                    if (response.isSuccessful()) {
                        callback.onSuccess(response.body());
                    } else {
                        String jsonError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to get FileResource ==>> " + jsonError);
                        callback.onError(EdDataUtility.createException(response.code(), jsonError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<FileResource> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("FileResource API Response Failure ==>> " + t.getMessage());
                    callback.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getFileResource ==>> %s ", e.getMessage());
            callback.onError(e);
        }
    }

    /**
     * Fetches metrics for a project card. Error responses are not logged here; only transport
     * failures are.
     */
    private void getProjectCardMetricDetail(int cardId, final SingleSubscriber singleSubscriber) {
        try {
            galvatroService.getProjectCardMetric(cardId, new Callback<ProjectCardMetricInfo>() {
                @Override
                public void onResponse(@NonNull Call<ProjectCardMetricInfo> call, @NonNull Response<ProjectCardMetricInfo> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String jsonError = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), jsonError));
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ProjectCardMetricInfo> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Error while hitting getProjectCardMetricDetail API " + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getProjectCardMetricDetail ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * This method takes a plain Subscriber rather than a SingleSubscriber, so success has to be
     * signalled as onNext followed by onCompleted. Leaving out onCompleted would leave the stream
     * open.
     */
    private void getVideoStreamPreSigned(int id, final Subscriber callback) {
        try {
            galvatroService.getVideoStreamPreSigned(id, new Callback<VideoStreamPreSigned>() {
                @Override
                public void onResponse(@NonNull Call<VideoStreamPreSigned> call, @NonNull Response<VideoStreamPreSigned> response) {
                    if (response.isSuccessful()) {
                        VideoStreamPreSigned videoSlugSignedUrl = response.body();
                        callback.onNext(videoSlugSignedUrl);
                        callback.onCompleted();

                    } else {
                        String jsonError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to get videoStreamPreSigned ==>> " + jsonError);
                        callback.onError(EdDataUtility.createException(response.code(), jsonError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<VideoStreamPreSigned> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Failed to get videoStreamPreSigned API, Response Failure ==>> " + t.getMessage());
                    callback.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getVideoStreamPreSigned ==>> %s ", e.getMessage());
            callback.onError(e);
        }
    }

    /**
     * Runs a search with filters. Every argument is passed through unchanged as a request
     * parameter. offset and limit do the paging.
     */
    private void search(String query, ArrayList<String> channelIds, int offset, int limit, ArrayList<String> types, String strOrder, boolean recurringEventSearch, ArrayList<String> tag, ArrayList<String> skillTag, String filterDate, String filterType, final SingleSubscriber callback) {
        try {
            galvatroService.searchWithFilters(query, channelIds, offset, limit, types, strOrder, recurringEventSearch, tag, skillTag, filterDate, filterType, new Callback<Search>() {
                @Override
                public void onResponse(@NonNull Call<Search> call, @NonNull Response<Search> response) {
                    if (response.isSuccessful()) {
                        Search search = response.body();
                        callback.onSuccess(search);
                    } else {
                        String jsonError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to Search ==>> " + jsonError);
                        callback.onError(EdDataUtility.createException(response.code(), jsonError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Search> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Search API Response Failure ==>> " + t.getMessage());
                    callback.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in search ==>> %s ", e.getMessage());
            callback.onError(e);
        }
    }

    /**
     * Downloads the speed test file and reports the body's declared content length in bytes. It
     * does not time the download, so the number is a size, not a rate.
     */
    private void downloadSpeedTestFile(String speedTestUrl, final SingleSubscriber<Long> callback) {
        try {
            galvatroService.downloadSpeedTestFile(speedTestUrl, new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();

                        // -1 is sent when there is no body or when the length is not positive.
                        // OkHttp reports an unknown length as -1, so a chunked response also gives
                        // -1. A response declaring 2048 bytes gives 2048.
                        long networkBandwidth = -1;
                        if (body != null && body.contentLength() > 0) {
                            networkBandwidth = body.contentLength();
                        }
                        callback.onSuccess(networkBandwidth);
                    } else {
                        String jsonError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDomainConstant.isCacheEnabled)
                            Timber.e("Failed to downloadSpeedTestFile ==>> " + jsonError);
                        callback.onError(EdDataUtility.createException(response.code(), jsonError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("downloadSpeedTestFile API Response Failure ==>> " + t.getMessage());
                    callback.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in downloadSpeedTestFile ==>> %s ", e.getMessage());
            callback.onError(e);
        }
    }

    /**
     * Loads Filestack metadata from the given URL.
     */
    private void getFileStackMetadata2(String metaDataUrl, final SingleSubscriber singleSubscriber) {

        try {
            galvatroService.getFilestack(metaDataUrl, new Callback<Filestack>() {
                @Override
                public void onResponse(Call<Filestack> call, Response<Filestack> response) {
                    // A 2xx response with a null body counts as an error here. The exception then
                    // carries the 2xx code together with whatever error text can be parsed.
                    if (response.isSuccessful() && response.body() != null) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String jsonError = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), jsonError));
                    }
                }

                @Override
                public void onFailure(Call<Filestack> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Error while hitting getFileStackMetadata API" + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception inside getFileStackMetadata() : " + e.getMessage());
        }
    }
}
