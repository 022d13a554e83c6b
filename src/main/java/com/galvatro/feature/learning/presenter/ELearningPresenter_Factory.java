/*
 * Dagger factory that creates a new ELearningPresenter on every get, taking a fresh use case from
 * the supplied provider each time; nothing is cached, so any scoping belongs to whoever wraps this
 * factory.
 */
package com.galvatro.feature.learning.presenter;

import com.galvatro.domain.feature.homeCustomTab.interactor.GetHomeCustomTabItemList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ELearningPresenter_Factory implements Factory<ELearningPresenter> {
  private final Provider<GetHomeCustomTabItemList> homeCustomTabItemListProvider;

  public ELearningPresenter_Factory(Provider<GetHomeCustomTabItemList> homeCustomTabItemListProvider) {
    this.homeCustomTabItemListProvider = homeCustomTabItemListProvider;
  }

  @Override
  public ELearningPresenter get() {
    // The provider is queried here, not in the constructor, so the use case is built only when a
    // presenter is actually requested.
    return new ELearningPresenter(homeCustomTabItemListProvider.get());
  }

  public static Factory<ELearningPresenter> create(Provider<GetHomeCustomTabItemList> homeCustomTabItemListProvider) {
    return new ELearningPresenter_Factory(homeCustomTabItemListProvider);
  }
}
