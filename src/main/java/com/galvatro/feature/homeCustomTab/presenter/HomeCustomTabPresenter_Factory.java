/*
 * Dagger factory that builds a HomeCustomTabPresenter from a provider of GetHomeCustomTabItemList.
 */
package com.galvatro.feature.homeCustomTab.presenter;

import com.galvatro.domain.feature.homeCustomTab.interactor.GetHomeCustomTabItemList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeCustomTabPresenter_Factory implements Factory<HomeCustomTabPresenter> {
  private final Provider<GetHomeCustomTabItemList> getHomeCustomTabItemListProvider;

  public HomeCustomTabPresenter_Factory(
      Provider<GetHomeCustomTabItemList> getHomeCustomTabItemListProvider) {
    this.getHomeCustomTabItemListProvider = getHomeCustomTabItemListProvider;
  }

  @Override
  public HomeCustomTabPresenter get() {
    // Nothing is cached here: each get() creates a new presenter with whatever use case the
    // provider returns at that moment.
    return new HomeCustomTabPresenter(getHomeCustomTabItemListProvider.get());
  }

  public static Factory<HomeCustomTabPresenter> create(
      Provider<GetHomeCustomTabItemList> getHomeCustomTabItemListProvider) {
    return new HomeCustomTabPresenter_Factory(getHomeCustomTabItemListProvider);
  }
}
