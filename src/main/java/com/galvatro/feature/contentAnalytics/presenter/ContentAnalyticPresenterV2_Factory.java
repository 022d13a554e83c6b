/*
 * Dagger factory that creates a ContentAnalyticPresenterV2 from four providers: the two
 * content-analytic use cases and the follow and unfollow user interactors. The providers are
 * stored at construction and queried only inside get(). Whether a use case instance is shared or
 * fresh therefore depends on each provider's scope, not on this class.
 */
package com.galvatro.feature.contentAnalytics.presenter;

import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticCountUseCase;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticListUseCase;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ContentAnalyticPresenterV2 on every get() call from the providers, in constructor order; nothing is cached here.
 */
public final class ContentAnalyticPresenterV2_Factory implements Factory<ContentAnalyticPresenterV2> {
  private final Provider<GetContentAnalyticListUseCase> getContentAnalyticListUseCaseProvider;

  private final Provider<GetContentAnalyticCountUseCase> getContentAnalyticCountUseCaseProvider;

  private final Provider<FollowUser> followUserProvider;

  private final Provider<UnFollowUser> unFollowUserProvider;

  /**
   * No provider is called here, so a null provider would only fail once get() runs.
   */
  public ContentAnalyticPresenterV2_Factory(
      Provider<GetContentAnalyticListUseCase> getContentAnalyticListUseCaseProvider,
      Provider<GetContentAnalyticCountUseCase> getContentAnalyticCountUseCaseProvider,
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider) {
    this.getContentAnalyticListUseCaseProvider = getContentAnalyticListUseCaseProvider;
    this.getContentAnalyticCountUseCaseProvider = getContentAnalyticCountUseCaseProvider;
    this.followUserProvider = followUserProvider;
    this.unFollowUserProvider = unFollowUserProvider;
  }

  @Override
  public ContentAnalyticPresenterV2 get() {
    // Arguments are passed in the presenter constructor's order: list use case, count use case,
    // follow, unfollow. Any reordering here must match that constructor.
    return new ContentAnalyticPresenterV2(getContentAnalyticListUseCaseProvider.get(), getContentAnalyticCountUseCaseProvider.get(), followUserProvider.get(), unFollowUserProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor. It returns the Factory type, so
   * callers can hold it as the interface.
   */
  public static Factory<ContentAnalyticPresenterV2> create(
      Provider<GetContentAnalyticListUseCase> getContentAnalyticListUseCaseProvider,
      Provider<GetContentAnalyticCountUseCase> getContentAnalyticCountUseCaseProvider,
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider) {
    return new ContentAnalyticPresenterV2_Factory(getContentAnalyticListUseCaseProvider, getContentAnalyticCountUseCaseProvider, followUserProvider, unFollowUserProvider);
  }
}
