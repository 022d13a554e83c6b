/*
 * Supplies a CreateSmartCardFragment with a CardCreationPresenter through Dagger's MembersInjector
 * contract. The provider is stored once, and each injection asks it for a presenter and assigns
 * the result to the fragment's field. Whether successive calls return the same presenter depends
 * on the provider's scope.
 */
package com.galvatro.feature.createInsight.view.fragment;

import com.galvatro.feature.createInsight.presenter.CardCreationPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class CreateSmartCardFragment_MembersInjector implements MembersInjector<CreateSmartCardFragment> {
  private final Provider<CardCreationPresenter> presenterProvider;

  public CreateSmartCardFragment_MembersInjector(
      Provider<CardCreationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateSmartCardFragment> create(
      Provider<CardCreationPresenter> presenterProvider) {
    return new CreateSmartCardFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreateSmartCardFragment instance) {
    // A null fragment fails fast with a clear message instead of a bare field-access error.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mCardCreationPresenter = presenterProvider.get();
  }

  /**
   * The static variant assigns the same field but skips the null check.
   */
  public static void injectPresenter(CreateSmartCardFragment instance,
      Provider<CardCreationPresenter> presenterProvider) {
    instance.mCardCreationPresenter = presenterProvider.get();
  }
}
