/*
 * Supplies LiveStreamViewerFragment with its EventBus, media player service, streaming player
 * presenter and follow presenter when injectMembers runs on an instance.
 */
package com.galvatro.feature.liveStreamViewerV2.view.fragment;

import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter;
import com.galvatro.feature.videoplayer.presenter.LiveStreamingPlayerPresenter;
import com.galvatro.service.IrisMediaPlayerService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Sets the fragment's 4 injected fields from their providers, in the order the components pass them; every injection calls get() again.
 */
public final class LiveStreamViewerFragment_MembersInjector implements MembersInjector<LiveStreamViewerFragment> {
  /**
   * There is one provider per injected field, and none is resolved at construction.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<IrisMediaPlayerService> irisMediaPlayerServiceProvider;

  private final Provider<LiveStreamingPlayerPresenter> liveStreamingPlayerPresenterProvider;

  private final Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider;

  /**
   * Parameter order is event bus, media player service, streaming presenter, follow presenter, and
   * create forwards them in that order.
   */
  public LiveStreamViewerFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<IrisMediaPlayerService> irisMediaPlayerServiceProvider,
      Provider<LiveStreamingPlayerPresenter> liveStreamingPlayerPresenterProvider,
      Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.irisMediaPlayerServiceProvider = irisMediaPlayerServiceProvider;
    this.liveStreamingPlayerPresenterProvider = liveStreamingPlayerPresenterProvider;
    this.followUnfollowUserPresenterProvider = followUnfollowUserPresenterProvider;
  }

  public static MembersInjector<LiveStreamViewerFragment> create(Provider<EventBus> eventBusProvider,
      Provider<IrisMediaPlayerService> irisMediaPlayerServiceProvider,
      Provider<LiveStreamingPlayerPresenter> liveStreamingPlayerPresenterProvider,
      Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider) {
    return new LiveStreamViewerFragment_MembersInjector(eventBusProvider, irisMediaPlayerServiceProvider, liveStreamingPlayerPresenterProvider, followUnfollowUserPresenterProvider);
  }

  @Override
  public void injectMembers(LiveStreamViewerFragment instance) {
    // A null fragment fails before any provider is resolved, so no field is half-set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in constructor order and written directly, so they need to be visible to
    // this package. A provider that throws leaves the later fields unset.
    instance.mEventBus = eventBusProvider.get();
    instance.mIrisMediaPlayerService = irisMediaPlayerServiceProvider.get();
    instance.mLiveStreamingPlayerPresenter = liveStreamingPlayerPresenterProvider.get();
    instance.mFollowUnfollowUserPresenter = followUnfollowUserPresenterProvider.get();
  }
}
