/*
 * Sets the presenter field of an AddSkillFragment from a provider. Callers get the injector from
 * create once, then call injectMembers on each fragment before it reads mAddSkillPresenter.
 */
package com.galvatro.feature.addSkills.view.fragment;

import com.galvatro.feature.addSkills.presenter.AddSkillPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class AddSkillFragment_MembersInjector implements MembersInjector<AddSkillFragment> {
  private final Provider<AddSkillPresenter> presenterProvider;

  public AddSkillFragment_MembersInjector(Provider<AddSkillPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AddSkillFragment instance) {
    // Rejects a null fragment with a NullPointerException before the provider is asked for
    // anything.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Writes straight to the field, so mAddSkillPresenter must be visible to this package.
    instance.mAddSkillPresenter = presenterProvider.get();
  }

  public static MembersInjector<AddSkillFragment> create(
      Provider<AddSkillPresenter> presenterProvider) {
    return new AddSkillFragment_MembersInjector(presenterProvider);
  }
}
