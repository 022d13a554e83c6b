/*
 * Dagger MembersInjector that fills FeaturedProviderFragment's three @Inject fields from the
 * providers given at construction. injectMembers sets the event bus, presenter and analytics
 * service in that order in one call, while the static inject methods each set a single field from
 * a provider passed in. Each assignment calls get() on its provider, so whether instances are
 * shared depends on each provider's scope.
 */
package com.galvatro.feature.featuredProvider.view.fragment;

import com.galvatro.feature.featuredProvider.presenter.FeaturedProviderPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class FeaturedProviderFragment_MembersInjector
    implements MembersInjector<FeaturedProviderFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<FeaturedProviderPresenter> featuredProviderPresenterProvider;

  private final Provider<GalvaTroAnalyticsService> analyticsServiceProvider;

  public FeaturedProviderFragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<FeaturedProviderPresenter> featuredProviderPresenterProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.featuredProviderPresenterProvider = featuredProviderPresenterProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Factory that only wraps the three providers in a new injector, the same as calling the
   * constructor.
   */
  public static MembersInjector<FeaturedProviderFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<FeaturedProviderPresenter> featuredProviderPresenterProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    return new FeaturedProviderFragment_MembersInjector(eventBusProvider, featuredProviderPresenterProvider, analyticsServiceProvider);
  }

  /**
   * Sets only the analytics field, calling get() on the given provider each time it runs.
   */
  public static void injectAnalyticsService(FeaturedProviderFragment instance,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = analyticsServiceProvider.get();
  }

  public static void injectEventBus(FeaturedProviderFragment instance,
      Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectPresenter(FeaturedProviderFragment instance,
      Provider<FeaturedProviderPresenter> featuredProviderPresenterProvider) {
    instance.mFeaturedProviderPresenter = featuredProviderPresenterProvider.get();
  }

  @Override
  public void injectMembers(FeaturedProviderFragment instance) {
    // Rejects a null fragment before any provider is asked for an instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mEventBus = eventBusProvider.get();
    instance.mFeaturedProviderPresenter = featuredProviderPresenterProvider.get();
    instance.mGalvaTroAnalyticsService = analyticsServiceProvider.get();
  }
}
