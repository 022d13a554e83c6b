/*
 * Fills a TodayLearningFragment's four dependency fields (event bus, today-learning presenter,
 * mark-as-complete presenter and analytics service) from providers held since construction. A
 * caller gets an injector from create or the constructor, then calls injectMembers on each
 * fragment. Each call asks every provider for a fresh value, so whether fragments share instances
 * depends on the providers. The static inject methods set one field at a time from a provider
 * passed in, and they skip the null check that injectMembers makes.
 */
package com.galvatro.feature.todayLearning.view.fragment;

import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.todayLearning.presenter.TodayLearningPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class TodayLearningFragment_MembersInjector
    implements MembersInjector<TodayLearningFragment> {
  /**
   * Providers are stored, not resolved, so nothing is fetched until a fragment is injected.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<TodayLearningPresenter> todayLearningPresenterProvider;

  private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  public TodayLearningFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<TodayLearningPresenter> todayLearningPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.todayLearningPresenterProvider = todayLearningPresenterProvider;
    this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  public static MembersInjector<TodayLearningFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<TodayLearningPresenter> todayLearningPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new TodayLearningFragment_MembersInjector(eventBusProvider, todayLearningPresenterProvider, markAsCompletePresenterProvider, galvaTroAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(TodayLearningFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in a fixed order: if a provider throws, the fields before it stay set
    // and the later ones keep their previous values.
    instance.mEventBus = eventBusProvider.get();
    instance.mTodayLearningPresenter = todayLearningPresenterProvider.get();
    instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  /**
   * These helpers take the provider per call and do not check instance first, so a null fragment
   * only fails at the assignment with a NullPointerException.
   */
  public static void injectEventBus(TodayLearningFragment instance,
      Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectTodayLearningPresenter(TodayLearningFragment instance,
      Provider<TodayLearningPresenter> todayLearningPresenterProvider) {
    instance.mTodayLearningPresenter = todayLearningPresenterProvider.get();
  }

  public static void injectMarkAsCompletePresenter(TodayLearningFragment instance,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider) {
    instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
  }

  public static void injectGalvaTroAnalyticsService(TodayLearningFragment instance,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }
}
