/*
 * Sets the presenter field of a CreateLiveEventV2Fragment from a Dagger provider. Each
 * injectMembers call takes a value from the provider, and a null fragment is rejected before the
 * provider is used.
 */
package com.galvatro.feature.createLiveEventCard.view.fragment;

import com.galvatro.feature.createLiveEventCard.presenter.CreateLiveEventPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateLiveEventV2Fragment_MembersInjector
    implements MembersInjector<CreateLiveEventV2Fragment> {
  private final Provider<CreateLiveEventPresenter> presenterProvider;

  public CreateLiveEventV2Fragment_MembersInjector(
      Provider<CreateLiveEventPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateLiveEventV2Fragment> create(
      Provider<CreateLiveEventPresenter> presenterProvider) {
    return new CreateLiveEventV2Fragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreateLiveEventV2Fragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each call gets a new presenter or a shared one depends on the provider's scope.
    instance.mCreateLiveEventPresenter = presenterProvider.get();
  }
}
