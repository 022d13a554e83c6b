/*
 * Dagger module that builds the publish-video-stream use cases and three streaming service
 * implementations for the activity scope. Each use-case provider takes a repository, a
 * ThreadExecutor and a PostExecutionThread from the graph and passes them to the use case's
 * constructor in that order. Eight of the nine use cases read PublishVideoStreamRepository;
 * GetVideoStreamViewers reads VideoStreamingRepository. Every provider is @PerActivity, so within
 * one component instance each object is built once and reused. Eight use-case bindings carry a
 * @Named qualifier, while GetS3BucketConfiguration and the three services are bound without one.
 */
package com.galvatro.feature.publishVideoStreaming.di.modules;

import android.content.Context;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.interactor.CreateVideoStream;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetVideoStreamPreSigned;
import com.galvatro.domain.feature.publishVideoStream.interactor.PingVideoStream;
import com.galvatro.domain.feature.publishVideoStream.interactor.PutVideoStreamRetranscode;
import com.galvatro.domain.feature.publishVideoStream.interactor.StartVideoStream;
import com.galvatro.domain.feature.publishVideoStream.interactor.StopVideoStreaming;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoStreamToAWS;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.feature.streaming.interactor.GetVideoStreamViewers;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;
import com.galvatro.service.AgoraLiveStreamService;
import com.galvatro.service.AgoraRTMService;
import com.galvatro.service.IrisVideoCaptureService;
import com.galvatro.service.impl.AgoraLiveStreamServiceImpl;
import com.galvatro.service.impl.AgoraRTMServiceImpl;
import com.galvatro.service.impl.IrisVideoCaptureServiceImpl;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class PublishVideoStreamingModule {

  private Context context;

  public PublishVideoStreamingModule(Context context) {
    this.context = context;
  }

  @PerActivity
  @Named("createVideoStream")
  @Provides
  public CreateVideoStream provideCreateVideoStreamUseCase(
      PublishVideoStreamRepository repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new CreateVideoStream(repository, threadExecutor, postExecutionThread);
  }

  /**
   * Bound without a qualifier, unlike the other use cases, so it is requested by its type alone.
   */
  @PerActivity
  @Provides
  public GetS3BucketConfiguration provideGetS3BucketConfigurationUseCase(
      PublishVideoStreamRepository repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetS3BucketConfiguration(repository, threadExecutor, postExecutionThread);
  }

  @PerActivity
  @Named("getVideoStreamPreSigned")
  @Provides
  public GetVideoStreamPreSigned provideGetVideoStreamPreSignedUseCase(
      PublishVideoStreamRepository repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetVideoStreamPreSigned(repository, threadExecutor, postExecutionThread);
  }

  /**
   * The only use case here built on VideoStreamingRepository instead of
   * PublishVideoStreamRepository, so that repository must also be reachable from the component.
   */
  @PerActivity
  @Named("getVideoStreamViewers")
  @Provides
  public GetVideoStreamViewers provideGetVideoStreamViewersUseCase(
      VideoStreamingRepository repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetVideoStreamViewers(repository, threadExecutor, postExecutionThread);
  }

  @PerActivity
  @Named("pingVideoStream")
  @Provides
  public PingVideoStream providePingVideoStreamUseCase(
      PublishVideoStreamRepository repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new PingVideoStream(repository, threadExecutor, postExecutionThread);
  }

  @PerActivity
  @Named("putVideoStreamRetranscode")
  @Provides
  public PutVideoStreamRetranscode providePutVideoStreamRetranscodeUseCase(
      PublishVideoStreamRepository repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new PutVideoStreamRetranscode(repository, threadExecutor, postExecutionThread);
  }

  @PerActivity
  @Named("startVideoStream")
  @Provides
  public StartVideoStream provideStartVideoStreamUseCase(
      PublishVideoStreamRepository repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new StartVideoStream(repository, threadExecutor, postExecutionThread);
  }

  @PerActivity
  @Named("stopVideoStreaming")
  @Provides
  public StopVideoStreaming provideStopVideoStreamingUseCase(
      PublishVideoStreamRepository repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new StopVideoStreaming(repository, threadExecutor, postExecutionThread);
  }

  @PerActivity
  @Named("uploadVideoStreamToAWS")
  @Provides
  public UploadVideoStreamToAWS provideUploadVideoStreamToAWSUseCase(
      PublishVideoStreamRepository repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new UploadVideoStreamToAWS(repository, threadExecutor, postExecutionThread);
  }

  /**
   * Bound to the interface type, so injection sites ask for AgoraLiveStreamService and receive
   * this implementation. It is built with its no-argument constructor.
   */
  @PerActivity
  @Provides
  public AgoraLiveStreamService provideAgoraLiveStreamServiceImpl() {
    return new AgoraLiveStreamServiceImpl();
  }

  /**
   * Like the service above, it is exposed under its interface and built once per component
   * instance.
   */
  @PerActivity
  @Provides
  public AgoraRTMService provideAgoraRTMServiceImpl() {
    return new AgoraRTMServiceImpl();
  }

  /**
   * Takes nothing from the graph, so the module's context is not passed to the implementation.
   */
  @PerActivity
  @Provides
  public IrisVideoCaptureService provideIrisVideoCaptureServiceImpl() {
    return new IrisVideoCaptureServiceImpl();
  }
}
