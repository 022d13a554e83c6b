/*
 * Sets the attendees presenter on an AttendeesBottomSheetFragment from a provider. Each
 * injectMembers call asks the provider again. A null fragment is rejected with
 * NullPointerException before anything is assigned.
 */
package com.galvatro.feature.detailedCard.view.fragment;

import com.galvatro.feature.detailedCard.presenter.AttendeesPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class AttendeesBottomSheetFragment_MembersInjector implements MembersInjector<AttendeesBottomSheetFragment> {
  private final Provider<AttendeesPresenter> presenterProvider;

  public AttendeesBottomSheetFragment_MembersInjector(
      Provider<AttendeesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static shorthand for the constructor.
   */
  public static MembersInjector<AttendeesBottomSheetFragment> create(
      Provider<AttendeesPresenter> presenterProvider) {
    return new AttendeesBottomSheetFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AttendeesBottomSheetFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mAttendeesPresenter = this.presenterProvider.get();
  }
}
