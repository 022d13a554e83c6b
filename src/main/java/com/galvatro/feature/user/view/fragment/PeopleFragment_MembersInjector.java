/*
 * Fills the fragment's two injected fields, mEventBus and mPeoplePresenter, from providers held at
 * construction. injectMembers sets both from a get() call on each provider and rejects a null
 * fragment before setting anything. The static helpers each set one field from their own provider.
 */
package com.galvatro.feature.user.view.fragment;

import com.galvatro.feature.user.presenter.PeoplePresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class PeopleFragment_MembersInjector implements MembersInjector<PeopleFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<PeoplePresenter> peoplePresenterProvider;

  public PeopleFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<PeoplePresenter> peoplePresenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.peoplePresenterProvider = peoplePresenterProvider;
  }

  public static MembersInjector<PeopleFragment> create(Provider<EventBus> eventBusProvider,
      Provider<PeoplePresenter> peoplePresenterProvider) {
    return new PeopleFragment_MembersInjector(eventBusProvider, peoplePresenterProvider);
  }

  @Override
  public void injectMembers(PeopleFragment instance) {
    // Throws before any field is touched, so a null fragment is never partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mEventBus = eventBusProvider.get();
    instance.mPeoplePresenter = peoplePresenterProvider.get();
  }

  public static void injectEventBus(PeopleFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectPeoplePresenter(PeopleFragment instance,
      Provider<PeoplePresenter> peoplePresenterProvider) {
    instance.mPeoplePresenter = peoplePresenterProvider.get();
  }
}
