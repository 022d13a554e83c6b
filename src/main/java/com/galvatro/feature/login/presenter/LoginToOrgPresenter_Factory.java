/*
 * Builds a LoginToOrgPresenter for Dagger on each get(), pulling one value from each of four
 * providers in constructor order: organization login, REST service request, cache removal and
 * LaunchDarkly. The providers stand for the @Named bindings that the presenter's constructor
 * requests, so their order here must match its parameters. No instance is kept here, and no null
 * check is needed because a constructor never returns null.
 */
package com.galvatro.feature.login.presenter;

import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginToOrgPresenter_Factory implements Factory<LoginToOrgPresenter> {
  private final Provider<LoginToOrganization> loginToOrganizationProvider;

  private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;

  private final Provider<RemoveAllCache> removeAllCacheProvider;

  private final Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider;

  public LoginToOrgPresenter_Factory(Provider<LoginToOrganization> loginToOrganizationProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<RemoveAllCache> removeAllCacheProvider,
      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider) {
    this.loginToOrganizationProvider = loginToOrganizationProvider;
    this.restApiServiceRequestProvider = restApiServiceRequestProvider;
    this.removeAllCacheProvider = removeAllCacheProvider;
    this.launchDarklyUseCaseProvider = launchDarklyUseCaseProvider;
  }

  @Override
  public LoginToOrgPresenter get() {
    // Each call yields a new presenter; any per-activity reuse must come from whatever holds this
    // factory.
    return new LoginToOrgPresenter(loginToOrganizationProvider.get(), restApiServiceRequestProvider.get(), removeAllCacheProvider.get(), launchDarklyUseCaseProvider.get());
  }

  /**
   * Static shortcut for the constructor that adds no checks.
   */
  public static Factory<LoginToOrgPresenter> create(
      Provider<LoginToOrganization> loginToOrganizationProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<RemoveAllCache> removeAllCacheProvider,
      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider) {
    return new LoginToOrgPresenter_Factory(loginToOrganizationProvider, restApiServiceRequestProvider, removeAllCacheProvider, launchDarklyUseCaseProvider);
  }
}
