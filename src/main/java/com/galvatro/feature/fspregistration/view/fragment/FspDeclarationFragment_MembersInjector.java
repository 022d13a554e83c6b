/*
 * Injects an FspSelfDeclarationPresenter and an EventBus into an FspDeclarationFragment that
 * already exists. It takes a value from each Provider on every injectMembers call. It is built
 * with the providers, directly or through create(), and holds no other state.
 */
package com.galvatro.feature.fspregistration.view.fragment;

import com.galvatro.feature.fspregistration.presenter.FspSelfDeclarationPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class FspDeclarationFragment_MembersInjector
    implements MembersInjector<FspDeclarationFragment> {
  private final Provider<FspSelfDeclarationPresenter> presenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public FspDeclarationFragment_MembersInjector(
      Provider<FspSelfDeclarationPresenter> presenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.presenterProvider = presenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<FspDeclarationFragment> create(
      Provider<FspSelfDeclarationPresenter> presenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new FspDeclarationFragment_MembersInjector(presenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(FspDeclarationFragment instance) {
    // A null fragment is rejected before any provider is resolved.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in order, so if the event bus provider throws, mPresenter has already
    // been set while mEventBus has not.
    instance.mPresenter = presenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }
}
