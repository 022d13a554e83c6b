/*
 * Gives AddAndUpdateCertificateFragment its presenter. The component builds this injector through
 * create() with a provider, and injectMembers() writes the provider's current value into the
 * fragment's mAddAndUpdateSkillsPresenter field.
 */
package com.galvatro.feature.skillsPassport.view.fragment;

import com.galvatro.feature.skillsPassport.presenter.AddAndUpdateSkillsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's injected field from its provider; every injection calls get() again.
 */
public final class AddAndUpdateCertificateFragment_MembersInjector implements MembersInjector<AddAndUpdateCertificateFragment> {
  /**
   * Read on each injectMembers() call, so whether fragments share one presenter depends on the
   * provider's scope.
   */
  private final Provider<AddAndUpdateSkillsPresenter> addAndUpdateSkillsPresenterProvider;

  public AddAndUpdateCertificateFragment_MembersInjector(Provider<AddAndUpdateSkillsPresenter> addAndUpdateSkillsPresenterProvider) {
    this.addAndUpdateSkillsPresenterProvider = addAndUpdateSkillsPresenterProvider;
  }

  public static MembersInjector<AddAndUpdateCertificateFragment> create(Provider<AddAndUpdateSkillsPresenter> addAndUpdateSkillsPresenterProvider) {
    return new AddAndUpdateCertificateFragment_MembersInjector(addAndUpdateSkillsPresenterProvider);
  }

  @Override
  public void injectMembers(AddAndUpdateCertificateFragment instance) {
    // A null fragment fails here before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAddAndUpdateSkillsPresenter = addAndUpdateSkillsPresenterProvider.get();
  }
}
