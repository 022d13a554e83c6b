/*
 * Sets the ShareAssignPresenter field of a ShareAssignBottomSheetFragment from a Provider. It does
 * this either through injectMembers, which checks for a null fragment first, or through the static
 * injectPresenter, which takes the provider as an argument.
 */
package com.galvatro.feature.shareassign.view.fragment;

import com.galvatro.feature.shareassign.presenter.ShareAssignPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ShareAssignBottomSheetFragment_MembersInjector implements MembersInjector<ShareAssignBottomSheetFragment> {
  private final Provider<ShareAssignPresenter> presenterProvider;

  public ShareAssignBottomSheetFragment_MembersInjector(Provider<ShareAssignPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShareAssignBottomSheetFragment> create(
      Provider<ShareAssignPresenter> presenterProvider) {
    return new ShareAssignBottomSheetFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShareAssignBottomSheetFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Takes a new value from the provider on each injection.
    instance.mShareAssignPresenter = presenterProvider.get();
  }

  /**
   * There is no explicit null check here, so a null instance fails with a plain
   * NullPointerException when the field is written.
   */
  public static void injectPresenter(ShareAssignBottomSheetFragment instance,
      Provider<ShareAssignPresenter> presenterProvider) {
    instance.mShareAssignPresenter = presenterProvider.get();
  }
}
