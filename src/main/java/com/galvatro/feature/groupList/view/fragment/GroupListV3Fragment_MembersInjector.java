/*
 * Fills a GroupListV3Fragment's presenter and event bus fields from two providers. create() builds
 * the same object as the constructor. Each injectMembers call asks each provider for a value, so
 * whether instances are shared depends on how the providers are scoped.
 */
package com.galvatro.feature.groupList.view.fragment;

import com.galvatro.feature.groupList.presenter.GroupListV3Presenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

public final class GroupListV3Fragment_MembersInjector implements MembersInjector<GroupListV3Fragment> {
  private final Provider<GroupListV3Presenter> presenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public GroupListV3Fragment_MembersInjector(Provider<GroupListV3Presenter> presenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.presenterProvider = presenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<GroupListV3Fragment> create(
      Provider<GroupListV3Presenter> presenterProvider, Provider<EventBus> eventBusProvider) {
    return new GroupListV3Fragment_MembersInjector(presenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(GroupListV3Fragment instance) {
    // A null fragment fails right away with a NullPointerException carrying this message, before
    // either provider is asked for a value.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mGroupListV3Presenter = presenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }
}
