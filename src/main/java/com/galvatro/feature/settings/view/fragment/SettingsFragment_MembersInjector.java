/*
 * Sets a settings fragment's download manager service and presenter fields from two providers.
 * injectMembers fills both fields, while the static helpers fill one field each. Each call takes a
 * value from the provider's get, so whether instances are shared depends on that provider.
 */
package com.galvatro.feature.settings.view.fragment;

import com.galvatro.feature.settings.presenter.SettingsPresenter;
import com.galvatro.service.DownloadManagerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  /**
   * Queried once for each injection that sets the download manager service field.
   */
  private final Provider<DownloadManagerService> downloadManagerServiceProvider;

  private final Provider<SettingsPresenter> settingsPresenterProvider;

  public SettingsFragment_MembersInjector(
      Provider<DownloadManagerService> downloadManagerServiceProvider,
      Provider<SettingsPresenter> settingsPresenterProvider) {
    this.downloadManagerServiceProvider = downloadManagerServiceProvider;
    this.settingsPresenterProvider = settingsPresenterProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<DownloadManagerService> downloadManagerServiceProvider,
      Provider<SettingsPresenter> settingsPresenterProvider) {
    return new SettingsFragment_MembersInjector(downloadManagerServiceProvider, settingsPresenterProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // A null fragment fails before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The download manager service is set before the presenter; each provider is read once.
    instance.mDownloadManagerService = downloadManagerServiceProvider.get();
    instance.mSettingsPresenter = settingsPresenterProvider.get();
  }

  public static void injectDownloadManagerService(SettingsFragment instance,
      Provider<DownloadManagerService> downloadManagerServiceProvider) {
    // Sets only this field. A null instance fails with NullPointerException on the assignment.
    instance.mDownloadManagerService = downloadManagerServiceProvider.get();
  }

  public static void injectSettingsPresenter(SettingsFragment instance,
      Provider<SettingsPresenter> settingsPresenterProvider) {
    // Same as injectDownloadManagerService but for the presenter field only.
    instance.mSettingsPresenter = settingsPresenterProvider.get();
  }
}
