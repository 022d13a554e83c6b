/*
 * Injects a SkillsListFragment's presenter and event bus from two Dagger providers. The
 * constructor or create keeps the providers, and every injectMembers call pulls one value from
 * each into the fragment's fields.
 */
package com.galvatro.feature.skillsPassport.view.fragment;

import com.galvatro.feature.skillsPassport.presenter.SkillsListPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class SkillsListFragment_MembersInjector implements MembersInjector<SkillsListFragment> {
  private final Provider<SkillsListPresenter> skillsListPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Stores the providers rather than values, so each call to injectMembers fetches anew.
   */
  public SkillsListFragment_MembersInjector(
      Provider<SkillsListPresenter> skillsListPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.skillsListPresenterProvider = skillsListPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<SkillsListFragment> create(
      Provider<SkillsListPresenter> skillsListPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new SkillsListFragment_MembersInjector(skillsListPresenterProvider, eventBusProvider);
  }

  /**
   * Null input throws NullPointerException before either provider is called. The presenter is set
   * before the bus, so a failing bus provider leaves the presenter assigned.
   */
  @Override
  public void injectMembers(SkillsListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSkillsListPresenter = skillsListPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }
}
