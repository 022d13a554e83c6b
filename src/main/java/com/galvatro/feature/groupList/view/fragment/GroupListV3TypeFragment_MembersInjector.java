/*
 * Fills a GroupListV3TypeFragment's presenter and event bus fields from two providers. The
 * presenter comes from a GroupListTabPresenter provider but is stored in the field named
 * mGroupListV3Presenter. create() builds the same object as the constructor, and each
 * injectMembers call asks both providers again.
 */
package com.galvatro.feature.groupList.view.fragment;

import com.galvatro.feature.groupList.presenter.GroupListTabPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

public final class GroupListV3TypeFragment_MembersInjector implements MembersInjector<GroupListV3TypeFragment> {
  private final Provider<GroupListTabPresenter> presenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public GroupListV3TypeFragment_MembersInjector(Provider<GroupListTabPresenter> presenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.presenterProvider = presenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<GroupListV3TypeFragment> create(
      Provider<GroupListTabPresenter> presenterProvider, Provider<EventBus> eventBusProvider) {
    return new GroupListV3TypeFragment_MembersInjector(presenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(GroupListV3TypeFragment instance) {
    // A null fragment fails right away with a NullPointerException before either provider is asked
    // for a value.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mGroupListV3Presenter = presenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }
}
