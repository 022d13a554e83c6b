/*
 * Gives a CreateChannelV2Fragment its presenter: injectMembers takes one instance from the
 * provider passed in at construction and stores it in the fragment's mCreateChannelV2Presenter
 * field.
 */
package com.galvatro.feature.channelV2.view.fragment;

import com.galvatro.feature.channelV2.presenter.CreateChannelV2Presenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class CreateChannelV2Fragment_MembersInjector implements MembersInjector<CreateChannelV2Fragment> {
  /**
   * The provider is asked once per injectMembers call, so whether fragments share a presenter
   * depends on how this provider was built.
   */
  private final Provider<CreateChannelV2Presenter> presenterProvider;

  public CreateChannelV2Fragment_MembersInjector(
      Provider<CreateChannelV2Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateChannelV2Fragment> create(
      Provider<CreateChannelV2Presenter> presenterProvider) {
    return new CreateChannelV2Fragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreateChannelV2Fragment instance) {
    // A null fragment fails here with NullPointerException before the provider is touched.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mCreateChannelV2Presenter = presenterProvider.get();
  }
}
