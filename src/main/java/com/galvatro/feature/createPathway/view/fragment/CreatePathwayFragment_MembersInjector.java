/*
 * Dagger members injector that fills the fragment's presenter and event bus fields from two
 * providers. injectMembers asks each provider for one instance per call, the presenter first.
 * Whether that instance is new or shared is decided by the provider's binding. The static helpers
 * set one field each.
 */
package com.galvatro.feature.createPathway.view.fragment;

import com.galvatro.feature.createPathway.presenter.CreatePathwayPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

public final class CreatePathwayFragment_MembersInjector implements MembersInjector<CreatePathwayFragment> {
  private final Provider<CreatePathwayPresenter> presenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public CreatePathwayFragment_MembersInjector(Provider<CreatePathwayPresenter> presenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.presenterProvider = presenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<CreatePathwayFragment> create(
      Provider<CreatePathwayPresenter> presenterProvider, Provider<EventBus> eventBusProvider) {
    return new CreatePathwayFragment_MembersInjector(presenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(CreatePathwayFragment instance) {
    // Rejects a null fragment with a clear message before either provider is queried.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mCreatePathwayPresenter = presenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do no null check of their own.
   */
  public static void injectPresenter(CreatePathwayFragment instance,
      Provider<CreatePathwayPresenter> presenterProvider) {
    instance.mCreatePathwayPresenter = presenterProvider.get();
  }

  public static void injectEventBus(CreatePathwayFragment instance,
      Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }
}
