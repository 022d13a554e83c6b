/*
 * Fills the fragment's presenter field for the dependency graph. The constructor or create()
 * captures the presenter provider, and injectMembers() assigns one provider value to the given
 * fragment.
 */
package com.galvatro.feature.learnerLedger.view.fragment;

import com.galvatro.feature.learnerLedger.presenter.LedgerDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's injected field from its provider; every injection calls get() again.
 */
public final class LedgerDetailFragment_MembersInjector implements MembersInjector<LedgerDetailFragment> {
  private final Provider<LedgerDetailPresenter> ledgerDetailPresenterProvider;

  public LedgerDetailFragment_MembersInjector(Provider<LedgerDetailPresenter> ledgerDetailPresenterProvider) {
    this.ledgerDetailPresenterProvider = ledgerDetailPresenterProvider;
  }

  public static MembersInjector<LedgerDetailFragment> create(Provider<LedgerDetailPresenter> ledgerDetailPresenterProvider) {
    return new LedgerDetailFragment_MembersInjector(ledgerDetailPresenterProvider);
  }

  @Override
  public void injectMembers(LedgerDetailFragment instance) {
    // A null fragment is rejected with an explicit message before the provider is touched, so no
    // presenter is requested without a target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = ledgerDetailPresenterProvider.get();
  }
}
