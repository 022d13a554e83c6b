/*
 * Supplies LedgerGIPPresenter instances by holding one provider for the incentive-list use case
 * and asking it for a value on each get(). create() wraps the constructor for the graph.
 */
package com.galvatro.feature.learnerLedger.presenter;

import com.galvatro.domain.feature.learnerLedger.interactor.GetLedgerIncentiveListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new LedgerGIPPresenter on every get() call from the providers, in constructor order; nothing is cached here.
 */
public final class LedgerGIPPresenter_Factory implements Factory<LedgerGIPPresenter> {
  private final Provider<GetLedgerIncentiveListUseCase> getLedgerIncentiveListUseCaseProvider;

  public LedgerGIPPresenter_Factory(
      Provider<GetLedgerIncentiveListUseCase> getLedgerIncentiveListUseCaseProvider) {
    this.getLedgerIncentiveListUseCaseProvider = getLedgerIncentiveListUseCaseProvider;
  }

  @Override
  public LedgerGIPPresenter get() {
    // The provider is queried here rather than in the constructor, so the use case is resolved
    // only when a presenter is requested.
    return new LedgerGIPPresenter(getLedgerIncentiveListUseCaseProvider.get());
  }

  public static Factory<LedgerGIPPresenter> create(
      Provider<GetLedgerIncentiveListUseCase> getLedgerIncentiveListUseCaseProvider) {
    return new LedgerGIPPresenter_Factory(getLedgerIncentiveListUseCaseProvider);
  }
}
