/*
 * Fills CourseVerticalFragment's mDownloadManagerService field from a Provider, as a Dagger
 * MembersInjector. injectMembers rejects a null instance, while the static helper assigns without
 * that check. Each call asks the provider again, so whether instances are shared depends on the
 * provider's scope.
 */
package com.galvatro.feature.detailedCourse.view.fragment;

import com.galvatro.service.DownloadManagerService;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class CourseVerticalFragment_MembersInjector implements MembersInjector<CourseVerticalFragment> {
  private final Provider<DownloadManagerService> downloadManagerServiceProvider;

  public CourseVerticalFragment_MembersInjector(Provider<DownloadManagerService> downloadManagerServiceProvider) {
    this.downloadManagerServiceProvider = downloadManagerServiceProvider;
  }

  public static MembersInjector<CourseVerticalFragment> create(Provider<DownloadManagerService> downloadManagerServiceProvider) {
    return new CourseVerticalFragment_MembersInjector(downloadManagerServiceProvider);
  }

  @Override
  public void injectMembers(CourseVerticalFragment instance) {
    // Throws NullPointerException with this message before anything is assigned.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mDownloadManagerService = downloadManagerServiceProvider.get();
  }

  public static void injectDownloadManagerService(CourseVerticalFragment instance, Provider<DownloadManagerService> downloadManagerServiceProvider) {
    instance.mDownloadManagerService = downloadManagerServiceProvider.get();
  }
}
