/*
 * Fills the fragment's event bus, presenter and analytics service fields from three providers held
 * in the injector. The providers are fixed at construction, either directly or through the static
 * create() factory, and injectMembers() only reads them. Whether each get() yields a fresh or a
 * shared object depends on how the provider was bound, not on this code.
 */
package com.galvatro.feature.videoStreamDetailV2.view.fragment;

import com.galvatro.feature.card.presenter.CardDetailBasePresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Sets the fragment's 3 injected fields from their providers, in the order the components pass them; every injection calls get() again.
 */
public final class VideoStreamDetailV2Fragment_MembersInjector implements MembersInjector<VideoStreamDetailV2Fragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<CardDetailBasePresenter> cardDetailBasePresenterProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  public VideoStreamDetailV2Fragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<CardDetailBasePresenter> cardDetailBasePresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.cardDetailBasePresenterProvider = cardDetailBasePresenterProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  /**
   * Same result as the constructor; it exists so callers can hold the injector as the
   * MembersInjector interface.
   */
  public static MembersInjector<VideoStreamDetailV2Fragment> create(Provider<EventBus> eventBusProvider,
      Provider<CardDetailBasePresenter> cardDetailBasePresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new VideoStreamDetailV2Fragment_MembersInjector(eventBusProvider, cardDetailBasePresenterProvider, galvaTroAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(VideoStreamDetailV2Fragment instance) {
    // Rejects null up front, so no provider is asked for a value when there is nowhere to put it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mEventBus = eventBusProvider.get();
    // The presenter field is filled with whatever the CardDetailBasePresenter provider supplies.
    instance.mVideoStreamDetailV2Presenter = cardDetailBasePresenterProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }
}
