/*
 * Fills a QuizDetailV2Fragment's event bus, QuizDetailV2Presenter and analytics service fields
 * from three providers. The constructor and create() only store the providers. All the work
 * happens in injectMembers, which can run on the same fragment more than once and overwrites the
 * fields each time.
 */
package com.galvatro.feature.pollQuizDetailV2.view.fragment;

import com.galvatro.feature.pollQuizDetailV2.presenter.QuizDetailV2Presenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Sets the fragment's 3 injected fields from their providers, in the order the components pass them; every injection calls get() again.
 */
public final class QuizDetailV2Fragment_MembersInjector implements MembersInjector<QuizDetailV2Fragment> {
  private final Provider<EventBus> eventBusProvider;

  /**
   * The presenter this provider hands out may itself be assembled by
   * QuizDetailV2Presenter_Factory; here it is only assigned, to mQuizDetailPresenter.
   */
  private final Provider<QuizDetailV2Presenter> quizDetailV2PresenterProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  public QuizDetailV2Fragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<QuizDetailV2Presenter> quizDetailV2PresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.quizDetailV2PresenterProvider = quizDetailV2PresenterProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  public static MembersInjector<QuizDetailV2Fragment> create(Provider<EventBus> eventBusProvider,
      Provider<QuizDetailV2Presenter> quizDetailV2PresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new QuizDetailV2Fragment_MembersInjector(eventBusProvider, quizDetailV2PresenterProvider, galvaTroAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(QuizDetailV2Fragment instance) {
    // A null fragment is rejected before any provider is asked, so no provider side effects happen
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order. If a provider throws, the fields before it keep their new
    // values and the ones after it keep their old ones.
    instance.mEventBus = eventBusProvider.get();
    instance.mQuizDetailPresenter = quizDetailV2PresenterProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }
}
