/*
 * Builds AddManagerPresenter objects for Dagger from three providers. Each get() call constructs a
 * new presenter and asks every provider for a use case at that moment, so what the presenter
 * receives depends on how each provider is scoped. The static create method only wraps the
 * constructor and exposes the result as a Factory.
 */
package com.galvatro.feature.myOrganization.view.presenter;

import com.galvatro.domain.feature.addManager.interactor.AddManagerUseCase;
import com.galvatro.domain.feature.addManager.interactor.GetManagerUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddManagerPresenter_Factory implements Factory<AddManagerPresenter> {
  /**
   * Kept as providers rather than resolved values, so no use case is obtained until get() runs.
   */
  private final Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider;

  private final Provider<AddManagerUseCase> addManagerUseCaseProvider;

  private final Provider<GetManagerUseCase> getManagerUseCaseProvider;

  public AddManagerPresenter_Factory(
      Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider,
      Provider<AddManagerUseCase> addManagerUseCaseProvider,
      Provider<GetManagerUseCase> getManagerUseCaseProvider) {
    this.userSmartSearchUseCaseProvider = userSmartSearchUseCaseProvider;
    this.addManagerUseCaseProvider = addManagerUseCaseProvider;
    this.getManagerUseCaseProvider = getManagerUseCaseProvider;
  }

  @Override
  public AddManagerPresenter get() {
    // The arguments go in the same order as the providers passed in: smart search, add manager,
    // get manager.
    return new AddManagerPresenter(userSmartSearchUseCaseProvider.get(), addManagerUseCaseProvider.get(), getManagerUseCaseProvider.get());
  }

  /**
   * Callers wire the factory through this static method and only ever see it as a Factory.
   */
  public static Factory<AddManagerPresenter> create(
      Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider,
      Provider<AddManagerUseCase> addManagerUseCaseProvider,
      Provider<GetManagerUseCase> getManagerUseCaseProvider) {
    return new AddManagerPresenter_Factory(userSmartSearchUseCaseProvider, addManagerUseCaseProvider, getManagerUseCaseProvider);
  }
}
