/*
 * Dagger members injector for LauncherFragment. It holds one provider for each injected
 * dependency. injectMembers rejects a null fragment, then pulls a value from each of the three
 * providers into the fragment's public injected fields. The static helpers set a single field from
 * a given provider.
 */
package com.galvatro.feature.launcher.view.fragment;

import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.feature.launcher.presenter.LauncherPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class LauncherFragment_MembersInjector implements MembersInjector<LauncherFragment> {
  private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;

  private final Provider<LauncherPresenter> launcherPresenterProvider;

  private final Provider<LoginToOrganization> loginToOrganizationProvider;

  public LauncherFragment_MembersInjector(
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<LauncherPresenter> launcherPresenterProvider,
      Provider<LoginToOrganization> loginToOrganizationProvider) {
    this.restApiServiceRequestProvider = restApiServiceRequestProvider;
    this.launcherPresenterProvider = launcherPresenterProvider;
    this.loginToOrganizationProvider = loginToOrganizationProvider;
  }

  public static MembersInjector<LauncherFragment> create(
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<LauncherPresenter> launcherPresenterProvider,
      Provider<LoginToOrganization> loginToOrganizationProvider) {
    // Wraps the three providers without calling them; values are drawn only when injection runs.
    return new LauncherFragment_MembersInjector(restApiServiceRequestProvider, launcherPresenterProvider, loginToOrganizationProvider);
  }

  public static void injectLauncherPresenter(LauncherFragment instance,
      Provider<LauncherPresenter> launcherPresenterProvider) {
    // Sets only the presenter field and leaves the other injected fields untouched.
    instance.mLauncherPresenter = launcherPresenterProvider.get();
  }

  public static void injectLoginToOrganizationRequest(LauncherFragment instance,
      Provider<LoginToOrganization> loginToOrganizationProvider) {
    instance.mLoginToOrganizationRequest = loginToOrganizationProvider.get();
  }

  @Override
  public void injectMembers(LauncherFragment instance) {
    // A null fragment fails here with this message before any provider is called.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Every injectMembers call draws fresh from each provider, in the order the fields are
    // declared.
    instance.mRestApiServiceRequestUseCase = restApiServiceRequestProvider.get();
    instance.mLauncherPresenter = launcherPresenterProvider.get();
    instance.mLoginToOrganizationRequest = loginToOrganizationProvider.get();
  }
}
