/*
 * Single is used where one value is expected (the upload result, recording configs, bucket
 * settings), and Observable is used elsewhere. deleteVideoStream emits Void, so it reports only
 * completion or an error. postInsight takes a domain PostInsight, which leaves its conversion to
 * the implementation.
 */
package com.galvatro.data.feature.publishVideoStream.repository.datasource;

import com.galvatro.domain.model.PostInsight;
import com.galvatro.model.Card;
import com.galvatro.model.CloudRecordingConfigResponse;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.S3BucketConfiguration;
import com.galvatro.model.UploadVideoStreamParameters;
import com.galvatro.model.UploadVideoToS3BucketResponse;
import com.galvatro.model.VideoStream;
import com.galvatro.model.VideoStreamPreSigned;

import rx.Observable;
import rx.Single;

/**
 * Data-layer contract for video publishing. It returns raw com.galvatro.model types, and the
 * repository maps these to domain types.
 */
public interface PublishVideoStreamDataStore {
    /**
     * CloudPublishVideoStreamDataStore forwards the boolean to Cloud unchanged.
     */
    Single<UploadVideoToS3BucketResponse> uploadVideoToS3Bucket(UploadVideoStreamParameters uploadVideoStreamParameters, boolean privateVisibility);

    /**
     * The repository calls this from startVideoStream with the stream id.
     */
    Observable<ResponseResult> getResponseResult(int videoStreamId);

    Single<CloudRecordingConfigResponse> getCloudRecordingConfig();

    Single<CloudRecordingConfigResponse> getCloudRecordingConfigById(int id);

    Observable<Card> postInsight(PostInsight postInsight);

    /**
     * The repository calls this from pingVideoStream.
     */
    Observable<ResponseResult> getResponseResultById(int id);

    /**
     * Receives the repository's pre-signed stream id.
     */
    Observable<VideoStreamPreSigned> getPreSigned(int contentId);

    Single<S3BucketConfiguration> getS3BucketConfiguration();

    Observable<ResponseResult> postVideoStream(UploadVideoStreamParameters uploadVideoStreamParameters);

    /**
     * The repository calls this from putVideoStreamRetranscode.
     */
    Observable<Void> deleteVideoStream(int videoStreamId);

    /**
     * The repository calls this from stopVideoStream.
     */
    Observable<VideoStream> getVideoStream(int videoStreamId);
}
