/*
 * Declares the data operations that publishing a video stream relies on. These are reading bucket
 * and cloud-recording configuration, getting pre-signed upload targets, uploading files, and
 * starting, pinging, stopping or retranscoding a stream by its integer id. Single methods yield
 * exactly one value or an error, and Observable methods may emit a stream.
 */
package com.galvatro.domain.feature.publishVideoStream.repository;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CloudRecordingConfigResponse;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.S3BucketConfiguration;
import com.galvatro.domain.model.UploadVideoToS3BucketResponse;
import com.galvatro.domain.model.VideoStream;
import com.galvatro.domain.model.VideoStreamPreSigned;

import rx.Observable;
import rx.Single;

public interface PublishVideoStreamRepository {

  /**
   * Returns one configuration value or an error; its type matches the first parameter of
   * uploadVideoToS3Bucket.
   */
  Single<S3BucketConfiguration> getS3BucketConfiguration();

  Observable<VideoStreamPreSigned> getPreSignedVideoStream(int id);

  /**
   * httpsScheme is passed alongside the url, so the caller decides the scheme rather than the url
   * string alone.
   */
  Single<UploadVideoToS3BucketResponse> uploadVideoToS3Bucket(S3BucketConfiguration s3Bucket, String url, boolean httpsScheme);

  Observable<ResponseResult> uploadPreSignedVideo(VideoStreamPreSigned preSignedVideo, String fileUri);

  Observable<Card> getCardForInsight(PostInsight insight);

  Observable<VideoStream> stopVideoStream(int videoStreamId);
  /**
   * The Void item type means no meaningful item arrives, so callers act on completion or error.
   */
  Observable<Void> putVideoStreamRetranscode(int videoStreamId);

  Single<CloudRecordingConfigResponse> getCloudRecordingConfig(int videoStreamId);
  /**
   * Same result type as getCloudRecordingConfig, but it takes no stream id.
   */
  Single<CloudRecordingConfigResponse> getDefaultCloudRecordingConfig();
  Observable<ResponseResult> pingVideoStream(int videoStreamId);
  Observable<ResponseResult> startVideoStream(int videoStreamId);

}
