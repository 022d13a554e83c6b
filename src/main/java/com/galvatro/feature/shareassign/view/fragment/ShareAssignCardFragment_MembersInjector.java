/*
 * Fills the Dagger-injected EventBus field of ShareAssignCardFragment from a Provider. A new get()
 * is made on each injection, so scoping of that provider decides whether instances are shared.
 */
package com.galvatro.feature.shareassign.view.fragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

public final class ShareAssignCardFragment_MembersInjector implements MembersInjector<ShareAssignCardFragment> {
  private final Provider<EventBus> eventBusProvider;

  public ShareAssignCardFragment_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ShareAssignCardFragment> create(
      Provider<EventBus> eventBusProvider) {
    return new ShareAssignCardFragment_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(ShareAssignCardFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Unlike injectMembers, this static path has no null check on instance, so a null instance fails
   * with a plain NullPointerException on the assignment.
   */
  public static void injectEventBus(ShareAssignCardFragment instance,
      Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }
}
