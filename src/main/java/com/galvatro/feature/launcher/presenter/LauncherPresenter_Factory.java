/*
 * Creates a LauncherPresenter each time get is called, pulling a RestApiServiceRequest and a
 * LoginToOrganization from its two providers; create is a static shortcut for the constructor.
 */
package com.galvatro.feature.launcher.presenter;

import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LauncherPresenter_Factory implements Factory<LauncherPresenter> {
  private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;

  private final Provider<LoginToOrganization> loginToOrganizationProvider;

  public LauncherPresenter_Factory(Provider<RestApiServiceRequest> restApiServiceRequestProvider, Provider<LoginToOrganization> loginToOrganizationProvider) {  
    this.restApiServiceRequestProvider = restApiServiceRequestProvider;
    this.loginToOrganizationProvider = loginToOrganizationProvider;
  }

  @Override
  public LauncherPresenter get() {  
    // There is no caching and no null check: every get builds a new presenter and calls both
    // providers again, and a null from a provider goes straight to the constructor.
    return new LauncherPresenter(restApiServiceRequestProvider.get(), loginToOrganizationProvider.get());
  }

  public static Factory<LauncherPresenter> create(Provider<RestApiServiceRequest> restApiServiceRequestProvider, Provider<LoginToOrganization> loginToOrganizationProvider) {  
    return new LauncherPresenter_Factory(restApiServiceRequestProvider, loginToOrganizationProvider);
  }
}
