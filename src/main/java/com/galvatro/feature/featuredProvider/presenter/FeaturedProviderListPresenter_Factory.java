/*
 * Dagger factory that builds a FeaturedProviderListPresenter from the named premium content use
 * case provider; get() constructs a new presenter on every call and keeps no instance of its own.
 */
package com.galvatro.feature.featuredProvider.presenter;

import com.galvatro.domain.feature.course.interactor.GetPremimumContentList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeaturedProviderListPresenter_Factory implements Factory<FeaturedProviderListPresenter> {
  private final Provider<GetPremimumContentList> contentListUseCaseProvider;

  public FeaturedProviderListPresenter_Factory(
      Provider<GetPremimumContentList> contentListUseCaseProvider) {
    this.contentListUseCaseProvider = contentListUseCaseProvider;
  }

  @Override
  public FeaturedProviderListPresenter get() {
    // The provider is queried once per presenter built.
    return new FeaturedProviderListPresenter(contentListUseCaseProvider.get());
  }

  public static Factory<FeaturedProviderListPresenter> create(
      Provider<GetPremimumContentList> contentListUseCaseProvider) {
    return new FeaturedProviderListPresenter_Factory(contentListUseCaseProvider);
  }
}
