/*
 * Dagger members injector that writes a use case from its provider into the middleware's
 * mScormUseCase field; DaggerScormComponent creates one from its use case provider.
 */
package com.galvatro.feature.scorm.middleware;

import com.galvatro.domain.feature.scorm.interactor.ScormConsumptionUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the middleware's injected use case from its provider; every injection calls get() again.
 */
public final class ScormConsumptionMiddleware_MembersInjector implements MembersInjector<ScormConsumptionMiddleware> {
  private final Provider<ScormConsumptionUseCase> scormConsumptionUseCaseProvider;

  public ScormConsumptionMiddleware_MembersInjector(Provider<ScormConsumptionUseCase> scormConsumptionUseCaseProvider) {
    this.scormConsumptionUseCaseProvider = scormConsumptionUseCaseProvider;
  }

  public static MembersInjector<ScormConsumptionMiddleware> create(Provider<ScormConsumptionUseCase> scormConsumptionUseCaseProvider) {
    return new ScormConsumptionMiddleware_MembersInjector(scormConsumptionUseCaseProvider);
  }

  @Override
  public void injectMembers(ScormConsumptionMiddleware instance) {
    // A null instance fails before the provider is touched, so no use case is built for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field assignment requires mScormUseCase to be visible in this package, so it cannot
    // be private.
    instance.mScormUseCase = scormConsumptionUseCaseProvider.get();
  }
}
