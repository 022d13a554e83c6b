/*
 * Fills the four injected fields of a FeaturedCardListFragment from providers: an event bus, a
 * featured card presenter, a mark-as-complete presenter and an analytics service. create bundles
 * the providers once, and injectMembers then sets every field on a given fragment; the static
 * inject methods each set one field for callers that need a single dependency. Each call asks the
 * provider again, so whether fragments share an instance depends on how each provider is scoped.
 */
package com.galvatro.feature.featuredCardList.view.fragment;

import com.galvatro.feature.featuredCardList.presenter.FeaturedCardPresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class FeaturedCardListFragment_MembersInjector implements MembersInjector<FeaturedCardListFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<FeaturedCardPresenter> featuredCardPresenterProvider;

  private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  private final Provider<GalvaTroAnalyticsService> analyticsServiceProvider;

  public FeaturedCardListFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<FeaturedCardPresenter> featuredCardPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.featuredCardPresenterProvider = featuredCardPresenterProvider;
    this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<FeaturedCardListFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<FeaturedCardPresenter> featuredCardPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    return new FeaturedCardListFragment_MembersInjector(eventBusProvider, featuredCardPresenterProvider, markAsCompletePresenterProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(FeaturedCardListFragment instance) {
    // A null fragment fails fast with a NullPointerException instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written directly, so the fragment's fields cannot be private; code in the
    // fragment that reads them before injection sees null.
    instance.mEventBus = eventBusProvider.get();
    instance.mFeedListPresenter = featuredCardPresenterProvider.get();
    instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
    instance.mGalvaTroAnalyticsService = analyticsServiceProvider.get();
  }

  /**
   * Sets only the event bus and skips the null check, so a null fragment throws when the field is
   * written.
   */
  public static void injectEventBus(FeaturedCardListFragment instance,
      Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectFeedListPresenter(FeaturedCardListFragment instance,
      Provider<FeaturedCardPresenter> featuredCardPresenterProvider) {
    instance.mFeedListPresenter = featuredCardPresenterProvider.get();
  }

  public static void injectMarkAsCompletePresenter(FeaturedCardListFragment instance,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider) {
    instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
  }

  public static void injectGalvaTroAnalyticsService(FeaturedCardListFragment instance,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = analyticsServiceProvider.get();
  }
}
