/*
 * Dagger MembersInjector that fills the fragment's presenter and event bus fields from their
 * providers. injectMembers sets both fields, and each static helper sets one. The fragment reaches
 * this code through its component's inject call in initView, before it calls setView on the
 * presenter.
 */
package com.galvatro.feature.addSmartBiteToPathway.view.fragment;

import com.galvatro.feature.addSmartBiteToPathway.presenter.AddSmartBiteToPathwayPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

public final class AddSmartBiteToPathwayFragment_MembersInjector implements MembersInjector<AddSmartBiteToPathwayFragment> {
  private final Provider<AddSmartBiteToPathwayPresenter> presenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public AddSmartBiteToPathwayFragment_MembersInjector(
      Provider<AddSmartBiteToPathwayPresenter> presenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.presenterProvider = presenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<AddSmartBiteToPathwayFragment> create(
      Provider<AddSmartBiteToPathwayPresenter> presenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new AddSmartBiteToPathwayFragment_MembersInjector(presenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(AddSmartBiteToPathwayFragment instance) {
    // A null fragment fails at once with a NullPointerException carrying this message, before
    // either provider is asked.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mAddSmartBiteToPathwayPresenter = presenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Sets only the presenter field, leaving the event bus untouched.
   */
  public static void injectPresenter(AddSmartBiteToPathwayFragment instance,
      Provider<AddSmartBiteToPathwayPresenter> presenterProvider) {
    instance.mAddSmartBiteToPathwayPresenter = presenterProvider.get();
  }

  public static void injectEventBus(AddSmartBiteToPathwayFragment instance,
      Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }
}
