/*
 * Implements PublishVideoStreamDataStore by forwarding each request to the Cloud client and
 * returning its Rx stream unchanged. Only postInsight converts anything: it turns the domain
 * PostInsight into PostNewInsightParameters before the call, and every other method passes its
 * arguments straight through. The Cloud instance is the only state, supplied by the factory that
 * creates and caches this store.
 */
package com.galvatro.data.feature.publishVideoStream.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.PostInsightEntityDataMapper;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.model.Card;
import com.galvatro.model.CloudRecordingConfigResponse;
import com.galvatro.model.PostNewInsightParameters;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.S3BucketConfiguration;
import com.galvatro.model.UploadVideoStreamParameters;
import com.galvatro.model.UploadVideoToS3BucketResponse;
import com.galvatro.model.VideoStream;
import com.galvatro.model.VideoStreamPreSigned;

import rx.Observable;
import rx.Single;

public class CloudPublishVideoStreamDataStore implements PublishVideoStreamDataStore {
    private final Cloud cloud;

    public CloudPublishVideoStreamDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<UploadVideoToS3BucketResponse> uploadVideoToS3Bucket(UploadVideoStreamParameters parameters, boolean isVideoPublic) {
        // The boolean is forwarded in the same position it arrived in, so its meaning is whatever
        // cloud.uploadVideoToS3Bucket gives that argument.
        return cloud.uploadVideoToS3Bucket(parameters, isVideoPublic);
    }

    /**
     * Serves the repository's startVideoStream: the id reaches cloud.observeCardAction and the raw
     * results are returned without conversion.
     */
    @Override
    public Observable<ResponseResult> getResponseResult(int videoStreamId) {
        // The video stream id is passed to observeDeleteItem, so this result comes from the
        // stream start request.
        return cloud.observeCardAction(videoStreamId);
    }

    @Override
    public Single<CloudRecordingConfigResponse> getCloudRecordingConfig() {
        return cloud.fetchRecordingConfig();
    }

    @Override
    public Single<CloudRecordingConfigResponse> getCloudRecordingConfigById(int id) {
        return cloud.fetchRecordingConfigById(id);
    }

    @Override
    public Observable<Card> postInsight(PostInsight postInsight) {
        // Converting here keeps the interface on the domain PostInsight type while Cloud receives
        // its own request model.
        PostNewInsightParameters postNewInsightParameters = PostInsightEntityDataMapper.toPostNewInsightParameters(postInsight);

        return cloud.observeInsightCard(postNewInsightParameters);
    }

    /**
     * Serves the repository's pingVideoStream.
     */
    @Override
    public Observable<ResponseResult> getResponseResultById(int id) {
        // The id is passed to observeJoinItem.
        return cloud.observeDismissCard(id);
    }

    /**
     * The repository passes its pre-signed stream id here, and it goes straight to
     * cloud.observePreSignedStream.
     */
    @Override
    public Observable<VideoStreamPreSigned> getPreSigned(int cardId) {
        return cloud.observePreSignedStream(cardId);
    }

    /**
     * Takes no arguments; the bucket settings come from cloud.fetchS3Config.
     */
    @Override
    public Single<S3BucketConfiguration> getS3BucketConfiguration() {
        return cloud.fetchS3Config();
    }

    /**
     * The repository has already built these parameters from the pre-signed description and file
     * name.
     */
    @Override
    public Observable<ResponseResult> postVideoStream(UploadVideoStreamParameters uploadVideoStreamParameters) {
        return cloud.observeVideoUpload(uploadVideoStreamParameters);
    }

    /**
     * Serves the repository's putVideoStreamRetranscode.
     */
    @Override
    public Observable<Void> deleteVideoStream(int id) {
        // The retranscode request completes through observeRequestById. The store emits Void, so
        // subscribers only see completion or an error.
        return cloud.observeCompletion(id);
    }

    /**
     * Serves the repository's stopVideoStream.
     */
    @Override
    public Observable<VideoStream> getVideoStream(int videoStreamId) {
        return cloud.observeVideoStream(videoStreamId);
    }
}
