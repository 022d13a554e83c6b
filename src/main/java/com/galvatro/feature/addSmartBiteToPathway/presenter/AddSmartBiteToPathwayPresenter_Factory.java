/*
 * Dagger factory that builds a new AddSmartBiteToPathwayPresenter on each get(). It takes the use
 * case from the provider at that moment, not when the factory is created.
 */
package com.galvatro.feature.addSmartBiteToPathway.presenter;

import com.galvatro.domain.feature.pathways.interactor.GetAddablePathwayListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddSmartBiteToPathwayPresenter_Factory implements Factory<AddSmartBiteToPathwayPresenter> {
  private final Provider<GetAddablePathwayListUseCase> pathwayListUseCaseProvider;

  public AddSmartBiteToPathwayPresenter_Factory(
      Provider<GetAddablePathwayListUseCase> pathwayListUseCaseProvider) {
    this.pathwayListUseCaseProvider = pathwayListUseCaseProvider;
  }

  @Override
  public AddSmartBiteToPathwayPresenter get() {
    return new AddSmartBiteToPathwayPresenter(pathwayListUseCaseProvider.get());
  }

  /**
   * Static entry point that wraps the given provider; no presenter exists until get is called.
   */
  public static Factory<AddSmartBiteToPathwayPresenter> create(
      Provider<GetAddablePathwayListUseCase> pathwayListUseCaseProvider) {
    return new AddSmartBiteToPathwayPresenter_Factory(pathwayListUseCaseProvider);
  }
}
