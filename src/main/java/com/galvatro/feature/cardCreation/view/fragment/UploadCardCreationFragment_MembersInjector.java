/*
 * Supplies the presenter to an UploadCardCreationFragment under Dagger's MembersInjector contract.
 * create or the constructor stores a provider, and each injectMembers call writes that provider's
 * current value into the fragment's presenter field.
 */
package com.galvatro.feature.cardCreation.view.fragment;

import com.galvatro.feature.cardCreation.presenter.UploadCardCreatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadCardCreationFragment_MembersInjector implements
    MembersInjector<UploadCardCreationFragment> {
  private final Provider<UploadCardCreatePresenter> presenterProvider;

  public UploadCardCreationFragment_MembersInjector(
      Provider<UploadCardCreatePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UploadCardCreationFragment> create(
      Provider<UploadCardCreatePresenter> presenterProvider) {
      return new UploadCardCreationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UploadCardCreationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection; whether that yields a shared or a fresh presenter depends
    // on the provider's binding.
    instance.mUploadCardCreatePresenter = presenterProvider.get();
  }
}
