/*
 * Fills the fragment's presenter field from a Provider passed in at construction, so the fragment
 * gets its presenter without building it. Both the instance method and the static helper call the
 * provider's get() once per injection and assign the result straight to the field.
 */
package com.galvatro.feature.addAndUpdateSkillsPassport.view.fragment;

import com.galvatro.feature.addAndUpdateSkillsPassport.presenter.AddAndUpdateSkillsPassportPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class AddAndUpdateSkillsPassportFragment_MembersInjector
    implements MembersInjector<AddAndUpdateSkillsPassportFragment> {
  private final Provider<AddAndUpdateSkillsPassportPresenter> presenterProvider;

  public AddAndUpdateSkillsPassportFragment_MembersInjector(
      Provider<AddAndUpdateSkillsPassportPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddAndUpdateSkillsPassportFragment> create(
      Provider<AddAndUpdateSkillsPassportPresenter> presenterProvider) {
    return new AddAndUpdateSkillsPassportFragment_MembersInjector(presenterProvider);
  }

  /**
   * Static form for callers that hold their own provider. Unlike injectMembers, it does not check
   * instance for null, so a null fragment fails with a NullPointerException at the assignment.
   */
  public static void injectPresenter(
      AddAndUpdateSkillsPassportFragment instance,
      Provider<AddAndUpdateSkillsPassportPresenter> presenterProvider) {
    instance.mAddAndUpdateSkillsPassportPresenter = presenterProvider.get();
  }

  @Override
  public void injectMembers(AddAndUpdateSkillsPassportFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mAddAndUpdateSkillsPassportPresenter = presenterProvider.get();
  }
}
