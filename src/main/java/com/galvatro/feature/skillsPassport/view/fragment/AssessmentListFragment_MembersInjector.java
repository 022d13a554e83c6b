/*
 * Gives AssessmentListFragment a skills list presenter and an event bus. create() pairs the two
 * providers in one injector, and injectMembers() writes a value from each into the fragment's
 * mSkillsListPresenter and mEventBus fields.
 */
package com.galvatro.feature.skillsPassport.view.fragment;

import com.galvatro.feature.skillsPassport.presenter.SkillsListPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Sets the fragment's 2 injected fields from their providers, in the order the components pass them; every injection calls get() again.
 */
public final class AssessmentListFragment_MembersInjector implements MembersInjector<AssessmentListFragment> {
  private final Provider<SkillsListPresenter> skillsListPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Argument order matters: the presenter provider comes first and the event bus provider second,
   * matching create().
   */
  public AssessmentListFragment_MembersInjector(Provider<SkillsListPresenter> skillsListPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.skillsListPresenterProvider = skillsListPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<AssessmentListFragment> create(Provider<SkillsListPresenter> skillsListPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new AssessmentListFragment_MembersInjector(skillsListPresenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(AssessmentListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set before the event bus; if the presenter provider throws, mEventBus keeps
    // its old value.
    instance.mSkillsListPresenter = skillsListPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }
}
