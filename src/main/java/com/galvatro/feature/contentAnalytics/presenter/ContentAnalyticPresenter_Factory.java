/*
 * Dagger factory for ContentAnalyticPresenter with two providers, the content-analytic list and
 * count use cases. Construction only stores them. Each get() asks both providers for instances and
 * passes them to a new presenter.
 */
package com.galvatro.feature.contentAnalytics.presenter;

import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticCountUseCase;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ContentAnalyticPresenter on every get() call from the providers, in constructor order; nothing is cached here.
 */
public final class ContentAnalyticPresenter_Factory implements Factory<ContentAnalyticPresenter> {
  private final Provider<GetContentAnalyticListUseCase> getContentAnalyticListUseCaseProvider;

  private final Provider<GetContentAnalyticCountUseCase> getContentAnalyticCountUseCaseProvider;

  public ContentAnalyticPresenter_Factory(
      Provider<GetContentAnalyticListUseCase> getContentAnalyticListUseCaseProvider,
      Provider<GetContentAnalyticCountUseCase> getContentAnalyticCountUseCaseProvider) {
    this.getContentAnalyticListUseCaseProvider = getContentAnalyticListUseCaseProvider;
    this.getContentAnalyticCountUseCaseProvider = getContentAnalyticCountUseCaseProvider;
  }

  @Override
  public ContentAnalyticPresenter get() {
    // The list use case goes first and the count use case second, matching the presenter
    // constructor. Each call yields a distinct presenter even if the providers return shared use
    // cases.
    return new ContentAnalyticPresenter(getContentAnalyticListUseCaseProvider.get(), getContentAnalyticCountUseCaseProvider.get());
  }

  /**
   * Same as calling the constructor, but typed as Factory for callers that hold the interface.
   */
  public static Factory<ContentAnalyticPresenter> create(
      Provider<GetContentAnalyticListUseCase> getContentAnalyticListUseCaseProvider,
      Provider<GetContentAnalyticCountUseCase> getContentAnalyticCountUseCaseProvider) {
    return new ContentAnalyticPresenter_Factory(getContentAnalyticListUseCaseProvider, getContentAnalyticCountUseCaseProvider);
  }
}
