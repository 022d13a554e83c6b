/*
 * Fills a SearchFragment's injected fields. injectMembers first runs the LoadDataFragment injector
 * on the instance. It then takes one value from each of four providers and stores them in the
 * event bus, search presenter, mark-as-complete presenter and analytics service fields. The
 * providers are kept from construction and asked again on every injectMembers call, so whether
 * repeated calls receive the same objects depends on each provider.
 */
package com.galvatro.feature.search.view.fragment;

import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.search.presenter.SearchPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final MembersInjector<LoadDataFragment> loadDataInjector;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SearchPresenter> searchPresenterProvider;

  private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  private final Provider<GalvaTroAnalyticsService> analyticsServiceProvider;

  public SearchFragment_MembersInjector(MembersInjector<LoadDataFragment> loadDataInjector,
      Provider<EventBus> eventBusProvider, Provider<SearchPresenter> searchPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    this.loadDataInjector = loadDataInjector;
    this.eventBusProvider = eventBusProvider;
    this.searchPresenterProvider = searchPresenterProvider;
    this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Static factory that does the same as the constructor, taking the same providers in the same
   * order.
   */
  public static MembersInjector<SearchFragment> create(
      MembersInjector<LoadDataFragment> loadDataInjector, Provider<EventBus> eventBusProvider,
      Provider<SearchPresenter> searchPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    return new SearchFragment_MembersInjector(loadDataInjector, eventBusProvider, searchPresenterProvider, markAsCompletePresenterProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // Null is rejected up front, before any injector or provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected before the fragment's own fields.
    loadDataInjector.injectMembers(instance);
    instance.mEventBus = eventBusProvider.get();
    instance.mSearchPresenter = searchPresenterProvider.get();
    instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
    instance.mGalvaTroAnalyticsService = analyticsServiceProvider.get();
  }
}
