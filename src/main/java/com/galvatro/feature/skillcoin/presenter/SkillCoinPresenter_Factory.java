/*
 * Creates SkillCoinPresenter instances for the dependency graph, each one getting a WalletUseCase
 * taken from the provider at that moment.
 */
package com.galvatro.feature.skillcoin.presenter;

import com.galvatro.domain.feature.wallet.interactor.WalletUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SkillCoinPresenter_Factory implements Factory<SkillCoinPresenter> {
  private final Provider<WalletUseCase> walletUseCaseProvider;

  public SkillCoinPresenter_Factory(Provider<WalletUseCase> walletUseCaseProvider) {
    this.walletUseCaseProvider = walletUseCaseProvider;
  }

  /**
   * No caching happens here. DaggerSkillCoinComponent wraps this factory in DoubleCheck, which is
   * what limits it to one presenter per component.
   */
  @Override
  public SkillCoinPresenter get() {
    return new SkillCoinPresenter(walletUseCaseProvider.get());
  }

  public static Factory<SkillCoinPresenter> create(Provider<WalletUseCase> walletUseCaseProvider) {
    return new SkillCoinPresenter_Factory(walletUseCaseProvider);
  }
}
