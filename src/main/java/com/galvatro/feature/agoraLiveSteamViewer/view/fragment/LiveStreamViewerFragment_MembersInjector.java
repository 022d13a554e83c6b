/*
 * Dagger members injector for the viewer fragment. It keeps one provider per injected field, and
 * injectMembers assigns the event bus, the two Agora services and the three presenters straight
 * into the fragment's fields. Because this class writes those fields directly, they cannot be
 * private in the fragment. The static inject methods each set a single field for callers that
 * inject fields one at a time.
 */
package com.galvatro.feature.agoraLiveSteamViewer.view.fragment;

import com.galvatro.feature.agoraLiveSteamViewer.presenter.AgoraPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter;
import com.galvatro.feature.videoplayer.presenter.LiveStreamingPlayerPresenter;
import com.galvatro.service.AgoraLiveStreamService;
import com.galvatro.service.AgoraRTMService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class LiveStreamViewerFragment_MembersInjector implements MembersInjector<LiveStreamViewerFragment> {
  /**
   * Providers are stored rather than resolved, so they are queried again on each injection;
   * whether that yields a new or a shared object depends on how each binding is scoped.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AgoraLiveStreamService> agoraLiveStreamServiceProvider;

  private final Provider<AgoraRTMService> agoraRTMServiceProvider;

  private final Provider<LiveStreamingPlayerPresenter> liveStreamingPlayerPresenterProvider;

  private final Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider;

  private final Provider<AgoraPresenter> agoraPresenterProvider;

  /**
   * All six providers are kept exactly as given, with no null checks here.
   */
  public LiveStreamViewerFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<AgoraLiveStreamService> agoraLiveStreamServiceProvider,
      Provider<AgoraRTMService> agoraRTMServiceProvider,
      Provider<LiveStreamingPlayerPresenter> liveStreamingPlayerPresenterProvider,
      Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider,
      Provider<AgoraPresenter> agoraPresenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.agoraLiveStreamServiceProvider = agoraLiveStreamServiceProvider;
    this.agoraRTMServiceProvider = agoraRTMServiceProvider;
    this.liveStreamingPlayerPresenterProvider = liveStreamingPlayerPresenterProvider;
    this.followUnfollowUserPresenterProvider = followUnfollowUserPresenterProvider;
    this.agoraPresenterProvider = agoraPresenterProvider;
  }

  /**
   * Static factory that is equivalent to calling the constructor.
   */
  public static MembersInjector<LiveStreamViewerFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<AgoraLiveStreamService> agoraLiveStreamServiceProvider,
      Provider<AgoraRTMService> agoraRTMServiceProvider,
      Provider<LiveStreamingPlayerPresenter> liveStreamingPlayerPresenterProvider,
      Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider,
      Provider<AgoraPresenter> agoraPresenterProvider) {
    return new LiveStreamViewerFragment_MembersInjector(eventBusProvider, agoraLiveStreamServiceProvider, agoraRTMServiceProvider, liveStreamingPlayerPresenterProvider, followUnfollowUserPresenterProvider, agoraPresenterProvider);
  }

  @Override
  public void injectMembers(LiveStreamViewerFragment instance) {
    // A null fragment fails fast before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this fixed order, so if a provider throws, the fields after it stay
    // unset.
    instance.mEventBus = eventBusProvider.get();
    instance.mAgoraLiveStreamService = agoraLiveStreamServiceProvider.get();
    instance.mAgoraRTMService = agoraRTMServiceProvider.get();
    instance.mLiveStreamingPlayerPresenter = liveStreamingPlayerPresenterProvider.get();
    instance.mFollowUnfollowUserPresenter = followUnfollowUserPresenterProvider.get();
    instance.mAgoraPresenter = agoraPresenterProvider.get();
  }

  /**
   * Sets only the event bus, calling its provider once.
   */
  public static void injectEventBus(LiveStreamViewerFragment instance,
      Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectAgoraLiveStreamService(LiveStreamViewerFragment instance,
      Provider<AgoraLiveStreamService> agoraLiveStreamServiceProvider) {
    instance.mAgoraLiveStreamService = agoraLiveStreamServiceProvider.get();
  }

  public static void injectAgoraRTMService(LiveStreamViewerFragment instance,
      Provider<AgoraRTMService> agoraRTMServiceProvider) {
    instance.mAgoraRTMService = agoraRTMServiceProvider.get();
  }

  public static void injectLiveStreamingPlayerPresenter(LiveStreamViewerFragment instance,
      Provider<LiveStreamingPlayerPresenter> liveStreamingPlayerPresenterProvider) {
    instance.mLiveStreamingPlayerPresenter = liveStreamingPlayerPresenterProvider.get();
  }

  public static void injectFollowUnfollowUserPresenter(LiveStreamViewerFragment instance,
      Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider) {
    instance.mFollowUnfollowUserPresenter = followUnfollowUserPresenterProvider.get();
  }

  /**
   * Like the other static setters, this reads the provider once per call and overwrites any value
   * already in the field.
   */
  public static void injectAgoraPresenter(LiveStreamViewerFragment instance,
      Provider<AgoraPresenter> agoraPresenterProvider) {
    instance.mAgoraPresenter = agoraPresenterProvider.get();
  }
}
