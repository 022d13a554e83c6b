/*
 * Fills a fragment's injected fields from two providers. injectMembers sets the event bus and the
 * team feed presenter in one pass, and the two static methods each set a single field so they can
 * be called separately.
 */
package com.galvatro.feature.groupDetailsTeamFeed.view.fragment;

import com.galvatro.feature.groupDetails.presenter.TeamFeedPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class GroupDetailsTeamFeedFragment_MembersInjector implements MembersInjector<GroupDetailsTeamFeedFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<TeamFeedPresenter> teamFeedPresenterProvider;

  public GroupDetailsTeamFeedFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<TeamFeedPresenter> teamFeedPresenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.teamFeedPresenterProvider = teamFeedPresenterProvider;
  }

  public static MembersInjector<GroupDetailsTeamFeedFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<TeamFeedPresenter> teamFeedPresenterProvider) {
    return new GroupDetailsTeamFeedFragment_MembersInjector(eventBusProvider, teamFeedPresenterProvider);
  }

  @Override
  public void injectMembers(GroupDetailsTeamFeedFragment instance) {
    // A null fragment is rejected at the start with an explicit message, before any field write is
    // attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() on the provider, so the provider decides whether the fragment
    // receives a shared object or a fresh one.
    instance.mEventBus = eventBusProvider.get();
    instance.mGroupDetailsPresenter = teamFeedPresenterProvider.get();
  }

  public static void injectEventBus(
      GroupDetailsTeamFeedFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectGroupDetailsPresenter(
      GroupDetailsTeamFeedFragment instance,
      Provider<TeamFeedPresenter> teamFeedPresenterProvider) {
    instance.mGroupDetailsPresenter = teamFeedPresenterProvider.get();
  }
}
