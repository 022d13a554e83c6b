/*
 * Sets HomeCustomTabFragment's public presenter field from a Provider. The create method wraps a
 * provider in an injector. injectMembers rejects a null fragment and then assigns a fresh value
 * from the provider. injectPresenter makes the same assignment statically, without the null check.
 */
package com.galvatro.feature.homeCustomTab.view.fragment;

import com.galvatro.feature.homeCustomTab.presenter.HomeCustomTabPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeCustomTabFragment_MembersInjector
    implements MembersInjector<HomeCustomTabFragment> {
  private final Provider<HomeCustomTabPresenter> presenterProvider;

  public HomeCustomTabFragment_MembersInjector(Provider<HomeCustomTabPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeCustomTabFragment> create(
      Provider<HomeCustomTabPresenter> presenterProvider) {
    return new HomeCustomTabFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeCustomTabFragment instance) {
    if (instance == null) {
      // A null target fails at once, before the provider is asked for anything.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mHomeCustomTabPresenter = presenterProvider.get();
  }

  public static void injectPresenter(HomeCustomTabFragment instance,
      Provider<HomeCustomTabPresenter> presenterProvider) {
    instance.mHomeCustomTabPresenter = presenterProvider.get();
  }
}
