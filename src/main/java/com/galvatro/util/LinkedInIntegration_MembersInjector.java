/*
 * Dagger member injector that fills the public mLoginWithLinkedInUseCase field of a
 * LinkedInIntegration from a provider. injectMembers throws on a null instance, while the static
 * injectLoginUseCase skips that check.
 */
package com.galvatro.util;

import com.galvatro.domain.feature.login.interactor.LoginWithLinkedInUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinkedInIntegration_MembersInjector implements MembersInjector<LinkedInIntegration> {
  private final Provider<LoginWithLinkedInUseCase> loginUseCaseProvider;

  public LinkedInIntegration_MembersInjector(Provider<LoginWithLinkedInUseCase> loginUseCaseProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  public static MembersInjector<LinkedInIntegration> create(
      Provider<LoginWithLinkedInUseCase> loginUseCaseProvider) {
    return new LinkedInIntegration_MembersInjector(loginUseCaseProvider);
  }

  @Override
  public void injectMembers(LinkedInIntegration instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether instances share one use case depends on the
    // provider's scope, not on this class.
    instance.mLoginWithLinkedInUseCase = loginUseCaseProvider.get();
  }

  public static void injectLoginUseCase(LinkedInIntegration instance, Provider<LoginWithLinkedInUseCase> loginUseCaseProvider) {
    instance.mLoginWithLinkedInUseCase = loginUseCaseProvider.get();
  }
}
