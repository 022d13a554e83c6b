/*
 * Fills the fragment's two @Inject fields, the event bus and the presenter, from providers stored
 * at construction, calling each provider's get() once per injection.
 */
package com.galvatro.feature.teamActvityList.view.fragment;

import com.galvatro.feature.teamActvityList.presenter.TeamActivityPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class TeamActivityFragment_MembersInjector implements MembersInjector<TeamActivityFragment> {
  private final Provider<EventBus> mEventBusProvider;

  private final Provider<TeamActivityPresenter> mTeamActivityPresenterProvider;

  public TeamActivityFragment_MembersInjector(Provider<EventBus> mEventBusProvider,
      Provider<TeamActivityPresenter> mTeamActivityPresenterProvider) {
    this.mEventBusProvider = mEventBusProvider;
    this.mTeamActivityPresenterProvider = mTeamActivityPresenterProvider;
  }

  public static MembersInjector<TeamActivityFragment> create(
      Provider<EventBus> mEventBusProvider,
      Provider<TeamActivityPresenter> mTeamActivityPresenterProvider) {
    return new TeamActivityFragment_MembersInjector(mEventBusProvider,
        mTeamActivityPresenterProvider);
  }

  @Override
  public void injectMembers(TeamActivityFragment instance) {
    // A null fragment is rejected with NullPointerException; otherwise the event bus is set first,
    // then the presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.mEventBus = mEventBusProvider.get();
    instance.mTeamActivityPresenter = mTeamActivityPresenterProvider.get();
    }
  }

  /**
   * Each static helper sets a single field from its provider and does not check the fragment for
   * null.
   */
  public static void injectMEventBus(TeamActivityFragment instance,
      Provider<EventBus> mEventBusProvider) {
    instance.mEventBus = mEventBusProvider.get();
  }

  public static void injectMTeamActivityPresenter(TeamActivityFragment instance,
      Provider<TeamActivityPresenter> mTeamActivityPresenterProvider) {
    instance.mTeamActivityPresenter = mTeamActivityPresenterProvider.get();
  }
}
