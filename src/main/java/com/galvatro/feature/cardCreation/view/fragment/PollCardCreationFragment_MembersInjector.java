/*
 * Dagger MembersInjector that fills a PollCardCreationFragment's mPollCardCreatePresenter field
 * from a Provider, with create as a static factory.
 */
package com.galvatro.feature.cardCreation.view.fragment;

import com.galvatro.feature.cardCreation.presenter.PollCardCreatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PollCardCreationFragment_MembersInjector implements MembersInjector<PollCardCreationFragment> {
  private final Provider<PollCardCreatePresenter> presenterProvider;

  public PollCardCreationFragment_MembersInjector(
      Provider<PollCardCreatePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PollCardCreationFragment> create(
      Provider<PollCardCreatePresenter> presenterProvider) {
    return new PollCardCreationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PollCardCreationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get is made on every injection, so whether fragments share a presenter depends only on
    // the provider's scope.
    instance.mPollCardCreatePresenter = presenterProvider.get();
  }
}
