/*
 * Fills the presenter field of FeaturedProviderVerticalListFragment for Dagger. The instance
 * method and the static helper both take one presenter from the provider and store it in the
 * fragment.
 */
package com.galvatro.feature.featuredProvider.view.fragment;

import com.galvatro.feature.featuredProvider.presenter.FeaturedProviderListPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class FeaturedProviderVerticalListFragment_MembersInjector
    implements MembersInjector<FeaturedProviderVerticalListFragment> {
  private final Provider<FeaturedProviderListPresenter> presenterProvider;

  public FeaturedProviderVerticalListFragment_MembersInjector(
      Provider<FeaturedProviderListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeaturedProviderVerticalListFragment> create(
      Provider<FeaturedProviderListPresenter> presenterProvider) {
    return new FeaturedProviderVerticalListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FeaturedProviderVerticalListFragment instance) {
    // A null fragment fails here with this message, before the provider is used.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Each call to get() returns whatever the provider supplies, so whether the presenter is
    // shared or new depends on the provider's scope.
    instance.mFeaturedProviderListPresenter = presenterProvider.get();
  }

  /**
   * Static form of the same assignment, with no null check on the instance.
   */
  public static void injectPresenter(
      FeaturedProviderVerticalListFragment instance,
      Provider<FeaturedProviderListPresenter> presenterProvider) {
    instance.mFeaturedProviderListPresenter = presenterProvider.get();
  }
}
