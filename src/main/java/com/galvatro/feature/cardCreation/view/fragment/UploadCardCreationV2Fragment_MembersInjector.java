/*
 * Supplies the presenter to an UploadCardCreationV2Fragment under Dagger's MembersInjector
 * contract. create or the constructor stores a provider, and each injectMembers call writes that
 * provider's current value into the fragment's presenter field.
 */
package com.galvatro.feature.cardCreation.view.fragment;

import com.galvatro.feature.cardCreation.presenter.UploadCardCreatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadCardCreationV2Fragment_MembersInjector implements
    MembersInjector<UploadCardCreationV2Fragment> {
  private final Provider<UploadCardCreatePresenter> presenterProvider;

  public UploadCardCreationV2Fragment_MembersInjector(
      Provider<UploadCardCreatePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UploadCardCreationV2Fragment> create(
      Provider<UploadCardCreatePresenter> presenterProvider) {
      return new UploadCardCreationV2Fragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UploadCardCreationV2Fragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether the fragment receives a shared or a fresh
    // presenter depends on how the provider is bound.
    instance.mUploadCardCreatePresenter = presenterProvider.get();
  }
}
