/*
 * Sets three dependencies on the quiz detail fragment: its presenter, an EventBus and the
 * analytics service, each taken from its own provider. The providers are stored at construction
 * and read only when injectMembers runs, so values are requested per injection and not when the
 * injector is made. A null fragment is rejected before any provider is used.
 */
package com.galvatro.feature.quiz.view.fragment;

import com.galvatro.feature.quiz.presenter.MultiQuestionQuizDetailPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class MultiQuestionQuizDetailFragment_MembersInjector implements MembersInjector<MultiQuestionQuizDetailFragment> {
  private final Provider<MultiQuestionQuizDetailPresenter> presenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<GalvaTroAnalyticsService> analyticsServiceProvider;

  public MultiQuestionQuizDetailFragment_MembersInjector(
      Provider<MultiQuestionQuizDetailPresenter> presenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<MultiQuestionQuizDetailFragment> create(
      Provider<MultiQuestionQuizDetailPresenter> presenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    return new MultiQuestionQuizDetailFragment_MembersInjector(presenterProvider, eventBusProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(MultiQuestionQuizDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run in a fixed order; if a provider throws, the fields after it stay unset.
    instance.mMultiQuestionQuizDetailPresenter = presenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mGalvaTroAnalyticsService = analyticsServiceProvider.get();
  }
}
