/*
 * Sets the ShareAssignPresenter field of a RestrictToBottomSheetFragment from a Provider, taking
 * one value from the provider on each injection.
 */
package com.galvatro.feature.shareassign.view.fragment;

import com.galvatro.feature.shareassign.presenter.ShareAssignPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class RestrictToBottomSheetFragment_MembersInjector implements MembersInjector<RestrictToBottomSheetFragment> {
  private final Provider<ShareAssignPresenter> presenterProvider;

  public RestrictToBottomSheetFragment_MembersInjector(Provider<ShareAssignPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RestrictToBottomSheetFragment> create(Provider<ShareAssignPresenter> presenterProvider) {
    return new RestrictToBottomSheetFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RestrictToBottomSheetFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Each call takes a new value from the provider. Whether it is the same presenter as before
    // depends on how the provider is scoped.
    instance.mShareAssignPresenter = presenterProvider.get();
  }
}
