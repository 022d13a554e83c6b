/*
 * Supplies an AddAndUpdateBadgeFragment with its AddAndUpdateSkillsPresenter. create() wraps a
 * provider in an injector, and each injectMembers() call assigns what the provider returns to the
 * fragment's presenter field. Whether two fragments share one presenter depends only on how that
 * provider is scoped.
 */
package com.galvatro.feature.skillsPassport.view.fragment;

import com.galvatro.feature.skillsPassport.presenter.AddAndUpdateSkillsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's injected field from its provider; every injection calls get() again.
 */
public final class AddAndUpdateBadgeFragment_MembersInjector implements MembersInjector<AddAndUpdateBadgeFragment> {
  private final Provider<AddAndUpdateSkillsPresenter> addAndUpdateSkillsPresenterProvider;

  public AddAndUpdateBadgeFragment_MembersInjector(Provider<AddAndUpdateSkillsPresenter> addAndUpdateSkillsPresenterProvider) {
    this.addAndUpdateSkillsPresenterProvider = addAndUpdateSkillsPresenterProvider;
  }

  public static MembersInjector<AddAndUpdateBadgeFragment> create(Provider<AddAndUpdateSkillsPresenter> addAndUpdateSkillsPresenterProvider) {
    return new AddAndUpdateBadgeFragment_MembersInjector(addAndUpdateSkillsPresenterProvider);
  }

  @Override
  public void injectMembers(AddAndUpdateBadgeFragment instance) {
    // A null fragment fails with NullPointerException before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAddAndUpdateSkillsPresenter = addAndUpdateSkillsPresenterProvider.get();
  }
}
