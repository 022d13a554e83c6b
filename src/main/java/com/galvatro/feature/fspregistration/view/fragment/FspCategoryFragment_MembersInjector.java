/*
 * Injects an FspSelfDeclarationPresenter and an EventBus into an FspCategoryFragment that already
 * exists. It takes a value from each Provider on every injectMembers call. It assigns only
 * mPresenter and mEventBus and holds no other state.
 */
package com.galvatro.feature.fspregistration.view.fragment;

import com.galvatro.feature.fspregistration.presenter.FspSelfDeclarationPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class FspCategoryFragment_MembersInjector
    implements MembersInjector<FspCategoryFragment> {
  private final Provider<FspSelfDeclarationPresenter> presenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public FspCategoryFragment_MembersInjector(
      Provider<FspSelfDeclarationPresenter> presenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.presenterProvider = presenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<FspCategoryFragment> create(
      Provider<FspSelfDeclarationPresenter> presenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new FspCategoryFragment_MembersInjector(presenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(FspCategoryFragment instance) {
    // Fails fast, so a missing fragment is reported before any provider is resolved.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is resolved first; if its provider throws, neither field is set, and if the
    // event bus provider throws, mPresenter is already assigned.
    instance.mPresenter = presenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }
}
