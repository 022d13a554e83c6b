/*
 * Dagger members injector for GroupDetailedV2Fragment that sets three fields, a group-details
 * presenter, a mark-as-complete presenter and an EventBus, from providers kept since construction.
 * No provider is read until injectMembers, so those fields stay null until it runs.
 */
package com.galvatro.feature.groupDetailsCardV2.view.fragment;

import com.galvatro.feature.groupDetailsCardV2.view.presenter.GroupDetailsV2Presenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class GroupDetailedV2Fragment_MembersInjector implements MembersInjector<GroupDetailedV2Fragment> {
  private final Provider<GroupDetailsV2Presenter> groupDetailsV2PresenterProvider;

  private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public GroupDetailedV2Fragment_MembersInjector(
      Provider<GroupDetailsV2Presenter> groupDetailsV2PresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider, Provider<EventBus> eventBusProvider) {
    this.groupDetailsV2PresenterProvider = groupDetailsV2PresenterProvider;
    this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(GroupDetailedV2Fragment instance) {
    // Rejects a null fragment with NullPointerException before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One provider call per field on each injection; whether repeat injections share instances
    // depends on each provider's scoping.
    instance.mGroupDetailsV2Presenter = groupDetailsV2PresenterProvider.get();
    instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static MembersInjector<GroupDetailedV2Fragment> create(
      Provider<GroupDetailsV2Presenter> groupDetailsV2PresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider, Provider<EventBus> eventBusProvider) {
    return new GroupDetailedV2Fragment_MembersInjector(groupDetailsV2PresenterProvider, markAsCompletePresenterProvider, eventBusProvider);
  }
}
