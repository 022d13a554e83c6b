/*
 * Fills the fragment's presenter field from a stored provider, following Dagger's MembersInjector
 * contract. Both the constructor and create only keep the provider, and each injectMembers call
 * then takes a presenter from it.
 */
package com.galvatro.feature.skillsPassport.view.fragment;

import com.galvatro.feature.skillsPassport.presenter.AddAndUpdateSkillsPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class AddAndUpdateAssessmentFragment_MembersInjector implements MembersInjector<AddAndUpdateAssessmentFragment> {
  private final Provider<AddAndUpdateSkillsPresenter> presenterProvider;

  public AddAndUpdateAssessmentFragment_MembersInjector(
      Provider<AddAndUpdateSkillsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddAndUpdateAssessmentFragment> create(
      Provider<AddAndUpdateSkillsPresenter> presenterProvider) {
    return new AddAndUpdateAssessmentFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddAndUpdateAssessmentFragment instance) {
    // A null fragment fails here with a NullPointerException, before the provider is ever asked
    // for a presenter.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Direct field assignment requires the field to be non-private within this package.
    instance.mAddAndUpdateSkillsPresenter = presenterProvider.get();
  }
}
