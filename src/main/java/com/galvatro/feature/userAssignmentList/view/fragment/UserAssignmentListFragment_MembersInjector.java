/*
 * Fills the two injected fields of a UserAssignmentListFragment, the event bus and the assignment
 * presenter, from providers supplied at construction. injectMembers sets both at once. The two
 * static inject methods each set one field on their own.
 */
package com.galvatro.feature.userAssignmentList.view.fragment;

import com.galvatro.feature.userAssignmentList.presenter.UserAssignmentPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Holds no state besides the two providers, so one instance can inject any number of fragments.
 */
public final class UserAssignmentListFragment_MembersInjector implements MembersInjector<UserAssignmentListFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserAssignmentPresenter> presenterProvider;

  public UserAssignmentListFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<UserAssignmentPresenter> presenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<UserAssignmentListFragment> create(
      Provider<EventBus> eventBusProvider, Provider<UserAssignmentPresenter> presenterProvider) {
    return new UserAssignmentListFragment_MembersInjector(eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(UserAssignmentListFragment instance) {
    // A null fragment fails here with this message, before either provider is asked for a value.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Each call asks the provider again, so whether two fragments share an instance depends on the
    // provider's scope.
    instance.mEventBus = eventBusProvider.get();
    instance.mUserAssignmentPresenter = presenterProvider.get();
  }

  public static void injectEventBus(UserAssignmentListFragment instance,
      Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectUserAssignmentPresenter(UserAssignmentListFragment instance,
      Provider<UserAssignmentPresenter> presenterProvider) {
    instance.mUserAssignmentPresenter = presenterProvider.get();
  }
}
