/*
 * Fills the injectable fields of a SearchAllFragment through Dagger. It holds one Provider for
 * each of four dependencies: the event bus, the search presenter, the mark-as-complete presenter
 * and the analytics service. injectMembers takes one value from each provider and assigns it to
 * the matching fragment field. The static inject methods each set a single field from one
 * provider.
 */
package com.galvatro.feature.search.view.fragment;

import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.search.presenter.SearchPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

public final class SearchAllFragment_MembersInjector implements MembersInjector<SearchAllFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SearchPresenter> searchPresenterProvider;

  private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  /**
   * The providers are stored as given and are read only when injection runs.
   */
  public SearchAllFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<SearchPresenter> searchPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.searchPresenterProvider = searchPresenterProvider;
    this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  /**
   * Static factory that gives the same result as calling the constructor directly.
   */
  public static MembersInjector<SearchAllFragment> create(Provider<EventBus> eventBusProvider,
      Provider<SearchPresenter> searchPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new SearchAllFragment_MembersInjector(eventBusProvider, searchPresenterProvider, markAsCompletePresenterProvider, galvaTroAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(SearchAllFragment instance) {
    // A null fragment fails here with this message, before any provider is called.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Each get call goes to the provider, so whether the fragment receives a new or a shared
    // instance depends on how that dependency is bound.
    instance.mEventBus = eventBusProvider.get();
    instance.mSearchPresenter = searchPresenterProvider.get();
    instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  /**
   * Sets only the event bus field, leaving the other three fields untouched.
   */
  public static void injectEventBus(SearchAllFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectSearchPresenter(SearchAllFragment instance,
      Provider<SearchPresenter> searchPresenterProvider) {
    instance.mSearchPresenter = searchPresenterProvider.get();
  }

  public static void injectMarkAsCompletePresenter(SearchAllFragment instance,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider) {
    instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
  }

  /**
   * As with the other single-field methods, this calls its provider once, on every call.
   */
  public static void injectGalvaTroAnalyticsService(SearchAllFragment instance,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }
}
