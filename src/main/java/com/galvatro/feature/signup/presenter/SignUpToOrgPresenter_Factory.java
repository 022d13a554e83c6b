/*
 * Builds a SignUpToOrgPresenter from seven dependency providers, following the
 * dagger.internal.Factory contract. The constructor, or the static create helper, only stores the
 * providers. Each get() call then asks every provider for an instance and passes the results
 * straight to the presenter's constructor. Because the providers are injected by position, their
 * order in get() must match the order of the presenter constructor's parameters.
 */
package com.galvatro.feature.signup.presenter;

import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.signup.interactor.GetAccessFromJoinUrl;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpToOrgPresenter_Factory implements Factory<SignUpToOrgPresenter> {
  /**
   * Each field is resolved only inside get(), never in the constructor, so a provider's own
   * scoping decides whether successive presenters share an instance.
   */
  private final Provider<LoginToOrganization> loginToOrganizationProvider;

  private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;

  private final Provider<GetAccessFromJoinUrl> getAccessFromJoinUrlProvider;

  private final Provider<GetAccessToken> getAccessTokenProvider;

  private final Provider<GetCurrentUser> getCurrentUserProvider;

  private final Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider;

  private final Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider;

  /**
   * Only stores the providers; nothing is resolved or checked here.
   */
  public SignUpToOrgPresenter_Factory(Provider<LoginToOrganization> loginToOrganizationProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<GetAccessFromJoinUrl> getAccessFromJoinUrlProvider,
      Provider<GetAccessToken> getAccessTokenProvider,
      Provider<GetCurrentUser> getCurrentUserProvider,
      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider,
      Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider) {
    this.loginToOrganizationProvider = loginToOrganizationProvider;
    this.restApiServiceRequestProvider = restApiServiceRequestProvider;
    this.getAccessFromJoinUrlProvider = getAccessFromJoinUrlProvider;
    this.getAccessTokenProvider = getAccessTokenProvider;
    this.getCurrentUserProvider = getCurrentUserProvider;
    this.launchDarklyUseCaseProvider = launchDarklyUseCaseProvider;
    this.getOnBoardingInitialDataProvider = getOnBoardingInitialDataProvider;
  }

  /**
   * Static entry point with the same parameter order as the constructor; it returns the factory
   * through its Factory interface type.
   */
  public static Factory<SignUpToOrgPresenter> create(
      Provider<LoginToOrganization> loginToOrganizationProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<GetAccessFromJoinUrl> getAccessFromJoinUrlProvider,
      Provider<GetAccessToken> getAccessTokenProvider,
      Provider<GetCurrentUser> getCurrentUserProvider,
      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider,
      Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider) {
    return new SignUpToOrgPresenter_Factory(loginToOrganizationProvider, restApiServiceRequestProvider, getAccessFromJoinUrlProvider, getAccessTokenProvider, getCurrentUserProvider, launchDarklyUseCaseProvider, getOnBoardingInitialDataProvider);
  }

  @Override
  public SignUpToOrgPresenter get() {
    // Builds a new presenter on every call, calling each provider's get() exactly once, left to
    // right in the order of the presenter's constructor parameters.
    return new SignUpToOrgPresenter(loginToOrganizationProvider.get(), restApiServiceRequestProvider.get(), getAccessFromJoinUrlProvider.get(), getAccessTokenProvider.get(), getCurrentUserProvider.get(), launchDarklyUseCaseProvider.get(), getOnBoardingInitialDataProvider.get());
  }
}
