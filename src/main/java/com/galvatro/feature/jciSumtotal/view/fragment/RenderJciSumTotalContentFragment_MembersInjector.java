/*
 * Sets the presenter field on a RenderJciSumTotalContentFragment from a provider, so every
 * injection takes whatever instance the provider returns at that moment.
 */
package com.galvatro.feature.jciSumtotal.view.fragment;

import com.galvatro.feature.jciSumtotal.presenter.JciSumTotalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RenderJciSumTotalContentFragment_MembersInjector implements
    MembersInjector<RenderJciSumTotalContentFragment> {
  private final Provider<JciSumTotalPresenter> mJciSumTotalPresenterProvider;

  public RenderJciSumTotalContentFragment_MembersInjector(Provider<JciSumTotalPresenter> mJciSumTotalPresenterProvider) {
    this.mJciSumTotalPresenterProvider = mJciSumTotalPresenterProvider;
  }

  @Override
  public void injectMembers(RenderJciSumTotalContentFragment instance) {
    // Fails fast with a NullPointerException rather than resolving the provider for a missing
    // fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls the provider on each injection; with the unscoped presenter provider, re-injecting the
    // same fragment replaces its presenter with a new one.
    instance.mJciSumTotalPresenter = mJciSumTotalPresenterProvider.get();
  }

  public static MembersInjector<RenderJciSumTotalContentFragment> create(Provider<JciSumTotalPresenter> mJciSumTotalPresenterProvider) {
    return new RenderJciSumTotalContentFragment_MembersInjector(mJciSumTotalPresenterProvider);
  }
}
