/*
 * Supplies LedgerDetailPresenter instances to the dependency graph. The constructor stores the two
 * use-case providers, and each get() pulls one value from each provider and passes both into the
 * presenter constructor. The static create() is the entry point the graph uses and is equivalent
 * to calling the constructor.
 */
package com.galvatro.feature.learnerLedger.presenter;

import com.galvatro.domain.feature.learnerLedger.interactor.ApplyForGOIIncentiveUseCase;
import com.galvatro.domain.feature.learnerLedger.interactor.GetLedgerIncentiveAmountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new LedgerDetailPresenter on every get() call from the providers, in constructor order; nothing is cached here.
 */
public final class LedgerDetailPresenter_Factory implements Factory<LedgerDetailPresenter> {
  private final Provider<GetLedgerIncentiveAmountUseCase> getLedgerIncentiveAmountUseCaseProvider;

  private final Provider<ApplyForGOIIncentiveUseCase> applyForGOIIncentiveUseCaseProvider;

  public LedgerDetailPresenter_Factory(
      Provider<GetLedgerIncentiveAmountUseCase> getLedgerIncentiveAmountUseCaseProvider,
      Provider<ApplyForGOIIncentiveUseCase> applyForGOIIncentiveUseCaseProvider) {
    this.getLedgerIncentiveAmountUseCaseProvider = getLedgerIncentiveAmountUseCaseProvider;
    this.applyForGOIIncentiveUseCaseProvider = applyForGOIIncentiveUseCaseProvider;
  }

  @Override
  public LedgerDetailPresenter get() {
    // The providers are queried in the presenter's parameter order, amount use case first. Whether
    // each one returns a fresh or a shared instance depends on the provider, not on this class.
    return new LedgerDetailPresenter(getLedgerIncentiveAmountUseCaseProvider.get(), applyForGOIIncentiveUseCaseProvider.get());
  }

  public static Factory<LedgerDetailPresenter> create(
      Provider<GetLedgerIncentiveAmountUseCase> getLedgerIncentiveAmountUseCaseProvider,
      Provider<ApplyForGOIIncentiveUseCase> applyForGOIIncentiveUseCaseProvider) {
    return new LedgerDetailPresenter_Factory(getLedgerIncentiveAmountUseCaseProvider, applyForGOIIncentiveUseCaseProvider);
  }
}
