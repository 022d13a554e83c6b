/*
 * Builds a new SingleSignOnPresenter on each get() call. It asks each of the four providers for
 * one instance and passes them in the presenter constructor's order: current user, organization
 * login, REST service request and access token.
 */
package com.galvatro.feature.login.presenter;

import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleSignOnPresenter_Factory implements Factory<SingleSignOnPresenter> {
  private final Provider<GetCurrentUser> currentUserUseCaseProvider;

  private final Provider<LoginToOrganization> loginToOrganizationUseCaseProvider;

  private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;

  private final Provider<GetAccessToken> accessTokenUseCaseProvider;

  /**
   * Only stores the providers. Nothing is resolved until get(), so each presenter receives
   * whatever its providers return at that moment.
   */
  public SingleSignOnPresenter_Factory(
      Provider<GetCurrentUser> currentUserUseCaseProvider,
      Provider<LoginToOrganization> loginToOrganizationUseCaseProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<GetAccessToken> accessTokenUseCaseProvider) {
    this.currentUserUseCaseProvider = currentUserUseCaseProvider;
    this.loginToOrganizationUseCaseProvider = loginToOrganizationUseCaseProvider;
    this.restApiServiceRequestProvider = restApiServiceRequestProvider;
    this.accessTokenUseCaseProvider = accessTokenUseCaseProvider;
  }

  /**
   * Nothing is cached: two calls give two presenters, and whether they share use cases depends on
   * how the providers themselves are scoped.
   */
  @Override
  public SingleSignOnPresenter get() {
    return new SingleSignOnPresenter(currentUserUseCaseProvider.get(), loginToOrganizationUseCaseProvider.get(), restApiServiceRequestProvider.get(), accessTokenUseCaseProvider.get());
  }

  /**
   * Static shorthand for the constructor, taking the same providers in the same order.
   */
  public static Factory<SingleSignOnPresenter> create(Provider<GetCurrentUser> currentUserUseCaseProvider, Provider<LoginToOrganization> loginToOrganizationUseCaseProvider, Provider<RestApiServiceRequest> restApiServiceRequestProvider, Provider<GetAccessToken> accessTokenUseCaseProvider) {
    return new SingleSignOnPresenter_Factory(currentUserUseCaseProvider, loginToOrganizationUseCaseProvider, restApiServiceRequestProvider, accessTokenUseCaseProvider);
  }
}
