/*
 * Supplies LedgerMyActivitiesPresenter instances from a single ledger-list use case provider. The
 * constructor or create() captures the provider, and get() reads it each time a presenter is
 * needed.
 */
package com.galvatro.feature.learnerLedger.presenter;

import com.galvatro.domain.feature.learnerLedger.interactor.GetLedgerListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new LedgerMyActivitiesPresenter on every get() call from the providers, in constructor order; nothing is cached here.
 */
public final class LedgerMyActivitiesPresenter_Factory implements Factory<LedgerMyActivitiesPresenter> {
  private final Provider<GetLedgerListUseCase> getLedgerListUseCaseProvider;

  public LedgerMyActivitiesPresenter_Factory(
      Provider<GetLedgerListUseCase> getLedgerListUseCaseProvider) {
    this.getLedgerListUseCaseProvider = getLedgerListUseCaseProvider;
  }

  @Override
  public LedgerMyActivitiesPresenter get() {
    // Because the use case is resolved inside get(), two get() calls make two presenters, each
    // holding whatever the provider returns at that moment.
    return new LedgerMyActivitiesPresenter(getLedgerListUseCaseProvider.get());
  }

  public static Factory<LedgerMyActivitiesPresenter> create(
      Provider<GetLedgerListUseCase> getLedgerListUseCaseProvider) {
    return new LedgerMyActivitiesPresenter_Factory(getLedgerListUseCaseProvider);
  }
}
