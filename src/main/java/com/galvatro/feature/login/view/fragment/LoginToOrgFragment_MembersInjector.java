/*
 * Injects LoginToOrgFragment's two @Inject fields with Dagger. Each field has its own provider,
 * and injectMembers writes one value from each provider straight into the fragment's public
 * fields. Each static inject method sets a single field from a given provider.
 */
package com.galvatro.feature.login.view.fragment;

import com.galvatro.feature.login.presenter.LoginToOrgPresenter;
import com.galvatro.service.DownloadManagerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginToOrgFragment_MembersInjector implements MembersInjector<LoginToOrgFragment> {
  private final Provider<DownloadManagerService> downloadManagerProvider;

  private final Provider<LoginToOrgPresenter> loginPresenterProvider;

  public LoginToOrgFragment_MembersInjector(
      Provider<DownloadManagerService> downloadManagerProvider,
      Provider<LoginToOrgPresenter> loginPresenterProvider) {
    this.downloadManagerProvider = downloadManagerProvider;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  public static MembersInjector<LoginToOrgFragment> create(
      Provider<DownloadManagerService> downloadManagerProvider,
      Provider<LoginToOrgPresenter> loginPresenterProvider) {
    return new LoginToOrgFragment_MembersInjector(downloadManagerProvider, loginPresenterProvider);
  }

  @Override
  public void injectMembers(LoginToOrgFragment instance) {
    // A null target fails here with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get call may give a new or a shared instance, depending on how the provider is scoped.
    instance.mDownloadManagerService = downloadManagerProvider.get();
    instance.mLoginToOrgPresenter = loginPresenterProvider.get();
  }

  public static void injectDownloadManagerService(
      LoginToOrgFragment instance, Provider<DownloadManagerService> downloadManagerProvider) {
    instance.mDownloadManagerService = downloadManagerProvider.get();
  }

  public static void injectLoginToOrgPresenter(
      LoginToOrgFragment instance, Provider<LoginToOrgPresenter> loginPresenterProvider) {
    instance.mLoginToOrgPresenter = loginPresenterProvider.get();
  }
}
