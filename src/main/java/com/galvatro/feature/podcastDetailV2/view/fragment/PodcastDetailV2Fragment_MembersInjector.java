/*
 * Fills PodcastDetailV2Fragment's event bus, presenter and analytics fields from three providers
 * supplied at creation. The fields are assigned directly, so they cannot be private in the
 * fragment. Whether the fragment shares a presenter with other objects depends on the scope of the
 * provider it is given.
 */
package com.galvatro.feature.podcastDetailV2.view.fragment;

import com.galvatro.feature.podcastDetailV2.presenter.PodcastDetailV2Presenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Sets the fragment's 3 injected fields from their providers, in the order the components pass them; every injection calls get() again.
 */
public final class PodcastDetailV2Fragment_MembersInjector implements MembersInjector<PodcastDetailV2Fragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<PodcastDetailV2Presenter> podcastDetailV2PresenterProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  public PodcastDetailV2Fragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<PodcastDetailV2Presenter> podcastDetailV2PresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.podcastDetailV2PresenterProvider = podcastDetailV2PresenterProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  public static MembersInjector<PodcastDetailV2Fragment> create(Provider<EventBus> eventBusProvider,
      Provider<PodcastDetailV2Presenter> podcastDetailV2PresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new PodcastDetailV2Fragment_MembersInjector(eventBusProvider, podcastDetailV2PresenterProvider, galvaTroAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(PodcastDetailV2Fragment instance) {
    // A null fragment is rejected before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment follows the constructor's parameter order, starting with the event bus. If a
    // provider throws, the fields after it keep their previous values.
    instance.mEventBus = eventBusProvider.get();
    instance.mPodcastDetailV2Presenter = podcastDetailV2PresenterProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }
}
