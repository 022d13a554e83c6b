/*
 * Fills WebRiskMiddleware's public mWebRiskUseCase field from a provider. This happens either
 * through the injectMembers override or through a static helper that takes the provider as an
 * argument.
 */
package com.galvatro.feature.webrisk.middleware;

import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebRiskMiddleware_MembersInjector implements MembersInjector<WebRiskMiddleware> {
  /**
   * The provider is queried once per injection, so each target gets whatever it returns at that
   * moment.
   */
  private final Provider<WebRiskUseCase> useCaseProvider;

  public WebRiskMiddleware_MembersInjector(Provider<WebRiskUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  public static MembersInjector<WebRiskMiddleware> create(Provider<WebRiskUseCase> useCaseProvider) {
    return new WebRiskMiddleware_MembersInjector(useCaseProvider);
  }

  public static void injectUseCaseFromProvider(WebRiskMiddleware instance, Provider<WebRiskUseCase> useCaseProvider) {
    instance.mWebRiskUseCase = useCaseProvider.get();
  }

  @Override
  public void injectMembers(WebRiskMiddleware instance) {
    // A null target fails at once with NullPointerException instead of quietly skipping injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.mWebRiskUseCase = useCaseProvider.get();
    }
  }
}
