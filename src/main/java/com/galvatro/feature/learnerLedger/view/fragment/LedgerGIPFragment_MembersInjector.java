/*
 * Fills the presenter field of LedgerGIPFragment from a Provider each time injectMembers is run on
 * a fragment instance.
 */
package com.galvatro.feature.learnerLedger.view.fragment;

import com.galvatro.feature.learnerLedger.presenter.LedgerGIPPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's injected field from its provider; every injection calls get() again.
 */
public final class LedgerGIPFragment_MembersInjector implements MembersInjector<LedgerGIPFragment> {
  private final Provider<LedgerGIPPresenter> ledgerGIPPresenterProvider;

  /**
   * Keeps the provider rather than a presenter, so nothing is resolved until injectMembers runs.
   */
  public LedgerGIPFragment_MembersInjector(Provider<LedgerGIPPresenter> ledgerGIPPresenterProvider) {
    this.ledgerGIPPresenterProvider = ledgerGIPPresenterProvider;
  }

  public static MembersInjector<LedgerGIPFragment> create(Provider<LedgerGIPPresenter> ledgerGIPPresenterProvider) {
    return new LedgerGIPFragment_MembersInjector(ledgerGIPPresenterProvider);
  }

  @Override
  public void injectMembers(LedgerGIPFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is assigned directly, so mPresenter must stay non-private and visible to this
    // package. Whether repeated injections share one presenter depends on how the provider is
    // bound.
    instance.mPresenter = ledgerGIPPresenterProvider.get();
  }
}
