/*
 * Maps video publishing requests from the domain layer onto a PublishVideoStreamDataStore and
 * converts each raw com.galvatro.model result into its domain type. Every public method asks the
 * injected factory for the store at call time, calls one store method, and attaches a map step
 * that runs a static converter on each emitted item. Errors from the store reach the caller
 * through the Rx chain unchanged. The only state is the factory reference, and the factory hands
 * back the same cached store on each call. The converters delegate to VideoStreamEntityDataMapper,
 * CardEntityDataMapper or ResponseResultMapper.
 */
package com.galvatro.data.feature.publishVideoStream.repository;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.publishVideoStream.repository.datasource.PublishVideoStreamDataStoreFactory;
import com.galvatro.data.feature.streaming.repository.mapper.VideoStreamEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CloudRecordingConfigResponse;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.S3BucketConfiguration;
import com.galvatro.domain.model.UploadVideoToS3BucketResponse;
import com.galvatro.domain.model.VideoStream;
import com.galvatro.domain.model.VideoStreamPreSigned;
import com.galvatro.model.UploadVideoStreamParameters;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Single;

@Singleton
public class PublishVideoStreamDataRepository implements PublishVideoStreamRepository {

    /**
     * Holds the factory rather than a store, so each call looks the store up again; in practice
     * this is the one instance the factory caches.
     */
    private final PublishVideoStreamDataStoreFactory dataStoreFactory;

    @Inject
    public PublishVideoStreamDataRepository(PublishVideoStreamDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<UploadVideoToS3BucketResponse> uploadVideoToS3Bucket(S3BucketConfiguration s3BucketConfiguration, String filepath, boolean privateVisibility) {
        // The parameters are built once and captured by the map lambda below. The response
        // conversion then reads the AWSCDNHost and acl values from the same request that was sent.
        UploadVideoStreamParameters parameters = VideoStreamEntityDataMapper.toUploadParameters(s3BucketConfiguration, filepath);
        // The boolean goes to the store unchanged, and the cloud store passes it to
        // cloud.uploadVideoToS3Bucket in the same position.
        return dataStoreFactory.getDataStore()
                .uploadVideoToS3Bucket(parameters, privateVisibility)
                .map(uploadToS3BucketResponse -> mapUploadResponse(parameters, uploadToS3BucketResponse));
    }

    /**
     * Starting a stream goes through getResponseResult, which the cloud store serves with
     * observeDeleteItem(id).
     */
    @Override
    public Observable<ResponseResult> startVideoStream(int id) {
        // The store's getResponseResult sends this id to cloud.observeCardAction. Each emitted
        // result is converted by mapPagedResponseResult.
        return dataStoreFactory.getDataStore()
                .getResponseResult(id)
                .map(PublishVideoStreamDataRepository::mapPagedResponseResult);
    }

    @Override
    public Single<CloudRecordingConfigResponse> getDefaultCloudRecordingConfig() {
        return dataStoreFactory.getDataStore()
                .getCloudRecordingConfig()
                .map(PublishVideoStreamDataRepository::toCloudRecordingConfig);
    }

    /**
     * Pinging a stream goes through getResponseResultById, which the cloud store serves with
     * observeJoinItem(id).
     */
    @Override
    public Observable<ResponseResult> pingVideoStream(int id) {
        // The store serves getResponseResultById with cloud.observeDismissCard(id). The conversion
        // is the same ResponseResultMapper call that startVideoStream uses.
        return dataStoreFactory.getDataStore()
                .getResponseResultById(id)
                .map(PublishVideoStreamDataRepository::mapResponseResult);
    }

    @Override
    public Single<CloudRecordingConfigResponse> getCloudRecordingConfig(int id) {
        // Uses the same domain conversion as getDefaultCloudRecordingConfig, but the store fetches
        // by id through cloud.fetchRecordingConfigById.
        return dataStoreFactory.getDataStore()
                .getCloudRecordingConfigById(id)
                .map(PublishVideoStreamDataRepository::toCloudRecordingConfigResponse);
    }

    @Override
    public Observable<Card> getCardForInsight(PostInsight postInsight) {
        // The domain PostInsight is passed to the store as is, and the cloud store turns it into
        // PostNewInsightParameters. Each raw card it emits is mapped by
        // CardEntityDataMapper.toCard.
        return dataStoreFactory.getDataStore()
                .postInsight(postInsight)
                .map(PublishVideoStreamDataRepository::mapCard);
    }

    @Override
    public Observable<ResponseResult> uploadPreSignedVideo(VideoStreamPreSigned videoStreamPreSigned, String fileName) {
        // The pre-signed description and file name become UploadVideoStreamParameters before the
        // store is called, so the store only sees the data-layer request and forwards it to
        // cloud.observeVideoUpload.
        return dataStoreFactory.getDataStore()
                .postVideoStream(VideoStreamEntityDataMapper.toUploadParametersFromPreSigned(videoStreamPreSigned, fileName))
                .map(PublishVideoStreamDataRepository::mapPreSignedResponseResult);
    }

    private static VideoStream mapVideoStream(com.galvatro.model.VideoStream videoStream) {
        return VideoStreamEntityDataMapper.toDomainStream(videoStream);
    }

    private static ResponseResult mapResponseResult(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.toDomainResponseResult(responseResult);
    }

    /**
     * Does the same conversion as mapResponseResult and serves only uploadPreSignedVideo, so a
     * change here affects that path alone.
     */
    private static ResponseResult mapPreSignedResponseResult(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.toDomainResponseResult(responseResult);
    }

    private static Card mapCard(com.galvatro.model.Card card) {
        return CardEntityDataMapper.toCard(card);
    }

    private static S3BucketConfiguration mapS3BucketConfiguration(com.galvatro.model.S3BucketConfiguration s3BucketConfiguration) {
        return VideoStreamEntityDataMapper.toDomainBucketConfiguration(s3BucketConfiguration);
    }

    private static VideoStreamPreSigned mapVideoStreamPreSigned(com.galvatro.model.VideoStreamPreSigned videoStreamPreSigned) {
        return VideoStreamEntityDataMapper.toDomainPreSigned(videoStreamPreSigned);
    }

    /**
     * Same conversion as mapResponseResult. It is kept as a separate name for the
     * startVideoStream path.
     */
    private static ResponseResult mapPagedResponseResult(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.toDomainResponseResult(responseResult);
    }

    @Override
    public Single<S3BucketConfiguration> getS3BucketConfiguration() {
        // The store reads the settings with cloud.fetchS3Config. The result has the same domain
        // type that uploadVideoToS3Bucket takes as its first argument.
        return dataStoreFactory.getDataStore()
                .getS3BucketConfiguration()
                .map(PublishVideoStreamDataRepository::mapS3BucketConfiguration);
    }

    @Override
    public Observable<VideoStreamPreSigned> getPreSignedVideoStream(int id) {
        return dataStoreFactory.getDataStore()
                .getPreSigned(id)
                .map(PublishVideoStreamDataRepository::mapVideoStreamPreSigned);
    }


    @Override
    public Observable<Void> putVideoStreamRetranscode(int id) {
        // There is no map step because the store emits Void, so subscribers only learn of
        // completion or an error. The call reaches the store's deleteVideoStream, which returns
        // cloud.observeCompletion(id).
        return dataStoreFactory.getDataStore()
                .deleteVideoStream(id);
    }

    @Override
    public Observable<VideoStream> stopVideoStream(int id) {
        return dataStoreFactory.getDataStore()
                .getVideoStream(id)
                .map(PublishVideoStreamDataRepository::mapVideoStream);
    }

    private static CloudRecordingConfigResponse toCloudRecordingConfig(com.galvatro.model.CloudRecordingConfigResponse cloudRecordingConfigResponse) {
        return VideoStreamEntityDataMapper.toDomainRecordingConfig(cloudRecordingConfigResponse);
    }

    private static CloudRecordingConfigResponse toCloudRecordingConfigResponse(com.galvatro.model.CloudRecordingConfigResponse cloudRecordingConfigResponse) {
        return VideoStreamEntityDataMapper.toDomainRecordingConfig(cloudRecordingConfigResponse);
    }

    /**
     * The raw response alone is not enough: the domain response also takes the CDN host and ACL
     * that toUploadParameters placed in the request parameters.
     */
    private static UploadVideoToS3BucketResponse mapUploadResponse(UploadVideoStreamParameters parameters,
                                                                   com.galvatro.model.UploadVideoToS3BucketResponse uploadVideoToS3BucketResponse) {
        return VideoStreamEntityDataMapper.toDomainUploadResponse(uploadVideoToS3BucketResponse,
                parameters.AWSCDNHost,
                parameters.acl);
    }
}
