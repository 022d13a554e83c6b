/*
 * Sets the fragment's event bus field from a provider, either through the MembersInjector
 * interface or through the static injectEventBus helper. Each call asks the provider again, so the
 * provider's binding decides whether the bus is shared.
 */
package com.galvatro.feature.offlineAccess.view.fragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class BottomSheetFragment_MembersInjector implements MembersInjector<BottomSheetFragment> {
  private final Provider<EventBus> eventBusProvider;

  public BottomSheetFragment_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<BottomSheetFragment> create(
      Provider<EventBus> eventBusProvider) {
    return new BottomSheetFragment_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(BottomSheetFragment instance) {
    // Only injectMembers checks for null; injectEventBus would fail on the field write instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectEventBus(
      BottomSheetFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }
}
