/*
 * Supplies a podcast explorer fragment with its presenter, event bus and analytics service by
 * reading each one from its own Provider. create builds an injector that holds the three
 * providers, and injectMembers later fills all three fields on a given fragment, in the order
 * presenter, event bus, analytics service. The static inject methods each set just one field from
 * a provider passed in by the caller.
 */
package com.galvatro.feature.podcast.view.fragment;

import com.galvatro.feature.podcast.presenter.PodCastExplorerPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class PodCastExplorerFragment_MembersInjector implements MembersInjector<PodCastExplorerFragment> {
  /**
   * Providers are stored, not their values, so each injectMembers call asks them again; whether
   * the instances are new or shared depends on each provider.
   */
  private final Provider<PodCastExplorerPresenter> presenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<GalvaTroAnalyticsService> analyticsServiceProvider;

  public PodCastExplorerFragment_MembersInjector(
      Provider<PodCastExplorerPresenter> presenterProvider, Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<PodCastExplorerFragment> create(
      Provider<PodCastExplorerPresenter> presenterProvider, Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    return new PodCastExplorerFragment_MembersInjector(presenterProvider, eventBusProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(PodCastExplorerFragment instance) {
    // The null check comes before any provider is queried, so a null fragment causes no get calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPodCastExplorerPresenter = presenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mGalvaTroAnalyticsService = analyticsServiceProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check for null; a null instance fails with a
   * NullPointerException when the field is assigned.
   */
  public static void injectPodCastExplorerPresenter(PodCastExplorerFragment instance,
      Provider<PodCastExplorerPresenter> podCastExplorerPresenterProvider) {
    instance.mPodCastExplorerPresenter = podCastExplorerPresenterProvider.get();
  }

  public static void injectEventBus(PodCastExplorerFragment instance,
      Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectGalvaTroAnalyticsService(PodCastExplorerFragment instance,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }
}
