/*
 * Fills the dependency fields of a LiveStreamingFragment from Dagger providers: two Agora services
 * and seven presenters. The constructor or the static create factory stores one Provider per
 * dependency. Later, injectMembers checks that the fragment is not null and then runs the nine
 * static inject methods in a fixed order. Each of these methods calls get on its provider and
 * writes the result straight into a same-named field of the fragment. The instance is only usable
 * after injectMembers returns, because until then its fields have not been assigned by this class.
 */
package com.galvatro.feature.agoraLiveStream.view.fragment;

import com.galvatro.feature.agoraLiveSteamViewer.presenter.AgoraPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.CreateVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.PingVideoStreamServerPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.StartVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.StopVideoStreamingPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.VideoStreamViewersPresenter;
import com.galvatro.service.AgoraLiveStreamService;
import com.galvatro.service.AgoraRTMService;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

/**
 * One injector can be reused for many fragment instances, because it keeps only the providers and
 * holds no per-fragment state.
 */
public final class LiveStreamingFragment_MembersInjector implements MembersInjector<LiveStreamingFragment> {
  /**
   * The providers are stored unresolved and get is called only during injection, so each
   * injectMembers call asks the provider again.
   */
  private final Provider<AgoraLiveStreamService> agoraLiveStreamServiceProvider;

  private final Provider<AgoraRTMService> agoraRTMServiceProvider;

  private final Provider<AgoraPresenter> agoraPresenterProvider;

  private final Provider<CreateVideoStreamPresenter> createVideoStreamPresenterProvider;

  private final Provider<PingVideoStreamServerPresenter> pingVideoStreamServerPresenterProvider;

  private final Provider<StartVideoStreamPresenter> startVideoStreamPresenterProvider;

  private final Provider<StopVideoStreamingPresenter> stopVideoStreamingPresenterProvider;

  private final Provider<VideoStreamViewersPresenter> videoStreamViewersPresenterProvider;

  private final Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider;

  /**
   * Stores the nine providers as given without checking for null; a null provider fails only
   * later, with a NullPointerException when its inject method calls get.
   */
  public LiveStreamingFragment_MembersInjector(
      Provider<AgoraLiveStreamService> agoraLiveStreamServiceProvider,
      Provider<AgoraRTMService> agoraRTMServiceProvider,
      Provider<AgoraPresenter> agoraPresenterProvider,
      Provider<CreateVideoStreamPresenter> createVideoStreamPresenterProvider,
      Provider<PingVideoStreamServerPresenter> pingVideoStreamServerPresenterProvider,
      Provider<StartVideoStreamPresenter> startVideoStreamPresenterProvider,
      Provider<StopVideoStreamingPresenter> stopVideoStreamingPresenterProvider,
      Provider<VideoStreamViewersPresenter> videoStreamViewersPresenterProvider,
      Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider) {
    this.agoraLiveStreamServiceProvider = agoraLiveStreamServiceProvider;
    this.agoraRTMServiceProvider = agoraRTMServiceProvider;
    this.agoraPresenterProvider = agoraPresenterProvider;
    this.createVideoStreamPresenterProvider = createVideoStreamPresenterProvider;
    this.pingVideoStreamServerPresenterProvider = pingVideoStreamServerPresenterProvider;
    this.startVideoStreamPresenterProvider = startVideoStreamPresenterProvider;
    this.stopVideoStreamingPresenterProvider = stopVideoStreamingPresenterProvider;
    this.videoStreamViewersPresenterProvider = videoStreamViewersPresenterProvider;
    this.followUnfollowUserPresenterProvider = followUnfollowUserPresenterProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; it exists only so callers can
   * obtain the injector as a MembersInjector.
   */
  public static MembersInjector<LiveStreamingFragment> create(
      Provider<AgoraLiveStreamService> agoraLiveStreamServiceProvider,
      Provider<AgoraRTMService> agoraRTMServiceProvider,
      Provider<AgoraPresenter> agoraPresenterProvider,
      Provider<CreateVideoStreamPresenter> createVideoStreamPresenterProvider,
      Provider<PingVideoStreamServerPresenter> pingVideoStreamServerPresenterProvider,
      Provider<StartVideoStreamPresenter> startVideoStreamPresenterProvider,
      Provider<StopVideoStreamingPresenter> stopVideoStreamingPresenterProvider,
      Provider<VideoStreamViewersPresenter> videoStreamViewersPresenterProvider,
      Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider) {
    return new LiveStreamingFragment_MembersInjector(agoraLiveStreamServiceProvider, agoraRTMServiceProvider, agoraPresenterProvider, createVideoStreamPresenterProvider, pingVideoStreamServerPresenterProvider, startVideoStreamPresenterProvider, stopVideoStreamingPresenterProvider, videoStreamViewersPresenterProvider, followUnfollowUserPresenterProvider);
  }

  @Override
  public void injectMembers(LiveStreamingFragment instance) {
    // Rejects a null fragment before any provider is touched, so no get call runs for a call that
    // cannot succeed.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Assignments happen in this order. If a provider throws, for example the fourth, then the
    // first three fields stay assigned and the remaining six keep their previous values.
    injectMAgoraLiveStreamService(instance, agoraLiveStreamServiceProvider);
    injectMAgoraRTMService(instance, agoraRTMServiceProvider);
    injectMAgoraPresenter(instance, agoraPresenterProvider);
    injectMCreateVideoStreamPresenter(instance, createVideoStreamPresenterProvider);
    injectMPingVideoStreamServerPresenter(instance, pingVideoStreamServerPresenterProvider);
    injectMStartVideoStreamPresenter(instance, startVideoStreamPresenterProvider);
    injectMStopVideoStreamingPresenter(instance, stopVideoStreamingPresenterProvider);
    injectMVideoStreamViewersPresenter(instance, videoStreamViewersPresenterProvider);
    injectMFollowUnfollowUserPresenter(instance, followUnfollowUserPresenterProvider);
  }

  /**
   * The static inject methods let a caller set a single field without building the whole injector.
   * Because each one writes the field directly, the fragment's fields must be visible from this
   * package.
   */
  public static void injectMAgoraLiveStreamService(LiveStreamingFragment instance,
      Provider<AgoraLiveStreamService> agoraLiveStreamServiceProvider) {
    // Whether get returns a new or a shared service object depends on the provider's binding, not
    // on this code; any previous value of the field is overwritten.
    instance.mAgoraLiveStreamService = agoraLiveStreamServiceProvider.get();
  }

  public static void injectMAgoraRTMService(LiveStreamingFragment instance,
      Provider<AgoraRTMService> agoraRTMServiceProvider) {
    instance.mAgoraRTMService = agoraRTMServiceProvider.get();
  }

  public static void injectMAgoraPresenter(LiveStreamingFragment instance,
      Provider<AgoraPresenter> agoraPresenterProvider) {
    // Same pattern as the services: one get call per injection, with the result written over the
    // fragment's field.
    instance.mAgoraPresenter = agoraPresenterProvider.get();
  }

  public static void injectMCreateVideoStreamPresenter(LiveStreamingFragment instance,
      Provider<CreateVideoStreamPresenter> createVideoStreamPresenterProvider) {
    instance.mCreateVideoStreamPresenter = createVideoStreamPresenterProvider.get();
  }

  public static void injectMPingVideoStreamServerPresenter(LiveStreamingFragment instance,
      Provider<PingVideoStreamServerPresenter> pingVideoStreamServerPresenterProvider) {
    instance.mPingVideoStreamServerPresenter = pingVideoStreamServerPresenterProvider.get();
  }

  public static void injectMStartVideoStreamPresenter(LiveStreamingFragment instance,
      Provider<StartVideoStreamPresenter> startVideoStreamPresenterProvider) {
    instance.mStartVideoStreamPresenter = startVideoStreamPresenterProvider.get();
  }

  public static void injectMStopVideoStreamingPresenter(LiveStreamingFragment instance,
      Provider<StopVideoStreamingPresenter> stopVideoStreamingPresenterProvider) {
    // The field is named mStopVideoStreamingPresenter to match the type
    // StopVideoStreamingPresenter. Its naming differs from the Start and Create presenters, so a
    // rename in the fragment must be mirrored here.
    instance.mStopVideoStreamingPresenter = stopVideoStreamingPresenterProvider.get();
  }

  public static void injectMVideoStreamViewersPresenter(LiveStreamingFragment instance,
      Provider<VideoStreamViewersPresenter> videoStreamViewersPresenterProvider) {
    instance.mVideoStreamViewersPresenter = videoStreamViewersPresenterProvider.get();
  }

  public static void injectMFollowUnfollowUserPresenter(LiveStreamingFragment instance,
      Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider) {
    // Last assignment in injectMembers, so a non-null value here after injection means every
    // earlier provider also returned without throwing.
    instance.mFollowUnfollowUserPresenter = followUnfollowUserPresenterProvider.get();
  }
}
