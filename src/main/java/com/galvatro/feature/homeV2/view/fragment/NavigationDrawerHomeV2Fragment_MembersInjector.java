/*
 * Gives a NavigationDrawerHomeV2Fragment its event bus from a single provider and holds no other
 * state.
 */
package com.galvatro.feature.homeV2.view.fragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Sets the fragment's injected field from its provider; every injection calls get() again.
 */
public final class NavigationDrawerHomeV2Fragment_MembersInjector implements MembersInjector<NavigationDrawerHomeV2Fragment> {
  private final Provider<EventBus> eventBusProvider;

  public NavigationDrawerHomeV2Fragment_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Factory form of the constructor. Each call returns a new injector around the same provider.
   */
  public static MembersInjector<NavigationDrawerHomeV2Fragment> create(Provider<EventBus> eventBusProvider) {
    return new NavigationDrawerHomeV2Fragment_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(NavigationDrawerHomeV2Fragment instance) {
    // The explicit null check throws before the provider is asked, so a null fragment never causes
    // provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mEventBus = eventBusProvider.get();
  }
}
