/*
 * Supplies AddSkillPresenter instances for dependency injection by pulling a GetSearchTopics from
 * the wrapped provider and passing it to the presenter constructor.
 */
package com.galvatro.feature.addSkills.presenter;

import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddSkillPresenter_Factory implements Factory<AddSkillPresenter> {
  private final Provider<GetSearchTopics> searchTopicsProvider;

  public AddSkillPresenter_Factory(Provider<GetSearchTopics> searchTopicsProvider) {
    this.searchTopicsProvider = searchTopicsProvider;
  }

  @Override
  public AddSkillPresenter get() {
    // Builds a new presenter on every call, so two calls give two separate instances.
    return new AddSkillPresenter(searchTopicsProvider.get());
  }

  public static Factory<AddSkillPresenter> create(
      Provider<GetSearchTopics> searchTopicsProvider) {
    return new AddSkillPresenter_Factory(searchTopicsProvider);
  }
}
